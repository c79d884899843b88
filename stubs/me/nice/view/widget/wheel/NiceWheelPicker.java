/* Stand-in for the me.nice view library (not served on Maven here): a wheel picker built on android.widget.NumberPicker. */
package me.nice.view.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import me.nice.view.adapter.NiceWheelAdapter;
import me.nice.view.inter.OnItemSelectedListener;

/**
 * Wheel showing the items of a {@link NiceWheelAdapter} (an inner NumberPicker does the
 * scrolling). It keeps the selected index; when the user brings the wheel to rest on another item
 * the {@link OnItemSelectedListener} gets {@code onItemSelected(item, position)}, and every item
 * passing under the selection window while moving is reported with {@code onCurrentItemOfScroll}.
 * Programmatic changes ({@link #setSelectedItemPosition}, new adapter data) do not call the
 * listener. The wheel does not wrap around.
 */
public class NiceWheelPicker extends FrameLayout implements NiceWheelAdapter.Observer {

    private static final long SETTLE_DELAY_MS = 250;

    private final NumberPicker numberPicker;
    private NiceWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition;
    private int reportedPosition;
    private int scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    private boolean curved;
    private boolean cyclic;
    private boolean updating;

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                reportSelection();
            }
        }
    };

    public NiceWheelPicker(Context context) {
        this(context, null);
    }

    public NiceWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        numberPicker = new NumberPicker(context);
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (updating) {
                return;
            }
            selectedPosition = newVal;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onCurrentItemOfScroll(newVal);
            }
            removeCallbacks(settle);
            postDelayed(settle, SETTLE_DELAY_MS);
        });
        numberPicker.setOnScrollListener((view, state) -> {
            scrollState = state;
            if (state == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                removeCallbacks(settle);
                reportSelection();
            }
        });
        addView(numberPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        refresh();
    }

    private void reportSelection() {
        if (selectedPosition == reportedPosition || adapter == null
                || selectedPosition >= adapter.getItemCount()) {
            return;
        }
        reportedPosition = selectedPosition;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(adapter.getItem(selectedPosition), selectedPosition);
        }
        onItemSelected(selectedPosition);
    }

    /** Hook for subclasses, called after the listener when the user settles on a new item. */
    protected void onItemSelected(int position) {
    }

    public void setAdapter(NiceWheelAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerObserver(this);
        }
        refresh();
    }

    @Override
    public void onDataChanged() {
        refresh();
    }

    /** Rebuilds the shown texts from the adapter, keeping the selected index when still valid. */
    private void refresh() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        updating = true;
        try {
            numberPicker.setDisplayedValues(null);
            numberPicker.setMinValue(0);
            if (count == 0) {
                numberPicker.setMaxValue(0);
                numberPicker.setDisplayedValues(new String[]{""});
                numberPicker.setEnabled(false);
                selectedPosition = 0;
            } else {
                String[] texts = new String[count];
                for (int i = 0; i < count; i++) {
                    texts[i] = adapter.getItemText(i);
                }
                numberPicker.setMaxValue(count - 1);
                numberPicker.setDisplayedValues(texts);
                numberPicker.setEnabled(isEnabled());
                selectedPosition = Math.max(0, Math.min(count - 1, selectedPosition));
                numberPicker.setValue(selectedPosition);
            }
            numberPicker.setWrapSelectorWheel(cyclic);
            reportedPosition = selectedPosition;
        } finally {
            updating = false;
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Selects {@code position} without calling the listener. */
    public void setSelectedItemPosition(int position) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            selectedPosition = 0;
            reportedPosition = 0;
            return;
        }
        selectedPosition = Math.max(0, Math.min(count - 1, position));
        reportedPosition = selectedPosition;
        updating = true;
        try {
            numberPicker.setValue(selectedPosition);
        } finally {
            updating = false;
        }
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /** Kept for API compatibility: the NumberPicker wheel always renders with its own perspective. */
    public void setCurved(boolean curved) {
        this.curved = curved;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (numberPicker == null) {
            return; // called while the view is still being constructed
        }
        numberPicker.setEnabled(enabled && adapter != null && adapter.getItemCount() > 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(settle);
        super.onDetachedFromWindow();
    }
}
