/*
 * Form for reporting an error in an exam question. The user picks one of three error categories
 * from radio-like rows and types a description, and commit sends the category string, the trimmed
 * text and the question id to the presenter. Each edit passes the full text to the presenter's
 * length check, which answers through showEditTextLength. The presenter reports results through
 * the contract's toast methods, and on success the screen closes.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.contract.ExamErrorCorrectionContract;
import com.draremex.yijian.exam.presenter.ExamErrorCorrectionPresenter;
import com.draremex.yijian.exam.repository.ExamErrorCorrectionRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class ExamErrorCorrectionActivity extends BaseNotifyColorActivity implements View.OnClickListener, ExamErrorCorrectionContract.View {

    /**
     * These are the strings sent as the error type. Their order matches the text, answer and
     * analysis rows handled in onClick.
     */
    private String[] examtypes = {"Character",
            "Answer",
            "Analysis"};

    @BindView(R.id.et_desc)
    EditText et_desc;

    @BindView(R.id.iv_text_error_type)
    ImageView mIvTextErrorType;
    @BindView(R.id.ll_text_error_type)
    RelativeLayout mLlTextErrorType;

    @BindView(R.id.iv_answer_error_type)
    ImageView mIvAnswerErrorType;
    @BindView(R.id.ll_answer_error_type)
    RelativeLayout mLlAnswerErrorType;

    @BindView(R.id.iv_analyze_error_type)
    ImageView mIvAnalyzeErrorType;
    @BindView(R.id.ll_analyze_error_type)
    RelativeLayout mLlAnalyzeErrorType;

    @BindView(R.id.tv_character_count)
    TextView mTvCharacterCount;

    @BindView(R.id.bt_commit)
    TextView bt_commit;

    @BindView(R.id.iv_left_button)
    ImageView backIv;

    private ExamErrorCorrectionPresenter mPresenter;
    private String mErrorType;
    /**
     * 0 when the intent has no EXAM_QUESTION_ID extra.
     */
    private int mQuestionId;
    @Override
    protected void beforeSetContentView() {

       }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_exam_error;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mQuestionId = getIntent().getIntExtra("EXAM_QUESTION_ID", 0);
    }

    @Override
    protected void findView() {

       }

    @Override
    protected void initData() {
        // The text watcher and the commit click both call mPresenter, so this must run before the
        // user can type or tap.
        mPresenter = new ExamErrorCorrectionPresenter(this, this, ExamErrorCorrectionRepository.getInstance(this));
        // Sets the first category as selected by default. Only its icon is switched to checked
        // here, and the other two icons keep the layout's drawable until a row is tapped.
        mErrorType = examtypes[0];
        mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_check);
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.exam_detail_me_error));
    }

    @Override
    protected void initListener() {
        et_desc.addTextChangedListener(watch);
        mLlTextErrorType.setOnClickListener(this);
        mLlAnswerErrorType.setOnClickListener(this);
        mLlAnalyzeErrorType.setOnClickListener(this);
        bt_commit.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Each row tap sets mErrorType and sets all three icons, leaving exactly one checked.
        switch (v.getId()) {
            case R.id.ll_text_error_type:
                mErrorType = examtypes[0];
                mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_check);
                mIvAnswerErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnalyzeErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                break;
            case R.id.ll_answer_error_type:
                mErrorType = examtypes[1];
                mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnswerErrorType.setImageResource(R.drawable.exam_error_correction_check);
                mIvAnalyzeErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                break;
            case R.id.ll_analyze_error_type:
                mErrorType = examtypes[2];
                mIvTextErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnswerErrorType.setImageResource(R.drawable.exam_error_correction_unchecked);
                mIvAnalyzeErrorType.setImageResource(R.drawable.exam_error_correction_check);
                break;
            case R.id.bt_commit:
                // The text is trimmed, so a description made only of spaces arrives as an empty
                // string.
                String errorDesc = et_desc.getText().toString().trim();
                mPresenter.commitErrorCorrection(mErrorType, errorDesc, mQuestionId);
                break;
        }
    }

    @Override
    public void showEditTextLength(String string) {
        mTvCharacterCount.setText(string);
    }

    /**
     * Created with the activity instance, so it exists before initListener attaches it to et_desc.
     */
    private TextWatcher watch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String editTextStr = editable.toString();
            // Runs on every edit with the whole current text, not just the change. The presenter
            // sends the result back through showEditTextLength.
            mPresenter.checkEditTextLength(editTextStr);
        }
    };

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this, getString(R.string.public_network_error_text));
    }

    @Override
    public void editTextEmptyToast() {
        ToastUtil.toastShow(this, "您还没有输入错误描述");
    }

    @Override
    public void commitSuccessToast() {
        ToastUtil.toastShow(this, "提交成功");
        // Only a successful commit closes the form. After a failure the form stays open with the
        // user's input so they can retry.
        finish();
    }

    @Override
    public void commitFailToast() {
        ToastUtil.toastShow(this, "提交失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
