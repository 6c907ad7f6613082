/*
 * Screen for requesting a verification code by phone number, used both to recover and to change a
 * password. A text watcher keeps `username` in sync with the input and enables the button only for
 * input that passes `RegUtils.isPhone`. The button sends a code request, and on success opens
 * `ResetPasswordActivity` with the number and the returned key. The activity registers with
 * EventBus in `initData` and unregisters in `onDestroy`; any `FinishBean` event closes it. The
 * caller's tag is stored in `GlobalVariable.findPasswordFrom` and selects the title text.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.login.resetpassword.ResetPasswordActivity;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.bean.GetCodeResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 找回密码的界面
 */
public class FindPasswordActivity extends BaseNotifyColorActivity {

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.iv_username_delete)
    ImageView ivUsernameDelete;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.btn_getcode)
    Button btnGetCode;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    /**
     * Trimmed current input, updated on every edit; this is the value sent when the button is
     * pressed.
     */
    private String username;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_findpassword;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After each edit, the button is enabled only for non-empty trimmed input that
                // passes `isPhone`, while the delete icon shows for any non-empty input.
                username = etUsername.getText().toString().trim();
                if (!TextUtils.isEmpty(username)) {
                    if(RegUtils.isPhone(username)){
                        btnGetCode.setEnabled(true);
                    }else{
                        btnGetCode.setEnabled(false);
                    }
                }else{
                    btnGetCode.setEnabled(false);
                }
                if(!TextUtils.isEmpty(username)){
                    ivUsernameDelete.setVisibility(View.VISIBLE);
                }else{
                    ivUsernameDelete.setVisibility(View.GONE);
                }
            }
        };
        etUsername.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Kept in a shared static field rather than on this activity; a null or unrecognised tag
        // leaves the title empty after `initTitle("")`.
        GlobalVariable.findPasswordFrom = getIntent().getStringExtra("tag");
        initTitle("");

        if(GlobalVariable.findPasswordFrom != null){
            if(GlobalVariable.findPasswordFrom.equals("settingActivity")){
                tvTopTitle.setText(getResources().getString(R.string.changepassword));
            }else if(GlobalVariable.findPasswordFrom.equals("loginActivity")){
                tvTopTitle.setText(getResources().getString(R.string.findpassword));
            }
        }

    }

    @Override
    protected void initView() {

        backIv.setImageResource(R.drawable.imageview_back_black_selector);
    }

    /**
     * 点击验证
     */
    @OnClick(R.id.btn_getcode)
    public void btn_getcode(View v){

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this,getResources().getString(R.string.network_error));
            return;
        }

        // Disabled while the request is in flight so it is not sent twice; the callbacks re-enable
        // it.
        btnGetCode.setEnabled(false);
        sendFindPassword(username);
    }

    /**
     * 点击的时候清空输入框中的内容
     */
    @OnClick(R.id.iv_username_delete)
    public void ivUsernameDelete(View v){
        // Clearing the text fires the watcher, which disables the button and hides this icon.
        etUsername.setText("");
    }


    /**
     * 发送找回密码网络请求
     * @param mobile
     */
    private void sendFindPassword(final String mobile){

        // Requests a code with type 3; on success, both the number and the key from the response
        // are forwarded to the reset screen.
        ApiService.getInstance().getCode(mobile,3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCodeResponse>() {
                    @Override
                    public void call(GetCodeResponse response) {
                        // Success needs s == 1 and non-null data; otherwise the server message is
                        // toasted when one is present.
                        if(response!= null && response.s == 1 && response.data != null){
                            Intent intent = new Intent(FindPasswordActivity.this,ResetPasswordActivity.class);
                            intent.putExtra("mobile",mobile);//用户名
                            intent.putExtra("key",response.data.key);
                            startActivity(intent);
                            btnGetCode.setEnabled(true);
                        }else if(response != null && !TextUtils.isEmpty(response.m)){
                            ToastUtil.show(FindPasswordActivity.this,response.m);
                            btnGetCode.setEnabled(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or processing error shows a generic failure toast and lets the
                        // user try again.
                        ToastUtil.show(FindPasswordActivity.this,getResources().getString(R.string.getcode_fail));
                        btnGetCode.setEnabled(true);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean finishBean){

        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `initData`, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
