/*
 * Shows the profile held in the shared AppConfig.profile and edits it. onCreate finds the rows and
 * value views, registers the click listener, starts a thread that loads the avatar, and then fills
 * the views. refreshViews runs again on each onResume, so any change written into
 * AppConfig.profile while another page was in front shows on return. The gender, occupation and
 * birth dialogs preselect the current value and hand the choice to listener objects given this
 * activity. editedField, editedValue, avatarBitmap, avatarView and handler are package-visible for
 * those helpers, and startFetch runs saveTask on a new thread.
 */
package com.seltanix.hbhunter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanix.hbhunter.MyApplication;
import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows the profile fields held in AppConfig.profile. Each row shares rowClickListener,
 * which tells the rows apart by the view it receives.
 */
public class MyProfileActivity extends Activity
{
    Context context;
    Bitmap avatarBitmap;
    Handler handler = new MyProfileHandler(this);

    // UI组件
    // 标题
    private ViewGroup backLayout;

    ImageView avatarView;
    private ViewGroup nameRow;
    private ViewGroup qqRow;
    private ViewGroup genderRow;
    private ViewGroup birthRow;
    private ViewGroup occupationRow;
    private ViewGroup phoneRow;

    private TextView nameView;
    private TextView qqView;
    private TextView genderView;
    private TextView birthView;
    private TextView occupationView;
    private TextView phoneView;

    private Calendar birthCalendar;

    String editedField;
    String editedValue;

    // 监听
    View.OnClickListener rowClickListener = new MyProfileClickListener(this);

    // 线程
    final Runnable saveTask = new MyProfileSaveTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // 加载页面
        setContentView(R.layout.my_profile);
        MyApplication.getInstance().addActivity(this);
        context = this;
        // 标题的返回按钮
        backLayout = (ViewGroup) findViewById(R.id.llBack);
        // 头像
        avatarView = (ImageView) findViewById(R.id.ivHeadImg);
        // 用户名
        nameRow = (ViewGroup) findViewById(R.id.rlName);
        // QQ
        qqRow = (ViewGroup) findViewById(R.id.rlQq);
        // 性别
        genderRow = (ViewGroup) findViewById(R.id.rlGender);
        // 生日
        birthRow = (ViewGroup) findViewById(R.id.rlBirth);
        // 行业
        occupationRow = (ViewGroup) findViewById(R.id.rlOccupation);
        // 手机号
        phoneRow = (ViewGroup) findViewById(R.id.rlPhone);
        // 注册点击监听
        backLayout.setOnClickListener(rowClickListener);
        nameRow.setOnClickListener(rowClickListener);
        qqRow.setOnClickListener(rowClickListener);
        genderRow.setOnClickListener(rowClickListener);
        birthRow.setOnClickListener(rowClickListener);
        occupationRow.setOnClickListener(rowClickListener);
        phoneRow.setOnClickListener(rowClickListener);

        // 字段
        nameView = (TextView) findViewById(R.id.tvName);
        qqView = (TextView) findViewById(R.id.tvQq);
        genderView = (TextView) findViewById(R.id.tvGender);
        birthView = (TextView) findViewById(R.id.tvBirth);
        occupationView = (TextView) findViewById(R.id.tvOccupation);
        phoneView = (TextView) findViewById(R.id.tvPhone);

        // Shared with showBirthDialog, which overwrites it on every call.
        birthCalendar = Calendar.getInstance();

