/*
 * Shows a FilterPageViewModel's observable fields on the filter page header, filter chips, sort
 * buttons and app bar. A setter or an observable change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes those bits, re-reads and re-registers only the fields whose
 * masks match, and pushes the results to the views. Click stubs forward view clicks to view model
 * methods, while the two fixed sort views go through onItemClick with source ids 1 and 2. Until
 * setViewModel, or setVariable with id 107, supplies a model, every view is bound as if its fields
 * were null.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.model.GameType;
import com.peldevia.gamebox.data.model.SizeFilter;
import com.peldevia.gamebox.module.filter.page.FilterPageViewModel;
import com.peldevia.gamebox.sight.SpreadQMUIFloatLayout;
import com.peldevia.gamebox.ui.click.ClickListener;
import com.peldevia.gamebox.utils.BindingUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds a FilterPageViewModel to the filter page's header, filter chips and sort buttons. Each
 * observable it reads has a dirty bit, so a change redraws only the views that depend on it.
 */
public class FragmentFilterPageBindingImpl extends MainBinding implements ClickListener.ClickCallback {

    /**
     * No layout includes are mapped, so mapBindings gets null for the include table and fills
     * slots only from tags and sViewIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, looked up by id. They fill slots 14–17 of the 18-slot
     * array after the tagged views 0–13.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        // Index 14 becomes the PtrFrameLayout, 15 the CoordinatorLayout, 16 the filter bar
        // LinearLayout and 17 the RecyclerView, matching the casts passed to the superclass
        // constructor.
        sViewIds.put(R.id.pullToRefreshLayout, 14);
        sViewIds.put(R.id.coordinator, 15);
        sViewIds.put(R.id.filter_bar, 16);
        sViewIds.put(R.id.recycleView, 17);
    }
    // views
    private final ImageView refreshImage;
    /**
     * refreshImage and these four views come from binding slots 13, 4, 6, 8 and 9, in declaration
     * order. They are kept here rather than in the superclass, and the constructor clears each
     * one's tag.
     */
    private final TextView sizeLabelText;
    private final View filterMaskView;
    private final View filterDividerView;
    private final FrameLayout collapsedHeaderFrame;
    /**
     * These listener stubs are created on the first bind that has a view model, then reused on
     * every rebind instead of being reallocated.
     */
    private SortClickListener mSortListener;
    private SizeFilterClearListener mSizeFilterClearListener;
    private FilterPanelClickListener mFilterPanelListener;
    private TypeFilterClearListener mTypeFilterClearListener;
    private RefreshClickListener mRefreshListener;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Both are ClickListener instances that call back this class's onItemClick. mCallback1 carries
     * source id 1 and is attached to titleText; mCallback2 carries 2 and is attached to emptyText.
     */
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll. Bits: 0x1
     * selected GameType object, 0x2 sortKey, 0x4 selectedType, 0x8 appBarCollapsed, 0x10
     * selectedSize, 0x20 sizeLabel, 0x40 filterExpanded, 0x80 view model, 0x100 GameType property
     * 60, 0x200 full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once, placing tagged views in slots 0–13 and id-matched views in
     * 14–17, then hands the array to the private constructor.
     */
    public FragmentFilterPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 18 must cover the highest view index used below, which is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewIds));
    }
    /**
     * Splits the mapped array: fifteen views go to the superclass and five are stored here. Every
     * bound view's tag is then cleared and the two fixed sort callbacks are built. invalidateAll
     * runs last, once every field is assigned.
     */
    private FragmentFilterPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 must equal the number of local field ids (0–7) handled in onFieldChange. The casts
        // must stay in the same order as the superclass parameters.
        super(bindingComponent, root, 8
                , (CoordinatorLayout) bindings[15]
                , (ImageView) bindings[5]
                , (TextView) bindings[2]
                , (AppBarLayout) bindings[1]
                , (FrameLayout) bindings[0]
                , (PtrFrameLayout) bindings[14]
                , (RecyclerView) bindings[17]
                , (QMUIRoundButton) bindings[12]
                , (SpreadQMUIFloatLayout) bindings[7]
                , (QMUIRoundButton) bindings[10]
                , (QMUIRoundButton) bindings[11]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[3]
        );
        // Clears the tags mapBindings used to find these views, so they no longer hold binding
        // markers.
        this.backImage.setTag(null);
        this.titleText.setTag(null);
        this.appBar.setTag(null);
        this.refreshImage = (ImageView) bindings[13];
        this.refreshImage.setTag(null);
        this.sizeLabelText = (TextView) bindings[4];
        this.sizeLabelText.setTag(null);
        this.filterMaskView = (View) bindings[6];
        this.filterMaskView.setTag(null);
        this.filterDividerView = (View) bindings[8];
        this.filterDividerView.setTag(null);
        this.collapsedHeaderFrame = (FrameLayout) bindings[9];
        this.collapsedHeaderFrame.setTag(null);
        this.contentFrame.setTag(null);
        this.buttonOne.setTag(null);
        this.floatLayout.setTag(null);
        this.buttonTwo.setTag(null);
        this.buttonThree.setTag(null);
        this.emptyText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x200 already matches every mask in executeBindings, so any
        // bits set earlier add nothing.
        synchronized(this) {
                // 0x200 is part of every mask in executeBindings, so this redraws everything. It
                // is also the only bit that attaches mCallback1 and mCallback2.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings, which consumes the bit just stored.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock executeBindings uses to take and clear the flags, so this
        // 64-bit value is never seen half-written.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 107 is the only variable id this binding accepts. Any other id returns false and nothing
        // is stored.
        if (107 == variableId) {
            // The cast throws ClassCastException if id 107 arrives with an object that is not a
            // FilterPageViewModel. A null passes the cast and clears the model.
            setViewModel((com.peldevia.gamebox.module.filter.page.FilterPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.peldevia.gamebox.module.filter.page.FilterPageViewModel ViewModel) {
        // Slot 7 observes the view model itself, so its whole-object notifications set bit 0x80.
        updateRegistration(7, ViewModel);
        // mListModel is inherited from MainBinding. executeBindings and onItemClick both read this
        // field rather than receiving the model as a parameter.
        this.mListModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that variable 107 changed. The requested pass then
        // consumes bit 0x80, which every value mask includes.
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id, as registered by updateRegistration, to its dirty bit. Returning
        // true asks for a rebind; unknown ids are ignored.
        switch (localFieldId) {
            // Slot numbers follow the updateRegistration calls: 0 the selected GameType, 1
            // sortKey, 2 selectedType, 3 appBarCollapsed, 4 selectedSize, 5 sizeLabel, 6
            // filterExpanded and 7 the view model.
            case 0 :
                return ChangefilterListGameType((GameType) object, fieldId);
            case 1 :
                return ChangelistModelTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return ChangefilterListType((ObservableField<GameType>) object, fieldId);
            case 3 :
                return ChangeappBarCollapsed((ObservableBoolean) object, fieldId);
            case 4 :
                return ChangelistModelSelectedSize((ObservableField<SizeFilter>) object, fieldId);
            case 5 :
                return ChangelistModelSizeLabel((ObservableField<String>) object, fieldId);
            case 6 :
                return ChangefilterExpanded((ObservableBoolean) object, fieldId);
            case 7 :
                return ChangelistModel((com.peldevia.gamebox.module.filter.page.FilterPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean ChangefilterListGameType(GameType FilterListGameType, int fieldId) {
        // fieldId 0 means all properties changed. Property 60 is the only single GameType property
        // that gets its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any other GameType property change returns false and schedules no rebind.
        return false;
    }
    /**
     * Serves slot 1, which executeBindings registers with listModel.sortKey. A whole-value change
     * sets 0x2, which gates the sort selection and buttonTwo's label.
     */
    private boolean ChangelistModelTitle(ObservableField<String> ListModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other single-bit handlers below, only fieldId 0 (the whole observable value
     * changed) marks dirty. The bit chosen decides which masks fire: 0x4 reaches only the type
     * chip masks 0x385 and 0x285.
     */
    private boolean ChangefilterListType(ObservableField<GameType> FilterListType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only mask 0x288, so an app bar change touches just the elevation and
     * collapsedHeaderFrame.
     */
    private boolean ChangeappBarCollapsed(ObservableBoolean AppBarCollapsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean ChangelistModelSelectedSize(ObservableField<SizeFilter> ListModelSelectedSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean ChangelistModelSizeLabel(ObservableField<String> ListModelSizeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 reaches only mask 0x2c0: backImage's drawable and the three views that follow
     * filterExpanded.
     */
    private boolean ChangefilterExpanded(ObservableBoolean FilterExpanded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 is the view model itself. fieldId 0 sets the same 0x80 bit as setViewModel, so a
     * model-wide notification re-reads every field and rebuilds the listener stubs.
     */
    private boolean ChangelistModel(com.peldevia.gamebox.module.filter.page.FilterPageViewModel ListModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three stages. It takes the dirty bits, computes each value only when its mask
     * matches while re-registering the observable the value came from, then pushes values to views
     * under the same masks. Every mask includes 0x200, and all but the fixed sort callbacks also
     * include the model bit 0x80.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock. A change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works on one model even if the field is
        // replaced during the pass.
        com.peldevia.gamebox.module.filter.page.FilterPageViewModel listModel = this.mListModel;
        // Every local below is assigned on every path, with null, false or 0 when its block is
        // skipped. A skipped block's mask is also false in the apply stage, so those defaults
        // never reach a view.
        Drawable filterExpandedDrawable;
        RefreshClickListener listModelRefreshClick;
        FilterPanelClickListener listModelFilterPanelClick;
        SortClickListener listModelSortClick;
        TypeFilterClearListener listModelTypeFilterClear;
        SizeFilterClearListener listModelSizeFilterClear;
        java.lang.String listModelSortKey;
        java.lang.String listModelSizeLabel;
        java.lang.String listModelSelectedSizeName;
        java.lang.String filterListGameTypeName;
        boolean filterExpanded;
        int appBarElevation;
        boolean listModelSortKeyEqualsNew;
        boolean listModelSortKeyEqualsHot;
        boolean listModelSelectedSizeNotNull;
        boolean filterListGameTypeNotNull;
        boolean appBarCollapsed;

        // 0x3ff covers bits 0–9. The 0x400 and higher bits are only ever set locally below.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Listeners are rebuilt only when the view model is replaced or on a full rebind. With
            // no view model they stay null, which removes the click handlers.
            if ((dirtyFlags & 0x280L) != 0 && listModel != null) {
                // read listModel::onRefreshClick
                if (this.mRefreshListener == null) {
                    this.mRefreshListener = new RefreshClickListener();
                }
                // setValue stores the model and returns the stub itself, since listModel is
                // non-null on this path.
                listModelRefreshClick = this.mRefreshListener.setValue(listModel);
                // read listModel::toggleFilterPanel
                if (this.mFilterPanelListener == null) {
                    this.mFilterPanelListener = new FilterPanelClickListener();
                }
                listModelFilterPanelClick = this.mFilterPanelListener.setValue(listModel);
                // read listModel::toggleSort
                if (this.mSortListener == null) {
                    this.mSortListener = new SortClickListener();
                }
                listModelSortClick = this.mSortListener.setValue(listModel);
                // read listModel::clearTypeFilter
                if (this.mTypeFilterClearListener == null) {
                    this.mTypeFilterClearListener = new TypeFilterClearListener();
                }
                listModelTypeFilterClear = this.mTypeFilterClearListener.setValue(listModel);
                // read listModel::clearSizeFilter
                if (this.mSizeFilterClearListener == null) {
                    this.mSizeFilterClearListener = new SizeFilterClearListener();
                }
                listModelSizeFilterClear = this.mSizeFilterClearListener.setValue(listModel);
            } else {
                listModelRefreshClick = null;
                listModelFilterPanelClick = null;
                listModelSortClick = null;
                listModelTypeFilterClear = null;
                listModelSizeFilterClear = null;
            }
            // Mask 0x282 combines the sortKey bit with the model and full-rebind bits.
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableField<String> listModelTitle = null;
                if (listModel != null) {
                    // read listModel.sortKey
                    listModelTitle = listModel.sortKey;
                }
                // Re-registers on every pass, so a replaced sortKey field is observed and the old
                // one is dropped.
                updateRegistration(1, listModelTitle);
                if (listModelTitle != null) {
                    listModelSortKey = listModelTitle.get();
                } else {
                    listModelSortKey = null;
                }
                if (listModelSortKey != null) {
                    // Example: "Hot" selects titleText and deselects emptyText. A null or any
                    // other key deselects both.
                    listModelSortKeyEqualsHot = listModelSortKey.equals("Hot");
                    // equals is case-sensitive, so "hot" or "new" match neither key.
                    listModelSortKeyEqualsNew = listModelSortKey.equals("New");
                } else {
                    listModelSortKeyEqualsNew = false;
                    listModelSortKeyEqualsHot = false;
                }
            } else {
                listModelSortKeyEqualsNew = false;
                listModelSortKeyEqualsHot = false;
                listModelSortKey = null;
            }
            // Mask 0x385 adds the whole-GameType bit 0x1 and the property 60 bit 0x100 to the
            // selectedType bit 0x4 and the model and rebind bits.
            if ((dirtyFlags & 0x385L) != 0) {
                ObservableField<GameType> filterListType = null;
                if (listModel != null) {
                    // read listModel.selectedType
                    filterListType = listModel.selectedType;
                }
                // selectedType is registered before its value is read, then the GameType it holds
                // gets slot 0. This way both a new selection and a change inside the current type
                // mark this block dirty.
                updateRegistration(2, filterListType);
                GameType filterListGameType = null;
                if (filterListType != null) {
                    // read listModel.selectedType.get()
                    filterListGameType = filterListType.get();
                }
                updateRegistration(0, filterListGameType);
                // 0x285 leaves out 0x100. Example: if only property 60 changes, dirty is 0x100, so
                // this is false, but the visibility block at 0x285 is skipped too and only the
                // text refreshes.
                filterListGameTypeNotNull = (dirtyFlags & 0x285L) != 0 && filterListGameType != null;
                if (filterListGameType != null) {
                    // This name becomes buttonThree's text.
                    filterListGameTypeName = filterListGameType.getName();
                } else {
                    filterListGameTypeName = null;
                }
            } else {
                filterListGameTypeNotNull = false;
                filterListGameTypeName = null;
            }
            // Elevation and the collapsed header depend only on appBarCollapsed, the view model
            // and a full rebind. A missing field counts as not collapsed.
            long appBarDirty = dirtyFlags & 0x288L;
            if (appBarDirty != 0) {
                ObservableBoolean appBarCollapsedField = null;
                if (listModel != null) {
                    // read listModel.appBarCollapsed
                    appBarCollapsedField = listModel.appBarCollapsed;
                }
                updateRegistration(3, appBarCollapsedField);
                if (appBarCollapsedField != null) {
                    appBarCollapsed = appBarCollapsedField.get();
                } else {
                    appBarCollapsed = false;
                }
                boolean appBarExpanded = !appBarCollapsed;
                if (appBarDirty != 0) {
                    dirtyFlags = appBarExpanded ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
                }
                // no elevation while the bar is expanded
                appBarElevation = appBarExpanded ? 0 : 5;
            } else {
                appBarCollapsed = false;
                appBarElevation = 0;
            }
            // Mask 0x290: a new SizeFilter selection, the model or a full rebind.
            if ((dirtyFlags & 0x290L) != 0) {
                ObservableField<SizeFilter> listModelSelectedSize = null;
                if (listModel != null) {
                    // read listModel.selectedSize
                    listModelSelectedSize = listModel.selectedSize;
                }
                updateRegistration(4, listModelSelectedSize);
                SizeFilter selectedSize = null;
                if (listModelSelectedSize != null) {
                    // read listModel.selectedSize.get()
                    selectedSize = listModelSelectedSize.get();
                }
                if (selectedSize != null) {
                    listModelSelectedSizeName = selectedSize.getName();
                } else {
                    listModelSelectedSizeName = null;
                }
                // Example: selecting a SizeFilter shows buttonOne with its name. Setting the
                // selection back to null hides the chip and sets its text to null.
                listModelSelectedSizeNotNull = selectedSize != null;
            } else {
                listModelSelectedSizeName = null;
                listModelSelectedSizeNotNull = false;
            }
            // sizeLabel has its own bit 0x20, so a label change rewrites only sizeLabelText.
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<String> listModelSizeLabelField = null;
                if (listModel != null) {
                    // read listModel.sizeLabel
                    listModelSizeLabelField = listModel.sizeLabel;
                }
                updateRegistration(5, listModelSizeLabelField);
                if (listModelSizeLabelField != null) {
                    listModelSizeLabel = listModelSizeLabelField.get();
                } else {
                    listModelSizeLabel = null;
                }
            } else {
                listModelSizeLabel = null;
            }
            long filterDirty = dirtyFlags & 0x2c0L;
            if (filterDirty != 0) {
                ObservableBoolean filterExpandedField = null;
                if (listModel != null) {
                    // read listModel.filterExpanded
                    filterExpandedField = listModel.filterExpanded;
                }
                updateRegistration(6, filterExpandedField);
                if (filterExpandedField != null) {
                    filterExpanded = filterExpandedField.get();
                } else {
                    filterExpanded = false;
                }
                if (filterDirty != 0) {
                    dirtyFlags = filterExpanded ? dirtyFlags | 0x2000L : dirtyFlags | 0x1000L;
                }
                if (filterExpanded) {
                    // backImage is used only to resolve the drawable resource.
                    filterExpandedDrawable = getDrawableFromResource(backImage, R.drawable.ic_filter_expanded);
                } else {
                    // Example: filterExpanded false, or a null field, puts ic_filter_collapsed on
                    // backImage and hides the mask, divider and float layout.
                    filterExpandedDrawable = getDrawableFromResource(backImage, R.drawable.ic_filter_collapsed);
                }
            } else {
                filterExpandedDrawable = null;
                filterExpanded = false;
            }
        } else {
            // No bit in 0–9 is set, so every apply block below is skipped and these defaults go
            // nowhere.
            filterExpandedDrawable = null;
            listModelRefreshClick = null;
            listModelFilterPanelClick = null;
            listModelSortClick = null;
            listModelTypeFilterClear = null;
            listModelSizeFilterClear = null;
            listModelSortKey = null;
            listModelSizeLabel = null;
            listModelSelectedSizeName = null;
            filterListGameTypeName = null;
            filterExpanded = false;
            appBarCollapsed = false;
            appBarElevation = 0;
            listModelSortKeyEqualsNew = false;
            listModelSortKeyEqualsHot = false;
            listModelSelectedSizeNotNull = false;
            filterListGameTypeNotNull = false;
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            // backImage shows this drawable and, through mask 0x280 below, also opens the filter
            // panel on click.
            ImageViewBindingAdapter.setImageDrawable(this.backImage, filterExpandedDrawable);
            // The mask, divider and float layout all follow filterExpanded together. A missing
            // field hides them.
            BindingUtils.animateVisibility(this.filterMaskView, filterExpanded, 0);
            BindingUtils.animateVisibility(this.filterDividerView, filterExpanded, 0);
            BindingUtils.animateVisibility(this.floatLayout, filterExpanded, 0);
        }
        // backImage and sizeLabelText share the filter-panel stub. buttonOne clears the size
        // filter, buttonTwo toggles the sort and buttonThree clears the type filter.
        if ((dirtyFlags & 0x280L) != 0) {
            this.backImage.setOnClickListener(listModelFilterPanelClick);
            this.refreshImage.setOnClickListener(listModelRefreshClick);
            this.sizeLabelText.setOnClickListener(listModelFilterPanelClick);
            this.buttonOne.setOnClickListener(listModelSizeFilterClear);
            this.buttonTwo.setOnClickListener(listModelSortClick);
            this.buttonThree.setOnClickListener(listModelTypeFilterClear);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            BindingUtils.setViewSelected(this.titleText, listModelSortKeyEqualsHot);
            // bindSortLabel is a static method on the view model class. It receives buttonTwo and
            // the raw sortKey, null included.
            com.peldevia.gamebox.module.filter.page.FilterPageViewModel.bindSortLabel(this.buttonTwo, listModelSortKey);
            BindingUtils.setViewSelected(this.emptyText, listModelSortKeyEqualsNew);
        }
        // The two sort callbacks never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            this.emptyText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            // View.setElevation exists from API 21. On older devices the bar keeps its default
            // look. The value is in pixels.
            if(getBuildSdkInt() >= 21) {
                // Example: collapsed true gives elevation 5; expanded, or a null field, gives 0.
                this.appBar.setElevation(appBarElevation);
            }
            // collapsedHeaderFrame shows only while appBarCollapsed is true; a null field or model
            // hides it.
            BindingUtils.animateVisibility(this.collapsedHeaderFrame, appBarCollapsed, 0);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            TextViewBindingAdapter.setText(this.sizeLabelText, listModelSizeLabel);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            // Text and visibility change together under 0x290, so a visible chip never keeps a
            // stale name.
            TextViewBindingAdapter.setText(this.buttonOne, listModelSelectedSizeName);
            BindingUtils.animateVisibility(this.buttonOne, listModelSelectedSizeNotNull, 0);
        }
        // The chip text also follows GameType property 60 (bit 0x100), but its visibility below
        // does not.
        if ((dirtyFlags & 0x385L) != 0) {
            TextViewBindingAdapter.setText(this.buttonThree, filterListGameTypeName);
        }
        if ((dirtyFlags & 0x285L) != 0) {
            // Hidden when no type is selected or the model is null, since
            // filterListGameTypeNotNull is false in both cases.
            BindingUtils.animateVisibility(this.buttonThree, filterListGameTypeNotNull, 0);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the current model at click time. A click before any view model is set does
        // nothing.
        com.peldevia.gamebox.module.filter.page.FilterPageViewModel listModel = this.mListModel;
        boolean listModelJavaLangObjectNull = false;
        boolean listModelJavaLangObjectNull1 = false;

        // sourceId is the id given to ClickListener in the constructor: 1 (titleText) selects
        // "Hot" and 2 (emptyText) selects "New". Any other id does nothing.
        switch(sourceId) {
            case 1: {

                listModelJavaLangObjectNull = (listModel) != (null);
                if (listModelJavaLangObjectNull) {
                    // The selection views redraw only once sortKey itself reports a change through
                    // slot 1.
                    listModel.setSort("Hot");
                }
                break;
            }
            case 2: {

                listModelJavaLangObjectNull1 = (listModel) != (null);
                if (listModelJavaLangObjectNull1) {
                    listModel.setSort("New");
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class SortClickListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.filter.page.FilterPageViewModel value;
        /**
         * Returns null for a null model, so the view gets no listener. This means onClick only
         * ever runs with a non-null value.
         */
        public SortClickListener setValue(com.peldevia.gamebox.module.filter.page.FilterPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to toggleSort.
            this.value.toggleSort(
            arg0); 
        }
    }
    /**
     * Same shape as SortClickListener, forwarding clicks to clearSizeFilter; it is installed on
     * buttonOne.
     */
    public static class SizeFilterClearListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.filter.page.FilterPageViewModel value;
        public SizeFilterClearListener setValue(com.peldevia.gamebox.module.filter.page.FilterPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearSizeFilter(
            arg0); 
        }
    }
    /**
     * Installed on both backImage and sizeLabelText, so either view toggles the filter panel.
     */
    public static class FilterPanelClickListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.filter.page.FilterPageViewModel value;
        public FilterPanelClickListener setValue(com.peldevia.gamebox.module.filter.page.FilterPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toggleFilterPanel(
            arg0); 
        }
    }
    /**
     * Installed on buttonThree, the type chip, and forwards clicks to clearTypeFilter.
     */
    public static class TypeFilterClearListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.filter.page.FilterPageViewModel value;
        public TypeFilterClearListener setValue(com.peldevia.gamebox.module.filter.page.FilterPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearTypeFilter(
            arg0); 
        }
    }
    /**
     * Installed on refreshImage and forwards clicks to onRefreshClick.
     */
    public static class RefreshClickListener implements android.view.View.OnClickListener{
        private com.peldevia.gamebox.module.filter.page.FilterPageViewModel value;
        public RefreshClickListener setValue(com.peldevia.gamebox.module.filter.page.FilterPageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshClick(
            arg0); 
        }
    }
}
