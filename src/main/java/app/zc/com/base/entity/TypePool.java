package app.zc.com.base.entity;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry behind BaseMultiTypeAdapter: item classes and their binders, where an item's view type
 * is the index of its class in registration order.
 */
public class TypePool {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<MultiItemView<?>> itemViews = new ArrayList<>();

    /**
     * Registers a binder for a class. Registering the same class again replaces its binder and
     * keeps its view type.
     */
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull MultiItemView<T> itemView) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            itemViews.set(index, itemView);
        } else {
            classes.add(clazz);
            itemViews.add(itemView);
        }
    }

    /**
     * The view type of an item: its exact class if registered, otherwise the first registered
     * super class or interface. Throws when nothing matches, since the item could not be shown.
     */
    public int getItemViewType(@NonNull Object item, int position) {
        int index = classes.indexOf(item.getClass());
        if (index < 0) {
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAssignableFrom(item.getClass())) {
                    index = i;
                    break;
                }
            }
        }
        if (index < 0) {
            throw new IllegalStateException("No MultiItemView registered for " + item.getClass().getName()
                    + " at position " + position);
        }
        return index;
    }

    @NonNull
    public MultiItemView getMultiItemView(int viewType) {
        return itemViews.get(viewType);
    }

    public int size() {
        return classes.size();
    }

    /**
     * Sizes the RecyclerView's recycled pool for this view type from the binder's setting. Other
     * parents are left alone.
     */
    public void setMaxRecycledViews(ViewGroup parent, int viewType) {
        if (parent instanceof RecyclerView) {
            ((RecyclerView) parent).getRecycledViewPool()
                    .setMaxRecycledViews(viewType, getMultiItemView(viewType).getMaxRecycleCount());
        }
    }
}
