/*
 * Multi-type adapter for a sticky-header list, in which any String item counts as a header row.
 */
package app.zc.com.personal.adapter;

import app.zc.com.base.adapter.BaseMultiTypeAdapter;
import app.zc.com.base.sticky.StickyHeaderAdapter;

public class CarKindStickAdapter extends BaseMultiTypeAdapter implements StickyHeaderAdapter {

    @Override
    public boolean isHeader(int position) {
        return getItems().get(position) instanceof String;
    }

    /**
     * Scans from the top and returns the index of the first String item equal to letter, or -1 if
     * none matches.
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
