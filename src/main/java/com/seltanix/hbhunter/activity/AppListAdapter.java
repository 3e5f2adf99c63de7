/*
 * Binds the offer list to list rows, using the static lists on DailyTaskActivityYm for most row
 * content. Each row shows a title, an icon, an HTML reward line and a button whose click opens the
 * task dialog for that row's position.
 */
package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.model.AppTaskInfo;
import com.seltanix.hbhunter.util.HtmlTextUtil;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    final DailyTaskActivityYm activity;
    public ArrayList items = null;
    public Context context = null;

    public AppListAdapter(DailyTaskActivityYm activity, Context context, ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    private AppListViewHolder holder;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view; the holder is stored as the
        // view's tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            this.holder = new AppListViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_for_app, null);
            this.holder.titleView = ((TextView) convertView.findViewById(R.id.title));
            this.holder.iconView = ((ImageView) convertView.findViewById(R.id.img));
            this.holder.descriptionView = ((TextView) convertView.findViewById(R.id.description));
            this.holder.actionButton = ((Button) convertView.findViewById(R.id.cb));
            convertView.setTag(this.holder);
        } else {
            this.holder = (AppListViewHolder) convertView.getTag();
        }

        // The title comes from items but the reward text and icon come from mAppInfoList at the
        // same position, so both lists must stay aligned in order and size.
        this.holder.titleView.setText(((AppTaskInfo) this.items.get(position)).appTitle);
        // The text is rendered as HTML, so extraText appears in red between the fixed label and
        // the currency unit, followed by subText.
        HtmlTextUtil.setHtmlText("安装可获得 <font color=red>" + ((AppTaskInfo) DailyTaskActivityYm.mAppInfoList.get(position)).extraText + "元  </font>" + ((AppTaskInfo) DailyTaskActivityYm.mAppInfoList.get(position)).subText, this.holder.descriptionView);
        // The icon stays null until IconLoaderThread has stored a bitmap for this entry.
        this.holder.iconView.setImageBitmap(((AppTaskInfo) DailyTaskActivityYm.mAppInfoList.get(position)).icon);
        // A new listener is attached on every bind so a recycled button opens the dialog for its
        // current position, not an earlier one.
        this.holder.actionButton.setOnClickListener(new ItemClickListener(this, position));
        return convertView;
    }
}
