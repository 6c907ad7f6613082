/*
 * Lets the user submit a question about an exam question after paying for it. initData requests
 * the question goods from the server. returnGoodsData stores the goods in saleVo and shows the
 * commit button with its price, while showGetGoodsFailView shows a hint instead. Tapping commit
 * hands the text length to the presenter, which answers through view callbacks such as
 * editTextEmptyToast or showPayDialog. After payment, a success string event sends the question
 * text, and finishThis closes the page once the question is submitted.
 */
package com.draremex.yijian.exam.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.contract.ExamQaContract;
import com.draremex.yijian.exam.presenter.ExamQaPresenter;
import com.draremex.yijian.exam.repository.DoFragmentRepository;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.BuyVipDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提交问题界面
 */
public class AskQuestionActivity extends BaseNotifyColorActivity implements View.OnClickListener, ExamQaContract.AskQuestionView {

    @BindView(R.id.iv_left_button) ImageView iv_left_button;
    @BindView(R.id.tv_commit_question) TextView tv_commit_question;
    @BindView(R.id.tv_cannot_ask_question_hint) TextView tv_cannot_ask_question_hint;
    @BindView(R.id.et_discribe_question) EditText et_discribe_question;
    @BindView(R.id.tv_char_count) TextView tv_char_count;

    private ExamQaPresenter mPresenter;
    /**
     * Sent with the question text after payment; it is -1 when the EXAM_QUESTION_ID extra is
     * missing.
     */
    private int mExamQuestionId;
    // 保存服务器的返回数据
    private Goods4SaleVo saleVo;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ask_question;
    }

    @Override
    protected void obtainParam(Intent intent) {
        mExamQuestionId = getIntent().getIntExtra("EXAM_QUESTION_ID", -1);
    }

    @Override
    protected void findView() {}

    @Override
    protected void initListener() {
        tv_commit_question.setOnClickListener(this);
        // 添加监听器
        et_discribe_question.addTextChangedListener(textWatch);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The presenter must exist before the goods request, which is sent as soon as the page
        // opens.
        mPresenter = new ExamQaPresenter(this, this, DoFragmentRepository.getInstance(this));
        getQaGoodsForServer();
    }

    private void getQaGoodsForServer() {
        mPresenter.getQaGoodsForServer();
    }

    @Override
    protected void initView() {
        initTitle(getResources().getString(R.string.exam_question_title));
    }

    /**
     * 获取提问商品失败
     *      显示获取失败：tv_cannot_ask_question_hint 可见
     */
    @Override
    public void showGetGoodsFailView() {
        tv_cannot_ask_question_hint.setVisibility(View.VISIBLE);
    }

    /**
     * 服务器返回的提问商品数据
     *      存储到saleVo中，显示提交按钮：tv_commit_question可见
     * @param saleVo 提问商品
     */
    @Override
    public void returnGoodsData(Goods4SaleVo saleVo) {
        this.saleVo = saleVo;
        // The commit button appears only once goods data has arrived.
        showCommitButton(saleVo.amount);
    }

    @Override
    public void editTextEmptyToast() {
        ToastUtil.toastShow(this, "请输入您的问题!");
    }

    @Override
    public void networkErrorToast() {
        ToastUtil.toastShow(this, getResources().getString(R.string.public_network_error_text));
    }

    /**
     * 显示支付对话框
     */
    @Override
    public void showPayDialog() {
        //判断节点值不为空,进行支付
        if (saleVo != null){
            //支付宝跟微信支付，控件初始化
            mPresenter.generatePaymentUtil();

            // Reached only when saleVo is set, which means goods data has arrived; the payment
            // helpers are prepared above before any order can be created.
            BuyVipDialog buyVipDialog = new BuyVipDialog(this, String.valueOf(saleVo.amount));//支付dialog
            buyVipDialog.setIconClickListener(new BuyVipDialog.IconClickListener() {

                @Override
                public void onWechatPayClick() {
                    // Both channels create an order for the same goodsId and differ only in the
                    // channel string.
                    mPresenter.createOrder(AskQuestionActivity.this,"weixin",saleVo.goodsId);
                    Log.e("TAG", "AskQuestionActivity onWechatPayClick() : 微信支付" );
                }

                @Override
                public void onAliPayClick() {
                    mPresenter.createOrder(AskQuestionActivity.this,"alipay",saleVo.goodsId);
                    Log.e("TAG", "AskQuestionActivity onWechatPayClick() : ali支付" );
                }
            });
            // Touching outside the dialog does not dismiss it.
            buyVipDialog.setCanceledOnTouchOutside(false);
            buyVipDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }


    @Override
    public void finishThis() {
        // Hides any loading dialog before the success toast.
        hideLoadingDialog();
        ToastUtil.toastShow(this, "提交成功！");
        // This activity receives the string too, but it matches neither branch of receiveEvent and
        // is ignored.
        EventBus.getDefault().post("REFRESH_EXAM_QUESTION");
        AskQuestionActivity.this.finish();
    }

    @Override
    public void askQuestionErrorToast() {
        ToastUtil.toastShow(this, "提问失败,如果您已经购买提问商品且提问未成功,请联系客服!");
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    private void showCommitButton(float amount) {
        tv_commit_question.setVisibility(View.VISIBLE);
        // The float is joined as text, so a price of 9.9 shows as 提交（¥ 9.9） and 10 shows as 提交（¥
        // 10.0）.
        tv_commit_question.setText("提交（¥ " + amount + "）");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch(v.getId()){
            // Only the text length is passed; the presenter decides from it which dialog or toast
            // follows.
            case R.id.tv_commit_question:
                //根据字数是否符合要求显示不同的对话框
                mPresenter.checkEditLength(et_discribe_question.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * 订阅EventBus，支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent (String event) {
        //支付成功
        if (event.equals("WECHAT_PAY_SUCCESS") || event.equals("ALIPAY_SUCCESS")){
            // The question is sent only after a payment-success event, using the text as it stands
            // at that moment.
            mPresenter.askQuestionForServer(mExamQuestionId,et_discribe_question.getText().toString());//提交问题
            Toast toast = Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }
        //支付失败
        else if (event.equals("WECHAT_PAY_FAILED") || event.equals("ALIPAY_FAILED")){
            // On failure the loading dialog is hidden here; on success that is left to finishThis.
            DialogUtil.hideDialog();
            Toast toast = Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
        }
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private TextWatcher textWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            // unbind sets these fields to null, so text changes that arrive after that return
            // early.
            if (et_discribe_question == null || tv_char_count == null){
                return;
            }
            int length = et_discribe_question.getText().toString().length();
            //超过365字时
            if (length > 365){
                // Above 365 characters the counter changes colour and commit is disabled: 365
                // still allows submitting, 366 does not.
                tv_char_count.setTextColor(getResources().getColor(R.color.ask_question_ask_count_full_color));
                tv_commit_question.setEnabled(false);
            }
            //未超过365字时
            else {
                tv_char_count.setTextColor(getResources().getColor(R.color.ask_question_ask_count_color));
                tv_commit_question.setEnabled(true);
            }
            // The count shown is the raw string length, including spaces.
            tv_char_count.setText(String.valueOf(length));
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics resume and pause calls are kept paired with this activity's lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
