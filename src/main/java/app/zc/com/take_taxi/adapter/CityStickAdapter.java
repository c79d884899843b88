/*
 * Sticky-header adapter over a mixed item list in which String items are the headers. isHeader
 * tests one position, and getLetterPosition scans for a header equal to a given string.
 */
package app.zc.com.take_taxi.adapter;

import app.zc.com.base.adapter.BaseMultiTypeAdapter;
import app.zc.com.base.sticky.StickyHeaderAdapter;

public class CityStickAdapter extends BaseMultiTypeAdapter implements StickyHeaderAdapter {
    @Override
    public boolean isHeader(int position) {
        return getItems().get(position) instanceof String;
    }

    /**
     * Returns the index of the first String item equal to letter, or -1. For example, items ["A",
     * city, "B"] with "B" give 2.
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof String) {
                if (letter.equals(getItems().get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }
}
