/*
 * Shows a screen with an icon and a count taken from CommonUtils.chatStuNum. Tapping the jump row
 * copies the app name string to the clipboard and launches the installed package com.tencent.mm,
 * or shows a toast when no such package is found. The base activity calls the init hooks, and the
 * ButterKnife binding fills the two view fields. A tap on the row reaches onViewClicked through
 * the binding's click listener, and that method then calls toWeChat.
 */
package com.draremex.yijian.generalpart.wechat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.List;

public class AttentionWechatActivity extends BaseCommonActivity{
    @BindView(R.id.iv_attention_wechat_icon)
    ImageView mIvAttentionWechatIcon;
    @BindView(R.id.tv_attention_wechat_user_count)
    TextView mTvAttentionWechatUserCount;
    /**
     * Starts this screen with no extras, which is why getArguments has nothing to read.
     */
    public static void startAction(Context context){
        Intent intent = new Intent(context,AttentionWechatActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void initListener() {
    }
    @Override
    public void initData() {
        // Tints the status bar with the primary colour before the count is shown.
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        // The argument is 1000*120, which is 120000. The int that comes back is turned into text
        // by joining it to an empty string, so 345 is shown as "345". The null check skips this
        // step when the text view is not bound.
        int chatStuNum = CommonUtils.chatStuNum(1000*120);
        if(mTvAttentionWechatUserCount!=null)
            mTvAttentionWechatUserCount.setText(""+chatStuNum);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_wechat;
    }
    @Override
    public void getArguments(Intent intent) {
    }
    @Override
    public void initView() {
        mIvAttentionWechatIcon.setImageResource(R.drawable.ic_launcher);
    }

    @OnClick(R.id.ll_jump_to_wechat)
    public void onViewClicked() {
        ToastUtil.toastShow(this, "正在跳转到微信");
        toWeChat();
    }
    private void toWeChat() {
        // 判断微信是否安装
        List<PackageInfo> pinfo = null;
        String my = "";
        // Flag 0 asks only for basic package info. The loop then compares each installed package
        // by name.
        pinfo = getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            // On a match, my keeps the package name so the check after the loop knows a launch
            // happened, and break ends the scan.
            if (pn.equals("com.tencent.mm")) {//应用包名
                my = pn;
                // 加入复制内容到剪切板
                ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setText(getResources().getString(R.string.app_name));
                Intent intent;
                intent = getPackageManager().getLaunchIntentForPackage(my);
                startActivity(intent);
                break;
            } else {
                // Resetting to empty on each non-match keeps my empty unless the matching branch
                // has run.
                my = "";
            }
        }
        // my stays empty only when nothing matched. An empty package list also leaves it at its
        // starting empty value.
        if ("".equals(my)) {
            ToastUtil.toastShow(this,"您还未安装微信");
        }
    }
}
