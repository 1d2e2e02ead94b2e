/*
 * Checks under Robolectric that DataBindingUtil picks the right generated binding for layouts from
 * the app, from its modules and from a layout known only by its root tag. It also checks that
 * setting a variable and running pending bindings puts the expected text on screen. Each layout is
 * inflated without a parent, so findText can tell the root from a child and fail only at the root.
 * findText's result is often ignored: its throw is the check.
 */
package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevia.gamebox.BR;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.ActivitySplashBindingImpl;
import com.peldevia.gamebox.binding.FragmentSettingBindingImpl;
import com.peldevia.gamebox.module.privacy.SettingsViewModel;
import com.lannetix.binding.MiscConstants;
import com.lannetix.binding.ResourceIds;
import com.lannetix.ui.binding.ButtonTextBindingImpl;
import com.peldevia.common.states.ErrorViewModel;
import com.peldevia.module.base.c.EmptyListBindingImpl;
import com.random.splash.ItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataBindingUtil binds the app's layouts through the app's merged DataBinderMapper. */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    /**
     * Built from the Robolectric application, so inflated layouts resolve the app's resources.
     */
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void splashLayoutBindsItsItem() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false);
        assertTrue(binding instanceof ActivitySplashBindingImpl);

        ItemViewModel item = new ItemViewModel();
        item.subtitle.set("跳过");
        // setVariable returns true only when the binding declares this variable, so a wrong BR id
        // fails here.
        assertTrue(binding.setVariable(BR.viewModel, item));
        // Applies the set values now instead of on the next frame, so the text exists before the
        // search.
        binding.executePendingBindings();

        TextView skip = findText(binding.getRoot(), "跳过");
        assertEquals(View.VISIBLE, skip.getVisibility());
    }

    @Test
    public void aliasIdIsBoundByItsRootTag() {
        // c3 is registered in no mapper; its root carries "layout/fragment_setting_0".
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.c3, null, false);
        assertTrue(binding instanceof FragmentSettingBindingImpl);

        SettingsViewModel viewModel = new SettingsViewModel();
        viewModel.cacheSize.set("1.5MB");
        binding.setVariable(BR.viewModel, viewModel);
        binding.executePendingBindings();

        // Only the throw matters here: if no view shows the value, findText fails the test.
        findText(binding.getRoot(), "1.5MB");
    }

    @Test
    public void stateAndModuleLayoutsBindThroughTheirMappers() {
        ViewDataBinding error = DataBindingUtil.inflate(inflater, ResourceIds.LayoutIds.common_error_view, null, false);
        assertTrue(error instanceof ButtonTextBindingImpl);
        assertTrue(error.setVariable(MiscConstants.MAGIC_VALUE, new ErrorViewModel()));
        error.executePendingBindings();
        findText(error.getRoot(), "请求好像失败了");

        ViewDataBinding empty = DataBindingUtil.inflate(inflater, R.layout.base_list_empty, null, false);
        assertTrue(empty instanceof EmptyListBindingImpl);
        empty.executePendingBindings();
        // Checks that the generated field is wired to the layout's view with that id.
        assertEquals(R.id.tv_empty_title, ((EmptyListBindingImpl) empty).title.getId());
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the CharSequence the TextView holds, whatever its concrete type.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only the root, which was inflated without a parent, throws. A child returns null so that
        // the search goes on with its siblings.
        if (view.getParent() == null) {
            throw new AssertionError("no view shows " + text);
        }
        return null;
    }
}
