/*
 * Hosts one web page in a WebView and exposes this activity to the page's JavaScript under two
 * names, so scripts can read the stored uid, request user info, share an image or open a share
 * sheet. Callers launch it through startAction with a URL and an optional title. The URL of each
 * page that starts loading is recorded, so userInfo can withhold data from pages on a different
 * host than the launch URL. JavaScript calls arrive off the main thread, so each UI or share step
 * is posted with runOnUiThread, while image loading blocks on the calling thread. Share results
 * come back through onActivityResult into the share SDK.
 */
package com.draremex.yijian.generalpart.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.mvpbase.view.BaseCommonActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebView界面
 * 任意静态网页都用次activity显示即可
 */
public class WebViewActivity extends BaseCommonActivity {


    @BindView(R.id.iv_titlebar_back)
    ImageView mIvTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;
    @BindView(R.id.tv_titlebar_right_menu)
    TextView mTvTitlebarRightMenu;
    //标题栏
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;

    @BindView(R.id.webview_root)
    WebView mWebviewRoot;
    /**
     * URL from the intent; initData loads it once, and userInfo uses its host as the reference
     * host.
     */
    private String mUrl;
    private SpUtil mSpUtils;
    private String mTitleName;
    private Dialog shareDialog;
    /**
     * Last URL a page started loading. onPageStarted writes it on the UI thread and userInfo reads
     * it on the JavaScript bridge thread, hence volatile.
     */
    private volatile String mPageUrl;
    /**
     * Latest JSON passed to showShare. The dialog's click listeners read this field at click time,
     * so a dialog built once still shares the newest parameters.
     */
    private volatile JSONObject mShareParams;
    /**
     * Only image shares from shareBitmap attach this listener, and each outcome shows a toast;
     * link shares in shareData do not attach it.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show(WebViewActivity.this, WebViewActivity.this.getResources().getString(R.string.webview_share_success));
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtil.show(WebViewActivity.this, WebViewActivity.this.getResources().getString(R.string.webview_share_error));
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(WebViewActivity.this, WebViewActivity.this.getResources().getString(R.string.webview_share_cancel));
        }
    };
    /**
     * The extra keys "url" and "TITLE_NAME" must match the ones getArguments reads.
     */
    public static void startAction(Context context,String url,String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("TITLE_NAME", title);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The title bar is shown only for a non-empty title; otherwise it keeps the visibility the
        // layout gives it.
        if (!TextUtils.isEmpty(mTitleName) && mTitleBar != null) {
            mTitleBar.setVisibility(View.VISIBLE);
            if (mTvTitlebarTitle != null) {
                mTvTitlebarTitle.setText(mTitleName);
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initData() {
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
        // Mixed content mode exists only from Lollipop; older releases keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mWebviewRoot.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置 webview缩放
        mWebviewRoot.getSettings().setLoadWithOverviewMode(true);
        mWebviewRoot.getSettings().setJavaScriptEnabled(true);

        //设置支持缩放
        mWebviewRoot.getSettings().setBuiltInZoomControls(true);
        //设置是否支持变焦
        mWebviewRoot.getSettings().setSupportZoom(true);
        //设置内置的缩放控件是否显示
        mWebviewRoot.getSettings().setDisplayZoomControls(false);

        mWebviewRoot.getSettings().setDefaultTextEncodingName("UTF-8");

        // Both names expose the same object, so a page may call either nativeWebView or
        // nativeObject, and only methods marked @JavascriptInterface are reachable. They are
        // registered before loadUrl so the first page already sees them.
        mWebviewRoot.addJavascriptInterface(this, "nativeWebView");
        mWebviewRoot.addJavascriptInterface(this, "nativeObject");//js 调android本地函数

        //开启DOM storage API 功能
        mWebviewRoot.getSettings().setDomStorageEnabled(true);
        //开启database storage API功能
        mWebviewRoot.getSettings().setDatabaseEnabled(true);
        mWebviewRoot.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        mWebviewRoot.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets this WebView follow every link itself rather than handing
                // it to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded for the host check in userInfo.
                mPageUrl = url;
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error aborts the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page and hides three elements. If a lookup finds
                // nothing, the script throws at that statement and the remaining hides are
                // skipped.
                String str = "javascript:" +
                        "function setTop(){" +
                        "document.getElementById('saveBtn').style.display=\"none\";" +// 保存按钮
                        "document.getElementById('div-gpt-ad-1466480176223-0').style.display=\"none\";" +//封面下面的底部广告栏
                        "document.getElementsByClassName('smart-return-btn ui-btn-left ui-btn ui-shadow ui-btn-corner-all ui-btn-up-a')[0].style.display=\"none\";" +//顶部返回按钮
                        "}" +
                        "setTop();";
                        view.loadUrl(str);
           }
                });

        mWebviewRoot.setWebChromeClient(new WebChromeClient());
        // With no URL passed, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebviewRoot.loadUrl(mUrl);
        }
    }

    @Override
    public void initListener() {
    }

    /**
     * 设置返回键为返回上一页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and closes the activity only when there is no earlier
        // page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebviewRoot.canGoBack()) {
            mWebviewRoot.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @desc 销毁WebView并关闭分享框
     */
    @Override
    protected void onDestroy() {
        // Detaching from the parent before destroy() and nulling the field keeps the destroyed
        // view out of the hierarchy and out of later use.
        if (mWebviewRoot != null) {
            ViewGroup group = (ViewGroup) mWebviewRoot.getParent();
            if (group != null) {
                group.removeView(mWebviewRoot);
            }
            mWebviewRoot.removeAllViews();
            mWebviewRoot.destroy();
            mWebviewRoot = null;
        }
        // A dialog still showing is dismissed so it does not outlive the activity's window.
        if(shareDialog!=null){
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void getArguments(Intent argument) {
        mSpUtils = SpUtil.getInstance(this);
        // Uses the keys startAction writes. appInit depends on mSpUtils being set here.
        mUrl = getIntent().getStringExtra("url");
        mTitleName = getIntent().getStringExtra("TITLE_NAME");
    }

    /**
     * H5 初始化时需要获取uid
     */
    @JavascriptInterface
    public long appInit() {
        // Called by page script on the bridge thread; returns the uid held in SpUtil.
        return mSpUtils.getUid();
    }

    /**
     * @param imgUrl 图片分享的URL
     * @param type   类型 1表示QQ，2表示微信,3朋友圈.
     */
    @JavascriptInterface
    public void appShare(final String imgUrl, final int type) {
        Log.e("TAG", "WebViewActivity appShare() : ..  " + imgUrl);
        // An empty URL is ignored without feedback. The Glide get() call blocks until the 500x500
        // center-cropped bitmap is ready, which works here because JavaScript calls arrive on a
        // background thread.
        if (!TextUtils.isEmpty(imgUrl)) {
            try {
                final Bitmap bitmap = Glide.with(this).load(imgUrl).asBitmap().centerCrop().into(500, 500).get();
                // Type 1 shares to QQ, 2 to WeChat and 3 to WeChat Moments; any other value loads
                // the image and then does nothing.
                switch (type) {
                    case 1:
                        shareBitmap(SHARE_MEDIA.QQ, bitmap);
                        break;
                    case 2:
                        shareBitmap(SHARE_MEDIA.WEIXIN, bitmap);
                        break;
                    case 3:
                        shareBitmap(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                        break;
                }

            } catch (Exception e) {
                // A failed load or interruption shows the error toast, posted to the UI thread
                // because this code runs on the bridge thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(WebViewActivity.this, WebViewActivity.this.getResources().getString(R.string.webview_share_error));
                    }
                });
            }
        }
    }

    /**
     * UMeng分享功能module
     *
     * @param platform            以哪种分享模式进行分享
     * @param shareWebImageBitmap 要分享的图片
     */
    private void shareBitmap(final SHARE_MEDIA platform, final Bitmap shareWebImageBitmap) {
        // ShareAction opens platform UI, so it starts on the UI thread, and results go to
        // umShareListener.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    new ShareAction(WebViewActivity.this).setPlatform(platform)
                            .withMedia(new UMImage(WebViewActivity.this, shareWebImageBitmap))
                            .setCallback(umShareListener)
                            .share();
                } catch (Exception e) {
                    ToastUtil.show(WebViewActivity.this, WebViewActivity.this.getResources().getString(R.string.webview_share_error));
                }
            }
        });
    }

    /**
     * 传递用户信息
     */
    @JavascriptInterface
    public String userInfo() {
        // uid and app key are gathered first but returned only when the current page's host equals
        // the launch URL's host. Otherwise the result is "{}", including before any page has
        // started. For example, launching on one host and then following a link to another host
        // makes userInfo return "{}".
        int uid = SpUtil.getInstance(this).getUid();
        String appKey = CommonUtils.getAppSecurityKey();
        JSONObject jsonObject = new JSONObject();
        String pageHost = mPageUrl == null ? null : Uri.parse(mPageUrl).getHost();
        if (pageHost == null || !pageHost.equals(Uri.parse(mUrl).getHost())) {
            return jsonObject.toString();
        }
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("appKey", appKey);
        } catch (JSONException e) {
            // If a put fails, the object may be partly filled, and whatever it holds is still
            // returned.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 调用分享框
     *
     * @param params 分享参数(JSON)
     */
    @JavascriptInterface
    public void shareDialog(String params) {
        try {
            // Malformed JSON from the page is only logged and no dialog appears. Parsing happens
            // on the bridge thread and showing the dialog on the UI thread.
            final JSONObject jsonObject = new JSONObject(params);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(jsonObject);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showShare(final JSONObject jsonObject) {
        // Stored before the null check so a reused dialog shares these parameters.
        mShareParams = jsonObject;
        // The dialog and its listeners are built once and reused on later calls.
        if (shareDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_shareboard, null);
            shareDialog = new Dialog(this, R.style.share_dialog);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(v);
            v.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QQ, mShareParams);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            v.findViewById(R.id.tv_qzon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QZONE, mShareParams);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            v.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN, mShareParams);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });
            v.findViewById(R.id.tv_cicle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.WEIXIN_CIRCLE, mShareParams);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });

            v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            });

            // The window fills the screen width, sizes to its content and sits at the bottom.
            Window window = shareDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;

            window.setAttributes(wl);
        }
        shareDialog.show();

    }

    /**
     * Expects url, title and description strings. A missing key throws JSONException, which is
     * logged, and nothing is shared. The thumbnail is always the bundled share_icon, and no
     * listener is set, so no result toast follows.
     */
    private void shareData(final SHARE_MEDIA platform, final JSONObject jsonObject) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UMImage thumImage = new UMImage(WebViewActivity.this, R.drawable.share_icon);//资源文件
                    UMWeb web = new UMWeb(jsonObject.getString("url"));
                    web.setTitle(jsonObject.getString("title"));//标题
                    web.setThumb(thumImage);  //缩略图
                    web.setDescription(jsonObject.getString("description"));//描述
                    new ShareAction(WebViewActivity.this).setPlatform(platform)
                            .withMedia(web)
                            .share();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the share SDK can complete shares that return from QQ or WeChat and
        // report them to its listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.iv_titlebar_back)
    public void onViewClicked() {
        // Calls onBackPressed directly, so unlike the hardware back key it does not step through
        // page history first.
        onBackPressed();
    }
}
