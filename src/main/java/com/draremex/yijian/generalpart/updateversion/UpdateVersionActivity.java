/*
 * Shows the update screen and drives an APK download through the presenter. The screen is built
 * from the "url" and "description" extras: a non-empty url shows the update button, and tapping it
 * asks the presenter to check for Wi-Fi. That check either starts the download at once or opens a
 * confirmation dialog whose confirm button starts it. Progress arrives as DownloadApkBean events
 * on the main thread and moves a horizontal progress dialog. A successful download is handed to
 * the package installer, errors become toasts, and the activity stays registered with EventBus
 * from onCreate until onDestroy.
 */
package com.draremex.yijian.generalpart.updateversion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.bean.DownloadApkBean;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.utils.AvoidDoubleClickUtil;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.widget.CustomDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * entry: UpdateVersionActivity <p>
 * describe: 版本更新的 v层 <p>
 */
public class UpdateVersionActivity extends BaseMVPActivity<UpdateVersionPresenter,IUpdateVersionContract.View,IUpdateVersionContract.Model> implements IUpdateVersionContract.View {

    @BindView(R.id.tv_new_version_hint)
    TextView mTvNewVersionHint;
    @BindView(R.id.tv_new_version_description)
    TextView mTvNewVersionDescription;
    @BindView(R.id.tv_new_version_update)
    TextView mTvNewVersionUpdate;
    @BindView(R.id.tv_titlebar_title)
    TextView mTvTitlebarTitle;

    /**
     * Filled from the "url" extra; an empty or null value means no update is offered, and the
     * presenter reads it back through getDownloadPath.
     */
    private String mDownloadPath;
    private String mDescription;
    /**
     * Created in initView and then shared by showLoading, hideLoading and receiverEvent, so each
     * of them checks it for null first.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Confirmation shown on non-Wi-Fi networks; confirming is the only other route into the
     * presenter's downloadApk besides the Wi-Fi check.
     */
    private CustomDialog mSureNetWorkStateDialog;

