/*
 * Holder for a pinned section header. Its TextView is looked up by id once in the constructor and
 * updated through the setter on each bind.
 */
package app.zc.com.commons.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zc.com.commons.R;

public class PinnedCharacterViewHolder extends RecyclerView.ViewHolder {

    private TextView mCommonPinnedCharacterHead;

    public void setmCommonPinnedCharacterHead(String str) {
        this.mCommonPinnedCharacterHead.setText(str);
    }

    public PinnedCharacterViewHolder(@NonNull View itemView) {
        super(itemView);
        mCommonPinnedCharacterHead = itemView.findViewById(R.id.commonPinnedCharacterHead);
    }
}
