// Stand-in for QMUI's QMUIBottomSheet (QMUI is not served): a dialog at the bottom of the screen.
// Its grid builder a_3 lays items out in two lines; a tap on an item calls the a_4 listener with
// the item view, whose tag is the item's tag.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class a_2 extends Dialog {
    public a_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class a_3 {
        public interface a_4 {
            void a(a_2 dialog, View itemView);
        }

        private final Context context;
        private final LinearLayout[] lines = new LinearLayout[2];
        private a_4 listener;

        public a_3(Context context) {
            this.context = context;
            for (int i = 0; i < lines.length; i++) lines[i] = new LinearLayout(context);
        }

        /** Adds an item to line 0 or line 1. */
        public a_3 a(int imageRes, CharSequence text, Object tag, int line) {
            TextView item = new TextView(context);
            item.setText(text);
            item.setTag(tag);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            item.setPadding(0, pad, 0, pad);
            lines[line].addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return this;
        }

        public a_3 a(a_4 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a() {
            final a_2 dialog = new a_2(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xffffffff);
            for (LinearLayout line : lines) {
                for (int i = 0; i < line.getChildCount(); i++) {
                    line.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) listener.a(dialog, v);
                        }
                    });
                }
                if (line.getChildCount() > 0) root.addView(line);
            }
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            // The sheet appears and goes without the slide-up animation that QMUI's bottom sheet
            // runs.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }
}
