/* Stand-in for the me.nice view library (not served on Maven here): the item list of a NiceWheelPicker. */
package me.nice.view.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a wheel. Each item is shown as {@code String.valueOf(item)} unless
 * {@link #getItemText(int)} is overridden. Setting data refreshes every picker using the adapter,
 * so data may be set before or after {@code setAdapter}.
 *
 * @param <T> item type
 */
public class NiceWheelAdapter<T> {

    /** Implemented by the pickers that show this adapter. */
    public interface Observer {
        void onDataChanged();
    }

    private List<T> data = new ArrayList<>();
    private final List<Observer> observers = new ArrayList<>();

    public NiceWheelAdapter() {
    }

    public NiceWheelAdapter(List<T> data) {
        setData(data);
    }

    /** Replaces the items (the list is copied) and refreshes the attached pickers. */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return data.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public String getItemText(int position) {
        return String.valueOf(getItem(position));
    }

    public void notifyDataSetChanged() {
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onDataChanged();
        }
    }

    public void registerObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterObserver(Observer observer) {
        observers.remove(observer);
    }
}
