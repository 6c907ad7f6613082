/*
 * Shows a follower count and a row that switches to the app with package com.tencent.mm. The count
 * comes from CommonUtils.computeFixedDayCode(120000). A tap on the row logs an analytics event,
 * shows a toast and scans the installed packages. If that app is found, the app name is copied to
 * the clipboard and the app is launched; otherwise a toast reports that it is missing.
 */
package com.draremex.yijian.ui.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.List;

public class FollowWechatActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.ll_wechat_copy)
    LinearLayout llWeChatCopy;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_follow_wechat;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        llWeChatCopy.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The number shown is whatever CommonUtils returns for this argument, turned into text by
        // string concatenation.
        int count = CommonUtils.computeFixedDayCode(120000);
        tvFollowCount.setText(count+"");
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.jiaoliu_wechat_title));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_wechat_copy:
                AnalyzeUtils.trackEvent("我-关注微信号-示例号按钮", "示例号按钮", "按钮点击");
                ToastUtil.show(this, "正在跳转到微信");
                toWeChat();
                break;
            default:
                break;
        }

    }

    private void toWeChat() {

        // Every installed package is scanned; flag 0 asks for no extra package details.
        List<PackageInfo> packageInfoList = getPackageManager().getInstalledPackages(0);
        String packageNameStr = "";
        for (int i = 0; i < packageInfoList.size(); i++) {
            String packName = packageInfoList.get(i).packageName;
            if (packName.equals("com.tencent.mm")) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clipboard receives the app_name string before the other app is launched.
                cmb.setText(getResources().getString(R.string.app_name));

                // Assigned only on a match, and the loop breaks right after launching, so later
                // packages are not checked.
                packageNameStr = packName;
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageNameStr);
                startActivity(intent);
                break;
            }
        }

        // packageNameStr still holding its initial value means no installed package matched.
        if ("".equals(packageNameStr)) {
            ToastUtil.show(this, "您还未安装微信");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The Zhuge SDK is initialised on every resume, not once.
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
