/*
 * Adapter over WxGuanZhuActivity's static mWxInfoList that inflates a new list_item_for_app row on
 * every call. The constructor stores a LayoutInflater in the activity's static inflater field.
 * getView binds name, description, price with a "元" suffix and icon through the single static
 * viewHolder, then tags the row with that holder. getCount reads the list size on each call, and
 * getItem and getItemId return null and 0.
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
import com.seltanix.hbhunter.model.WxAccount;

class WxListAdapter
        extends BaseAdapter {

    final WxGuanZhuActivity host;

    public WxListAdapter(WxGuanZhuActivity activity, Context context) {
        super();
        host = activity;
        WxGuanZhuActivity.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return WxGuanZhuActivity.mWxInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row; viewHolder must already have
        // been set by WxGuanZhuHandler before the first call.
        View view = WxGuanZhuActivity.inflater.inflate(R.layout.list_item_for_app, null);
        WxGuanZhuActivity.viewHolder.title = (TextView) view.findViewById(R.id.title);
        WxGuanZhuActivity.viewHolder.image = (ImageView) view.findViewById(R.id.img);
        WxGuanZhuActivity.viewHolder.description = (TextView) view.findViewById(R.id.description);
        WxGuanZhuActivity.viewHolder.button = (Button) view.findViewById(R.id.cb);
        WxGuanZhuActivity.viewHolder.button.setOnClickListener(new WxButtonClickListener(this, position));
        // Every row shares this one holder object, so reading a row's tag later gives the views of
        // the last row bound, not necessarily this one.
        view.setTag(WxGuanZhuActivity.viewHolder);
        WxGuanZhuActivity.viewHolder.title.setText(((WxAccount) WxGuanZhuActivity.mWxInfoList.get(position)).name);
        WxGuanZhuActivity.viewHolder.description
                .setText(((WxAccount) WxGuanZhuActivity.mWxInfoList.get(position)).description);
        // The price is appended as is, so a price of 2 displays as "2元".
        WxGuanZhuActivity.viewHolder.button
                .setText((new StringBuilder())
                        .append(((WxAccount) WxGuanZhuActivity.mWxInfoList.get(position)).price).append("元").toString());
        WxGuanZhuActivity.viewHolder.image
                .setImageBitmap(((WxAccount) WxGuanZhuActivity.mWxInfoList.get(position)).icon);
        return view;
    }
}
