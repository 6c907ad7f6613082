/*
 * Renders chat messages in a list-view adapter built on CustomBaseAdapter<ChatMsg>, where every
 * row has a left and a right bubble and shows one of them. Messages whose sender is the literal
 * "我" go on the right with the nickName and headerImg given to the constructor, the avatar loaded
 * by Glide; any other sender goes on the left with a one-character text avatar. Message text
 * passes through ChatUtil, which replaces emotion codes with images, and the timestamp is taken as
 * seconds and turned into milliseconds before TimeUtils formats it. Child views are looked up once
 * per inflated row and kept in a ViewHolder stored as the row's tag.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gensee.entity.ChatMsg;
import com.draremex.yijian.R;
import com.draremex.yijian.widget.CircleImageView;
import com.draremex.yijian.utils.ChatUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;

public class ChatAdapter extends CustomBaseAdapter<ChatMsg> {
    /**
     * Shown as the name on right-side messages; headerImg is their avatar source.
     */
    private String nickName;
    /**
     * Holds the time formatted for the row being built; it is rewritten on each getView call.
     */
    private String liveTime;
    private String headerImg;
    private Context mContext;

    public ChatAdapter(Context context, String nickName, String headerImg) {
        super(context);
        this.nickName = nickName;
        this.headerImg = headerImg;
        this.mContext = context;
    }

    /**
     * These three overrides only delegate to CustomBaseAdapter.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row gets its views looked up and a ViewHolder tagged on; a recycled row reuses
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_talk, null);
            holder.leftHeadText = (TextView) convertView.findViewById(R.id._iv_left_head);
            holder.rightHeadImage = (CircleImageView) convertView.findViewById(R.id._iv_right_head);
            holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.live_talk_left);
            holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.live_talk_right);
            holder.leftContentText = (TextView) convertView.findViewById(R.id.tv_content);
            holder.rightContentText = (TextView) convertView.findViewById(R.id.tv_content_right);
            holder.leftNameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.leftTimeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.rightTimeText = (TextView) convertView.findViewById(R.id.tv_time_right);
            holder.rightNameText = (TextView) convertView.findViewById(R.id.tv_name_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMsg message = getData(position);
        // The message timestamp is in seconds, so it is multiplied by 1000 as a long, e.g. 90
        // becomes 90000 ms.
        liveTime = TimeUtils.formatTime(message.getTimeStamp() * 1000L);
        // The sender string alone decides the side; only an exact "我" goes to the right.
        if ("我".equals(message.getSender())) {
            holder.rightNameText.setText(nickName);
            if (null != message.getContent()) {
                // Emotion codes are swapped for images only when the text is non-empty. Empty or
                // null content clears the recycled text.
                if (message.getContent().length() != 0) {
                    holder.rightContentText.setText(ChatUtil.getInstance(getContext()).replaceEmotionsWithImages(
                            message.getContent()));
                } else {
                    holder.rightContentText.setText("");
                }
            } else {
                holder.rightContentText.setText("");
            }
            holder.rightTimeText.setText(liveTime);
            // Glide loads headerImg on every bind, so a recycled avatar view is refilled each
            // time.
            Glide.with(mContext).load(headerImg).into(holder.rightHeadImage);
            // Both bubbles exist in every row, so the unused one is hidden each time; otherwise a
            // recycled row could show both.
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        } else {
            holder.leftTimeText.setText(liveTime);
            holder.leftNameText.setText(message.getSender());
            if (null != message.getContent()) {
                if (message.getContent().length() != 0) {
                    holder.leftContentText.setText(ChatUtil.getInstance(getContext()).replaceEmotionsWithImages(
                            message.getContent()));
                } else {
                    holder.leftContentText.setText("");
                }
            } else {
                holder.leftContentText.setText("");
            }
            holder.rightTimeText.setText(liveTime);

            // Senders containing "班主任" or "讲师" get the avatar "师"; other senders get their last
            // character, e.g. "abc" shows "c", and a one-character name is shown as is.
            if (message.getSender().contains("班主任") || message.getSender().contains("讲师")) {
                holder.leftHeadText.setText("师");
            } else if (null != message.getSender()) {
                if (message.getSender().length() > 1) {
                    holder.leftHeadText.setText(message.getSender().substring((message.getSender().length() - 1)));
                } else {
                    holder.leftHeadText.setText(message.getSender());
                }
            }

            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);
        }
        return convertView;
    }


    /**
     * Holds the row's left and right bubble views so getView can fill them without repeated
     * lookups.
     */
    public final class ViewHolder {
        public RelativeLayout rightLayout;
        public RelativeLayout leftLayout;
        public TextView leftHeadText;
        public CircleImageView rightHeadImage;
        public TextView leftContentText;
        public TextView rightContentText;
        public TextView leftNameText;
        public TextView leftTimeText;
        public TextView rightTimeText;
        public TextView rightNameText;
    }
}
