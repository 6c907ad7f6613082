/*
 * Resets or sets the account password: the user enters a verification code and the new password
 * twice, and submitting sends them with the account and a key to the server. A shared text watcher
 * and focus callbacks keep the submit button and the two clear icons in step with the fields,
 * while the eye checkboxes toggle masking. The key starts as an intent extra and is replaced by
 * each successful code request, so the latest request decides which key the reset sends. On
 * success the session key is stored, and GlobalVariable.sourceActivity chooses between just
 * closing and logging the user in, then opening the home or category-selection screen.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.CanSettingPwdResponse;
import com.draremex.yijian.bean.FinishBean;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetCodeResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.ui.view.CountDownButton;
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

public class ResetPasswordActivity extends BaseNotifyColorActivity implements View.OnClickListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
	@Bind(R.id.iv_left_button)ImageView backIv;
	@Bind(R.id.et_code)EditText etCode;
	@Bind(R.id.et_password_new)EditText etPasswordNew;
	@Bind(R.id.et_password_two)EditText etPasswordTwo;
	@Bind(R.id.iv_password_delete)ImageView ivPasswordDelete;
	@Bind(R.id.iv_password_two_delete)ImageView ivPasswordTwoDelete;
	@Bind(R.id.cb_password_new_eyes)CheckBox cbPasswordNewEyes;
	@Bind(R.id.cb_password_two_eyes)CheckBox cbPasswordTwoEyes;
	@Bind(R.id.btn_commit)Button btnCommit;
	@Bind(R.id.cb_code)CountDownButton cbCode;
	@Bind(R.id.tv_resetpassword)TextView tvResetPassword;
    private String passwordNew; // 输入的新密码
    private String passwordTwo; // 确认输入的新密码
    private String mobile;  //账号
    /**
     * Sent with the reset request. It is filled from the intent in initData and overwritten by
     * each successful code request.
     */
    private String key;
    private String serverCode;
    private SpUtil spUtil;
    /**
     * Stays 0 until a reset succeeds, when it becomes 1 and is stored by loginSuccess as the login
     * type.
     */
    private int loginType = 0;
    /**
     * Trimmed code text, refreshed by the text watcher on every edit of any of the three fields
     * and sent as-is by onClick.
     */
    private String code;
    /**
     * At most one of these two flags is true, because gaining focus on one field clears the
     * other's flag. showeDelete reads them to decide which clear icon may appear.
     */
    private boolean passwordNewFocus;
    private boolean passwordTwoFocus;

    @OnClick(R.id.iv_password_delete)
    public void ivPasswordDelete(View view){
        // Clearing the text fires the shared text watcher, which disables submit and hides this
        // icon.
        etPasswordNew.setText("");
    }

    @OnClick(R.id.iv_password_two_delete)
    public void ivPasswordTwoDelete(View view){
        etPasswordTwo.setText("");
    }

    @OnClick(R.id.cb_code)
    public void cbCode(View view){
        // The countdown starts before the request. If the request fails, sendFindPassword stops
        // and resets it, so the button is ready for another try. Without a network nothing is sent
        // and no countdown starts.
        if (NetworkUtils.isNetworkAvailable(this)) {
            cbCode.startCountDown();
            sendFindPassword(mobile);
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.network_error));
        }
    }

    @Override
	protected void beforeSetContentView() {
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_resetpassword;
	}

	@Override
	protected void obtainParam(Intent intent) {
		
	}

	@Override
	protected void findView() {
		
	}

	@Override
	protected void initListener() {
		// One watcher serves all three fields, so an edit in any of them re-reads every field. The
		// values are trimmed, so text of only spaces counts as empty.
		TextWatcher pwdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordNew = etPasswordNew.getText().toString().trim();
                passwordTwo = etPasswordTwo.getText().toString().trim();
                code = etCode.getText().toString().trim();
                // Submit is enabled only when all three trimmed values are non-empty. For example,
                // a code and a new password with an empty confirmation keep it disabled.
                if (TextUtils.isEmpty(passwordNew) || TextUtils.isEmpty(passwordTwo) || TextUtils.isEmpty(code)) {
                    btnCommit.setEnabled(false);
                } else {
                    btnCommit.setEnabled(true);
                }
                // Redraws the clear icons with the new values, so an icon hides as soon as its
                // field becomes empty.
                showeDelete();
            }
        };
        etPasswordTwo.addTextChangedListener(pwdWatcher);
        etPasswordNew.addTextChangedListener(pwdWatcher);
        etCode.addTextChangedListener(pwdWatcher);
	}

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        // mobile is the account passed to every request on this screen. key is the starting key
        // for the reset.
        mobile = getIntent().getStringExtra("mobile");
        key = getIntent().getStringExtra("key");
    }

    @Override
	protected void initView() {
		backIv.setImageResource(R.drawable.imageview_back_black_selector);
		initTitle("");
		// When sourceActivity is null, the title keeps the text set by the layout and
		// canSettingPwd is not called.
		if(GlobalVariable.sourceActivity != null){
           // The binding flow always shows the set-password title. Any other source shows the
           // reset title and asks the server whether that title should change.
           if("settingActivityForBound".equals(GlobalVariable.sourceActivity)){
               tvResetPassword.setText(R.string.setpassword);
           } else {
               tvResetPassword.setText(R.string.resetpassword);
               canSettingPwd(mobile);
           }
        }
        cbPasswordNewEyes.setOnCheckedChangeListener(this);
        cbPasswordTwoEyes.setOnCheckedChangeListener(this);
        etPasswordNew.setOnFocusChangeListener(this);
        etPasswordTwo.setOnFocusChangeListener(this);
        // The countdown starts on open without a request being made here; only a tap on cbCode
        // calls sendFindPassword.
        cbCode.startCountDown();
        // Commit goes to this activity's onClick rather than to a bound method.
        btnCommit.setOnClickListener(this);
	}

    /**
     * Only a response with code 1 and data true switches the title to set-password. Without a
     * network, on any other response or on error, nothing changes and the reset title stays.
     */
    private void canSettingPwd(String mobile){
        if(NetworkUtils.isNetworkAvailable(this)){
            ApiService.getService().getCanSettingPwd(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CanSettingPwdResponse>() {
                @Override
                public void call(CanSettingPwdResponse canSettingPwdResponse) {
                    handleResponse(canSettingPwdResponse);
                }

                private void handleResponse(CanSettingPwdResponse canSettingPwdResponse){
                    if(canSettingPwdResponse.code == 1 ){
                        if(canSettingPwdResponse.data){
                            tvResetPassword.setText(R.string.setpassword);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }

                private void  handleError(Throwable e){

                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each eye checkbox changes only its own field's masking: checked shows the text,
        // unchecked masks it.
        switch (buttonView.getId()){
            case R.id.cb_password_new_eyes:
                if (isChecked) {
                    etPasswordNew.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());// 设置密码可见
                } else {
                    etPasswordNew.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());// 密码不可见
                }
                break;
            case R.id.cb_password_two_eyes:
                if (isChecked) {
                    etPasswordTwo.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());// 设置密码可见
                } else {
                    etPasswordTwo.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());// 密码不可见
                }
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.et_password_new:
                // Gaining focus sets this field's flag, clears the other's and redraws the icons.
                // Losing focus only clears the flag, so the icon keeps its state until the next
                // showeDelete call, such as an edit or focus reaching the other password field.
                if(hasFocus){
                    passwordNewFocus = true;
                    passwordTwoFocus = false;
                    showeDelete();
                } else {
                    passwordNewFocus = false;
                }
                break;
            case R.id.et_password_two:
                if(hasFocus){
                    passwordTwoFocus = true;
                    passwordNewFocus = false;
                    showeDelete();
                } else {
                    passwordTwoFocus = false;
                }
                break;
        }
    }

    /**
     * An icon shows only when its field has text and has focus, using the values the text watcher
     * read last. For example, passwordNew "abc" with passwordNewFocus true shows ivPasswordDelete
     * and, since passwordTwoFocus is then false, hides ivPasswordTwoDelete.
     */
    private void showeDelete(){
        if (!TextUtils.isEmpty(passwordNew) && passwordNewFocus) {
            ivPasswordDelete.setVisibility(View.VISIBLE);
        } else {
            ivPasswordDelete.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(passwordTwo) && passwordTwoFocus) {
            ivPasswordTwoDelete.setVisibility(View.VISIBLE);
        } else {
            ivPasswordTwoDelete.setVisibility(View.GONE);
        }
    }

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                String pwd = etPasswordNew.getText().toString().trim();
                String pwdAgain = etPasswordTwo.getText().toString().trim();
                // Equality is checked before format. So "abc123" against "abc124" shows the
                // mismatch toast without calling RegUtils, and only equal values that both pass
                // isValidPassword reach resetPassword.
                if (!pwd.equals(pwdAgain)) {
                    ToastUtil.showToast(this, getResources().getString(R.string.code_error_two));
                } else {
                    boolean isRight = RegUtils.isValidPassword(pwdAgain) && RegUtils.isValidPassword(pwd);
                    if (isRight) {
                        // code is the field last set by the text watcher, not a fresh read of
                        // etCode.
                        resetPassword(mobile, etPasswordNew.getText().toString().trim(), key, code);
                    } else {
                        ToastUtil.showToast(this, getResources().getString(R.string.password_error));
                    }
                }
                break;
        }
	}

    private void resetPassword(final String mobile, final String password, String key, String code) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The loading dialog opened here is dismissed on every path: in the two failure
            // branches, in the error handler, and in resetSuccess on success.
            DialogUtil.showLoading(this, true);
            ApiService.getService().resetPassword(mobile, password, key, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<LoginResponse>() {
                @Override
                public void call(LoginResponse loginResponse) {
                    handleLoginResponse(loginResponse);
                }

                private void handleLoginResponse(LoginResponse response) {
                    // Success needs a non-null response with code 1 and non-null data. Otherwise
                    // the server's message is shown, falling back to the reset_error text when
                    // there is none.
                    if (response != null && response.code == 1 && response.data != null) {
                        ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.reset_success));
                        // The session key and loginType 1 are stored before resetSuccess, because
                        // loginSuccess saves loginType along with the login state.
                        SpUtil.getInstance(ResetPasswordActivity.this).saveSessionKey(response.data.sk);
                        loginType = 1;
                        resetSuccess(response, mobile, password);
                    } else if (response != null && !TextUtils.isEmpty(response.message)) {
                        DialogUtil.dismiss();
                        ToastUtil.showToast(ResetPasswordActivity.this, response.message);
                    } else {
                        DialogUtil.dismiss();
                        ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.reset_error));
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    handleError(throwable);
                }

                private void handleError(Throwable e) {
                    DialogUtil.dismiss();
                    ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.reset_error));
                }
            });
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.network_error));
        }
    }

    /**
     * With a null sourceActivity, only the dialog is dismissed and the screen stays open. The
     * settings sources just close the screen, while the login source logs in through loginSuccess.
     * For any non-null source, a FinishBean(1) is then handed to the default EventBus instance.
     */
    private void resetSuccess(LoginResponse loginResponse, String account, String password) {
        DialogUtil.dismiss();
        if (GlobalVariable.sourceActivity != null) {
            if ("settingActivity".equals(GlobalVariable.sourceActivity) || "settingActivityForBound".equals(GlobalVariable.sourceActivity)) {
                finish();//结束当前页面
            } else if ("loginActivity".equals(GlobalVariable.sourceActivity)) {//如果是登录页面
                loginSuccess(loginResponse, account, password);
            }
            EventBus.getDefault().d(new FinishBean(1));
        }
    }

    /**
     * Chooses the next screen from the user's saved categories. A user with none gets the device's
     * category list copied over and goes home, or, if that list is empty, goes to the selection
     * screen tagged "register". A user who already has categories goes straight home.
     */
    private void loginSuccess(LoginResponse response, String account, String password) {
        CommonUtils.switchCategory(this, response.data.uid);
        if (spUtil.getSelectedCategories(String.valueOf(response.data.uid)).size() == 0) {
            List<GetCategoryIdResponse.DataEntity> localData = spUtil.getCategoryList();
            if (localData.size() > 0) {
                try {
                    spUtil.saveCategoryList(String.valueOf(response.data.uid), localData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                startActivity(new Intent(ResetPasswordActivity.this, HomeActivity.class));//跳转到首页
            } else {
                Intent intent = new Intent(ResetPasswordActivity.this, SelectItemActivity.class);
                intent.putExtra("tag", "register");
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(ResetPasswordActivity.this, HomeActivity.class)); //跳转到首页
        }
        // Login state is saved after the next screen is started but before finish, using the
        // account and the trimmed password from the form.
        spUtil.saveUid(response.data.uid);
        spUtil.saveAccount(account, password);
        spUtil.setLoggedIn(true);
        spUtil.setLoginType(loginType);
        // Empty profile fields get defaults before the user is published. The nickname falls back
        // to mobile only when mobile is non-empty, the description falls back to
        // description_default, and the birthday falls back to "", which turns a null birthday into
        // an empty one.
        if (!StringUtils.isNotEmpty(response.data.nickName) && StringUtils.isNotEmpty(response.data.mobile)) {
            response.data.nickName = response.data.mobile;
        }
        if (!StringUtils.isNotEmpty(response.data.description)) {
            response.data.description = getResources().getString(R.string.description_default);
        }
        if (!StringUtils.isNotEmpty(response.data.birthday)) {
            response.data.birthday = "";
        }
        // The in-memory user is set before saving. A JSONException from saveUserInfo is only
        // logged, and the screen still finishes.
        GlobalVariable.currentUser = response.data;
        try {
            spUtil.saveUserInfo(String.valueOf(response.data.uid), response.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /* 获取验证码接口*/
    private void sendFindPassword(String mobile) {
        // A successful response replaces key, which the next reset sends. A failure or an error
        // shows a message and stops and resets the countdown, so another code can be requested.
        ApiService.getService().getCode(mobile,3).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetCodeResponse>() {
            @Override
            public void call(GetCodeResponse getCodeResponse) {
                handleCodeResponse(getCodeResponse);
            }

            private void handleCodeResponse(GetCodeResponse response) {
                if (response != null && response.code == 1 && response.data != null) {
                    key = response.data.key;
                    ToastUtil.showToast(ResetPasswordActivity.this, getResources().getString(R.string.getcode_success));
                }  else {
                    // Uses the server's message, falling back to getcode_fail when the response is
                    // null or has no message.
                    ToastUtil.showToast(ResetPasswordActivity.this, response != null && !TextUtils.isEmpty(response.message) ? response.message : getResources().getString(R.string.getcode_fail));
                    cbCode.stopCountingDown();
                    cbCode.resetCountingDown();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            private void handleError(Throwable e) {
                ToastUtil.showToast(ResetPasswordActivity.this,getResources().getString(R.string.getcode_fail));
                cbCode.stopCountingDown();
                cbCode.resetCountingDown();
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        ZhugeSDK.c().a(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause (this);
    }
}
