/*
 * Controls a single exam-question page, deciding which layout, title, analysis and buttons a
 * question shows from its kind (single choice, multiple choice or other) and the answer mode
 * passed as type. Each instance serves one of two views: the first constructor sets the ordinary
 * view and the second the material view. The ForMaterial methods act on mMaterialView, while the
 * others mostly act on mView, so calls aimed at the unset view change nothing. Choice questions
 * get the option layout, and other questions get the short-answer layout with typed text. The
 * presenter also loads question-and-answer data through the repository and stores typed answers in
 * the question item.
 */
package com.draremex.yijian.exam.presenter;

import android.content.Context;

import com.draremex.yijian.R;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.exam.bean.QAListDataForExam;
import com.draremex.yijian.exam.contract.DoExamFragmentContract;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.exam.repository.dataSource.ExamDoFragmentDataSource;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;

public class DoExamFragmentPresenter implements DoExamFragmentContract.Presenter {
    private Context mContext;
    private DoExamFragmentContract.View mView;
    private DoExamFragmentContract.MaterialView mMaterialView;
    private DoFragmentRepository mRepository;
    private SpUtil mSputil;

    public DoExamFragmentPresenter(Context context, DoExamFragmentContract.View view, DoFragmentRepository
            repository) {
        this.mContext = context;
        this.mView = view;
        this.mRepository = repository;
        // SpUtil is read in setExamTitle to pick the title style for the current skin.
        mSputil = SpUtil.getInstance(mContext);
    }

    /**
     * Constructor for the material view; mView stays null here, so every view call guarded by
     * mView is skipped on this instance.
     */
    public DoExamFragmentPresenter(Context context, DoExamFragmentContract.MaterialView materialView,
                                   DoFragmentRepository repository) {
        this.mContext = context;
        this.mMaterialView = materialView;
        this.mRepository = repository;
        mSputil = SpUtil.getInstance(mContext);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Clearing both views makes the pending repository callback and any later call skip their
        // view updates.
        if (mView != null) {
            mView = null;
        }
        if (mMaterialView != null) {
            mMaterialView = null;
        }
    }

    /**
     * 检验考试详情页面的试题布局是客观布局还是简答布局
     * 并且为页面赋值
     */
    @Override
    public void setExamOptionView(int type, ExamLib mData) {
        if (mView != null) {
            // Any question that is neither single nor multiple choice gets the short-answer
            // layout, prefilled from the stored record's text when a record exists; the analyze
            // button there is shown only in normal mode.
            if (!ExamUtil.isSingleChoiceExam(mData) && !ExamUtil.isMultiChoiceExam(mData)) {        // 判断是否是非
                // 选择题
                if (mData.examRecord != null) {
                    mView.showMaterialText(mData.examRecord.getUserChoiceOptionStringForMaterial());
                }
                mView.hideOptionView();
                mView.showJianDaView();
                if (ExamUtil.isNormalMode(type)) {
                    mView.showAnalyzeButton();
                } else {
                    mView.hideAnalyzeButton();
                }
            } else {
                // Choice questions show the title and the option list instead.
                mView.showExamTitle();                        // select exam
                mView.showOptionView();
            }
        }
    }

    /**
     * 设置页面标题
     *
     * @param position 下标
     * @param mData    记录实体类
     */
    @Override
    public void setExamTitle(int position, int type, ExamLib mData) {
        if (mView != null) {
            // The title is always "position、title". A suffix is added only outside paper mode, and
            // only for a past-paper question that has a past-paper number: a skin-dependent prefix
            // from ExamUtil, then the number, then fixed text ending in a closing font tag. For
            // position 3, title T and number N, the result is "3、T" + prefix + "N年真题)</font>".
            if (!ExamUtil.isPaperMode(type) && mData.isPastPaper) {            // 是否是真题
                if (StringUtils.isNotNull(mData.pastPaperNo)) {                // 有真题编号，在标题的基础上在后面加上
                    // mData.title + " (年真题)"
                    String pastPaperNumber;
                    if (mSputil.isDefaultSkin()) {
                        pastPaperNumber = ExamUtil.getExamDetailTitleYear() + mData.pastPaperNo + "年真题)</font>";
                    } else {
                        pastPaperNumber = ExamUtil.getExamDetailTitleYearNight() + mData.pastPaperNo +
                                "年真题)</font>";
                    }
                    String tittle = position + "、" + mData.title + pastPaperNumber;
                    mView.setTitleText(tittle);
                } else {                                                    // 没有真题编号，只显示标题数据
                    String tittle = position + "、" + mData.title;
                    mView.setTitleText(tittle);
                }
            } else {                            // 不是真题，则在标题前面加下标
                String tittle = position + "、" + mData.title;
                mView.setTitleText(tittle);
            }
        }
    }

