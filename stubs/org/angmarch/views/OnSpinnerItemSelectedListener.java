/* Stand-in for the NiceSpinner library (not served on Maven here): item selection callback. */
package org.angmarch.views;

import android.view.View;

/**
 * Called when the user picks an entry from a NiceSpinner's drop-down.
 */
public interface OnSpinnerItemSelectedListener {
    /**
     * @param parent   the spinner
     * @param view     the drop-down row that was picked
     * @param position index into the attached data source
     * @param id       row id (equal to position)
     */
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
