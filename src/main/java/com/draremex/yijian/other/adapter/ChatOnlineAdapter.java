/*
 * Binds live chat messages, given as a list of OnlineChatBean through setData, into the same
 * two-sided item_live_talk rows. A message from "我" goes on the right with the constructor's
 * nickname and avatar; any other goes on the left with the sender's name and a role-dependent
 * avatar. Content uses the plain text if present, otherwise the rich text with emotions replaced
 * by images. The shown time is the clock at bind time. A null list yields an empty adapter.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gensee.view.MyTextViewEx;
import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.utils.ChatUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.widget.CircleImageView;

import java.util.List;

public class ChatOnlineAdapter extends BaseAdapter {

    private Context mContext;
    private String nickName;
    private String headerImg;
    private String liveTime;

    /**
     * Stored as given, not copied; setData itself does not call notifyDataSetChanged.
     */
    private List<OnlineChatBean> onlineChatData;

    public void setData(List<OnlineChatBean> encapsulationMessage) {
        this.onlineChatData = encapsulationMessage;
    }

    /**
     * Unlike the history adapter, this constructor takes no start time, because times here come
     * from the current clock.
     */
    public ChatOnlineAdapter(Context context, String nickName, String headerImg) {
        this.mContext = context;
        this.nickName = nickName;
        this.headerImg = headerImg;
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_live_talk, null);

            viewHolder.live_talk_left = (RelativeLayout) convertView.findViewById(R.id.live_talk_left);
            viewHolder.civ_head_left = (CircleImageView) convertView.findViewById(R.id.civ_head_left);
            viewHolder.tv_head_left = (TextView) convertView.findViewById(R.id.tv_head_left);
            viewHolder.tv_name_left = (TextView) convertView.findViewById(R.id.tv_name_left);
            viewHolder.tv_time_left = (TextView) convertView.findViewById(R.id.tv_time_left);
            viewHolder.iv_name_left = (ImageView) convertView.findViewById(R.id.iv_name_left);
            // Both content views are cast to MyTextViewEx, so the layout must declare them as that
            // type or a ClassCastException follows.
            viewHolder.tv_content_left = (MyTextViewEx) convertView.findViewById(R.id.tv_content_left);

            viewHolder.live_talk_right = (RelativeLayout) convertView.findViewById(R.id.live_talk_right);
            viewHolder.civ_head_right = (CircleImageView) convertView.findViewById(R.id.civ_head_right);
            viewHolder.tv_name_right = (TextView) convertView.findViewById(R.id.tv_name_right);
            viewHolder.tv_time_right = (TextView) convertView.findViewById(R.id.tv_time_right);
            viewHolder.tv_content_right = (MyTextViewEx) convertView.findViewById(R.id.tv_content_right);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OnlineChatBean message = onlineChatData.get(position);
        // The label is the time of binding, so a row that is redrawn later shows a later time than
        // when it first appeared.
        liveTime = TimeUtils.time2(System.currentTimeMillis());

        // Comparing against the literal keeps a null senderName from throwing at this point.
        if ("我".equals(message.senderName)) {
            viewHolder.tv_name_right.setText(nickName);
            viewHolder.tv_time_right.setText(liveTime);
            Glide.with(mContext).load(headerImg).into(viewHolder.civ_head_right);
            // Plain text wins. Rich text is used only when text is null or empty; for example,
            // text "" with non-empty rich shows the emotion-converted rich text. If both are
            // empty, the content is cleared.
            if (!TextUtils.isEmpty(message.text)) {
                viewHolder.tv_content_right.setText(message.text);
            } else if (!TextUtils.isEmpty(message.rich)) {
                viewHolder.tv_content_right.setText(ChatUtil.getInstance(mContext).replaceEmotionsWithImages(message.rich));
            } else {
                viewHolder.tv_content_right.setText("");
            }
            viewHolder.live_talk_left.setVisibility(View.GONE);
            viewHolder.live_talk_right.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_name_left.setText(message.senderName);
            viewHolder.tv_time_left.setText(liveTime);

            if (!TextUtils.isEmpty(message.text)) {
                viewHolder.tv_content_left.setText(message.text);
            } else if (!TextUtils.isEmpty(message.rich)) {
                viewHolder.tv_content_left.setText(ChatUtil.getInstance(mContext).replaceEmotionsWithImages(message.rich));
            } else {
                viewHolder.tv_content_left.setText("");
            }

            // The if/else-if chain means the first match wins: a name containing both a teacher
            // word and the tutor word gets the teacher badge. Every branch sets all three avatar
            // views, which recycled rows require.
            if (message.senderName.contains("班主任") || message.senderName.contains("讲师")) {
                viewHolder.civ_head_left.setVisibility(View.VISIBLE);
                viewHolder.tv_head_left.setVisibility(View.GONE);
                viewHolder.iv_name_left.setVisibility(View.VISIBLE);
                viewHolder.iv_name_left.setImageResource(R.drawable.chat_name_bg_teacher);
                viewHolder.civ_head_left.setImageResource(R.drawable.default_avatar_chat_teacher);
            } else if (message.senderName.contains("助教")) {
                viewHolder.civ_head_left.setVisibility(View.VISIBLE);
                viewHolder.tv_head_left.setVisibility(View.GONE);
                viewHolder.iv_name_left.setVisibility(View.VISIBLE);
                viewHolder.iv_name_left.setImageResource(R.drawable.chat_name_bg_tutor);
                viewHolder.civ_head_left.setImageResource(R.drawable.default_avatar_chat_tutor);
            } else {
                viewHolder.civ_head_left.setVisibility(View.GONE);
                viewHolder.tv_head_left.setVisibility(View.VISIBLE);
                viewHolder.iv_name_left.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(message.senderName)) {
                    // For example, a three-character name shows only its last character; a
                    // one-character name is shown whole.
                    if (message.senderName.length() > 1) {
                        viewHolder.tv_head_left.setText(message.senderName.substring(message.senderName.length() - 1));
                    } else {
                        viewHolder.tv_head_left.setText(message.senderName);
                    }
                } else {
                    viewHolder.tv_head_left.setText("");
                }
            }

            viewHolder.live_talk_left.setVisibility(View.VISIBLE);
            viewHolder.live_talk_right.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // Null checks let the list be drawn as empty before setData is called.
        return onlineChatData == null ? 0 : onlineChatData.size();
    }

    @Override
    public Object getItem(int position) {
        return onlineChatData == null ? null : onlineChatData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    public final class ViewHolder {

        private RelativeLayout live_talk_left;
        private CircleImageView civ_head_left;
        private TextView tv_head_left;
        private TextView tv_name_left;
        private TextView tv_time_left;
        private ImageView iv_name_left;
        private MyTextViewEx tv_content_left;
        private RelativeLayout live_talk_right;
        private CircleImageView civ_head_right;
        private TextView tv_name_right;
        private TextView tv_time_right;
        private MyTextViewEx tv_content_right;

    }
}
