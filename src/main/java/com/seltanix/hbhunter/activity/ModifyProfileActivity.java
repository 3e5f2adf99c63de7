/*
 * Lets the user edit one profile text field. onCreate reads TEXT_TYPE, TEXT_CONTENT and TEXT_HINT
 * from the launching intent, builds the title and hint from TEXT_CONTENT, and gives the back row
 * and the save button listeners built with this activity. textType, inputEdit, context, handler
 * and modifyTask are package-visible, so the task, handler and listeners in the same package can
 * reach them. dispatchTouchEvent hides the soft keyboard when a press lands outside the focused
 * EditText.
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

public class ModifyProfileActivity extends Activity
{
    // 参数
    String textType;

    Context context;

    // UI组件
    // 标题
    private ViewGroup backLayout;
    private TextView titleView;
    private TextView hintView;

    EditText inputEdit;
    private Button saveButton;

    /**
     * Created when the instance is constructed, before onCreate has found any views.
     */
    final Runnable modifyTask = new ProfileModifyTask(this);

    Handler handler = new ModifyProfileHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 加载页面
        setContentView(R.layout.modify_profile);

        MyApplication.getInstance().addActivity(this);

        // 初始化组件
        context = this;

        // 标题
        // 标题的返回按钮
        backLayout = (ViewGroup) findViewById(R.id.llBack);
        // 标题文本
        titleView = (TextView) findViewById(R.id.tvPageTitle);

        // 其它
        hintView = (TextView) findViewById(R.id.tvHint);

        inputEdit = (EditText) findViewById(R.id.etInput);
        saveButton = (Button) findViewById(R.id.btSave);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none.
        textType = extras.getString("TEXT_TYPE");
        String textContent = extras.getString("TEXT_CONTENT");

        // 标题
        titleView.setText("修改" + textContent);

        // 其他内容
        hintView.setText(("输入您的" + textContent));

        inputEdit.setHint(extras.getString("TEXT_HINT"));

        backLayout.setOnClickListener(new ModifyProfileCloseListener(this));
        // 保存
        saveButton.setOnClickListener(new ModifyProfileStartListener(this));
    }

    /**
     * Returns true only when v is an EditText and the press falls outside its window rectangle;
     * null or any other focused view gives false, so the keyboard stays. For example, an EditText
     * at (40,200) sized 300x60 spans x 40..340 and y 200..260, so a press at (50,270) counts as
     * outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event)
    {
        boolean touchOutside = false;
        if (v != null && v instanceof EditText)
        {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a press exactly on the border pixel counts as
            // outside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)
            {
                // 点击的是输入框区域，保留点击EditText的事件
                touchOutside = false;
            }
            else
            {
                touchOutside = true;
            }
        }
        return touchOutside;
    }

    /**
     * A null token does nothing, for example when the focused view is not attached to a window.
     */
    private void hideKeyboard(IBinder token)
    {
        if (token != null)
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Only the first press of a gesture is checked; move and up events pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev))
            {
                // v is non-null here, because isTouchOutsideEditText returns false for null.
                hideKeyboard(v.getWindowToken());
            }
        }
        // Every event still goes to super, so a press on the save button both hides the keyboard
        // and clicks the button.
        return super.dispatchTouchEvent(ev);
    }
}
