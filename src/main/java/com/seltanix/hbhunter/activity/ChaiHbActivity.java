/*
 * Shows a centered full-window screen whose open button starts the opening and whose close image
 * finishes the activity. hongbaoTask and ChaiHbResultHandler are created together with the
 * activity. The back key is consumed and a toast asks the user to tap the button instead.
 * resetSignState marks the round alarm as ended in AppConfig and cancels both scheduled alarms.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.AlarmScheduler;

public class ChaiHbActivity extends Activity {
	
	Context context;
	
	private Button openButton;
	
	AnimationDrawable  frameAnimation;
	
	String rewardText = "0元";
	
	private ImageView closeButton;
	
	final Runnable hongbaoTask = new HongbaoRequestTask(this);
	
	
	Handler handler = new ChaiHbResultHandler(this);
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.get_hb);
		MyApplication.getInstance().addActivity(this);
		// Makes the window fill the screen, and the following lines center it.
		getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		
		getWindow().setAttributes(params);
		
		context = this;
		
		this.closeButton = (ImageView)this.findViewById(R.id.ivClose);
		this.openButton = (Button)this.findViewById(R.id.btChaiHb);
		// The open button's background must be an AnimationDrawable, or this cast fails.
		frameAnimation = (AnimationDrawable)this.openButton.getBackground(); 
		this.closeButton.setOnClickListener(new FinishActivityClickListener(this));
		this.openButton.setOnClickListener(new StartChaiClickListener(this));
	}
	
	/**
	 * 按返回键时提示用户点击知道了
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Toast.makeText(context, "请点击知道了", Toast.LENGTH_SHORT).show();
			// Returning true consumes the back key, so the activity does not close.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 重置应用的状态并取消闹钟
	 */
	final void resetSignState() {
		// Both flags are changed before the alarms are cancelled, so AppConfig shows no running
		// round.
		AppConfig.isRoundAlarmStarted=false;
		AppConfig.isRoundAlarmEnded=true;
		AlarmScheduler.cancelAlarm(context);
		AlarmScheduler.cancelQhbOverAlarm(context);
	}

}
