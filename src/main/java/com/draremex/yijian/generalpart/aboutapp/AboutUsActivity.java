/*
 * Shows the About screen: the installed version name, a marker for a newer server version, and
 * rows that open the update screen, the privacy agreement page, the app market listing or a share
 * dialog. initListener routes the four rows to onClick, and initData starts the version check and
 * fills in the version text. The check runs on an IO thread and reports back on the main thread.
 * There it toggles the new-version marker, caches the release remark in SpUtil, and stores the
 * response data that onClick later passes to the update screen. Umeng and Zhuge analytics are
 * notified on resume, and Umeng again on pause.
 */
package com.draremex.yijian.generalpart.aboutapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.YiJianApi;
import com.draremex.yijian.common.UrlCommon;
import com.draremex.yijian.generalpart.bean.UpdateVersionResponse;
import com.draremex.yijian.generalpart.updateversion.UpdateVersionActivity;
import com.draremex.yijian.generalpart.web.WebViewActivity;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.SystemUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseNotifyColorActivity implements View.OnClickListener {

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.rl_top_left_click_area)
    RelativeLayout rl_top_left_click_area;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.rl_user_agreement)
    RelativeLayout rluserAgreement;
    @BindView(R.id.rl_version_code)
    RelativeLayout rlVersionCode;
    @BindView(R.id.iv_version_new)
    ImageView ivVersionNew;
    @BindView(R.id.rl_to_star)
    RelativeLayout rlToStar;
    @BindView(R.id.rl_to_share)
    RelativeLayout rlToShare;

    /**
     * Set only when the server reports a newer version. While it is null, the version row passes
     * an empty url.
     */
    private UpdateVersionResponse.DataEntity dataEntity;

    /**
     * Static launcher that builds an explicit intent with no extras, which matches obtainParam
     * reading nothing.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected void obtainParam(Intent intent) {
    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        rluserAgreement.setOnClickListener(this);
        rlVersionCode.setOnClickListener(this);
        rlToStar.setOnClickListener(this);
        rlToShare.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // updateVersion returns before its request finishes, so the version text below is set
        // first and the new-version marker is decided later on the main thread.
        updateVersion();
        String versionName = CommonUtils.getVersionName(this);
        tvVersionCode.setText(getString(R.string.version_code, versionName));
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.about_us));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking is paired with MobclickAgent.onPause in onPause. Zhuge is
        // initialised with the application context on every resume, not only the first.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_version_code:
                Intent intent = new Intent(AboutUsActivity.this, UpdateVersionActivity.class);

                // An empty string is sent rather than no extra, so UpdateVersionActivity always
                // receives a "url" extra.
                if (dataEntity == null || dataEntity.url == null) {
                    intent.putExtra("url", "");
                } else {
                    intent.putExtra("url", dataEntity.url);
                }
                // The description is the remark cached under "update_remark" by this or an earlier
                // version check. A blank remark never overwrites it, so it can describe an older
                // release.
                intent.putExtra("description", SpUtil.getInstance(this).getString("update_remark"));
                startActivity(intent);
                break;
            case R.id.rl_user_agreement:
                WebViewActivity.startAction(this, UrlCommon.USER_PRIVACY_AGREEMENT, getResources().getString(R.string.about_user_privacy));
                break;
            //到应用市场评分
            case R.id.rl_to_star:
                // Passing this app's own package name makes the market open this app's listing.
                goToMarket(this, getPackageName());
                break;
            //分享
            case R.id.rl_to_share:
                // Whichever share item is chosen, the handler only hides the dialog and does not
                // use resultCode.
                DialogUtil.showShareDialog(this, new DialogUtil.OnShareClickListener() {
                    @Override
                    public void onShareItemClick(int resultCode) {
                        DialogUtil.hideDialog();
                    }
                });


                break;
        }
    }

    /**
     * With no connection, the marker is hidden and no request is made. Otherwise the user's uid is
     * sent, or 0 when not logged in. A response with s == 1 is compared against the installed
     * version name, and only a true comparison shows the marker, caches the remark and sets
     * dataEntity. A false comparison hides the marker but leaves an earlier dataEntity in place.
     */
    private void updateVersion() {
        if (NetworkUtils.isNetWorkConnected(this)) {
            YiJianApi yiJianApi = ApiService.getApi();

            SpUtil spUtil = SpUtil.getInstance(this);

            boolean isLogin = spUtil.isLogin();
            long userId = isLogin ? spUtil.getUid() : 0;

            yiJianApi.getUpdateVersion(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UpdateVersionResponse>() {
                        @Override
                        public void call(UpdateVersionResponse updateVersionResponse) {

                            // A null response or any s other than 1 changes neither the marker nor
                            // dataEntity.
                            if (updateVersionResponse != null && updateVersionResponse.s == 1) {
                                if (SystemUtil.compareVersionFor(CommonUtils.getVersionName(AboutUsActivity.this), updateVersionResponse.data.version)) {
                                    ivVersionNew.setVisibility(View.VISIBLE);
                                    // A blank remark keeps whatever remark was cached before.
                                    if (StringUtils.isNotBlank(updateVersionResponse.data.remark)) {
                                        SpUtil.getInstance(AboutUsActivity.this).putString("update_remark", updateVersionResponse.data.remark);
                                    }
                                    dataEntity = updateVersionResponse.data;

                                } else {
                                    ivVersionNew.setVisibility(View.GONE);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request hides the marker, while dataEntity keeps whatever
                            // value it had.
                            ivVersionNew.setVisibility(View.GONE);

                        }
                    });
        } else {
            ivVersionNew.setVisibility(View.GONE);
        }
    }


    /**
     * 启动到app详情界面
     *
     * @param context
     * @param appPkg  App的包名
     */
    public static void goToMarket(Context context, String appPkg) {
        // The market: scheme is handled by an installed store app. If none is installed,
        // ActivityNotFoundException is caught and only logged, so the tap does nothing visible.
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads title, description and url from the JSON. If any key is missing, JSONException is
     * thrown before share() is reached, so nothing is shared. The image is always the bundled
     * share_icon, and the outcome goes to umShareListener.
     */
    private void shareData(SHARE_MEDIA shareMedia, JSONObject jsonObject) {
        try {
            new ShareAction(AboutUsActivity.this).setPlatform(shareMedia)
                    .withTitle(jsonObject.getString(
                            "title"))
                    .withText(jsonObject.getString("description"))
                    .withMedia(new UMImage(AboutUsActivity.this, R.drawable.share_icon))
                    .withTargetUrl(jsonObject.getString("url")).setCallback(umShareListener).share();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each share outcome (success, error, cancel) shows its own short toast, and none of them uses
     * the platform argument.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(AboutUsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(AboutUsActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AboutUsActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
