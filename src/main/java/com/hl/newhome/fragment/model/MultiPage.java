package com.hl.newhome.fragment.model;

/**
 * Pages of the order tab, in tab order: position is the pager index and name the tab title.
 */
public enum MultiPage {
    TRIP(0, "行程"),
    ORDER(1, "订单");

    private final int position;
    private final String name;

    MultiPage(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the page at position; positions outside the pages give the first page
     */
    public static MultiPage getPage(int position) {
        for (MultiPage page : values()) {
            if (page.position == position) {
                return page;
            }
        }
        return TRIP;
    }

    /**
     * Tab titles in position order.
     */
    public static String[] getPageNames() {
        MultiPage[] pages = values();
        String[] names = new String[pages.length];
        for (MultiPage page : pages) {
            names[page.position] = page.name;
        }
        return names;
    }
}
