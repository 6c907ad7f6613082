/*
 * Shows a message screen the user cannot dismiss except by confirming, and confirming logs the
 * user out. startAction puts the message in an extra, getArguments reads it back, and initView
 * shows it or a fallback string. The confirm click wipes the stored login state, broadcasts a
 * logout event and closes the screen.
 */
package com.draremex.yijian.generalpart.overlay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class OverlayActivity extends BaseCommonActivity {

    private static final String MESSAGE = "MESSAGE";

    @BindView(R.id.tv_overlay_title)
    TextView mtvOverlayTitle;
    @BindView(R.id.tv_overlay_confirm)
    TextView mtvOverlayConfirm;

    private String mMessage;

    public static void startAction(Context context, String message) {
        Intent intent = new Intent(context, OverlayActivity.class);
        intent.putExtra(MESSAGE, message);
        // Needed so the screen can be opened from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_overlay;
    }

    @Override
    public void getArguments(Intent intent) {
        mMessage = intent.getStringExtra(MESSAGE);
    }

    @Override
    public void initView() {
        if (mtvOverlayTitle != null) {
            // A missing or empty message, for example when the extra was never set, shows the
            // stock error text instead.
            if (!TextUtils.isEmpty(mMessage)) {
                mtvOverlayTitle.setText(mMessage);
            } else {
                mtvOverlayTitle.setText(getResources().getText(R.string.overlay_system_error));
            }
        }

    }

    @Override
    public void initData() {
        // Together with the empty onBackPressed, this leaves the confirm button as the only way to
        // close the screen.
        setFinishOnTouchOutside(false);//是否点击外部消失
    }

    @Override
    public void initListener() {

    }

    /**
     * Left empty so the back key cannot close the screen without going through the logout.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.tv_overlay_confirm)
    public void onViewClicked() {
        // Login state is cleared before the event is posted, so subscribers that react to the
        // logout already see uid -1 and no user.
        SpUtil spUtil = SpUtil.getInstance(YiJianApplication.getInstance());
        spUtil.saveUid(-1);
        spUtil.saveUser(null);
        spUtil.setSK(null);
        spUtil.setLogin(false);
        // Subscribers receive a plain String event, so their comparison must use exactly this
        // text.
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGOUT");
        finish();
    }

}
