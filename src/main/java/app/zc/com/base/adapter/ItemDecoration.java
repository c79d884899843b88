package app.zc.com.base.adapter;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between RecyclerView items. Each item gets the space after it in the scroll
 * direction, and the first item also before it, so gaps and both ends are all the same size.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space gap in pixels
     */
    public ItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL;
        // In a grid the whole first row counts as "first".
        int firstRowCount = layoutManager instanceof GridLayoutManager
                ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
        boolean first = position != RecyclerView.NO_POSITION && position < firstRowCount;
        if (horizontal) {
            outRect.set(first ? space : 0, 0, space, 0);
        } else {
            outRect.set(0, first ? space : 0, 0, space);
        }
    }
}
