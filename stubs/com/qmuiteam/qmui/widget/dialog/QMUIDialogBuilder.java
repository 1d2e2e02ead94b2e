// Stand-in for QMUI's dialog builder base (QMUI is not served): a title, a content part that the
// builder makes, and a row of actions. a(style) makes the dialog, f() makes and shows it.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {
    protected final Context context;
    private CharSequence title;
    private boolean cancelable = true;
    private final List<Object[]> actions = new ArrayList<>();

    protected QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    protected abstract View content();

    @SuppressWarnings("unchecked")
    public T b(CharSequence title) {
        this.title = title;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T a(boolean cancelable) {
        this.cancelable = cancelable;
        return (T) this;
    }

    /** Adds an action; prop 0 is positive, 1 neutral, 2 negative. The icon is not drawn. */
    @SuppressWarnings("unchecked")
    public T a(int iconRes, CharSequence text, int prop, c.a_2 listener) {
        actions.add(new Object[]{text, prop, listener});
        return (T) this;
    }

    public b a(int style) {
        final b dialog = new b(context, style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(0, 0, 0, pad / 2);
            root.addView(titleView);
        }
        root.addView(content());
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.END);
        for (int i = 0; i < actions.size(); i++) {
            final int index = i;
            final Object[] action = actions.get(i);
            TextView button = new TextView(context);
            button.setText((CharSequence) action[0]);
            button.setPadding(pad, pad / 2, 0, pad / 2);
            if ((Integer) action[1] == 2) button.setTextColor(0xff999999);
            else if ((Integer) action[1] == 0) button.setTypeface(Typeface.DEFAULT_BOLD);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action[2] != null) ((c.a_2) action[2]).a(dialog, index);
                }
            });
            row.addView(button);
        }
        root.addView(row);
        dialog.setContentView(root);
        return dialog;
    }

    public b f() {
        // Style 0 gives the platform's default dialog theme, whereas QMUI's builder shows the
        // dialog in its own dialog style.
        b dialog = a(0);
        dialog.show();
        return dialog;
    }
}
