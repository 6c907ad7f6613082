/*
 * Shows the guide screen with two buttons. One logs a tracking event and opens the login screen.
 * The other logs an event, stores login state 3, and opens category selection or the home screen
 * depending on whether any categories are saved. Of the overridden setup hooks, only
 * getContentView and initListener do work, and initListener needs the ButterKnife-bound buttons to
 * be non-null. The back key needs two presses within 2000 ms to finish the activity and end the
 * process.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class PagerActivity extends BaseNotifyColorActivity implements View.OnClickListener {


    @BindView(R.id.btn_register_fast)
    Button btnRegisterFast;
    @BindView(R.id.btn_youke)
    Button btnYouke;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pager;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // Both buttons share this activity as their listener, so onClick tells them apart by view
        // id.
        btnRegisterFast.setOnClickListener(this);
        btnYouke.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_register_fast:

                JSONObject  jsonObject = new JSONObject();
                // put is declared to throw JSONException, so the catch is required even though the
                // key and value are fixed strings.
                try {
                    jsonObject.put("立即登录", "按钮点击");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZhugeSDK.getInstance().track(this, "引导页", jsonObject);
                Intent intent = new Intent(this, LoginActivity.class);
                // The tag extra carries the string "PagerActivity" to the login screen;
                // NavigationThreeFragement sends the same value.
                intent.putExtra("tag", "PagerActivity");
                startActivity(intent);
                // Finishing removes the guide from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
                break;
            case R.id.btn_youke:

                JSONObject  jsonObject2 = new JSONObject();
                try {
                    jsonObject2.put("我先看看", "按钮点击");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ZhugeSDK.getInstance().track(this, "引导页", jsonObject2);
                // The login state is stored before the branch, so it is saved whichever screen
                // opens next.
                SpUtil.getInstance(this).setLoginState(3);
                // A saved category list of size 0 opens category selection with tag "register";
                // any other size goes straight to the home screen.
                if (SpUtil.getInstance(this).getSelectedCategories().size() == 0) {
                    Intent intent2 = new Intent(this, SelectCategoryActivity.class);
                    intent2.putExtra("tag", "register");
                    startActivity(intent2);
                    finish();
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                }
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, and a resume comes before any click, so the track calls in onClick
        // always follow an init.
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume above, so each visible period is opened and closed.
        MobclickAgent.onPause(this);
    }
    /** 退出时间 */
    private long exitTime = 0;
    /**
     * 退出应用程序
     */
    public void exit() {
        // Because exitTime starts at 0, the first press always shows the toast. With a press at t
        // and another at t+1500, the gap 1500 is not over 2000, so the activity finishes and
        // System.exit(0) ends the process; a second press at t+2500 shows the toast again and
        // restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // super is skipped for the back key, so the default back handling in
            // Activity.onKeyDown does not run.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
