/*
 * Runs the phone-number registration screen: the user enters a phone number, password and SMS
 * code, asks the server to send the code, then submits, and on success the returned account data
 * is stored and the screen moves on. Text watchers and focus listeners share the fields username,
 * password, usernameFocus and passwordFocus, and from them they set whether the register and
 * get-code buttons are enabled and whether the clear icons show. The code must be requested before
 * registering, because register sends the key saved from the code response. After a successful
 * registration, loginSuccess saves the session, chooses the next screen from the stored default
 * category list and the intent extras, and finishes this activity.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetCodeResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.ui.view.CountDownButton;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseNotifyColorActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {


    /**
     * username, password and code are re-read and trimmed by the text watchers on every edit, and
     * the click handlers use these copies instead of the views, so they stay null until the first
     * edit.
     */
    private String username ;
    private String password ;
    private String code;
    /**
     * Taken from the "tag" extra; loginSuccess posts FinishBean(1) only when it equals
     * "loginActivity".
     */
    private String tag;
    /**
     * Set from a successful code response and sent with the typed code in register; it stays null
     * if no code request has succeeded.
     */
    private String key;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.cb_code)
    CountDownButton cbCode;
    @BindView(R.id.iv_username_delete)
    ImageView ivUsernameDelete;
    @BindView(R.id.iv_password_delete)
    ImageView ivPasswordDelete;
    @BindView(R.id.cb_password_eyes)
    CheckBox cbPasswordEye;
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;
    private int serverCode;
    /**
     * 注册成功之后进行登陆,返回的登陆信息实体类 ，确保登陆的是第一次的信息
     */
    private LoginResponse logins=new LoginResponse();

    // 获得SPUtil
    private SpUtil spUtil;
    /**
     * Starts at 0 and becomes 1 only after the server reports a successful registration;
     * loginSuccess stores it with setLoginAPPType.
     */
    private int loginType = 0;

    /**
     * Set by the two focus listeners, and gaining focus on one field clears the other's flag, so
     * at most one is true after a focus gain; showeDelete reads both.
     */
    private boolean usernameFocus ;
    private boolean passwordFocus;
    /**
     * 是否从直播页跳转过来
     */
    private boolean mVideoToLogin ;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvXieYi.setOnClickListener(this);
        // Attached to all three fields, so an edit in any of them re-reads all three values.
        // Example: a valid phone, password "abc" and an empty code keep the button disabled, and
        // typing "1" into the code field enables it.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                username = etUsername.getText().toString().trim();

                password = etPassword.getText().toString().trim();

                code = etCode.getText().toString().trim();

                // At this point the password is only checked for being non-empty; its format and
                // emoji checks run when the button is tapped.
                if(!TextUtils.isEmpty(username)&&RegUtils.isPhone(username)&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(code)){
                    btnRegister.setEnabled(true);
                }else{
                    btnRegister.setEnabled(false);
                }
                showeDelete();
            }
        };
        // Attached only to the username field. Whenever the text is a valid phone number, any
        // running countdown is stopped and the button is reset and enabled, so changing to another
        // valid number allows a fresh request. An invalid number disables it.
        TextWatcher usernameWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                username = etUsername.getText().toString().trim();
                if(!TextUtils.isEmpty(username) && (RegUtils.isPhone(username))){
                  cbCode.stopCountingDown();
                    cbCode.setText("获取验证码");
                    cbCode.setEnabled(true);
                }else{
                    cbCode.setEnabled(false);
                }
            }
        };
        // The username field gets both watchers, the shared one first, so each edit updates both
        // the register button and the get-code button.
        etUsername.addTextChangedListener(textWatcher);
        etUsername.addTextChangedListener(usernameWatch);
        etPassword.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);

    }


    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        tag = getIntent().getStringExtra("tag");
        mVideoToLogin=getIntent().getBooleanExtra("VIDEO_TO_LOGIN", false);

    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle("");
        cbPasswordEye.setOnCheckedChangeListener(this);
        etUsername.setOnFocusChangeListener(usernamedOnFocusListener);
        etPassword.setOnFocusChangeListener(passwordOnFocusListener);

    }
    /**
     * On focus gain it marks the username field as the focused one and refreshes the clear icons.
     * On focus loss it only clears the flag, and the icon changes on the next edit or focus gain.
     */
    private View.OnFocusChangeListener usernamedOnFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                usernameFocus = true;
                passwordFocus = false;
                showeDelete();
            }else{
                usernameFocus = false;
            }
        }
    };
    private View.OnFocusChangeListener passwordOnFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(hasFocus){
                passwordFocus = true;
                usernameFocus = false;
                showeDelete();
            }else{
                passwordFocus = false;
            }
        }
    };

    /**
     * A clear icon shows only when its field holds text and its focus flag is set. Example: text
     * in the password field while the username field has focus gives a hidden password icon.
     */
    private void showeDelete(){
        if(!TextUtils.isEmpty(username) && usernameFocus){
            ivUsernameDelete.setVisibility(View.VISIBLE);
        }else{
            ivUsernameDelete.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(password) && passwordFocus){
            ivPasswordDelete.setVisibility(View.VISIBLE);
        }else{
            ivPasswordDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Setting empty text fires the watchers, which disable the register button, refresh the
     * get-code button and hide this icon.
     */
    @OnClick(R.id.iv_username_delete)
    public void ivUsernameDelete(View view){
        etUsername.setText("");
    }
    @OnClick(R.id.iv_password_delete)
    public void ivPasswordDelete(View view){
        etPassword.setText("");
    }
    /**
     * Checked shows the password as plain text, and unchecked masks it again.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton,boolean isChecked){
        switch (compoundButton.getId()){
            case R.id.cb_password_eyes:
                if(isChecked){
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
    /**
     * The countdown starts before the request, so the button can't be tapped again while the
     * request is pending; getCode stops and resets it if the request fails. The number sent is the
     * last one the watcher stored.
     */
    @OnClick(R.id.cb_code)
    public void cbCode(View view){
        if(NetworkUtils.isNetworkAvailable(this)){
            cbCode.startCountDown();
            getCode(username,2);
        }else{
            ToastUtil.show(RegisterActivity.this,getResources().getString(R.string.network_error));
        }
    }
    /**
     * Checks run in order: phone format, then emoji in the password, then password format. The
     * first failure shows its toast, and register runs only when all three pass.
     */
    @OnClick(R.id.btn_register)
    public void btnRegister(View view){

        if(!RegUtils.isPhone(username)){
            ToastUtil.show(RegisterActivity.this, getResources().getString(R.string.phone_error1));
        }else if(StringUtils.containsEmoji(password)){

            ToastUtil.show(RegisterActivity.this, getResources().getString(R.string.password_emojj));
        }else if(!RegUtils.isPassword(password)){

            ToastUtil.show(RegisterActivity.this, getResources().getString(R.string.password_error));
        }else{
            register(username,password,code);
        }

    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Success
     * (s == 1) stores data.key for register. Any other response shows the server message m, or a
     * default text if m is empty, and resets the countdown; a thrown error resets it the same way,
     * so the user can ask again.
     */
    private void getCode(String mobile,int type){
        ApiService.getInstance().getCode(mobile,type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetCodeResponse>() {
            @Override
            public void call(GetCodeResponse codeResponse) {
                handleCodeResponse(codeResponse);
            }

            public void handleCodeResponse(GetCodeResponse codeResponse){
                if (codeResponse!=null&&codeResponse.s == 1) {
                    key = codeResponse.data.key;
                    ToastUtil.show(RegisterActivity.this,getResources().getString(R.string.getcode_success));

                }else {

                    ToastUtil.show(RegisterActivity.this, codeResponse!=null&&!TextUtils.isEmpty(codeResponse.m) ? codeResponse.m : getResources().getString(R.string.getcode_fail));
                    cbCode.stopCountingDown();
                    cbCode.resetCountingDown();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleCodeError(throwable);
            }
            public void handleCodeError(Throwable codeResponse){
                ToastUtil.show(RegisterActivity.this, getResources().getString(R.string.getcode_fail));
                cbCode.stopCountingDown();
                cbCode.resetCountingDown();
            }


        });
    }


    /**
     * The loading dialog is shown before the call. Every failure path hides it, and on success
     * loginSuccess hides it.
     */
    private void register(final String mobile, final String password, String verCode){
        if(NetworkUtils.isNetworkAvailable(RegisterActivity.this)){
            DialogUtil.showLoadingDialog(RegisterActivity.this, true);
            ApiService.getInstance().register(mobile,password,key,verCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LoginResponse>() {
                @Override
                public void call(LoginResponse loginResponse) {
                    handleLoginResponse(loginResponse);
                }
                public void handleLoginResponse(LoginResponse loginResponse){
                    // Success needs s == 1 and non-null data; the sk value is saved and the
                    // response is kept in logins before loginSuccess reads logins.data.
                    if (loginResponse!=null&&loginResponse.s == 1 && loginResponse.data != null) {
                        SpUtil.getInstance(RegisterActivity.this).setSK(loginResponse.data.sk);
                        logins = loginResponse;
                        loginType = 1;
                        loginSuccess(mobile,password);
                    }else if (loginResponse!=null&&!TextUtils.isEmpty(loginResponse.m)) {
                        DialogUtil.hideDialog();
                        ToastUtil.show(RegisterActivity.this, loginResponse.m);
                    } else {
                        DialogUtil.hideDialog();
                        ToastUtil.show(RegisterActivity.this, getResources().getString(R.string.register_fail));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleCodeError(throwable);
                }
                public void handleCodeError(Throwable codeResponse){
                    DialogUtil.hideDialog();
                    ToastUtil.show(RegisterActivity.this, getResources().getString(R.string.register_fail));
                }
            });

        }else{
            ToastUtil.show(RegisterActivity.this,getResources().getString(R.string.network_error));
        }


    }


    /**
     * 注册成功后保存登录信息并跳转
     */
    private void loginSuccess(String mobile,String password){
        // Called only from a successful register response, so logins.data is non-null here.
        AnalyzeUtils.trackEvent("注册页-完成注册", "完成注册", "按钮点击");

        DialogUtil.hideDialog();
        //切换用户，存储数据
        CommonUtils.switchCategory(RegisterActivity.this, logins.data.uid);

        if (tag.equals("loginActivity")) {
            EventBus.getDefault().post(new FinishBean(1));
        }
        // An empty stored default category list sends the user to SelectItemActivity with tag
        // "register". Otherwise the list is saved under the new uid, and HomeActivity opens unless
        // the screen was opened from the video page.
        final List<GetCategoryIdResponse.DataEntity> list = spUtil.getDefaultCategoryList();

        if (list.size() == 0) {
            Intent toIntent = new Intent(this, SelectItemActivity.class);
            toIntent.putExtra("tag","register");
            startActivity(toIntent);
        } else {
            try {
                spUtil.saveCategoryList(String.valueOf(logins.data.uid), list);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //从直播页跳转过来时，不再跳转到首页
            if(!mVideoToLogin){
                startActivity(new Intent(RegisterActivity.this, HomeActivity.class));
            }
        }

        // The uid, phone, password, login flag and login type are persisted for the new account.
        spUtil.saveUid(logins.data.uid);
        spUtil.saveAccount(mobile, password);
        spUtil.setLogin(true);
        spUtil.setLoginAPPType(loginType);
        // Fills in missing profile fields before publishing: nickName falls back to mobile when
        // mobile is present, description to the default text, gendar to "m" and birthday to an
        // empty string. The completed data then becomes GlobalVariable.currentUser and is saved
        // under the uid.
        if (!StringUtils.isNotEmpty(logins.data.nickName)
                && StringUtils.isNotEmpty(logins.data.mobile)) {
            logins.data.nickName = logins.data.mobile;
        }
        if (!StringUtils.isNotEmpty(logins.data.description)) {
            logins.data.description = getResources().getString(
                    R.string.description_default);
        }
        if (!StringUtils.isNotEmpty(logins.data.gendar)) {
            logins.data.gendar = "m";
        }
        if (!StringUtils.isNotEmpty(logins.data.birthday)) {
            logins.data.birthday = "";
        }
        GlobalVariable.currentUser = logins.data;
        try {
            spUtil.saveLoginData(String.valueOf(logins.data.uid), logins.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //如果是直播页跳过来的登陆，成功登陆后，finish该页面
        if(mVideoToLogin){
            // Result code 111 is set only for the video-page launch, and finish runs in both
            // cases.
            setResult(111);
        }
        finish();

    }


    /**
     * Only the agreement text view is registered with this listener, and it opens WebViewActivity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_xieyi: //用户协议
                startActivity(new Intent(RegisterActivity.this,WebViewActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause calls are paired with the analytics agent so it can measure time on
        // this screen; the other SDK is initialised on each resume.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
