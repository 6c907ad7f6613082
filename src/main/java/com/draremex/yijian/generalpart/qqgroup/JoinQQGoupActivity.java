/*
 * Shows a contact screen. initView sets the title and a fixed contact id, and initData copies a
 * group number, chosen by the stored category, to the clipboard. Taps on back, jump and invite go
 * through one handler. The jump tap searches the installed packages for one messaging app, copies
 * the fixed id to the clipboard and launches that app, or shows a toast when the app is absent.
 */
package com.draremex.yijian.generalpart.qqgroup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;

import java.util.List;

public class JoinQQGoupActivity extends BaseCommonActivity {
    @BindView(R.id.tv_join_qq_group_group_number)
    TextView mTvJoinQqGroupGroupNumber;

    @BindView(R.id.tv_join_qq_group_jump_to_qq)
    TextView mTvJoinQqGroupJumpToQq;
    @BindView(R.id.tv_join_qq_group_invite_people)
    TextView mTvJoinQqGroupInvitePeople;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, JoinQQGoupActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_join_qq_group;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        // Tints the status bar with the primary color before any text is filled in.
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));

        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.join_qq_group_title));
        }

        if (mTvJoinQqGroupGroupNumber != null) {
            // toWeChat puts the same literal on the clipboard, so changing one means changing the
            // other too.
            mTvJoinQqGroupGroupNumber.setText("wxhelper0001");
        }

    }

    // QQ group number depends on the selected exam category
    private String initQQGourpNumberByCategoryId() {
        // A category id not listed, such as 7, keeps this default; 5 sets the same value
        // explicitly, while 9, 16 or 100175 switch to the second number.
        String number = "486912860";
        switch (SpUtil.getInstance(this).getCategoryId()) {
            case 5:
                number = "486912860";
                break;
            case 9:
            case 16:
            case 100175:
                number = "128102005";
                break;
        }
        return number;
    }

    @Override
    public void initData() {
        // Runs when the screen loads, so the clipboard already holds the category's number, for
        // example "128102005" for category 16, before any button is pressed.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(initQQGourpNumberByCategoryId());
    }

    @Override
    public void initListener() {

    }


    @OnClick({R.id.tv_join_qq_group_jump_to_qq, R.id.tv_join_qq_group_invite_people,R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        // One handler serves all three ids and tells them apart by the clicked view's id; the jump
        // button leads to toWeChat.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_join_qq_group_jump_to_qq:
                toWeChat();
                break;
            case R.id.tv_join_qq_group_invite_people:
                invitePeople();
                break;
        }
    }

    private void invitePeople() {

    }

    private void jumpToQQ(){
        // Flag 0 requests only basic package info; the list is scanned in order for an exact
        // package-name match.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        String packageName = "";
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            packageName = packageInfo.packageName;
            if (packageName.equals("com.tencent.mobileqq")) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(intent);
                return;
            }else{
                // Resetting on each miss means packageName is empty after the loop whenever no
                // match was found, including an empty list, so the toast always follows a failed
                // search.
                packageName = "";
            }
        }
        if ("".equals(packageName)) {
            ToastUtil.show(this, getResources().getString(R.string.join_qq_group_not_install_qq));
        }
    }
    private void toWeChat(){
        // Same scan as jumpToQQ, but it also copies the fixed id before launching the app it
        // finds.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        String packageName = "";
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            packageName = packageInfo.packageName;
            if (packageName.equals("com.tencent.mm")) {
                // 获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // If no clipboard service is returned, the copy is skipped but the app is still
                // launched.
                if (cm != null) {
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText(null, "wxhelper0001");
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                }

                // By now the clipboard holds the fixed id rather than the category number copied
                // in initData, ready to paste in the launched app.
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(intent);
                return;
            }else{
                packageName = "";
            }
        }
        if ("".equals(packageName)) {
            // Unlike jumpToQQ, this message is a literal rather than a string resource.
            ToastUtil.toastShow(this, "您还未安装微信");
        }
    }
}
