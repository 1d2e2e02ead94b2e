/*
 * Activity that hosts one fragment in the container view of its base layout. On first creation it
 * asks the subclass for the fragment, gives it the intent extras as arguments unless it already
 * has some, and adds it. After recreation it looks up the fragment the manager restored instead,
 * so getCurrentFragment returns the live instance.
 */
package com.peldevia.common.base.arch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lannetix.binding.ResourceIds;
import com.peldevia.common.base.BaseActivity;

/*** activity 基类：用来装 fragment */
public abstract class FragmentContainerActivity extends BaseActivity {

    private Fragment fragment;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null saved state means first creation; otherwise the fragment manager has already
        // re-added the fragment.
        if(savedInstanceState == null) {
            // createFragment() must not return null here, because isAdded() is called on the
            // result.
            Fragment fragment = initFragment();
            if (!fragment.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(ResourceIds.ViewIds.container, fragment);
                transaction.commit();
            }
        } else {
            fragment = getSupportFragmentManager().findFragmentById(ResourceIds.ViewIds.container);
        }
    }

    private Fragment initFragment() {
        fragment = createFragment();
        if(fragment != null) {
            Bundle bundle = fragment.getArguments();
            // Arguments the subclass set itself are kept; intent extras may be null, leaving the
            // arguments null.
            if(getIntent() != null && bundle == null) {
                fragment.setArguments(getIntent().getExtras());
            }
        }
        return fragment;
    }

    @Override public int getLayoutId(Bundle savedInstanceState) {
        return ResourceIds.LayoutIds.activity_base;
    }

    @Override protected Fragment getCurrentFragment() {
        return fragment;
    }

    public abstract Fragment createFragment();

    @Override public void prepareArguments(Bundle args) {
    }
}
