/*
 * Runs the screen where a user types the captcha sent to a phone number passed in through
 * startAction. It forwards captcha requests, text changes and login clicks to a
 * LoginByCaptchaPresenter, which the loader builds with a LoginByCaptchaModel. A 60-second
 * CountDownTimer that ticks each second gates resending: mResidueTime holds the milliseconds left,
 * and a new captcha is requested only while it is 0. The key from each captcha response is stored
 * and returned through getKey for the login call. On successful login the screen posts a status
 * string on the default EventBus and closes.
 */
package com.draremex.yijian.login.loginbycaptcha;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.common.LoginConstants;
import com.draremex.yijian.login.bean.GetCaptchaResponse;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.PasswordInputView;

import org.greenrobot.eventbus.EventBus;

public class LoginByCaptchaActivity extends BaseMVPActivity<LoginByCaptchaPresenter, ILoginByCaptchaContract.View, ILoginByCaptchaContract.Model> implements ILoginByCaptchaContract.View {

    @BindView(R.id.iv_login_captcha_top_pic)
    ImageView mIvLoginCaptchaTopPic;
    @BindView(R.id.tv_login_catpcha_hint)
    TextView mTvLoginCatpchaHint;
    @BindView(R.id.tv_login_catpcha_phonenumber)
    TextView mTvLoginCatpchaPhonenumber;
    @BindView(R.id.piv_login_captcha)
    PasswordInputView mPivLoginCaptcha;
    @BindView(R.id.tv_login_captcha_error_captcha)
    TextView mTvLoginCaptchaErrorCaptcha;
    @BindView(R.id.tv_login_catpcha_resend_captcha)
    TextView mTvLoginCatpchaResendCaptcha;
    @BindView(R.id.tv_login_catpcha_login)
    TextView mTvLoginCatpchaLogin;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.ll_captcha_time_over_view)
    LinearLayout mLLCaptchaTimeOverView;

    /**
     * Calls the presenter's checkTextChange after every edit of the captcha input; initListener
     * registers it, so initData must create it first.
     */
    private TextWatcher mWatcher;
    private String mPhoneNumber;
    /**
     * Holds the captchaKey from the last successful captcha response and stays null until one
     * arrives.
     */
    private String mKey;
    private CountDownTimer mCountDownTimer;
    /**
     * Holds the 60-second timer so a shorter resumed timer can hand control back to a full
     * countdown when it finishes.
     */
    private CountDownTimer mFullCountDownTimer;
    /**
     * Milliseconds left on the running countdown, updated on each tick and reset to 0 on finish; 0
     * means a new captcha may be requested.
     */
    private long mResidueTime;

    /**
     * True when no countdown is running: set to false when a timer starts and back to true in
     * onFinish, and exposed through timeDownCountOver.
     */
    private boolean mIsTimeDownCountOver = true;

    public static void startAction(Context context, String phoneNumber) {
        Intent intent = new Intent(context, LoginByCaptchaActivity.class);
        intent.putExtra("PHONE_NUMBER", phoneNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requests a captcha only when no countdown is in progress, so returning to the screen
        // mid-countdown does not ask for another one; the timer is started either way.
        if (mPresenter != null && mResidueTime == 0) {
            //获取验证码
            mPresenter.getCaptcha();
        }
        showTimeDownCountView();
    }

    @Override
    public void onRequestSuccess(GetCaptchaResponse response) {
        // Keeps the key that the login request must send together with the typed captcha.
        mKey = response.data.captchaKey;
    }

    @Override
    public void onRequestError(String message) {
        showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_captcha;
    }

    @Override
    public void getArguments(Intent intent) {
        mPhoneNumber = intent.getStringExtra("PHONE_NUMBER");
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(R.color.login_title_color);
        }
        mTvLoginCatpchaPhonenumber.setText(mPhoneNumber);
    }

    @Override
    public void initData() {

        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable edit) {
                if (mPresenter != null) {
                    mPresenter.checkTextChange();
                }
            }
        };

        // One instance is stored in both fields: 60000 ms in total, with a tick every 1000 ms.
        mFullCountDownTimer = mCountDownTimer = new CountDownTimer(60000L, 1000L) {

            @Override
            public void onTick(long residueTime) {
                mResidueTime = residueTime;
                if (mTvLoginCatpchaResendCaptcha != null) {
                    // Integer division truncates, so 45300 ms left shows 45 before the fixed
                    // suffix and the resend label.
                    mTvLoginCatpchaResendCaptcha.setText(residueTime / 1000 + "s 后" + getString(R.string.login_captcha_resend));
                }
            }

            @Override
            public void onFinish() {
                // Reopens resending, because onStart and the resend click both require
                // mResidueTime to be 0.
                mIsTimeDownCountOver = true;
                mResidueTime = 0;
                if (mTvLoginCatpchaResendCaptcha != null) {
                    mTvLoginCatpchaResendCaptcha.setText(getString(R.string.login_captcha_resend));
                }
            }
        };

    }

    @Override
    public void initListener() {
        mPivLoginCaptcha.addTextChangedListener(mWatcher);
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    @Override
    public String getCaptcha() {
       // Trimmed so surrounding spaces do not break the model's six-character length check.
       return mPivLoginCaptcha.getText().toString().trim();
    }

    @Override
    public Integer getType() {
        return LoginConstants.SendCaptchaType.LOGIN_TYPE;
    }

    @Override
    public void showTimeDownCountView() {
        // CountDownTimer.start restarts from the timer's full duration, so calling this on a
        // running timer starts it over.
        mIsTimeDownCountOver = false;
        mCountDownTimer.start();
    }

    @Override
    public void clearTimeDownCountView() {

    }

    @Override
    public void onCaptchaLegal() {
        // Moves from the captcha check on to the actual login request.
        if (mPresenter != null) {
            mPresenter.loginAndGetUserInfoByCaptcha();
        }
    }

    @Override
    public void showToast(String text) {
        ToastUtil.show(this, text);
    }

    @Override
    public void onLoginByCaptchaSuccess() {
        // Announces the login state change to any EventBus subscribers before closing the screen.
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGIN");
        finish();
    }

    @Override
    public void clearErrorView() {
        // Undoes showErrorView by hiding the error text and restoring the normal input background.
        if (mTvLoginCaptchaErrorCaptcha != null && mTvLoginCaptchaErrorCaptcha.getVisibility() == View.VISIBLE) {
            mTvLoginCaptchaErrorCaptcha.setVisibility(View.GONE);
        }
        if (mPivLoginCaptcha != null) {
            mPivLoginCaptcha.setBackgroundResource(R.drawable.login_input_phone_bg);
        }
    }

    @Override
    public void showErrorView() {
        if (mTvLoginCaptchaErrorCaptcha != null) {
            mTvLoginCaptchaErrorCaptcha.setVisibility(View.VISIBLE);
        }
        if (mPivLoginCaptcha != null) {
            mPivLoginCaptcha.setBackgroundResource(R.drawable.bg_answer_error);
        }
    }

    @Override
    public boolean timeDownCountOver() {
        return mIsTimeDownCountOver;
    }

    @Override
    public void showCaptchaTimeOverView() {
        // Stops the countdown, then swaps the resend text for the time-over layout.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mTvLoginCatpchaResendCaptcha != null) {
            mTvLoginCatpchaResendCaptcha.setText(getString(R.string.login_captcha_resend));
            mTvLoginCatpchaResendCaptcha.setVisibility(View.GONE);
        }
        if (mLLCaptchaTimeOverView != null) {
            mLLCaptchaTimeOverView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Loader<LoginByCaptchaPresenter> createLoader() {
        // The factory builds the presenter with a new LoginByCaptchaModel, so each presenter gets
        // its own model.
        return new PresenterLoader<LoginByCaptchaPresenter>(this, new PresenterFactory<LoginByCaptchaPresenter>() {
            @Override
            public LoginByCaptchaPresenter create() {
                return new LoginByCaptchaPresenter(new LoginByCaptchaModel());
            }
        });
    }

    @OnClick({
            R.id.tv_login_catpcha_resend_captcha,
            R.id.tv_login_catpcha_login,
            R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        // Drops a click that AvoidDoubleClickUtil reports as a fast repeat within 1000 ms, on top
        // of the binding's own debouncing.
        if ((AvoidDoubleClickUtil.isFastDoubleClick(1000L))) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login_catpcha_resend_captcha:
                // Resend does nothing while a countdown is still running.
                if (mPresenter != null && mResidueTime == 0) {
                    mPresenter.getCaptcha();
                }
                break;
            case R.id.iv_titlebar_back:
            finish();
            break;
            case R.id.tv_login_catpcha_login:
                if (mPresenter != null) {
                    // Login first goes through the presenter's captcha check rather than straight
                    // to the login request.
                    mPresenter.checkCaptcha();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so they no longer update the views of a destroyed screen.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A nonzero mResidueTime means a countdown was under way when the screen left the
        // foreground. It is replaced by a timer for the time left instead of the full 60 s, so
        // 23000 ms left gives a 23-second timer.
        if (mResidueTime != 0) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
                // continue the countdown with the remaining time
                mCountDownTimer = new CountDownTimer(mResidueTime, 1000L) {

                    @Override
                    public void onTick(long residueTime) {
                        mResidueTime = residueTime;
                        if (mTvLoginCatpchaResendCaptcha != null) {
                            mTvLoginCatpchaResendCaptcha.setText(residueTime / 1000 + "s 后" + getString(R.string.login_captcha_resend));
                        }
                    }

                    @Override
                    public void onFinish() {
                        mIsTimeDownCountOver = true;
                        mResidueTime = 0;
                        // Puts the 60-second timer back so the next countdown runs in full.
                        mCountDownTimer = mFullCountDownTimer;
                        if (mTvLoginCatpchaResendCaptcha != null) {
                            mTvLoginCatpchaResendCaptcha.setText(getString(R.string.login_captcha_resend));
                        }
                    }
                };
            }
            // Starts the replacement timer and marks the countdown as running.
            showTimeDownCountView();
        }

    }
}
