/*
 * Shows a data-binding ObservableList in a RecyclerView: each row is inflated from the subclass's
 * layout, and the item and an optional click listener are set as binding variables by id. A
 * callback holding the adapter only through a WeakReference is registered on the list and turns
 * list changes into adapter notifications. setItems swaps lists, moving that callback and
 * reporting the old rows removed and the new ones inserted. Clicks reach OnItemClickListener
 * either through the click binding variable or through a shared root-view listener that reads the
 * row position from a view tag.
 */
package com.peldevia.common.widg.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannetix.binding.ResourceIds;
import com.peldevia.common.text.Logger;

import java.lang.ref.WeakReference;

/**
 * 基于 ObservableList 与 databinding 的 RecyclerView adapter
 * precondition
 * <ul>
 *     <li>databinding :always need</li>
 *     <li>the layout used most contain variable for item object</li>
 *     <li>the observable list in databinding context must be the same or notify change</li>
 * </ul>
 */
public abstract class ObservableListAdapter <T, V extends ViewDataBinding>
        extends RecyclerView.Adapter{
    /**
     * Static, so it is shared by all adapters: each constructor overwrites it with its class's
     * simple name, and the static callback logs with it.
     */
    public static String TAG = "";
    protected ObservableList<T> items;
    protected OnItemClickListener<T> itemClickListener;
    /**
     * 点击监听对应的 binding 变量 id，为0时不设置
     */
    protected int clickVariableId;
    /**
     * item 对象对应的 binding 变量 id，为0时不设置
     */
    protected int itemVariableId;

    /**
     * Shared by all rows; created on the first setOnItemClickListener, so rows bound earlier get a
     * null root listener.
     */
    private View.OnClickListener clickListener;

    /**
     * One instance for the adapter's lifetime, so setItems can remove from the old list the same
     * callback it added.
     */
    private final WeakListChangedCallback<T, V> listChangedCallback;
    public ObservableListAdapter(ObservableList<T> items, int itemVariableId) {
        this(items, itemVariableId, 0);
    }

    public ObservableListAdapter(ObservableList<T> items, int itemVariableId, int clickVariableId) {
        try {
            // Example: "com.app.FooAdapter" gives "FooAdapter"; a name with no dot gives index -1
            // + 1 = 0, the whole name.
            TAG = this.getClass().getName().substring(
                    this.getClass().getName().lastIndexOf('.') + 1);
        } catch (Exception ignored) {
        }
        // Created before setItems, which registers it on the list.
        listChangedCallback = new WeakListChangedCallback<>(this);
        setItems(items);
        this.clickVariableId = clickVariableId;
        this.itemVariableId = itemVariableId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        return createBinding(parentView, viewType);
    }

    public BindingViewHolder<V> createBinding(ViewGroup parentView, int viewType) {
        // Inflates with the parent for its layout params but does not attach, as RecyclerView
        // attaches rows itself.
        V dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parentView.getContext()),
                getItemLayoutId(viewType), parentView, false);
        return new BindingViewHolder(dataBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder binding, int position) {
        bindViewHolder((BindingViewHolder) binding, position);
    }

    /**
     * Sets the item and click variables, runs the subclass hook, stores the position on the root
     * view, then forces the bindings to run.
     */
    public void bindViewHolder(BindingViewHolder<V> binding, final int position) {
        V dataBinding = binding.getBinding();
        if (0 != itemVariableId) {
            dataBinding.setVariable(itemVariableId, items.get(position));
        }

        if (0 != clickVariableId) {
            // The listener keeps the bind-time position and reads the item from the list only when
            // clicked.
            dataBinding.setVariable(clickVariableId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, items.get(position), position);
                    }
                }
            });

        }
        onBindItem(dataBinding, position);
        // This tag is what the shared root listener reads to find the row.
        binding.getBinding().getRoot().setTag(ResourceIds.ViewIds.list_item_click_tag_id,position);
        binding.getBinding().getRoot().setOnClickListener(clickListener);
        // Applies the bindings now rather than on the next frame, so the row is drawn with its
        // data.
        dataBinding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return items == null ? 0 : items.size();
    }

    /**
     * Passing the current list does nothing. Example: replacing a 3-item list with a 5-item one
     * reports rows 0 to 2 removed, then 0 to 4 inserted; passing null reports the removal and
     * leaves items null.
     */
    public void setItems(ObservableList<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items != null) {
            ((ObservableList) this.items).removeOnListChangedCallback(listChangedCallback);
            notifyItemRangeRemoved(0, this.items.size());
        }
        if (items != null) {
            this.items = items;
            notifyItemRangeInserted(0, this.items.size());
            ((ObservableList) this.items).addOnListChangedCallback(listChangedCallback);
        } else {
            this.items = null;
        }
    }

    /**
     * Layout for a view type; it must declare the variables named by the ids passed to the
     * constructor.
     */
    protected abstract
    @LayoutRes
    int getItemLayoutId(int type);

    /**
     * 通过 WeakReference 持有 adapter，把列表变化转发给 adapter
     */
    private static class WeakListChangedCallback<T, V extends ViewDataBinding>
            extends ObservableList.OnListChangedCallback<ObservableList>{
        /**
         * Weak, so the list the adapter observes does not keep a discarded adapter alive; every
         * callback does nothing once it is cleared.
         */
        private final WeakReference<ObservableListAdapter<T, V>> adapterRef;

        public WeakListChangedCallback(ObservableListAdapter<T, V> adapter) {
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void onChanged(ObservableList sender) {
            Logger.debug(TAG,"onChanged() called with: sender = [" + "" + "]");
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            Log.d(TAG, "onItemRangeChanged() called with: sender = [" + "" + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            Log.d(TAG, "onItemRangeInserted() called with: sender = [" + "" + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                // Also marks rows from positionStart onward as changed, using the item count as
                // the length, so the positions stored in their tags and click listeners are bound
                // again.
                adapter.notifyItemRangeChanged(positionStart, adapter.getItemCount());
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            Log.d(TAG, "onItemRangeMoved() called with: sender = [" + "" + "], fromPosition = [" + fromPosition + "], toPosition = [" + toPosition + "], itemCount = [" + itemCount + "]");
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter != null) {
                // Forwarded as one item move from fromPosition to toPosition.
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            Log.d(TAG, "onItemRangeRemoved() called with: sender = [" + "" + "], positionStart = [" + positionStart + "], itemCount = [" + itemCount + "]");
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
                // Same rebinding of shifted rows as for insertion.
                adapter.notifyItemRangeChanged(positionStart, adapter.getItemCount());
            }
        }
    }

    /**
     * 一个简单的点击事件监听
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    /**
     * The shared root listener is made on the first call only; later calls just replace the
     * callback it reads at click time.
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        if(clickListener == null){
            createClickListener();
        }
        this.itemClickListener = listener;
    }

    private void createClickListener() {
        clickListener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(null ==itemClickListener){
                    return;
                }
                Object objPos  = v.getTag(ResourceIds.ViewIds.list_item_click_tag_id);
                if(objPos instanceof Integer){
                    int position = (int) objPos;
                    // Ignores tags outside the current list, such as a position 5 left on a view
                    // after the list shrank to 3 items.
                    if(0 <= position && position < items.size()){
                        Logger.debug(TAG, "click position--" + position);
                        itemClickListener.onItemClick(v,items.get(position),position);
                    }else{
                        Logger.debug(TAG, "invalid position--" + position);
                    }
                }
            }
        };
    }

    /**
     * 子类可以处理额外的数据绑定需求
     */
    protected void onBindItem(ViewDataBinding viewDataBinding, int position) {

    }

    /**
     * The position is used as the id, so an id follows the row position, not the item.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
