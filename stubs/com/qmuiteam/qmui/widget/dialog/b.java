// Stand-in for QMUI's QMUIDialog (QMUI is not served), with its builders: a_2 asks for a line of
// text, b_2 shows a message.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class b extends Dialog {
    public b(Context context, int style) {
        super(context, style);
    }

    public static class a_2 extends QMUIDialogBuilder<a_2> {
        private final EditText editText;

        public a_2(Context context) {
            super(context);
            editText = new EditText(context);
            editText.setSingleLine();
        }

        /** The text the field starts with. */
        public a_2 a(CharSequence text) {
            editText.setText(text);
            return this;
        }

        /** The hint shown while the field is empty. */
        public a_2 a(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditText c() {
            return editText;
        }

        @Override
        protected View content() {
            return editText;
        }
    }

    public static class b_2 extends QMUIDialogBuilder<b_2> {
        private CharSequence message;

        public b_2(Context context) {
            super(context);
        }

        public b_2 a(CharSequence message) {
            this.message = message;
            return this;
        }

        @Override
        protected View content() {
            TextView text = new TextView(context);
            text.setText(message);
            return text;
        }
    }
}
