/*
 * Drives the home tab: it inflates the layout, looks up the balance, share and countdown views,
 * wires four click listeners and starts a TickRunnable thread. Network work runs on short-lived
 * threads that write into AppConfig or fragment fields. ShareUrlTask and ShareCounterTask then
 * report through resultHandler. refreshTimeData advances the local clock, recomputes the round and
 * share countdown strings in AppConfig, and ends by calling refreshViews. refreshViews only
 * renders what AppConfig last held, so the strings must be updated before it runs. The static tick
 * field tracks the newest tick runnable across fragment instances.
 */
package com.seltanix.hbhunter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.ShareRound;
import com.seltanix.hbhunter.model.HbRound;
import com.seltanix.hbhunter.ui.BannerView;
import com.seltanix.hbhunter.util.HtmlTextUtil;
import com.seltanix.hbhunter.util.TimeUtils;

import java.text.ParseException;

public class HomeTabFragment extends Fragment {

    static String shareRewardAmount = "";
    /**
     * Holds only the newest TickRunnable: each onCreateView overwrites it. Being volatile, a write
     * on the UI thread is seen by reads on any other thread.
     */
    static volatile TickRunnable tick;
    /**
     * Sized once from bannerList when the fragment is constructed. Later changes to that list do
     * not resize it.
     */
    final View[] tabViews = new View[AppConfig.bannerList.size()];
    //分享次数，收益统计任务
    final Runnable shareTask = new ShareCounterTask(this);
    //分享网址获取
    final Runnable shareUrlTask = new ShareUrlTask(this);
    //获取服务器时间任务
    final Runnable serverTimeTask = new ServerTimeTask(this);

    /**
     * Like the other handlers here, it is created during construction with no looper argument, so
     * its messages are delivered on the constructing thread's looper.
     */
    final Handler tickHandler = new TaskHandler(HomeTabFragment.this);
    final Runnable shareRewardToast = new ShareRewardToast(HomeTabFragment.this);
    final Runnable shareRewardTask = new ShareRewardTask(HomeTabFragment.this);

    /**
     * Assigned from getActivity() in onCreateView. The listeners use it for toasts and activity
     * launches, so it is null until the view has been created.
     */
    Context context;
    /**
     * Written by ShareUrlTask on a background thread; null until the first successful fetch.
     */
    String shareUrl;

    BannerView banner;

    ViewPager viewPager;
    private TextView balanceText;
    private TextView totalProfitText;
    private TextView todayProfitText;
    private Button sendButton;
    private Button dailyButton;
    private ImageView dailyIcon;
    private ImageView fhbIcon;
    private LinearLayout bottomLayout;
    private RelativeLayout shareLayout;
    private LinearLayout chaiLayout;
    private LinearLayout topLayout;
    private TextView shareHbText;
    private TextView countDownText;
    private TextView countDownHint;

    @Override
    public void onDestroyView() {
        // The owner check keeps an older fragment, torn down after a newer one was created, from
        // clearing the newer fragment's tick.
        if (tick != null && tick.owner == this) {
            tick = null;
        }
        super.onDestroyView();
    }

