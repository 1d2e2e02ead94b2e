/*
 * Keeps typed references to a game list item's views (a download button, icon, flag and action
 * images, name, size and recommendation texts, and an info layout) on top of Android's data
 * binding base class. It also holds a bindable download record and click listener. A subclass
 * passes all the views in through the constructor.
 */
package com.peldevia.gamebox.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.peldevia.gamebox.sight.DownloadButton;

public abstract class GameItemBinding2 extends ViewDataBinding {
    // bindable
    protected com.peldevia.gamebox.data.download.DlApk mDownloadInfo;
    /**
     * Both bindable fields are protected and nothing in this class assigns them, so they stay null
     * until a subclass sets them.
     */
    protected android.view.View.OnClickListener mClickListener;
    public final DownloadButton downloadButton;
    public final ImageView ivAction;
    public final ImageView ivFlag;
    public final QMUIRadiusImageView ivIcon;
    public final TextView tvRecommend;
    public final LinearLayout layoutInfo;
    public final TextView tvSize;
    public final TextView tvName;

    /**
     * Java requires the base-class call first; it receives the root view and the number of locally
     * observed fields. The views follow in a fixed order that callers must match.
     */
    protected GameItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
            , DownloadButton downloadButton
            , ImageView ivAction
            , ImageView ivFlag
            , QMUIRadiusImageView ivIcon
            , TextView tvRecommend
            , LinearLayout layoutInfo
            , TextView tvSize
            , TextView tvName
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
    }

}
