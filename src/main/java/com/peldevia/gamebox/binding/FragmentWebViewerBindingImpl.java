/*
 * Keeps a download card in step with a WebViewViewModel: the view model's apkInfo field holds a
 * DlApk, and that DlApk's icon, name, score, size, version name and download state are written
 * into the views. Setters and observer callbacks only OR bits into mDirtyFlags under the object
 * lock and request a rebind. executeBindings later takes those bits, re-reads only the values
 * whose masks match and writes only the matching views. Four observer slots follow the data chain:
 * slot 3 the view model, slot 2 its apk field, slot 0 the DlApk inside that field and slot 1 the
 * DlApk's version. The inner slots are re-registered on each pass, so they follow whichever
 * objects are current, and a nested DownloadClickListener forwards button clicks to the view
 * model.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.download.DlStates;
import com.peldevia.gamebox.data.model.GameCategory;
import com.peldevia.gamebox.module.common.webview.WebViewViewModel;
import com.peldevia.gamebox.sight.DownloadButton;
import com.peldevia.gamebox.utils.BindingUtils;

/**
 * Binds a WebViewViewModel's apk to the item. Dirty bits: 0x1 the DlApk, 0x2 the version object,
 * 0x4 the apk field, 0x8 the view model. Bits 0x10 to 0x800 are single DlApk properties, 0x1000 is
 * one version property, 0x2000 is a full rebind.
 */
public class FragmentWebViewerBindingImpl extends DownloadItemBinding {

