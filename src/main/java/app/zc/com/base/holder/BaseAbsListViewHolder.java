/*
 * Holder for list adapters that inflates its own item layout, stores itself as the layout's tag
 * and takes a fixed position at construction. It also listens to click, long-click and touch
 * events. Handlers forward events to the listeners held by BaseViewHolder, reading the position
 * back through the tag. Click listening also reaches every TextView and ImageView inside the
 * layout, so taps on those children arrive with the child as v.
 */
package app.zc.com.base.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("all")
public class BaseAbsListViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    private final String TAG = BaseAbsListViewHolder.class.getSimpleName();

    public BaseAbsListViewHolder(Context context, int layoutID, int itemPosition, ViewGroup parent) {
        // The parent goes to the superclass; the inflated layout is kept in BaseViewHolder's own
        // itemView field, assigned below.
        super(parent);
        this.context = context;
        itemView = LayoutInflater.from(context).inflate(layoutID, parent, false);
        // Every handler reads the position through this tag, which is the holder itself.
        itemView.setTag(this);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnTouchListener(this);
        ((BaseAbsListViewHolder) itemView.getTag()).itemPosition = itemPosition;
        findChildView(itemView);
    }

    public BaseAbsListViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * ViewGroups are only descended, never given a listener. Buttons and EditTexts are TextViews,
     * so they receive one.
     */
    private void findChildView(View itemView) {
        if (itemView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) itemView;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = viewGroup.getChildAt(i);
                findChildView(childAt);
            }
        } else if (itemView instanceof TextView) {
            itemView.setOnClickListener(this);
            Log.d(TAG, " childView " + itemView.getClass().getSimpleName());

        } else if (itemView instanceof ImageView) {
            itemView.setOnClickListener(this);
            Log.d(TAG, " childView " + itemView.getClass().getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "点击 "
                + v.getId() + "\n"
                + "position " + itemPosition + "\n"
                + "AdapterPosition " + getAdapterPosition() + "\n"
                + "tag position" + ((BaseAbsListViewHolder) itemView.getTag()).itemPosition + "\n"
                + "tag AdapterPosition"
                + ((BaseAbsListViewHolder) itemView.getTag()).getAdapterPosition());
        if (onItemClickListener != null) {
            // Both the item and the child listener receive every click, including clicks on the
            // root layout.
            onItemClickListener.onItemClick(this, v, ((BaseAbsListViewHolder) itemView.getTag()).itemPosition);
        }
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(v, ((BaseAbsListViewHolder) itemView.getTag()).itemPosition);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(this, v, ((BaseAbsListViewHolder) itemView.getTag()).itemPosition);
        }
        // Not consuming the long press lets the view still perform its click when the finger
        // lifts.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onItemTouchListener != null) {
            onItemTouchListener.onItemTouch(this, v, event, ((BaseAbsListViewHolder) itemView.getTag()).itemPosition);
        }
        // Returning false leaves the view's own click and long-click detection running.
        return false;
    }

}
