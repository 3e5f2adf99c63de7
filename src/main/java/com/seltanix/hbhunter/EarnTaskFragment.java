/*
 * Shows the earn-task tab. When the view is created, it inflates the layout, shows the balance
 * from AppConfig, starts a background fetch thread and a refresh timer, shows a loading dialog and
 * requests the task list through DevInit with an AdListCallback. Task data is held in static lists
 * (taskList, offerWallList, appItems), so every instance and the helper classes see the same data.
 * A click on a task goes through clickTask. It either refuses because the daily limit is reached,
 * or builds an HTML prompt and opens a DialogHelper wired to DownloadAction. Reward callbacks from
 * the two listener interfaces turn points into yuan and open RewardActivity.
 */
package com.seltanix.hbhunter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DialogHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;

import xm.w.ts.os.df.AppSummaryObject;
import xm.w.ts.os.df.AppSummaryObjectList;
import xm.w.ts.os.df.DiyAppNotify;
import xm.w.ts.os.df.DiyOfferWallManager;

public class EarnTaskFragment extends Fragment implements OnAddPointsListener, DiyAppNotify {
	private static boolean initialized = false;
	private View rootView;
	Context context;
	TextView emptyText;
	private ViewGroup signLayout;
	TextView balanceText;
	ListView taskListView = null;
	/**
	 * Set on every onCreateView, so getInstance returns the fragment whose view was built most
	 * recently, or null before any was built.
	 */
	private static EarnTaskFragment instance;
	/**
	 * Static and shared by all instances; sortTasks replaces the reference rather than editing it,
	 * so anyone still holding the old list keeps the unsorted order.
	 */
	public static ArrayList taskList = new ArrayList();	
	public static AppSummaryObjectList offerWallList = new AppSummaryObjectList();
	public static ArrayList appItems = new ArrayList();
	ArrayList pendingItems = new ArrayList(); 
	private DialogHelper loadingDialog = null;
	
	/**
	 * Page passed to loadOfferWallAds; it starts at 1, and since it is private, only this class
	 * could change it, which it never does.
	 */
	private int offerPage = 1;
	
	Handler uiHandler = new RecordsHandler(this);
	