    /**
     * The extra keys used here must match the ones read back in getArguments.
     */
    public static void startAction(Context context,String url,String description){
        Intent intent = new Intent(context,UpdateVersionActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("description",description);
        context.startActivity(intent);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // 反注册事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Dereferences mProgressDialog without a null check, so initView must already have run when
     * this is called.
     */
    @Override
    public void initListener() {
        // 取消下载弹窗时不做处理
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void initData() {
        // 状态栏的兼容
        StatusBarCompat.compat(this, getResources().getColor(R.color.colorPrimary));
    }

    @Override
    public void initView() {
        // Each bound view is null-checked, so missing views only skip their own text instead of
        // stopping the setup.
        if (mTvTitlebarTitle != null) {
            mTvTitlebarTitle.setText(getResources().getString(R.string.new_version_title));
        }
        // Reads mDownloadPath, so getArguments must have run first; with no url the screen hides
        // the update button and shows the "already latest" texts instead.
        if (!TextUtils.isEmpty(mDownloadPath)) {
            Log.e("TAG", "UpdateVersionActivity initView() : ..  " + getResources().getString(R.string.new_version_name));
            if (mTvNewVersionUpdate != null) {
                mTvNewVersionUpdate.setVisibility(View.VISIBLE);
            }
            if (mTvNewVersionHint != null) {
                mTvNewVersionHint.setText(getResources().getString(R.string.new_version_question));
            }
            if (mTvNewVersionDescription != null) {
                mTvNewVersionDescription.setText(mDescription);
            }
        } else {
            Log.e("TAG", "UpdateVersionActivity initView() : ..  " + getResources().getString(R.string.new_version_already));
            if (mTvNewVersionUpdate != null) {
                mTvNewVersionUpdate.setVisibility(View.GONE);
            }
            if (mTvNewVersionHint != null) {
                mTvNewVersionHint.setText(getResources().getString(R.string.new_version_hint));
            }
            if (mTvNewVersionDescription != null) {
                mTvNewVersionDescription.setText(getResources().getString(R.string.new_version_function_description));
            }
        }
        // Rebuilt on every initView call and later shown and dismissed by the presenter through
        // showLoading and hideLoading.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getResources().getString(R.string.new_version_downloading_now));
        // Both numbers are kilobytes, because receiverEvent divides the byte counts by 1024 before
        // setting max and progress.
        mProgressDialog.setProgressNumberFormat("%1d kb/%2d kb");
        // Outside touches are ignored; the cancel listener set in initListener does nothing, so a
        // cancelled dialog does not stop the download.
        mProgressDialog.setCanceledOnTouchOutside(false);

        //移动网络下载的确认弹窗
       mSureNetWorkStateDialog = new CustomDialog.Builder()
            .title(R.string.new_version_download_tip_title)
            .content(R.string.new_version_download_tip_content)
            .cancelContent(R.string.cancel)
            .confirmContent(R.string.confirm)
            .setOnConfirmListener(new CustomDialog.ConfirmClickListener() {
                @Override
                public void onConfirmClick() {
                    // The presenter may not be delivered yet, so confirming does nothing until it
                    // exists.
                    if (mPresenter == null) {
                        return;
                    }
                    mPresenter.downloadApk();
                }
            })
            .cancelable(false)
            .build();
    }

    // --------------------------------------------   LoaderManager start  -------------------------------------------------

    @Override
    public Loader<UpdateVersionPresenter> createLoader() {
        // Each presenter is built with a new UpdateVersionModel, which does the actual HTTP
        // download.
        return new PresenterLoader<>(this, new PresenterFactory<UpdateVersionPresenter>() {
            @Override
            public UpdateVersionPresenter create() {
                return new UpdateVersionPresenter(new UpdateVersionModel());
            }
        });
    }

    // ---------------------------------------------- LoaderManager end -------------------------------------------------

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_version;
    }

    @Override
    public void getArguments(Intent intent) {
        mDownloadPath  = intent.getStringExtra("url");
        mDescription  = intent.getStringExtra("description");
    }

    // --------------------------------------------定义监听事件的回调处理  start  -------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(DownloadApkBean downloadApkBean) {
        // Events can arrive before initView has created the dialog, and those events are dropped.
        if (mProgressDialog == null) {
            return;
        }
        // Max is reset only when the total changes. For example, totalSize 5,242,880 gives max
        // 5120, and downloadSize 1,048,576 then gives progress 1024. An unknown length of -1
        // truncates to max 0.
        if (mProgressDialog.getMax() != downloadApkBean.totalSize / 1024) {
            mProgressDialog.setMax(downloadApkBean.totalSize / 1024);
        }
        mProgressDialog.setProgress(downloadApkBean.downloadSize / 1024);
    }

    // ---------------------------------------   定义监听事件的回调处理 end  ---------------------------------------------------

    @Override
    public void showLoading(String hint) {
        // The hint text is ignored; the prebuilt progress dialog is shown as is.
        if (mProgressDialog != null ) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onRequestSuccess(File downloadFile) {
        // Reached only after the presenter has checked that the file exists and is non-empty.
        installApk(downloadFile);
    }


    /**
     * entry: installApk <p>
     * describe: 下载成功,安装apk <p>
     * param: [file]
     */
    public void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Starts the installer as a new task carrying the downloaded file's URI and the APK MIME
        // type.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivity(intent);
    }


    @Override
    public void onRequestError(String message) {
        // Download and storage failures arrive here with the model's message and are shown as a
        // toast.
        showToast(message);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(this,message);
    }

    @Override
    public void showAllowMobileStateDownloadDialog() {
        if (mSureNetWorkStateDialog == null){
            return;
        }
        // The dialog is shown through the support fragment manager with an empty tag.
        mSureNetWorkStateDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public String getDownloadPath() {
        return mDownloadPath;
    }

    @OnClick({R.id.tv_new_version_update, R.id.iv_titlebar_back})
    public void onViewClicked(View view) {
        // Clicks within 500 ms of the previous one are ignored, on top of the debouncing in the
        // view binding.
        if (AvoidDoubleClickUtil.isFastDoubleClick(500)){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_new_version_update:
                if (mPresenter == null) {
                    return;
                }
                mPresenter.judgeInWifiState();
                break;
            case R.id.iv_titlebar_back:
                finish();
                break;
        }
    }
}
