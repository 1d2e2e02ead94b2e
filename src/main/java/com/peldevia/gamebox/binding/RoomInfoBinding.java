/*
 * Base binding for a room or game info screen that exposes each view of its layout as a final
 * public field. These include count labels, several auto-folding text blocks, a gift list with a
 * progress view, rank, time, price and total labels, and two side columns. It also holds three
 * nested bindings of one included layout. A subclass passes all of these to the constructor in
 * order. The constructor gives the root view to ViewDataBinding, stores each reference, and links
 * each nested binding to this one right after storing it.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RoomInfoBinding extends ViewDataBinding {

    public final android.widget.TextView tvFollowCount;
    public final android.widget.TextView tvFansCount;
    public final android.widget.TextView tvGiftCount;
    public final android.widget.TextView tvCoinCount;
    public final com.peldevia.gamebox.sight.AutoFoldTextView foldTextView;
    public final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout roundLayout;
    public final android.widget.TextView tvNotice;
    public final android.support.v7.widget.RecyclerView recyclerViewGifts;
    public final android.widget.TextView tvRank;
    public final android.widget.TextView tvRankName;
    public final com.peldevia.gamebox.sight.AutoFoldTextView foldTextNotice;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvPrice;
    /**
     * Each of these three fields holds the binding of one include of the same layout, and the
     * constructor registers each as contained by this binding.
     */
    public final com.peldevia.gamebox.binding.ActivityInfoBaseBinding includedItemA;
    public final com.peldevia.gamebox.binding.ActivityInfoBaseBinding includedItemB;
    public final com.peldevia.gamebox.binding.ActivityInfoBaseBinding includedItemC;
    public final android.widget.TextView tvTotal;
    public final android.widget.TextView tvSubtotal;
    public final com.peldevia.gamebox.sight.AutoFoldTextView foldTextTail;
    public final com.peldevia.gamebox.sight.GiftReceiveProgressView progressGift;
    public final android.widget.LinearLayout layoutLeft;
    public final android.widget.LinearLayout layoutRight;
    /**
     * The constructor never assigns this, so it stays null until a subclass sets it.
     */
    protected com.peldevia.gamebox.module.common.detail.info.GameInfoViewModel viewModel;

    /**
     * Many parameters share the TextView or AutoFoldTextView type. Swapping two of them in a
     * subclass call still compiles, but it wires the wrong view to a field.
     */
    protected RoomInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvFollowCount
        , android.widget.TextView tvFansCount
        , android.widget.TextView tvGiftCount
        , android.widget.TextView tvCoinCount
        , com.peldevia.gamebox.sight.AutoFoldTextView foldTextView
        , com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout roundLayout
        , android.widget.TextView tvNotice
        , android.support.v7.widget.RecyclerView recyclerViewGifts
        , android.widget.TextView tvRank
        , android.widget.TextView tvRankName
        , com.peldevia.gamebox.sight.AutoFoldTextView foldTextNotice
        , android.widget.TextView tvTime
        , android.widget.TextView tvDesc
        , android.widget.TextView tvPrice
        , com.peldevia.gamebox.binding.ActivityInfoBaseBinding includedItemA
        , com.peldevia.gamebox.binding.ActivityInfoBaseBinding includedItemB
        , com.peldevia.gamebox.binding.ActivityInfoBaseBinding includedItemC
        , android.widget.TextView tvTotal
        , android.widget.TextView tvSubtotal
        , com.peldevia.gamebox.sight.AutoFoldTextView foldTextTail
        , com.peldevia.gamebox.sight.GiftReceiveProgressView progressGift
        , android.widget.LinearLayout layoutLeft
        , android.widget.LinearLayout layoutRight
    ) {
        // The base constructor must run first, and it receives the root view and the number of
        // observable local fields this binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.tvFollowCount = tvFollowCount;
        this.tvFansCount = tvFansCount;
        this.tvGiftCount = tvGiftCount;
        this.tvCoinCount = tvCoinCount;
        this.foldTextView = foldTextView;
        this.roundLayout = roundLayout;
        this.tvNotice = tvNotice;
        this.recyclerViewGifts = recyclerViewGifts;
        this.tvRank = tvRank;
        this.tvRankName = tvRankName;
        this.foldTextNotice = foldTextNotice;
        this.tvTime = tvTime;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
        this.includedItemA = includedItemA;
        // setContainedBinding makes this binding the container of the nested one, so rebind
        // requests from the nested binding are routed through this binding. Each call follows its
        // assignment so that it gets the stored field.
        setContainedBinding(this.includedItemA);
        this.includedItemB = includedItemB;
        setContainedBinding(this.includedItemB);
        this.includedItemC = includedItemC;
        // The third nested binding is linked the same way. An added included item needs the same
        // call, or its rebind requests would not go through this binding.
        setContainedBinding(this.includedItemC);
        this.tvTotal = tvTotal;
        this.tvSubtotal = tvSubtotal;
        this.foldTextTail = foldTextTail;
        this.progressGift = progressGift;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
    }
}
