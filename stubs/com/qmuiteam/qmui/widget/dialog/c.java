// Stand-in for QMUI's QMUIDialogAction (QMUI is not served): holds only the action listener type.
package com.qmuiteam.qmui.widget.dialog;

public class c {
    /** Called with the dialog and the action's index when an action is tapped. */
    public interface a_2 {
        void a(b dialog, int index);
    }
}
