/*
 * Runs the settings screen. Each row opens another screen, and the logout row confirms before
 * logging out on the server. For login types 4 and 2, a one-time prompt offers to set a password.
 * initData sets spUtil and may call canSettingPwd; a positive reply leads to doSettingPwd, whose
 * continue button calls sendFindPassword, which requests a code and opens the reset screen. Logout
 * goes doLogout, then logoutForServer, and only a reply code of 1 reaches toLogout, which clears
 * the stored session. Every network call runs on the io scheduler and delivers its result on the
 * main thread, so the handlers can touch views and start activities.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.bean.CanSettingPwdResponse;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetCodeResponse;
import com.draremex.yijian.bean.LoginResponse;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseNotifyColorActivity implements
		View.OnClickListener {
	@Bind(R.id.iv_left_button)
	ImageView backIv;
	@Bind(R.id.ll_change_subject)
	LinearLayout llChangeSubject;
	@Bind(R.id.ll_message_hint)
	LinearLayout llMessageHint;
	@Bind(R.id.ll_about_us)
	LinearLayout llAboutUs;
	@Bind(R.id.ll_user_feedback)
	LinearLayout llUserFeedback;
	@Bind(R.id.ll_change_password)
	LinearLayout llChangePassword;
	/**
	 * This is bound to the logout button id. onClick matches it as R.id.bt_logout, and onResume
	 * hides it while logged out.
	 */
	@Bind(R.id.bt_logout)
	LinearLayout btLogin;
	@Bind(R.id.ll_cache_setting)
	LinearLayout llCacheSetting;

	/**
	 * The logout confirmation is built on first use and reused after that. onDestroy dismisses it.
	 */
	private Dialog alertDialog;
	/**
	 * Only initData assigns this. initView reads it without a null check, so initData has to run
	 * before initView.
	 */
	private SpUtil spUtil;
	/**
	 * When set, toLogout finishes it as well as this activity before opening the login screen.
	 */
	public static HomeActivity MAIN;
	/**
	 * doSettingPwd replaces this each time it runs, and onDestroy dismisses it.
	 */
	private AlertDialog settingDialog;

	@Override
	protected void beforeSetContentView() {
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_setting;
	}

	@Override
	protected void obtainParam(Intent date) {
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void initListener() {
		llChangeSubject.setOnClickListener(this);
		llAboutUs.setOnClickListener(this);
		llMessageHint.setOnClickListener(this);
		llChangePassword.setOnClickListener(this);
		btLogin.setOnClickListener(this);
		llCacheSetting.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		spUtil = SpUtil.getInstance(this);
		// offer setting a password once per user for login types 4 and 2
		if (!spUtil.isSettingPwdPrompted(spUtil.getUid())
				&& (spUtil.getLoginType() == 4 || spUtil.getLoginType() == 2)) {
			// The stored profile is looked up by uid as a string. Only a non-empty mobile leads to
			// the server check, so a user without a number never gets the prompt.
			LoginResponse.DataBean dataBean = spUtil
					.getUserInfo(String
							.valueOf(spUtil.getUid()));
			if (StringUtils.isNotEmpty(dataBean.mobile)) {
				canSettingPwd(dataBean.mobile);
			}
		}
	}

	@Override
	protected void initView() {
		backIv.setImageResource(R.drawable.imageview_back_black_selector);
		initTitle(getResources().getString(R.string.setting));
		// Login type 2 hides the change-password row. The same type can still receive the one-time
		// set-password prompt from initData.
		if(spUtil.getLoginType()==2){
			llChangePassword.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		ZhugeSDK.c().a(getApplicationContext());
		// This is checked on every resume, so coming back after a login elsewhere shows the logout
		// button without recreating the screen.
		if (SpUtil.getInstance(this).isLogin()) {
			btLogin.setVisibility(View.VISIBLE);
		} else {
			btLogin.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_change_subject:
			GlobalVariable.isChangeSubject = true;
			Intent switchSubject = new Intent(this, SelectItemActivity.class);
			switchSubject.putExtra("tag", "mine");
			startActivity(switchSubject);
			break;
		case R.id.ll_change_password:
			Intent fintPassword = new Intent(this, FindPasswordActivity.class);
			fintPassword.putExtra("tag", "settingActivity");
			startActivity(fintPassword);
			break;
		case R.id.ll_cache_setting:
			Intent cachSetting = new Intent(this, CacheSettingActivity.class);
			startActivity(cachSetting);
			break;
		case R.id.ll_message_hint:
			if (SpUtil.getInstance(this).isLogin()) {
				Intent intent = new Intent(this, MessageActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.ll_about_us:
			Intent aboutUs = new Intent(this, AboutUsActivity.class);
			startActivity(aboutUs);
			break;
		case R.id.bt_logout:
			doLogout();
			break;
		}
	}

	private void doLogout() {
		// The dialog and its two listeners are built only the first time. Later taps show the same
		// instance.
		if (alertDialog == null) {
			alertDialog = new Dialog(this, R.style.public_dialog_style);
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_logout, null);
			view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (alertDialog != null) {
								alertDialog.dismiss();
							}
						}
					});
			view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (alertDialog != null) {
								alertDialog.dismiss();
							}
							// The uid is read when confirm is tapped, not when the dialog was
							// built, so the current stored user is the one logged out.
							logoutForServer(SpUtil.getInstance(SettingActivity.this)
									.getUid());
						}
					});
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setContentView(view);
			Window dlgwin = alertDialog.getWindow();
			WindowManager.LayoutParams lp = dlgwin.getAttributes();
			lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			dlgwin.setAttributes(lp);
		}
		alertDialog.show();
	}

	private void doSettingPwd(final String mobile) {
		View view = View.inflate(this,R.layout.dialog_setting_password,null);
		view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both close and continue mark the prompt as shown for the current uid. Once
				// either is tapped, initData's check stops offering it to this user.
				spUtil.setSettingPwdPrompted(true,spUtil.getUid());
				settingDialog.dismiss();
			}
		});

		view.findViewById(R.id.tv_setting_fast).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spUtil.setSettingPwdPrompted(true,spUtil.getUid());
				sendFindPassword(mobile);
				settingDialog.dismiss();
			}
		});
		settingDialog = new AlertDialog.Builder(this).b(view).a(false).c();

	}

	private void sendFindPassword(final String  mobile) {

		if (NetworkUtils.isNetworkAvailable(this)) {
			// A reply with code 1 and data passes the mobile and its key to ResetPasswordActivity.
			// Any other reply shows the server message when there is one, and otherwise does
			// nothing.
			ApiService.getInstance().getCode(mobile, 3)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1() {
						@Override
						public void call(Object response) {
							handleCodeResponse((GetCodeResponse) response);
						}

						public void handleCodeResponse(GetCodeResponse response) {
							if (response != null && response.code == 1
									&& response.data != null) {
								// This is set before the reset screen starts, so the shared value
								// is already in place when that screen reads it.
								GlobalVariable.resetPasswordFrom = "settingActivityForBound";
								Intent intent = new Intent(SettingActivity.this,
										ResetPasswordActivity.class);
								intent.putExtra("mobile", mobile);
								intent.putExtra("key", response.data.key);
								startActivity(intent);
							} else {
								if (response != null
										&& !TextUtils.isEmpty(response.message)) {
									ToastUtil.show(SettingActivity.this,
											response.message);
								}
							}
						}
					}, new Action1() {
						@Override
						public void call(Object throwable) {
							handleError((Throwable) throwable);
						}

						public void handleError(Throwable error) {
							// Every request failure shows the same get-code failure text, whatever
							// caused it.
							ToastUtil.show(
									SettingActivity.this,
									getResources().getString(
											R.string.getcode_fail));
						}
					});
		} else {
			ToastUtil.show(this, getResources().getString(R.string.network_error));
		}
	}

	private void toLogout() {
		// Stored state is reset before any activity is started or finished, so isLogin() reads
		// false from here on.
		spUtil.setLogin(false);
		spUtil.setSk("sk");
		spUtil.setUid(-1);
		// Saving an empty list replaces any stored categories. A JSONException is only printed,
		// and logout still goes on.
		List<GetCategoryIdResponse.DataEntity> list = new ArrayList<GetCategoryIdResponse.DataEntity>();
		try {
			spUtil.saveCategoryList(list);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (MAIN != null) {
			MAIN.finish();
		}
		Intent login = new Intent(this, LoginActivity.class);
		login.putExtra("tag", "to_login");
		startActivity(login);
		finish();
	}

	/**
	 * When offline, this shows a toast and clears nothing, so the user stays logged in. A request
	 * error shows a failure toast and leaves the session as it was.
	 */
	private void logoutForServer(int userId) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			ApiService.getInstance().logout(userId)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1() {
						@Override
						public void call(Object
								baseInfo) {
							handleLogoutResponse((BaseInfo) baseInfo);
						}

						public void handleLogoutResponse(BaseInfo baseInfo) {
							// Only code 1 counts as success and clears the session. Any other code
							// keeps the local login and shows the fixed toast.
							if (baseInfo.code == 1) {
								toLogout();
							} else {
								ToastUtil.show(SettingActivity.this, "退出失败");
							}
						}
					}, new Action1() {
						@Override
						public void call(Object throwable) {
							handleError((Throwable) throwable);
						}

						public void handleError(Throwable error) {
							ToastUtil.show(SettingActivity.this, "退出失败");
						}
					});
		} else {
			ToastUtil.show(this, getResources().getString(R.string.network_error));
		}
	}

	private void canSettingPwd(final String mobile) {
		if (NetworkUtils.isNetworkAvailable(this)) {
			ApiService.getInstance().checkCanSettingPwd(mobile)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1() {
						@Override
						public void call(Object
								response) {
							handleCanSettingPwdResponse((CanSettingPwdResponse) response);
						}

						public void handleCanSettingPwdResponse(CanSettingPwdResponse response) {
							// The prompt is built only when the server answers code 1 with data
							// true. False or any other code leaves the screen unchanged.
							if (response.code == 1) {
								if (response.data) {
									doSettingPwd(mobile);
								}
							}
						}
					}, new Action1() {
						@Override
						public void call(Object throwable) {
							handleError((Throwable) throwable);
						}

						public void handleError(Throwable error) {
						}
					});
		} else {
			// This runs from initData, so an eligible user who is offline sees the network toast
			// as soon as the screen opens.
			ToastUtil
					.show(this, getResources().getString(R.string.network_error));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are dismissed here so that neither outlives the activity's window.
		super.onDestroy();
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (settingDialog != null) {
			settingDialog.dismiss();
		}
	}
}
