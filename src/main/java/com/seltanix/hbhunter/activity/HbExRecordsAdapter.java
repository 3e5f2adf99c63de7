/*
 * List adapter for HbExRecordsActivity that shows one row per WithdrawRecord in the shared
 * AppConfig.withdrawRecords list. Each row gets the record's target as title, a description built
 * from the creation date and the activity's status text in blue, and the amount in red, both
 * rendered from HTML strings. The constructor puts its inflater into a static activity field and
 * HbExRecordsHandler creates the static view holder, so both must exist before the list asks for
 * rows.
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
import com.seltanix.hbhunter.model.WithdrawRecord;
import com.seltanix.hbhunter.util.TimeUtils;
import com.seltanix.hbhunter.util.HtmlTextUtil;

class HbExRecordsAdapter extends BaseAdapter {

    final HbExRecordsActivity activity;

    public HbExRecordsAdapter(HbExRecordsActivity activity, Context context) {
        this.activity = activity;
        HbExRecordsActivity.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return AppConfig.withdrawRecords.size();  //返回条目的个数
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

        // A new row is inflated on every call; convertView is not reused.
        convertView = HbExRecordsActivity.inflater.inflate(R.layout.list_item_for_ex_records, null);   //自定义一个条目显示的样式
        HbExRecordsActivity.viewHolder.title = (TextView) convertView.findViewById(R.id.title);
        HbExRecordsActivity.viewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
        HbExRecordsActivity.viewHolder.description = (TextView) convertView.findViewById(R.id.description);
        HbExRecordsActivity.viewHolder.amount = (TextView) convertView.findViewById(R.id.tvAmount);
        convertView.setTag(HbExRecordsActivity.viewHolder);

        HbExRecordsActivity.viewHolder.title.setText(((WithdrawRecord) AppConfig.withdrawRecords.get(position)).target);
        String subtitle = ((WithdrawRecord) AppConfig.withdrawRecords.get(position)).status;
        // Only the date part is kept, e.g. a record created on 5 March 2015 shows as 2015-03-05.
        String subDate = TimeUtils.formatTimestamp(((WithdrawRecord) AppConfig.withdrawRecords.get(position)).created, "yyyy-MM-dd");
        String content = ((WithdrawRecord) AppConfig.withdrawRecords.get(position)).amount;
        // With date 2015-03-05 this becomes "2015-03-05 <font color=blue>" + status text +
        // "</font>", the status text coming from the activity's mapping of the raw status.
        String description = subDate + " " + "<font color=blue>" + activity.getStatusText(subtitle) + "</font>";
        String amount = "<font color=red>" + content + "元</font>";

        // 借助HTML来设置textview数据
        HtmlTextUtil.setHtmlText(description, HbExRecordsActivity.viewHolder.description);
        HtmlTextUtil.setHtmlText(amount, HbExRecordsActivity.viewHolder.amount);

        // The icon choice is left to the activity and is keyed by the record's type.
        activity.setStatusIcon(((WithdrawRecord) AppConfig.withdrawRecords.get(position)).type);

        return convertView;   //返回view对象来确定条目的样式
    }

}
