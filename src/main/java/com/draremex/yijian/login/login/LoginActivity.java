/*
 * Phone-number entry screen that starts login. Typing triggers the presenter's checkTextChange,
 * which shows the login button only for 11 characters. Tapping the button disables it and sends
 * the number through the presenter's validation and server check. The presenter then opens a
 * confirm dialog leading to captcha login, or calls onRequestSuccess, which leads to password
 * login. The presenter re-enables the button through setLoginBtnCanClick. A hidden text view
 * cycles an environment index from 0 to 4, stores it in SpUtil and hands it to ApiService to
 * choose the base URL.
 */
package com.draremex.yijian.login.login;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.login.loginbycaptcha.LoginByCaptchaActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.duration.StatisticsHelper;
import com.draremex.yijian.utils.duration.db.dao.DurationRecordDao;
import com.draremex.yijian.widget.CustomDialog;

public class LoginActivity extends BaseMVPActivity<LoginPresenter, ILoginContract.View, ILoginContract.Model>
        implements ILoginContract.View {

    @BindView(R.id.iv_login_top_pic)
    ImageView mIvLoginTopPic;
    @BindView(R.id.et_login_input_phone_number)
    EditText mEtLoginInputPhoneNumber;
    @BindView(R.id.iv_login)
    ImageView mIvLogin;
    @BindView(R.id.rl_login_input_phone_number)
    RelativeLayout mRlLoginInputPhoneNumber;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.tv_change_environment)
    TextView mTvChangeEnvironment;

    /**
     * Entry type read from the launching Intent, or -1 when the extra is absent.
     */
    private int mEnterType;
    private TextWatcher mWatcher;
    private CustomDialog mConfirmPhoneNumberDialog;
    /**
     * Environment index in the range 0 to 4 passed to ApiService. It defaults to 4 and is replaced
     * by a stored value in initData.
     */
    private int mEnvironmentCount = 4;//测试环境个数

    /**
     * Starts this screen with the entry type under the key ENTER_LOGIN_TYPE, which getArguments
     * reads back.
     */
    public static void startAction(Context context, int enterLoginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("ENTER_LOGIN_TYPE", enterLoginType);
        context.startActivity(intent);
    }


    /**
     * The presenter calls this only when the server's answer is false. The Boolean itself is not
     * read; the screen opens password login with the trimmed number and closes itself.
     */
    @Override
    public void onRequestSuccess(Boolean canLoginDirectly) {
        LoginByPasswordActivity.startAction(this, getPhoneNumber());
        finish();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Builds a new dialog on each call that shows the typed number and cannot be cancelled by back
     * or outside taps. Confirming opens captcha login for that number and closes this screen.
     * Cancelling runs no code of its own.
     */
    @Override
    public void showConfirmPhoneNumberDialog() {
        mConfirmPhoneNumberDialog = new CustomDialog.Builder()
                .title(R.string.login_confirm_phone_number)
                .content(getPhoneNumber())
                .confirmContent(R.string.confirm)
                .cancelable(false)
                .cancelContent("取消")
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        LoginByCaptchaActivity.startAction(LoginActivity.this, getPhoneNumber());
                        finish();
                    }
                }).setOnCancelListener(new CustomDialog.CancelClickListener() {
                    @Override
                    public void onCancelClick() {
                        //如果点击就不做任何操作
                    }
                }).build();
        // A DialogFragment is shown through VdsAgent.showDialogFragment; any other dialog is shown
        // directly with the fragment manager.
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (!(mConfirmPhoneNumberDialog instanceof DialogFragment)) {
            mConfirmPhoneNumberDialog.show(supportFragmentManager, null);
        } else {
            VdsAgent.showDialogFragment(mConfirmPhoneNumberDialog, supportFragmentManager, null);
        }
    }

    @Override
    public void hideInputPhoneTextView() {
    }

    /**
     * The Boolean is unboxed, so it must not be null. The presenter always passes a boolean result
     * here.
     */
    @Override
    public void setLoginBtnVisiable(Boolean visiable) {
        if (visiable) {
            mIvLogin.setVisibility(View.VISIBLE);
        } else {
            mIvLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestError(String message) {
        showToast(message);
    }

    /**
     * Returns the number with leading and trailing whitespace removed. Inner spaces are kept,
     * which affects the 11-character check in the presenter.
     */
    @Override
    public String getPhoneNumber() {
        return mEtLoginInputPhoneNumber.getText().toString().trim();
    }

    /**
     * The presenter calls this after the number is valid and the agreement is ticked. It hands
     * control back to the presenter for the server check.
     */
    @Override
    public void onPhoneNumberLegal() {
        if (mPresenter != null) {
            mPresenter.canLoginDirectly();
        }
    }

    /**
     * Undoes the setClickable(false) in onViewClicked, so the button accepts the next tap.
     */
    @Override
    public void setLoginBtnCanClick() {
        if (mIvLogin != null) {
            mIvLogin.setClickable(true);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getArguments(Intent intent) {
        // A missing extra yields -1.
        mEnterType = intent.getIntExtra("ENTER_LOGIN_TYPE", -1);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.login_notification_color));
        if (mTitleBar != null) {
            mTitleBar.setBackgroundResource(R.color.login_title_color);
        }
        // The environment switcher is hidden here, although its click handling remains in
        // onViewClicked.
        mTvChangeEnvironment.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Each edit of the phone field asks the presenter to re-check the text, which toggles the
        // login button's visibility.
        mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (mPresenter != null) {
                    mPresenter.checkTextChange();
                }
            }
        };
        // A stored value of -1 means no environment was saved, so the default of 4 is kept. Any
        // other stored value is used as is, even outside 0 to 4.
        int environmentUrlCount= SpUtil.getInstance(this).getInt("ENVIRONMENT_URL_COUNT");
        if(environmentUrlCount!=-1){
            //表示以前设置过
            mEnvironmentCount=environmentUrlCount;
        }
        // Applies the chosen index at start-up, so ApiService uses the saved environment before
        // any request.
        setTextAndChangeEnvironmentUrl();

    }

    @Override
    public void initListener() {
        // mWatcher is created in initData, so it must exist before this runs.
        mEtLoginInputPhoneNumber.addTextChangedListener(mWatcher);
    }


    @Override
    public Loader<LoginPresenter> createLoader() {
        // The factory builds the presenter with a fresh LoginModel each time the loader asks for
        // one.
        return new PresenterLoader<>(this, new PresenterFactory<LoginPresenter>() {
            @Override
            public LoginPresenter create() {
                return new LoginPresenter(new LoginModel());
            }
        });
    }

    @OnClick({R.id.iv_titlebar_back, R.id.iv_login, R.id.tv_change_environment,R.id.tvAgreement})
    public void onViewClicked(View view) {
        // Taps within 1000 ms of a previous tap are dropped, except on the environment switcher,
        // which is always handled. The guard is still evaluated first for every tap.
        if(!AvoidDoubleClickUtil.isFastDoubleClick(1000)||view.getId()==R.id.tv_change_environment){
            switch (view.getId()) {
                case R.id.iv_titlebar_back:
                    finish();
                    break;
                case R.id.iv_login:
                    if (mPresenter != null) {
                        // The button is disabled before validation, so a second tap while a check
                        // is running fails the isClickable test and is ignored. The checkbox state
                        // goes along as the agreement flag.
                        if (mIvLogin != null && mIvLogin.isClickable()) {
                            mIvLogin.setClickable(false);
                            mPresenter.checkPhoneNumber(cbAgreement.isChecked());
                        }
                    }
                    break;
                case R.id.tv_change_environment:
                    // Advances the index cyclically 0, 1, 2, 3, 4, then back to 0, so from 4 it
                    // becomes 0. A stored value outside 0 to 4 matches no case and stays
                    // unchanged.
                    switch (mEnvironmentCount) {
                        case 0:
                            mEnvironmentCount = 1;
                            break;
                        case 1:
                            mEnvironmentCount = 2;
                            break;
                        case 2:
                            mEnvironmentCount = 3;
                            break;
                        case 3:
                            mEnvironmentCount = 4;
                            break;
                        case 4:
                            mEnvironmentCount = 0;
                            break;
                    }
                    // Clears stored duration records on every environment change, when the DAO is
                    // available. The new index is then saved and applied.
                    DurationRecordDao durationRecordDao = StatisticsHelper.Companion.getInstance().getDurationRecordDao();
                    if (durationRecordDao != null) {
                        durationRecordDao.clearRecord();
                    }
                    SpUtil.getInstance(LoginActivity.this).putInt("ENVIRONMENT_URL_COUNT", mEnvironmentCount);
                    setTextAndChangeEnvironmentUrl();
                    break;
                case R.id.tvAgreement:
                    // Opens the privacy agreement URL in the in-app web view, titled with the
                    // about_user_privacy string.
                    WebViewActivity.startAction(
                            LoginActivity.this,
                            UrlCommon.USER_PRIVACY_AGREEMENT,
                            getResources().getString(R.string.about_user_privacy));
                    break;
            }
        }
    }

    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;

    /**
     * Sets the switcher label for the current index and passes the index to ApiService. Index 4,
     * the default, is labelled 正式. For an index outside 0 to 4 the label stays unchanged, but
     * ApiService still receives the value.
     */
    private void setTextAndChangeEnvironmentUrl() {
        switch (mEnvironmentCount) {
            case 0:
                mTvChangeEnvironment.setText("API 0");
                break;
            case 1:
                mTvChangeEnvironment.setText("API 0-1");
                break;
            case 2:
                mTvChangeEnvironment.setText("API 1");
                break;
            case 3:
                mTvChangeEnvironment.setText("API 2");
                break;
            case 4:
                mTvChangeEnvironment.setText("API 正式");
                break;
        }
        ApiService.setBaseUrlAcrodintCount(mEnvironmentCount);
    }
}
