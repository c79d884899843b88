/*
 * Holder for a pinned header TextView. The view is found once when the holder is created, and the
 * setter only changes its text.
 */
package app.zc.com.commons.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zc.com.commons.R;

public class PinnedViewHolder extends RecyclerView.ViewHolder {

    private TextView mCommonPinnedHead;

    public void setmCommonPinnedHead(String str) {
        this.mCommonPinnedHead.setText(str);
    }

    public PinnedViewHolder(@NonNull View itemView) {
        super(itemView);
        mCommonPinnedHead = itemView.findViewById(R.id.commonPinnedHead);
    }
}
