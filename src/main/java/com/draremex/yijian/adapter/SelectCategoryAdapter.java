/*
 * Shows subject categories as a selectable list, where each row's icon switches between a selected
 * and a plain drawable according to the category's check flag. Selection state lives on the data
 * entities themselves and in selectPos, the position last bound as checked or last tapped. A tap
 * toggles the tapped category, unchecks the category selected before it and redraws the list.
 * After each tap, every checked category and its subjectArray are gathered and reported with their
 * total size through OnExchangeListener.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.other.adapter.CustomBaseAdapter;
import com.draremex.yijian.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoryAdapter extends CustomBaseAdapter<GetCategoryIdResponse.DataEntity> {

    private OnExchangeListener onExchangeListener;

    /**
     * A reused result buffer: it is cleared and refilled on every tap, and the same instance goes
     * to the listener each time, so a list the listener kept changes on later taps.
     */
    private List<GetCategoryIdResponse.DataEntity> subjectList = new ArrayList<>();
    /**
     * -1 while no category is known to be selected. getView also sets it while binding a checked
     * row, so it follows the data after a redraw.
     */
    private int selectPos = -1;

    public SelectCategoryAdapter(Context context) {
        super(context);
    }

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selectcategory_listview, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_category_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GetCategoryIdResponse.DataEntity category = getData(position);

        // An empty code makes setImagResource leave the icon unchanged.
        final String code = CommonUtils.getSubjectCode(category.subjectShortName);
        final ViewHolder finalHolder = holder;

        //默认为false
        setImagResource(code, holder, false);
        if (category.check) {
            selectPos = position;
            setImagResource(code, holder, true);
        } else {
            setImagResource(code, holder, false);
        }
        holder.nameView.setText(category.subjectShortName);
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (category.check) {
                    category.check = false;
                    setImagResource(code, finalHolder, false);
                } else {
                    category.check = true;
                    setImagResource(code, finalHolder, true);
                }

                //取消之前的选择
                if (selectPos != -1 && selectPos != position) {
                    getData(selectPos).check = false;
                    notifyDataSetChanged();
                }
                // Set even when the tap unchecked the row, so it can point at an unchecked entry;
                // a later tap elsewhere then clears a flag that is already false.
                selectPos = position;

                if (onExchangeListener != null) {
                    subjectList.clear();
                    int count = getCount();
                    // 将所有选中的分类及其子科目存起来
                    for (int i = 0; i < count; i++) {
                        if (getData(i).check) {
                            if (getData(i).subjectArray != null) {
                                subjectList.addAll(getData(i).subjectArray);
                            }
                            subjectList.add(getData(i));
                        }
                    }
                    onExchangeListener.onExchangeClick(subjectList.size(), subjectList);
                }
            }
        });
        return convertView;
    }

    /**
     * Picks the selected or plain drawable for one of six codes. Any other code leaves the current
     * image in place.
     */
    private void setImagResource(String code, ViewHolder finalHolder, boolean check) {
        if (code.equals(""))
            return;
        switch (code) {
            case "jz":
                finalHolder.icon.setImageResource(check ? R.drawable.shiwu_jianzhu_select : R.drawable.shiwu_jianzhu);
                break;
            case "jd":
                finalHolder.icon.setImageResource(check ? R.drawable.shiwu_jidian_select : R.drawable.shiwu_jidian);
                break;
            case "gl":
                finalHolder.icon.setImageResource(check ? R.drawable.shiwu_gonglu_select : R.drawable.shiwu_gonglu);
                break;
            case "sz":
                finalHolder.icon.setImageResource(check ? R.drawable.shiwu_shizheng_select : R.drawable.shiwu_shizheng);
                break;
            case "tx":
                finalHolder.icon.setImageResource(check ? R.drawable.shiwu_tongxin_select : R.drawable.shiwu_tongxin);
                break;
            case "sl":
                finalHolder.icon.setImageResource(check ? R.drawable.shiwu_shuili_select : R.drawable.shiwu_shuili);
                break;
        }
    }

    /**
     * Sets one fixed image per code with no check flag: jz and jd get their select drawables, the
     * other four codes their plain ones.
     */
    private void setImagResourceSelect(String code, ViewHolder finalHolder) {
        if (code.equals(""))
            return;
        switch (code) {
            case "jz":
                finalHolder.icon.setImageResource(R.drawable.shiwu_jianzhu_select);
                break;
            case "jd":
                finalHolder.icon.setImageResource(R.drawable.shiwu_jidian_select);
                break;
            case "gl":
                finalHolder.icon.setImageResource(R.drawable.shiwu_gonglu);
                break;
            case "sz":
                finalHolder.icon.setImageResource(R.drawable.shiwu_shizheng);
                break;
            case "tx":
                finalHolder.icon.setImageResource(R.drawable.shiwu_tongxin);
                break;
            case "sl":
                finalHolder.icon.setImageResource(R.drawable.shiwu_shuili);
                break;
        }
    }

    public class ViewHolder {
        TextView nameView;
        ImageView icon;
        LinearLayout layout;
    }

    /**
     * 选择变化回调接口
     */
    public interface OnExchangeListener {
        /**
         * Called after every tap with the buffer's size and the shared buffer itself.
         */
        public void onExchangeClick(int size, List<GetCategoryIdResponse.DataEntity> subjectList);
    }
}
