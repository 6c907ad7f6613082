/*
 * Shows and edits cache settings: a choice between two network modes stored through
 * SpUtil.setMonet, the download storage location (internal or SD card), and a cache size that can
 * be cleared. Views are bound by field annotations, and initListener sends every row's click to
 * onClick. onClick writes the choice to SpUtil and then redraws the check marks from the stored
 * value. refreshCacheInfo recalculates the displayed size after setup, after each storage change
 * and after clearing. Clearing happens behind a confirm dialog and removes download records, the
 * files in the stored video folder and the rows of three exam tables.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.bean.exam.UserRecord;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.util.List;

public class CacheSettingActivity extends BaseNotifyColorActivity implements
		View.OnClickListener {
	
	@BindView(R.id.iv_234_wifi)
	ImageView iv234Wifi;
	
	@BindView(R.id.rl_234_wifi)
	RelativeLayout rl_234_wifi;
	
	@BindView(R.id.iv_wifi)
	ImageView ivWifi;

	
	@BindView(R.id.rl_wifi)
	RelativeLayout rl_wifi;
	
	@BindView(R.id.iv_left_button)
	ImageView backIv;

	@BindView(R.id.rl_clean_video)
	RelativeLayout rl_clean_video;

	@BindView(R.id.tv_clean_video)
	TextView tv_clean_video;

	@BindView(R.id.rl_set_download_path)
	RelativeLayout rl_set_download_path;

	@BindView(R.id.tv_cache_patch)
	TextView tv_cache_patch;


	@BindView(R.id.ll_cache_selected_path)
	LinearLayout ll_cache_selected_path;

	@BindView(R.id.rl_set_inner)
	RelativeLayout rl_set_inner;
	@BindView(R.id.iv_cache_inner)
	ImageView iv_cache_inner;

	@BindView(R.id.rl_set_outer)
	RelativeLayout rl_set_outer;
	@BindView(R.id.ll_set_outer)
	LinearLayout ll_set_outer;
	@BindView(R.id.iv_cache_outer)
	ImageView iv_cache_outer;
	
	/**
	 * Preference store; it is assigned in initData, so every method that reads it must run after
	 * initData.
	 */
	private SpUtil spUtil;
	/**
	 * The clear dialog currently shown. The dialog's buttons dismiss it through this field, which
	 * is set once show() returns, before any click can arrive.
	 */
	private AlertDialog alertDialog;
	@Override
	protected void beforeSetContentView() {
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_cache_setting;
	}

	@Override
	protected void obtainParam(Intent intent) {
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void initListener() {
		rl_clean_video.setOnClickListener(this);
		rl_234_wifi.setOnClickListener(this);
		rl_wifi.setOnClickListener(this);
		rl_set_download_path.setOnClickListener(this);
		rl_set_inner.setOnClickListener(this);
		rl_set_outer.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		spUtil = SpUtil.getInstance(this);
		refreshChangeStatus();
		refreshCacheInfo();// 设置缓存显示

	}

	@Override
	protected void initView() {
		backIv.setImageResource(R.drawable.imageview_back_black_selector);
		initTitle(getResources().getString(R.string.cache_setting));
		// The label follows the stored getDownloadInner flag; it reads spUtil, so it depends on
		// initData having run first.
		tv_cache_patch.setText(spUtil.getDownloadInner()? getResources().getString(R.string.inner_path):getResources().getString(R.string.outer_path));
	}

	private void refreshChangeStatus() {
		// The two marks are always set opposite to each other from the single isMonet value, so
		// exactly one row appears checked.
		iv234Wifi.setImageResource(spUtil.isMonet() ? R.drawable.check : R.drawable.uncheck);
		ivWifi.setImageResource(spUtil.isMonet() ? R.drawable.uncheck : R.drawable.check);
	}

	/**
	 * Adds the row estimate to the byte size of the video folder's contents. For example, 2
	 * exams, 3 exam records and 0 user records plus one 4096-byte file gives 9096.
	 */
	private void refreshCacheInfo() {

		// 每条考试相关记录按 1000 字节估算
		long total = 0;
		total +=  orm.queryCount(Exam.class)* 1000;
		total +=  orm.queryCount(ExamRecord.class)* 1000;
		total +=  orm.queryCount(UserRecord.class)* 1000;
		// The folder path is read from the "downloadVideo" preference; a missing folder adds
		// nothing, and a null result from list() is caught by the loop condition.
		File file = new File(spUtil.getString("downloadVideo"));
		if(file.exists()){
			String[] list = file.list();
			for (int i = 0; list != null && i < list.length; i++) {
				// Each direct entry is sized with FileUtils.getFileSize, so subfolders count only
				// as far as that helper measures them.
				total += FileUtils.getFileSize(new File(file, list[i]));
			}
		}
		String str = StringUtils.formatFileSize(total);
		int length = str.length();
		// The last two arguments cover only the final character of the formatted text; for a
		// five-character string they are 4 and 5.
		StringUtils.changeSizeColorInTv(tv_clean_video,str,getResources().getColor(R.color.exam_button_disable),12,length - 1,length);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_234_wifi:
			spUtil.setMonet(true);
			refreshChangeStatus();
			break;
		case R.id.rl_wifi:
			spUtil.setMonet(false);
			refreshChangeStatus();
			break;
		case R.id.rl_set_download_path:
			// isShown is true only when the panel and all its ancestors are visible, so each click
			// flips the panel between hidden and shown.
			ll_cache_selected_path.setVisibility(ll_cache_selected_path.isShown() ? View.GONE : View.VISIBLE);
			// The SD card option appears only when an app path on the SD card is available; the
			// check marks are then redrawn from the stored flag.
			if (!TextUtils.isEmpty(DeviceUtils.getSDCardAPPPath(CacheSettingActivity.this))) {
				ll_set_outer.setVisibility(View.VISIBLE);
			} else {
				ll_set_outer.setVisibility(View.GONE);
			}
			if(spUtil.getDownloadInner()){
				iv_cache_inner.setImageResource(R.drawable.check);
				iv_cache_outer.setImageResource(R.drawable.uncheck);
			}else{
				iv_cache_inner.setImageResource(R.drawable.uncheck);
				iv_cache_outer.setImageResource(R.drawable.check);
			}

			break;
		case R.id.rl_set_inner:
			// Nothing changes if internal storage is already selected, so repeated clicks do no
			// work.
			if(!spUtil.getDownloadInner()){//当前不是内部存储
				spUtil.setInnerPath(true);
				// Internal mode stores the root of the external storage directory as the download
				// path.
				String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
				spUtil.setDownloadPath(sdPath);
				iv_cache_inner.setImageResource(R.drawable.check);
				iv_cache_outer.setImageResource(R.drawable.uncheck);
				tv_cache_patch.setText(getResources().getString(R.string.inner_path));
				refreshCacheInfo();
			}
			break;

		case R.id.rl_set_outer:
			if(spUtil.getDownloadInner()){//当前是内部存储
			// Switching to the SD card needs a non-empty app path; otherwise only a toast is shown
			// and the stored choice stays internal.
			String sdPath = DeviceUtils.getSDCardAPPPath(CacheSettingActivity.this);
			if(!TextUtils.isEmpty(sdPath)){
					spUtil.setInnerPath(false);
					spUtil.setDownloadPath(sdPath);
					iv_cache_outer.setImageResource(R.drawable.check);
					iv_cache_inner.setImageResource(R.drawable.uncheck);
					tv_cache_patch.setText(getResources().getString(R.string.outer_path));
					refreshCacheInfo();
				}else{
					ToastUtil.show(this,getString(R.string.sd_card_enable));

				}
			}

			break;

		case R.id.rl_clean_video:
			showClearVideoDialog();
			break;
		}
	}

	private void showClearVideoDialog() {
		final View view = View.inflate(this, R.layout.dialog_clear_cache, null);
		TextView message = (TextView) view.findViewById(R.id.tv_dialog_message);
		message.setText(getResources().getString(R.string.clear_video_cache_hint));
		// The id is fixed before the dialog opens, so the confirm handler uses the login state
		// from that moment. Logged-in users look up the category id under their uid, others under
		// the empty key.
		final int cacheId;
		if (spUtil.isLogin()) {
			cacheId = spUtil.getInt("" + spUtil.getUid());
		} else {
			cacheId = spUtil.getInt("");
		}
		view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
					}
				});

		view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						alertDialog.dismiss();
						//删除下载记录
						DownloadManager downloadManager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
						// Both completed and unfinished downloads of that category are fetched and
						// passed to removeAll.
						List<DownloadInfo> downloadInfoFinished = downloadManager.getDb().queryDownloadInfosCompleteByCategoryId(cacheId);
						List<DownloadInfo> downloadInfoUnfinished = downloadManager.getDb().queryDownloadInfosNotCompleteByCategoryId(cacheId);
						downloadManager.removeAll(downloadInfoFinished);
						downloadManager.removeAll(downloadInfoUnfinished);

						// Only the direct entries of the stored video folder are deleted; the
						// folder itself is kept.
						File file = new File(spUtil.getString("downloadVideo"));
						if(file.exists()){
							String[] list = file.list();
							for (int i = 0; list != null && i < list.length; i++) {
								File file2 = new File(file, list[i]);
								file2.delete();//删除视频文件

							}
						}
						//删除考试相关

						WhereBuilder whereBuilderConstraint = new WhereBuilder(ExamRecord.class);
						// Each WhereBuilder is built with no condition for its table; ExamRecord,
						// Exam and UserRecord are deleted in that order.
						orm.delete(whereBuilderConstraint);

						WhereBuilder whereBuilderExam = new WhereBuilder(Exam.class);
						orm.delete(whereBuilderExam);

						WhereBuilder userRecord = new WhereBuilder(UserRecord.class);
						orm.delete(userRecord);

						// Recomputes the size so the label reflects the deleted rows and files.
						refreshCacheInfo();//刷新计算缓存大小

					}
				});
		alertDialog = new AlertDialog.Builder(this).setView(view).setCancelable(true).show();
	}

	@Override
    protected void onResume() {
        super.onResume();
		MobclickAgent.onResume(this);// 友盟
		// The Umeng session is resumed here and paused in onPause; the Zhuge SDK is initialized
		// again on every resume.
		ZhugeSDK.getInstance().init(getApplicationContext());
    }

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);// 友盟
	}
}
