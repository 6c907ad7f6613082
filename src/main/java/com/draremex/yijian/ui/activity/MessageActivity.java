/*
 * Shows a message list in a ListView backed by MessageInfoAdapter, below a title bar with a back
 * arrow. initView sets the back icon and the title, and initData attaches the adapter. The other
 * setup hooks are empty. onResume and onPause report the session to the analytics SDKs.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.other.adapter.MessageInfoAdapter;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

public class MessageActivity extends BaseNotifyColorActivity {
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    private MessageInfoAdapter messageInfoAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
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

    @Override
    protected void initData() {
        // The adapter receives only this context; no message data is passed to it here.
        messageInfoAdapter=new MessageInfoAdapter(this);
        lvMessage.setAdapter(messageInfoAdapter);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.message_hint));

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
}
