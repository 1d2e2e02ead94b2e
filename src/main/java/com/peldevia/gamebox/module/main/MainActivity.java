/*
 * Hosts the five-tab main screen and carries out commands sent to it through intent extras. The
 * static starters put an action code under ACTION_KEY. onCreate (first creation only) and
 * onNewIntent pass the extras to dispatchAction, which finishes, installs an update, opens the
 * splash or follows an ad. prepareArguments registers this activity as the view model's vest
 * callback and builds the tabs. onVestReady then shows a game dialog or a subject sheet, and a
 * counter in preferences allows this at most twice. Back must be pressed twice within three
 * seconds to leave.
 */
package com.peldevia.gamebox.module.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.TabHost;

import com.baidu.mobstat.StatService;
import com.random.splash.SplashActivity;
import com.peldevia.common.base.arch.DataBindingActivity;
import com.peldevia.common.text.IntentUtils;
import com.peldevia.common.text.Logger;
import com.peldevia.common.text.AppContext;
import com.peldevia.common.text.ContextUtils;
import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.text.StringUtils;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.FragmentMainBinding;
import com.peldevia.gamebox.data.model.Ad;
import com.peldevia.gamebox.data.model.Vest;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.common.webview.WebViewFragment;
import com.peldevia.gamebox.module.main.bindpackage.BindPackageDialog;
import com.peldevia.gamebox.module.main.subject.SubjectSheetFragment;
import com.peldevia.gamebox.utils.AppUtils;
import com.peldevia.module.base.ui.ActivityLauncher;
import com.peldevia.module.base.ui.ToastUtils;

