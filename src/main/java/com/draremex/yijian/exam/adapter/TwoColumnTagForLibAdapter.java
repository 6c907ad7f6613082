/*
 * Lists outline names as tag-style text rows and styles each row from saved preferences. SpUtil
 * supplies a skin flag that picks a day or night background and text colour, and a font-size
 * setting that picks one of three text sizes.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.utils.SpUtil;

import java.util.List;

public class TwoColumnTagForLibAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExamLib.OutlineVosEntity> outlineVos;

    private SpUtil spUtils;
    private boolean isChangeSkin;

    public TwoColumnTagForLibAdapter(Context context, List<ExamLib.OutlineVosEntity> outlineVos) {
        this.mContext = context;
        this.outlineVos = outlineVos;
        // Preferences are read again in every getView, so a skin or font change shows once the
        // list redraws.
        spUtils = SpUtil.getInstance(context.getApplicationContext());
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter, and getItem then returns null.
        return outlineVos == null ? 0 : outlineVos.size();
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
        // A new row is inflated on each call; convertView is not reused.
        View view = View.inflate(mContext, R.layout.item_tag_style_report, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_item_outline_name);
        tv.setText(outlineVos.get(position).outlineName);

        if (spUtils.isDefaultSkin()) {
            tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.select_login_new_item));
            tv.setTextColor(mContext.getResources().getColor(R.color.c666666));
        } else {
            tv.setBackgroundResource(R.drawable.select_login_new_item_night);
            tv.setTextColor(mContext.getResources().getColor(R.color.c999999));
        }

        // A value other than "small", "middle" or "large", including null, leaves the size from
        // the layout, because equals is called on the string constants.
        String fontSize = spUtils.getFontSize();
        if ("small".equals(fontSize)) {
            // getDimension already returns pixels scaled for the screen, so the size is applied in
            // PX to avoid scaling it twice.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
        } else if ("middle".equals(fontSize)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
        } else if ("large".equals(fontSize)) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
        }
        return view;
    }

    private float getFontSize(int id_) {
        return this.mContext.getResources().getDimension(id_);
    }
}
