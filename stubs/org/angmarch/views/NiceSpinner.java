/* Stand-in for the NiceSpinner library (not served on Maven here): a text view that shows the
   selected entry and opens a drop-down list to pick another, written from this project's calls. */
package org.angmarch.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected entry of the attached list (the first one after attachDataSource). A click
 * opens a drop-down with all entries; picking one selects it, shows it and calls the
 * OnSpinnerItemSelectedListener.
 */
public class NiceSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex = -1;
    private OnSpinnerItemSelectedListener itemSelectedListener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setSingleLine(true);
        setClickable(true);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        setOnClickListener(v -> showDropDown());
    }

    /** Replaces the entries (shown with toString) and selects the first one, if any. */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        dismissDropDown();
        setSelectedIndex(items.isEmpty() ? -1 : 0);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    /** Shows the entry at position without calling the listener. */
    public void setSelectedIndex(int position) {
        if (position < 0 || position >= items.size()) {
            selectedIndex = -1;
            setText("");
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
    }

    public void showDropDown() {
        if (items.isEmpty() || !isEnabled()) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    setSelectedIndex(position);
                    dismissDropDown();
                    if (itemSelectedListener != null) {
                        itemSelectedListener.onItemSelected(NiceSpinner.this, view, position, id);
                    }
                }
            });
        }
        popup.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1, new ArrayList<>(items)));
        popup.setWidth(getWidth());
        popup.show();
        if (selectedIndex >= 0 && popup.getListView() != null) {
            popup.getListView().setSelection(selectedIndex);
        }
    }

    public void dismissDropDown() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        dismissDropDown();
        super.onDetachedFromWindow();
    }
}
