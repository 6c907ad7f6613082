/*
 * Runs a phone-number login screen with two routes: a verification-code login, and authorization
 * through UMShareAPI for SHARE_MEDIA.QQ or SHARE_MEDIA.WEIXIN. Text watchers on the phone and code
 * fields enable the login and code buttons. The first login tap reveals the code row and requests
 * a code; a later tap sends the returned key, the phone and the code to loginByCode. Third-party
 * login calls umAuthListener up to twice, once with a token and once with profile data, and
 * is_login tells the two phases apart. Every successful route ends in loginSuccess, which picks
 * the next screen, stores the session, posts FinishBean and closes the activity.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.FinishBean;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetCodeResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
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
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 描述：登录界面
 */
public class LoginActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    /**
     * These view fields, down to tvXieYi, are filled by LoginActivity$$ViewBinder.bind, and any
     * use before that binding finds null.
     */
    @Bind(R.id.tv_right_button)
    TextView tv_right_button;
    @Bind(R.id.btn_login)
    Button btnLogin;

    @Bind(R.id.iv_username_delete)
    ImageView ivUsernameDelete;
    @Bind(R.id.et_username)
    EditText etUsername;

    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.iv_left_button)
    ImageView closeIv;


    @Bind(R.id.btn_qq)
    ImageView ivQq;

    @Bind(R.id.btn_wx)
    ImageView ivWx;

    @Bind(R.id.tv_change_login)
    TextView tvChangeLogin;

    @Bind(R.id.ll_code)
    LinearLayout llCode;
    /**
     * The countdown starts on each code request. It is stopped and reset when the request fails,
     * or when the phone text changes to a valid mobile.
     */
    @Bind(R.id.cb_code)
    CountDownButton cbCode;
    @Bind(R.id.tv_xieyi)
    TextView tvXieYi;

    /**
     * Created in initData. onActivityResult forwards results to it so that authorization callbacks
     * reach umAuthListener.
     */
    private UMShareAPI mShareAPI = null;/*友盟*/

    /**
     * Set just before doOauthVerify in onClick, and reused by loginThirdToServer to fetch profile
     * data from the same platform.
     */
    private SHARE_MEDIA platform = null;

    /**
     * Phase flag for umAuthListener. While false, the next onComplete carries the access token;
     * while true, it carries profile data after the server login. The error and cancel paths reset
     * it to false.
     */
    private boolean is_login = false;
    private boolean is_wx = false;
    /**
     * Set to 1 for SHARE_MEDIA.QQ, 2 for WEIXIN and 3 otherwise, and passed as the type to
     * thirdLogin.
     */
    private int thirdLoginType = 0;
    /**
     * Filled in umAuthListener's profile phase and sent by updateInfo. birthday, provinceId,
     * cityId and description are never assigned here, so they go out as empty strings and zero.
     */
    String nickName = "";
    String gender = "";
    String avatar = "";
    String birthday = "";
    long provinceId;
    long cityId;
    String description = "";

    private boolean mVideoToLogin;
    private SpUtil spUtil;
    private String tag;
    /**
     * Holds the last successful login reply. loginSuccess and the updateInfo handler read and
     * change logins.data, so a login handler must set it first.
     */
    private LoginResponse logins = new LoginResponse();
    /**
     * Becomes 4 after a code login and 2 after a third-party login, and is saved by loginSuccess.
     * A value of 2 with no mobile sends the user to MineBoundActivity.
     */
    private int loginType = 0;
    /**
     * Stays 1 unless a third-party login sets it to the platform type; loginSuccess saves it with
     * saveThirdType.
     */
    private int thirdType = 1;

    private int serverCode = 0;
    /**
     * Verification key from the last successful sendVerifyCode. doLogin sends a code login only
     * while it is non-empty.
     */
    private String key = "";
    /**
     * The text watchers refresh both fields: username from etUsername and password from etCode,
     * trimmed. A third-party login overwrites them with openid and token before loginSuccess saves
     * them as the account.
     */
    private String username;
    private String password;
    /**
     * Set by the first back press on a "to_login" screen and cleared 2000 ms later; see onKeyDown.
     */
    private boolean isBackPressed;

    @Override
    protected void beforeSetContentView() {

    }

    @OnClick(R.id.tv_right_button)
    public void btnRegister(View view) {
        AnalyzeUtils.trackEvent("登录页-注册", "注册", "按钮点击");
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        intent.putExtra("tag", "loginActivity");
        intent.putExtra("VIDEO_TO_LOGIN", mVideoToLogin);
        startActivity(intent);
    }

    @OnClick(R.id.iv_username_delete)
    public void ivUsernameDelete(View view) {
        // Clearing the text fires both text watchers, which disable the login and code buttons and
        // hide this delete icon.
        etUsername.setText("");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Defaults to false when the extra is absent. When true, receiverEvent and loginSuccess
        // both set result 111 before finishing.
        mVideoToLogin = intent.getBooleanExtra("VIDEO_TO_LOGIN", false);
    }

    @Override
    protected void findView() {

    }


    @Override
    protected void initListener() {
        TextWatcher loginWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Recomputes the login button state from both fields, whichever one changed. With the
            // code row hidden, a phone accepted by RegUtils.isMobile is enough to enable it. Once
            // the row is visible, an empty code keeps it disabled.
            @Override
            public void afterTextChanged(Editable s) {
                username = etUsername.getText().toString().trim();
                password = etCode.getText().toString().trim();
                if (llCode.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(username) && RegUtils.isMobile(username) && !TextUtils.isEmpty(password)) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(username) && RegUtils.isMobile(username)) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }

                // Also refreshes the delete icon, which needs a non-empty username and focus on
                // etUsername.
                showDelete();
            }
        };
        TextWatcher usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                username = etUsername.getText().toString().trim();
                if (!TextUtils.isEmpty(username) && RegUtils.isMobile(username)) {
                    cbCode.stopCountingDown();
                    cbCode.setText("获取验证码");
                    cbCode.setEnabled(true);
                } else {
                    cbCode.setEnabled(false);
                }
            }
        };
        // usernameWatcher is added before loginWatcher and both assign username, so both read the
        // same trimmed value.
        etUsername.addTextChangedListener(usernameWatcher);
        etUsername.addTextChangedListener(loginWatcher);
        etCode.addTextChangedListener(loginWatcher);
        // All these views route to onClick. tv_right_button and ivUsernameDelete are left out
        // because LoginActivity$$ViewBinder gives them their listeners.
        tvChangeLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        tvXieYi.setOnClickListener(this);
        cbCode.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        ivWx.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Matched by unregister in onDestroy. While registered, any FinishBean, including the one
        // loginSuccess posts, closes this screen.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        mShareAPI = UMShareAPI.get(this);
        tag = getIntent().getStringExtra("tag");
        // Tag "to_login" hides the close icon and also switches onKeyDown to double-press exit.
        // loginSuccess reads the same tag to pick the next screen.
        if (!TextUtils.isEmpty(tag) && tag.equals("to_login")) {
            closeIv.setVisibility(View.GONE);
        } else {
            closeIv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With tag "to_login", the first back press sets the flag, shows the toast and returns
        // true, which consumes the key. A second press within 2000 ms finds the flag set and falls
        // through to super.onKeyDown. For any other tag, the first press calls finish and still
        // passes the key to super. Keys other than back go straight to super.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBackPressed) {
                isBackPressed = true;
                if (!TextUtils.isEmpty(tag) && tag.equals("to_login")) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBackPressed = false;
                        }
                    }, 2000);
                    return ret;
                } else {
                    finish();
                }
            }
        }
        ret = super.onKeyDown(keyCode, event);
        return ret;
    }

    @Override
    protected void initView() {
        closeIv.setImageResource(R.drawable.imageview_close_black_selector);
        tv_right_button.setText(getResources().getString(R.string.register));
        tv_right_button.setVisibility(View.VISIBLE);
        etUsername.setOnFocusChangeListener(usernamedOnFocusListener);

    }

    /**
     * Runs on the main thread for each FinishBean; result 111 is set only when the screen was
     * opened with VIDEO_TO_LOGIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean event) {
        if (mVideoToLogin) {
            setResult(111);
        }
        finish();
    }

    // 输入框获取焦点且username不为空时显示删除按钮
    private boolean usernameFocus;

    /**
     * The icon is shown only when username is non-empty and etUsername has focus.
     */
    private void showDelete() {
        if (!TextUtils.isEmpty(username) && usernameFocus) {
            ivUsernameDelete.setVisibility(View.VISIBLE);
        } else {
            ivUsernameDelete.setVisibility(View.GONE);
        }
    }

    private View.OnFocusChangeListener usernamedOnFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                usernameFocus = true;
                showDelete();
            } else {
                usernameFocus = false;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is required so that UMShareAPI can complete an authorization started by
        // doOauthVerify and call umAuthListener.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a progress dialog, calls loginByCode on an IO thread and handles the reply on the main
     * thread. Note that loginByCode takes (phone, key, code), unlike this method's order. Every
     * failure path dismisses the dialog; on success loginSuccess does.
     */
    private void loginToServer(String phone, String code, String key, final int type) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            DialogUtil.showProgressDialog(this, true);
            ApiService.getInstance().loginByCode(phone, key, code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginResponse>() {
                        @Override
                        public void call(LoginResponse response) {
                            handleLoginResponse(response);
                        }

                        public void handleLoginResponse(LoginResponse response) {
                            // Success needs s == 1 and non-null data. The session key sk is saved
                            // before loginSuccess, which reads logins. On failure the server
                            // message m is shown when present, otherwise the generic failure text.
                            if (response != null && response.s == 1 && response.data != null) {
                                logins = response;
                                SpUtil.getInstance(LoginActivity.this).saveSk(response.data.sk);
                                loginType = type;
                                loginSuccess(username, password);
                            } else {
                                DialogUtil.dismissProgressDialog();
                                if (response != null && !TextUtils.isEmpty(response.m)) {
                                    ToastUtil.show(LoginActivity.this, response.m);
                                } else {
                                    ToastUtil.show(LoginActivity.this, getResources().getString(R.string.login_fail));
                                }
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleLoginError(throwable);
                        }

                        public void handleLoginError(Throwable e) {
                            DialogUtil.dismissProgressDialog();
                            ToastUtil.show(LoginActivity.this, getResources().getString(R.string.login_fail));
                        }
                    });
        } else {
            ToastUtil.show(LoginActivity.this, getResources().getString(R.string.network_error));
        }
    }

    /**
     * username is the openid and password the access token from umAuthListener, and type is
     * thirdLoginType. The progress dialog appears only when is_wx is set and the activity is not
     * finishing.
     */
    private void loginThirdToServer(final String username, final String password, final int type) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (is_wx && !isFinishing()) {
                DialogUtil.showProgressDialog(this, true);
            }
            ApiService.getInstance().thirdLogin(username, password, type, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginResponse>() {
                        @Override
                        public void call(LoginResponse response) {
                            handleThirdLoginResponse(response);
                        }

                        public void handleThirdLoginResponse(LoginResponse response) {
                            if (response != null && response.s == 1 && response.data != null) {
                                logins = response;
                                SpUtil.getInstance(LoginActivity.this).saveSk(response.data.sk);
                                LoginActivity.this.username = username;
                                LoginActivity.this.password = password;
                                loginType = 2;
                                thirdType = type;
                                // When the server returns no nickName, profile data is fetched
                                // from the platform instead. umAuthListener then gets a second
                                // onComplete with is_login still true and continues to updateInfo.
                                if (response.data.nickName == null) {
                                    mShareAPI.getPlatformInfo(LoginActivity.this, LoginActivity.this.platform, umAuthListener);
                                } else {
                                    loginSuccess(LoginActivity.this.username, LoginActivity.this.password);
                                }
                            } else {
                                DialogUtil.dismissProgressDialog();
                                // Resetting is_login lets the next authorization start again from
                                // the token phase.
                                is_login = false;
                                if (response != null && !TextUtils.isEmpty(response.m)) {
                                    ToastUtil.show(LoginActivity.this, response.m);
                                } else {
                                    ToastUtil.show(LoginActivity.this, getResources().getString(R.string.login_fail));
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleThirdLoginError(throwable);
                        }

                        public void handleThirdLoginError(Throwable throwable) {
                            DialogUtil.dismissProgressDialog();
                            is_login = false;
                            ToastUtil.show(LoginActivity.this, getResources().getString(R.string.login_fail));
                        }
                    });
        } else {
            DialogUtil.dismissProgressDialog();
            ToastUtil.show(LoginActivity.this, getResources().getString(R.string.network_error));
        }
    }

    /**
     * provinceId and cityId are unboxed with longValue, so they must not be null. The fields
     * passed in are primitives, so they arrive boxed as 0 when unset.
     */
    private void updateInfo(String nickName, final String sex, String avatar, String birthday, Long provinceId, Long cityId, String description) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiService.getInstance().updateUserInfo(nickName, sex, avatar, birthday, provinceId.longValue(), cityId.longValue(), description)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginResponse>() {
                        @Override
                        public void call(LoginResponse response) {
                            handleUpdateResponse(response);
                        }

                        public void handleUpdateResponse(LoginResponse response) {
                            if (response != null && response.s == 1 && response.data != null) {
                                // The three profile fields are copied into logins.data only when
                                // the reply carries all of them; otherwise logins keeps the login
                                // reply's values, and loginSuccess runs either way.
                                if (response.data.headImageUrl != null && response.data.gendar != null && response.data.nickName != null) {
                                    logins.data.headImageUrl = response.data.headImageUrl;
                                    logins.data.gendar = response.data.gendar;
                                    logins.data.nickName = response.data.nickName;
                                }
                                loginSuccess(username, password);
                            } else {
                                DialogUtil.dismissProgressDialog();
                                if (response != null && !TextUtils.isEmpty(response.m)) {
                                    ToastUtil.show(LoginActivity.this, response.m);
                                } else {
                                    ToastUtil.show(LoginActivity.this, getResources().getString(R.string.login_fail));
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleUpdateError(throwable);
                        }

                        // The error path only dismisses the dialog. is_login is already false, so
                        // a new authorization starts from the token phase.
                        public void handleUpdateError(Throwable e) {
                            DialogUtil.dismissProgressDialog();
                        }
                    });
        } else {
            DialogUtil.dismissProgressDialog();
            ToastUtil.show(LoginActivity.this, getResources().getString(R.string.network_error));
        }

    }


    /**
     * Requires logins.data to be set. A third-party login (loginType 2) without a mobile goes to
     * MineBoundActivity. Otherwise a uid with a saved category list goes to HomeActivity. With no
     * saved list, the local list is copied under the uid and leads to HomeActivity; if there is no
     * local list either, SelectItemActivity opens. These last two screens open only for tag
     * "to_login" or "to_login_bound".
     */
    private void loginSuccess(String username, String password) {
        DialogUtil.dismissProgressDialog();
        CommonUtils.switchCategory(LoginActivity.this, logins.data.uid);
        List<GetCategoryIdResponse.DataEntity> list = spUtil.getCategoryList(String.valueOf(logins.data.uid));
        if (loginType == 2 && !StringUtils.isNotEmpty(logins.data.mobile)) {
            Intent intent = new Intent(LoginActivity.this, MineBoundActivity.class);
            intent.putExtra("bound", "go_bound");
            intent.putExtra("tag", tag);
            startActivity(intent);
        } else {
            if (list.size() == 0) {
                List<GetCategoryIdResponse.DataEntity> oldList = spUtil.getLocalCategoryList();
                if (oldList.size() > 0) {
                    try {
                        spUtil.saveCategoryList(String.valueOf(logins.data.uid), oldList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(tag) && (tag.equals("to_login") || tag.equals("to_login_bound"))) {
                        startActivity(new Intent(this, HomeActivity.class));
                    }
                } else {
                    if (!TextUtils.isEmpty(tag) && (tag.equals("to_login") || tag.equals("to_login_bound"))) {
                        Intent intent = new Intent(LoginActivity.this, SelectItemActivity.class);
                        intent.putExtra("tag", "register");
                        LoginActivity.this.startActivity(intent);
                    }
                }
            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }
        }
        // This activity is registered too, so the event also reaches its own receiverEvent, which
        // finishes it.
        EventBus.getDefault().post(new FinishBean(1));
        spUtil.saveUid(logins.data.uid);
        // password is the verification code after a code login and the access token after a
        // third-party login.
        spUtil.saveAccount(username, password);
        spUtil.setLoggedIn(true);
        spUtil.saveLoginType(loginType);
        spUtil.saveThirdType(thirdType);
        // Defaults are filled before caching: an empty nickName falls back to mobile when one
        // exists, an empty description to a string resource, an empty birthday to "", and an empty
        // gendar to "m".
        if (!StringUtils.isNotEmpty(logins.data.nickName)) {
            if (StringUtils.isNotEmpty(logins.data.mobile)) {
                logins.data.nickName = logins.data.mobile;
            }
        }
        if (!StringUtils.isNotEmpty(logins.data.description)) {
            logins.data.description = getResources().getString(R.string.description_default);
        }
        if (!StringUtils.isNotEmpty(logins.data.birthday)) {
            logins.data.birthday = "";
        }
        if (!StringUtils.isNotEmpty(logins.data.gendar)) {
            logins.data.gendar = "m";
        }
        // GlobalVariable.userInfo now references the same object as logins.data.
        GlobalVariable.userInfo = logins.data;
        try {
            spUtil.saveUserInfo(String.valueOf(logins.data.uid), logins.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String uid = String.valueOf(logins.data.uid);
        JSONObject p = new JSONObject();
        String birthday_text = "";
        // birthday must be a decimal count of milliseconds since the epoch. For example, "0"
        // formats as 1970/01/01 when the default zone is UTC.
        if(StringUtils.isNotEmpty(logins.data.birthday)){
            Date date = new Date(Long.valueOf(logins.data.birthday));
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            birthday_text = format.format(date);
        }
        // A failing put is only printed, so p keeps whatever was added before it.
        try {
            p.put("name", logins.data.nickName);
            p.put("gender", logins.data.gendar);
            p.put("avatar", logins.data.headImageUrl);
            p.put("birthday", birthday_text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ZhugeSDK.getInstance().c(getApplicationContext(), uid, p);
        if (mVideoToLogin) {
            setResult(111);
        }
        finish();
    }

    //授权回调
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Both buttons are re-enabled first, then the platform decides thirdLoginType for this
            // callback.
            ivQq.setEnabled(true);
            ivWx.setEnabled(true);
            if (platform.equals(SHARE_MEDIA.QQ)) {
                thirdLoginType = 1;
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                thirdLoginType = 2;
            } else {
                thirdLoginType = 3;
            }
            // Token phase: data must hold access_token and openid. If either key is missing, the
            // JSONException is printed and no server call is made.
            if (!is_login) {
                is_login = true;
                if (data != null) {
                    JSONObject jsonObject = new JSONObject(data);
                    try {
                        String token = jsonObject.getString("access_token");
                        String openid = jsonObject.getString("openid");
                        loginThirdToServer(openid, token, thirdLoginType);
                        /*
                        * 1：表示qq平台
                        * 2：表示微信平台
                        * 3：表示其他平台
                        * */
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Profile phase, reached after getPlatformInfo. The keys read differ by platform,
                // and gender is mapped to "m" or "f"; for WEIXIN, sex 2 gives "f" and any other
                // value gives "m". For QQ, a gender string other than the two matched ones is sent
                // unchanged to updateInfo.
                if (data != null) {
                    is_login = false;
                    try {
                        if (platform.equals(SHARE_MEDIA.QQ)) {
                            nickName = SpUtil.getInstance(LoginActivity.this).safeString(new JSONObject(data).getString("screen_name"));
                            avatar = SpUtil.getInstance(LoginActivity.this).safeString(new JSONObject(data).getString("profile_image_url"));
                            gender = SpUtil.getInstance(LoginActivity.this).safeString(new JSONObject(data).getString("gender"));
                            if (gender != null && gender.equals("男")) {
                                gender = "m";
                            } else if (gender != null && gender.equals("女")) {
                                gender = "f";
                            }
                        } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                            nickName = SpUtil.getInstance(LoginActivity.this).safeString(new JSONObject(data).getString("nickname"));
                            avatar = SpUtil.getInstance(LoginActivity.this).safeString(new JSONObject(data).getString("headimgurl"));
                            int sex = new JSONObject(data).getInt("sex");
                            if (sex == 2) {
                                gender = "f";
                            } else {
                                gender = "m";
                            }
                        }
                        updateInfo(nickName, gender, avatar, birthday, provinceId, cityId, description);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Both handlers clear is_login so the next tap starts a fresh token phase, and they
            // dismiss any dialog opened by loginThirdToServer.
            ivQq.setEnabled(true);
            is_login = false;
            DialogUtil.dismissProgressDialog();
            ToastUtil.show(getApplicationContext(), "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ivQq.setEnabled(true);
            is_login = false;
            DialogUtil.dismissProgressDialog();
            ToastUtil.show(getApplicationContext(), "授权取消");
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().a(getApplicationContext());
        if (is_wx) {
            DialogUtil.dismissProgressDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initData. The dialog is also dismissed here in case a request is
        // still pending when the screen closes.
        EventBus.getDefault().unregister(this);
        DialogUtil.dismissProgressDialog();
    }


    @Override
    public void onClick(View v) {
        // Only views given this listener in initListener arrive here.
        switch (v.getId()) {
            case R.id.iv_left_button:
                finish();
                break;
            case R.id.btn_login:
                doLogin();
                break;
            case R.id.tv_change_login:
                doPasswordLogin();
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(LoginActivity.this, UserAgreementActivity.class));
                break;
            case R.id.btn_qq:
                // platform is remembered so that a later getPlatformInfo call uses the same one.
                platform = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
            case R.id.btn_wx:
                platform = SHARE_MEDIA.WEIXIN;
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
            case R.id.cb_code:
                // The countdown starts before the request, and getCode stops and resets it on
                // failure. username is the value the text watchers last wrote.
                cbCode.startCountDown();
                getCode(username, 1);
                break;
        }
    }

    private void doPasswordLogin() {
        Intent intent = new Intent(LoginActivity.this, PasswordLoginActivity.class);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    private void doLogin() {
        // When the code row is hidden, the first tap reveals it and requests a code. A later tap
        // sends the code login with type 4, but only once key is non-empty, so a tap before the
        // code reply arrives does nothing.
        if (!RegUtils.isMobile(username)) {
            ToastUtil.show(LoginActivity.this, getResources().getString(R.string.phone_error1));
        } else {
            if (llCode.getVisibility() == View.VISIBLE) {
                if (!key.equals("")) {
                    loginToServer(username, password, key, 4);
                }
            } else {
                llCode.setVisibility(View.VISIBLE);
                btnLogin.setText(R.string.login);
                cbCode.startCountDown();
                getCode(username, 1);
            }
        }
    }

    private void getCode(String phone, int type) {
        ApiService.getInstance().sendVerifyCode(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetCodeResponse>() {
                    @Override
                    public void call(GetCodeResponse response) {
                        handleCodeResponse(response);
                    }

                    public void handleCodeResponse(GetCodeResponse response) {
                        // Only a reply with s == 1 stores the key, and data must then be non-null.
                        if (response != null && response.s == 1) {
                            // The new key replaces any earlier one, so doLogin always sends the
                            // key from the latest successful request.
                            key = response.data.key;
                            ToastUtil.show(LoginActivity.this, getResources().getString(R.string.getcode_success));
                        } else {
                            ToastUtil.show(LoginActivity.this, response != null && !TextUtils.isEmpty(response.m) ? response.m : getResources().getString(R.string.getcode_fail));
                            // Any failure frees the code button at once.
                            cbCode.stopCountingDown();
                            cbCode.resetCountingDown();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleCodeError(throwable);
                    }

                    public void handleCodeError(Throwable e) {
                        ToastUtil.show(LoginActivity.this, getResources().getString(R.string.getcode_fail));
                        cbCode.stopCountingDown();
                        cbCode.resetCountingDown();
                    }
                });
    }
}
