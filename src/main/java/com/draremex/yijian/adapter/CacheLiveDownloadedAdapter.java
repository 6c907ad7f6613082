/*
 * Shows finished downloads as a RecyclerView list, one row per DownloadInfo in the public
 * downloads list, which callers assign directly. Each bind reads the owning activity's isEditMode
 * flag to choose between a checkbox and a flag image. In edit mode a tap on the checkbox or the
 * row toggles the item's selected flag and redraws every row; outside edit mode a row tap opens
 * LiveActivity for that item. Edit mode and selection live outside the holders, so rows only
 * reflect changes to them after the adapter is notified.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.activity.CacheLiveDownloadedActivity;
import com.draremex.yijian.ui.activity.LiveActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;

import java.util.List;

public class CacheLiveDownloadedAdapter extends RecyclerView.Adapter {
    /**
     * Assigned from outside; while null the list counts as empty. Items are changed in place when
     * selected is toggled.
     */
    public List<DownloadInfo> downloads;
    private Context context;
    private CacheLiveDownloadedActivity activity;
    private SpUtil spUtil;

    public CacheLiveDownloadedAdapter(Context context, CacheLiveDownloadedActivity activity) {
        this.context = context;
        this.activity = activity;
        spUtil = SpUtil.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView can be attached before any data is
        // set.
        return downloads != null ? downloads.size() : 0;
    }

    public RecyclerHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the layout params resolve.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_live_downloaded, parent, false);
        RecyclerHolder holder = new RecyclerHolder(convertView, viewType);
        return holder;
    }


    /**
     * Every view property is set on each bind, including the name color and flag icon, because a
     * recycled holder still carries the previous row's state.
     */
    public void bindHolder(RecyclerHolder holder, int position) {
        final DownloadInfo info = downloads.get(position);

        holder.nameText.setText(info.name);
        holder.sizeText.setText(StringUtils.formatSize(info.size));
        holder.nameText.setTextColor(context.getResources().getColor(R.color.c57f7f7));
        holder.flagImage.setImageResource(R.drawable.video_unimg);

        // The checkbox and the flag image share a slot: exactly one of them is visible, depending
        // on the activity's edit mode.
        if (activity.isEditMode) {
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
            holder.flagImage.setVisibility(View.GONE);
        } else {
            holder.checkBoxLayout.setVisibility(View.GONE);
            holder.flagImage.setVisibility(View.VISIBLE);
        }
        if (info.selected) {
            holder.checkImage.setImageResource(R.drawable.cache_checked);
        } else {
            holder.checkImage.setImageResource(R.drawable.cache_unchecked);
        }

        // The listener toggles the flag on the DownloadInfo itself, so a selection survives holder
        // recycling, and redraws the rows.
        holder.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                info.selected = !info.selected;
                notifyDataSetChanged();
            }
        });

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.isEditMode) {
                    // In edit mode a tap anywhere on the row acts like a tap on the checkbox.
                    info.selected = !info.selected ? true : false;
                    notifyDataSetChanged();
                } else {
                    // Outside edit mode the row opens LiveActivity with isLive false, passing the
                    // item's name and liveId as extras.
                    Intent intent = new Intent(activity, LiveActivity.class);
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveName", info.name);
                    intent.putExtra("liveId", info.liveId);
                    // The liveId is also written through SpUtil before launch, so it can be read
                    // there as well as from the intent.
                    spUtil.setLiveId(info.liveId);
                    activity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks each child view up once per inflated row, so binding only sets values.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        RelativeLayout checkBoxLayout;
        ImageView checkImage;
        ImageView flagImage;
        TextView nameText;
        TextView sizeText;

        public RecyclerHolder(View convertView, int position) {
            super(convertView);
            contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            checkBoxLayout = (RelativeLayout) convertView.findViewById(R.id.rl_check_box);
            checkImage = (ImageView) convertView.findViewById(R.id.iv_check);
            flagImage = (ImageView) convertView.findViewById(R.id.iv_flag);
            nameText = (TextView) convertView.findViewById(R.id.tv_video_name);
            sizeText = (TextView) convertView.findViewById(R.id.tv_video_size);
        }
    }
}
