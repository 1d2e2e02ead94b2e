/*
 * Keeps final references to a download progress view and to the gift frame, label, count text and
 * receive progress view of one layout, on top of the data binding base class. The protected
 * constructor forwards the binding component, root view and local field count to ViewDataBinding,
 * then stores each view. The GiftDetailViewModel field is not assigned there.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.peldevia.gamebox.module.common.giftlist.action.GiftDetailViewModel;
import com.peldevia.gamebox.sight.DownloadProgressView;
import com.peldevia.gamebox.sight.GiftReceiveProgressView;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final DownloadProgressView downloadView;
    public final TextView giftCountText;
    public final QMUIRoundFrameLayout giftFrame;
    public final TextView giftLabelText;
    public final GiftReceiveProgressView giftProgress;
    /**
     * Starts as null, since the constructor never sets it.
     */
    protected GiftDetailViewModel item;

    /**
     * giftCountText and giftLabelText share a type, so passing them in the wrong order still
     * compiles but swaps the two views.
     */
    protected ProgressItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , DownloadProgressView downloadView
        , TextView giftCountText
        , QMUIRoundFrameLayout giftFrame
        , TextView giftLabelText
        , GiftReceiveProgressView giftProgress
    ) {
        super(bindingComponent, root, localFieldCount);
        this.downloadView = downloadView;
        this.giftCountText = giftCountText;
        this.giftFrame = giftFrame;
        this.giftLabelText = giftLabelText;
        this.giftProgress = giftProgress;
    }
}
