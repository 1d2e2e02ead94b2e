// Stand-in for QMUI's QMUIRoundFrameLayout (QMUI is not served): a FrameLayout on a rounded
// QMUIRoundButtonDrawable background.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class QMUIRoundFrameLayout extends FrameLayout {
    public QMUIRoundFrameLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(QMUIRoundButtonDrawable.fromAttributeSet(context, attrs));
    }
}
