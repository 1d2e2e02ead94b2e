/*
 * Integer bit flags observed by data binding; setLoading clears the error bit and setError clears
 * the loading bit before setting their own.
 */
package com.peldevia.common.base.arch;

import android.databinding.ObservableInt;
import android.util.Log;

/*** 状态位: 2 加载中, 4 出错, 8 只显示加载 */
public class ObservablePageStates extends ObservableInt {
    public ObservablePageStates(int i) { super(i); }
    public void setLoading(boolean loading) {
        int flag = get();
        /*** 清空出错状态*/
        if (4 == (flag & 4)) {
            // Example: setLoading(true) on 4 (error) clears it to 0, then sets bit 2, giving 2.
            flag = flag & (~4);
        }
        if (loading)
            flag = flag | 2;
        else
            flag = flag & (~2);
        set(flag);
    }
    public void setError(boolean error) {
        int flag = get();
        if (2 == (flag & 2)) {
            flag = flag & (~2);
        }
        // With flags 10 (loading plus only-loading), setError(true) clears bit 2 to give 8 and
        // stops here, so the error bit is never set.
        if (isOnlyLoading()) {
            set(flag);
            Log.d("StatesViewControl", "isOnlyLoading block showError");
            return;
        }
        if (error)
            flag = flag | 4;
        else
            flag = flag & (~4);
        set(flag);
    }
    @Override public void set(int newValue) { super.set(newValue); }
    public void setOnlyLoading(boolean v) {
        int flag = get();
        if (v)
            flag = flag | 8;
        else
            flag = flag & (~8);
        set(flag);
    }
    public boolean isOnlyLoading() {
        int flag = get();
        return 8 == (flag & 8);
    }
}
