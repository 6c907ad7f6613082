/*
 * Shows the second-level options under one first-level item of an exam setting and keeps the two
 * code maps in step as they are ticked. Clicking a row runs checkSelectData, which toggles that
 * sub-item's flag and adds or removes its code. When the parent item at mPos allows only one
 * choice, it also clears all the other rows. The updated list is then stored as that parent's
 * subItems, and both maps go to the listener before the rows are redrawn.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamConfigItemVo;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.widget.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class ChapterSettingSubItemAdapter extends BaseAdapter {
    private Context mContext;
    private ExamConfigItemVo itemVo;
    private ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> datas = new ArrayList<ExamConfigItemVo.ExamConfigSubItemVo>();
    /**
     * Index of the parent item in itemVo.items; it selects which item's subItemMultipleChoice flag
     * applies and where the list is written back.
     */
    private int mPos;
    private int itemPos;
    private Map<Integer, Integer> codeConditionList = new TreeMap<>();
    private Map<Integer, Integer> codeList = new TreeMap<>();


    private OnSubItemSelectClickCallBackListener onSubItemSelectClickCallBackListener;

    /**
     * pos becomes mPos and position becomes itemPos; the two maps replace the initial TreeMaps
     * held above.
     */
    public ChapterSettingSubItemAdapter(Context mContext, ExamConfigItemVo itemVo, int pos, int position, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList) {
        this.mContext = mContext;
        this.itemVo = itemVo;
        mPos = pos;
        itemPos = position;
        this.codeConditionList = codeConditionList;
        this.codeList = codeList;
    }

    public void setOnSubItemSelectClickCallBackListener(OnSubItemSelectClickCallBackListener onSubItemSelectClickCallBackListener) {
        this.onSubItemSelectClickCallBackListener = onSubItemSelectClickCallBackListener;
    }

    public void setData(ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> list) {
        this.datas = list;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chapter_setting_sub, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        if (datas.get(position) != null) {
            final ExamConfigItemVo.ExamConfigSubItemVo data = datas.get(position);
            holder.tvChapterSubName.setText(data.title);
            if (data.selected) {
                holder.ivChapterSub.setImageResource(R.drawable.chapter_sub_item_select);
            } else {
                holder.ivChapterSub.setImageResource(R.drawable.chapter_sub_item_no_select);
            }
            // Re-set on every bind so a recycled row acts on the position and data it currently
            // shows.
            holder.rlSub.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    checkSelectData(position, data);
                }
            });
        }
        return convertView;
    }
    /**
     * Unlike the first-level adapter, a selected sub-item can be cleared here even in
     * single-choice mode, which leaves none selected.
     */
    private void checkSelectData(int position, ExamConfigItemVo.ExamConfigSubItemVo data) {

            if (data.selected) {  //如果已经选中的话，则做取消
                // ExamUtil.getType on the setting's type picks the map: true targets
                // codeConditionList, false codeList; the returned map replaces the field.
                if (ExamUtil.getType(itemVo.type)) {  //考试条件
                    codeConditionList = ExamUtil.removeCode(codeConditionList, data.code);
                } else {  //考试内容
                    codeList = ExamUtil.removeCode(codeList, data.code);
                }

                datas.get(position).selected = false;

            } else {  //如果没有选中的话，则做添加
                if (ExamUtil.getType(itemVo.type)) {  //考试条件
                    codeConditionList = ExamUtil.addCode(codeConditionList, data.code);
                } else {  //考试内容
                    codeList = ExamUtil.addCode(codeList, data.code);
                }
                datas.get(position).selected = true;

            }

            // Single choice: every other row is cleared and its code removed, whether or not it
            // was selected. Example: with rows coded 4, 6 and 9, clicking the unselected 6 passes
            // 6 to addCode, then 4 and 9 to removeCode and sets their flags false.
            if (itemVo != null && !itemVo.items.get(mPos).subItemMultipleChoice) {  //如果是单选的话，则取消其他选中项
                for (int i = 0; i < datas.size(); i++) {
                    if (position != i) {
                        if (ExamUtil.getType(itemVo.type)) {  //考试条件
                            codeConditionList = ExamUtil.removeCode(codeConditionList, datas.get(i).code);
                        } else {  //考试内容
                            codeList = ExamUtil.removeCode(codeList, datas.get(i).code);
                            codeList.remove(Integer.valueOf(datas.get(i).code));
                        }

                        datas.get(i).selected = false;
                    }
                }
            }

            // The list is written into the parent only when a listener exists, and the callback
            // receives the current map fields.
            if (onSubItemSelectClickCallBackListener != null && itemVo != null) {
                itemVo.items.get(mPos).subItems = datas;
                onSubItemSelectClickCallBackListener.onSubSelect(itemVo, mPos, codeConditionList, codeList);
            }

        // Redraws each row's icon from the new flags.
        notifyDataSetChanged();
    }

    public interface OnSubItemSelectClickCallBackListener {
        void onSubSelect(ExamConfigItemVo itemVo, int mPos, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_chapter_sub_name)
        TextView tvChapterSubName;
        @BindView(R.id.iv_chapter_sub)
        ImageView ivChapterSub;
        @BindView(R.id.rl_sub)
        RelativeLayout rlSub;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
