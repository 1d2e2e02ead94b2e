/*
 * Hosts a single fragment whose class name comes from the launching intent, applying a theme
 * resource from the intent first when one is passed.
 */
package com.peldevia.gamebox.module.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peldevia.common.base.arch.FragmentContainerActivity;

public class FragmentContainActivity extends FragmentContainerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so it is already in effect when the base class
		// builds its views.
		if (getIntent() != null && getIntent().hasExtra("IT_THEME")) {
			setTheme(getIntent().getIntExtra("IT_THEME", 0));
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public Fragment createFragment() {
		return Fragment.instantiate(this, getFragmentName());
	}

	public String getFragmentName() {
		return getIntent() != null ? getIntent().getStringExtra("INTENT_FRAGMENT_NAME") : null;
	}
}
