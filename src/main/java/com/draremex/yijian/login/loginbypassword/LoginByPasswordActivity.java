/*
 * Password login screen, opened with a phone number in the intent. It shows that number, takes the
 * password, and forwards edits, the login tap and the reveal checkbox. A login tap calls
 * presenter.checkPassword. onPasswordLegal, when it is called, hides the keyboard and starts
 * loginByPassword. The result comes back through onRequestSuccess, which posts a login event and
 * closes the screen, or through onRequestError, which marks the input and reveals the password.
 * The presenter comes from a PresenterLoader, and each presenter call here is guarded against
 * null.
 */
package com.draremex.yijian.login.loginbypassword;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.login.resetpassword.ResetPasswordActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LoginByPasswordActivity extends BaseMVPActivity
        <LoginByPasswordPresenter, ILoginByPasswordContract.View, ILoginByPasswordContract.Model>
        implements CompoundButton.OnCheckedChangeListener, ILoginByPasswordContract.View {

    @BindView(R.id.iv_login_password_top_pic)
    ImageView mIvLoginPasswordTopPic;
    @BindView(R.id.tv_login_password_phonenumber)
    TextView mTvLoginPasswordPhonenumber;
    @BindView(R.id.tv_login_password_hint)
    TextView mTvLoginPasswordHint;
    @BindView(R.id.et_login_input_password)
    EditText mEtLoginInputPassword;
    @BindView(R.id.cb_login_password)
    CheckBox mCbLoginPassword;
    @BindView(R.id.iv_login_password)
    ImageView mIvLoginPassword;
    @BindView(R.id.ll_login_password_input_password)
    LinearLayout mLlLoginPasswordInputPassword;
    @BindView(R.id.tv_login_password_forget_password)
    TextView mTvLoginPasswordForgetPassword;
    @BindView(R.id.tv_login_password_error_password)
    TextView mTvLoginPasswordErrorPassword;
    /**
     * Set from the PHONE_NUMBER extra in getArguments; used for the greeting text, for
     * getPhoneNumber and for the reset-password screen.
     */
    private String mPhoneNumber;
    /**
     * Built in initData and attached in initListener, so initData has to run first.
     */
    private TextWatcher mWatcher;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;

    /**
     * The extra key must match the one getArguments reads.
     */
    public static void startAction(Context context, String phonenumber) {
        Intent intent = new Intent(context, LoginByPasswordActivity.class);
        intent.putExtra("PHONE_NUMBER", phonenumber);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_password;
    }

    @Override
    public void getArguments(Intent intent) {
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override
    public void initView() {
        // Colours the status bar and, when the layout has one, the title bar.
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(R.color.login_title_color);
        }
        mTvLoginPasswordPhonenumber.setText(mPhoneNumber + getResources().getString(R.string.login_password_has_regist));
    }

    @Override
    public void initData() {
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // before > count means characters were removed; deleting one character gives
                // before 1 and count 0. Any deletion ticks the checkbox, which switches the field
                // to cleartext through onCheckedChanged.
                if (before > count) {
                    if (mCbLoginPassword != null) {
                        mCbLoginPassword.setChecked(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each finished edit asks the presenter to re-check; nothing happens while
                // mPresenter is still null.
                if (mPresenter != null) {
                    mPresenter.checkTextChange();
                }
            }
        };
    }

    @Override
    public void initListener() {
        mEtLoginInputPassword.addTextChangedListener(mWatcher);
        mCbLoginPassword.setOnCheckedChangeListener(this);
    }

    @Override
    public android.support.v4.content.Loader<LoginByPasswordPresenter> createLoader() {
        // The factory is the only place this screen constructs its presenter and model; the loader
        // decides when create is called.
        return new PresenterLoader<LoginByPasswordPresenter>(this, new PresenterFactory<LoginByPasswordPresenter>() {
            @Override
            public LoginByPasswordPresenter create() {
                return new LoginByPasswordPresenter(new LoginByPasswordModel());
            }
        });
    }

    /**
     * Loading indicators do nothing on this screen.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @OnClick({R.id.iv_login_password, R.id.iv_titlebar_back, R.id.tv_login_password_forget_password})
    public void onViewClicked(View view) {
        // Taps that AvoidDoubleClickUtil reports as a fast double click within a 1000 ms window
        // are dropped for all three targets.
        if (!AvoidDoubleClickUtil.isFastDoubleClick(1000L)) {
            switch (view.getId()) {
                case R.id.iv_login_password:
                    if (mPresenter != null) {
                        mPresenter.checkPassword();
                    }
                    break;
                case R.id.iv_titlebar_back:
                    finish();
                    break;
                case R.id.tv_login_password_forget_password:
                    // The reset screen gets the same phone number, and this screen finishes, so
                    // going back from the reset screen does not return here.
                    ResetPasswordActivity.startAction(this, mPhoneNumber);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setLoginBtnVisiable(Boolean show) {
        // show is unboxed, so it must not be null; hiding uses GONE, so the button takes no space.
        if (show) {
            mIvLoginPassword.setVisibility(View.VISIBLE);
        } else {
            mIvLoginPassword.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearErrorView() {
        // The message is hidden only when it is showing; the input background is reset either way.
        if (mTvLoginPasswordErrorPassword != null && mTvLoginPasswordErrorPassword.getVisibility() == View.VISIBLE) {
            mTvLoginPasswordErrorPassword.setVisibility(View.GONE);
        }
        if (mLlLoginPasswordInputPassword != null) {
            mLlLoginPasswordInputPassword.setBackgroundResource(R.drawable.login_input_phone_bg);
        }
    }

    @Override
    public void onRequestSuccess(LoginResponse loginResponse) {
        // Other screens learn of the login through this plain string event on the default
        // EventBus, so their subscribers must match this exact text.
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGIN");
        finish();
    }

    @Override
    public void onRequestError(String error) {
        // Ticking the checkbox reveals the rejected password in cleartext through
        // onCheckedChanged.
        if (mCbLoginPassword != null) {
            mCbLoginPassword.setChecked(true);
        }
        if (mTvLoginPasswordErrorPassword != null) {
            mTvLoginPasswordErrorPassword.setVisibility(View.VISIBLE);
        }
        if (mLlLoginPasswordInputPassword != null) {
            mLlLoginPasswordInputPassword.setBackgroundResource(R.drawable.bg_password_error);
        }
    }

    @Override
    public String getPassword() {
        // Leading and trailing spaces are trimmed: " abc123 " yields "abc123".
        return mEtLoginInputPassword.getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public Integer getLoginType() {
        //密码登录type为1
        return 1;
    }

    @Override
    public void onPasswordLegal() {
        if (mPresenter != null) {
            // The keyboard is hidden before the login request starts; nothing happens while the
            // presenter is null.
            CommonUtils.hideSoftInput(this);
            mPresenter.loginByPassword();
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(this, text);
    }

    @Override
    public void setCleartextPassword(Boolean isShow) {
        // HideReturnsTransformationMethod shows the text as typed and PasswordTransformationMethod
        // masks it; isShow must not be null.
        if (isShow) {
            mEtLoginInputPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());

        } else {
            mEtLoginInputPassword.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // Places the cursor after the last trimmed character, for example at index 6 for "abc123".
        mEtLoginInputPassword.setSelection(getPassword().length());
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reports the change to the GrowingIO agent first; the checked state then decides whether
        // the password is shown.
        VdsAgent.onCheckedChanged(this,buttonView,isChecked);
        setCleartextPassword(isChecked);
    }
}
