/*
 * Shows one question from a list: its type and number, its options, the correct and chosen
 * answers, the statistics and the analysis text. It restyles itself for day or night mode and for
 * three font sizes. initDatas reads the question and its position from the arguments and fills the
 * page, and processShowExam then decides whether to reveal the analysis at once. Later reveals
 * come from option clicks, the analyze button or a "refresh_anayles" event bus message. Answer
 * state is shared through the static GlobalVariable.examLibList, indexed by realPos, and
 * showAnalyze reads and updates those records. initStyles runs at start and again on each
 * ACTION_CHANGE_SKIN local broadcast, and it redraws the result lines while the analysis box is
 * shown.
 */
package com.draremex.yijian.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.WordsAdapter;
import com.draremex.yijian.bean.exam.ExamLib;
import com.draremex.yijian.bean.exam.ExamRecordForLib;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.activity.ExamLibDetailActivity;
import com.draremex.yijian.ui.base.BaseExamFragment;
import com.draremex.yijian.ui.view.OptionViewForLib;
import com.draremex.yijian.ui.view.StaggeredTextGridView;
import com.draremex.yijian.ui.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance serves one question page. It is the click listener for the analyze button and the
 * option listener for ov_option. Its item-click callback is left empty.
 */
public class DoExamFragmentForLib extends BaseExamFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        OptionViewForLib.OnOptionClickListener {

    @Bind(R.id.rl_title_header_bg)
    LinearLayout rl_title_header_bg;
    @Bind(R.id.tv_chapter_name)
    TextView tv_chapter_name;
    @Bind(R.id.tv_exam_tixing)
    TextView tv_exam_tixing;
    @Bind(R.id.ll_exam_title_bg)
    LinearLayout ll_exam_title_bg;
    /**
     * The question text view renders images. initDatas caps their width and makes them clickable.
     */
    @Bind(R.id.tv_exam_question_name)
    TiikuDataView tv_exam_question_name;
    @Bind(R.id.tv_exam_count)
    TextView tv_exam_count;
    @Bind(R.id.tv_exam_total)
    TextView tv_exam_total;
    @Bind(R.id.ov_option)
    OptionViewForLib ov_option;
    @Bind(R.id.ll_analyze_box)
    LinearLayout ll_analyze_box;
    @Bind(R.id.tv_right_result)
    TextView tv_right_result;
    @Bind(R.id.tv_my_result)
    TextView tv_my_result;
    @Bind(R.id.tv_analyze)
    TiikuDataView tv_analyze;
    @Bind(R.id.tv_analyze_name)
    TextView tv_analyze_name;
    @Bind(R.id.btn_analyze)
    Button btn_analyze;
    @Bind(R.id.tv_center_line)
    TextView tv_center_line;
    @Bind(R.id.tv_center_line_two)
    TextView tv_center_line_two;
    @Bind(R.id.tv_center_line_three)
    TextView tv_center_line_three;

    @Bind(R.id.view_xuxian)
    View view_xuxian;
    @Bind(R.id.view_xuxian_two)
    View view_xuxian_two;
    @Bind(R.id.view_xuxian_three)
    View view_xuxian_three;
    @Bind(R.id.tv_analyze_tongji)
    TextView tv_analyze_tongji;
    @Bind(R.id.tv_finish_minecount)
    TextView tv_finish_minecount;
    @Bind(R.id.tv_finish_error)
    TextView tv_finish_error;
    @Bind(R.id.tv_finish_count)
    TextView tv_finish_count;
    @Bind(R.id.tv_right_rate)
    TextView tv_right_rate;
    @Bind(R.id.tv_yicuo)
    TextView tv_yicuo;
    @Bind(R.id.tv_kaodian)
    TextView tv_kaodian;
    @Bind(R.id.gv_kaodian)
    StaggeredTextGridView gv_kaodian;
    @Bind(R.id.ll_jianda)
    LinearLayout llJianDa;
    @Bind(R.id.tv_analyze_jianda)
    TiikuDataView tvAnalyzeJianDa;
    @Bind(R.id.tv_analyze_name_jianda)
    TextView tvAnalyzeNameJianDa;
    private static final String defaultText = "未知";
    /**
     * Set to true once either of the two analysis views has been revealed.
     */
    private boolean isAnalyze = false;
    /**
     * The question shown on this page, read from the "data" argument in initDatas.
     */
    private ExamLib data;
    /**
     * The one-based number shown to the user. realPos is the zero-based index into
     * GlobalVariable.examLibList.
     */
    private int pos;

