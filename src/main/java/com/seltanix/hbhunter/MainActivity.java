/*
 * Runs the main screen: a bottom bar of tabs, each backed by a fragment that is created on first
 * use and afterwards only hidden or shown, so a tab switch never rebuilds an added fragment.
 * onCreate starts MTA statistics, runs ratioTask on a new thread, adds the home tab and starts
 * ShareRunnable with a QR-code path. onResume refreshes at most once per 15 seconds, keeping the
 * last refresh time in AppConfig.lastSyncTime: it runs balanceTask, fetches the server time while
 * AppConfig.serverTime is empty and sends message 1 to uiHandler. Back asks before exiting, and a
 * static field exposes the live activity.
 */
package com.seltanix.hbhunter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrovex.OnAddPointsListener;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;

import java.util.Random;

import xm.w.ts.os.df.DiyOfferWallManager;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.BitmapSaver;

/**
 * Bottom-tab host. When AppConfig.isMarketVersion is true, the hide layout is used and the want-know
 * views are never bound, so every use of them is guarded by that flag.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,
		OnAddPointsListener {
	/**
	 * Set at the end of onCreate and cleared in onDestroy only while it still points to this
	 * object, so a newer instance that has already replaced it keeps its entry; getMainActivity
	 * returns null until the first onCreate finishes.
	 */
	private static MainActivity instance;
	Context context;
	private String pendingText = "";

	private RelativeLayout knowTab;
	private RelativeLayout exchangeTab;
	private RelativeLayout meTab;

	private ImageView knowIcon;
	private ImageView exchangeIcon;
	private ImageView meIcon;

	private TextView knowLabel;
	private TextView exchangeLabel;
	private TextView meLabel;

	private RelativeLayout wantKnowTab;
	private ImageView wantKnowIcon;
	private TextView wantKnowLabel;

	private Fragment knowFragment;
	private Fragment wantKnowFragment;
	private Fragment exchangeFragment;
	private Fragment meFragment;

	/**
	 * The fragment visible in content_layout. showDefaultTab sets it in onCreate, and
	 * switchFragment hides it on every tab change, so it must be set before the first click.
	 */
	private Fragment currentFragment;

	double offset = 0;

	/**
	 * Each of these runnables is built once per activity; every start wraps the same object in a
	 * new Thread.
	 */
	final Runnable serverTimeTask = new ServerTimeRunnable(this);

	final Runnable balanceTask = new BalanceRunnable(this);

	final Runnable ratioTask = new RatioRunnable(this);

	Handler uiHandler = new MainHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs are rebuilt below, so fragments saved by an earlier instance are not restored.
		super.onCreate(null);
		Log.v("TEST", "MainActivity oncreate...");

		if (AppConfig.isMarketVersion) {
			setContentView(R.layout.activity_main_hide);
		} else {
			setContentView(R.layout.activity_main);
		}

		Log.v("Tolvin", "MainActivity get servertime...");
		MyApplication.getInstance().addActivity(this);
		context = this;

		initStatistics();

		new Thread(ratioTask).start();

		initViews();
		showDefaultTab();

		showQrCode(AppConfig.shareUrl);

		instance = this;
	}

	/**
	 * The views found here are used later without null checks, so these ids must exist in
	 * whichever layout onCreate chose.
	 */
	private void initViews() {
		knowTab = (RelativeLayout) findViewById(R.id.rl_know);
		exchangeTab = (RelativeLayout) findViewById(R.id.rl_exchange);
		meTab = (RelativeLayout) findViewById(R.id.rl_me);
		knowTab.setOnClickListener(this);
		meTab.setOnClickListener(this);
		exchangeTab.setOnClickListener(this);

		knowIcon = (ImageView) findViewById(R.id.iv_know);
		exchangeIcon = (ImageView) findViewById(R.id.iv_exchange);
		meIcon = (ImageView) findViewById(R.id.iv_me);

		knowLabel = (TextView) findViewById(R.id.tv_know);
		exchangeLabel = (TextView) findViewById(R.id.tv_exchange);
		meLabel = (TextView) findViewById(R.id.tv_me);

		if (!AppConfig.isMarketVersion) {

			wantKnowTab = (RelativeLayout) findViewById(R.id.rl_want_know);

			wantKnowTab.setOnClickListener(this);

			wantKnowIcon = (ImageView) findViewById(R.id.iv_i_want_know);

			wantKnowLabel = (TextView) findViewById(R.id.tv_i_want_know);
		}
	}

	private void showDefaultTab() {
		// On a fresh instance knowFragment is null, because onCreate passes null to super and no
		// fragments come back; the isAdded check keeps a second call from adding it twice.
		if (knowFragment == null) {
			knowFragment = new HomeTabFragment();
		}

		if (!knowFragment.isAdded()) {
			// Uses add rather than switchFragment because nothing is shown yet and currentFragment
			// is still null.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_layout, knowFragment).commit();
			currentFragment = knowFragment;
			knowIcon.setImageResource(R.drawable.btn_know_pre);

			knowLabel.setTextColor(getResources().getColor(
					R.color.bottomtab_press));

			if (!AppConfig.isMarketVersion) {

				wantKnowIcon.setImageResource(R.drawable.btn_wantknow_nor);

				wantKnowLabel.setTextColor(getResources().getColor(
						R.color.bottomtab_normal));
			}

			meIcon.setImageResource(R.drawable.btn_my_nor);

			meLabel.setTextColor(getResources().getColor(
					R.color.bottomtab_normal));
		}
	}

	@Override
	public void onClick(View v) {
		// rl_want_know gets this listener only when the market flag is off, so that case is
		// reached only in the full layout.
		switch (v.getId()) {
		case R.id.rl_know:
			showKnowTab();
			break;

		case R.id.rl_want_know:
			showWantKnowTab();
			break;

		case R.id.rl_exchange:
			showExchangeTab();
			break;

		case R.id.rl_me:
			showMeTab();
			break;

		default:
			break;
		}
	}

	/**
	 * Each show method follows the same pattern: create its fragment on first use, switch to it,
	 * then paint its own icon and label as pressed and every other tab as normal. A new tab has to
	 * be added to all four.
	 */
	private void showKnowTab() {
		if (knowFragment == null) {
			knowFragment = new HomeTabFragment();
		}

		switchFragment(getSupportFragmentManager().beginTransaction(),
				knowFragment);

		knowIcon.setImageResource(R.drawable.btn_know_pre);

		knowLabel.setTextColor(getResources()
				.getColor(R.color.bottomtab_press));

		if (!AppConfig.isMarketVersion) {

			wantKnowIcon.setImageResource(R.drawable.btn_wantknow_nor);

			wantKnowLabel.setTextColor(getResources().getColor(
					R.color.bottomtab_normal));
		}

		exchangeIcon.setImageResource(R.drawable.btn_exchange_nor);

		exchangeLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));

		meIcon.setImageResource(R.drawable.btn_my_nor);

		meLabel.setTextColor(getResources()
				.getColor(R.color.bottomtab_normal));
	}

	private void showWantKnowTab() {
		if (wantKnowFragment == null) {
			wantKnowFragment = new EarnTaskFragment();
		}

		switchFragment(getSupportFragmentManager().beginTransaction(),
				wantKnowFragment);

		knowIcon.setImageResource(R.drawable.btn_know_nor);

		knowLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));

		// No market-flag guard here, because this method is reached only from the rl_want_know
		// click.
		wantKnowIcon.setImageResource(R.drawable.btn_wantknow_pre);

		wantKnowLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_press));

		exchangeIcon.setImageResource(R.drawable.btn_exchange_nor);

		exchangeLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));

		meIcon.setImageResource(R.drawable.btn_my_nor);

		meLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));
	}

	private void showExchangeTab() {
		if (exchangeFragment == null) {
			exchangeFragment = new EarnFragment();
		}

		switchFragment(getSupportFragmentManager().beginTransaction(),
				exchangeFragment);

		knowIcon.setImageResource(R.drawable.btn_know_nor);

		knowLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));

		exchangeIcon.setImageResource(R.drawable.btn_exchange_pre);

		exchangeLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_press));

		if (!AppConfig.isMarketVersion) {

			wantKnowIcon.setImageResource(R.drawable.btn_wantknow_nor);

			wantKnowLabel.setTextColor(getResources().getColor(
					R.color.bottomtab_normal));
		}

		meIcon.setImageResource(R.drawable.btn_my_nor);

		meLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));
	}

	private void showMeTab() {
		if (meFragment == null) {
			meFragment = new ProfileFragment();
		}

		switchFragment(getSupportFragmentManager().beginTransaction(),
				meFragment);

		knowIcon.setImageResource(R.drawable.btn_know_nor);

		knowLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));

		if (!AppConfig.isMarketVersion) {

			wantKnowIcon.setImageResource(R.drawable.btn_wantknow_nor);

			wantKnowLabel.setTextColor(getResources().getColor(
					R.color.bottomtab_normal));
		}

		exchangeIcon.setImageResource(R.drawable.btn_exchange_nor);

		exchangeLabel.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));

		meIcon.setImageResource(R.drawable.btn_my_pre);

		meLabel.setTextColor(getResources()
				.getColor(R.color.bottomtab_press));
	}

	/**
	 * Does nothing when the target is already current, e.g. tapping the home tab while it is
	 * showing commits no transaction. Otherwise it hides the current fragment and adds the target
	 * on its first visit or shows it again later, so the target keeps its view and state.
	 */
	private void switchFragment(FragmentTransaction ft, Fragment targetFragment) {
		if (currentFragment != targetFragment) {
			if (!targetFragment.isAdded()) {
				ft.hide(currentFragment).add(R.id.content_layout,
						targetFragment).commit();
			} else {
				ft.hide(currentFragment).show(targetFragment).commit();
			}
			currentFragment = targetFragment;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the exit confirmation and is consumed there.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		Dialog dialog = new AlertDialog.Builder(context, 3)
				.setTitle("提示")
				.setMessage("您确定要退出大大红包吗")
				.setPositiveButton("确定", new MainDialogClickListener(this))
				.setNegativeButton("取消", new NoopDialogClickListener(this))
				.create();
		dialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		// Pairs with addActivity in onCreate so MyApplication stops tracking this activity.
		MyApplication.getInstance().finishActivity(this);
	}

	final void exitApp() {
		// The offer-wall manager is told of the exit before MyApplication.AppExit runs.
		DiyOfferWallManager.getInstance(MainActivity.this).onAppExit();
		MyApplication.getInstance().AppExit();
	}

	protected void onResume() {
		super.onResume();
		long now = System.currentTimeMillis();
		long lastSyncTime = 0;
		// A stored time of 0 means no refresh has been recorded. Otherwise the absolute gap is
		// compared with 15000 ms: last sync at 10000 and now at 20000 gives 10000, so no refresh;
		// now at 30000 gives 20000, so it refreshes. Math.abs also counts a clock set backwards as
		// elapsed time, and because the time lives in AppConfig, a refresh by another instance
		// holds this one back too.
		if (0 == AppConfig.lastSyncTime) {
			refreshData();
			AppConfig.lastSyncTime = now;
		} else {
			lastSyncTime = Math.abs(now - AppConfig.lastSyncTime);
			if (lastSyncTime > 15 * 1000) {
				refreshData();
				AppConfig.lastSyncTime = now;
			}
		}
	}

	private void refreshData() {
		new Thread(balanceTask).start();
		Log.v("Tolvin", "MainActivity onresume...");

		checkAndRefresh();
	}

	private void checkAndRefresh() {
		// The server time is fetched only while AppConfig.serverTime is the empty string. Message
		// 1 is sent right away without waiting for serverTimeTask, so its handling can come before
		// the time arrives.
		if ("".equals(AppConfig.serverTime)) {
			fetchConfig();
		}
		uiHandler.sendEmptyMessage(1);
	}

	private void fetchConfig() {
		new Thread(serverTimeTask).start();
	}

	public static MainActivity getMainActivity() {
		return instance;
	}

	@Override
	public void addPointsSucceeded(String ordernumber, String points, int amount) {
	}

	@Override
	public void addPointsFailed(String msg) {
	}

	private void initStatistics() {
		String mCid = "YOUR_MTA_APP_KEY"; // MTA申请的appkey
		// A failed start is only logged, and onCreate goes on without statistics.
		try {
			StatService.startStatService(this, mCid, "2.0.3");

		} catch (MtaSDkException e) {
			Log.v("Tolvin", "初始化MTA统计失败");// 初始化MTA错误
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (!isLand) {
			int orientation = getResources().getConfiguration().orientation;
		}
	}

	private void showQrCode(final String url) {
		// Passes the qrcode drawable and the name qrcode.png to BitmapSaver.saveImage. It then
		// starts ShareRunnable on a new thread with the share URL, a path under external storage
		// built from AppConfig.qrCodeFileName, and a random point count: nextInt(251) gives 0 to
		// 250, so the count runs from 50 to 300 inclusive.
		new BitmapSaver().saveImage(context, R.drawable.qrcode, "qrcode.png");
		final String fileName = Environment.getExternalStorageDirectory()
				+ "/hbhunter/" + AppConfig.qrCodeFileName;
		final int qrCodePoints = new Random().nextInt(251) + 50;

		new Thread(new ShareRunnable(this, url, qrCodePoints, fileName))
				.start();
	}
}
