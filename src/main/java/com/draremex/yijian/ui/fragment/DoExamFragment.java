/*
 * Shows one question of an exam list and, when asked, its answer and analysis. initDatas reads the
 * question and its zero-based index from the fragment arguments, then fills in the title, type,
 * counter, options and analysis text. It then calls processShowExam to decide whether the answer
 * panel starts open. Every reveal goes through showAnalyze, which compares the user's stored
 * choice with the correct answer and writes RIGHT or ERROR back onto the shared record in
 * GlobalVariable.examList at realPos. A local skin-change broadcast re-runs initStyles, which
 * recolours the views and rebuilds the answer texts from fields cached by showAnalyze. The
 * EventBus subscription and the broadcast receiver are registered in initDatas and released in
 * onDestroy.
 */
package com.draremex.yijian.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.WordsOneAdapter;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.uibase.BaseExamFragment;
import com.draremex.yijian.ui.view.OptionView;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.ExamUtil;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoExamFragment extends BaseExamFragment implements View.OnClickListener, AdapterView.OnItemClickListener ,OptionView.OnOptionClickListener{

    private static final String unknownText = "未知";
	
	@BindView(R.id.tv_exam_tixing) TextView tvExamTixing;//题目的类型
	@BindView(R.id.tv_exam_question_name) TiikuDataView tvExamQuestionName;//考试题目
	@BindView(R.id.ov_option) OptionView ovOption;
	@BindView(R.id.ll_analyze_box) LinearLayout ll_analyze_box;//解析内容的外层布局
	@BindView(R.id.tv_right_result) TextView tvRightResult;//正确答案
	@BindView(R.id.tv_my_result) TextView tvMyResult; //我的答案
	@BindView(R.id.tv_analyze) TiikuDataView tvAnalyze; //解析
	@BindView(R.id.tv_exam_count) TextView tvExamCount; // 考试题数（当前第几题）
	@BindView(R.id.tv_exam_total) TextView tvExamTotal; //考试总数
	
	@BindView(R.id.tv_chapter_name) TextView tvChapterName;

	@BindView(R.id.rl_title_header_bg) LinearLayout rlTitleHeaderBg; //标题的背景
	@BindView(R.id.ll_exam_title_bg) LinearLayout llExamTitleBg; // 题目的背景
	
	@BindView(R.id.tv_analyze_name) TextView tvAnalyzeName;//解析
	@BindView(R.id.btn_analyze) Button btnAnalyze;
	
	@BindView(R.id.tv_center_line) TextView tvCenterLine;
	@BindView(R.id.tv_center_line_two) TextView tvCenterLineTwo;
	@BindView(R.id.tv_center_line_three) TextView tvCenterLineThree;
	
	/**
	 * Question deserialized from the "data" argument; its examResult string is the correct answer
	 * that user choices are compared against.
	 */
	private Exam data;
	/**
	 * Zero-based index of this question in GlobalVariable.examList; every read or write of the
	 * shared record uses it, so that list must hold this question at this index.
	 */
	private int realPos;
	/**
	 * One-based number shown to the user, derived as realPos + 1, so realPos 0 is displayed as
	 * "1".
	 */
	private int pos;//题目的位置
	private int examStatus;
	private int count ;//总数
	private WordsOneAdapter adapter;
	/**
	 * Cached by showAnalyze only when a record exists, so initStyles can rebuild the answer texts
	 * after a skin change; it stays null until then.
	 */
	private String userChoiceOptionString;
	private String examResult;


	private String videoName;//视频的标题
	private boolean isAnalyze = false;
	private LocalBroadcastManager mLocalBroadcastManager;
	private BroadcastReceiver mReceiver;
	/**
	 * Any nonzero value counts as browse mode in isBrowser.
	 */
	protected int browseMode;
	
	@Override
	protected View getLayoutView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {		
		// Because the parent passed is null, the root view's layout parameters are not resolved
		// against the container.
		return inflater.inflate(R.layout.fragment_do_exam, null);
	}
	
	@Override
	protected void initDatas() {
		super.initDatas();
		// Registered before anything else and unregistered in onDestroy; every registered instance
		// receives every posted String event.
		EventBus.getDefault().register(this);
		
		// Runs before the arguments are read, so the answer-panel refresh inside initStyles sees
		// no cached answer on this first pass.
		initStyles();
		
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("ACTION_CHANGE_SKIN");
		// Each skin-change broadcast re-applies colours and font sizes through initStyles without
		// rebuilding the fragment.
		mReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				initStyles();
			}
		};
		mLocalBroadcastManager.registerReceiver(mReceiver, mIntentFilter);
		
		// The arguments must be present and carry a non-null "data" Exam, because later steps read
		// data's fields directly.
		Bundle bundle = getArguments();
		//得到传过来得类容
		data  = (Exam) bundle.getSerializable("data");
		realPos = bundle.getInt("pos");
		videoName = bundle.getString("video_name");
		examStatus = bundle.getInt("STATUS");
		browseMode = bundle.getInt("BROWSER_MODE");
		count = bundle.getInt("count");
		
		pos = realPos + 1;
		
		// Caps embedded images at the screen width minus 30dp converted to pixels; for example, on
		// a 1080px screen where 30dp is 90px, images are capped at 990px.
		tvExamQuestionName.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 30.0F));
		// LinkMovementMethod lets links and clickable spans in the rendered question text respond
		// to taps.
		tvExamQuestionName.setMovementMethod(LinkMovementMethod.getInstance());
		
		tvAnalyze.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()) - DensityUtils.dip2px(getActivity(), 30.0F));
		tvAnalyze.setMovementMethod(LinkMovementMethod.getInstance());
		
		tvExamQuestionName.setImageClickable(true);
		tvAnalyze.setImageClickable(true);

		tvChapterName.setText(videoName);
		
		setExamType();
		
		setExamTitle();
		
		tvExamCount.setText(""+pos);
		tvExamTotal.setText("/"+count);

        List examOptionVos = data.examOptionVos;

		
		// Options are only bound when the list is non-empty, so a question without options shows
		// no option view content.
		if(examOptionVos!=null&&examOptionVos.size()>0){
			ovOption.setOnOptionClickListener(this);
			// The nested conditional reduces to paper mode or not browse mode: paper gives true,
			// browse without paper gives false, and neither gives true.
			ovOption.setData(examOptionVos,data.questionTypeId == 1115,realPos, data.examResult,
                    isPaper() ? isPaper() : isBrowser() ? false :true , isPaper(),isBrowser(),spUtils.isDefaultSkin(),setSmallStyle());
		}
		
		//显示解析
		if(TextUtils.isEmpty(data.analysis)){
			tvAnalyze.setText(data.examResult);
		}else{
		    tvAnalyze.setText(data.analysis);
		}
		
		processShowExam();


		
	}

	/**
	 * 浏览模式或已显示答案时，显示解析
	 */
	private void processShowExam() {
		// Browse mode always shows the analysis. Otherwise a record must exist, be marked to show
		// its answer, and already be graded RIGHT or ERROR. The short-circuit keeps examRecord
		// non-null wherever its status is read. realPos must be a valid index into
		// GlobalVariable.examList.
		if(isBrowser()||(GlobalVariable.examList.get(realPos).examRecord != null
				&& GlobalVariable.examList.get(realPos).examRecord.isShowAnswer())){
			// In browse mode this record may be null; showAnalyze handles that case by showing
			// only the correct answer.
			ExamRecord examRecord = GlobalVariable.examList.get(realPos).examRecord;
			if(isBrowser()){
				showAnalyze();
			}else{
				// Records in any other status, such as NOT_SHOW_ANALYZE, leave the panel closed
				// even though they are marked to show their answer.
				if(examRecord.getStatus() == ExamRecord.ExamRecordStatus.RIGHT
						||examRecord.getStatus() == ExamRecord.ExamRecordStatus.ERROR){
					showAnalyze();
				}
			}
		}
	}

	

	@Override
	protected void initListener() {
		super.initListener();
		// The analyze button is the only view routed to onClick.
		btnAnalyze.setOnClickListener(this);
		
	}
	
	private boolean isPaper(){
		// Only an examStatus of 1 counts as paper mode.
		return examStatus == 1 ? true : false;
	}
	
	private boolean isBrowser(){
		return browseMode != 0 ? true : false;
	}

	private void setExamTitle() {
		// The displayed number is prefixed to the title; for example, pos 3 with title "X" gives
		// "3、X".
		tvExamQuestionName.setText(pos+"、"+data.title);
	}

	
	private void setExamType(){
		String type = ExamUtil.getQuestionTypeName(data.questionTypeId);
		tvExamTixing.setText(type);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

    @Override
    public void onOptionClick(View v) {
        // Reads the entry in the shared list rather than data, so it sees the isSelect flag held
        // on that shared object.
        if(GlobalVariable.examList != null){
            Exam exam = GlobalVariable.examList.get(realPos);
            // For type 1115 a single option click reveals the answer at once and hides the button.
            if(exam.questionTypeId == 1115){
                computerExam();
            }else if(exam.questionTypeId == 1117){
                // For type 1117 the analyze button follows the selection flag, visible only while
                // something is selected; other question types ignore option clicks.
                if(exam.isSelect){
                    btnAnalyze.setVisibility(View.VISIBLE);
                }else{
                    btnAnalyze.setVisibility(View.GONE);
                }
            }
        }
    }
    
    /**
     * 多选题根据答题记录决定是否显示查看解析按钮
     */
    private void refreshClickForMulti() {
        if(GlobalVariable.examList != null){
            Exam exam = GlobalVariable.examList.get(realPos);
            if(exam.questionTypeId == 1117){
                // Visible only when a record exists and is in NOT_SHOW_ANALYZE; a missing record
                // or any graded status hides the button.
                if(exam.examRecord != null && exam.examRecord.getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE){
                    btnAnalyze.setVisibility(View.VISIBLE);
                }else{
                    btnAnalyze.setVisibility(View.GONE);
                }
            }
        }
    }
	
	/*
	 * EventBus的接受，传递过来的相关事件的处理
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveEvent(String s) {
		// The same event reaches every registered instance, and each one refreshes only its own
		// question at its realPos.
		if (s.equals("refresh_anayles")) {
		    refreshClickForMulti();
		}
	}
	
	/**
	 * Shared by the 1115 option click and the analyze button: it reveals the answer, then hides
	 * the button so the reveal can't be triggered again from it.
	 */
	public void computerExam(){
		showAnalyze();
		btnAnalyze.setVisibility(View.GONE);
	}
	
	/**
	 * 显示解析和我的答案
	 */
	private void showAnalyze() {
		isAnalyze = true;
		ovOption.computerExam();
		ll_analyze_box.setVisibility(View.VISIBLE);
		
		// A null record means nothing was answered here; only the correct answer is then shown and
		// no status is written.
		ExamRecord examRecord = GlobalVariable.examList.get(realPos).examRecord;
		if (null != examRecord) {
			userChoiceOptionString = examRecord.getUserChoiceOptionString();
			examResult = data.examResult;

			// Three outcomes follow. A choice equal to examResult is graded RIGHT and one that
			// differs is graded ERROR. An empty choice is also graded ERROR and shows only the
			// correct answer. Comparison is exact string equality, so "BA" against "AB" is wrong.
			if (StringUtils.isNotEmpty(userChoiceOptionString)) {
				if (examResult.equals(userChoiceOptionString)) {// 做对
					// The default skin uses the day string resources and any other skin uses the
					// night variants; both carry the same answer values.
					if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, userChoiceOptionString)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is, userChoiceOptionString)));
					} else {
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, userChoiceOptionString)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is_night, userChoiceOptionString)));
					}
					// Grading writes into the shared record in GlobalVariable.examList, which
					// processShowExam reads the next time initDatas runs.
					GlobalVariable.examList.get(realPos).examRecord.setStatus(ExamRecord.ExamRecordStatus.RIGHT);
				} else { //做错了
					if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is,userChoiceOptionString)));
					} else {
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is_night,userChoiceOptionString)));
					}
					// The user's wrong choice and the correct answer are both shown so the user
					// can compare them.
					GlobalVariable.examList.get(realPos).examRecord.setStatus(ExamRecord.ExamRecordStatus.ERROR);
				}
			} else {
				if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
					tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
				} else {
					tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night,examResult)));
				}
				// An unanswered question counts as an error, but tvMyResult keeps whatever text it
				// already had.
				GlobalVariable.examList.get(realPos).examRecord.setStatus(ExamRecord.ExamRecordStatus.ERROR);
			}
		} else {
			if (SpUtil.getInstance(getActivity()).isDefaultSkin()) {
				tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.examResult)));
			} else {
				tvRightResult.setText(Html
						.fromHtml(getString(R.string.q_m_right_answer_is_night, data.examResult)));
			}
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the two registrations in initDatas; this assumes initDatas ran, since
		// mLocalBroadcastManager is set there.
		mLocalBroadcastManager.unregisterReceiver(mReceiver);
		EventBus.getDefault().unregister(this);
	}
	
    private float getFontSize(int id){
    	// getDimension returns the resource in pixels as a float, already scaled for the device.
    	return getResources().getDimension(id);
    }
    
    @Override
    protected void initStyles() {
    	// Called once from initDatas and again on every skin broadcast, so each branch must fully
    	// set every colour instead of relying on earlier state.
    	super.initStyles();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
		if(spUtils.isDefaultSkin()){
			rlTitleHeaderBg.setBackgroundResource(R.color.f1f1f1);
			tvChapterName.setTextColor(getResources().getColor(R.color.c666666));
			tvExamCount.setTextColor(getResources().getColor(R.color.black));
			tvExamTotal.setTextColor(getResources().getColor(R.color.c999999));
			tvExamTixing.setTextColor(getResources().getColor(R.color.white));
			tvExamTixing.setBackgroundResource(R.color.c1c9dd9);
			llExamTitleBg.setBackgroundResource(R.color.white);
			ovOption.setBackgroundResource(R.color.white);
			ll_analyze_box.setBackgroundResource(R.color.white);
			tvExamQuestionName.setTextColor(getResources().getColor(R.color.c333333));
			
			tvRightResult.setTextColor(getResources().getColor(R.color.c666666));
			tvMyResult.setTextColor(getResources().getColor(R.color.c666666));
			tvAnalyzeName.setTextColor(getResources().getColor(R.color.c999999));
			tvAnalyze.setTextColor(getResources().getColor(R.color.c666666));
			tvCenterLine.setBackgroundColor(getResources().getColor(R.color.c7fd2d2d2));
			tvCenterLineTwo.setBackgroundColor(getResources().getColor(R.color.c7fd2d2d2));
			tvCenterLineThree.setBackgroundColor(getResources().getColor(R.color.c7fd2d2d2));
			
			if(ovOption != null){
				// Passes the current skin and the pixel size from setSmallStyle so the options
				// match the rest of the screen.
				ovOption.changeSkin(spUtils.isDefaultSkin(),setSmallStyle());
			}
			// Answer texts are rebuilt only while the panel is open, using the strings showAnalyze
			// cached. When examResult was never cached or is empty, the correct answer is read
			// from data instead.
			if(ll_analyze_box.getVisibility() == View.VISIBLE){
				if(examResult != null && !examResult.equals("")){
					if(examResult.equals(userChoiceOptionString)){
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, userChoiceOptionString)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is, userChoiceOptionString)));
					}else{
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, examResult)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is, userChoiceOptionString)));
					}
				}else{
					tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is, data.examResult)));
				}
			}
		}else{
			// Night skin: dark backgrounds and dimmer text colours replace the day palette set in
			// the branch above.
			rlTitleHeaderBg.setBackgroundResource(R.color.c1f1f1f);
			tvChapterName.setTextColor(getResources().getColor(R.color.c666666));
			tvExamCount.setTextColor(getResources().getColor(R.color.c999999));
			tvExamTotal.setTextColor(getResources().getColor(R.color.c666666));
			tvExamTixing.setTextColor(getResources().getColor(R.color.cccccc));
			tvExamTixing.setBackgroundResource(R.color.c1d6281);
			llExamTitleBg.setBackgroundResource(R.color.title_bar_bg_skin_night);
			ovOption.setBackgroundResource(R.color.title_bar_bg_skin_night);
			ll_analyze_box.setBackgroundResource(R.color.title_bar_bg_skin_night);
			tvExamQuestionName.setTextColor(getResources().getColor(R.color.c999999));
			
			tvRightResult.setTextColor(getResources().getColor(R.color.c999999));
			tvMyResult.setTextColor(getResources().getColor(R.color.c999999));
			tvAnalyzeName.setTextColor(getResources().getColor(R.color.c666666));
			tvAnalyze.setTextColor(getResources().getColor(R.color.c999999));
			tvCenterLine.setBackgroundColor(getResources().getColor(R.color.c333333));
			tvCenterLineTwo.setBackgroundColor(getResources().getColor(R.color.c333333));
			tvCenterLineThree.setBackgroundColor(getResources().getColor(R.color.c333333));
			
			if(ovOption != null){
				ovOption.changeSkin(spUtils.isDefaultSkin(),setSmallStyle());
			}
			// Same refresh as the day branch, but with the night string resources, so an open
			// panel keeps its answer after the skin changes.
			if(ll_analyze_box.getVisibility() == View.VISIBLE){
				if(examResult != null && !examResult.equals("")){
					if(examResult.equals(userChoiceOptionString)){
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, userChoiceOptionString)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_right_is_night, userChoiceOptionString)));
					}else{
						tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, examResult)));
						tvMyResult.setText(Html.fromHtml(getString(R.string.q_m_my_answer_error_is_night, userChoiceOptionString)));
					}
				}else{
					tvRightResult.setText(Html.fromHtml(getString(R.string.q_m_right_answer_is_night, data.examResult)));
				}
			}
		}
		// Font sizes are re-applied last, after the colours, on each styling pass.
		initFontSize();
	}
    
    private int setSmallStyle(){
		// Maps the stored font preference to a pixel size for the options: small and any
		// unrecognized or null value give sp_14, middle gives sp_15 and large gives sp_16. The
		// cast truncates, so 42.7 becomes 42.
		String size = spUtils.getFontSize();
		int fSize = (int) getFontSize(R.dimen.sp_14);
    	if("small".equals(size)){
    		fSize = (int) getFontSize(R.dimen.sp_14);
		}else if("middle".equals(size)){
			fSize = (int) getFontSize(R.dimen.sp_15);
		}else if("large".equals(size)){
			fSize = (int) getFontSize(R.dimen.sp_16);
		}
    	
    	return fSize;
    }
	
	private void initFontSize(){
		// Each step up from small to middle to large adds one size unit to every view; for
		// example, the question text goes from sp_15 to sp_16 to sp_17. An unrecognized value
		// leaves the sizes from the layout unchanged.
		String size = spUtils.getFontSize();
    	if("small".equals(size)){//小字体
    		// COMPLEX_UNIT_PX is used because getFontSize already returns pixels; passing them as
    		// sp would scale them a second time.
    		tvChapterName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_15));
    		tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_18));
    		tvExamTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_12));
    		tvExamTixing.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_10));
    		
    		tvExamQuestionName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_15));
			tvRightResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_13));
			tvMyResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_13));
			tvAnalyzeName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_13));
			tvAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_13));
		}else if("middle".equals(size)){
			tvChapterName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_16));
    		tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_19));
    		tvExamTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_13));
    		tvExamTixing.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_11));
    		
    		tvExamQuestionName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_16));
			tvRightResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_14));
			tvMyResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_14));
			tvAnalyzeName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_14));
			tvAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_14));
		}else if("large".equals(size)){
			tvChapterName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_17));
    		tvExamCount.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_20));
    		tvExamTotal.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_14));
    		tvExamTixing.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_12));
			
			tvExamQuestionName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_17));
			tvRightResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_15));
			tvMyResult.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_15));
			tvAnalyzeName.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_15));
			tvAnalyze.setTextSize(TypedValue.COMPLEX_UNIT_PX,getFontSize(R.dimen.sp_15));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The analyze button triggers the same reveal path as a 1115 option click.
		case R.id.btn_analyze:
			computerExam();
			break;

		default:
			break;
		}
	}

	@Override
    public void onDestroyView() {
    	super.onDestroyView();
    }
}
