/*
 * Hosts the reset-password form and implements the View side of the contract. It trims and returns
 * the four inputs, shows or hides error labels and red backgrounds when the presenter reports
 * results, and forwards focus loss, phone-number edits and clicks to the presenter, which a
 * PresenterLoader creates. A CountDownTimer drives the resend-captcha label, and
 * mIsTimeDownCountOver tells the presenter whether the countdown is running. The captcha key from
 * the captcha response is held in mKey and handed back through getKey for the reset request. A
 * successful reset closes the screen.
 */
package com.draremex.yijian.login.resetpassword;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.common.LoginConstants;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;

public class ResetPasswordActivity extends BaseMVPActivity<ResetPasswordPresenter, IResetPasswordContract.View,
        IResetPasswordContract.Model>
        implements IResetPasswordContract.View {
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.et_reset_password_phone_number)
    EditText mEtResetPasswordPhoneNumber;
    @BindView(R.id.tv_reset_password_error_phonenumber)
    TextView mTvResetPasswordErrorPhonenumber;
    @BindView(R.id.et_reset_password_captcha)
    EditText mEtResetPasswordCaptcha;
    @BindView(R.id.tv_reset_password_error_captcha)
    TextView mTvResetPasswordErrorCaptcha;
    @BindView(R.id.et_reset_password_first_password)
    EditText mEtResetPasswordFirstPassword;
    @BindView(R.id.tv_reset_password_error_password)
    TextView mTvResetPasswordErrorPassword;
    @BindView(R.id.et_reset_password_second_password)
    EditText mEtResetPasswordSecondPassword;
    @BindView(R.id.tv_reset_password_two_password_not_equal)
    TextView mTvResetPasswordTwoPasswordNotEqual;
    @BindView(R.id.tv_reset_password_get_captcha)
    TextView mTvResetPasswordGetCaptcha;
    @BindView(R.id.tv_reset_password_commit)
    TextView mTvResetPasswordCommit;

    /**
     * Built as a 60-second timer in initData and replaced in onResume by one that runs only for
     * the remaining time.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Starts true, becomes false when showTimeDownCountView starts the timer, and returns to true
     * in the timer's onFinish.
     */
    private boolean mIsTimeDownCountOver = true;
    private TextWatcher mWatcher;
    /**
     * Stays null until onRequestSuccess stores the key from a captcha response.
     */
    private String mKey;
    private String mPhoneNumber;
    /**
     * Remaining countdown in milliseconds; it is written only by the timer that onResume builds,
     * and the captcha click requests a new captcha only while it is 0.
     */
    private long mResidueTime;


    /**
     * The extra key must match the one read in getArguments, otherwise the phone field starts
     * empty.
     */
    public static void startAction(Context context,String phoneNumber){
        Intent intent = new Intent(context,ResetPasswordActivity.class);
        intent.putExtra("PHONE_NUMBER",phoneNumber);
        context.startActivity(intent);
    }

    @Override
    public Loader<ResetPasswordPresenter> createLoader() {
        // The factory pairs each new presenter with its own new ResetPasswordModel.
        return new PresenterLoader<>(this, new PresenterFactory<ResetPasswordPresenter>() {
            @Override
            public ResetPasswordPresenter create() {
                return new ResetPasswordPresenter(new ResetPasswordModel());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void getArguments(Intent intent) {
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.login_reset_password_title));
        }
        // The phone field is prefilled only when the caller passed a non-empty number.
        if (!TextUtils.isEmpty(mPhoneNumber) && mEtResetPasswordPhoneNumber != null) {
            mEtResetPasswordPhoneNumber.setText(mPhoneNumber);
        }
    }

    @Override
    public void initData() {

        //监听手机号码
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                //如果输入手机号,就要判断手机号是否合法并决定是否设置获取验证码按钮
                if (!TextUtils.isEmpty(getPhoneNumber())) {
                    if (!(getPhoneNumber().length() == 11)) {
                        if (mTvResetPasswordGetCaptcha != null) {
                            mTvResetPasswordGetCaptcha.setEnabled(false);
                        }
                    } else {
                        if (mPresenter != null) {
                            mPresenter.checkPhoneNumber();
                        }
                    }
                }
            }
        };

        //倒计时器,点击获取验证码后执行
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvResetPasswordGetCaptcha != null) {
                    mTvResetPasswordGetCaptcha.setText(millisUntilFinished / 1000 + "s 后" + getString(R.string
                            .login_captcha_resend));
                }
            }

            @Override
            public void onFinish() {
                // Marks the countdown as over so the presenter may allow another captcha request,
                // and restores the plain resend text.
                mIsTimeDownCountOver = true;
                if (mTvResetPasswordGetCaptcha != null) {
                    mTvResetPasswordGetCaptcha.setText(getString(R.string.login_captcha_resend));
                }
            }
        };

    }


    @Override
    public void initListener() {
        //设置获取焦监听
        mEtResetPasswordPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mPresenter != null) {
                        mPresenter.checkPhoneNumber();
                    }
                }
            }
        });

        mEtResetPasswordCaptcha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mPresenter != null) {
                        mPresenter.checkCaptcha();
                    }
                }
            }
        });

        mEtResetPasswordFirstPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mPresenter != null) {
                        mPresenter.checkPassword();
                    }
                }
            }
        });

        mEtResetPasswordSecondPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (mPresenter != null) {
                        mPresenter.comparePassword();
                    }
                }
            }
        });

        // The watcher is attached after initData has created it; adding it earlier would register
        // a null listener.
        mEtResetPasswordPhoneNumber.addTextChangedListener(mWatcher);
    }

    @Override
    public void onRequestSuccess(GetCaptchaResponse response) {
        //获取key值
        mKey = response.data.captchaKey;
    }

    @Override
    public void onRequestError(String message) {
        showToast(message);
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String getPhoneNumber() {
        return mEtResetPasswordPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getCaptcha() {
        return mEtResetPasswordCaptcha.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mEtResetPasswordFirstPassword.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mEtResetPasswordSecondPassword.getText().toString().trim();
    }

    @Override
    public Integer getType() {
        // Always the reset-password captcha type, which the model's getCaptcha receives as its
        // type argument.
        return LoginConstants.SendCaptchaType.RESET_PWD_TYPE;
    }

    @Override
    public boolean timeDownCountOver() {
        return mIsTimeDownCountOver;
    }

    @Override
    public void onCaptchaLegal() {
        if (mTvResetPasswordErrorCaptcha != null) {
            mTvResetPasswordErrorCaptcha.setVisibility(View.GONE);
        }
        if(mEtResetPasswordCaptcha != null) {
            mEtResetPasswordCaptcha.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onCaptchaIllegal() {
        if (mTvResetPasswordErrorCaptcha != null) {
            mTvResetPasswordErrorCaptcha.setVisibility(View.VISIBLE);
        }
        if(mEtResetPasswordCaptcha != null) {
            // The captcha field is made visible again because onPhoneNumberIllegal hides it.
            mEtResetPasswordCaptcha.setVisibility(View.VISIBLE);
            mEtResetPasswordCaptcha.setBackgroundResource(R.drawable.bg_answer_error);
        }
    }

    @Override
    public void onPhoneNumberLegal() {
        if (mTvResetPasswordErrorPhonenumber != null) {
            mTvResetPasswordErrorPhonenumber.setVisibility(View.GONE);
        }
        if (mEtResetPasswordPhoneNumber != null) {
            mEtResetPasswordPhoneNumber.setBackgroundColor(getResources().getColor(R.color.white));
        }
        if (mTvResetPasswordGetCaptcha != null) {
            mTvResetPasswordGetCaptcha.setEnabled(true);
        }
    }

    @Override
    public void onPhoneNumberIllegal() {
        if (mTvResetPasswordErrorPhonenumber != null) {
            mTvResetPasswordErrorPhonenumber.setVisibility(View.VISIBLE);
        }
        if (mEtResetPasswordPhoneNumber != null) {
            mEtResetPasswordPhoneNumber.setBackgroundResource(R.drawable.bg_answer_error);
        }
        // A bad phone number hides the captcha field and its error and disables the captcha button
        // until onPhoneNumberLegal runs.
        if(mEtResetPasswordCaptcha != null) {
            mEtResetPasswordCaptcha.setVisibility(View.GONE);
        }
        if (mTvResetPasswordErrorCaptcha != null) {
            mTvResetPasswordErrorCaptcha.setVisibility(View.GONE);
        }
        if (mTvResetPasswordGetCaptcha != null) {
            mTvResetPasswordGetCaptcha.setEnabled(false);
        }
    }

    @Override
    public void onPasswordLegal() {
        if (mTvResetPasswordErrorPassword != null) {
            mTvResetPasswordErrorPassword.setVisibility(View.GONE);
        }
        if(mEtResetPasswordFirstPassword != null) {
            mEtResetPasswordFirstPassword.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onPasswordIllegal() {
        if (mTvResetPasswordErrorPassword != null) {
            mTvResetPasswordErrorPassword.setVisibility(View.VISIBLE);
        }
        if(mEtResetPasswordFirstPassword != null) {
            mEtResetPasswordFirstPassword.setBackgroundResource(R.drawable.bg_answer_error);
        }
    }

    @Override
    public void onCompareResultSuccess() {
        if (mTvResetPasswordTwoPasswordNotEqual != null) {
            mTvResetPasswordTwoPasswordNotEqual.setVisibility(View.GONE);
        }
        if(mEtResetPasswordSecondPassword != null) {
            mEtResetPasswordSecondPassword.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onCompareResultError() {
        if (mTvResetPasswordTwoPasswordNotEqual != null) {
            mTvResetPasswordTwoPasswordNotEqual.setVisibility(View.VISIBLE);
        }
        if(mEtResetPasswordSecondPassword != null) {
            mEtResetPasswordSecondPassword.setBackgroundResource(R.drawable.bg_answer_error);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this,message);
    }

    /**
     * The response is not used; success just closes the screen.
     */
    @Override
    public void onResetPasswordSuccess(LoginResponse response) {
        finish();
    }

    @Override
    public void showTimeDownCountView() {
        mIsTimeDownCountOver = false;
        mCountDownTimer.start();
    }

    @Override
    public void clearTimeDownCountView() {
    }

    @Override
    public void showCaptchaTimeOverView() {
        //显示弹出效果
        CustomDialog dialog = new CustomDialog.Builder()
                .content(R.string.login_reset_password_captcha_time_over_hint)
                .confirmContent(R.string.login_reset_password_I_know)
                .cancelable(false)
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the dialog is a DialogFragment it is shown through the GrowingIO agent so the
        // display is tracked; otherwise it is shown directly.
        if (!(dialog instanceof DialogFragment)) {
            dialog.show(fragmentManager, null);
        } else {
            VdsAgent.showDialogFragment(dialog, fragmentManager, null);
        }

        // Stops the running countdown and leaves the captcha button disabled with the plain resend
        // text.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (mTvResetPasswordGetCaptcha != null) {
            //设定默认状态
            mTvResetPasswordGetCaptcha.setText(getString(R.string.login_captcha_resend));
            mTvResetPasswordGetCaptcha.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_titlebar_back, R.id.tv_reset_password_get_captcha, R.id.tv_reset_password_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_reset_password_get_captcha:
                // The captcha field is revealed on every click, even when no request is sent.
                if (mEtResetPasswordCaptcha != null) {
                    mEtResetPasswordCaptcha.setVisibility(View.VISIBLE);
                }
                // A captcha is requested only when a presenter exists and no resumed countdown is
                // left.
                if(mPresenter != null && mResidueTime == 0) {
                    //获取验证码
                    mPresenter.getCaptcha();

                }
                break;
            case R.id.tv_reset_password_commit:
                if (mPresenter != null) {
                    mPresenter.resetPasswordAndGetUserInfo();
                }
                break;
        }
    }

    /**
     * When a countdown was interrupted, the old timer is cancelled and rebuilt for the remaining
     * time, still ticking each second. For example, with 23,000 ms left the label runs from 23s
     * and mResidueTime follows each tick. showTimeDownCountView then starts the new timer and
     * clears the over flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mResidueTime != 0){
            if (mCountDownTimer != null){
                mCountDownTimer.cancel();
                 mCountDownTimer = new CountDownTimer(mResidueTime, 1000) {
                     @Override
                     public void onTick(long millisUntilFinished) {
                         mResidueTime = millisUntilFinished;
                         if (mTvResetPasswordGetCaptcha != null) {
                             mTvResetPasswordGetCaptcha.setText(millisUntilFinished /1000 + "s 后"+getString(R.string.login_captcha_resend));
                         }
                     }

                     @Override
                     public void onFinish() {
                         mIsTimeDownCountOver = true;
                         // Resetting the remainder to 0 lets the captcha click request a new
                         // captcha again.
                         mResidueTime = 0;
                         if (mTvResetPasswordGetCaptcha != null) {
                             mTvResetPasswordGetCaptcha.setText(getString(R.string.login_captcha_resend));
                         }
                     }
                 };
            }
            showTimeDownCountView();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no further tick updates views of a destroyed
        // activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