    @Override
    public void setExamMaterialTitle(int position, ExamLib mData) {
        if (mView != null) {
            if (mData.isMaterial) {
                mView.showMaterialTitle();
                // The two sides differ by questionCount - 1, so this holds only when the material
                // has exactly one question. The first number is position - questionIndex. For
                // several questions the range ends at that number plus questionCount - 1; position
                // 5, questionIndex 2 and questionCount 3 give 3 to 5. The prefix comes from
                // ExamUtil.chineseStrs at materialIndexInPaper.
                if (position - mData.questionIndex == (position - mData.questionIndex + mData.questionCount - 1)) {
                    mView.setMaterialTitleIndex(ExamUtil.chineseStrs[mData.materialIndexInPaper] + "、" +
                            String.format(mContext.getResources().getString(R.string.material_title_count_one),
                                    position - mData.questionIndex));
                } else {
                    mView.setMaterialTitleIndex(ExamUtil.chineseStrs[mData.materialIndexInPaper] + "、" +
                            String.format(mContext.getResources().getString(R.string.material_title_count),
                                    position - mData.questionIndex, position - mData.questionIndex + mData
                                            .questionCount - 1));
                }
                mView.setMaterialTitleData(mData.materialName);
            } else {
                mView.hideMaterialTitle();
            }
        }

    }

    @Override
    public void checkAnalysicVisible(int type, ExamLib mData) {
        if (mView != null) {
            // Analysis is considered only in self-study or normal mode; other modes never reach
            // processShowExam.
            if (ExamUtil.isSelfStudyMode(type) || ExamUtil.isNormalMode(type)) { // 是否是自测或普通模式
                processShowExam(type, mData);
            }
        }
    }

    @Override
    public void checkAnalysicVisibleForMaterial(int type, ExamLib mData) {
        if (mMaterialView != null) {
            if (ExamUtil.isSelfStudyMode(type) || ExamUtil.isNormalMode(type)) { // 是否是自测或普通模式
                processShowExamForMaterial(type, mData);
            }
        }
    }

    @Override
    public void refreshClick(int position, ExamLib mData, int type, boolean select) {
        if (mView != null && mData != null) {
            if (ExamUtil.isSingleChoiceExam(mData)) {
                // For single choice in paper mode, the view moves to the next question after a
                // delay. Otherwise a non-zero position grades at once. At position zero only
                // normal mode acts: it grades when select is true, and otherwise just toggles the
                // analyze button on whether an option is chosen, so self-study at position zero
                // does nothing.
                if (ExamUtil.isPaperMode(type)) {                    // 考试模式，选中效果之后跳转
                    mView.delayShowNextView();
                } else {                                    // 同步刷新
                    if (position != 0) {
                        mView.computerExam(mData);                        // 计算数据
                    } else {
                        if (ExamUtil.isNormalMode(type)) {
                            if (select) {
                                mView.computerExam(mData);            // 计算数据
                            } else {
                                if (mData.isSelect()) {                // 判断是否选中选择项
                                    mView.showAnalyzeButton();
                                } else {
                                    mView.hideAnalyzeButton();
                                }
                            }
                        }
                    }
                }
            } else if ((ExamUtil.isMultiChoiceExam(mData)) && ExamUtil.isNormalMode(type)) {
                if (mData.isSelect()) {
                    mView.showAnalyzeButton();
                } else {
                    mView.hideAnalyzeButton();
                }
            }
        }
    }

