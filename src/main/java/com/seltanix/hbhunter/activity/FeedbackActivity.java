/*
 * Feedback form where the user types text and taps submit. FeedbackPostTask and
 * FeedbackResultHandler are the runnable and handler for that submit. dispatchTouchEvent hides the
 * soft keyboard when a press lands outside the focused EditText.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;

/**
 * 反馈意见
 */
public class FeedbackActivity extends Activity {
    Context context;
    private ViewGroup backLayout;
    EditText contentEdit;
    private Button submitButton;
    private TextView hintText;

    String feedbackText;

    final Runnable submitTask = new FeedbackPostTask(this);
    Handler handler = new FeedbackResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);

        context = this;
        MyApplication.getInstance().addActivity(this);

        backLayout = (ViewGroup) findViewById(R.id.llBack);
        contentEdit = (EditText) findViewById(R.id.etContent);
        submitButton = (Button) findViewById(R.id.btHandin);
        hintText = (TextView) findViewById(R.id.tvHint);

        backLayout.setOnClickListener(new FeedbackCloseClickListener(this));
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
    }

    /**
     * 判断触摸点是否在输入框之外，用于点击屏幕空白区域关闭键盘
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        // A null focus or a view that is not an EditText returns false, so the keyboard is left
        // alone.
        if ((v != null) && (v instanceof EditText)) {
            int location[] = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            // The comparisons are strict, so a press exactly on an edge counts as outside. For
            // example, with left 100 and width 200, right is 300, and x = 300 hides the keyboard.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token skips the call, since there is no window to hide the keyboard from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event is always passed on afterwards, so the tap still
        // reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isOutsideEditText(v, ev)) {
                // v is non-null here because isOutsideEditText returns false for null.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
