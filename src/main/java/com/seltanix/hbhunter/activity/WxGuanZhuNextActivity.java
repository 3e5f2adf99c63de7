/*
 * Page for one account chosen in WxGuanZhuActivity. It reads NAME, DES and WXID from the intent
 * extras that openNextPage puts in its map, then fills the name, description, logo and three
 * numbered step texts. The back area, the button labelled with the ID and the follow button each
 * get their own listener.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.util.HtmlTextUtil;

/**
 * 微信公众号详细介绍页面
 *
 */
public class WxGuanZhuNextActivity extends Activity{

	private String wxName;
	private String wxDes;
	private String wxId;
	private Button careButton;
	private TextView wxNameText;
	private TextView wxDesText;
	private ImageView wxLogoImage;
	private TextView step1Text;
	private TextView step2Text;
	private TextView step3Text;
	private Button copyWxIdButton;
	private ViewGroup backLayout;
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wx_guanzhu_next);
		MyApplication.getInstance().addActivity(this);
		
		context = this;
		
		// Views are looked up only after setContentView, since findViewById before it would return
		// null.
		wxNameText = (TextView) findViewById(R.id.tvWxName);
		wxLogoImage = (ImageView) findViewById(R.id.ivWxLogo);
		wxDesText = (TextView) findViewById(R.id.tvWxDes);
		step1Text = (TextView) findViewById(R.id.tvStep1);
		step2Text = (TextView) findViewById(R.id.tvStep2);
		step3Text = (TextView) findViewById(R.id.tvStep3);
		backLayout = (ViewGroup)findViewById(R.id.llBack);
		
		copyWxIdButton = (Button) findViewById(R.id.btWeChatId);
		careButton = (Button) findViewById(R.id.btCareWx);
		
		// All three keys come from openNextPage's map; a missing key reads as null from getString.
		Bundle bundle = getIntent().getExtras();
		wxName = bundle.getString("NAME");
		wxDes = bundle.getString("DES");
		wxId = bundle.getString("WXID");
		
		// The logo comes from the static AppConfig.wxAccountLogo set before this page was opened,
		// not from the intent.
		wxLogoImage.setImageBitmap(AppConfig.wxAccountLogo);
		wxNameText.setText(wxName);
		wxDesText.setText(wxDes);
		// With wxId "abc" this reads 1.去微信搜索公众号"abc"; the escaped quotes wrap the ID.
		step1Text.setText("1.去微信搜索公众号"+"\""+wxId+"\"");
		step2Text.setText("2.关注公众号"+"\""+wxName+"\"");
		
		// Built as HTML so the code in AppConfig.promoCode shows in blue between the two red
		// parts of step 3.
		String str = "<font color=red>3.发送邀请码</font>" +"<font color=blue>"+ AppConfig.promoCode + "</font>" +
				"<font color=red>到公众号获取奖励</font>";
		HtmlTextUtil.setHtmlText(str, step3Text);
		
		// The button's label is the ID itself, the same text quoted in step 1.
		copyWxIdButton.setText(wxId);
		
		backLayout.setOnClickListener(new WxNextCloseListener(this));
		copyWxIdButton.setOnClickListener(new WxNextEmptyClickListener(this));
		careButton.setOnClickListener(new LaunchWeChatClickListener(this));
	}
}