    /**
     * No other layouts are included, so mapBindings finds views only through binding tags and
     * SPARSE_IDS.
     */
    private static final IncludedLayouts INCLUDES = null;
    /**
     * Slots 8 to 10 are filled by view id rather than by tag.
     */
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        SPARSE_IDS.put(R.id.oa, 8);
        SPARSE_IDS.put(R.id.ir, 9);
        SPARSE_IDS.put(R.id.gv, 10);
    }

    /**
     * Slot 0, the layout root; the shown code gives it no data and only clears its tag.
     */
    private final ConstraintLayout rootLayout;

    // views
    private final TextView scoreView;
    /**
     * Slot 5; shows the version name plus a separator, and its visibility follows whether the raw
     * name is empty.
     */
    private final TextView versionView;
    // click listener
    private DownloadClickListener mClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the flags to 0x2000.
     */
    private long mDirtyFlags = -1;

    /**
     * Views are looked up once here, and the private constructor receives the resulting array and
     * casts each slot to its view type.
     */
    public FragmentWebViewerBindingImpl(
            DataBindingComponent bindingComponent, View root
    ) {
        // 11 is the bindings array size, slots 0 to 10.
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        11,
                        INCLUDES,
                        SPARSE_IDS
                )
        );
    }

    /**
     * The 4 passed to the superclass is the number of observer slots, matching local field ids 0
     * to 3 used by updateRegistration and onFieldChange.
     */
    private FragmentWebViewerBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                4,
                // 7
                (DownloadButton) bindings[7],
                // 1
                (ConstraintLayout) bindings[1],
                // 2
                (QMUIRadiusImageView) bindings[2],
                // 10
                (LinearLayout) bindings[10],
                // 9
                (ProgressBar) bindings[9],
                // 3
                (TextView) bindings[3],
                // 6
                (TextView) bindings[6],
                // 8
                (WebView) bindings[8]
        );
        // initialize fields
        this.downloadButton.setTag(null);
        // The lookup tags are cleared once mapping is done; only the root is tagged again, by
        // setRootTag.
        this.contentLayout.setTag(null);
        this.iconView.setTag(null);
        // initialize views
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scoreView = (TextView) bindings[4];
        this.scoreView.setTag(null);
        this.versionView = (TextView) bindings[5];
        this.versionView.setTag(null);
        this.titleView.setTag(null);
        this.sizeView.setTag(null);
        // bind views
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, which drops any finer pending bits that the full pass covers
     * anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 is in every mask, so it alone reruns every block.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * True from construction until a pass clears the flags, and true again as soon as any setter
     * or observer callback sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 107 is handled; any other id returns false, so the caller knows this
     * binding has no such variable, and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (107 == variableId) {
            setViewModel((WebViewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers slot 3 before storing the field, so later callbacks come from the new model. Bit
     * 0x8 is in every mask, so a new model refreshes every view and the click listener. With null,
     * the next pass leaves downloadField and downloadInfo null and clears the button's listener.
     */
    public void setViewModel(WebViewViewModel viewModel) {
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot the object was registered in: 0 the DlApk, 1 its version, 2 the apk
     * field and 3 the view model. The returned boolean tells the caller whether a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDownloadInfo(
                        (DlApk) object, fieldId);
            case 1:
                return onChangeVersion(
                        (GameCategory) object, fieldId);
            case 2:
                return onChangeDownloadField(
                        (ObservableField<DlApk>) object, fieldId);
            case 3:
                return onChangeViewModel(
                        (WebViewViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each DlApk property id gets its own bit, so only the views that read it refresh. fieldId 0,
     * the whole object, sets 0x1, which every DlApk mask contains. Id 102 shares bit 0x2 with a
     * version change and so rebinds the version views.
     */
    private boolean onChangeDownloadInfo(DlApk object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Any other property id sets no bit and returns false, so no rebind follows.
        return false;
    }

    /**
     * Id 60 here sets 0x1000, which only the version mask 0x300f holds. The same id on a DlApk
     * sets 0x20, which refreshes the title instead.
     */
    private boolean onChangeVersion(GameCategory object, int fieldId) {
        // A whole-object change on the version uses bit 0x2, the same bit a DlApk property 102
        // change sets, so both rerun the version block.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 marks a new value in the apk field; it is in every DlApk mask, so all card views
     * re-read. Id 102 here sets 0x2 and reruns only the version block.
     */
    private boolean onChangeDownloadField(ObservableField<DlApk> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only a whole-object notification (id 0) counts; other view model property ids return false,
     * because apkInfo itself is observed through slot 2.
     */
    private boolean onChangeViewModel(WebViewViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so changes made during binding trigger another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, after the snapshot; every read below uses this local, so one pass sees a
        // single view model.
        WebViewViewModel viewModel = this.mViewModel;
        DownloadClickListener viewModelGame = null;
        String downloadInfoTitle = null;
        GameCategory version = null;
        String versionName = null;
        DlStates downloadInfoDownloadState = null;
        long downloadInfoCurrentOffset = 0;
        String downloadInfoIconUrl = null;
        ObservableField<DlApk> downloadField = null;
        boolean isUpdate = false;
        boolean isInstalled = false;
        String downloadInfoHelperGetImageApi = null;
        String versionLabel = null;

        DlApk downloadInfo = null;
        int downloadInfoSize = 0;
        boolean versionVisible = false;
        boolean contentVisible = false;

        // 0x3fff is every bit. Any change re-reads apk and its value first, because every block
        // below depends on downloadInfo.
        if ((dirtyFlags & 0x3fffL) != 0) {

                    // A null view model leaves downloadField null, which leads to a null
                    // downloadInfo and clears slots 2 and 0.
                    if (viewModel != null) {
                        // read viewModel.apkInfo
                        downloadField = viewModel.apkInfo;
                    }
                    // Slot 2 follows the current apk field and slot 0 the DlApk it holds.
                    // Re-registering each pass moves the listener when the field gets a new DlApk;
                    // null drops it.
                    updateRegistration(2, downloadField);

                    if (downloadField != null) {
                        // read viewModel.apkInfo.get()
                        downloadInfo = downloadField.get();
                    }
                    updateRegistration(0, downloadInfo);

            // 0x201d = 0x2000 + 0x10 + 0x8 + 0x4 + 0x1. The icon reloads on property 47 or an
            // object, field or model change, not on other property changes.
            if ((dirtyFlags & 0x201dL) != 0) {

                    if (downloadInfo != null) {
                        // read downloadInfo.icon
                        downloadInfoIconUrl = downloadInfo.getIcon();
                    }
            }
            // 0x2f0d adds bits 0x100 to 0x800 (properties 51, 20, 22 and 98). All four state
            // values are read together because bindDownload takes them in one call.
            if ((dirtyFlags & 0x2f0dL) != 0) {

                    if (downloadInfo != null) {
                        // read downloadInfo.isUpdate
                        isUpdate = downloadInfo.isUpdate();
                        // read downloadInfo.currentOffset
                        downloadInfoCurrentOffset = downloadInfo.getCurrentOffset();
                        // read downloadInfo.dlStates
                        downloadInfoDownloadState = downloadInfo.getDlStates();
                        // read downloadInfo.isInstalled
                        isInstalled = downloadInfo.isInstalled();
                    }
            }
            if ((dirtyFlags & 0x202dL) != 0) {

                    if (downloadInfo != null) {
                        // read downloadInfo.name
                        downloadInfoTitle = downloadInfo.getName();
                    }
            }
            // Example: a change to property 84 sets 0x80. 0x80 & 0x208d = 0x80, so only this block
            // and bindFileSize run, while 0x80 & 0x201d = 0 leaves the icon untouched. Size stays
            // 0 when downloadInfo is null.
            if ((dirtyFlags & 0x208dL) != 0) {

                    if (downloadInfo != null) {
                        // read downloadInfo.size
                        downloadInfoSize = downloadInfo.getSize();
                    }
            }
            // 0x300f joins the DlApk bits 0x1 and 0x4, the view model bit 0x8, the version bits
            // 0x2 and 0x1000, and the full rebind 0x2000. Example: a version property 60 change
            // sets 0x1000, which matches no other block's mask, so only versionView is rewritten.
            if ((dirtyFlags & 0x300fL) != 0) {

                    if (downloadInfo != null) {
                        // read downloadInfo.version
                        version = downloadInfo.getVersion();
                    }
                    // Slot 1 is re-registered only when this block runs, so it tracks the version
                    // object of the current DlApk.
                    updateRegistration(1, version);

                    // Example: a name of 1.2 gives the text 1.2· and versionVisible true.
                    if (version != null) {
                        // read version.name
                        versionName = version.getName();
                    }
                    // read version.name + "·"
                    versionLabel = versionName + "·";
                    // The text is never empty, since "·" is always appended and a null name yields
                    // "null·". Visibility is therefore decided from the raw name.
                    versionVisible = !StringUtils.isEmpty(versionName);
            }
            // Mask 0x200d holds no single-property bits, so content visibility changes only when
            // the DlApk, the apk field or the view model is replaced, or on a full rebind.
            if ((dirtyFlags & 0x200dL) != 0) {

                    // Content is shown only while a DlApk is present.
                    contentVisible = downloadInfo != null;
            }
            // 0x204d reacts to property 35. The conditional keeps a null downloadInfo from being
            // dereferenced.
            if ((dirtyFlags & 0x204dL) != 0) {

                    // read downloadInfo.finalScore + "分"
                    downloadInfoHelperGetImageApi = String.valueOf(downloadInfo != null ? downloadInfo.getFinalScore() : null) + "分";
            }
            // The listener depends only on the view model, so 0x2008 holds no DlApk bits.
            if ((dirtyFlags & 0x2008L) != 0) {

                    // One listener instance is created lazily and reused across passes; only its
                    // view model reference is swapped.
                    if (viewModel != null) {
                        viewModelGame = mClickListener;
                        if (viewModelGame == null) {
                            viewModelGame = mClickListener = new DownloadClickListener();
                        }
                        // setViewModel returns the listener itself here, because viewModel is
                        // non-null in this branch.
                        viewModelGame = viewModelGame.setViewModel(viewModel);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2008L) != 0) {

            // A null view model leaves the listener null, which clears the button's click.
            this.downloadButton.setOnClickListener(viewModelGame);
        }
        // Writes come after all reads and use the same masks as their read blocks.
        if ((dirtyFlags & 0x2f0dL) != 0) {

            // Also runs for a null downloadInfo, which then passes a null state, offset 0 and
            // false flags.
            BindingUtils.bindDownload(this.downloadButton, downloadInfo, downloadInfoDownloadState, downloadInfoCurrentOffset, isInstalled, isUpdate);
        }
        if ((dirtyFlags & 0x200dL) != 0) {

            BindingUtils.animateVisibility(this.contentLayout, contentVisible, 0);
        }
        if ((dirtyFlags & 0x201dL) != 0) {

            BindingUtils.loadImage(this.iconView, downloadInfoIconUrl);
        }
        if ((dirtyFlags & 0x204dL) != 0) {

            // scoreView still gets text when downloadInfo is null, because the suffix is appended
            // whatever the score value is.
            TextViewBindingAdapter.setText(this.scoreView, downloadInfoHelperGetImageApi);
        }
        if ((dirtyFlags & 0x300fL) != 0) {

            TextViewBindingAdapter.setText(this.versionView, versionLabel);
            // The text is set before the visibility, so the view already holds the new label when
            // it is made visible.
            BindingUtils.animateVisibility(this.versionView, versionVisible, 0);
        }
        if ((dirtyFlags & 0x202dL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, downloadInfoTitle);
        }
        if ((dirtyFlags & 0x208dL) != 0) {

            BindingUtils.bindFileSize(this.sizeView,downloadInfoSize);
        }
    }
    // Listener Stub Implementations

    public static class DownloadClickListener implements View.OnClickListener {
        /**
         * Replaced on every pass that rebinds the listener. onClick dereferences it, and the
         * listener is attached only after it was given a non-null model.
         */
        private WebViewViewModel viewModel;

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view straight to the view model's onDownloadClick.
            this.viewModel.onDownloadClick(arg0);
        }

        /**
         * Returning null for a null model lets executeBindings clear the button's listener with
         * the same expression that sets it.
         */
        public DownloadClickListener setViewModel(WebViewViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
    }
}