    private BroadcastReceiver mReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;
    private WordsAdapter adapter;
    /**
     * A copy of data.examResult that showAnalyze takes when a record exists. initStyles compares
     * it with userChoiceOptionString to redraw the result lines, and falls back to data.examResult
     * while it is null or empty.
     */
    private String examResult;
    private String videoName;

    /**
     * The mode code from the STATUS argument. The values 1 and 13 make isPaper() true. The values
     * 0, 2, 11 and 12 pick the tracking event in onClick.
     */
    private int examStatus;
    /**
     * Read from BROWSER_MODE. Any nonzero value counts as browsing.
     */
    protected int browseMode;//是否浏览模式
    private int realPos;
    private int count;
    /**
     * Built at most once per fragment and reused on later calls to showExitDialog. onDestroyView
     * dismisses it.
     */
    private Dialog startDialog;

    @Override
    protected View getLayoutView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_do_exam_lib, null);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        ZhugeSDK.c().a(getActivity());

        // receiveEvent handles the strings posted on the bus. The matching unregister call in
        // onDestroy is needed, or the bus keeps a reference to this page.
        EventBus.getDefault().register(this);

        // At this point adapter and examResult are still null, so this first call only applies
        // colors and font sizes. After the data is loaded, the styles are applied again only when
        // a skin change broadcast arrives.
        initStyles();

        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_CHANGE_SKIN");

        // Re-applies colors, result lines and font sizes each time the local ACTION_CHANGE_SKIN
        // broadcast arrives. onDestroy unregisters it.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                initStyles();
            }
        };

        mLocalBroadcastManager.registerReceiver(mReceiver, filter);

        Bundle arguments = getArguments();
        // The creator of this fragment must supply these keys: data, pos, video_name, STATUS,
        // BROWSER_MODE and count. A missing int key reads as 0, which means not browsing, not
        // paper mode and a 0 total.
        data = (ExamLib) arguments.getSerializable("data");
        realPos = arguments.getInt("pos");
        videoName = arguments.getString("video_name");
        examStatus = arguments.getInt("STATUS");
        browseMode = arguments.getInt("BROWSER_MODE");
        count = arguments.getInt("count");
        // For example, realPos 4 with count 20 shows "5" and "/20", and the title starts with
        // "5、".
        pos = realPos + 1;
        // Images inside the question text and the analysis text are capped to the screen width
        // minus the pixel value that DensityUtils.dip2px returns for 30.
        tv_exam_question_name.setMaxImageWidth(
                ScreenUtils.getScreenWidth((Context) getActivity()) - DensityUtils.dip2px(getActivity(), 30.0F));
        tv_analyze.setMaxImageWidth(
                ScreenUtils.getScreenWidth((Context) getActivity()) - DensityUtils.dip2px(getActivity(), 30.0F));
        tv_exam_question_name.setImageClickable(true);
        tv_analyze.setImageClickable(true);
        // LinkMovementMethod lets taps on links and clickable spans inside these texts reach their
        // handlers.
        tv_exam_question_name.setMovementMethod(LinkMovementMethod.getInstance());
        tv_analyze.setMovementMethod(LinkMovementMethod.getInstance());
        tv_chapter_name.setText(videoName);

        //设置题型
        setExamType();

        setExamTitle();

        tv_exam_count.setText(pos + "");
        tv_exam_total.setText("/" + count);

        //解析界面赋值
        if (ExamUtil.getExamTypeName(data.questionTypeId).equals("简答题")) {
            btn_analyze.setVisibility(View.VISIBLE);

        } else {
            List optionList = data.examOptionVos;
            // Options are set only when the list is not empty. A question without options keeps an
            // empty ov_option and no option listener, so refreshClick never runs for it.
            if (optionList != null && optionList.size() > 0) {
                ov_option.setOnOptionClickListener(this);
                // The second argument is true only for type id 1115. The fifth argument works out
                // to isPaper() || !isBrowser(): paper mode gives true, browsing outside paper mode
                // gives false, and plain practice gives true.
                ov_option
                        .setData(optionList, data.questionTypeId == 1115, realPos, data.examResult, isPaper() ? isPaper() : (isBrowser() ? false : true), isPaper(), isBrowser(),
                                spUtils.isDayMode(), setSmallStyle());
            }

            // The statistics lines are filled only when analysisVO exists. The rate and the
            // error-prone option also need their own values to be non-null.
            if (data.analysisVO != null) {
                tv_finish_minecount
                        .setText("本题我做过" + data.analysisVO.idoneCount + "次");

                tv_finish_error
                        .setText("答错" + data.analysisVO.idoneErrorCount + "次");

                tv_finish_count
                        .setText("本题" + data.analysisVO.doneCustomerCount + "人做过");
            }

            if (data.analysisVO != null && data.analysisVO.doneCorrectRate != null) {
                tv_right_rate
                        .setText("正确率" + data.analysisVO.doneCorrectRate);
            }

            if (data.analysisVO != null && data.analysisVO.easyErrorAnswer != null) {

                tv_yicuo
                        .setText("易错选项" + data.analysisVO.easyErrorAnswer);
            }

            // TextUtils.isEmpty also treats null as empty, so a missing analysis shows the correct
            // answer string instead.
            if (TextUtils.isEmpty(data.analysis)) {
                tv_analyze.setText(data.examResult);
            } else {
                tv_analyze.setText(data.analysis);
            }

            /**
             * 添加考点
             */

            if (data.outlineVos != null && data.outlineVos.size() > 0) {

                // The adapter is kept in a field so that initStyles can attach it again on each
                // restyle.
                adapter = new WordsAdapter(getActivity(), data.outlineVos);
                gv_kaodian.setmAdapter(adapter);
            }

        }
        // In paper mode the analysis is decided here only while browsing. Outside paper mode
        // processShowExam always runs and decides from the stored record.
        if (isPaper()) {
            if (isBrowser()) {
                processShowExam();
            }
        } else {
            processShowExam();
        }
        //第一次进入做题界面 弹出切换试题tip提示
        if (!SpUtil.getInstance(getActivity()).isExamTipShown() && !GlobalVariable.isExamTipDialogShowing) {
            // The persisted flag keeps the tip from showing again after it has been closed once.
            // The static flag stops another page from opening a second tip while one is already
            // visible.
            showExitDialog();

        }
    }

    /**
     * Shows a full-screen tip dialog. Tapping rl_layout and cancelling it both mark the tip as
     * shown in preferences and clear the global flag. A second call reuses the dialog that was
     * already built.
     */
    private void showExitDialog() {
        if (startDialog == null) {
            // The flag is raised before the dialog is built, so a page created right after this
            // one already sees it.
            GlobalVariable.isExamTipDialogShowing = true;
            startDialog = new Dialog(getActivity(), R.style.public_dialog_style);
            View dialogView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.dialog_exam_tip, null);

            // A touch outside the dialog cancels it. That runs the cancel listener below, which
            // persists the shown state.
            startDialog.setCanceledOnTouchOutside(true);

            startDialog.setContentView(dialogView);
            startDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                                @Override
                                                public void onCancel(DialogInterface dialogInterface) {
                                                    spUtils.setExamTipShown(true);
                                                    if (GlobalVariable.isExamTipDialogShowing) {
                                                        GlobalVariable.isExamTipDialogShowing = false;
                                                    }
                                                }
                                            }
            );
            Window dialogWindow = startDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // MATCH_PARENT in both directions makes the tip cover the whole window.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);

            dialogView.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    spUtils.setExamTipShown(true);
                    GlobalVariable.isExamTipDialogShowing = false;
                    // dismiss does not call the cancel listener. This handler therefore saves the
                    // shown state and clears the flag itself before dismissing.
                    startDialog.dismiss();
                }
            });
        }
        startDialog.show();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the analyze button is wired here. Option clicks arrive through the listener that
        // initDatas sets on ov_option.
        btn_analyze.setOnClickListener(this);
    }

    /**
     * For the 简答题 type, reveals the analysis when browsing or when a record exists, because an
     * answered question does not call back again. For the other types it reveals when browsing, or
     * when the record asks to show the answer and its status is already RIGHT or ERROR, as saved
     * by an earlier showAnalyze.
     */
    private void processShowExam() {
        if (ExamUtil.getExamTypeName(data.questionTypeId).equals("简答题")) {
            if (isBrowser() || data.examRecord != null) {
                //已经作答不会再回调 需要手动调用方法弹出解析布局
                showAnalyzeForJianDa();

            }
        } else {
            if (isBrowser() || (data.examRecord != null && data.examRecord.isShowAnswer())) {
                // examRecord can be null only on the browsing path, and that path never reads it.
                ExamRecordForLib examRecord = data.examRecord;
                if (isBrowser()) {
                    showAnalyze();
                } else {
                    if (examRecord.getStatus() == ExamRecordForLib.ExamRecordStatus.RIGHT
                            || examRecord.getStatus() == ExamRecordForLib.ExamRecordStatus.ERROR) {
                        showAnalyze();
                    }
                }

            }
        }
    }

    private boolean isPaper() {
        // For example, examStatus 13 returns true and 12 returns false.
        return examStatus == 1 || examStatus == 13;
    }

    private boolean isBrowser() {
        return browseMode != 0;
    }

    private void setExamTitle() {
        // For example, pos 3 and title "X" give "3、X".
        tv_exam_question_name.setText(pos + "、" + data.title);
    }

    private void setExamType() {
        String type = ExamUtil.getExamTypeName(data.questionTypeId);
        tv_exam_tixing.setText(type);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onOptionClick(View view) {
        // Each option click re-checks the entry in the shared list, not the local data copy, so
        // selections recorded by ov_option are seen here.
        refreshClick();
    }

    /**
     * Reads the entry at realPos in GlobalVariable.examLibList. For type 1115 outside paper mode,
     * it reveals the analysis at once. For type 1115 in paper mode, it locks the options and asks
     * the host to move to the next question; the cast requires the host to be an
     * ExamLibDetailActivity. For type 1117 outside paper mode, the analyze button is shown only
     * while lib.isSelect() is true. Any other type changes nothing.
     */
    private void refreshClick() {
        if (GlobalVariable.examLibList != null) {
            ExamLib lib = GlobalVariable.examLibList.get(realPos);
            if (lib.questionTypeId == 1115) {
                if (lib.isPaper != 1) {
                    computerExam();
                } else {
                    ov_option.setClick(false);
                    ((ExamLibDetailActivity) getActivity()).delayShowNextQuestion();
                }
            } else if (lib.questionTypeId == 1117) {
                if (lib.isPaper != 1) {
                    if (lib.isSelect()) {
                        btn_analyze.setVisibility(View.VISIBLE);
                    } else {
                        btn_analyze.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Applies the 1117 rule from the record status instead of the selection. The button is visible
     * only while the status is NOT_SHOW_ANALYZE, and a null record hides it.
     */
    private void refreshClickForMulti() {
        if (GlobalVariable.examLibList != null) {
            ExamLib lib = GlobalVariable.examLibList.get(realPos);
            if (lib.questionTypeId == 1117) {
                if (lib.isPaper != 1) {
                    if (lib.examRecord != null
                            && lib.examRecord.getStatus() == ExamRecordForLib.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                        btn_analyze.setVisibility(View.VISIBLE);
                    } else {
                        btn_analyze.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String message) {
        if (message.equals("refresh_anayles")) {
            refreshClickForMulti();
        }
    }

    /**
     * Reveals the analysis for the choice types and hides the analyze button, so the same question
     * cannot be revealed twice from the button.
     */
    public void computerExam() {
        showAnalyze();
        btn_analyze.setVisibility(View.GONE);
    }

    /**
     * The 简答题 counterpart of computerExam. It reveals the text analysis and hides the button.
     */
    public void computerExamForJianDa() {
        showAnalyzeForJianDa();
        btn_analyze.setVisibility(View.GONE);
    }

    /**
     * The user's last choice, read by showAnalyze. initStyles compares it with examResult to
     * redraw the result lines after a skin change.
     */
    private String userChoiceOptionString;

    /**
     * Shows the text-only analysis block. Unlike showAnalyze, it reads no record and writes no
     * status.
     */
    private void showAnalyzeForJianDa() {
        isAnalyze = true;
        llJianDa.setVisibility(View.VISIBLE);
        tvAnalyzeJianDa.setText(data.analysis);

        btn_analyze.setVisibility(View.GONE);
    }

    /**
     * Marks the options through ov_option.computerExam, shows the analysis box, and fills the
     * result lines from the shared record using the day or night string resources. It also writes
     * RIGHT or ERROR onto that record, which processShowExam checks when the page is rebuilt.
     */
    private void showAnalyze() {
        isAnalyze = true;
        ov_option.computerExam();
        ll_analyze_box.setVisibility(View.VISIBLE);

        // The record is read from the shared list and not from data, so a record created after
        // this page was built is seen here. GlobalVariable.examLibList must be non-null at this
        // point.
        ExamRecordForLib examRecord = GlobalVariable.examLibList.get(realPos).examRecord;
        if (examRecord != null) {
            userChoiceOptionString = examRecord.getUserChoiceOptionString();
            examResult = data.examResult;
            if (StringUtils.isNotEmpty(userChoiceOptionString)) {
                //做题 答案正确
                if (examResult.equals(userChoiceOptionString)) {
                    if (SpUtil.getInstance(getActivity()).isDayMode()) {
                        tv_right_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_right_answer_is, userChoiceOptionString)));
                        tv_my_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_my_answer_right_is, userChoiceOptionString)));

                    } else {
                        tv_right_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_right_answer_is_night, userChoiceOptionString)));
                        tv_my_result.setText(Html.fromHtml(
                                getString(R.string.q_m_my_answer_right_is_night, userChoiceOptionString)));

                    }
                    examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.RIGHT);
                } else {
                    if (SpUtil.getInstance(getActivity()).isDayMode()) {
                        tv_right_result
                                .setText(Html
                                        .fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
                        tv_my_result.setText(Html.fromHtml(
                                getString(R.string.q_m_my_answer_error_is, userChoiceOptionString)));

                    } else {
                        tv_right_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_right_answer_is_night, examResult)));
                        tv_my_result.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is_night,
                                userChoiceOptionString)));

                    }
                    examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.ERROR);
                }
                // The status is always set on the in-memory record. It is passed to orm.save only for
                // question type 1117, and only when findExamRecord already finds a stored record
                // with this id.
                if (GlobalVariable.examLibList.get(realPos).questionTypeId == 1117) {
                    if (ExamUtil.findExamRecord(orm, examRecord.getId()) != null) {
                        orm.save(examRecord);
                    }
                }
            } else {
                // A record with no chosen option counts as ERROR, and only the correct answer is
                // shown. examResult is already set, so initStyles later redraws just the
                // right-answer line from it.
                if (SpUtil.getInstance(getActivity()).isDayMode()) {
                    tv_right_result
                            .setText(Html.fromHtml(
                                    getString(R.string.q_m_right_answer_is, examResult)));
                } else {
                    tv_right_result
                            .setText(Html.fromHtml(
                                    getString(R.string.q_m_right_answer_is_night, examResult)));
                }
                examRecord.setStatus(ExamRecordForLib.ExamRecordStatus.ERROR);
            }

        } else {
            // Without any record, only the correct answer from data is shown. examResult is not
            // set here, so initStyles uses data.examResult while it stays null.
            if (SpUtil.getInstance(getActivity()).isDayMode()) {
                tv_right_result
                        .setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.examResult)));
            } else {
                tv_right_result
                        .setText(Html.fromHtml(
                                getString(R.string.q_m_right_answer_is_night, data.examResult)));

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in initDatas. Without this, later skin broadcasts and
        // bus events would still reach this destroyed page.
        mLocalBroadcastManager.unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }

    private float getFontSize(int size) {
        // getDimension returns pixels, which is why every caller sets text sizes with
        // COMPLEX_UNIT_PX.
        return getResources().getDimension(size);
    }

    @Override
    protected void initStyles() {
        // Applies day or night colors, redraws the result lines when the analysis box is visible,
        // and then applies the font sizes. It is safe to repeat, because every value is set again
        // from the current mode.
        super.initStyles();

        // Attaches the outline adapter again on each restyle, but only after initDatas has created
        // it.
        if (adapter != null) {
            gv_kaodian.setmAdapter(adapter);
        }
        if (spUtils.isDayMode()) {
            rl_title_header_bg.setBackgroundResource(R.color.f1f1f1);
            tv_chapter_name
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_exam_count
                    .setTextColor(getResources().getColor(R.color.black));
            tv_exam_total
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_exam_tixing
                    .setTextColor(getResources().getColor(R.color.white));
            tv_exam_tixing
                    .setBackgroundResource(R.color.c1c9dd9);
            ll_exam_title_bg.setBackgroundResource(R.color.white);
            ov_option.setBackgroundResource(R.color.white);
            ll_analyze_box.setBackgroundResource(R.color.white);
            llJianDa.setBackgroundResource(R.color.white);
            tv_exam_question_name
                    .setTextColor(getResources().getColor(R.color.c333333));
            tv_right_result
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_my_result
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_analyze_name
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_kaodian
                    .setTextColor(getResources().getColor(R.color.c999999));

            tv_analyze_tongji
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_analyze
                    .setTextColor(getResources().getColor(R.color.c666666));
            tvAnalyzeNameJianDa
                    .setTextColor(getResources().getColor(R.color.c999999));
            tvAnalyzeJianDa
                    .setTextColor(getResources().getColor(R.color.c666666));

            tv_finish_count
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_finish_error
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_finish_minecount
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_yicuo
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_right_rate
                    .setTextColor(getResources().getColor(R.color.c666666));

            tv_center_line
                    .setBackgroundColor(getResources().getColor(R.color.c7fd2d2d2));
            tv_center_line_two
                    .setBackgroundColor(getResources().getColor(R.color.c7fd2d2d2));
            tv_center_line_three
                    .setBackgroundColor(getResources().getColor(R.color.c7fd2d2d2));

            view_xuxian.setBackgroundResource(R.drawable.line_xuxian);
            view_xuxian_two.setBackgroundResource(R.drawable.line_xuxian);
            view_xuxian_three.setBackgroundResource(R.drawable.line_xuxian);


            if (ov_option != null) {
                // changeSkin receives the current mode and the option text size from
                // setSmallStyle.
                ov_option.changeSkin(spUtils.isDayMode(), setSmallStyle());
            }

            // The result lines are rebuilt only while the analysis box is on screen, because their
            // text comes from separate day and night string resources.
            if (ll_analyze_box.isShown()) {
                // Covers the same cases as showAnalyze. A matching choice fills both lines. A
                // mismatch fills the right answer, and fills my answer only if a choice exists. An
                // empty examResult falls back to data.examResult.
                if ((examResult != null) && !examResult.equals("")) {
                    if (examResult.equals(userChoiceOptionString)) {
                        tv_right_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_right_answer_is, userChoiceOptionString)));
                        tv_my_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_my_answer_right_is, userChoiceOptionString)));

                    } else {

                        tv_right_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_right_answer_is, examResult)));

                        if (StringUtils.isNotEmpty(userChoiceOptionString)) {
                            tv_my_result
                                    .setText(Html.fromHtml(
                                            getString(R.string.q_m_my_answer_error_is, userChoiceOptionString)));
                        }

                    }
                } else {
                    tv_right_result
                            .setText(Html
                                    .fromHtml(getString(R.string.q_m_right_answer_is, data.examResult)));
                }
            }
        } else {
            // The night branch mirrors the day branch, with darker backgrounds, lighter greys and
            // the _night string resources.
            rl_title_header_bg.setBackgroundResource(R.color.c1f1f1f);
            tv_chapter_name
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_exam_count
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_exam_total
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_exam_tixing
                    .setTextColor(getResources().getColor(R.color.cccccc));
            tv_exam_tixing
                    .setBackgroundResource(R.color.c1d6281);
            ll_exam_title_bg
                    .setBackgroundResource(R.color.title_bar_bg_skin_night);
            ov_option.setBackgroundResource(R.color.title_bar_bg_skin_night);
            ll_analyze_box
                    .setBackgroundResource(R.color.title_bar_bg_skin_night);
            llJianDa.setBackgroundResource(R.color.title_bar_bg_skin_night);
            tv_exam_question_name
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_right_result
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_my_result
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_analyze_name
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_kaodian
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_analyze_tongji
                    .setTextColor(getResources().getColor(R.color.c666666));
            tv_analyze
                    .setTextColor(getResources().getColor(R.color.c999999));
            tvAnalyzeNameJianDa
                    .setTextColor(getResources().getColor(R.color.c666666));
            tvAnalyzeJianDa
                    .setTextColor(getResources().getColor(R.color.c999999));


            tv_finish_count
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_finish_error
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_finish_minecount
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_yicuo
                    .setTextColor(getResources().getColor(R.color.c999999));
            tv_right_rate
                    .setTextColor(getResources().getColor(R.color.c999999));

            tv_center_line
                    .setBackgroundColor(getResources().getColor(R.color.c333333));
            tv_center_line_two
                    .setBackgroundColor(getResources().getColor(R.color.c333333));
            tv_center_line_three
                    .setBackgroundColor(getResources().getColor(R.color.c333333));

            view_xuxian.setBackgroundResource(R.drawable.line_xuxian_night);
            view_xuxian_two.setBackgroundResource(R.drawable.line_xuxian_night);
            view_xuxian_three.setBackgroundResource(R.drawable.line_xuxian_night);


            if (ov_option != null) {
                ov_option.changeSkin(spUtils.isDayMode(), setSmallStyle());
            }
            if (ll_analyze_box.isShown()) {

                if ((examResult != null) && !examResult.equals("")) {

                    if (examResult.equals(userChoiceOptionString)) {
                        tv_right_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_right_answer_is_night,
                                                userChoiceOptionString)));
                        tv_my_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_my_answer_right_is_night,
                                                userChoiceOptionString)));
                    } else {
                        tv_right_result
                                .setText(Html.fromHtml(
                                        getString(R.string.q_m_right_answer_is_night, examResult)));

                        if (StringUtils.isNotEmpty(userChoiceOptionString)) {
                            tv_my_result
                                    .setText(Html.fromHtml(
                                            getString(R.string.q_m_my_answer_error_is_night,
                                                    userChoiceOptionString)));
                        }

                    }


                } else {
                    tv_right_result
                            .setText(Html.fromHtml(
                                    getString(R.string.q_m_right_answer_is_night, data.examResult)));
                }
            }
        }
        //设置字体大小
        initFontSize();
    }

    /**
     * Returns the option text size in pixels. The small mode, and any unknown mode, gives sp_14;
     * middle gives sp_15; large gives sp_16.
     */
    private int setSmallStyle() {
        int fontSize = 0;
        String currentSize = spUtils.getFontSizeMode();
        fontSize = (int) getFontSize(R.dimen.sp_14);
        if ("small".equals(currentSize)) {
            fontSize = (int) getFontSize(R.dimen.sp_14);
        } else if ("middle".equals(currentSize)) {
            fontSize = (int) getFontSize(R.dimen.sp_15);

        } else if ("large".equals(currentSize)) {
            fontSize = (int) getFontSize(R.dimen.sp_16);
        }
        return fontSize;
    }

    /**
     * Each mode moves every size up by one sp step. For example, the question number uses sp_18,
     * sp_19 and sp_20 for small, middle and large. An unrecognised mode leaves all sizes
     * unchanged.
     */
    private void initFontSize() {
        String currentSize = spUtils.getFontSizeMode();
        if ("small".equals(currentSize)) {
            //小
            tv_chapter_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_exam_count
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_18));
            tv_exam_total
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            tv_exam_tixing
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_10));
            tv_exam_question_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_right_result
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_my_result
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_analyze_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_analyze
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tvAnalyzeNameJianDa
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tvAnalyzeJianDa
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_kaodian
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_analyze_tongji
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));

            tv_finish_count
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_finish_error
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_finish_minecount
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_yicuo
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_right_rate
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));

        } else if ("middle".equals(currentSize)) {
            //中
            tv_chapter_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_exam_count
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_19));
            tv_exam_total
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_13));
            tv_exam_tixing
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_11));
            tv_exam_question_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_16));
            tv_right_result
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_my_result
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_analyze_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_analyze
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvAnalyzeNameJianDa
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tvAnalyzeJianDa
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_kaodian
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_analyze_tongji
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));

            tv_finish_count
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_finish_error
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_finish_minecount
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_yicuo
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_right_rate
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));

        } else if ("large".equals(currentSize)) {
            //大
            tv_chapter_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_17));
            tv_exam_count
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_20));
            tv_exam_total
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_14));
            tv_exam_tixing
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_12));
            tv_exam_question_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_17));
            tv_right_result
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_my_result
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_analyze_name
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_analyze
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tvAnalyzeNameJianDa
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tvAnalyzeJianDa
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_kaodian
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_analyze_tongji
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));

            tv_finish_count
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_finish_error
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_finish_minecount
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_yicuo
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
            tv_right_rate
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, getFontSize(R.dimen.sp_15));
        }

    }

    @Override
    public void onClick(View view) {
        // The tracking event is chosen by examStatus. The values 0, 2, 11 and 12 each send one
        // event, and any other status sends none before the reveal.
        switch (view.getId()) {
            case R.id.btn_analyze:
                if (examStatus == 0) {
                    AnalyzeUtils.trackEvent("章节练习-查看解析点击量", "查看解析点击量", "按钮点击");

                } else if (examStatus == 2) {
                    AnalyzeUtils.trackEvent("智能练习-查看解析点击量", "查看解析点击量", "按钮点击");

                } else if (examStatus == 11) {
                    AnalyzeUtils.trackEvent("错题本-查看解析点击量", "查看解析点击量", "按钮点击");

                } else if (examStatus == 12) {
                    AnalyzeUtils.trackEvent("收藏夹-查看解析点击量", "查看解析点击量", "按钮点击");

                }
                if (ExamUtil.getExamTypeName(data.questionTypeId).equals("简答题")) {
                    //没有答题记录时先添加一条
                    if (GlobalVariable.examLibList.get(realPos).examRecord == null) {
                        GlobalVariable.examLibList.get(realPos).addJianDaChoice(orm);
                    }

                    computerExamForJianDa();

                } else {
                    computerExam();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The global flag is cleared only if the dialog is still visible. dismiss does not run the
        // cancel listener, so the tip is not marked as shown and can appear again on a later page.
        if (startDialog != null) {
            if (startDialog.isShowing()) {
                GlobalVariable.isExamTipDialogShowing = false;
            }
            startDialog.dismiss();
        }
    }
}
