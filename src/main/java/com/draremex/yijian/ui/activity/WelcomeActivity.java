/*
 * Start-up screen that migrates stored preferences when the installed version name differs from
 * the last one recorded, then posts a delayed WelcomeRunnable. That runnable leads to the
 * navigation pages, the login page, phone binding, item selection or home. initData runs the steps
 * in order: migrate, record the version, clear the downloaded-APK flag, reset the
 * first-home-request flag, then pick a route from the stored login state. Every destination helper
 * starts its activity and then finishes this one. onDestroy cancels the pending runnable, and
 * exiting needs two back presses within two seconds.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Toast;

import com.draremex.yijian.R;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.splash.navigation.NavigationActivity;
import com.draremex.yijian.ui.base.BaseNoStatusActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WelcomeActivity extends BaseNoStatusActivity {

    /**
     * The one pending navigation task: each route branch in initData replaces it, and onDestroy
     * uses it to cancel the delayed post.
     */
    private WelcomeRunnable runnable;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records start-up time as an event value: the current time minus
        // GlobalVariable.appStartTime, in milliseconds, followed by a unit suffix; for example, a
        // start 1500 ms earlier gives 1500 plus the suffix.
        AnalyzeUtils.trackEvent("启动时间","启动时间",System.currentTimeMillis() - GlobalVariable.appStartTime + "毫秒");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

    }

    private SpUtil spUtil;

    @Override
    protected void initData() {
        // spUtil is first assigned here and read by getShenFen and loginSuccess, so neither may
        // run before initData.
        spUtil = SpUtil.getInstance(this);
        String version = CommonUtils.getVersionName(this);
        /**  重置上次运行版本号  **/
        if (!spUtil.hasDownloadedApk() && !spUtil.getLastVersion().equals(version)) {
            // Which branch runs depends on SystemUtil.compareVersionFor applied to the stored last
            // version and "2.2.1". Here the setting keyed by the uid string, or by the
            // empty-string key when logged out, is set to 9 only if it reads 0, so a nonzero
            // stored value is kept.
            if (!SystemUtil.compareVersionFor(spUtil.getLastVersion(), "2.2.1")) {

                if (spUtil.isLogin()) {  //是否登陆
                    if (spUtil.getInt(spUtil.getUid() + "") == 0) {

                        spUtil.putInt(spUtil.getUid() + "", 9); //设置默认项目
                    }
                    CommonUtils.applyDefaultSettings(this, spUtil.getUid() + "");
                } else {
                    if (spUtil.getInt("") == 0) {
                        spUtil.putInt("", 9);
                    }
                    CommonUtils.applyDefaultSettings(this, "");
                }
            } else {
                // In this branch defaults are applied first, then the uid key and the empty-string
                // key are reset to 0 and the category lists are overwritten with empty lists. A
                // JSONException while saving is only printed, so start-up goes on.
                if (spUtil.isLogin()) {

                    CommonUtils.applyDefaultSettings(this, spUtil.getUid() + "");

                    spUtil.putInt(spUtil.getUid() + "", 0);
                    spUtil.putInt("", 0);
                    try {
                        List<GetCategoryIdResponse.DataEntity> datas = new ArrayList<>();
                        spUtil.saveCategoryList(spUtil.getUid() + "", datas);
                        spUtil.saveDefaultCategoryList(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    CommonUtils.applyDefaultSettings(this, "");
                    spUtil.putInt("", 0);
                    try {
                        List<GetCategoryIdResponse.DataEntity> datas = new ArrayList<>();
                        spUtil.saveDefaultCategoryList(datas);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // This runs after the migration because the migration reads the old stored version. It
        // runs even when the downloaded-APK flag skipped the migration, so that upgrade records
        // the new version without migrating, and later launches of the same version skip both
        // blocks.
        if (!spUtil.getLastVersion().equals(version)) {
            spUtil.setLastVersion(version);
            spUtil.resetForNewVersion();

        }
        //下载APK完成后保存的版本号状态
        if (spUtil.hasDownloadedApk()) {
            spUtil.clearDownloadedApk();
        }
        /**   是否第一次在主界面进行网络请求   *****/
        spUtil.resetFirstHomeRequest();

        //跳转到首页或登录页
        if (spUtil.getLoginState() == 0) { // 第一次启动程序
            TimeUtils.startTime();
            runnable = new WelcomeRunnable(1);
            TimeUtils.delayed(TimeUtils.endTime(), runnable);
        } else if (spUtil.getLoginState() == 3) {
            TimeUtils.startTime();
            runnable = new WelcomeRunnable(2);
            TimeUtils.delayed(TimeUtils.endTime(), runnable);
        } else {
            if (spUtil.isLogin()) {  //是否登陆
                TimeUtils.startTime();
                runnable = new WelcomeRunnable(2);
                TimeUtils.delayed(TimeUtils.endTime(), runnable);
            } else {
                TimeUtils.startTime();
                runnable = new WelcomeRunnable(3);
                TimeUtils.delayed(TimeUtils.endTime(), runnable);
            }
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with MobclickAgent.onPause. ZhugeSDK init runs again on every resume, not
        // only the first one.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Each navigation helper calls finish after startActivity, so pressing back in the target
     * activity does not return to this screen.
     */
    private void toHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void toSelectItemActivity() {
        Intent intent = new Intent(this, SelectItemActivity.class);
        intent.putExtra("tag", "register");
        startActivity(intent);
        finish();
    }

    private void toLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("tag", "to_login");
        startActivity(intent);
        finish();
    }

    private void toMineBoundActivity() {
        Intent intent = new Intent(this, MineBoundActivity.class);
        intent.putExtra("bound", "go_bound");
        intent.putExtra("tag", "to_login");
        startActivity(intent);
        finish();
    }

    private LoginResponse logins = new LoginResponse();


    private String username, psw;

    private long exitTime = 0;

    /**
     * getShenFen runs first and already starts the next activity and finishes this one, and it
     * reads uid and login data from spUtil as they were before the saves below.
     */
    private void loginSuccess(String username, String psw) {
         /* 获取个人信息并跳转 */
        getShenFen();
        spUtil.saveUid(logins.data.uid);
        spUtil.saveAccount(username, psw);
        spUtil.setLogin(true);
        // The nickname falls back to the mobile number only when a mobile number exists. An empty
        // description gets the default string resource and an empty birthday becomes "". The
        // patched data then becomes GlobalVariable.userInfo and is saved under the uid.
        if (!StringUtils.isNotEmpty(logins.data.nickName)
                && StringUtils.isNotEmpty(logins.data.mobile)) {
            logins.data.nickName = logins.data.mobile;
        }
        if (!StringUtils.isNotEmpty(logins.data.description)) {
            logins.data.description = getResources().getString(R.string.description_default);
        }
        if (!StringUtils.isNotEmpty(logins.data.birthday)) {
            logins.data.birthday = "";
        }
        GlobalVariable.userInfo = logins.data;
        try {
            spUtil.saveLoginData(logins.data.uid + "", logins.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a stored uid (not -1), empty mobile data in the saved login data leads to phone
     * binding. Otherwise, and also with no uid (key "-1"), the user goes home when the uid's
     * category list is non-empty or the default list is non-empty; only when both lists are empty
     * does the user go to item selection.
     */
    private void getShenFen() {
        if (spUtil.getUid() != -1) {  //是否登陆
            if (!StringUtils.isNotEmpty(spUtil.getLoginData(String.valueOf(spUtil.getUid())).mobile)) {
                toMineBoundActivity();
            } else {
                if (spUtil.getCategoryList(spUtil.getUid() + "").size() == 0) {
                    if (spUtil.getDefaultCategoryList().size() > 0) {  //否则要选项目
                        toHome();
                    } else {
                        toSelectItemActivity();
                    }
                } else {
                    toHome();
                }
            }
        } else {
            if (spUtil.getCategoryList(spUtil.getUid() + "").size() == 0) {
                if (spUtil.getDefaultCategoryList().size() > 0) {  //否则要选项目
                    toHome();
                } else {
                    toSelectItemActivity();
                }
            } else {
                toHome();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                 // The first press returns true, so it is consumed and only shows the toast;
                 // isBackPressed stays armed for 2000 ms. Only a second press inside that window
                 // reaches super. Presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500
                 // ms show the toast twice.
                 if (!isBackPressed) {
                    isBackPressed = true;
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isBackPressed = false;
                        }
                    }, 2000);
                } else {
                    flag = super.onKeyDown(keyCode, event);
                }
                return flag;

        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isBackPressed;


    /**
     * Action codes: 1 is navigation, 2 is getShenFen, 3 is login, 4 and 6 call loginSuccess with
     * the account fields or the third-party fields, 5 and 7 go home. initData posts only 1, 2 and
     * 3.
     */
    class WelcomeRunnable implements Runnable {

        private int action;

        WelcomeRunnable(int action) {
            this.action = action;
        }

        @Override
        public void run() {
            switch (action) {
                case 1:
                    startActivity(new Intent(WelcomeActivity.this, NavigationActivity.class));
                    finish();
                    break;
                case 2:
                    getShenFen();
                    break;
                case 3:
                    toLoginActivity();
                    break;
                case 4:
                    loginSuccess(username, psw);
                    break;
                case 5:
                    toHome();
                    break;
                case 6:
                    loginSuccess(thirdPartId, thirdPartToken);
                    break;
                case 7:
                    toHome();
                    break;
            }
        }
    }

    private String thirdPartId,thirdPartToken;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the delayed task keeps it from starting an activity or calling finish after
        // destruction; runnable is null only if initData never assigned it.
        if (runnable != null) {
            TimeUtils.removeDelayRunnable(runnable);
        }
    }
}
