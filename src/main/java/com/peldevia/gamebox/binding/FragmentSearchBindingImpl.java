/*
 * Drives a search screen from a SearchPresenter: the input text and its hint, a clear button, a
 * history hint row, a tab area, and an empty-state block with a nested include. Observable fields
 * and lists report through onFieldChange, which maps each slot to a low dirty bit. executeBindings
 * takes those bits and re-reads and re-registers only the affected fields. It also adds higher
 * bits within the pass, so the games list and then the gift list are read only when the test
 * before them calls for it. Edits in the input flow back to keyword through an inverse binding
 * listener.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.peldevia.gamebox.R;

/**
 * Dirty bits: 0x1 downloadList (slot 0), 0x2 keyword (slot 1), 0x4 giftList (slot 2), 0x8
 * hasSearchResult (slot 3), 0x10 hints (slot 4), 0x20 sortKey (slot 5), 0x40 view model (slot 6),
 * 0x80 full rebind. Bits 0x100 to 0x2000 are only set inside d() to chain dependent reads.
 */
public class FragmentSearchBindingImpl extends com.peldevia.gamebox.binding.SearchPageBaseBinding  {

    /**
     * Built in the static block, this describes the one include, which mapBindings places at slot
     * 8.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 7, emptyLayout, includes main_empty_layout as the nested binding at slot 8. The
        // size of 16 matches the bindings array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(7,
            new String[] {"main_empty_layout"},
            new int[] {8},
            new int[] {com.peldevia.gamebox.R.layout.d3});
        // Slots 9 to 15 are views that only need an id. Slots 0 to 8 are bound or included.
        sViewsWithIds = new android.util.SparseIntArray();
        // By the casts in the constructor, db is a FrameLayout and fg a SpreadQMUIFloatLayout. fn,
        // ju and jv are RecyclerViews, m8 is the tab segment and o4 is the ViewPager.
        sViewsWithIds.put(R.id.db, 9);
        sViewsWithIds.put(R.id.fg, 10);
        sViewsWithIds.put(R.id.fn, 11);
        sViewsWithIds.put(R.id.m8, 12);
        sViewsWithIds.put(R.id.o4, 13);
        sViewsWithIds.put(R.id.ju, 14);
        sViewsWithIds.put(R.id.jv, 15);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    /**
     * Receives the handler that calls onBackClick. No data is bound to it.
     */
    private final android.widget.ImageView backButton;
    /**
     * Its visibility follows whether keyword is non-empty, and its click calls onClearInputClick.
     */
    private final android.widget.ImageView clearButton;
    /**
     * Receives only the handler that calls onSearchClick.
     */
    private final android.widget.TextView titleView;
    /**
     * Shown only when history has entries. Its click calls onClearHistoryClick.
     */
    private final android.widget.TextView hintView;
    /**
     * Its visibility follows hasSearchResult and nothing else.
     */
    private final android.widget.LinearLayout tabHost;
    /**
     * Its visibility is the combined empty test: a search result with both lists empty.
     */
    private final android.widget.LinearLayout emptyLayout;
    /**
     * This is the nested binding for the include. invalidateAll, hasPendingBindings and
     * executeBindings each pass work on to it.
     */
    private final com.peldevia.gamebox.binding.ImageTextBinding mainEmptyLayout;
    // listeners
    private com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchActionListener searchActionListener;
    /**
     * Like the other listener fields, this is created on the first pass with a non-null view model
     * and only retargeted after that, so the views keep the same instance across model swaps.
     */
    private com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchBackListener backListener;
    private com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchSortListener sortListener;
    private com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchFilterListener filterListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener inverseBindingListener = new android.databinding.InverseBindingListener() {
        // Runs when the text watcher attached on a full rebind sees the input change, and copies
        // the text into viewModel.keyword.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.keyword
            java.lang.String inputSearchText = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            com.peldevia.gamebox.module.common.search.SearchPresenter viewModel = FragmentSearchBindingImpl.this.viewModel;
            // viewModel.keyword != null
            boolean viewModelKeywordJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.keyword
            android.databinding.ObservableField<java.lang.String> viewModelKeyword = null;

            // Each link is checked before use. A missing view model or keyword drops the edit, and
            // keyword keeps its old value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelKeyword = viewModel.keyword;
                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                if (viewModelKeywordJavaLangObjectNull) {

                    // Setting keyword fires slot 1, which sets 0x2 and schedules a pass that
                    // writes the same text back. TextViewBindingAdapter.setText leaves text it
                    // already shows alone.
                    viewModelKeyword.set(((java.lang.String) inputSearchText));
                }
            }
        }
    };

    @Override
    public void invalidateAll() {
        // The flags are overwritten rather than added to, because 0x80 alone is in every mask and
        // so reruns every read.
        synchronized(this) {
            // Also resets the included binding, so a full rebind reaches the nested layout too.
            mDirtyFlags = 0x80L;
        }
        mainEmptyLayout.invalidateAll();
        // The rebind is requested after the include is invalidated, so the coming pass also runs
        // the include's bindings through executeBindingsOn.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only the read of this binding's own flags. The include is asked outside
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (mainEmptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 107 is handled. Other ids return false.
        if (107 == variableId) {
            setViewModel((com.peldevia.gamebox.module.common.search.SearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.peldevia.gamebox.module.common.search.SearchPresenter ViewModel) {
        // Slot 6 matches case 6 below, which sets the same 0x40 bit.
        updateRegistration(6, ViewModel);
        // The field is set after the registration and before the bit, so the pass that follows
        // reads the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 is in every mask built on the view model (0xc0, 0xc2, 0xc8, 0xcd, 0xd0, 0xe0),
            // so a new view model reruns every read and resets every listener.
            mDirtyFlags |= 0x40L;
        }
        // Tells callbacks registered on this binding that variable 107 changed.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    public FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots, 0 to 15, covering direct views, the include and id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local field slots, matching cases 0 to 6 in the change dispatch.
        super(bindingComponent, root, 7
                , (android.widget.EditText) bindings[2]
                , (android.widget.FrameLayout) bindings[9]
                , (com.peldevia.gamebox.sight.SpreadQMUIFloatLayout) bindings[10]
                , (android.support.v7.widget.RecyclerView) bindings[11]
                , (android.support.v7.widget.RecyclerView) bindings[14]
                , (android.support.v7.widget.RecyclerView) bindings[15]
                , (com.qmuiteam.qmui.widget.QMUITabSegment) bindings[12]
                , (android.support.v4.view.ViewPager) bindings[13]
        );
        // searchInput lives in the superclass. Its tag is cleared like those of the private views.
        this.searchInput.setTag(null);
        // The tags of the bound views at slots 0 to 7 are cleared once each view is held in a
        // field.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.backButton.setTag(null);
        this.clearButton = (android.widget.ImageView) bindings[3];
        this.clearButton.setTag(null);
        this.titleView = (android.widget.TextView) bindings[4];
        this.titleView.setTag(null);
        this.hintView = (android.widget.TextView) bindings[5];
        this.hintView.setTag(null);
        this.tabHost = (android.widget.LinearLayout) bindings[6];
        this.tabHost.setTag(null);
        this.emptyLayout = (android.widget.LinearLayout) bindings[7];
        this.emptyLayout.setTag(null);
        // The include is not a view field. Slot 8 holds its binding, which mapBindings creates
        // from sIncludes.
        this.mainEmptyLayout = (com.peldevia.gamebox.binding.ImageTextBinding) bindings[8];
        // Makes this binding the container of the include, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.mainEmptyLayout);
        setRootTag(root);
        // This is called last, after the include is assigned, because invalidateAll uses
        // mainEmptyLayout.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Method names here follow slot order. The d() pass decides which view model field each
        // slot observes: slot 1 is keyword, slot 3 is hasSearchResult, slot 4 is hints.
        switch (localFieldId) {
            // Each case casts to the type that executeBindings registers in that slot.
            case 0 :
                return onChangeDownloadList((com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<com.peldevia.gamebox.data.download.DlApk>) object, fieldId);
            case 1 :
                return onChangeSearchText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeGiftList((com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<com.peldevia.gamebox.data.model.Giftpackage>) object, fieldId);
            case 3 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeHotWords((com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSortKey((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModel((com.peldevia.gamebox.module.common.search.SearchPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadList(com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<com.peldevia.gamebox.data.download.DlApk> DownloadList, int fieldId) {
        // 0x1 appears only in 0xcd, so a games change rereads hasSearchResult and redoes the empty
        // test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(android.databinding.ObservableField<java.lang.String> SearchText, int fieldId) {
        // 0x2 appears only in 0xc2, so only the input text and the clear button update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGiftList(com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<com.peldevia.gamebox.data.model.Giftpackage> GiftList, int fieldId) {
        // 0x4 appears only in 0xcd and follows the same path as a games change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(android.databinding.ObservableBoolean Loading, int fieldId) {
        // 0x8 is in both 0xcd and 0xc8, so the tab area and the empty test both refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHotWords(com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<java.lang.String> HotWords, int fieldId) {
        // 0x10 appears only in 0xd0, which covers the history read and the hint row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSortKey(android.databinding.ObservableField<java.lang.String> SortKey, int fieldId) {
        // 0x20 appears only in 0xe0, which sets the input hint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.peldevia.gamebox.module.common.search.SearchPresenter ViewModel, int fieldId) {
        // A whole-object change of the view model sets 0x40, just as setViewModel does, and reruns
        // every read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so changes during the pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.peldevia.gamebox.module.common.search.SearchPresenter viewModel = this.viewModel;
        // viewModel.keyword
        android.databinding.ObservableField<java.lang.String> viewModelSearchText = null;
        // viewModel.keyword.get()
        java.lang.String viewModelSearchTextViewModelNullViewModelSearchTextGet = null;
        // viewModel.keyword.get() is not empty
        boolean viewModelSearchTextJavaLangObjectNull = false;
        // viewModel.history
        com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<java.lang.String> viewModelHints = null;
        // viewModel.history != null
        boolean viewModelHintsJavaLangObjectNull = false;
        // viewModel.topHotName
        android.databinding.ObservableField<java.lang.String> viewModelSortKey = null;
        // viewModel.topHotName.get()
        java.lang.String viewModelSortKeyViewModelNullViewModelSortKeyNull = null;
        // viewModel.hasSearchResult
        android.databinding.ObservableBoolean viewModelHasSearchResult = null;
        // viewModel.hasSearchResult.get()
        boolean viewModelHasSearchResultGet = false;
        // viewModel.games
        com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<com.peldevia.gamebox.data.download.DlApk> viewModelDownloadList = null;
        // viewModel.giftPackages
        com.peldevia.module.base.prov.list.NotifyAllObservableArrayList<com.peldevia.gamebox.data.model.Giftpackage> viewModelGiftList = null;
        // Each view's handler follows from the listener class it receives. backButton calls
        // onBackClick, clearButton calls onClearInputClick, titleView calls onSearchClick, and
        // hintView calls onClearHistoryClick.
        com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchActionListener viewModelOnClearInputClickAndroidViewViewOnClickListener = null;
        com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchSortListener viewModelOnBackClickAndroidViewViewOnClickListener = null;
        com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchFilterListener viewModelOnSearchClickAndroidViewViewOnClickListener = null;
        com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchBackListener viewModelOnClearHistoryClickAndroidViewViewOnClickListener = null;

        // 0xff covers the seven slot bits and the full-rebind bit.
        if ((dirtyFlags & 0xffL) != 0) {

                // The listeners depend only on the view model. Instances are created once and
                // retargeted. With no view model they stay null, which clears every click handler.
                if ((dirtyFlags & 0xc0L) != 0) {

                        if (viewModel != null) {
                            // Each new listener is stored in its field inside the expression, so
                            // the next pass reuses it.
                            viewModelOnClearInputClickAndroidViewViewOnClickListener = (((searchActionListener == null) ? (searchActionListener = new com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchActionListener()) : searchActionListener).setValue(viewModel));
                            viewModelOnBackClickAndroidViewViewOnClickListener = (((sortListener == null) ? (sortListener = new com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchSortListener()) : sortListener).setValue(viewModel));
                            viewModelOnClearHistoryClickAndroidViewViewOnClickListener = (((backListener == null) ? (backListener = new com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchBackListener()) : backListener).setValue(viewModel));
                            viewModelOnSearchClickAndroidViewViewOnClickListener = (((filterListener == null) ? (filterListener = new com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchFilterListener()) : filterListener).setValue(viewModel));
                        }
                }
                // 0xc2 means keyword or view model. TextUtils.isEmpty is true for null and "", so
                // the clear button hides for both and shows for "a".
                if ((dirtyFlags & 0xc2L) != 0) {

                        // With no view model, keyword stays null. The text is then written as null
                        // and the clear button hides.
                        if (viewModel != null) {
                            // read viewModel.keyword
                            viewModelSearchText = viewModel.keyword;
                        }

                        // Re-registering moves slot 1 to the current keyword field. With no view
                        // model, null is passed and the old field is no longer observed.
                        updateRegistration(1, viewModelSearchText);

                        if (viewModelSearchText != null) {
                            // read viewModel.keyword.get()
                            viewModelSearchTextViewModelNullViewModelSearchTextGet = viewModelSearchText.get();
                        }

                        viewModelSearchTextJavaLangObjectNull = !android.text.TextUtils.isEmpty(viewModelSearchTextViewModelNullViewModelSearchTextGet);
                }
                // 0xcd is 0x80|0x40|0x8|0x4|0x1. hasSearchResult is re-read when either list
                // changes, because the empty state depends on all three. The 0x800 or 0x400 bit
                // picks the branch below.
                if ((dirtyFlags & 0xcdL) != 0) {

                        // With no view model, hasSearchResult stays null and its value false, so
                        // 0x400 is set and tabHost hides.
                        if (viewModel != null) {
                            // read viewModel.hasSearchResult
                            viewModelHasSearchResult = viewModel.hasSearchResult;
                        }

                        // Slot 3 follows the current hasSearchResult field, so its changes set
                        // 0x8.
                        updateRegistration(3, viewModelHasSearchResult);

                        if (viewModelHasSearchResult != null) {
                            // read viewModel.hasSearchResult.get()
                            viewModelHasSearchResultGet = viewModelHasSearchResult.get();
                        }
                        // true adds 0x800, which unlocks the games read below. false adds 0x400,
                        // and the games list is then neither read nor re-registered.
                        if(viewModelHasSearchResultGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                // 0xd0 means history or view model. 0x200 marks a non-null list and 0x100 a null
                // one.
                if ((dirtyFlags & 0xd0L) != 0) {

                        // With no view model, history stays null. That takes the 0x100 branch and
                        // hides hintView.
                        if (viewModel != null) {
                            // read viewModel.history
                            viewModelHints = viewModel.history;
                        }

                        // Slot 4 follows the current history list.
                        updateRegistration(4, viewModelHints);

                        // The null test is kept so the size check below can skip a null list.
                        viewModelHintsJavaLangObjectNull = (viewModelHints) != (null);
                        if(viewModelHintsJavaLangObjectNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                }
                // topHotName is read only to become the input's hint.
                if ((dirtyFlags & 0xe0L) != 0) {

                        // With no view model, the field stays null and slot 5 is cleared.
                        if (viewModel != null) {
                            // read viewModel.topHotName
                            viewModelSortKey = viewModel.topHotName;
                        }

                        // Slot 5 follows the current topHotName field.
                        updateRegistration(5, viewModelSortKey);

                        if (viewModelSortKey != null) {
                            // read viewModel.topHotName.get()
                            viewModelSortKeyViewModelNullViewModelSortKeyNull = viewModelSortKey.get();
                        }
                }
        }

        // viewModel.games.size() == 0, later also requiring viewModel.hasSearchResult.get()
        boolean viewModelDownloadListSize0 = false;
        // The download list is read and re-registered only when hasSearchResult was true in this
        // pass.
        if ((dirtyFlags & 0x800L) != 0) {

                // For example, hasSearchResult true with games holding 3 items gives size 3.
                // viewModelDownloadListSize0 is then false, and the gift list is never read.
                if (viewModel != null) {
                    // read viewModel.games
                    viewModelDownloadList = viewModel.games;
                }

                // Slot 0 is re-registered only on this path. With no search result it keeps
                // whatever it observed before.
                updateRegistration(0, viewModelDownloadList);

                // read viewModel.games != null ? viewModel.games.size() : 0
                int viewModelDownloadListViewModelDownloadListSize0 = viewModelDownloadList != null ? viewModelDownloadList.size() : 0;
                // read viewModel.games.size() == 0
                viewModelDownloadListSize0 = (viewModelDownloadListViewModelDownloadListSize0) == (0);
        }
        // viewModel.history != null ? viewModel.history.size() : 0 > 0
        boolean viewModelHintsViewModelHintsSize0_0 = (dirtyFlags & 0x200L) != 0
                && (viewModelHints != null ? viewModelHints.size() : 0) > 0;
        // Forced false when hints were not re-read in this pass or were null.
        if ((dirtyFlags & 0xd0L) == 0 || !viewModelHintsJavaLangObjectNull) {
            // For example, a history with 2 entries sets 0x200, and size 2 > 0 gives true, so
            // hintView shows. An empty list gives false, and a null list ends up here.
            viewModelHintsViewModelHintsSize0_0 = false;
        }
        // Empty requires both a search result and an empty download list. Only then does 0x2000
        // trigger the gift list read.
        if ((dirtyFlags & 0xcdL) != 0) {
            // Without a search result the games test does not apply, because an empty list must
            // not show the empty state.
            if (!viewModelHasSearchResultGet) {
                viewModelDownloadListSize0 = false;
            }
            // For example, a result with an empty games list sets 0x2000. A result with 4 games
            // sets 0x1000, and the gifts are left unread.
            if (viewModelDownloadListSize0) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        else {
            // With no relevant bit, the value stays false and no gift read happens.
            viewModelDownloadListSize0 = false;
        }

        // viewModel.giftPackages.size() == 0
        boolean viewModelGiftEmptyVisible = false;
        // The gift list is read and re-registered only when the download list was empty.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.giftPackages
                    viewModelGiftList = viewModel.giftPackages;
                }

                // Slot 2 is re-registered only on this path.
                updateRegistration(2, viewModelGiftList);

                // A null gift list counts as size 0, so it also reads as empty.
                viewModelGiftEmptyVisible = (viewModelGiftList != null ? viewModelGiftList.size() : 0) == 0;
        }
        // shown when there is a search result but neither games nor gifts were found
        boolean viewModelGiftEmptyVisibleViewModelGamesEmptyVisible = false;
        // Example: a result with 0 downloads and 0 gifts shows emptyLayout. No result, or any
        // non-empty list, hides it.
        if ((dirtyFlags & 0xcdL) != 0) {
            viewModelGiftEmptyVisibleViewModelGamesEmptyVisible = viewModelDownloadListSize0 ? viewModelGiftEmptyVisible : false;
        }
        // batch finished
        if ((dirtyFlags & 0xe0L) != 0) {
            // With no view model or a null topHotName field, the hint is set to null.
            this.searchInput.setHint(viewModelSortKeyViewModelNullViewModelSortKeyNull);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The text is written under 0xc2 only, so a hasSearchResult or list change never
            // rewrites the input text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelSearchTextViewModelNullViewModelSearchTextGet);
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.clearButton, viewModelSearchTextJavaLangObjectNull, 0);
        }
        // The text watcher and inverse listener are attached only on a full rebind, not on every
        // change.
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the after-change inverse listener is passed, and the other three callbacks are
            // null. Tying this to the 0x80 bit alone sets it up on the first pass and on any later
            // invalidateAll.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)inverseBindingListener);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Under 0xc0 all four handlers are set together, either to the current listeners or to
            // null.
            this.backButton.setOnClickListener(viewModelOnBackClickAndroidViewViewOnClickListener);
            this.clearButton.setOnClickListener(viewModelOnClearInputClickAndroidViewViewOnClickListener);
            this.titleView.setOnClickListener(viewModelOnSearchClickAndroidViewViewOnClickListener);
            this.hintView.setOnClickListener(viewModelOnClearHistoryClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // hintView shows only for a non-null history with at least one entry.
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.hintView, viewModelHintsViewModelHintsSize0_0, 0);
        }
        // The tab area follows hasSearchResult. 0xc8 excludes the list bits, since it does not
        // read them.
        if ((dirtyFlags & 0xc8L) != 0) {
            // For example, hasSearchResult false hides tabHost, and true shows it.
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.tabHost, viewModelHasSearchResultGet, 0);
        }
        if ((dirtyFlags & 0xcdL) != 0) {
            // The block is shown only when the chain above reached the gift read and found no
            // gifts.
            com.peldevia.gamebox.utils.BindingUtils.animateVisibility(this.emptyLayout, viewModelGiftEmptyVisibleViewModelGamesEmptyVisible, 0);
        }
        // Runs the include's own pending bindings at the end of every pass, whatever the bits
        // were. No variable of the include is set in this class.
        executeBindingsOn(this.mainEmptyLayout);
    }
    // Listener Stub Implementations
    public static class SearchBackListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.common.search.SearchPresenter viewModel;
        /**
         * Calls onClearHistoryClick and is set on hintView. It returns null for a null view model,
         * so the view gets no handler.
         */
        public com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchBackListener setValue(com.peldevia.gamebox.module.common.search.SearchPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // viewModel is called directly. The view holds this listener only after setValue
            // returned this.
            viewModel.onClearHistoryClick(arg0);
        }
    }
    /**
     * Calls onClearInputClick. It is installed on clearButton and follows the same null rule as
     * the others.
     */
    public static class SearchActionListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.common.search.SearchPresenter viewModel;
        public com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchActionListener setValue(com.peldevia.gamebox.module.common.search.SearchPresenter viewModel) {
            // executeBindings calls this only inside its viewModel != null check, so there it
            // always returns this.
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onClearInputClick(arg0);
        }
    }
    /**
     * Calls onSearchClick. It is installed on titleView.
     */
    public static class SearchFilterListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.common.search.SearchPresenter viewModel;
        public com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchFilterListener setValue(com.peldevia.gamebox.module.common.search.SearchPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onSearchClick(arg0);
        }
    }
    /**
     * Calls onBackClick. It is installed on backButton.
     */
    public static class SearchSortListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.common.search.SearchPresenter viewModel;
        public com.peldevia.gamebox.binding.FragmentSearchBindingImpl.SearchSortListener setValue(com.peldevia.gamebox.module.common.search.SearchPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onBackClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
