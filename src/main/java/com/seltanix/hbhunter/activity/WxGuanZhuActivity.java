/*
 * Activity that lists the WxAccount entries of the static mWxInfoList. onCreate shows a loading
 * dialog and starts WxListLoadTask on a new thread, and the handler field holds a
 * WxGuanZhuHandler. openNextPage hands the account at an index to WxGuanZhuNextActivity and closes
 * this page.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.ActivityLauncher;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.WxAccount;
import com.seltanix.hbhunter.util.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 微信公众号红包列表页面
 *
 */
public class WxGuanZhuActivity extends Activity{
	/**
	 * Static, so the list outlives each activity instance and is shared by all of them;
	 * openNextPage casts its items to WxAccount.
	 */
	public static ArrayList mWxInfoList = new ArrayList();
	private ViewGroup backLayout;
	private WxListAdapter listAdapter;
	static ViewHolder viewHolder;
	static LayoutInflater inflater;
	public static int list_flag = 0;
	private Context context;
	TextView noInfoText;
	public static Map isSelected;
	private DialogHelper loadingDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_guanzhu);
		MyApplication.getInstance().addActivity(this);
		context = this;
		noInfoText = (TextView)findViewById(R.id.tvNoInfo);
		
		showLoadingDialog();
		startLoading();
		
		
		backLayout = (ViewGroup)findViewById(R.id.llBack);
		backLayout.setOnClickListener(new CloseClickListener(this));
	}
	
	//初始化列表
	final void initList(WxGuanZhuActivity pa){	
		listAdapter = new WxListAdapter(this,pa);
		final ListView listText = (ListView)findViewById(R.id.lvAppList);	
		listText.setAdapter(listAdapter);
		listText.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		WxItemClickListener selectListener = new WxItemClickListener(this);
		listText.setOnItemClickListener(selectListener);
	}
	
	/**
	 * which indexes mWxInfoList and must be in range, or get throws IndexOutOfBoundsException.
	 */
	final void openNextPage(int which){
		Map extras = new HashMap(); 
		extras.put("NAME", ((WxAccount) mWxInfoList.get(which)).name);
		extras.put("DES", ((WxAccount) mWxInfoList.get(which)).description);
		extras.put("WXID", ((WxAccount) mWxInfoList.get(which)).wechatId);
		
		// Set before launching because WxGuanZhuNextActivity takes the logo from
		// AppConfig.wxAccountLogo, not from the extras.
		AppConfig.wxAccountLogo = ((WxAccount) mWxInfoList.get(which)).icon;
		
		ActivityLauncher.startActivityWithExtras(context,"com.seltanix.hbhunter.activity.WxGuanZhuNextActivity",extras);
		finish();
	}
	
	private void startLoading() {
		new Thread(loadTask).start();
	}
	
	//生成任务，用于获取数据
	final Runnable loadTask = new WxListLoadTask(this);
	
	Handler handler = new WxGuanZhuHandler(this);
	
	//更新显示的列表
	final void refreshWxList(){
		try{
			// Each call starts a new WxIconLoaderThread; a NullPointerException while creating or
			// starting it is swallowed.
			new WxIconLoaderThread(this).start();
		}catch(NullPointerException e){
			
		}
	}
	
	private void showLoadingDialog() {
		loadingDialog = new DialogHelper(context, "加载中，请稍后...");
		loadingDialog.show();
	}
	
	//隐藏进度等待对话框
	final void hideLoadingDialog(){
		// Needs showLoadingDialog to have run first, as loadingDialog starts out null.
		loadingDialog.dismiss();
	}
	
}
