/*
 * List adapter that shows one row per entry of the shared AppConfig.hongbaoRecords list for
 * HadGotHbActivity. Each getView call inflates a new row, puts its views into the activity's
 * static view holder and writes the record's icon, name, time and amount into them, with the
 * amount shown in red through HTML. The constructor stores the inflater in a static field of the
 * activity, and the static viewHolder must also exist, before the list asks for any row. getItem
 * and getItemId return null and 0, so rows cannot be looked up through the adapter.
 */
package com.seltanix.hbhunter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltanix.hbhunter.R;
import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.HongbaoRecord;
import com.seltanix.hbhunter.util.HtmlTextUtil;

class HadGotHbAdapter extends BaseAdapter {

    final HadGotHbActivity activity;

    public HadGotHbAdapter(HadGotHbActivity activity, Context context) {
        this.activity = activity;
        HadGotHbActivity.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows the shared list's current size, so it changes whenever
        // AppConfig.hongbaoRecords is replaced or changed.
        return AppConfig.hongbaoRecords.size();  //返回条目的个数
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call instead of reusing convertView.
        convertView = HadGotHbActivity.inflater.inflate(R.layout.list_item_for_ex_records, null);   //自定义一个条目显示的样式，参数二为根视图，这里为null
        HadGotHbActivity.viewHolder.title = (TextView) convertView.findViewById(R.id.title);
        HadGotHbActivity.viewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
        HadGotHbActivity.viewHolder.icon.setImageBitmap(((HongbaoRecord) AppConfig.hongbaoRecords.get(position)).icon);  //设置小图图标
        HadGotHbActivity.viewHolder.description = (TextView) convertView.findViewById(R.id.description);
        HadGotHbActivity.viewHolder.amount = (TextView) convertView.findViewById(R.id.tvAmount);
        convertView.setTag(HadGotHbActivity.viewHolder);  //将holder 与 convertView 进行关联

        /* 从集合当中取出对应位置上的对象,并显示对应的内容 */
        HadGotHbActivity.viewHolder.title.setText(((HongbaoRecord) AppConfig.hongbaoRecords.get(position)).name);
        // The time string is passed to the HTML helper as it is, so any markup in it is rendered.
        String subtitle = ((HongbaoRecord) AppConfig.hongbaoRecords.get(position)).time;
        String content = ((HongbaoRecord) AppConfig.hongbaoRecords.get(position)).amount;
        // For an amount of "8.50" this yields <font color=red>8.50元</font>, shown as red 8.50元.
        String amount = "<font color=red>" + content + "元</font>";

        // 借助HTML来设置textview数据
        HtmlTextUtil.setHtmlText(subtitle, HadGotHbActivity.viewHolder.description);
        HtmlTextUtil.setHtmlText(amount, HadGotHbActivity.viewHolder.amount);

        return convertView;   //返回view对象来确定条目的样式
    }
}
