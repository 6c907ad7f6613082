/*
 * Runs the phone-number and password login screen: a shared TextWatcher enables the login button
 * only for a valid phone and a non-empty password, and focus listeners control the per-field clear
 * icons. A login click calls ApiService.passwordLogin on an IO thread and handles the result on
 * the main thread. On success, loginSuccess decides whether to open the home screen or category
 * selection, then persists the account and the normalised profile through SpUtil. It also
 * publishes the profile to GlobalVariable and Zhuge, and posts a FinishBean before closing. The
 * activity listens for FinishBean on EventBus from initData until onDestroy, and closes itself
 * whenever one arrives.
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

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 密码登录
 */
public class PasswordLoginActivity extends BaseNotifyColorActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.iv_left_button)
    ImageView closeIv;
    @BindView(R.id.iv_username_delete)
    ImageView ivUsernameDelete;
    @BindView(R.id.iv_password_delete)
    ImageView ivPasswordDelete;
    @BindView(R.id.iv_password_eyes)
    CheckBox ivPasswordEye;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_right_button)
    TextView tvRightButton;
    @BindView(R.id.tv_find_password)
    TextView tvFindPassword;
    @BindView(R.id.tv_xieyi)
    TextView tvXieYi;

    // 负责读取保存的数据
    private SpUtil spUtil;
    // 登录返回的用户信息
    private LoginResponse logins = new LoginResponse();
    /**
     * Intent extra "tag" naming the caller; only "to_login" and "to_login_bound" make loginSuccess
     * open a follow-up screen for an account without saved categories.
     */
    private String tag;
    private String username;
    private String password;
    /**
     * Mirrors which field currently has focus; showDelete needs both this flag and non-empty text
     * before it shows a clear icon.
     */
    private boolean usernameFocus;
    private boolean passwordFocus;
    /**
     * Set from the type passed to loginToServer on success and stored with setLoginAPPType; the
     * login button always passes 1.
     */
    private int loginType = 0;
    /**
     * Not changed anywhere in this class, so saveThirdType always receives 1.
     */
    private int thirdType = 1;


    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        // One watcher serves both fields, so editing either one re-reads and re-trims both values
        // into the username and password fields that the login click sends.
        TextWatcher watcher = new TextWatcher() {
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
                // Whitespace-only input trims to empty, so a password of "   " keeps the button
                // disabled, and so does a username that RegUtils.isPhone rejects.
                if (TextUtils.isEmpty(username) || !RegUtils.isPhone(username) || TextUtils.isEmpty(password)) {
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                }
                // Refreshes the clear icons on every edit, so clearing a field with its delete
                // icon also hides that icon.
                showDelete();
            }
        };
        etUsername.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
        tvRightButton.setOnClickListener(this);
        tvFindPassword.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivUsernameDelete.setOnClickListener(this);
        ivPasswordDelete.setOnClickListener(this);
        tvXieYi.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registration here is paired with unregister in onDestroy; while registered, any posted
        // FinishBean closes this screen through receiverEvent.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        tag = getIntent().getStringExtra("tag");
    }

    @Override
    protected void initView() {
        closeIv.setImageResource(R.drawable.imageview_back_black_selector);
        initRightText(getResources().getString(R.string.register));
        // Listeners are attached here rather than in initListener because they are member fields,
        // not the shared click handler.
        ivPasswordEye.setOnCheckedChangeListener(this);
        etUsername.setOnFocusChangeListener(usernamedOnFocusListener);
        etPassword.setOnFocusChangeListener(passwordOnFocusListener);
    }

    /**
     * A clear icon is shown only when its field both holds trimmed text and has focus; otherwise
     * it is GONE, so it takes no layout space.
     */
    private void showDelete() {
        //对输入框显示情况进行限制
        if (!TextUtils.isEmpty(username) && usernameFocus) {
            ivUsernameDelete.setVisibility(View.VISIBLE);
        } else {
            ivUsernameDelete.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(password) && passwordFocus) {
            ivPasswordDelete.setVisibility(View.VISIBLE);
        } else {
            ivPasswordDelete.setVisibility(View.GONE);
        }
    }

    // 密码框焦点监听器
    private View.OnFocusChangeListener passwordOnFocusListener = new View.OnFocusChangeListener() {

        // Gaining focus claims the flag and clears the other field's flag before refreshing, so at
        // most one clear icon shows; losing focus only drops the flag, and the icon changes on the
        // next showDelete call.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                passwordFocus = true;
                usernameFocus = false;
                showDelete();
            } else {
                passwordFocus = false;
            }
        }
    };

    // 帐号框焦点监听器
    private View.OnFocusChangeListener usernamedOnFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                usernameFocus = true;
                passwordFocus = false;
                showDelete();
            } else {
                usernameFocus = false;
            }
        }
    };

    /**
     * 登录
     */
    private void loginToServer(final String mobile, String password, final int type) {
        // With no network the request is never made and no loading dialog is shown; only a toast
        // appears.
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtil.showLoadingDialog(this, true);
            // The request runs on Schedulers.io() and both callbacks run on the main thread, so
            // they can touch views and dialogs directly.
            ApiService.getInstance().passwordLogin(mobile, password, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginResponse>() {
                                           @Override
                                           public void call(LoginResponse loginResponse) {
                                               handleLoginResponse(loginResponse);
                                           }

                                           private void handleLoginResponse(LoginResponse loginResponse) {
                        // Success needs s == 1 and a non-null data payload; a null response, any
                        // other s, or a missing data object all take the failure branch.
                        if (loginResponse != null && loginResponse.s == 1 && loginResponse.data != null) {
                            logins = loginResponse;
                            // The response's sk is stored before loginSuccess runs, and logins is
                            // replaced so that loginSuccess reads this response's data.
                            spUtil.setSK(loginResponse.data.sk);
                            loginType = type;
                            // Reads the activity's password field, the trimmed text set by the
                            // watcher, rather than the method parameter of the same name.
                            loginSuccess(mobile, PasswordLoginActivity.this.password);
                        } else {
                            // The failure path hides the loading dialog itself; on success
                            // loginSuccess hides it.
                            DialogUtil.hideDialog();
                            // The server message m is shown when present; otherwise the generic
                            // login_fail string is shown.
                            if (loginResponse != null && !TextUtils.isEmpty(loginResponse.m)) {
                                ToastUtil.show(PasswordLoginActivity.this, loginResponse.m);
                            } else {
                                ToastUtil.show(PasswordLoginActivity.this, getResources().getString(R.string.login_fail));
                            }
                        }
                    }
                                       }, new Action1<Throwable>() {
                                           @Override
                                           public void call(Throwable throwable) {
                                               handleError(throwable);
                                           }

                                           // Any error thrown by the request hides the dialog and
                                           // shows the generic failure text; the Throwable's
                                           // details are not shown.
                                           private void handleError(Throwable throwable) {
                                               DialogUtil.hideDialog();
                                               ToastUtil.show(PasswordLoginActivity.this, getResources().getString(R.string.login_fail));
                                           }
                                       }
                    );
        } else {
            ToastUtil.show(this, getResources().getString(R.string.network_error));
        }
    }

    /**
     * Checked shows the password as plain text, unchecked masks it again; the text itself is
     * unchanged.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //控制密码显示
        if (isChecked) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 保存登录用户信息
     */
    private void loginSuccess(String username, String password) {
        // Closes the loading dialog opened in loginToServer before any screen is started.
        DialogUtil.hideDialog();
        spUtil.saveUid(logins.data.uid);
        // An empty category list stored for this uid is filled from the default list, so later
        // logins of the same uid take the else branch and go straight to HomeActivity.
        if (spUtil.getCategoryList(String.valueOf(logins.data.uid)).size() == 0) {
            List<GetCategoryIdResponse.DataEntity> list = spUtil.getDefaultCategoryList();
            if (list.size() > 0) {
                try {
                    spUtil.saveCategoryList(String.valueOf(logins.data.uid), list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // If saving the default list throws, the exception is only printed and navigation
                // still goes ahead.
                if (!TextUtils.isEmpty(tag) && (tag.equals("to_login") || tag.equals("to_login_bound"))) {
                    startActivity(new Intent(PasswordLoginActivity.this, HomeActivity.class));
                }
            } else {
                // With no default categories, a caller tagged "to_login" or "to_login_bound" is
                // sent to SelectItemActivity with tag "register"; any other caller gets no new
                // screen.
                if (!TextUtils.isEmpty(tag) && (tag.equals("to_login") || tag.equals("to_login_bound"))) {
                    Intent intents = new Intent(PasswordLoginActivity.this, SelectItemActivity.class);
                    intents.putExtra("tag", "register");
                    startActivity(intents);
                }
            }
        } else {
            startActivity(new Intent(PasswordLoginActivity.this, HomeActivity.class));
        }
        spUtil.saveUid(logins.data.uid);
        // Called after navigation has started but before finish(), so the account, login flag,
        // login type and third type are written while the activity is still alive.
        spUtil.saveAccount(username, password);
        spUtil.setLogin(true);
        spUtil.setLoginAPPType(loginType);
        spUtil.saveThirdType(thirdType);
        // Fills missing profile fields: an empty nickName becomes the mobile when a mobile is
        // present, an empty description gets the default string, and an empty birthday becomes "".
        if (!StringUtils.isNotEmpty(logins.data.nickName) && StringUtils.isNotEmpty(logins.data.mobile)) {
            logins.data.nickName = logins.data.mobile;
        }
        if (!StringUtils.isNotEmpty(logins.data.description)) {
            logins.data.description = getResources().getString(R.string.description_default);
        }
        if (!StringUtils.isNotEmpty(logins.data.birthday)) {// 生日为空，传入空字符串
            logins.data.birthday = "";
        }
        // An empty gendar becomes "m", so the Zhuge payload below always has a gender value.
        if (!StringUtils.isNotEmpty(logins.data.gendar)) { // 性别为空，默认为男生
            logins.data.gendar = "m";
        }
        // The normalised profile is published globally and saved under the uid key; a
        // JSONException while saving is only printed and the login still completes.
        GlobalVariable.userInfo = logins.data;
        try {
            spUtil.saveLoginData(String.valueOf(logins.data.uid), logins.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //上传诸葛用户数据
        String userId = String.valueOf(logins.data.uid);
        JSONObject userJson = new JSONObject();
        String age = "";
        // birthday is parsed as epoch milliseconds and formatted in the device time zone, so "0"
        // becomes "1970/01/01" in zones at or east of UTC; an empty birthday sends "" under the
        // key "birthday".
        if (StringUtils.isNotEmpty(logins.data.birthday)) {
            Date date = new Date(Long.valueOf(logins.data.birthday));
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            age = format.format(date);
        }
        try {
            userJson.put("name", logins.data.nickName);
            userJson.put("gender", logins.data.gendar);
            userJson.put("avatar", logins.data.headImageUrl);
            userJson.put("birthday", age);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Identifies the user to Zhuge by the uid string along with name, gender, avatar and
        // formatted birthday.
        ZhugeSDK.getInstance().identify(getApplicationContext(), userId, userJson);
        // Other screens subscribed to FinishBean close on this event; this activity is still
        // registered, so it receives the event too.
        EventBus.getDefault().post(new FinishBean(1)); // 发送登录成功的事件
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng's onResume here is paired with onPause below for session tracking; the Zhuge SDK
        // is initialised on every resume.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_username_delete:
                // Setting empty text triggers the watcher, which disables the login button and
                // hides this icon.
                etUsername.setText("");
                break;
            case R.id.btn_login:
                // Sends the values last captured by the watcher with login type 1; the button is
                // enabled only when those values passed the watcher's checks.
                loginToServer(username, password, 1);
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, WebViewActivity.class));
                break;
            case R.id.iv_password_delete:
                etPassword.setText("");
                break;
            case R.id.tv_find_password:
                toFindPasswordActivity();
                break;
            case R.id.tv_right_button:
                toRegisterActivity();
                break;
        }
    }

    private void toFindPasswordActivity() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        // Both follow-up screens receive the tag "loginActivity" so they can tell they were opened
        // from here.
        intent.putExtra("tag", "loginActivity");
        startActivity(intent);
    }

    private void toRegisterActivity() {
        AnalyzeUtils.trackEvent("登录页-注册", "注册", "按钮点击");
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("tag", "loginActivity");
        startActivity(intent);
    }
    /**
     * Closes this screen for any FinishBean, whatever value it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean mfinish) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