    @Override
    public void refreshClickForMaterial(int type, ExamLib mData) {
        if (mMaterialView != null && mData != null) {
            if (ExamUtil.isSingleChoiceExam(mData)) {
                // Unlike refreshClick, this checks do-paper mode and has no position rule. A
                // single-choice click either advances after a delay or grades at once, and
                // multiple choice outside do-paper mode only toggles the analyze button.
                if (ExamUtil.isDoPaperMode(type)) {                    // 考试模式，选中效果之后跳转
                    mMaterialView.delayShowNextView();
                } else {                                    // 同步刷新
                    mMaterialView.computerExam(mData);                        // 计算数据
                }
            } else if ((ExamUtil.isMultiChoiceExam(mData)) && !ExamUtil.isDoPaperMode(type)) {
                if (mData.isSelect()) {
                    mMaterialView.showAnalyzeButton();
                } else {
                    mMaterialView.hideAnalyzeButton();
                }
            }
        }
    }

    @Override
    public void refreshClickForMulti(ExamLib mData, int type) {
        if (mView != null && mData != null) {
            if (ExamUtil.isMultiChoiceExam(mData) || ExamUtil.isSingleChoiceExam(mData)) {
                if (ExamUtil.isNormalMode(type)) {
                    // In normal mode the analyze button appears only while the record status is
                    // NOT_SHOW_ANALYZE; a missing record hides it.
                    if (mData.examRecord != null && mData.examRecord.getStatus() == ExamUtil.ExamRecordStatus
                            .NOT_SHOW_ANALYZE) {            // 显示解析
                        mView.showAnalyzeButton();
                    } else {
                        mView.hideAnalyzeButton();
                    }
                }
            }
        }
    }

    @Override
    public void refreshClickForMultiMaterial(int type, ExamLib mData) {

    }

    @Override
    public void doAnalysic(ExamLib mData) {
        if (mView != null) {
            // Non-choice questions are graded through the short-answer path and choice questions
            // through computerExam.
            if (!ExamUtil.isSingleChoiceExam(mData) && !ExamUtil.isMultiChoiceExam(mData)) {
                mView.computerExamForJianDa(mData);
                // 处理简答
            } else {
                mView.computerExam(mData);                // 计算选择题
            }
        }
    }

    @Override
    public void getQaDataForServer(int questionId, int type) {
        // The request is made whatever the view state; each view update inside the callback checks
        // mView because the answer can arrive after onDestroy.
        mRepository.getQaDataForServer(questionId, type, new ExamDoFragmentDataSource.ExamQaCallback() {
            @Override
            public void onExamQaSuccess(QAListDataForExam obj) {
                // When s is 1, the label shows the pagination total, for example "更多问答(12)",
                // whatever the number of items the list holds.
                if (obj != null && obj.s == 1) {
                    if (obj.getPagination() != null) {
                        int totalCount = obj.getPagination().getTotalCount();
                        if (mView != null) {
                            mView.showQaCount("更多问答(" + totalCount + ")");
                        }
                    }
                }

                if (obj != null && obj.s == 1) {
                    if (obj.getData() != null) {
                        ArrayList<QAListDataForExam.DataBean> data = obj.getData();
                        if (data != null && data.size() > 0) {
                            // Lists of more than two entries show only the first two, and subList
                            // returns a view backed by the original list rather than a copy. An
                            // empty list shows the empty view, while a null list shows nothing.
                            if (data.size() > 2) {
                                if (mView != null) {
                                    mView.showQaView(data.subList(0, 2));
                                }
                            } else {
                                if (mView != null) {
                                    mView.showQaView(data);
                                }
                            }
                        } else {
                            if (mView != null) {
                                mView.showQaEmptyView();
                            }
                        }
                    }
                }
            }

            @Override
            public void onExamQaFail() {

            }
        });
    }

