/*
 * Binds recorded live-session chat messages (ChatMsg items held by CustomBaseAdapter) into
 * item_live_talk rows. Each row has a left and a right bubble layout, and only one is made
 * visible. A message whose sender is "我" goes on the right with the nickname and avatar given to
 * the constructor. Other messages go on the left with the sender's name, plus either a teacher or
 * tutor badge with a default avatar, or a one-character text avatar. Each row's time is the
 * session start plus the message's offset, and a ViewHolder stored as the row's tag avoids
 * repeated view lookups.
 */
package com.draremex.yijian.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gensee.entity.ChatMsg;
import com.draremex.yijian.R;
import com.draremex.yijian.utils.ChatUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.widget.CircleImageView;

public class ChatHistoryAdapter extends CustomBaseAdapter<ChatMsg> {

    private Context mContext;
    /**
     * nickName and headerImg are used only for the user's own messages on the right side.
     */
    private String nickName;
    private String headerImg;
    /**
     * Scratch value overwritten on every getView call; it carries nothing between rows.
     */
    private String liveTime;

    /**
     * Base instant in milliseconds; message offsets are multiplied by 1000 before being added to
     * it.
     */
    private long liveStartTime;

    public ChatHistoryAdapter(Context context, String nickName, String headerImg, long liveStartTime) {
        super(context);
        this.nickName = nickName;
        this.headerImg = headerImg;
        this.mContext = context;
        this.liveStartTime = liveStartTime;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent; the holder is built once per new row and reused through
            // the tag.
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_live_talk, null);

            viewHolder.live_talk_left = (RelativeLayout) convertView.findViewById(R.id.live_talk_left);
            viewHolder.civ_head_left = (CircleImageView) convertView.findViewById(R.id.civ_head_left);
            viewHolder.tv_head_left = (TextView) convertView.findViewById(R.id.tv_head_left);
            viewHolder.tv_name_left = (TextView) convertView.findViewById(R.id.tv_name_left);
            viewHolder.tv_time_left = (TextView) convertView.findViewById(R.id.tv_time_left);
            viewHolder.iv_name_left = (ImageView) convertView.findViewById(R.id.iv_name_left);
            viewHolder.tv_content_left = (TextView) convertView.findViewById(R.id.tv_content_left);

            viewHolder.live_talk_right = (RelativeLayout) convertView.findViewById(R.id.live_talk_right);
            viewHolder.civ_head_right = (CircleImageView) convertView.findViewById(R.id.civ_head_right);
            viewHolder.tv_name_right = (TextView) convertView.findViewById(R.id.tv_name_right);
            viewHolder.tv_time_right = (TextView) convertView.findViewById(R.id.tv_time_right);
            viewHolder.tv_content_right = (TextView) convertView.findViewById(R.id.tv_content_right);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: liveStartTime 1,000,000 and a timestamp of 90 give 1,090,000 ms to format. The
        // 1000L makes the product a long, so a large offset does not overflow int.
        ChatMsg message = getData(position);
        // Message timestamps are seconds relative to the start of the live session
        liveTime = TimeUtils.time2(liveStartTime + message.getTimeStamp() * 1000L);

        // Comparing against the literal means a null sender does not throw here; it falls into the
        // left-side branch.
        if ("我".equals(message.getSender())) {
            viewHolder.tv_name_right.setText(nickName);
            viewHolder.tv_time_right.setText(liveTime);
            // The right avatar is always loaded from the headerImg URL given at construction.
            Glide.with(mContext).load(headerImg).into(viewHolder.civ_head_right);
            // A null or empty content sets "".
            if (message.getContent() != null) {
                if (message.getContent().length() != 0) {
                    viewHolder.tv_content_right.setText(ChatUtil.getInstance(mContext).replaceEmotionsWithImages(message.getContent()));
                } else {
                    viewHolder.tv_content_right.setText("");
                }
            } else {
                viewHolder.tv_content_right.setText("");
            }
            // Both bubbles are set on every bind because a recycled row may last have shown the
            // other side.
            viewHolder.live_talk_left.setVisibility(View.GONE);
            viewHolder.live_talk_right.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_name_left.setText(message.getSender());
            viewHolder.tv_time_left.setText(liveTime);
            if (message.getContent() != null) {
                if (message.getContent().length() != 0) {
                    viewHolder.tv_content_left.setText(ChatUtil.getInstance(mContext).replaceEmotionsWithImages(message.getContent()));
                } else {
                    viewHolder.tv_content_left.setText("");
                }
            } else {
                viewHolder.tv_content_left.setText("");
            }

            // Resets the left avatar to the text form first, since the row may be recycled; the
            // role checks below override it.
            viewHolder.civ_head_left.setVisibility(View.GONE);
            viewHolder.tv_head_left.setVisibility(View.VISIBLE);
            viewHolder.iv_name_left.setVisibility(View.GONE);
            // A sender name containing the head-teacher or lecturer word gets the teacher badge
            // and default teacher avatar.
            if (message.getSender().contains("班主任") || message.getSender().contains("讲师")) {
                viewHolder.civ_head_left.setVisibility(View.VISIBLE);
                viewHolder.tv_head_left.setVisibility(View.GONE);
                viewHolder.iv_name_left.setVisibility(View.VISIBLE);
                viewHolder.iv_name_left.setImageResource(R.drawable.chat_name_bg_teacher);
                viewHolder.civ_head_left.setImageResource(R.drawable.default_avatar_chat_teacher);
            }
            
            // This check is separate from the one above, not chained to it. A teacher name without
            // the tutor word still reaches the else branch, which sets the now hidden text avatar.
            // A name containing both words ends up with the tutor drawables.
            if (message.getSender().contains("助教")) {
                viewHolder.civ_head_left.setVisibility(View.VISIBLE);
                viewHolder.tv_head_left.setVisibility(View.GONE);
                viewHolder.iv_name_left.setVisibility(View.VISIBLE);
                viewHolder.iv_name_left.setImageResource(R.drawable.chat_name_bg_tutor);
                viewHolder.civ_head_left.setImageResource(R.drawable.default_avatar_chat_tutor);
            } else {
                if (!TextUtils.isEmpty(message.getSender())) {
                    // The text avatar is the last character of the name; for example, a
                    // three-character name shows only its third character, and a one-character
                    // name is shown whole.
                    if (message.getSender().length() > 1) {
                        viewHolder.tv_head_left.setText(message.getSender().substring(message.getSender().length() - 1));
                    } else {
                        viewHolder.tv_head_left.setText(message.getSender());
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

    /**
     * These three overrides only delegate to CustomBaseAdapter.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Holds the lookups for both sides of the row; one instance is stored as the tag of each
     * inflated view.
     */
    public final class ViewHolder {

        private RelativeLayout live_talk_left;
        private CircleImageView civ_head_left;
        private TextView tv_head_left;
        private TextView tv_name_left;
        private TextView tv_time_left;
        private ImageView iv_name_left;
        private TextView tv_content_left;
        private RelativeLayout live_talk_right;
        private CircleImageView civ_head_right;
        private TextView tv_name_right;
        private TextView tv_time_right;
        private TextView tv_content_right;

    }
}
