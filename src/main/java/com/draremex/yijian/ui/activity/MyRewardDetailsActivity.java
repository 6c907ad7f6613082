/*
 * Shows a web page taken from the "path" intent extra in a WebView that is built at runtime and
 * placed inside llWebView. The page can call into this activity through a JavaScript bridge named
 * nativeObject. Page callbacks record the current page URL and use the page title both as the
 * screen title and as taskName in analytics event names. The page can ask userInfo for uid and
 * appKey as JSON, which is answered only while the current page host matches the host of the
 * starting URL. It can also call shareDialog, which opens a bottom share sheet that sends the
 * page-supplied title, description and url through Umeng to one of four platforms.
 * onActivityResult hands results on to UMShareAPI so the SDK can finish share flows that return
 * through the activity.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class MyRewardDetailsActivity extends BaseNotifyColorActivity implements View.OnClickListener {
    @BindView(R.id.iv_left_button)
    ImageView closeIv;
    @BindView(R.id.iv_right_button)
    ImageView shareIv;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;
    @BindView(R.id.ll_webview)
    LinearLayout llWebView;

    /**
     * Starting URL from the "path" extra; userInfo also uses its host as the reference host.
     */
    private String url = "";
    private WebView mWebView;
    private Dialog shareDialog;
    /**
     * Holds the latest JSON sent by the page; the reused dialog's listeners read this field, so
     * every share uses the newest payload.
     */
    private JSONObject shareJson;
    /**
     * Last page title received, used to build analytics event names for share clicks.
     */
    private String taskName;
    /**
     * Written on the UI thread in onPageStarted and read in userInfo, which WebView runs on its
     * own bridge thread; volatile makes the latest write visible there.
     */
    private volatile String mPageUrl;


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected void obtainParam(Intent data) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        btnLoadToo.setOnClickListener(this);
        shareIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("path");
        // The WebView is built once here, so each retry through loadData reuses this same instance
        // and applies its settings and clients again.
        mWebView = new WebView(getApplicationContext());
        llWebView.addView(mWebView);
        loadData();
    }

    @Override
    protected void initView() {
        closeIv.setImageResource(R.drawable.imageview_close_black_selector);
        initTitle("");
    }

    /**
     * Runs at startup and from the retry button. With connectivity it configures the WebView,
     * attaches the bridge and clients, then loads url; without it, it shows the offline panel
     * instead.
     */
    private void loadData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            llNoNetWork.setVisibility(View.GONE);
            llWebView.setVisibility(View.VISIBLE);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setDatabaseEnabled(true);
            mWebView.getSettings().setAppCacheEnabled(true);
            // Exposes the @JavascriptInterface methods of this activity, userInfo and shareDialog,
            // to page scripts under the name nativeObject.
            mWebView.addJavascriptInterface(this, "nativeObject");
            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return false;
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Updated at the start of every page load, including in-page navigation, so
                    // userInfo always checks the page currently loading.
                    mPageUrl = url;
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // The page title becomes both the screen title and the taskName used in share
                    // event names.
                    taskName = title;
                    initTitle(title);
                }
            });
            mWebView.loadUrl(url);
        } else {
            // Hides the web area; pressing btnLoadToo calls loadData again, which checks
            // connectivity before loading.
            llNoNetWork.setVisibility(View.VISIBLE);
            llWebView.setVisibility(View.GONE);

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_too:
                loadData();
                break;

        }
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
        // The share dialog is dismissed before the activity goes away, so its window is not left
        // attached to a finished activity.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Returns uid and appKey as a JSON string. It returns an empty object when no page has
     * started, when the current host is null, or when it differs from the starting URL's host. For
     * example, a start URL on host A with the current page on host B gives "{}".
     */
    @JavascriptInterface
    public String userInfo() {
        int uid = SpUtil.getInstance(this).getUid();
        String appKey = CommonUtils.getFirstKey();
        JSONObject param = new JSONObject();
        String pageHost = mPageUrl == null ? null : Uri.parse(mPageUrl).getHost();
        if (pageHost == null || !pageHost.equals(Uri.parse(url).getHost())) {
            return param.toString();
        }
        // If put throws, the exception is printed and whatever was already added is returned.
        try {
            param.put("uid", uid);
            param.put("appKey", appKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param.toString();
    }

    /**
     * Called by page script off the UI thread. Text that is not valid JSON is printed and ignored,
     * so no event is tracked and no dialog opens. Valid JSON logs an event and then opens the
     * sheet on the UI thread.
     */
    @JavascriptInterface
    public void shareDialog(String response) {
        try {
            final JSONObject json = new JSONObject(response);
            String task = "活动页面-" + taskName + "邀请好友点击量";
            AnalyzeUtils.trackEvent(task, task, "点击次数");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(json);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog and its listeners on the first call only. Later calls just replace
     * shareJson and show the same dialog again.
     */
    private void showShare(final JSONObject json) {
        shareJson = json;
        if (shareDialog == null) {
            shareDialog = new Dialog(this, R.style.share_dialog);
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_shareboard, null);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(layout);
            layout.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String task = "活动页面-" + taskName + "QQ分享点击量";
                    AnalyzeUtils.trackEvent(task, task, "点击次数");
                    // Each platform button logs its own event, shares the current shareJson and
                    // then closes the sheet.
                    shareData(SHARE_MEDIA.QQ, shareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.tv_qzon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String task = "活动页面-" + taskName + "QQ空间分享点击量";
                    AnalyzeUtils.trackEvent(task, task, "点击次数");
                    shareData(SHARE_MEDIA.QZONE, shareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String task = "活动页面-" + taskName + "微信分享点击量";
                    AnalyzeUtils.trackEvent(task, task, "点击次数");
                    shareData(SHARE_MEDIA.WEIXIN, shareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            layout.findViewById(R.id.tv_cicle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String task = "活动页面-" + taskName + "微信朋友圈分享点击量";
                    AnalyzeUtils.trackEvent(task, task, "点击次数");
                    shareData(SHARE_MEDIA.WEIXIN_CIRCLE, shareJson);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            // Cancel only closes the sheet; nothing is shared or logged.
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });

            // Full width, content height and bottom gravity make the dialog sit as a sheet along
            // the bottom edge.
            Window window = shareDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        shareDialog.show();
    }

    /**
     * Needs the keys title, description and url in the JSON; if any is missing, getString throws,
     * the exception is printed and nothing is shared.
     */
    private void shareData(final SHARE_MEDIA platform, final JSONObject json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new ShareAction(MyRewardDetailsActivity.this).setPlatform(platform).withTitle(json.getString("title"))
                            .withText(json.getString("description"))
                            .withMedia(new UMImage(MyRewardDetailsActivity.this, R.drawable.share_icon))
                            .withTargetUrl(json.getString("url"))
                            .setCallback(umShareListener)
                            .share();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a toast for each share outcome Umeng reports: success, failure or cancellation.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(MyRewardDetailsActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(MyRewardDetailsActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(MyRewardDetailsActivity.this, "分享取消");

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share SDK flows that return through an activity result reach umShareListener only after
        // this forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