    @Override
    public void addMaterialTextData(String text, ExamLib item) {
        // Typed text replaces every earlier choice as the single user choice, and empty text just
        // clears the choices, so the item never keeps stale text.
        if (!StringUtils.isEmpty(text) && text.length() > 0) {
            item.removeAllChoice();
            item.addUserChoice(text);
        } else {
            item.removeAllChoice();
        }
    }

    @Override
    public void doAnalysicForMaterial(ExamLib mData) {
        if (mMaterialView != null) {
            if (!ExamUtil.isSingleChoiceExam(mData) && !ExamUtil.isMultiChoiceExam(mData)) {
                mMaterialView.computerExamForJianDa(mData);
                // 处理简答
            } else {
                mMaterialView.computerExam(mData);                // 计算选择题
            }
        }
    }

    @Override
    public void setExamOptionViewForMaterial(ExamLib mData) {
        if (mMaterialView != null) {
            if (!ExamUtil.isSingleChoiceExam(mData) && !ExamUtil.isMultiChoiceExam(mData)) {
                // 判断是否是非选择题
                mMaterialView.showQuestionView();
                mMaterialView.hideOptionView();
                // 处理简答
            } else {
                // For choice questions, the option layout replaces the question view only when
                // options exist; with null or empty optionVos neither view is changed.
                if (mData.optionVos != null) { // select exam
                    if (mData.optionVos.size() > 0) {
                        mMaterialView.hideQuestionView();
                        mMaterialView.showOptionView();
                    }
                }
            }
        }
    }

    /**
     * 检验要不要显示解析
     */
    private void processShowExam(int type, ExamLib mData) {
        // For choice questions, self-study mode always shows the analysis. Otherwise the record
        // must exist and have its answer shown, and its status must be RIGHT or ERROR; the
        // self-study check before it ensures examRecord is non-null whenever its status is read.
        // Other questions show their analysis in self-study mode or when a record exists, provided
        // analysisVo and its analysis text are present.
        if (mView != null) {
            if (ExamUtil.isSingleChoiceExam(mData) || ExamUtil.isMultiChoiceExam(mData)) {
                if (ExamUtil.isSelfStudyMode(type) || (mData.examRecord != null && mData.examRecord
                        .isShowAnswer())) {
                    ExamRecordForLib examRecord = mData.examRecord;
                    if (ExamUtil.isSelfStudyMode(type)) {
                        mView.showAnalyze(mData);
                    } else {
                        if (examRecord.getStatus() == ExamUtil.ExamRecordStatus.RIGHT
                                || examRecord.getStatus() == ExamUtil.ExamRecordStatus.ERROR) {
                            mView.showAnalyze(mData);
                        }
                    }
                }
            } else {
                if ((ExamUtil.isSelfStudyMode(type) || mData.examRecord != null) && mData.analysisVo != null
                        && mData.analysisVo.analysis != null) {
                    mView.showAnalyzeForOther(mData);
                }
            }
        }
    }

    /**
     * 检验要不要显示解析
     */
    private void processShowExamForMaterial(int type, ExamLib mData) {
        // Same rules as processShowExam, applied to the material view.
        if (mMaterialView != null) {
            if (ExamUtil.isSingleChoiceExam(mData) || ExamUtil.isMultiChoiceExam(mData)) {
                if (ExamUtil.isSelfStudyMode(type) || (mData.examRecord != null && mData.examRecord
                        .isShowAnswer())) {
                    ExamRecordForLib examRecord = mData.examRecord;
                    if (ExamUtil.isSelfStudyMode(type)) {
                        mMaterialView.showAnalyze(mData);
                    } else {
                        if (examRecord.getStatus() == ExamUtil.ExamRecordStatus.RIGHT
                                || examRecord.getStatus() == ExamUtil.ExamRecordStatus.ERROR) {
                            mMaterialView.showAnalyze(mData);
                        }
                    }
                }
            } else {
                if ((ExamUtil.isSelfStudyMode(type) || mData.examRecord != null) && mData.analysisVo != null
                        && mData.analysisVo.analysis != null) {
                    mMaterialView.showAnalyzeForOther(mData);
                }
            }
        }
    }
}
