// Stand-in for QMUI's QMUIRoundLinearLayout (QMUI is not served): a LinearLayout on a rounded
// QMUIRoundButtonDrawable background.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QMUIRoundLinearLayout extends LinearLayout {
    public QMUIRoundLinearLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(QMUIRoundButtonDrawable.fromAttributeSet(context, attrs));
    }
}
