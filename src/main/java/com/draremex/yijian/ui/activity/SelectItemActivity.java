/*
 * Lets the user pick one of two exam items and opens SelectCategoryActivity with that item id.
 * initData registers with EventBus and reads the tag extra: register hides the back arrow, while
 * mine shows it and highlights the image for the stored category id. Tapping an image tracks the
 * choice and passes 9 or 16 plus the tag on. A FinishBean event closes this screen, and in the
 * register flow the back key needs a second press within two seconds to reach the default
 * handling.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.other.bean.FinishBean;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.SpUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectItemActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.iv_erjian)
    ImageView ivErjian;
    @BindView(R.id.iv_yijian)
    ImageView ivYijian;

    /**
     * Set by the first back press; in the register flow it is cleared after two seconds, so only a
     * second press inside that window falls through to the default handling.
     */
    private boolean isBackPressed;
    /**
     * Copied from the tag extra and forwarded unchanged to the category screen.
     */
    private String tag = "";

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_item;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

        ivYijian.setOnClickListener(this);
        ivErjian.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so receiverEvent can close this screen
        // while another screen is on top of it.
        EventBus.getDefault().register(this);
        if (getIntent().getStringExtra("tag").equals("register")) {
            tag = "register";
            hideBack();
        } else if (getIntent().getStringExtra("tag").equals("mine")) {
            tag = "mine";
            showBack();
            SpUtil spUtil = SpUtil.getInstance(this);
            int lastCateGoryId;
            if (spUtil.isLogin()) {
                lastCateGoryId = spUtil.getCategoryId();
            } else {
                lastCateGoryId = spUtil.getCategoryId();
            }

            // Only 9 and 16 change an image; any other stored id leaves both images in their
            // default state.
            if (lastCateGoryId == 9) {
                ivYijian.setImageResource(R.drawable.yijian_item_select);
            } else if (lastCateGoryId == 16) {
                ivErjian.setImageResource(R.drawable.erjian_item_select);
            }
        }
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle("");
    }

    /**
     * Runs on the main thread for any posted FinishBean, whatever its value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(FinishBean finishBean) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_yijian:
                AnalyzeUtils.trackEvent("选择考试项目页- 一建","一建","按钮点击");
                startActivity(9);
                break;
            case R.id.iv_erjian:
                AnalyzeUtils.trackEvent("选择考试项目页- 二建","二建","按钮点击");
                startActivity(16);
                break;
            default:
                break;
        }
    }

    /**
     * The int argument becomes the itemId extra, while the tag field, not this parameter, becomes
     * the tag extra.
     */
    private void startActivity(int tag) {
        Intent intent = new Intent(this, SelectCategoryActivity.class);
        intent.putExtra("itemId", tag);
        intent.putExtra("tag", this.tag);
        startActivity(intent);
    }

    private void hideBack() {
        backIv.setVisibility(View.GONE);
    }

    private void showBack() {
        backIv.setVisibility(View.VISIBLE);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For other keys, or while isBackPressed is still set, the event goes straight to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackPressed) {
            isBackPressed = true;

            // In the register flow the first press is consumed and only shows a toast; in other
            // flows the screen finishes and the default handling still runs.
            if (getIntent().getStringExtra("tag").equals("register")) {
                Toast.makeText(SelectItemActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // The reset is posted to the looper of the thread that handles the key.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isBackPressed = false;
                    }
                }, 2000);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
