/*
 * Shows the report after a library exercise or exam, either from data handed over in the launch
 * intent (tag 0) or from a stored record the presenter loads by id (tag 1). The activity is the
 * report view for ExamLibFunctionPresenter: it calls presenter methods, and the presenter calls
 * back the return… and show… methods to fill the header texts, the answer sheet sections, the
 * knowledge grid and the loading or error screens. The question list examLibs is shared state:
 * presenter callbacks replace it, and the analysis buttons hand it to the detail screen through
 * ExamDataLibStore. EventBus is registered in initData and unregistered in onDestroy, and carries
 * the finish, skin refresh and integral sync events.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.adapter.AnswerSheetForLibAdapter;
import com.draremex.yijian.exam.adapter.ExamKnowAdapter;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.ReportVo;
import com.draremex.yijian.exam.bean.TrueExamReport;
import com.draremex.yijian.exam.contract.ExamLibFunctionContract;
import com.draremex.yijian.exam.presenter.ExamLibFunctionPresenter;
import com.draremex.yijian.exam.repository.ExamLibFunctionRepository;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.ExamDataLibStore;
import com.draremex.yijian.utils.ExamTreeDataLibStore;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.ExamAnswerStatusPopWindow;
import com.draremex.yijian.widget.WrapContentGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamReportForLibActivity extends BaseActivity implements View.OnClickListener,
        ExamLibFunctionContract.ReportView, DefaultCommonView.ReloadClickListener {

	@BindView(R.id.iv_left_button)
	ImageView backIv;

	@BindView(R.id.ll_exam_sheet_tag_box)
	LinearLayout llExamSheetTagBox;

	@BindView(R.id.tv_error_exam_analyze)
	TextView tvErrorExamAnalyze;

	@BindView(R.id.tv_all_analyze)
	TextView tvAllAnalyze;

	@BindView(R.id.tv_re_do)
	TextView tvReDo;

	/**
	 * Question list behind the answer sheet; it is replaced wholesale by returnExamDataLibStore
	 * and returnExamData rather than edited in place.
	 */
	private ArrayList<ExamLib> examLibs = new ArrayList<>();

	/**
	 * Wrong answer count reported by the presenter; the error analysis button opens the detail
	 * screen only while it is above zero.
	 */
	private int errorCount;

	private int subjectId;

	private int outlineId;

	private String outlineName;

	/**
	 * Entry mode from the "tag" extra: 0 reads report data from the intent, 1 loads a history
	 * record by recordId; any other value loads nothing in getExamData.
	 */
	private int tag;
	private int doExamType;
	/**
	 * Filled only in history mode; otherwise it keeps 0, which onReloadClick still passes to
	 * getRecord.
	 */
	private int recordId;
	@BindView(R.id.ll_exam_bottom_box)
	LinearLayout llExamBottomBox;

	/**
	 * Only one of the two report objects is read from the intent, chosen by doExamType in
	 * obtainParam; the other stays null.
	 */
	private TrueExamReport.DataEntity trueExamReport;
	private ReportVo.DataEntity reportVo;

	private ExamLibFunctionPresenter mPresenter;

	@BindView(R.id.rl_exam_report_bg)
	RelativeLayout rl_exam_report_bg;


	@BindView(R.id.sv_content)
	ScrollView svContent;

	//头部插件
	@BindView(R.id.tv_header_calculate_score)
	TextView tv_header_calculate_score;

	@BindView(R.id.tv_header_right_num)
	TextView tv_header_right_num;

	@BindView(R.id.tv_dao_or_fen)
	TextView tv_dao_or_fen;

	@BindView(R.id.tv_header_right_rate)
	TextView tv_header_right_rate;

	@BindView(R.id.tv_header_time)
	TextView tv_header_time;

	@BindView(R.id.ll_konw)
	LinearLayout ll_konw;

	@BindView(R.id.grid_view)
	WrapContentGridView grid_view;

	@BindView(R.id.default_common_view)
	DefaultCommonView default_common_view;
	private AnswerSheetForLibAdapter answerSheetAdapter;
	private ExamKnowAdapter knowAdapter;
	/**
	 * Value of the "EXAM_TIME" extra, 0 when absent; it is handed to the presenter in tag 0 mode.
	 */
	private int remainingTime;

	@Override
	protected void beforeSetContentView() {

	}

	@Override
	protected int getContentView() {
		return R.layout.activity_exam_report;
	}

	@Override
	protected void obtainParam(Intent intent) {
		tag = getIntent().getIntExtra("tag", 0);
		doExamType = getIntent().getIntExtra("type", 0);
		outlineName = getIntent().getStringExtra("outline_name");
		outlineId = getIntent().getIntExtra("outline_id", 0);
		subjectId = getIntent().getIntExtra("subject_id", 0);
		remainingTime = getIntent().getIntExtra("EXAM_TIME", 0);
		// Simulation and real exams bring a TrueExamReport under "TRUE_EXAM_BACK_DATA"; every
		// other type brings a ReportVo under "EXAM_BACK_DATA".
		if (tag == 0) {
			//模拟考试(从考试页面跳进来的模拟考试和正式考试)
			if (doExamType == ExamConstants.DoExamType.DO_SIMULATION_EXAM || doExamType == ExamConstants.DoExamType.DO_TRUE_EXAM) {
				trueExamReport = getIntent().getParcelableExtra("TRUE_EXAM_BACK_DATA");
			} else {//非模拟考试非正式考试
				reportVo = getIntent().getParcelableExtra("EXAM_BACK_DATA");
			}
		} else if (tag == 1) {//历史记录带来
			recordId = getIntent().getIntExtra("record_id", 0);

		}

	}

	@Override
	protected void findView() {

	}

	@Override
	protected void initListener() {
		tvErrorExamAnalyze.setOnClickListener(this);
		tvAllAnalyze.setOnClickListener(this);
		tvReDo.setOnClickListener(this);
		backIv.setOnClickListener(this);

		default_common_view.setReloadClickListener(this);
	}

	@Override
	protected void initData() {
		// Registers before any presenter call, so FinishBean and string events posted while the
		// report is loading already reach this activity.
		EventBus.getDefault().register(this);

		mPresenter = new ExamLibFunctionPresenter(ExamReportForLibActivity.this, this,
				ExamLibFunctionRepository.getInstance(ExamReportForLibActivity.this));
		getExamData();
	}

	private void getExamData() {
		// In intent mode the presenter is asked for the stored question list first;
		// returnExamDataLibStore is the callback that replaces examLibs, and the field is then
		// passed to setSelfData and setTypesetting.
		if (tag == 0) {
			mPresenter.getExamDataLibStore();
			mPresenter.setTimeData(remainingTime);
			mPresenter.setSelfData(examLibs);
			//模拟考试(从考试页面跳进来的模拟考试和正式考试)
			if (doExamType == ExamConstants.DoExamType.DO_SIMULATION_EXAM || doExamType == ExamConstants.DoExamType.DO_TRUE_EXAM) {

				// The point data call matches the report object that obtainParam read for the same
				// doExamType.
				mPresenter.setPointDataForTrue(trueExamReport);
			} else {//非模拟考试非正式考试
				mPresenter.setPointData(reportVo);
			}

			setTypesetting(examLibs);
		} else if (tag == 1) {
			//历史记录带来
			mPresenter.getRecord(recordId,doExamType);

		}

	}

	/**
	 * 设置时间显示逻辑
	 */
	private void setTimeData(String time) {
		tv_header_time.setText(time);
	}

	/**
	 * 填充做题区域
	 */
	@Override
	public void setTypesetting(ArrayList<ExamLib> examLibs) {
		// The presenter splits the list into sections and calls returnTypesettingData once for
		// each section.
		mPresenter.setTypesetting(examLibs);
	}


	@Override
	public void returnRightCount(String message) {
		tv_header_right_num.setText(message);
	}

	@Override
	public void returnErrorCount(int message) {
		this.errorCount = message;
	}

	@Override
	public void returnTotalCount(int message) {
		tv_dao_or_fen.setText(getString(R.string.exam_report_header_number, message));
	}

	@Override
	public void returnRightCorrect(String message) {
		tv_header_right_rate.setText(message);
	}

	@Override
	public void returnTimeData(String time) {
		setTimeData(time);
	}

	@Override
	public void showExamKnowViewAndData(ArrayList<OutLineTreeNode> outLineTrees) {
		ll_konw.setVisibility(View.VISIBLE);

			// The adapter is built only on the first call, so later calls keep the tree list from
			// that call and only set the adapter again.
			if (knowAdapter == null) {
				knowAdapter = new ExamKnowAdapter(ExamReportForLibActivity.this, outLineTrees);
			}
			grid_view.setAdapter(knowAdapter);




	}

	@Override
	public void returnScoreData(String userScore) {
		// Switches the header to score mode: the label and unit are replaced and the right count
		// view shows the score, overwriting text set by returnRightCount and returnTotalCount.
		tv_header_calculate_score.setText(getResources().getString(R.string.exam_report_header_score_text));
		tv_dao_or_fen.setText(getResources().getString(
				R.string.exam_report_header_score));
		tv_header_right_num.setText(userScore);
	}

	@Override
	public void showIntegralView(int integral) {
		// The null check allows one integral popup per activity instance; the field is cleared
		// only in onDestroy, and the same check in onWindowFocusChanged stops further integral
		// requests.
		if (!isFinishing() && null == examAnswerStatusPopWindow) {
			//显示做对获得积分
			examAnswerStatusPopWindow = new ExamAnswerStatusPopWindow(this);
			examAnswerStatusPopWindow.showPop(llExamBottomBox, 0);
			examAnswerStatusPopWindow.setImage(R.drawable.integral_pop_icon);
			examAnswerStatusPopWindow.setContent(getString(R.string.exam_report_pop_good, integral));
			examAnswerStatusPopWindow.disMissPop();
		}
	}

	@Override
	public void showInegralTipView(int integralZero) {
		// Shares the popup field with showIntegralView, so only one of the two popups is ever
		// created.
		if (!isFinishing() && null == examAnswerStatusPopWindow) {

			//显示积分为零
			examAnswerStatusPopWindow = new ExamAnswerStatusPopWindow(this);
			examAnswerStatusPopWindow.showPop(llExamBottomBox, 0);
			examAnswerStatusPopWindow.setImage(R.drawable.integral_pop_jiayou);
			examAnswerStatusPopWindow.setContent(getString(R.string.exam_report_pop_bad, integralZero));
			examAnswerStatusPopWindow.disMissPop();

		}
	}

	@Override
	public void changeStatusBar(boolean isNightMode) {
		if (isNightMode) {

			StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_night_color));

		} else {
			StatusBarCompat.compat(this, getResources().getColor(R.color.exam_status_bar_bg_color));

		}

	}

	private ExamAnswerStatusPopWindow examAnswerStatusPopWindow;


	@Override
	protected void initView() {
		initTitle(getResources().getString(R.string.exam_report_title));
		mPresenter.changeStatusBar();


	}


	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.iv_left_button:
				backToActivity();
				break;
			case R.id.tv_all_analyze://全部解析
				// Browse modes used here: 2 shows all analysis, 1 only wrong questions, 0 (redo)
				// starts the exercise again.
				toExamDetailActivity(2);
				break;
			case R.id.tv_error_exam_analyze://错题解析
				if (errorCount > 0) {
					toExamDetailActivity(1);
				} else {
					ToastUtil.toastShow(ExamReportForLibActivity.this, "没有做错的题哦");
				}
				break;
			case R.id.tv_re_do://重做
				toExamDetailActivityForRedo(0);
				break;

		}
	}

	private void backToActivity() {
		// Only intent mode frees the stored question tree; history mode leaves that store as it
		// is.
		if (tag == 0) {
			//清除内存保存的试题数据
			ExamTreeDataLibStore.getInstance().freeMemory();
		}

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截返回键事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToActivity();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiverEvent(FinishBean bean) {
		finish();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshEvent(String event) {
		// A skin change clears the answer sheet container before rebuilding it; without
		// removeAllViews every section would be appended a second time.
		if (event.equals("refresh_skin")) {
			mPresenter.changeStatusBar();

			//清空答题卡再次刷新
			if (llExamSheetTagBox != null) {
				llExamSheetTagBox.removeAllViews();
			}
			setTypesetting(examLibs);

			if (knowAdapter != null) {
				knowAdapter.notifyDataSetChanged();
			}
		}else if(event.equals("SYN_INTEGRAL_SUCCESS")){
			//可以开始同步积分到本地
			mPresenter.saveIntegralLocal();
		}
	}


	/**
	 * 跳转到ExamLibDetailActivity
	 */
	private void toExamDetailActivity(int browseMode) {
		//存储试题数据到内存
		ExamDataLibStore.getInstance().saveExamDataLib(examLibs);

		Intent intent = new Intent(this, ExamLibDetailActivity.class);
		intent.putExtra("exam_type", "exam_report_enter");

		intent.putExtra("outline_id", outlineId);
		intent.putExtra("outline_name", outlineName);
		intent.putExtra("subject_id", subjectId);
		intent.putExtra("type", doExamType);
		intent.putExtra("browse_mode", browseMode);
		startActivity(intent);
	}

	private void toExamDetailActivityForRedo(int browseMode) {
		Intent intent = new Intent(this, ExamLibDetailActivity.class);
		intent.putExtra("exam_type", "exam_lib_enter");
		intent.putExtra("category_id",spUtil.getCategoryId());//设置试题库id
		intent.putExtra("outline_id", outlineId);
		intent.putExtra("outline_name", outlineName);
		intent.putExtra("subject_id", subjectId);
		intent.putExtra("type", doExamType);
		intent.putExtra("browse_mode", browseMode);
		startActivity(intent);
		// This activity is itself subscribed to FinishBean, so the post also closes it after the
		// redo screen is started.
		EventBus.getDefault().post(new FinishBean(1));
	}

	private void showLoading() {
		// The loading, network error and no network states all hide the bottom buttons and the
		// scroll content and show the shared placeholder view; showView reverses this.
		llExamBottomBox.setVisibility(View.GONE);
		svContent.setVisibility(View.GONE);
		default_common_view.setVisibility(View.VISIBLE);
		default_common_view.showLoadingView();
	}

	private void showView() {
		default_common_view.setVisibility(View.GONE);
		llExamBottomBox.setVisibility(View.VISIBLE);
		svContent.setVisibility(View.VISIBLE);
	}

	private void showNetworkError() {
		llExamBottomBox.setVisibility(View.GONE);
		svContent.setVisibility(View.GONE);
		default_common_view.setVisibility(View.VISIBLE);
		default_common_view.showNetworkError();
	}

	private void showNoNetwork() {
		llExamBottomBox.setVisibility(View.GONE);
		svContent.setVisibility(View.GONE);
		default_common_view.setVisibility(View.VISIBLE);
		default_common_view.showNoNetwork();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popup is dismissed here only when the activity is destroyed without finishing.
		if (!isFinishing()) {
			if (null != examAnswerStatusPopWindow) {
				examAnswerStatusPopWindow.disMissPop();
				examAnswerStatusPopWindow = null;
			}
		}
		EventBus.getDefault().unregister(this);

		//释放
		if(mPresenter !=null){
			mPresenter.onDestroy();
		}
	}

	@Override
	public void onReloadClick() {
		// Reload always requests the record by recordId, also in intent mode where it is still 0.
		mPresenter.getRecord(recordId,doExamType);
	}

	@Override
	public void returnExamDataLibStore(ArrayList<ExamLib> presenterDatas) {
		this.examLibs = presenterDatas;
	}

	@Override
	public void returnTypesettingData(ArrayList<ExamLib> examLibs, int startPosition) {
		// Each section's title is the question type of its first item, so the list must not be
		// empty: get(0) throws on an empty list.
		View tagView = getLayout(examLibs, startPosition, examLibs.get(0).examQuestionType);
		llExamSheetTagBox.addView(tagView);


	}

	@Override
	public void showReportView() {
		showView();
	}

	@Override
	public void showLoadingView() {
		showLoading();
	}

	@Override
	public void showNoNetWorkView() {
		showNoNetwork();
	}

	@Override
	public void showNetWorkErrorView() {
		showNetworkError();
	}

	@Override
	public void returnExamData(ArrayList<ExamLib> examLibs) {
		this.examLibs = examLibs;
	}

	/**
	 * 加载答题卡布局和数据
	 */
	private View getLayout(List<ExamLib> datas, int startPosition, String title) {
		// Builds one answer sheet section; startPosition is the global index of the section's
		// first question, so a section starting at question 10 with 5 items gets tag 10 and id 5.
		View answerSheetLayout = View.inflate(this, R.layout.item_answer_box, null);
		GridView gridView = (GridView) answerSheetLayout.findViewById(R.id.gv_answer_sheet);
		TextView type = (TextView) answerSheetLayout.findViewById(R.id.tv_exam_type);
		type.setText(title);
		gridView.setTag(startPosition);
		// The field is overwritten on every call and ends up holding only the adapter of the last
		// section built.
		answerSheetAdapter = new AnswerSheetForLibAdapter(this);
		answerSheetAdapter.setStartPositon(startPosition);
		//设置当前皮肤
		answerSheetAdapter.setSkin(spUtil.isDefaultSkin());

		answerSheetAdapter.setChangeSkin(true);
		answerSheetAdapter.setDatas(datas);
		answerSheetAdapter.setPaper(false);
		answerSheetAdapter.setReport(true);

		gridView.setId(datas.size());
		gridView.setAdapter(answerSheetAdapter);

		return answerSheetLayout;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Integral data is requested on each focus gain in intent mode until a popup exists;
			// history mode never requests it.
			if (null == examAnswerStatusPopWindow && tag == 0) {
				mPresenter.setIntegralData(examLibs);
			}
		}
	}

}
