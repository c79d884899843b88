/* Stand-in for the me.nice view library (not served on Maven here): selection callbacks of NiceWheelPicker. */
package me.nice.view.inter;

/**
 * Listener of a {@link me.nice.view.widget.wheel.NiceWheelPicker}.
 */
public interface OnItemSelectedListener {

    /**
     * The wheel came to rest on a different item through user interaction (not through
     * {@code setSelectedItemPosition} or new adapter data).
     *
     * @param item     the adapter item at {@code position}
     * @param position its index
     */
    void onItemSelected(Object item, int position);

    /** The item under the selection window changed while the wheel is still moving. */
    void onCurrentItemOfScroll(int position);
}
