package app.zc.com.base.sticky;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sticky section header for a RecyclerView whose adapter marks header rows through
 * StickyHeaderAdapter. The header of the section at the top stays pinned over the list, and the
 * next header pushes it up as it arrives. Configure with adapter and setRecyclerView, then togo()
 * attaches it; attaching again replaces the earlier decoration instead of stacking another.
 */
public class StickyAnyHeader2 extends RecyclerView.ItemDecoration {

    private RecyclerView.Adapter adapter;
    private StickyHeaderAdapter headerAdapter;
    private RecyclerView recyclerView;

    /**
     * Holder bound to the pinned header, reused while the header position stays the same.
     */
    private RecyclerView.ViewHolder headerHolder;
    private int headerPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            resetHeader();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            resetHeader();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            resetHeader();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            resetHeader();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            resetHeader();
        }
    };

    public <A extends RecyclerView.Adapter & StickyHeaderAdapter> StickyAnyHeader2 adapter(A adapter) {
        this.adapter = adapter;
        this.headerAdapter = adapter;
        return this;
    }

    public StickyAnyHeader2 setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    /**
     * Attaches the header to the RecyclerView. Any StickyAnyHeader2 attached before is removed
     * first. Does nothing until both the adapter and the RecyclerView are set.
     */
    public void togo() {
        if (adapter == null || recyclerView == null) {
            return;
        }
        for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
            RecyclerView.ItemDecoration decoration = recyclerView.getItemDecorationAt(i);
            if (decoration instanceof StickyAnyHeader2) {
                ((StickyAnyHeader2) decoration).detach();
                recyclerView.removeItemDecorationAt(i);
            }
        }
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.addItemDecoration(this);
    }

    private void detach() {
        if (adapter != null) {
            try {
                adapter.unregisterAdapterDataObserver(dataObserver);
            } catch (IllegalStateException ignored) {
                // It was never registered.
            }
        }
        resetHeader();
    }

    private void resetHeader() {
        headerPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (adapter == null || parent.getChildCount() == 0 || adapter.getItemCount() == 0) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (firstPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int sectionHeader = findHeaderPosition(firstPosition);
        if (sectionHeader == RecyclerView.NO_POSITION) {
            return;
        }
        View header = getHeaderView(parent, sectionHeader);
        if (header == null) {
            return;
        }
        // The next header below the pinned one pushes it up once it reaches its bottom edge.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > sectionHeader && headerAdapter.isHeader(position)) {
                int top = child.getTop() - parent.getPaddingTop();
                if (top > 0 && top < header.getHeight()) {
                    offset = top - header.getHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * The nearest header at or above the position, or NO_POSITION when the list starts without
     * one.
     */
    private int findHeaderPosition(int fromPosition) {
        for (int position = Math.min(fromPosition, adapter.getItemCount() - 1); position >= 0; position--) {
            if (headerAdapter.isHeader(position)) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private View getHeaderView(RecyclerView parent, int position) {
        if (headerHolder != null && headerPosition == position) {
            return headerHolder.itemView;
        }
        int viewType = adapter.getItemViewType(position);
        if (headerHolder == null || headerHolder.getItemViewType() != viewType) {
            headerHolder = adapter.createViewHolder(parent, viewType);
        }
        adapter.bindViewHolder(headerHolder, position);
        headerPosition = position;

        View header = headerHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        int heightSpec;
        if (params != null && params.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY), heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