        // 请求个人基本信息
        loadProfile();
        // 根据返回填充界面
        refreshViews();

    }

    /**
     * 加载头像图片
     */
    private void loadProfile()
    {
        // The catch covers only a NullPointerException thrown on this thread while the thread
        // object is built or started; failures inside the thread's run are not caught here.
        try
        {
            // 获取头像线程
            new AvatarLoaderThread(this).start();
        }
        catch (NullPointerException e)
        {
        }
    }

    /**
     * 修改界面内容
     */
    final void refreshViews()
    {
        nameView.setText(AppConfig.profile.name);
        qqView.setText(AppConfig.profile.qq);
        // Gender mapping: "" shows 请选择 and "1" shows 男. Any other value, including "2" and null,
        // falls through to 女.
        if ("".equals(AppConfig.profile.gender))
        {
            genderView.setText("请选择");
        }
        else if ("1".equals(AppConfig.profile.gender))
        {
            genderView.setText("男");
        }
        else
        {
            genderView.setText("女");
        }
        // dob is shown as stored, for example "1990-05-17"; only the empty string gets the
        // placeholder.
        if ("".equals(AppConfig.profile.dob))
        {
            birthView.setText("请选择");
        }
        else
        {
            birthView.setText(AppConfig.profile.dob);
        }
        if ("".equals(AppConfig.profile.occupation))
        {
            occupationView.setText("请选择");
        }
        else
        {
            occupationView.setText(AppConfig.profile.occupation);
        }
        phoneView.setText(AppConfig.profile.phone);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onCreate already refreshed once, so on first display the views are filled twice.
        refreshViews();
    }

    /**
     * 显示性别对话框
     */
    final void showGenderDialog()
    {
        String[] genderItems = new String[] { "男", "女" };
        int checked = 0;
        // Only "2" selects the second item (女). "1", "" and any other value leave index 0 (男)
        // checked.
        if (!"1".equals(AppConfig.profile.gender)
                && "2".equals(AppConfig.profile.gender))
        {
            checked = 1;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        // The listener gets the same array, so the index it receives maps back to the label.
        builder.setSingleChoiceItems(genderItems, checked,
                new GenderDialogListener(this, genderItems));
        builder.show();
    }

    /**
     * 显示行业对话框
     */
    final void showOccupationDialog()
    {
        String[] occupationItems = new String[] { "学生", "教师", "全职妈妈", "上班族", "老板",
                "公务员", "自由职业", "其他" };
        int checked = 0;
        // With no match, for example "" or an unlisted value, index 0 (学生) stays checked.
        // occupation must not be null here, because equals is called on it.
        for (int i = 0; i < occupationItems.length; i++)
        {
            if (AppConfig.profile.occupation.equals(occupationItems[i]))
            {
                checked = i;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        builder.setSingleChoiceItems(occupationItems, checked,
                new OccupationDialogListener(this, occupationItems));
        builder.show();
    }

    /**
     * 显示出生日期对话框
     * 
     * @throws ParseException
     */
    final void showBirthDialog() throws ParseException
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                AlertDialog.THEME_HOLO_LIGHT);
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout dateView = (LinearLayout) inflater.inflate(
                R.layout.date_dialog, null);
        final DatePicker datePicker = (DatePicker) dateView
                .findViewById(R.id.date_picker);
        // Hides the calendar view so only the spinner fields show.
        datePicker.setCalendarViewShown(false);

        // 设置出生日期
        if ("".equals(AppConfig.profile.dob))
        {
            birthCalendar.setTimeInMillis(System.currentTimeMillis());
        }
        else
        {
            Log.v("Hausen",
                    "GerneralConst.mMyProfile.mBirth:"
                            + AppConfig.profile.dob);

            // The stored dob must be in yyyy-MM-dd format, or parse throws ParseException to the
            // caller. The default lenient parsing rolls out-of-range parts over, so "1990-13-01"
            // becomes 1991-01-01.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(AppConfig.profile.dob);
            birthCalendar.setTime(date);
        }
        // 设置日期控件
        datePicker.init(birthCalendar.get(Calendar.YEAR),
                birthCalendar.get(Calendar.MONTH),
                birthCalendar.get(Calendar.DAY_OF_MONTH), null);
        builder.setView(dateView);
        builder.setTitle("请设置生日");
        // Only a positive button is set, and its listener receives the picker to read the chosen
        // date. Calendar.MONTH and DatePicker both count months from 0, so "1990-05-17" shows as
        // month index 4.
        builder.setPositiveButton("确  定", new BirthDialogListener(this,
                datePicker));
        Dialog dlg = builder.create();
        dlg.show();
    }

    /**
     * 启动
     */
    final void startFetch()
    {
        // Each call starts a new thread running saveTask, and nothing stops two runs from
        // overlapping.
        new Thread(saveTask).start();
    }

}
