/*
 * An ArrayList that implements ObservableList by reporting its own changes to a
 * ListChangeRegistry. Single and bulk inserts, removals, clear, set and removeRange each send a
 * ranged notice, and notifyChanged sends one notice for the whole list. notifyReset drops every
 * registered callback without touching the data. The registry is transient, so it is null after
 * deserialization; adding a callback recreates it, and every notifying path checks for null first.
 */
package com.peldevia.module.base.prov.list;

import android.databinding.ListChangeRegistry;
import android.databinding.ObservableList;

import java.util.ArrayList;
import java.util.Collection;

public class NotifyAllObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private transient ListChangeRegistry registry = new ListChangeRegistry();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback callback) {
        if (registry == null) {
            registry = new ListChangeRegistry();
        }
        registry.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback callback) {
        if (registry != null) {
            registry.remove(callback);
        }
    }

    public void notifyReset() {
        if (registry != null) {
            registry.clear();
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        // The new item sits at the last index; for example, adding to a list of 3 reports one
        // insert at index 3.
        notifyInserted(size()-1,1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyInserted(index,1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // The count comes from the size difference. For example, adding 3 items to 5 reports
        // notifyInserted(5, 3), and an empty collection reports nothing.
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyInserted(oldSize, size() - oldSize);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean added = super.addAll(index, collection);
        if (added) {
            notifyInserted(index,collection.size());
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        // Clearing an already empty list sends no notice.
        if (oldSize != 0) {
            notifyRemoved(0,oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T val = super.remove(index);
        notifyRemoved(index,1);
        return  val;
    }

    @Override
    public boolean remove(Object object) {
        // Goes through remove(int), so only the first matching index is removed and it is reported
        // once.
        int idx = indexOf(object);

        if (idx >= 0) {
            remove(idx);
            return  true;
        }
        return false;
    }

    @Override
    public T set(int index, T object) {
        T val =  super.set(index, object);
        // Sends a change notice for the one position. BaseListViewModel.notifyItemChanged relies
        // on this by setting an item to itself.
        if (registry != null) {
            registry.notifyChanged(this,index,1);
        }
        return val;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        // ArrayList routes paths such as subList().clear() here. The count is toIndex - fromIndex;
        // for example, 2 to 5 reports 3 removed from index 2.
        notifyRemoved(fromIndex, toIndex-fromIndex);
    }

    private void notifyInserted(int start, int count) {
        if (registry != null) {
            registry.notifyInserted(this,start,count);
        }
    }

    private void notifyRemoved(int start, int count) {
        if (registry != null) {
            registry.notifyRemoved(this,start,count);
        }
    }

    public void notifyChanged() {
        if (registry != null) {
            registry.notifyChanged(this);
        }
    }
}
