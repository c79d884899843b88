/*
 * RecyclerView holder that wraps an already inflated item view. It registers itself as click,
 * long-click and touch listener on the item and on its TextView and ImageView descendants. Each
 * event goes to BaseViewHolder's listeners with getAdapterPosition() read when the event happens.
 * Unlike the list holder, the search stops at a CardView, which gets the click listener itself.
 */
package app.zc.com.base.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("all")
public class BaseRecycleViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {
    private final String TAG = BaseRecycleViewHolder.class.getSimpleName();

    public BaseRecycleViewHolder(Context context, @NonNull View itemView) {
        super(itemView, context);
        this.context = context;
        itemView.setTag(this);
        // A holder being constructed is not yet attached, so this normally yields NO_POSITION and
        // itemPosition stays 0.
        if (getAdapterPosition() != RecyclerView.NO_POSITION)
            ((BaseRecycleViewHolder) itemView.getTag()).itemPosition = getAdapterPosition();
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnTouchListener(this);
        findChildView(itemView);
    }

    private void findChildView(View itemView) {
        if (itemView instanceof ViewGroup) {
            // Views inside a CardView are not visited, so only the card itself reports clicks.
            if (itemView instanceof CardView) {
                itemView.setOnClickListener(this);
            } else {
                ViewGroup viewGroup = (ViewGroup) itemView;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    findChildView(childAt);
                }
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
                + "tag position" + ((BaseRecycleViewHolder) itemView.getTag()).itemPosition + "\n"
                + "tag AdapterPosition" + ((BaseRecycleViewHolder) itemView.getTag()).getAdapterPosition());
        if (onItemClickListener != null) {
            // Read at click time, so moves after binding are reflected; it can be NO_POSITION (-1)
            // while the adapter is changing.
            onItemClickListener.onItemClick(this, v, getAdapterPosition());
        }
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(v, getAdapterPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(this, v, getAdapterPosition());
        }
        // Long press is left unconsumed so the normal click can still follow.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (onItemTouchListener != null) {
            onItemTouchListener.onItemTouch(this, v, event, getAdapterPosition());
        }
        // Returning false keeps the view's standard touch handling working.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
