/*
 * Feeds a RecyclerView list of exam questions, with an optional footer view as one extra final
 * row. Each row shows the first question fragment, the answerer's avatar and name, and the first
 * answer fragment. setData and setFooterView supply the state, and getItemCount, getItemViewType
 * and isFooterViewPos all place the footer one slot past the last question. Row clicks reach this
 * adapter's onClick, which reads the DataBean that onBindViewHolder stored in the row's tag and
 * hands it to the registered listener.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.QAListDataForExam.DataBean;
import com.draremex.yijian.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ExamQuestionListAdapter extends RecyclerView.Adapter<ExamQuestionListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * getItemViewType returns this only for the last position while a footer view is set; every
     * other row is TYPE_NORMAL.
     */
    public static final int TYPE_FOOTER = 1; //说明是带有Footer的
    public static final int TYPE_NORMAL = 2; //说明是不带有header和footer的

    private Context context;
    /**
     * Starts as an empty list; setData then keeps the caller's list object itself rather than a
     * copy.
     */
    private List<DataBean> mQAList = new ArrayList<>();
    private boolean mIsDefaultSkin = true;
    private View mFooterView;
    private ExamQuestionListAdapter.RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;

    public ExamQuestionListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DataBean> QAList) {
        mQAList = QAList;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // With the footer now set, getItemCount already includes it, so getItemCount() - 1 is the
        // footer's index. For example, 3 questions give a count of 4 and a footer index of 3.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        // Empties the current list in place, which is the caller's own list if it came through
        // setData. It then drops the footer so that getItemCount falls back to the question count.
        if (mQAList != null && mQAList.size() > 0) mQAList.clear();
        if(mFooterView != null) mFooterView = null;
    }

    @Override
    public ExamQuestionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExamQuestionListAdapter.ViewHolder holder;
        // The footer row reuses the single view given to setFooterView. Normal rows are inflated
        // fresh and get this adapter as their click listener.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            holder = new ViewHolder(mFooterView);
        } else {
            View root = LayoutInflater.from(context).inflate(R.layout.item_exam_question_list, parent, false);
            root.setOnClickListener(this);
            holder = new ViewHolder(root);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ExamQuestionListAdapter.ViewHolder holder, final int position) {

        // Footer rows have no DataBean, so binding is skipped for any position at or past the
        // question count.
        if (!isFooterViewPos(position)) {
            DataBean dataBean = mQAList.get(position);
            ArrayList<DataBean.QuestionVoBean.QuestionContentArrayBean> mQuestionContentArrayBeen = dataBean.getQuestionVo().getQuestionContentArray();
            //设置题目内容
            holder.mTvQuestionContent.setText("");
            if (mQuestionContentArrayBeen != null && mQuestionContentArrayBeen.size() > 0) {
                DataBean.QuestionVoBean.QuestionContentArrayBean questionContentArrayBean = mQuestionContentArrayBeen.get(0);
                // Only the first fragment counts, and only when its type is "text" in any letter
                // case. The leading spaces indent it like a paragraph.
                if (questionContentArrayBean.getType().equalsIgnoreCase("text")) {
                    String content = questionContentArrayBean.getContent();
                    holder.mTvQuestionContent.setText("        " + content);
                }
            }

            // With an answer, the avatar and name come from it. Without one, a default avatar, a
            // fixed teacher name and a no-response string fill the row.
            if (dataBean.getAnswerVo() != null) {
                //设置回答用户头像
                Glide.with(context).load(dataBean.getAnswerVo().getAnswerCreateByAvatar()).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(holder.mCivTeacherHeaderIcon);
                //设置回答用户的名字
                holder.mTvTeacherName.setText(dataBean.getAnswerVo().getAnswerCreateByName());
                //设置回答内容
                ArrayList<DataBean.AnswerVoBean.AnswerContentArrayBean> mAnswerContentArray = dataBean.getAnswerVo().getAnswerContentArray();
                if (mAnswerContentArray != null && mAnswerContentArray.size() > 0) {
                    // Set back to VISIBLE because a recycled holder may still be GONE from an
                    // earlier row that had no answer content.
                    holder.mTvAnswerContent.setVisibility(View.VISIBLE);
                    holder.mTvAnswerContent.setText("");
                    DataBean.AnswerVoBean.AnswerContentArrayBean answerContentArrayBean = mAnswerContentArray.get(0);
                    if (answerContentArrayBean.getType().equalsIgnoreCase("text")) {
                        holder.mTvAnswerContent.setText(answerContentArrayBean.getContent());
                    }
                } else {
                    holder.mTvAnswerContent.setVisibility(View.GONE);
                }
            } else {
                //设置回答用户头像
                Glide.with(context).load(R.drawable.default_avatar).into(holder.mCivTeacherHeaderIcon);
                //设置回答用户的名字
                holder.mTvTeacherName.setText("番茄老师");
                //设置回答内容
                holder.mTvAnswerContent.setVisibility(View.VISIBLE);
                holder.mTvAnswerContent.setText(context.getResources().getString(R.string.exam_question_no_response_content));
            }

            // The tag carries this row's DataBean to onClick, since the root view is what
            // onCreateViewHolder registered as the click target.
            holder.itemView.setTag(mQAList.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 questions plus a footer give a count of 6, so only position 5 is TYPE_FOOTER.
        if (mFooterView != null && position == (getItemCount() - 1)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    private boolean isFooterViewPos(int position) {
        // The position equal to the real count belongs to the footer; with 5 questions that is
        // position 5.
        return position >= getRealItemCount();
    }

    @Override
    public int getItemCount() {
        if (mFooterView != null) {
            // Adds exactly one slot, since getFootersCount is fixed at 1.
            return getRealItemCount() + getFootersCount();
        } else {
            return getRealItemCount();
        }
    }

    public int getFootersCount() {
        return 1;
    }

    private int getRealItemCount() {
        // A null list, possible if setData receives null, counts as empty.
        return mQAList == null ? 0 : mQAList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes the click to the VdsAgent analytics hook before the app's listener runs.
        VdsAgent.onClick(this, v);
        if (recyclerViewOnItemClickListener != null) {
            // The tag is the DataBean set during binding, and the cast expects the clicked view to
            // be a normal row root.
            recyclerViewOnItemClickListener.setOnItemClickListener(v, (DataBean)v.getTag());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_question_content)
        TextView mTvQuestionContent;
        @BindView(R.id.iv_exam_question_icon)
        ImageView mIvExamQuestionIcon;
        @BindView(R.id.rl_course_name)
        RelativeLayout mRlCourseName;
        @BindView(R.id.civ_teacher_header_icon)
        CircleImageView mCivTeacherHeaderIcon;
        @BindView(R.id.tv_teacher_name)
        TextView mTvTeacherName;
        @BindView(R.id.ll_price_root)
        LinearLayout mLlPriceRoot;
        @BindView(R.id.tv_answer_content)
        TextView mTvAnswerContent;
        @BindView(R.id.ll_item_question_list_root)
        LinearLayout mLLItemQuestionListRoot;
        @BindView(R.id.item_question_list_line)
        View mItemViewLine;
        @BindView(R.id.item_question_top_line)
        View mItemViewTopLine;

        ViewHolder(View itemView) {
            super(itemView);
            // The footer view lacks the question-row ids, so ButterKnife binding is skipped for it
            // and its fields stay null.
            if (itemView == mFooterView) return;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface RecyclerViewOnItemClickListener {
        /**
         * Receives the clicked row view and that row's DataBean.
         */
        void setOnItemClickListener(View view, DataBean mDataBean);
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    /**
     * 切换皮肤
     */
    public void changeSkinColor(boolean isDefaultSkin) {
        // Stores the flag, then asks for every row to be rebound.
        mIsDefaultSkin = isDefaultSkin;
        notifyDataSetChanged();
    }
}