    /**
     * 刷新余额、分享和倒计时文字
     */
    void refreshViews() {

        // Reads only shared AppConfig and flag values, so call it on the UI thread after they
        // change. While active, the share text is a fixed label; otherwise it shows the countdown
        // HTML in shareCountdownHtml.
        showBalance(AppConfig.balance, AppConfig.todayEarn, AppConfig.totalEarn);
        if (ShareRound.isOpen) {
            HtmlTextUtil.setHtmlText("分享红包", shareHbText);
        } else {
            HtmlTextUtil.setHtmlText(AppConfig.shareCountdownHtml, shareHbText);
        }

        // isNewbieHongbao takes priority over HbRound.isOpen. The countdown is visible only
        // when both are false, with nextRoundText as the hint and countdownHtml as the countdown HTML.
        if (AppConfig.isNewbieHongbao) {
            countDownHint.setText("抢新手红包");
            countDownText.setVisibility(View.INVISIBLE);
        } else {
            if (HbRound.isOpen) {
                countDownHint.setText("开始抢红包啦");
                countDownText.setVisibility(View.INVISIBLE);
            } else {
                countDownText.setVisibility(View.VISIBLE);
                countDownHint.setText(AppConfig.nextRoundText);
                HtmlTextUtil.setHtmlText(AppConfig.countdownHtml, countDownText);
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup super_container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.main_tab1_fragment, super_container, false);
        context = getActivity();

        dailyButton = (Button) rootView.findViewById(R.id.btDaily);
        shareLayout = (RelativeLayout) rootView.findViewById(R.id.linearLayout311);
        chaiLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout312);
        sendButton = (Button) rootView.findViewById(R.id.btFaHb);
        topLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout31);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.linearLayout32);
        dailyIcon = (ImageView) rootView.findViewById(R.id.ivIconFhb);
        fhbIcon = (ImageView) rootView.findViewById(R.id.ivIconDaily);
        // When isMarketVersion is true, the top section is stretched to fill its parent.
        if (AppConfig.isMarketVersion) {

            topLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        balanceText = (TextView) rootView.findViewById(R.id.tvBalance);
        todayProfitText = (TextView) rootView.findViewById(R.id.tvProfitCountToday);
        totalProfitText = (TextView) rootView.findViewById(R.id.tvProfitCountTotal);

        initBanner(rootView);
        countDownHint = (TextView) rootView.findViewById(R.id.btCountDownTimeHint1);
        shareHbText = (TextView) rootView.findViewById(R.id.tvShareHb);
        countDownText = (TextView) rootView.findViewById(R.id.btCountDownTime);
        // Must come after every view it touches has been looked up, since it dereferences the
        // balance, profit, hint, share and countdown text views without null checks.
        refreshViews();
        // Every onCreateView starts a new TickRunnable thread; the one it replaces stops, as it
        // does when the view is destroyed.
        tick = new TickRunnable(this);
        new Thread(tick).start();

        dailyButton.setOnClickListener(new DailyTaskClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        chaiLayout.setOnClickListener(new OpenRedPacketClickListener(this));
        sendButton.setOnClickListener(new ShareButtonListener(this));

        return rootView;
    }


    /**
     * The two profit values get fixed prefixes; for example "3.50" becomes "今日收益(元)  3.50". The
     * balance is shown as given.
     */
    public void showBalance(String balance, String todayProfit, String totalProfit) {
        balanceText.setText(balance);
        todayProfitText.setText("今日收益(元)  " + todayProfit);
        totalProfitText.setText("累计收益(元)  " + totalProfit);
    }

    /**
     * Each call starts a new thread for the same shareUrlTask, so repeated clicks can run several
     * fetches at once. Each fetch posts message 0 when done.
     */
    final void fetchShareUrl() {
        Thread thread = new Thread(shareUrlTask);
        thread.start();
    }

    /**
     * 倒计时转换赋值
     */
    void refreshTimeData() {
        // Each call moves the local clock forward a fixed 3 seconds, so it keeps pace only when
        // calls come 3 seconds apart; ServerTimeTask later replaces it with the server's value. If
        // parsing fails, the old time is kept and the rest still runs.
        try {
            AppConfig.serverTime = TimeUtils.addSecondsToTime(AppConfig.serverTime, 3);
        } catch (ParseException e) {
            Log.v("AppLog", "加时异常");
            e.printStackTrace();
        }

        try {
            // Both evaluations read the same schedule and time. If either throws ParseException,
            // the flag handling and countdown strings below are skipped for this call, and
            // refreshViews redraws the previous strings.
            AppConfig.hbRound = TimeUtils.evaluateCurrentPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
            AppConfig.shareRound = TimeUtils.evaluateNextPeriod(AppConfig.hbSchedule, AppConfig.serverTime);
            // isRoundEnded and isNextRoundTomorrow are one-shot flags. Each triggers its action once and is
            // then cleared.
            if (AppConfig.isRoundEnded) {
                //重新获取红包服务器时间
                Thread serverTimeThread = new Thread(serverTimeTask);
                serverTimeThread.start();
                // Cleared right after the thread starts, so the next call does not launch a second
                // server-time fetch while the first is still running.
                AppConfig.isRoundEnded = false;
            }
            if (AppConfig.isNextRoundTomorrow) {
                // Example: with startHour 10, the call that sees the flag writes "明天10:00开始" and
                // clears it. Later calls write "10:00开始" unless the flag is set again.
                AppConfig.nextRoundText = "明天" + HbRound.startHour + ":00开始";
                AppConfig.isNextRoundTomorrow = false;
            } else {
                AppConfig.nextRoundText = HbRound.startHour + ":00开始";
            }

            //刷新
            AppConfig.countdownHtml = TimeUtils.formatCountdownHtml("倒计时：", HbRound.secondsToStart);
            // Both countdown strings are rebuilt from the current second counts on every call,
            // then drawn by refreshViews below.
            AppConfig.shareCountdownHtml = TimeUtils.formatCountdownHtml("距离下次分享还有：", ShareRound.secondsToOpen);

        } catch (ParseException e) {
            e.printStackTrace();
            Log.v("AppLog", "刷新本地时间 exception...");
        }

        // Runs even after a parse failure, so the views always redraw from whatever AppConfig
        // holds. Because it touches views, refreshTimeData itself must run on the UI thread.
        refreshViews();
    }

    /**
     * 初始化轮播图
     *
     * @param rootView
     */
    private void initBanner(View rootView) {
        //初始化轮播图
        banner = (BannerView) rootView.findViewById(R.id.bannerview1);
        banner.startAutoScroll();
    }

    /**
     * PageHandler moves viewPager to the page index carried in msg.what.
     */
    Handler pageHandler = new PageHandler(this);

    /**
     * Receives 0 from ShareUrlTask and 1 from ShareCounterTask. Both tasks post even when their
     * request failed.
     */
    Handler resultHandler = new HongbaoHandler(this);
}
