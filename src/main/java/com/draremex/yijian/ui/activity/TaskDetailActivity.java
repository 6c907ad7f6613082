/*
 * Shows a web page whose address comes from the "path" extra. It also lets the user share a
 * separate "sharePath" link to QQ, Qzone, WeChat or WeChat Moments. initData creates the WebView
 * in code, adds it to the container and calls loadData. loadData either configures and loads the
 * page or, when offline, shows the no-network panel, whose button calls loadData again. The page's
 * reported title becomes the screen title. Sharing goes through a bottom dialog built once, then
 * shareData and umShareListener's toasts, with onActivityResult passing returning results to the
 * share API.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class TaskDetailActivity extends BaseNotifyColorActivity implements
		View.OnClickListener {

	@BindView(R.id.iv_left_button)
	ImageView closeIv;
	@BindView(R.id.ll_no_network)
	LinearLayout llNoNetWork;
	@BindView(R.id.btn_load_too)
	Button btnLoadToo;
	@BindView(R.id.iv_right_button)
	ImageView shareIv;
	@BindView(R.id.ll_webview)
	LinearLayout llWebView;

	/**
	 * initData replaces this with the "path" extra, and a missing extra leaves it null.
	 */
	private String url = "";
	private String shareUrl = "";
	private WebView mWebView;
	private Dialog shareDialog;

	@Override
	protected void beforeSetContentView() {
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_task_detail;
	}

	@Override
	protected void obtainParam(Intent date) {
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
		shareUrl = getIntent().getStringExtra("sharePath");
		// The WebView is built with the application context rather than the activity and added by
		// hand, so onDestroy has to remove and destroy it itself.
		mWebView = new WebView(getApplicationContext());
		llWebView.addView(mWebView);
		loadData();
	}

	private void loadData() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			llNoNetWork.setVisibility(View.GONE);
			llWebView.setVisibility(View.VISIBLE);
			// Settings are reapplied on every retry. The no-cache mode always fetches the page
			// from the network, while DOM storage and database keep page-side storage available.
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			mWebView.getSettings().setCacheMode(
					WebSettings.LOAD_NO_CACHE);
			mWebView.getSettings().setDomStorageEnabled(true);
			mWebView.getSettings().setDatabaseEnabled(true);
			mWebView.getSettings().setAppCacheEnabled(true);
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return false;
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
					// Each title the page reports replaces the empty title that initView set.
					initTitle(title);
				}
			});
			mWebView.loadUrl(url);
		} else {
			// While offline, the page container is hidden, and btn_load_too on the panel retries
			// through onClick.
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
		case R.id.iv_right_button:
			showShare();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Share clients report back through this callback, and passing it on lets the share SDK
		// finish the request and notify umShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void initView() {
		closeIv.setImageResource(R.drawable.imageview_close_black_selector);
		shareIv.setImageResource(R.drawable.task_share);
		initTitle("");
	}

	private void showShare() {
		if (shareDialog == null) {
			// The dialog is built once with its five button listeners, and later taps reuse it.
			shareDialog = new Dialog(this, R.style.share_dialog);
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_shareboard, null);
			shareDialog.setCanceledOnTouchOutside(true);
			shareDialog.setContentView(view);
			view.findViewById(R.id.tv_qq).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							shareData(SHARE_MEDIA.QQ);
							shareDialog.dismiss();
						}
					});
			view.findViewById(R.id.tv_qzon).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							shareData(SHARE_MEDIA.QZONE);
							shareDialog.dismiss();
						}
					});
			view.findViewById(R.id.tv_wechat).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							shareData(SHARE_MEDIA.WEIXIN);
							shareDialog.dismiss();
						}
					});
			view.findViewById(R.id.tv_cicle).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							shareData(SHARE_MEDIA.WEIXIN_CIRCLE);
							shareDialog.dismiss();
						}
					});
			view.findViewById(R.id.tv_cancel).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							shareDialog.dismiss();
						}
					});
			Window window = shareDialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			// Full width, content height and bottom gravity place the dialog as a sheet along the
			// bottom edge of the screen.
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.gravity = Gravity.BOTTOM;
			window.setAttributes(lp);
		}
		shareDialog.show();
	}

	private void shareData(SHARE_MEDIA share_media) {

		// Title, text and image are fixed. Only the platform and the shareUrl target change from
		// one share to the next.
		new ShareAction(this)
				.setPlatform(share_media)

				.withTitle("我获得了2016年的一建考前资料！")
				.withText("快来，我给你一份")
				.withMedia(new UMImage(this, R.drawable.share_icon))
				.withTargetUrl(shareUrl).setCallback(umShareListener).share();
	}

	private UMShareListener umShareListener = new UMShareListener() {

		@Override
		public void onResult(SHARE_MEDIA platform) {
			// The check compares the enum constant's name. The favorite platform gets its own
			// toast, and every other platform gets the generic success toast.
			if (platform.name().equals("WEIXIN_FAVORITE")) {
				Toast.makeText(TaskDetailActivity.this, "收藏成功",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(TaskDetailActivity.this, "分享成功",
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(TaskDetailActivity.this, "分享失败",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(TaskDetailActivity.this, "分享取消",
					Toast.LENGTH_SHORT).show();
		}
	};
	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			new ShareAction(TaskDetailActivity.this)
					.setPlatform(share_media)
					.setCallback(umShareListener)
					.withText("多平台分享")
					.share();
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The WebView is detached and destroyed before super.onDestroy, and the field is set to
		// null so that no later call reaches a destroyed view.
		if (mWebView != null) {
			llWebView.removeView(mWebView);
			mWebView.destroy();
			mWebView = null;
		}
		super.onDestroy();
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
	}
}
