/*
 * Shows the first-level options of one exam setting as selectable rows and keeps two code maps in
 * step with the user's choices. Clicking a row runs checkSelectData, which flips the item's flag
 * and adds or removes its code and the codes of its selected sub-items. In single-choice mode it
 * also clears every other selected item. The adapter then writes its list back into the shared
 * ExamConfigItemVo, hands both maps to the listener and redraws.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChapterSettingItemAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ExamConfigItemVo.ExamConfigSubItemVo> datas = new ArrayList<ExamConfigItemVo.ExamConfigSubItemVo>();

    private OnItemSelectClickCallBackListener onItemSelectClickCallBackListener;

    private ExamConfigItemVo mItemVo;

    /**
     * Position of this setting in the caller's list, passed back unchanged in every onSelect call.
     */
    private int mPos;

    /**
     * Both maps come from the constructor and replace these initial TreeMaps; each add or remove
     * assigns the map returned by ExamUtil back to the field, so the listener gets the latest
     * reference.
     */
    private Map<Integer, Integer> codeConditionList = new TreeMap<>();
    private Map<Integer, Integer> codeList = new TreeMap<>();

    public ChapterSettingItemAdapter(Context mContext, ExamConfigItemVo vo, int pos, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList) {
        this.mContext = mContext;
        this.mPos = pos;
        this.mItemVo = vo;
        this.codeConditionList = codeConditionList;
        this.codeList = codeList;
    }

    public void setOnItemSelectClickCallBackListener(OnItemSelectClickCallBackListener onItemSelectClickCallBackListener) {
        this.onItemSelectClickCallBackListener = onItemSelectClickCallBackListener;
    }

    /**
     * Replaces the list by reference and does not call notifyDataSetChanged, so a list already on
     * screen is not refreshed by this call alone.
     */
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chapter_setting, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        if (datas.get(position) != null) {
            final ExamConfigItemVo.ExamConfigSubItemVo data = datas.get(position);
            holder.tvName.setText(data.title);
            //设置是否选中显示
            if(data.selected){
                holder.ivSelect.setVisibility(View.VISIBLE);
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.exam_home_chapter_button_left_text_color));
                holder.llChapterItem.setBackgroundResource(R.drawable.btn_exam_home_redo_chapter_corner);
            }else{
                holder.ivSelect.setVisibility(View.GONE);
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.chapter_multiple_text_color));
                holder.llChapterItem.setBackgroundResource(R.drawable.btn_exam_chapter_no_select_corner);
            }
            // The listener is replaced on every bind so a recycled row reports the position and
            // item it now shows, not the ones it was created for.
            holder.llChapterItem.setOnClickListener(new View.OnClickListener() {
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

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.ll_chapter_item)
        LinearLayout llChapterItem;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 是否选中
     *
     * @param position 位置
     * @param data     选中的数据
     */
    private void checkSelectData(int position, ExamConfigItemVo.ExamConfigSubItemVo data) {
        if (data.selected) {  //如果已经选中的话，则做取消
            if (mItemVo != null && mItemVo.multipleChoice) {  //是否多选
                changeItemCode(false, mItemVo.type, data.code);
                datas.get(position).selected = false;

                changeSubItemCode(false, mItemVo.type, data);

            } else if (mItemVo != null && !mItemVo.multipleChoice) {  //如果是单选的话，则不允许有影响操作
                // In single-choice mode the chosen item cannot be cleared by clicking it again;
                // returning here skips the callback and the redraw, so nothing changes.
                return;
            }
        } else {  //如果没有选中的话，则做添加
            changeItemCode(true, mItemVo.type, data.code);
            datas.get(position).selected = true;

            changeSubItemCode(true, mItemVo.type, data);

        }
        // Single choice keeps one item on. Example: A (code 3) is selected and the user clicks B
        // (code 5) at position 1; 5 and B's selected sub-codes went to addCode above, then this
        // loop passes A's selected sub-codes and 3 to removeCode and clears A's flag.
        if (mItemVo != null && !mItemVo.multipleChoice) {

            for (int i = 0; i < datas.size(); i++) {
                if (i != position && datas.get(i).selected) {
                    changeSubItemCode(false, mItemVo.type, datas.get(i));
                    changeItemCode(false, mItemVo.type, datas.get(i).code);
                    datas.get(i).selected = false;
                }
            }

        }

        // The list is copied into mItemVo.items only when a listener exists; otherwise the flags
        // and maps still change locally.
        if (onItemSelectClickCallBackListener != null && mItemVo != null) {
            mItemVo.items = datas;
            onItemSelectClickCallBackListener.onSelect(mItemVo, mPos, position, codeConditionList, codeList);
        }
        // Redraw so each row's tick, text colour and background follow the new flags.
        notifyDataSetChanged();
    }

    public interface OnItemSelectClickCallBackListener {
        void onSelect(ExamConfigItemVo itemVo, int pos, int clickPos, Map<Integer, Integer> codeConditionList, Map<Integer, Integer> codeList);
    }

    /**
     * Adds or removes a single code in the map chosen by ExamUtil.getType(type): true goes to
     * codeConditionList, false to codeList.
     */
    private void changeItemCode(boolean isAdd, int type, int code) {
        if (isAdd) {
            if (ExamUtil.getType(type)) {  //考试条件
                codeConditionList = ExamUtil.addCode(codeConditionList, code);
            } else {  //考试内容
                codeList = ExamUtil.addCode(codeList, code);
            }
        } else {
            if (ExamUtil.getType(type)) {  //考试条件
                codeConditionList = ExamUtil.removeCode(codeConditionList, code);
            } else {  //考试内容
                codeList = ExamUtil.removeCode(codeList, code);
            }
        }
    }

    /**
     * Carries second-level choices along with their parent: only sub-items whose own selected flag
     * is set are applied, and their flags are left as they are. Example: deselecting an item whose
     * sub-items 7 and 8 are selected and 9 is not passes 7 and 8 to removeCode; reselecting it
     * later passes 7 and 8 to addCode again.
     */
    private void changeSubItemCode(boolean isAdd, int type, ExamConfigItemVo.ExamConfigSubItemVo data) {
        //添加二级类目
        if (data.subItems.size() > 0) {
            for (int i = 0; i < data.subItems.size(); i++) {
                if (data.subItems.get(i).selected) {
                    if (isAdd) {
                        if (ExamUtil.getType(type)) {  //考试条件
                            codeConditionList = ExamUtil.addCode(codeConditionList, data.subItems.get(i).code);
                        } else {  //考试内容
                            codeList = ExamUtil.addCode(codeList, data.subItems.get(i).code);
                        }
                    } else {
                        if (ExamUtil.getType(type)) {  //考试条件
                            codeConditionList = ExamUtil.removeCode(codeConditionList, data.subItems.get(i).code);
                        } else {  //考试内容
                            codeList = ExamUtil.removeCode(codeList, data.subItems.get(i).code);
                        }
                    }
                }
            }
        }
    }
}
