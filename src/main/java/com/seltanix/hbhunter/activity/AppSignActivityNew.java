/*
 * Loads task ads into shared static lists, groups them by key into ascending groups, and shows
 * them as an expandable list where tapping a task opens a download or continue dialog. onCreate
 * starts a background loader, shows a loading dialog, clears the static lists and requests the
 * task ad list through a callback. buildGroups must run before setListData and openTask, because
 * both read mAppGroupSignInfoList, and openTask finds a task's wrapper in mAppObjectListSort by
 * its flat position across groups. appContext and instance are static, so the static openTask and
 * showTaskDialog reach the last created activity through them.
 */
package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belrovex.DevInit;
import com.belrovex.OnAddPointsListener;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.model.AdPlatform;
import com.seltanix.hbhunter.model.HbSchedule;
import com.seltanix.hbhunter.model.AppGroupInfo;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.model.AppTaskWrapper;
import com.seltanix.hbhunter.util.AppInstallChecker;
import com.seltanix.hbhunter.util.DialogHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xm.w.ts.os.df.AppSummaryObjectList;
import xm.w.ts.os.df.DiyOfferWallManager;

public class AppSignActivityNew extends android.app.ExpandableListActivity
		implements OnAddPointsListener {

	/**
	 * AppTaskInfo entries; buildGroups reads index i here together with index i of
	 * mAppObjectListRaw, so the two lists must stay aligned.
	 */
	public static ArrayList mAppInfoList = new ArrayList();

	/**
	 * Task wrappers in the same order as mAppInfoList.
	 */
	public static ArrayList mAppObjectListRaw = new ArrayList();

	/**
	 * Rebuilt by buildGroups in group order, so the flat position computed in openTask finds the
	 * matching wrapper.
	 */
	public static ArrayList mAppObjectListSort = new ArrayList();

	/**
	 * AppGroupInfo groups in ascending key order, built by buildGroups and read by setListData,
	 * onChildClick and openTask.
	 */
	public static ArrayList mAppGroupSignInfoList = new ArrayList();

	public static AppSummaryObjectList mAppInfoListRaw = new AppSummaryObjectList();

	/**
	 * Set in onCreate and used by the static dialog methods, so they need an activity to have been
	 * created first.
	 */
	static Context appContext;
	
	/**
	 * 点击的任务是否属于当天的分组
	 */
	static boolean signedToday = true;
	
	static boolean hasTask = false;
	
	/**
	 * Set in onCreate and returned by getEarnActivity; it is null until the first onCreate.
	 */
	private static AppSignActivityNew instance;

	private ViewGroup backLayout;

	ExpandableListAdapter adapter;

	List groupData = new ArrayList();

	List childData = new ArrayList();
	
	ArrayList pendingItems = new ArrayList();

	private DialogHelper loadingDialog = null;
	
	TextView emptyHint;

	/**
	 * 分页请求广告列表的页码
	 */
	private int pageNumber = 1;

	Handler handler = new AppSignHandler(this);

	final Runnable runnable = new AppSignLoader(this);

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.sign_task_new);
		appContext = this;
		instance = this;
		backLayout = (ViewGroup) this.findViewById(R.id.llBack);
		emptyHint = (TextView)this.findViewById(R.id.tvNoTaskHint);
		// The loader runs on its own thread, so onCreate returns without waiting for it.
		new Thread(runnable).start();
		showLoadingDialog();
		// These lists are static and outlive earlier instances of the activity, so they are
		// emptied before new ads arrive.
		clearGroupData();
		this.loadTaskAds();
		
		backLayout.setOnClickListener(new AppSignCloseListener(this));
	}

	

	/**
	 * 清除试图资源
	 */
	private void clearGroupData() {
		this.mAppInfoList.clear();
		this.mAppObjectListRaw.clear();
		this.mAppObjectListSort.clear();
		this.groupData.clear();
		this.childData.clear();
		pendingItems.clear();
		this.mAppInfoListRaw = new AppSummaryObjectList();

	}

	/**
	 * 设置列表数据
	 */
	public void setListData() {

		int size = this.mAppGroupSignInfoList.size();

		// At most seven groups are shown. Because the shown groups are the first ones in
		// mAppGroupSignInfoList, the flat positions in openTask still line up with
		// mAppObjectListSort.
		if (size < 7) {
			buildGroupData(size);
		} else {
			buildGroupData(7);
		}
		// Group maps fill textGroup from the "group" key; child maps fill img, title, description
		// and cb from "img", "title", "description" and "install".
		this.adapter = new SignAppExpandableAdapter(this, this.groupData,
				R.layout.groups, new String[] { "group" },
				new int[] { R.id.textGroup }, this.childData,
				R.layout.list_item_for_app, new String[] { "img", "title",
						"description", "install" }, new int[] { R.id.img,
						R.id.title, R.id.description, R.id.cb });
		this.setListAdapter(this.adapter);

		// the expandableListView is the main view of the activity
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		ExpandableListView expandableListView = getExpandableListView();
		// Places the indicator in the rightmost 60 pixels; on a 1080-pixel-wide screen that is
		// 1020 to 1080.
		expandableListView.setIndicatorBounds(dm.widthPixels - 60,
				dm.widthPixels);
		expandableListView.setGroupIndicator(null);

		expandableListView.setDividerHeight(5);

		// by default all the groups are expanded
		final int groupsCount = expandableListView.getCount();
		// Expands every group so that all tasks are visible at once.
		for (int i = 0; i < groupsCount; i++) {
			expandableListView.expandGroup(i);
		}
		expandableListView.setOnGroupClickListener(new AppGroupClickListener(
				this));
	}

	/**
	 * 构造提交试玩组
	 * 
	 * @param size
	 */
	private void buildGroupData(int size) {
		
		// Adds one group map and one child list per group, so index i of groupData and childData
		// refer to the same group.
		for (int i = 0; i < size; i++) {
			Map m = new HashMap();
			String groupTitle = ((AppGroupInfo) this.mAppGroupSignInfoList.get(i)).title;
			m.put("group", groupTitle);
			groupData.add(m);
			List children = new ArrayList();
			for (int j = 0; j < ((AppGroupInfo) this.mAppGroupSignInfoList.get(i)).items.size(); j++) {
				Map mChild = new HashMap();
				AppTaskInfo ato = ((AppTaskInfo) ((AppGroupInfo) this.mAppGroupSignInfoList
						.get(i)).items.get(j));
				mChild.put("img", ato.icon);
				mChild.put("title", ato.appTitle);
				mChild.put("description", ato.description);
				// The button text shows the reward, e.g. a rewardYuan of "1.5" gives "送1.5元".
				mChild.put("install", "送" + ato.rewardYuan + "元");
				children.add(mChild);
			}
			childData.add(children);
		}
	}

	/**
	 * 打开提交试玩信息
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		// signedToday is true only when the group key equals today's server time written as
		// yyyy-MM-dd.
		com.seltanix.hbhunter.util.TimeUtils ct = new com.seltanix.hbhunter.util.TimeUtils();
		String todayFormated = ct
				.formatTimestamp(HbSchedule.serverTime, "yyyy-MM-dd");
		String groupKey = ((AppGroupInfo) mAppGroupSignInfoList.get(groupPosition)).groupKey;
		if (!todayFormated.equals(groupKey)) {
			// 非当日任务
			this.signedToday = false;
		} else {
			this.signedToday = true;
		}
		// The dialog is opened before the click is passed to the superclass.
		openTask(groupPosition, childPosition);

		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}

	@Override
	public boolean setSelectedChild(int groupPosition, int childPosition,
			boolean shouldExpandGroup) {

		return super.setSelectedChild(groupPosition, childPosition,
				shouldExpandGroup);
	}

	@Override
	public void setSelectedGroup(int groupPosition) {
		super.setSelectedGroup(groupPosition);
	}

	/**
	 * 按天分组应用信息列表
	 */
	final void buildGroups() {

		this.mAppGroupSignInfoList.clear();
		String keyStr = "";
		// Collects distinct keys into a comma-separated string. A key counts as seen when it
		// appears anywhere in that string, so tasks keyed A, B, A give "A,B,".
		for (int i = 0; i < this.mAppInfoList.size(); i++) {
			if (!keyStr.contains(((AppTaskInfo) this.mAppInfoList.get(i)).groupKey)) {
				keyStr += ((AppTaskInfo) this.mAppInfoList.get(i)).groupKey;
				keyStr += ",";
			}
		}
		// Cuts the trailing comma, which requires mAppInfoList to hold at least one task.
		keyStr = keyStr.substring(0, keyStr.length() - 1);
		String[] tmps = keyStr.split(",");
		ArrayList keys = new ArrayList();
		for (int i = 0; i < tmps.length; i++) {
			keys.add(tmps[i]);
		}

		// Keys are sorted as strings, so groups appear in ascending lexicographic order.
		Collections.sort(keys);
		DecimalFormat df = new DecimalFormat("0.00");
		this.mAppObjectListSort = new ArrayList();
		for (int j = 0; j < keys.size(); j++) {
			AppGroupInfo groupInfo = new AppGroupInfo();
			ArrayList data = new ArrayList();
			double total = 0;
			// Each key scans every task in its original order, so mAppObjectListSort ends up
			// grouped by key and, within a group, keeps the original order.
			for (int i = 0; i < this.mAppInfoList.size(); i++) {
				if (((AppTaskInfo) this.mAppInfoList.get(i)).groupKey
						.equals(keys.get(j))) {
					this.mAppObjectListSort.add((AppTaskWrapper) this.mAppObjectListRaw.get(i));
					// 将排序后的对象重新放回列表
					data.add((AppTaskInfo) this.mAppInfoList.get(i));
					// rewardYuan must parse as a number here.
					total += Double
							.valueOf(((AppTaskInfo) this.mAppInfoList.get(i)).rewardYuan);
					// The group name is taken from the last matching task.
					groupInfo.groupName = ((AppTaskInfo) this.mAppInfoList
							.get(i)).groupName;
				}
			}
			groupInfo.groupKey = (String) keys.get(j);
			groupInfo.totalText = (df.format(total));
			// With key K, name N and total 3.5, the title is "K(N)合计送3.50元".
			groupInfo.title = groupInfo.groupKey + "(" + groupInfo.groupName
					+ ")" + "合计送" + groupInfo.totalText + "元";

			groupInfo.items = data;
			this.mAppGroupSignInfoList.add(groupInfo);

		}

	}

	private void loadTaskAds() {
		DevInit.getTaskAdList(this, new AdTaskListCallback(this));
	}

	final void loadOfferWallAds() {

		int adType = 6;
		// Requests page pageNumber, with 50 entries per page, of ad type 6.
		DiyOfferWallManager.getInstance(appContext).loadOfferWallAdList(adType,
				pageNumber, 50, new AppSummaryCallback(this));
	}

	final void loadAdInBackground() {
		try {
			new AppLogoLoaderThread(this).start();
		} catch (NullPointerException nullException) {
		}
	}

	private void showLoadingDialog() {
		loadingDialog = new DialogHelper(appContext, "加载中，请稍后...");
		loadingDialog.show();
	}

	final void dismissLoadingDialog() {
		// Assumes showLoadingDialog has already run; otherwise loadingDialog is null.
		loadingDialog.dismiss();
	}

	static void openTask(int groupPosition, int childPosition) {
		
		AppInstallChecker checker = new AppInstallChecker();
		
		AppTaskInfo info = (AppTaskInfo) ((AppGroupInfo) mAppGroupSignInfoList.get(groupPosition)).items
				.get(childPosition);
		// 计算任务在列表中的实际位置
		int sequence = 0;
		// Sums the sizes of the earlier groups. With groups of 3 and 2 tasks, group 1 child 1 is
		// at 3 + 1 = 4.
		for (int i = 0; i < groupPosition; i++) {
			sequence += ((AppGroupInfo) mAppGroupSignInfoList.get(i)).items.size();
		}
		int position = sequence + childPosition;

		String packageName = info.packageName;

		// The reward is wrapped in blue font markup, followed by the task's subText.
		String dialogMessage = "继续体验可获得 <font color=blue>"
				+ info.rewardYuan + "</font> 元  " + info.subText;

		// Installed apps get a "继续体验" button and others get "下载"; every other argument is the
		// same.
		if (checker.isInstalled(appContext, info.packageName)) {

			showTaskDialog(checker, true, info.icon, (AppTaskWrapper) mAppObjectListSort
					.get(position), dialogMessage, info.description, "继续体验",
					info.downloadUrl, packageName);

		} else {
			showTaskDialog(checker, false, info.icon, (AppTaskWrapper) mAppObjectListSort
					.get(position), dialogMessage, info.description, "下载",
					info.downloadUrl, packageName);
		}
	}

	private static void showTaskDialog(AppInstallChecker checker,
			boolean isInstalled, Bitmap icon, AppTaskWrapper application,
			String dialogMessage, String description, String buttonText,
			String url, String packageName) {
		
		DialogHelper dialog = null;
		// For DL tasks the title comes from appInfo, for other tasks from summaryObject; platform
		// must not be null.
		if (application.platform.equals(AdPlatform.DL)) {
			dialog = new DialogHelper(appContext, icon,
					application.appInfo.appTitle, dialogMessage, description,
					buttonText, false);
		} else {
			dialog = new DialogHelper(appContext, icon, application.summaryObject
					.getAppName(), dialogMessage, description, buttonText,
					false);
		}
		com.seltanix.hbhunter.model.AppTaskWrapper app = (AppTaskWrapper) application;
		dialog.showWithCallback(new TaskOpenAction(app));
	}

	/**
	 * Returns the most recently created instance, or null if none has been created yet.
	 */
	public static AppSignActivityNew getEarnActivity() {

		return instance;
	}

	@Override
	public void addPointsFailed(String arg0) {
		Log.v("Tavin", "点乐深度任务启动失败");
	}

	@Override
	public void addPointsSucceeded(String arg0, String arg1, int arg2) {
		Log.v("Tavin", "点乐深度任务启动成功");

	}
}
