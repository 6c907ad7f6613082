/*
 * Renders message entries in a list as rows with plain-text content and a creation date, reusing
 * row views through a ViewHolder stored in each view's tag.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.MessageInfo;
import com.draremex.yijian.ui.view.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageInfoAdapter extends CustomBaseAdapter<MessageInfo.DataEntity> {

    public MessageInfoAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder in the tag; only new rows are inflated and
        // tagged.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_message_activity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        data = getData(position);
        // Every occurrence of the text null is removed before the HTML is parsed, and toString
        // drops the markup so only the plain text is shown.
        String contentStr = data.content.replaceAll("null", "");
        viewHolder.tv_message_title.setText(Html.fromHtml(contentStr).toString());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // createDate is taken as epoch milliseconds and shown as year-month-day in the device's
        // default time zone.
        viewHolder.tv_message_date.setText(df.format(new Date(data.createDate)));
        return convertView;
    }


    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_message_date)
        TextView tv_message_date;
        @Bind(R.id.tv_message_title)
        TextView tv_message_title;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
