/*
 * Follows the same shape as the other game item binding in this package, with one more text view
 * for a slogan. It keeps typed references to a download button, images, texts and an info layout,
 * plus a bindable download record and click listener, on Android's data binding base. A subclass
 * supplies every view through the constructor.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class GameItemSmallBinding extends ViewDataBinding {
    // bindable
    protected com.peldevia.gamebox.data.download.DlApk mDownloadInfo;
    protected android.view.View.OnClickListener mClickListener;
    public final com.peldevia.gamebox.sight.DownloadButton downloadButton;
    public final android.widget.ImageView ivAction;
    public final android.widget.ImageView ivFlag;
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView ivIcon;
    public final android.widget.TextView tvRecommend;
    public final android.widget.LinearLayout layoutInfo;
    public final android.widget.TextView tvSize;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvSlogan;

    /**
     * Arguments are positional and several share a type, so swapping two TextView or ImageView
     * arguments compiles but binds the wrong view; tvSlogan comes last.
     */
    protected GameItemSmallBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldevia.gamebox.sight.DownloadButton downloadButton
            , android.widget.ImageView ivAction
            , android.widget.ImageView ivFlag
            , com.qmuiteam.qmui.widget.QMUIRadiusImageView ivIcon
            , android.widget.TextView tvRecommend
            , android.widget.LinearLayout layoutInfo
            , android.widget.TextView tvSize
            , android.widget.TextView tvName
            , android.widget.TextView tvSlogan
    ) {
        super(bindingComponent, root, localFieldCount);
        this.downloadButton = downloadButton;
        this.ivAction = ivAction;
        this.ivFlag = ivFlag;
        this.ivIcon = ivIcon;
        this.tvRecommend = tvRecommend;
        this.layoutInfo = layoutInfo;
        this.tvSize = tvSize;
        this.tvName = tvName;
        // Each view field is final, so it is set exactly once here and cannot be replaced later.
        this.tvSlogan = tvSlogan;
    }

}