	static boolean busy = false;
	/**
	 * dailyLimitReached makes clickTask refuse with a toast instead of installing; loadTaskList
	 * clears it together with loading and paused.
	 */
	static boolean dailyLimitReached = false;
	static boolean loading = false;
	static boolean paused = false;
	static int pageIndex = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
	} 

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 		
		instance = this;
		rootView = inflater.inflate(R.layout.main_tab2_fragment_dl, container, false);
		context = getActivity();
		emptyText = (TextView)rootView.findViewById(R.id.tvNoInfo);
		signLayout = (ViewGroup)rootView.findViewById(R.id.rlSign);
		balanceText = (TextView)rootView.findViewById(R.id.tvBalance);
		taskListView = (ListView) rootView.findViewById(R.id.lv);	
		balanceText.setText("我的余额" + AppConfig.balance + "元");
		
		
		// The fetch thread starts before the loading dialog is shown and runs alongside the list
		// request.
		final Thread thread = new Thread(alphaTask);		
		thread.start();
		// showLoading must run before anything calls hideLoading, because loadingDialog stays null
		// until then.
		showLoading();	
		Log.v("Hausen","earntab:请求点乐app....");
		loadTaskList();
		// Kept in a field so onDestroyView can interrupt it when the view is torn down.
		refreshTimer = new Thread(new RefreshTimer(this));
		refreshTimer.start();
		signLayout.setOnClickListener(new AppSignClickListener(this));	
		return rootView;
		
	}
	private Thread refreshTimer;

	@Override
	public void onDestroyView() {
		refreshTimer.interrupt();
		super.onDestroyView();
	}

	@Override
	public void onPause() {		
		super.onPause();
	}
	public void onResume() {		
		super.onResume();
	}
	
	final Runnable alphaTask = new AlphaFetchRunnable(this);
	/**
	 * A NullPointerException while creating or starting the PicassoLoadThread is swallowed, so the
	 * call then just does nothing.
	 */
	final void startPolling() {
		try{
			PicassoLoadThread alpha = new PicassoLoadThread(this);
			alpha.start();
		}catch(NullPointerException e){
		}
		
	}
	
    private void loadTaskList() {
        // Clears the three static flags before each new request, so a limit or pause from an
        // earlier load does not carry over.
        loading = paused = dailyLimitReached = false;
        DevInit.getList(context, 1, 20, new AdListCallback(this));   	
	}
	
	final void loadOfferWallAds(){
		DiyOfferWallManager tools = DiyOfferWallManager.getInstance(context);				
		tools.loadOfferWallAdList(1, offerPage, 50, new AppSummaryCallback(this));	
		
	}
	
	/**
	 * Stable partition: tasks whose appTitle equals any entry of AppConfig.loanCompanyNames move
	 * to the end, and the others keep their order in front. Example: [A, L, B] with L listed
	 * becomes [A, B, L]. The second loop breaks on the first match, so a name listed twice still
	 * adds the task only once.
	 */
	final void sortTasks(){
		ArrayList tasks = new ArrayList();	
		for (int q=0; q<taskList.size();q++){
			AppTaskInfo tempAppTaskInfo = (AppTaskInfo) taskList.get(q);
			boolean contain = false;
			for(int w = 0; w < AppConfig.loanCompanyNames.length; w++){
				if(tempAppTaskInfo.appTitle.equals(AppConfig.loanCompanyNames[w])){
					contain = true;
				}
			}
			if (!contain){
				tasks.add(tempAppTaskInfo);
			}
		}
		for (int q=0; q<taskList.size();q++){
			AppTaskInfo tempAppTaskInfo = (AppTaskInfo) taskList.get(q);
			for(int w = 0; w < AppConfig.loanCompanyNames.length; w++){
				if(tempAppTaskInfo.appTitle.equals(AppConfig.loanCompanyNames[w])){
					tasks.add(tempAppTaskInfo);
					break;
				}
			}
		}	
		taskList = tasks;

	}	
	
	@Override
	public void addPointsSucceeded(String adName, String sum, int adId) {
		Log.v("Hausen", "赚钱任务加分成功:" + adName + "," + sum + "," + "获得积分:" + adId * AppConfig.alpha);

		DecimalFormat df = new DecimalFormat("0.00");  
		// adId is used as the point count: it is scaled by AppConfig.alpha and divided by
		// AppConfig.ratio. For example, 50 × 2 / 100 = 1.0, shown as "1.00"; DecimalFormat rounds
		// half-even by default.
		double pay = (double)adId * AppConfig.alpha / (double) AppConfig.ratio;
		String money = df.format(pay);
		ActivityLauncher.startActivityWithExtra(MyApplication.getInstance(), "com.seltanix.hbhunter.activity.RewardActivity", "TEXT_BODY", "每日任务完成：" + adName + ",获得：" + money + "元");
	}
	
	@Override
	public void addPointsFailed(String sum) {
		Log.v("Hausen", "赚钱任务加分失败");
	}
	
	private void showTaskDialog(AppInstallChecker checker,boolean isInstall,Bitmap bitmap,AppTaskWrapper w,String topText,String bottomText,String later,String url,String pack){
		DialogHelper dlg;	
		// DL wrappers take the title from appInfo, others from summaryObject; the wrapper, install
		// state and package go to DownloadAction, which runs from the dialog's callback.
		if(w.platform.equals(AdPlatform.DL)){
			dlg = new DialogHelper(context,bitmap,w.appInfo.appTitle, topText,bottomText,later, false);
		} else {
			dlg = new DialogHelper(context,bitmap,w.summaryObject.getAppName(), topText,bottomText,later, false);
		}	

		dlg.showWithCallback(new DownloadAction(EarnTaskFragment.this, isInstall,pack,w));
	}
	
	final void clickTask(int index){
		if(dailyLimitReached){
			Toast.makeText(context, "您今天已经做了很多任务了哦， 休息一会儿吧~", Toast.LENGTH_LONG).show();
		}
		else{
			installTask(index);
		}
	}
	
	private void installTask(int index){
		AppInstallChecker checker = new AppInstallChecker();
		AppConfig.installingTasks.add((AppTaskInfo) taskList.get(index)); // BootReceiver records its install
	
		String url =((AppTaskInfo)taskList.get(index)).packageName;
		String topText;
		// The sign-in part is added only when rewardText is not exactly "0.00"; both variants are
		// HTML with the amounts in blue.
		if(!"0.00".equals(((AppTaskInfo)taskList.get(index)).rewardText)){
			topText = "安装 "  + "<font color="+"blue"+">"+ ((AppTaskInfo)taskList.get(index)).rewardYuan + "</font> 元  "+"签到 "+ "<font color="+"blue"+">"+ ((AppTaskInfo)taskList.get(index)).rewardText+ "</font> 元  "+((AppTaskInfo)taskList.get(index)).subText;	
		} else {
			topText = "安装 "  + "<font color="+"blue"+">"+ ((AppTaskInfo)taskList.get(index)).rewardYuan + "</font> 元  "+((AppTaskInfo)taskList.get(index)).subText;	
		}

		String url1 = ((AppTaskInfo)taskList.get(index)).packageName;
		AppTaskWrapper item = new AppTaskWrapper();
		// Linear search of appItems for the wrapper whose package matches the task. If none
		// matches, item is left as the last entry checked, or as the fresh empty wrapper when
		// appItems is empty.
		for (int i = 0; i < appItems.size(); i++) {
			item = (AppTaskWrapper) appItems.get(i);
			if (item.platform.equals(AdPlatform.DL)) {			
				if(item.appInfo.packageName.equals(url1)){
					break;
				}
			} else {
				if(item.summaryObject.getPackageName().equals(url1)){
					break;
				}
			}
		}	
		
		// An installed app gets a warning toast and a dialog flagged as installed; otherwise the
		// same dialog offers the download.
		if(checker.isInstalled(context, ((AppTaskInfo)taskList.get(index)).packageName)){
			Toast.makeText(context, "您已经安装该应用，先删除再做该任务会更容易获取奖励哦", Toast.LENGTH_LONG).show();

			showTaskDialog(checker,true,((AppTaskInfo)taskList.get(index)).icon,item,topText,((AppTaskInfo)taskList.get(index)).description,"继续体验",((AppTaskInfo)taskList.get(index)).downloadUrl, url);	
		}
		else{
			showTaskDialog(checker,false,((AppTaskInfo)taskList.get(index)).icon,item,topText,((AppTaskInfo)taskList.get(index)).description,"下载",((AppTaskInfo)taskList.get(index)).downloadUrl, url);

		}
	}
	
	public static EarnTaskFragment getInstance(){
		return instance;
	}

	@Override
	public void onDownloadStart(int adId) {
	}

	@Override
	public void onDownloadProgressUpdate(int adId, long fsize, long downloaded, int percentage, long speed) {
	}

	@Override
	public void onDownloadFailed(int adId) {
		
	}

	@Override
	public void onDownloadSuccess(int adId) {
	}
	
	final void hideLoading(){
		loadingDialog.dismiss();
	}	

	@Override
	public void onInstallSuccess(int adId) {
		// Only offer-wall ads are looked up here. The first entry with the same adId gets the
		// reward screen, computed from getPoints with the same alpha and ratio scaling as
		// addPointsSucceeded. An adId with no entry does nothing.
		for(int i=0; i<offerWallList.size(); i++){
			if(adId==offerWallList.get(i).getAdId()){
				AppSummaryObject obj = offerWallList.get(i);
				Log.v("Hausen", "赚钱任务加分成功:" + obj.getAppName() + "," + obj.getPackageName() + "," + "获得积分:" + obj.getPoints() * AppConfig.alpha);
				DecimalFormat df = new DecimalFormat("0.00");  
				double pay = (double)obj.getPoints() * AppConfig.alpha / (double) AppConfig.ratio;
				String money = df.format(pay);
				ActivityLauncher.startActivityWithExtra(MyApplication.getInstance(), "com.seltanix.hbhunter.activity.RewardActivity", "TEXT_BODY", "每日任务完成：" + obj.getAppName() + ",获得：" + money + "元");
				break;
			}
		}
	}	

 	private void showLoading(){
		loadingDialog = new DialogHelper(context, "加载中，请稍后...");
		loadingDialog.show();
	}

}
