/*
 * Profile tab fragment that inflates one of two layouts depending on AppConfig.isMarketVersion,
 * fills in the ID and nickname from AppConfig, and wires its rows to one shared
 * ProfileClickListener. Clicks run ProfileFetchRunnable, CheckUpdateRunnable or
 * WithdrawRecordsRunnable on background threads. Those tasks and HeadImageLoadThread write results
 * into this fragment's package-private fields or AppConfig, then post a code to its
 * ProfileHandler, which updates the view or opens an activity on the main thread. The context
 * field is assigned only in onCreateView, so the rows must not be clicked before the view exists.
 */
package com.seltanix.hbhunter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.common.UpdateManager;

public class ProfileFragment extends Fragment {
	private ViewGroup headLayout;
	private ViewGroup feedbackLayout;
	private ViewGroup updateLayout;
	private RelativeLayout ruleLayout;
	private RelativeLayout calcLayout;
	private RelativeLayout recordLayout;
	private TextView idView;
	private TextView nickNameView;
	
	/**
	 * Set from getActivity() in onCreateView and read by the handler, the click listener and the
	 * background tasks.
	 */
	Context context;
	/**
	 * Written by HeadImageLoadThread and shown by ProfileHandler on message 0.
	 */
	Bitmap headBitmap;
	ImageView headImage;
	/**
	 * needUpdate, downloadLink and newVersionName are filled by CheckUpdateRunnable and read by
	 * ProfileHandler on message 2.
	 */
	boolean needUpdate = false;
	String downloadLink = "";
	String newVersionName = "";
	/**
	 * Replaced with a new UpdateManager by ProfileHandler each time a check reports an update.
	 */
	UpdateManager updateDialog = null;
	
    /**
     * Created when the fragment is constructed; the Handler's no-argument constructor binds it to
     * the looper of the thread that creates the fragment.
     */
    Handler handler = new ProfileHandler(this);
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * One listener instance serves every clickable row and dispatches on the view id.
     */
    View.OnClickListener clickListener = new ProfileClickListener(this);

    /**
     * Each Runnable is created once per fragment and is started on a fresh Thread for every
     * matching click.
     */
    final Runnable profileTask = new ProfileFetchRunnable(this);
    final Runnable updateTask = new CheckUpdateRunnable(this);
    final Runnable recordsTask = new WithdrawRecordsRunnable(this);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view;
    	// Only the non-market branch below looks up and wires the rules, calculation and record
    	// rows.
    	if (AppConfig.isMarketVersion)
    		view = inflater.inflate(R.layout.main_tab4_fragment_hide, container, false);
    	else
    		view = inflater.inflate(R.layout.main_tab4_fragment, container, false);
		
    	idView = (TextView) view.findViewById(R.id.tvId);
    	nickNameView = (TextView) view.findViewById(R.id.tvNickName);
    	headImage = (ImageView)view.findViewById(R.id.ivUserHeadImg);
		idView.setText("ID:" + AppConfig.imei);
		nickNameView.setText(AppConfig.nickname);
		// Must be set before any row can be clicked, because the listener and the tasks launch
		// activities and read preferences with it.
		context = getActivity();
		headLayout = (ViewGroup) view.findViewById(R.id.layout_head);
		feedbackLayout = (ViewGroup) view.findViewById(R.id.layout_feedback);
		updateLayout = (ViewGroup) view.findViewById(R.id.layout_update);
		headLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		updateLayout.setOnClickListener(clickListener);
		
		if (!AppConfig.isMarketVersion) {
			ruleLayout = (RelativeLayout) view.findViewById(R.id.llHbRule);
			calcLayout = (RelativeLayout) view.findViewById(R.id.layout_calculation);
			recordLayout = (RelativeLayout) view.findViewById(R.id.layout_record);
			recordLayout.setOnClickListener(clickListener);
			calcLayout.setOnClickListener(clickListener);
			ruleLayout.setOnClickListener(clickListener);
		}

    	loadHeadImage();
		return view;
	}

	/**
	 * Runs on every onCreateView, so recreating the tab's view downloads the head image again.
	 */
	private void loadHeadImage() {
		try {
			new HeadImageLoadThread(this).start();
		} catch (NullPointerException e) {
		}
	}
}
