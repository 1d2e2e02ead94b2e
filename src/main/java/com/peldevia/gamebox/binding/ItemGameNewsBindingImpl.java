/*
 * Binds one GameNews to a title and a view-count text. setNews, called directly or through
 * setVariable with id 107, registers the news in observed slot 0, stores it and requests a rebind.
 * Later field changes on the news come back through onFieldChange as narrower bits.
 * executeBindings snapshots and clears the bits, calls getName and getViewNum only when their
 * masks match, and writes each text view only when its own mask does.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.GameNews;

/**
 * Binds one GameNews to a title and a view count. dirtyFlags bits: 1 news replaced, 2 field 60
 * changed, 4 field 108 changed, 8 full invalidate.
 */
public class ItemGameNewsBindingImpl extends GameNewsBaseBinding {

    /**
     * No included layouts, so no nested bindings are built.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Filled in the static block at the end of the class, which maps R.id.ic to slot 3.
     */
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final TextView viewCountText;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to bit 8, which every
     * mask in executeBindings includes.
     */
    private long dirtyFlags = -1L;

    public ItemGameNewsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four views: slot 3 is found through viewsWithIds and the rest through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ItemGameNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is reached by its id, so unlike the tagged views its tag is left alone.
        super(bindingComponent, root, 1, (TextView) bindings[1], (QMUIRoundButton) bindings[3]);
        // Clears the binding tags that mapBindings used to find the root, view-count and title
        // views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewCountText = (TextView) bindings[2];
        this.viewCountText.setTag(null);
        this.titleText.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Forces the first pass to bind every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags against setters and field callbacks running on other threads.
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings has taken and cleared the pending bits.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 107 is accepted. Any other id returns false, and a value that is not a GameNews
        // fails the cast.
        boolean variableSet = false;
        if (107 == variableId) {
            setNews((GameNews) variable);
            variableSet = true;
        }
        return variableSet;
    }

    public void setNews(GameNews news) {
        // Slot 0 observes the new news object, so its field changes reach onChangeNews.
        this.updateRegistration(0, news);
        this.mGameNews = news;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return this.onChangeNews((GameNews) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for the three tracked field ids, each setting its own bit. Any other
     * change is ignored.
     */
    private boolean onChangeNews(GameNews news, int fieldId) {
        // Field id 0 means the whole news object changed, so it reuses bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        // Example: field 60 sets bit 2, which mask 11 matches and mask 13 does not, so the next
        // pass rereads and sets only the title.
        if (fieldId == 60) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        // Bit 4 matches mask 13 only, so just the view count is redrawn.
        if (fieldId == 108) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        int newsViewNum = 0;
        String title = null;
        String viewCount = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change made during this pass sets bits for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GameNews news = this.mGameNews;
        // 15 covers every bit, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 15L) != 0L) {
            // Mask 11 = 8|2|1: the title is reread on invalidate, on replacement or when field 60
            // changes.
            if ((dirtyFlags & 11L) != 0L && news != null) {
                title = news.getName();
            }
            // Mask 13 = 8|4|1. A null news shows "0" rather than an empty view count.
            if ((dirtyFlags & 13L) != 0L) {
                if (news != null) {
                    newsViewNum = news.getViewNum();
                }
                viewCount = String.valueOf(newsViewNum);
            }
        }
        // Each text is written only when its mask matches. With a null news the title becomes null
        // while the count shows 0.
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.viewCountText, viewCount);
        }
        if ((dirtyFlags & 11L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    static {
        // The static initializer runs before any constructor, so the table is ready when
        // mapBindings reads it to find slot 3.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.ic, 3);
        viewsWithIds = sparseIntArray;
    }
}
