/*
 * Turns a list of Exam outline entries into tag-style TextViews that show each entry's name. The
 * colours and text size come from the preferences read through SpUtil on every getView call, so a
 * settings change shows up as rows are redrawn.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.utils.SpUtil;

import java.util.List;

public class TwoColumnTagAdapter extends BaseAdapter {
    private Context mContext;
    private List<Exam.OutlineVosEntity> outlineVos;
    private SpUtil spUtils;
    private boolean isChangeSkin;

    public TwoColumnTagAdapter(Context context, List<Exam.OutlineVosEntity> outlineVos) {
        this.mContext = context;
        this.outlineVos = outlineVos;
        spUtils = SpUtil.getInstance(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the host shows no tags instead of failing.
        return outlineVos == null? 0:outlineVos.size();
    }

    @Override
    public Object getItem(int position) {
        return outlineVos == null ? null : outlineVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position and convertView is not reused, so skin and
        // font settings are read again each time a row is shown.
        View inflate = View.inflate(mContext, R.layout.item_tag_style_report, null);
        TextView tagView = (TextView) inflate.findViewById(R.id.tag);
        tagView.setText(outlineVos.get(position).name);

        // isDefaultSkin chooses between the two drawable and colour pairs. Any non-default skin
        // gets the night drawable and c999999 text.
        if (spUtils.isDefaultSkin()) {
            tagView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.select_login_new_item));
            tagView.setTextColor(mContext.getResources().getColor(R.color.c666666));
        }else {
            tagView.setBackgroundResource(R.drawable.select_login_new_item_night);
            tagView.setTextColor(mContext.getResources().getColor(R.color.c999999));
        }

        // Maps the stored size to sp_13, sp_14 or sp_15. getDimension already returns pixels,
        // hence COMPLEX_UNIT_PX so the size is not scaled twice. Any other value, including null,
        // fails every equals check and keeps the layout's own text size.
        String todayContentFontSize = spUtils.getFontSize();
        if ("small".equals(todayContentFontSize)) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
        } else if ("middle".equals(todayContentFontSize)) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
        } else if ("large".equals(todayContentFontSize)) {
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
        }
        return inflate;
    }

    private float getFontSize(int id) {
        return mContext.getResources().getDimension(id);
    }
}
