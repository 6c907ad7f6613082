/*
 * Binds message entries (MessageInfo.DataEntity) into item_message_activity rows, each showing a
 * plain-text title and a date. The title is the HTML content with markup dropped, and the date is
 * createDate formatted as yyyy-MM-dd. A ViewHolder is made once per inflated row and reused
 * through the row's tag.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.MessageInfo;
import com.draremex.yijian.widget.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageInfoAdapter extends CustomBaseAdapter<MessageInfo.DataEntity> {
    public MessageInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_message_activity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Assigns the inherited data field rather than a local, so that field always holds the
        // most recently bound row.
        data = getData(position);
        // replaceAll removes every "null" substring, including one inside a word; for example,
        // "Hello null" becomes "Hello ".
        String content = data.content.replaceAll("null", "");
        // Parsing as HTML and then calling toString keeps only the text, dropping tags and
        // styling.
        viewHolder.tv_message_title.setText(Html.fromHtml(content).toString());

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // createDate is read as epoch milliseconds and formatted in the device's default time
        // zone; a new formatter is created for each row.
        String date = sdf.format(new Date(data.createDate));
        viewHolder.tv_message_date.setText(date);

        return convertView;
    }

    /**
     * The fields are package-private so the generated binding class can assign them directly.
     */
    static class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.tv_message_date)
        TextView tv_message_date;

        @BindView(R.id.tv_message_title)
        TextView tv_message_title;
    }
}
