/*
 * Binds a SubjectViewModel item to a collapsible row. The title appears in two text views, once
 * plain and once wrapped in curly quotes. The expanded flag switches animated visibility between a
 * content layout and a tags layout, and a tap on the name calls the item's onCloseClick. The
 * item's title and expanded observables are watched in slots 0 and 1. Their callbacks and setItem
 * only set bits in dirtyFlags under the lock and request a rebind, and executeBindings then reads
 * only what those bits call for. The view mapped by id is handed unchanged to the RecyclerBinding
 * base as its RecyclerView.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.main.subject.SubjectViewModel;
import com.peldevia.gamebox.utils.BindingUtils;

public class FragmentBindKeywordBindingImpl extends RecyclerBinding {

    /**
     * viewIdMap lists the one view that has an id but no expression. mapBindings puts it at index
     * 5 of the six-slot array, and that slot is passed to the base as the RecyclerView.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.jq, 5);
    }

    private final LinearLayout container;
    private final ConstraintLayout contentLayout;
    private final TextView nameText;
    private final LinearLayout tagsLayout;
    private final TextView descText;

    /**
     * Dirty bits: 0x1 title changed, 0x2 expanded changed, 0x4 item replaced, 0x8 full rebind. The
     * value -1 marks everything dirty until invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    /**
     * Cached click handler. It is created the first time a non-null item is bound and re-pointed
     * on later binds.
     */
    private ItemClickHandler clickHandler;

    public FragmentBindKeywordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the five bound views at indexes 0 to 4 plus the id-only view at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private FragmentBindKeywordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are watched: slot 0 is the title field and slot 1 is the expanded flag.
        super(bindingComponent, root, 2, (RecyclerView) bindings[5]);

        container = (LinearLayout) bindings[0];
        container.setTag(null);
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        nameText = (TextView) bindings[2];
        nameText.setTag(null);
        tagsLayout = (LinearLayout) bindings[3];
        tagsLayout.setTag(null);
        descText = (TextView) bindings[4];
        descText.setTag(null);
        // Marks the root view with this binding. invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit 0x8 is set, and every mask in executeBindings includes it.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first pass, because the field starts at -1 and invalidateAll sets 8.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean found = true;
        boolean found2;
        // Any other variable id is not handled here and returns false.
        if (107 == variableId) {
            setItem((SubjectViewModel) variable);
            found2 = found;
        } else {
            found2 = false;
        }
        return found2;
    }

    public void setItem(SubjectViewModel item) {
        // The item itself is not registered for changes. Changes inside it reach the binding only
        // through its title and expanded fields, which executeBindings registers.
        this.item = item;
        synchronized (this) {
            // A new item dirties all three outputs, because every mask includes 0x4.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings. Any other id returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onExpandedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onNameChanged(ObservableField<String> item, int fieldId) {
        // Only fieldId 0, meaning the whole observable changed, marks the binding dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as onNameChanged, but it sets bit 0x2.
     */
    private boolean onExpandedChanged(ObservableBoolean item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String desc = null;
        SubjectViewModel item = this.item;
        boolean expanded = false;
        boolean expandedNot = false;
        ItemClickHandler clickHandler = null;
        String name = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = 0x1|0x4|0x8, so the texts update on a title change, a new item or a full
            // rebind. 0xe = 0x2|0x4|0x8 covers the expanded flag, and 0xc covers only a new item
            // or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> title = item != null ? item.title : null;
                // Moves observation slot 0 to the current title field, or drops it when the field
                // is null.
                updateRegistration(0, title);

                // With a null item or title field, name is null, and the concatenation below
                // produces desc “null”.
                name = title != null ? title.get() : null;
                // Example: title "Foo" gives desc “Foo”.
                desc = '“' + name + '”';
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean expandedField = item != null ? item.expanded : null;
                updateRegistration(1, expandedField);

                // A null item or field counts as collapsed: content is hidden and tags are shown.
                expanded = expandedField != null ? expandedField.get() : false;
                expandedNot = !expanded;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (item != null) {
                    // One handler is kept and repointed at the current item instead of being
                    // allocated on each bind.
                    if (this.clickHandler == null) {
                        this.clickHandler = new ItemClickHandler();
                    }
                    // With a null item clickHandler stays null, so the click listener is cleared
                    // below.
                    clickHandler = this.clickHandler.withItem(item);
                }
            }
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // The two layouts always get opposite values. Example: expanded true passes true for
            // contentLayout and false for tagsLayout.
            BindingUtils.animateVisibility(contentLayout, expanded, 0);
            BindingUtils.animateVisibility(tagsLayout, expandedNot, 0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(nameText, name);
            TextViewBindingAdapter.setText(descText, desc);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // clickHandler is still null here when the item is null, so the name loses its click
            // listener.
            nameText.setOnClickListener(clickHandler);
        }
    }

    public static class ItemClickHandler implements View.OnClickListener {
        private SubjectViewModel item;

        public ItemClickHandler withItem(SubjectViewModel item) {
            this.item = item;
            // Returns null for a null item, so no click listener gets installed.
            return item == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Relies on withItem having returned this, so item was non-null when this listener was
            // installed.
            this.item.onCloseClick(v);
        }
    }

}
