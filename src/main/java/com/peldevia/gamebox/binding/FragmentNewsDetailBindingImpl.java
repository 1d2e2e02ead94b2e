/*
 * Shows a news item's name, time, author, source and content in five text views and keeps them in
 * step with a GameNewsDetailViewModel. setVariable (id 107) or setPresenter registers the
 * presenter on observed slot 2. Each executeBindings pass reads presenter.newsData and registers
 * it on slot 0, then gets the GameNews inside it and registers that on slot 1. Change callbacks
 * arrive through onFieldChange, which sets one dirty bit per slot or per news property, and each
 * text view is rewritten only when its mask meets those bits.
 */
package com.peldevia.gamebox.binding;

import android.view.View;

/**
 * Binds five text views from presenter.newsData. No view carries an id, so sViewsWithIds is null.
 */
public class FragmentNewsDetailBindingImpl extends PresenterBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * Slots 1 to 5 receive, in order, the name, the time, the author, the source and the content
     * in executeBindings.
     */
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;

    public FragmentNewsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the scroll view at 0 and text views 1 to 5, found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNewsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 is newsData, 1 is the news held in it, 2 is the presenter. These
        // ids must match the onFieldChange cases and the updateRegistration calls.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each setTag(null) clears the marker mapBindings matched to place the view in its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag records this binding on the root, and invalidateAll then schedules the first
        // full pass with every view field already assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the catch-all bit and appears in every mask below, so it forces all
                // five texts to rebind.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one added after a pass took its copy, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 107 binds the presenter. Any other id returns false and changes nothing.
        if (107 == variableId) {
            setPresenter((com.peldevia.gamebox.module.common.game.news.detail.GameNewsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(com.peldevia.gamebox.module.common.game.news.detail.GameNewsDetailViewModel Presenter) {
        // Observation moves to the new presenter before it is stored, so changes on the old
        // presenter stop marking this binding dirty.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Every text mask contains 0x4, so a new presenter rewrites all five views on the next
            // pass.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells anyone observing this binding that variable 107 changed.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of each updateRegistration call. An unknown slot
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterNewsData((android.databinding.ObservableField<com.peldevia.gamebox.data.model.GameNews>) object, fieldId);
            case 1 :
                return onChangePresenterNews((com.peldevia.gamebox.data.model.GameNews) object, fieldId);
            case 2 :
                return onChangePresenter((com.peldevia.gamebox.module.common.game.news.detail.GameNewsDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterNewsData(android.databinding.ObservableField<com.peldevia.gamebox.data.model.GameNews> PresenterNewsData, int fieldId) {
        // Field id 0 means the holder's value was replaced. Every mask contains 0x1, so the news
        // is fetched and registered again and all five texts are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 marks the whole news object. Each other id sets the bit of one property, so only
     * the text reading it is redone. For example, 60 sets 0x8, which only the name mask 0x10f
     * contains.
     */
    private boolean onChangePresenterNews(com.peldevia.gamebox.data.model.GameNews PresenterNews, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Id 17 sets 0x10, which only the time mask 0x117 contains.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // Id 3 sets 0x20, which only the author mask 0x127 contains.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 87) {
            // Id 87 sets 0x40, which only the source mask 0x147 contains.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // Id 14 sets 0x80, which only the content mask 0x187 contains.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unlisted property ids leave the flags untouched and report no change.
        return false;
    }
    private boolean onChangePresenter(com.peldevia.gamebox.module.common.game.news.detail.GameNewsDetailViewModel Presenter, int fieldId) {
        // A whole-presenter change sets the same 0x4 bit that setPresenter sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so the whole pass works from one value even if
        // setPresenter runs during it.
        com.peldevia.gamebox.module.common.game.news.detail.GameNewsDetailViewModel presenter = mPresenter;
        // Every derived value starts as null, so a missing presenter or missing news flows through
        // to the views as null.
        android.databinding.ObservableField<com.peldevia.gamebox.data.model.GameNews> presenterNewsData = null;
        com.peldevia.gamebox.data.model.GameNews presenterNews = null;
        java.lang.String presenterNewsAuthor = null;
        java.lang.String presenterNewsSource = null;
        java.lang.String presenterNewsName = null;
        java.lang.String presenterNewsContent = null;
        java.lang.String stringExpressionTime = null;

        // 0x1ff covers all nine bits, so any change reaches this block.
        if ((dirtyFlags & 0x1ffL) != 0) {

                    // read Presenter.newsData
                    presenterNewsData = (presenter != null) ? presenter.newsData : null;
                    // Re-registered on every pass so that slot 0 follows whatever field the
                    // current presenter exposes.
                    updateRegistration(0, presenterNewsData);

                    // A null holder leaves presenterNews null, and registering null on slot 1 then
                    // stops observing the previous news object.
                    if (presenterNewsData != null) {
                        // read Presenter.newsData.get()
                        presenterNews = presenterNewsData.get();
                    }
                    // Slot 1 observes the news value itself, which is how its property changes set
                    // bits 0x2 to 0x80.
                    updateRegistration(1, presenterNews);

            // 0x127 = 0x100 | 0x20 author | 0x4 | 0x2 | 0x1. With no news, string concatenation
            // still yields the prefix followed by the text "null".
            if ((dirtyFlags & 0x127L) != 0) {
                    // read Presenter.news != null ? Presenter.news.author : null
                    presenterNewsAuthor = ("作者：") + (((presenterNews) != null) ? presenterNews.getAuthor() : null);
            }
            // 0x147 adds the source bit 0x40 to the shared base 0x107. With no news, the text is
            // the prefix followed by "null", as with the author.
            if ((dirtyFlags & 0x147L) != 0) {
                    // read Presenter.news != null ? Presenter.news.source : null
                    presenterNewsSource = ("来源：") + (((presenterNews) != null) ? presenterNews.getSource() : null);
            }
            // Name and content are read only when news exists. Without it, their text views are
            // given null.
            if ((dirtyFlags & 0x10fL) != 0 && presenterNews != null) {
                    // read Presenter.news.name
                    presenterNewsName = presenterNews.getName();
            }
            // Only 0x10 (createTime) is specific to this mask; 0x107 is the base shared by every
            // text.
            if ((dirtyFlags & 0x117L) != 0) {
                    // read Presenter.news.createTime
                    stringExpressionTime = java.lang.String.valueOf(android.databinding.ViewDataBinding.safeUnbox(((presenterNews) != null) ? presenterNews.getCreateTime() : null));
            }
            // 0x187 is 0x100, 0x80 for content, 0x4, 0x2 and 0x1. For example, property id 14 sets
            // only 0x80, so only this read and the write to mboundView5 run, and the other four
            // texts keep what they show.
            if ((dirtyFlags & 0x187L) != 0 && presenterNews != null) {
                    // read Presenter.news.content
                    presenterNewsContent = presenterNews.getContent();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10fL) != 0) {

            // All writes come after all reads, and each uses the same mask as the read that
            // produced its value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, presenterNewsName);
        }
        if ((dirtyFlags & 0x117L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringExpressionTime);
        }
        if ((dirtyFlags & 0x127L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, presenterNewsAuthor);
        }
        if ((dirtyFlags & 0x147L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, presenterNewsSource);
        }
        if ((dirtyFlags & 0x187L) != 0) {

            // With no news, the content view is given null, because the read above was skipped.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, presenterNewsContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter.newsData
        flag 1 (0x2L): Presenter.news
        flag 2 (0x4L): Presenter
        flag 3 (0x8L): Presenter.news.name
        flag 4 (0x10L): Presenter.news.createTime
        flag 5 (0x20L): Presenter.news.author
        flag 6 (0x40L): Presenter.news.source
        flag 7 (0x80L): Presenter.news.content
        flag 8 (0x100L): null
    flag mapping end*/
}