public class MainActivity extends
		DataBindingActivity<FragmentMainBinding, MainViewModel> implements
		MainViewModel.VestCallback {
	private static final String ACTION_KEY = "key_action";
	private static final int ACTION_FINISH = 1;
	private static final int ACTION_INSTALL_UPDATE = 2;
	private static final int ACTION_JUMP_SPLASH = 3;
	private static final int ACTION_AD_TYPE = 4;
	private static final String UPDATE_APK_PATH = "key_update_apk_path";
	private static final String AD_JUMP_AD = "key_ad_jump_ad";
	private static final String VEST_KEY = "vest";

	/**
	 * CLEAR_TOP removes any activities above an existing MainActivity, and the finish action then
	 * closes MainActivity itself.
	 */
	public static void startFinish(Object o) {
		ActivityLauncher.of(o).withExtras(ACTION_KEY, ACTION_FINISH)
				.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start(MainActivity.class);
	}

	/**
	 * CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity, so the install request
	 * normally arrives through onNewIntent rather than onCreate.
	 */
	public static void startUpdateInstall(Object o, String apkPath) {
		ActivityLauncher.of(o).withExtras(ACTION_KEY, ACTION_INSTALL_UPDATE)
				.withExtras(UPDATE_APK_PATH, apkPath).withFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP |
								Intent.FLAG_ACTIVITY_SINGLE_TOP
				)
				.start(MainActivity.class);
	}

	/**
	 * NEW_TASK with CLEAR_TASK clears the current task and starts a fresh MainActivity, so the ad
	 * is handled in onCreate.
	 */
	public static void startAdJump(Object o,Ad ad){
		ActivityLauncher.of(o).withExtras(ACTION_KEY,ACTION_AD_TYPE)
				.withExtras(AD_JUMP_AD,ad).withFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK
						|Intent.FLAG_ACTIVITY_CLEAR_TASK
		).start(MainActivity.class);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches only on first creation. After a configuration change or a state restore,
        // savedInstanceState is non-null, so the same action is not replayed.
        if (savedInstanceState == null)
            dispatchAction(getIntent() == null ? null : getIntent().getExtras());
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An instance reused by a SINGLE_TOP launch receives the new extras here.
		dispatchAction(intent == null ? null : intent.getExtras());
	}

	private void dispatchAction(Bundle extras) {
		if (Logger.isEnabled())
			Logger.debug(tag, "dispatcherAction() called with: extras = [" + extras + "]");
		// A null bundle is skipped. A bundle without ACTION_KEY reads as 0, which falls to default
		// and does nothing.
		if (extras != null)
			switch (extras.getInt(ACTION_KEY)) {
			case ACTION_FINISH:
				finishActivity();
				break;
			case ACTION_INSTALL_UPDATE:
                installUpdate(extras);
                break;
			case ACTION_JUMP_SPLASH:
                openSplash(extras);
                break;
			case ACTION_AD_TYPE:
				handleAdJump(extras);
				break;

            default:break;
		}
	}

	private void handleAdJump(Bundle extras) {
		// Expects the ad extra to be present. skipType "GameDetails" opens the game detail for
		// getGameId, "OutChain" opens getUrl in the web view, and any other value is ignored.
		Ad ad = extras.getParcelable(AD_JUMP_AD);
		String skipType = ad.getSkipType();
		if ("GameDetails".equals(skipType))
			GameDetailFragment.open(this, ad.getGameId());
		else if ("OutChain".equals(skipType))
			WebViewFragment.openUrl(this, ad.getUrl());
	}

	private void openSplash(final Bundle extras) {
        SplashActivity.start(this);
	}

    private void installUpdate(Bundle extras) {
		// An empty or missing path skips the install, but finishCanceled is still called in both
		// cases.
		String apkPath = extras.getString(UPDATE_APK_PATH);
		if (!StringUtils.isEmpty(apkPath))
			AppUtils.installApk(this, apkPath);
		IntentUtils.finishCanceled(this);
	}

	private void finishActivity() {
		finish();
	}

	/**
	 * Holds the vest display counter. It is assigned from outside through
	 * MainActivityPrefs.setPreferences and must be set before onVestReady first runs.
	 */
	protected SharedPreferences preferences;

	@Override
	public void prepareArguments(Bundle savedInstanceState) {
		// Registers this activity as the receiver of MainViewModel's vest result. Without it, the
		// loadVest observer skips the callback.
		viewModel.setVestListener(this);
		initViewModel();
	}

	private MainTabAdapter tabAdapter;

	private void initViewModel() {
		tabAdapter = new MainTabAdapter(
				binding.tabHost,
				getSupportFragmentManager(),
				this);
		tabAdapter.setupTabs();
		tabAdapter.setOnTabChangeListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				// Every tab switch is reported to StatService, with the tab id as the event label.
				StatService.onEvent(AppContext.context, "TabChange", tabId);
				// setStatusBarColor exists only from API 21 (Lollipop), so older devices keep
				// their default status bar.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// tabId is compared with the text of R.string.ca, which is also the label of
					// the last tabConfig row. That tab gets the fixed ARGB colour 0xff1cc47f, and
					// every other tab gets R.color.fl.
					if (tabId.equals(DisplayUtils.getString(R.string.ca))) {
						getWindow().setStatusBarColor(0xff1cc47f);
						com.qmuiteam.qmui.d.j.c(MainActivity.this);
					} else {
						getWindow().setStatusBarColor(DisplayUtils.getColor(R.color.fl));
						com.qmuiteam.qmui.d.j.b(MainActivity.this);
					}
				}
			}

		});

	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onVestReady(Vest vest) {
		// the recommendation is shown at most twice
		int times = preferences.getInt(VEST_KEY,0);
		boolean shown = false;
		// Worked example: a stored count of 0 allows a display and stores 1, and a count of 1
		// allows a display and stores 2. Once the count is 2, every later vest returns here
		// without showing anything.
		if (times >= 2)
			return;
		// A Game vest is shown only when its game is present and not already installed.
		if ("Game".equals(vest.getType())){
			if(vest.getGame() != null && !AppUtils.isInstalled(vest.getGame().getPackageName())){
				BindPackageDialog.newInstance(vest.getGame()).show(getSupportFragmentManager(),"Game");
				shown = true;
			}
		}
		else if ("Subject".equals(vest.getType())) {
			// A Subject vest needs a subject with a non-null game list and a non-empty name.
			if(vest.getSubject() != null
					&& vest.getSubject().getGames() != null
					&& !StringUtils.isEmpty(vest.getSubject().getName())) {
				SubjectSheetFragment.newInstance(vest).show(getSupportFragmentManager(),"Subject");
				shown = true;
			}
		}
		// The counter and the stats event advance only when a dialog was actually shown, so a
		// skipped vest does not use up one of the two displays.
		if (shown){
			StatService.onEvent(AppContext.context,"Vest",vest.getType());
			preferences.edit().putInt(VEST_KEY,times + 1).apply();
		}
	}

	/**
	 * Time of the previous back press. It is 0 until the first press, so the first press always
	 * shows the hint.
	 */
	private long lastBackPressTime;

	private long currentBackPressTime;

	@Override
	public void onBackPressed() {
		currentBackPressTime = System.currentTimeMillis();
		// Example: presses at 10,000 ms and 12,500 ms differ by 2,500, which is under 3,000, so
		// the activity finishes. A gap of 3,000 ms or more only shows the toast again.
		boolean flag = currentBackPressTime - lastBackPressTime < 3000;
		if (flag) {
			IntentUtils.finishOk(this);
		} else
			ToastUtils.show(
					"再按一次退出" + DisplayUtils.getString(R.string.a4)
			);
		// Updated after every press, so each toast restarts the three-second window.
		lastBackPressTime = currentBackPressTime;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public boolean isSecure() {
		return false;
	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.a3;
	}

	@Override
	public int getVariableId() {
		return 107;
	}

}
