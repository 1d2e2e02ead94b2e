/*
 * Binds a section header row: a round button, an alpha text view and a status text, plus a
 * SectionHeader item and a click listener. The constructor passes the binding component, root and
 * local field count to ViewDataBinding, then stores the three views in final fields.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.peldevia.gamebox.module.common.download.list.SectionHeader;

public abstract class GameStatusBinding extends ViewDataBinding {
    
    public final QMUIRoundButton mButton;
    public final QMUIAlphaTextView mAlphaTextView;
    public final TextView mStatusText;
    /**
     * The item and listener are protected and not final, so subclasses can change them after
     * construction.
     */
    protected SectionHeader mItemHandle;
    protected  View.OnClickListener mClickListener;

    protected GameStatusBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
      
        , QMUIRoundButton mButton
        , QMUIAlphaTextView mAlphaTextView
        , TextView mStatusText
        
    ) {
        super(bindingComponent, root, localFieldCount);
        
        
        this.mButton = mButton;
        this.mAlphaTextView = mAlphaTextView;
        this.mStatusText = mStatusText;
    }

}
