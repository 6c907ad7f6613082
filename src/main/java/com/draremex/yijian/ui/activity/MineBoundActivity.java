/*
 * Screen for binding a phone number to the account, unbinding the current one, or binding right
 * after a third-party login; the "bound" intent extra picks the layout and what happens after a
 * bind succeeds. Text watchers enable the code button and the submit button as the user types. A
 * code request stores the server's key, and the submit sends that key with the typed code to the
 * bind or unbind endpoint. The submit button's label decides which one: the "next" label means
 * unbind, and a successful unbind relabels it so the same screen goes on to bind a new number.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetCodeResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.ui.view.CountDownButton;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.RegUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 绑定、解除绑定界面
 */

public class MineBoundActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @BindView(R.id.rl_line)
    RelativeLayout rlLine;
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.ll_mine_bound)
    LinearLayout llMineBound;
    @BindView(R.id.tv_bound_title)
    TextView tvBoundTitle;
    @BindView(R.id.btn_bound)
    Button btnBound;
    @BindView(R.id.et_username)
    EditText etUserName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_bound_info)
    TextView tvBoundInfo;
    @BindView(R.id.iv_username_delete)
    ImageView ivUsernameDelete;
    @BindView(R.id.cb_code)
    CountDownButton cbCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_change_login)
    TextView tvChangeLogin;
    @BindView(R.id.ll_bind_phone_tips)
    LinearLayout llBindPhoneTips;
    @BindView(R.id.tv_height)
    TextView tvHeight;

    /**
     * Trimmed phone-number text, refreshed by both watchers and sent as the number for code, bind
     * and unbind requests.
     */
    private String username;
    private int serverCode;
    /**
     * Set only from a successful verification-code response and sent with the typed code; stays
     * null until a code request succeeds.
     */
    private String key;
    /**
     * Trimmed text of the code field, refreshed by codeWatcher, so it follows edits to either
     * field.
     */
    private String code;
    /**
     * Becomes true after a successful unbind; doExit then hands an empty number back to the
     * caller.
     */
    private boolean unbind;
    /**
     * Mode from the "bound" extra: "no_bound", "cancal_bound" or "go_bound" select the layout in
     * initView, and "go_bound" also changes what happens after binding and on exit.
     */
    private String bound = "";
    /**
     * Tracks the focus of the username field so showeDelete can show the clear icon only while it
     * is focused.
     */
    private boolean usernameFocus;
    /**
     * Read from the intent only in "go_bound" mode; the value "to_login" steers navigation in
     * doThirdLoginBind.
     */
    private String tag = "";
    private SpUtil spUtil;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_bound;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

        // Shared by both fields: the submit button is enabled only when the username passes
        // RegUtils.isPhone and the code is non-empty. Every edit also refreshes the clear icon.
        TextWatcher codeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                username = etUserName.getText().toString().trim();
                code = etCode.getText().toString().trim();
                if (!TextUtils.isEmpty(username) && RegUtils.isPhone(username) && !TextUtils.isEmpty(code)) {
                    btnBound.setEnabled(true);
                } else {
                    btnBound.setEnabled(false);
                }
                showeDelete();

            }
        };

        // Any edit that yields a valid phone number stops a running countdown and re-enables the
        // code button, so changing the number allows a fresh request; an invalid number disables
        // it.
        TextWatcher usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                username = etUserName.getText().toString().trim();
                if (!TextUtils.isEmpty(username) && RegUtils.isPhone(username)) {
                    cbCode.stopCountingDown();
                    cbCode.setText("获取验证码");
                    cbCode.setEnabled(true);
                } else {
                    cbCode.setEnabled(false);
                }
            }
        };

        // The username field drives both the code button and the submit button, while the code
        // field affects only the submit button.
        etUserName.addTextChangedListener(usernameWatcher);
        etUserName.addTextChangedListener(codeWatcher);
        etCode.addTextChangedListener(codeWatcher);

        etUserName.setOnFocusChangeListener(usernamedOnFocusListener);

        btnBound.setOnClickListener(this);
        ivUsernameDelete.setOnClickListener(this);
        cbCode.setOnClickListener(this);
        backIv.setOnClickListener(this);
        tvChangeLogin.setOnClickListener(this);
    }

    /**
     * Both branches re-run showeDelete, so the clear icon disappears as soon as the field loses
     * focus.
     */
    private View.OnFocusChangeListener usernamedOnFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                usernameFocus = true;
                showeDelete();
            } else {
                usernameFocus = false;
                showeDelete();
            }
        }
    };

    @Override
    protected void initData() {
        // Registration here is paired with unregister in onDestroy so FinishBean events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        // The "bound" extra is a precondition: equals is called on it here and in initView, so an
        // intent without it throws NullPointerException.
        bound = getIntent().getStringExtra("bound");

        if (bound.equals("go_bound")) {  //第三方登录后，进入绑定
            tag = getIntent().getStringExtra("tag");
        }
    }

    @Override
    protected void initView() {
        // Any value other than the three modes leaves the inflated layout unchanged.
        if (bound.equals("no_bound")) {//直接绑定
            backIv.setImageResource(R.drawable.imageview_back_black_selector);
            tvTitle.setText(getResources().getString(R.string.bound_phone));
            tvHeight.setVisibility(View.VISIBLE);
        } else if (bound.equals("cancal_bound")) {//原来有绑定手机号，现在要解除绑定
            backIv.setImageResource(R.drawable.imageview_back_black_selector);
            tvTitle.setText(getResources().getString(R.string.cancel_phone));
            // Prefills the currently bound number and labels the button next_foot, which onClick
            // and doBound treat as the unbind marker.
            String mobile = getIntent().getStringExtra("mobile");
            etUserName.setText(mobile);//在用户名位置显示手机号
            etUserName.setHint(getResources().getString(R.string.username_hint));
            btnBound.setText(R.string.next_foot);
            tvBoundInfo.setVisibility(View.GONE);
            tvHeight.setVisibility(View.VISIBLE);
        } else if (bound.equals("go_bound")) {    //第三方登录后，进入绑定
            // Third-party-login mode drops the top bar line, uses a white background and shows the
            // switch-to-login link and the binding tips.
            rlLine.setVisibility(View.GONE);
            llMineBound.setBackgroundColor(getResources().getColor(R.color.white));
            tvBoundTitle.setVisibility(View.VISIBLE);
            tvChangeLogin.setVisibility(View.VISIBLE);
            llBindPhoneTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 用户名清除按钮显示配置
     */
    private void showeDelete() {
        // The clear icon needs both a non-empty username and focus; for example, typed text in an
        // unfocused field keeps it hidden.
        if (!TextUtils.isEmpty(username) && usernameFocus) {
            ivUsernameDelete.setVisibility(View.VISIBLE);
        } else {
            ivUsernameDelete.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_button:
                doExit();
                break;
            case R.id.iv_username_delete:
                // Clearing the text fires the watchers, which disable both buttons and hide the
                // clear icon.
                etUserName.setText("");
                break;
            case R.id.cb_code:
                // The code type follows the button label: 4 for unbind and 5 for bind, per
                // doGetCode. After doNext relabels the button, later requests use 5.
                if (btnBound.getText().equals(getResources().getString(R.string.next_foot))) {
                    doGetCode(4);
                } else {
                    doGetCode(5);
                }
                break;
            case R.id.tv_change_login:
                toLoginActivity();
                break;
            case R.id.btn_bound:
                doBound();
                break;
        }
    }

    /**
     * 改为手机号登录
     */
    private void toLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The "to_login_bound" tag tells the login screen it was opened from here; this screen
        // stays open until a FinishBean event arrives.
        intent.putExtra("tag", "to_login_bound");
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean finishBean) {
        // Any posted FinishBean closes this screen; the handler runs on the main thread.
        finish();
    }

    /**
     * 获取验证码
     *
     * @param type 4:解除绑定；5:绑定
     */
    private void doGetCode(int type) {
        // The countdown starts before the request is sent, and both failure paths in getCode stop
        // and reset it so the user can try again.
        if (NetworkUtils.isNetworkAvailable(this)) {
            cbCode.startCountDown();
            getCode(username, type);
        } else {
            ToastUtil.show(this, getResources().getString(R.string.network_error));
        }
    }

    private void getCode(String username, int type) {
        ApiService.getInstance().getVerifyCode(username, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCodeResponse>() {
                    @Override
                    public void call(GetCodeResponse response) {
                        // Success requires a non-null response with s == 1; the server message is
                        // shown on failure when there is one, otherwise a generic failure text.
                        if (response != null && response.s == 1) {
                            // The key must be kept, because bind and unbind send it with the typed
                            // code.
                            key = response.data.key;
                            ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.getcode_success));
                        } else {
                            if (response != null && !TextUtils.isEmpty(response.m)) {
                                ToastUtil.show(MineBoundActivity.this, response.m);
                            } else {
                                ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.getcode_fail));
                            }
                            cbCode.stopCountingDown();
                            cbCode.resetCountingDown();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.getcode_fail));
                        cbCode.stopCountingDown();
                        cbCode.resetCountingDown();
                    }
                });
    }

    private void doBound() {

        // Uses the same label test as onClick. key may still be null here if no code request
        // succeeded, and the request is sent anyway.
        if (btnBound.getText().equals(getResources().getString(R.string.next_foot))) {
            unbindMobile(username, key, code);
        } else {
            bindMobile(username, key, code);
        }
    }


    /**
     * 绑定
     */
    private void bindMobile(final String mobile, String key, String code) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getResources().getString(R.string.network_error));
            return;
        }
        DialogUtil.showLoadingDialog(this, true);
        ApiService.getInstance().bindMobile(mobile, key, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        // A null result or any s other than 1 counts as failure; the loading
                        // dialog is hidden on every path.
                        if (baseInfo == null || baseInfo.s != 1) {
                            DialogUtil.hideDialog();
                            ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.bind_fail));
                        } else {
                            ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.bind_success));
                            DialogUtil.hideDialog();
                            // After a third-party login, the cached login data for the current uid
                            // gets the new number before the login flow goes on. In the other
                            // modes the number goes back to the caller as "user_data".
                            if (bound.equals("go_bound")) {  //第三方登录后，绑定
                                LoginResponse.DataBean loginResponse = spUtil.getLoginData(String.valueOf(spUtil.getUid()));
                                if (loginResponse != null) {
                                    loginResponse.mobile = mobile;
                                    try {
                                        // A JSONException while saving is only printed, and the
                                        // flow still continues to doThirdLoginBind.
                                        spUtil.saveLoginData(String.valueOf(spUtil.getUid()), loginResponse);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                doThirdLoginBind();
                            } else {           //返回个人中心绑定界面
                                Intent intent = new Intent();
                                intent.putExtra("user_data", mobile);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtil.hideDialog();
                        ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.bind_fail));
                    }
                });
    }

    /**
     * 解除绑定
     */
    private void unbindMobile(String username, String key, String code) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getResources().getString(R.string.network_error));
            return;
        }
        DialogUtil.showLoadingDialog(this, true);
        ApiService.getInstance().unbindMobile(username, key, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        if (baseInfo == null || baseInfo.s != 1) {
                            DialogUtil.hideDialog();
                            ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.unbind_fail));
                        } else {
                            // A successful unbind does not close the screen; doNext switches it
                            // into bind mode for a new number.
                            DialogUtil.hideDialog();
                            doNext();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtil.hideDialog();
                        ToastUtil.show(MineBoundActivity.this, getResources().getString(R.string.unbind_fail));
                    }
                });

    }

    /**
     * Clearing the fields fires the watchers, which disable both buttons. The countdown is stopped
     * explicitly because usernameWatcher stops it only for a valid number, and an empty field is
     * not one.
     */
    private void doNext() {
        unbind = true;
        etUserName.setHint(getResources().getString(R.string.new_phone));
        etUserName.setText("");
        etCode.setText("");
        // After this label change, doBound and onClick treat later actions as a bind.
        btnBound.setText(R.string.bound_phone);
        tvBoundInfo.setVisibility(View.VISIBLE);
        cbCode.stopCountingDown();
        cbCode.resetCountingDown();
    }

    private void doExit() {
        // Once unbound, the caller gets an empty "user_data" even if the user leaves before
        // binding a new number.
        if (unbind) {
            Intent intent = new Intent();
            intent.putExtra("user_data", "");
            setResult(RESULT_OK, intent);
        }
        // In "go_bound" mode neither the back icon nor the back key closes the screen, so the user
        // must bind or switch to phone login.
        if (!bound.equals("go_bound")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through doExit instead of the default finish, so the unbind result
        // and the "go_bound" lock also apply here.
        doExit();
    }

    /**
     * 第三方登录绑定
     */
    private void doThirdLoginBind() {
        // Records the login type before choosing the next screen from the category data cached for
        // the current uid.
        SpUtil.getInstance(this).setLoginAPPType(2);
        // With subscribed categories it opens home. With none but some defaults, it opens home
        // when tag is "to_login" and otherwise saves the defaults for this uid. With no defaults
        // either, it opens category selection with tag "register" only when tag is "to_login".
        if (spUtil.getCategoryList(String.valueOf(spUtil.getUid())).size() == 0) {             //没有订阅分类
            List<GetCategoryIdResponse.DataEntity> categoryIdResponses = spUtil.getDefaultCategoryList();
            if (categoryIdResponses.size() > 0) {
                if (!TextUtils.isEmpty(tag) && tag.equals("to_login")) {
                    Intent intent = new Intent(MineBoundActivity.this, HomeActivity.class);
                    startActivity(intent);
                } else {
                    try {
                        spUtil.saveCategoryList(String.valueOf(spUtil.getUid()), categoryIdResponses);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(tag) && tag.equals("to_login")) {
                    Intent intent = new Intent(this, SelectItemActivity.class);
                    intent.putExtra("tag", "register");
                    startActivity(intent);
                }
            }
        } else {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }
        // Runs in every branch, so this screen closes after a third-party bind whether or not
        // another screen was started.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; onResume and onPause calls are kept paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
