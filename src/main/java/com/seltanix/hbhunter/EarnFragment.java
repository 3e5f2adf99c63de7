/*
 * Withdrawal tab. onCreateView inflates the layout, sends the clicks of all nine sections and
 * buttons to one WithdrawClickListener, shows AppConfig.balance, and starts a BalanceRefreshTask
 * thread that onDestroyView interrupts. startRefresh runs WithdrawRequestTask on a new thread, and
 * refreshExchangeButton keeps the exchange button and the insufficient flag in line with the
 * balance and amount.
 */
package com.seltanix.hbhunter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seltanix.hbhunter.model.WithdrawChannel;
import com.seltanix.hbhunter.common.AppConfig;

/**
 * Withdrawal tab. It shows the balance and enables exchange only when the balance is at least
 * amount.
 */
public class EarnFragment extends Fragment {

	Context context;
	
	String withdrawType="";
	String target="";
	String realName="";
	
	
	private Button tryButton,inviteButton;
	Button choice1Button,choice2Button,choice3Button,exchangeButton;
	private ViewGroup sectionOne,sectionTwo,sectionThree,balanceSection;
	ViewGroup sectionFour,sectionFive,guideSection;
	TextView alipayText,qbiText,phoneBillText,needText,balanceText;
	private TextView guideText;

	EditText inputOne,inputTwo;

	/**
	 * The required amount checked by refreshExchangeButton. It starts at 0, so exchange begins
	 * enabled for any non-negative balance.
	 */
	double amount=0;
	
	static boolean initialized = false;
	private String pendingNeed = "";

	WithdrawChannel payMethod = WithdrawChannel.ZFB;

	boolean insufficient = false;
	String payLabel = "需要支付 : ";

	/**
	 * This one listener instance receives clicks from all nine sections and buttons.
	 */
	View.OnClickListener clickListener = new WithdrawClickListener(this);

	/**
	 * A single Runnable is shared, and each startRefresh call runs it on a new thread, so
	 * overlapping calls run it concurrently.
	 */
	final Runnable withdrawTask = new WithdrawRequestTask(this);

	Handler handler = new WithdrawResultHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.main_tab3_fragment,
				container, false);

		// context stays null until the view is first created.
		context = getActivity();
		tryButton = (Button) view.findViewById(R.id.btTry);// 试一试
		inviteButton = (Button) view.findViewById(R.id.btInvite);// 邀请
		choice1Button = (Button) view.findViewById(R.id.btchoice1);
		choice2Button = (Button) view.findViewById(R.id.btchoice2);
		choice3Button = (Button) view.findViewById(R.id.btchoice3);
		exchangeButton = (Button) view.findViewById(R.id.btEx);

		sectionOne = (ViewGroup) view.findViewById(R.id.linearLayout110);
		sectionTwo = (ViewGroup) view.findViewById(R.id.linearLayout111);
		sectionThree = (ViewGroup) view.findViewById(R.id.linearLayout112);
		sectionFour = (ViewGroup) view.findViewById(R.id.linearLayout120);
		sectionFive = (ViewGroup) view.findViewById(R.id.linearLayout121);
		guideSection = (ViewGroup) view.findViewById(R.id.linearLayout122);
		balanceSection = (ViewGroup) view.findViewById(R.id.linearLayout15);
		
		alipayText = (TextView) view.findViewById(R.id.tvZhifubao);
		qbiText = (TextView) view.findViewById(R.id.tvQbi);
		phoneBillText = (TextView) view.findViewById(R.id.tvHuafei);
		
		needText = (TextView) view.findViewById(R.id.tvNeed);
		balanceText = (TextView) view.findViewById(R.id.tvBalance);
		
		guideText = (TextView) view.findViewById(R.id.tvGuid);

		// The guide text and the balance row are visible only when isMarketVersion is false.
		if (AppConfig.isMarketVersion) {
			guideText.setVisibility(View.INVISIBLE);
			balanceSection.setVisibility(View.INVISIBLE);
		} else {
			guideText.setVisibility(View.VISIBLE);
			balanceSection.setVisibility(View.VISIBLE);
		}

		inputOne = (EditText) view.findViewById(R.id.et1);
		inputTwo = (EditText) view.findViewById(R.id.et2);


		sectionOne.setOnClickListener(clickListener);
		sectionTwo.setOnClickListener(clickListener);
		sectionThree.setOnClickListener(clickListener);
		choice1Button.setOnClickListener(clickListener);
		choice2Button.setOnClickListener(clickListener);
		choice3Button.setOnClickListener(clickListener);
		tryButton.setOnClickListener(clickListener);
		inviteButton.setOnClickListener(clickListener);
		exchangeButton.setOnClickListener(clickListener);

		// The balance string is shown as stored, without number formatting.
		balanceText.setText("余额：" + AppConfig.balance + "元");

		// The balance refresh runs on a new background thread each time the view is created,
		// until the view is destroyed.
		balanceRefresh = new Thread(new BalanceRefreshTask(this));
		balanceRefresh.start();
		
		return view;
	}

	private Thread balanceRefresh;

	@Override
	public void onDestroyView() {
		// Interrupts the thread started by the latest onCreateView, and it assumes that
		// onCreateView has run.
		balanceRefresh.interrupt();
		super.onDestroyView();
	}

	final void startRefresh() {
		new Thread(withdrawTask).start();
	}

	/**
	 * For example, a balance of "3.5" with an amount of 5 disables exchange and shows 余额不足, while
	 * a balance of "5" enables it.
	 */
	final void refreshExchangeButton() {

		// balance is parsed as a double, and a non-numeric value throws NumberFormatException.
		// With amount 0, any non-negative balance enables exchange. insufficient mirrors the
		// disabled state.
		if (Double.valueOf(AppConfig.balance) < amount) { // 禁用
			insufficient = true;
			exchangeButton.setText("余额不足");
			exchangeButton
					.setBackgroundResource(R.drawable.btn_gray_selector_no_click_state);
		} else {
			insufficient = false;
			exchangeButton.setText("兑换");
			exchangeButton.setBackgroundResource(R.drawable.btn_red_selector);
		}

	}

}
