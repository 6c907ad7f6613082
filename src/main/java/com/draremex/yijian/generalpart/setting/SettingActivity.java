/*
 * Runs the settings screen: password reset, logout, cache clearing, the mobile-network switch, a
 * record-sync shortcut and switching the subject direction. All clicks go through one debounced
 * handler. Actions that need server work or stored state go to SettingPresenter, which calls back
 * the View methods here to show dialogs, toggle the switch icon or open other screens. The screen
 * listens on EventBus from initData until onDestroy for the cache-clearing result. It also posts
 * string events that tell other screens to switch tab, sync records or react to logout.
 */
package com.draremex.yijian.generalpart.setting;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.login.resetpassword.ResetPasswordActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity
        extends BaseMVPActivity<SettingPresenter, ISettingContract.View, ISettingContract.Model>
    implements ISettingContract.View{

    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.rl_setting_reset_password_item)
    RelativeLayout mRlSettingResetPasswordItem;
    @BindView(R.id.tv_setting_logout_btn)
    TextView mTvSettingLogoutBtn;
    @BindView(R.id.rl_setting_syn_record)
    RelativeLayout mRlSettingSynRecord;
    @BindView(R.id.rl_setting_switch_direction_item)
    RelativeLayout mRlSettingSwitchDirectionItem;
    /**
     * Set in getArguments and read by initView, so getArguments must run first; some click
     * branches call SpUtil.getInstance(this) again instead of using this field.
     */
    private SpUtil mSpUtil;
    @BindView(R.id.rl_setting_clear_cache_item)
    RelativeLayout mRlSettingClearCacheItem;
    @BindView(R.id.iv_setting_switch_net_model)
    ImageView mIvSettingSwitchNetModel;
    @BindView(R.id.rl_setting_network_item)
    RelativeLayout mRlSettingNetworkItem;

    public static void startAction(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void getArguments(Intent intent) {
        // Fetching the preferences helper is the only setup here, since the launch intent carries
        // no extras.
        mSpUtil = SpUtil.getInstance(this);
    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.setting_title));
        }

        // The switch icon starts from the stored isMonet flag: true shows the "on" image, false
        // shows the "off" image.
        if (mSpUtil.isMonet()) {
            showAllowMobileNetStatus();
        } else {
            showDisallowMobileNetStatus();
        }

        // The logout button is made visible only when a user is logged in; otherwise it keeps the
        // visibility the layout gives it.
        if (mSpUtil.isLogin() && mTvSettingLogoutBtn != null) {
            mTvSettingLogoutBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

        // Paired with the unregister in onDestroy, so the screen receives bus events for its whole
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if(mPresenter!=null){
            // Rechecked each time the screen starts; the presenter decides whether to call
            // showSwitchDirectionLayout.
            mPresenter.judgeShowSwitchDirectionLayoutByBuildType();
        }
    }

    @Override
    public Loader<SettingPresenter> createLoader() {
        return new PresenterLoader<>(this, new PresenterFactory<SettingPresenter>() {
            @Override
            public SettingPresenter create() {
                // Each presenter gets a fresh SettingModel.
                return new SettingPresenter(new SettingModel());
            }
        });
    }


    @OnClick({R.id.iv_titlebar_back
            ,R.id.rl_setting_reset_password_item
            ,R.id.tv_setting_logout_btn
            ,R.id.rl_setting_syn_record
            ,R.id.rl_setting_switch_direction_item
            ,R.id.rl_setting_clear_cache_item
            ,R.id.iv_setting_switch_net_model})
    public void onViewClicked(View view) {
        // When isFastDoubleClick(500L) reports a rapid repeat, the whole click is dropped, for
        // every bound view including the back button.
        if(AvoidDoubleClickUtil.isFastDoubleClick(500L)){
            return ;
        }
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
             //清除缓存
            case R.id.rl_setting_clear_cache_item:
                showClearCacheDialog();
                break;
            //重置密码
            case R.id.rl_setting_reset_password_item:
                // Reset password needs a logged-in user because it passes the stored user's mobile
                // number to ResetPasswordActivity.
                if(!SpUtil.getInstance(this).isLogin()){
                    showToast(getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }else{
                    ResetPasswordActivity.startAction(this,mSpUtil.getUser().mobile);
                }
                break;
            //退出账号
            case R.id.tv_setting_logout_btn:
                if(mPresenter!=null){
                    // Logout goes through the presenter, which can answer with showLogoutDialog or
                    // showSetPasswordDialog from the View contract.
                    mPresenter.judgeCanLogoutDirectly();
                }
                break;
            //同步记录到[我的-考试提分班]
            case R.id.rl_setting_syn_record:
                if(!SpUtil.getInstance(this).isLogin()){
                    showToast(getResources().getString(R.string.me_fg_please_login_first));
                    return;
                }else{
                    // The sync flag is stored before the events go out, so any handler can read
                    // it. The tab switch is posted before the sync request, and then the screen
                    // closes.
                    SpUtil.getInstance(this).setSynbRecord(true);
                    //切换到exam fg
                    EventBus.getDefault().post("GO_TO_EXAM_CLASS");
                    //同步记录
                    EventBus.getDefault().post("SETTING_SYN_RECORD");
                    finish();
                }
                break;
            //切换科目方向
            case R.id.rl_setting_switch_direction_item:
                if(mPresenter!=null){
                    // The presenter decides from the build type whether category selection or
                    // direction selection opens.
                    mPresenter.judgeToJumpActivityByBuildType();
                }
                break;
            //切换移动网络开关
            case R.id.iv_setting_switch_net_model:
                if (mPresenter != null) {
                    // The icon is not changed here; it changes only when the presenter calls
                    // showAllowMobileNetStatus or showDisallowMobileNetStatus.
                    mPresenter.switchNetModel();
                }
                break;

            default:
                break;
        }
    }

    private void showClearCacheDialog(){
        // Built with cancelable(false); only the confirm button leads to clearAllCache.
        CustomDialog dialog = new CustomDialog
                .Builder()
                .title(R.string.setting_clear_cache_title)
                .content(R.string.setting_clear_cache_hint)
                .confirmContent(R.string.setting_clear_cache_confirm)
                .cancelContent(R.string.setting_clear_cache_cancel)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if(mPresenter!=null){
                            mPresenter.clearAllCache();
                        }
                    }
                })
                .build();

        // Shown as a dialog fragment on the support fragment manager, with no tag.
        VdsAgent.showDialogFragment(dialog, this.getSupportFragmentManager(), null);

    }

    @Override
    public void onRequestSuccess(BaseInfo info) {
        // A successful response tells other screens through a logout string event, then closes
        // settings.
        EventBus.getDefault().post("LOGIN_STATUS_CHANGED_LOGOUT");
        finish();
    }

    @Override
    public void onRequestError(final String failResult) {
        // Posted through runOnUiThread so the toast is shown on the UI thread, whichever thread
        // delivers the error.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(failResult);
            }
        });
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void showSetPasswordDialog() {
        CustomDialog dialog = new CustomDialog
                .Builder()
                .title(R.string.setting_please_set_password_first)
                .content(R.string.setting_set_password_hint)
                .confirmContent(R.string.setting_set_password)
                .cancelContent(R.string.cancel)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Uses the stored user's mobile number, the same as the reset-password
                        // row.
                        ResetPasswordActivity.startAction(SettingActivity.this,mSpUtil.getUser().mobile);
                    }
                })
                .build();

        VdsAgent.showDialogFragment(dialog, this.getSupportFragmentManager(), null);
    }

    @Override
    public void showLogoutDialog() {
        CustomDialog dialog = new CustomDialog.Builder()
                .title(R.string.setting_quit)
                .content(R.string.setting_are_you_sure_logout)
                .confirmContent(R.string.setting_logout)
                .cancelContent(R.string.setting_I_love_you)
                .cancelable(false)
                .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                    @Override
                    public void onConfirmClick() {
                        if(mPresenter!=null){
                            // The logout request is sent only on confirm; cancel just closes the
                            // dialog.
                            mPresenter.logoutToServer();
                        }
                    }
                }).build();

        VdsAgent.showDialogFragment(dialog, this.getSupportFragmentManager(), null);
    }

    @Override
    public void showAllowMobileNetStatus() {
        //允许使用移动网络 开启
        if (mIvSettingSwitchNetModel != null) {
            mIvSettingSwitchNetModel.setImageResource(R.drawable.setting_net_switch_on);
        }
    }

    @Override
    public void showDisallowMobileNetStatus() {
        //不允许使用移动网络 关闭
        if (mIvSettingSwitchNetModel != null) {
            mIvSettingSwitchNetModel.setImageResource(R.drawable.setting_net_switch_off);
        }
    }

    @Override
    public void toSelectCategoryActivity() {
        // Category selection needs no stored id, while direction selection below passes the stored
        // category id.
        SelectCategoryActivity.startAction(this, 1);
    }

    @Override
    public void toSelectDirectionActivity() {
        SelectDirectionActivity.startAction(this, mSpUtil.getCategoryId(), 1);
    }

    @Override
    public void showSwitchDirectionLayout() {
        // The row is only ever made visible here; nothing on this screen hides it again.
        if(mRlSettingSwitchDirectionItem!=null){
            mRlSettingSwitchDirectionItem.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String msg) {
        // Delivered on the main thread because of ThreadMode.MAIN. Only "CLEAR_CACHE_COMPLETE" is
        // handled, and any other string posted on the bus is ignored here.
        switch (msg) {
            case "CLEAR_CACHE_COMPLETE":
                showToast(getResources().getString(R.string.setting_clear_cache_complete));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
