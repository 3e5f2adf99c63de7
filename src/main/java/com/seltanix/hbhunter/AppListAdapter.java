/*
 * Backs the task list: every row shows an app title, an HTML line with the reward and size, an
 * icon, and a button that reports the row position to the fragment through ItemClickListener. The
 * title is read from the items list passed in, while the reward text and icon are read from
 * EarnTaskFragment.taskList at the same position, so both lists have to match row by row. Each
 * getView call inflates a new row and a new ViewHolder, and convertView is not reused.
 */
package com.seltanix.hbhunter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.util.HtmlTextUtil;

import java.util.ArrayList;

/**
 * 自定义任务列表适配器
 *
 */

public class AppListAdapter extends BaseAdapter {
    public Context context;
    /**
     * getCount and getItem read this list, so the constructor has to supply it.
     */
    public ArrayList items = null;

    public AppListAdapter(EarnTaskFragment fragment, Context context,
                          ArrayList items) {
        super();
        this.host = fragment;
        this.context = context;
        this.items = items;
    }

    final EarnTaskFragment host;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaced on every getView call, so it only refers to the row built most recently.
     */
    private ViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder = new ViewHolder(this);
        View view = LayoutInflater.from(context).inflate(
                R.layout.list_item_for_app, null);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.image = (ImageView) view.findViewById(R.id.img);
        holder.description = (TextView) view.findViewById(R.id.description);
        holder.button = (Button) view.findViewById(R.id.cb);
        view.setTag(holder);

        holder.title.setText(((AppTaskInfo) items.get(position)).appTitle);

        // Builds the reward in red followed by subText, for example extraText "1.50" and subText
        // "12MB" give 安装可获得 <font color=red>1.50元  </font>12MB.
        String text = "安装可获得 <font color=red>"
                + ((AppTaskInfo) EarnTaskFragment.taskList.get(position)).extraText + "元  </font>"
                + ((AppTaskInfo) EarnTaskFragment.taskList.get(position)).subText;
        HtmlTextUtil.setHtmlText(text, holder.description);
        /**
         * 显示广告图标
         */
        holder.image.setImageBitmap(((AppTaskInfo) EarnTaskFragment.taskList.get(position)).icon);
        // The listener keeps the position as it was when this row was drawn.
        holder.button.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }

}
