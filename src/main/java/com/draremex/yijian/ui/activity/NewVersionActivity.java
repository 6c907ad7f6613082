/*
 * Shows release notes and, when an update path is supplied, downloads and installs the new APK.
 * initData picks the view: with an empty "path" extra it shows the up-to-date title and either the
 * stored "update_remark" text or a default feature description. Otherwise it shows the new-version
 * title, the remark and the update button. Tapping update goes through doUpdate, which asks for
 * confirmation when not on Wi-Fi; loadApkFile then streams the file on a background thread into
 * external storage while a progress dialog counts kilobytes. The file goes to the installer only
 * if its package name and signatures match the running app, and any failure, cancellation
 * included, is posted to the main-thread handler, which shows a failure dialog.
 */
package com.draremex.yijian.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.excetpion.PauseException;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 版本更新界面
 */
public class NewVersionActivity extends BaseNotifyColorActivity implements OnClickListener {
    /**
     * Holds whichever dialog was built last, either the mobile-data prompt or the failure dialog,
     * so that onDestroy can dismiss it.
     */
    private Dialog dialog;
    /**
     * The download thread; the progress dialog's cancel listener checks that it is still alive
     * before flagging a cancel.
     */
    private Thread mThread;
    /**
     * Set to true by the cancel listener on the UI thread, then read and cleared by checkCancel on
     * the download thread, hence volatile; true means a cancel is pending.
     */
    private volatile boolean downLoading;
    /**
     * Download URL taken from the "path" intent extra; an empty value means no update is offered.
     */
    private String path = "";
    private String remark = "";

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_new_question)
    TextView tvNewQuestion;
    @BindView(R.id.tv_tese_function)
    TextView tvTeseFunction;
    @BindView(R.id.ll_version_new)
    LinearLayout llVersionNew;
    @BindView(R.id.ll_version_old)
    LinearLayout llVersionOld;

    /**
     * Message codes for handler; the download thread only ever sends DOWN_ERROR.
     */
    private static final int DOWN_ERROR = 10;
    private static final int SUCCESS = 11;
    private static final int VERSION = 12;

    // 开启安装界面的返回值
    private int INSTALL_CODE = 5;
    /**
     * Created on the UI thread while the activity is constructed, so handleMessage runs there and
     * may build dialogs even when the message comes from the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWN_ERROR: {
                    // Skips the dialog when the activity is finishing, since showing a dialog for
                    // a finishing activity can fail.
                    if (!NewVersionActivity.this.isFinishing()) {
                        dialog = new Dialog(NewVersionActivity.this,
                                R.style.public_dialog_style);
                        dialog.setContentView(R.layout.dialog_download_fail);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        Window dialogWindow = dialog.getWindow();
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        // The dialog spans the full screen width, with its height fitted to the
                        // content.
                        lp.width = LayoutParams.MATCH_PARENT;
                        lp.height = LayoutParams.WRAP_CONTENT;
                        dialogWindow.setAttributes(lp);
                        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                        tvConfirm.setOnClickListener(new OnClickListener() {//确认
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                    break;
                }
                case SUCCESS: {
                    break;
                }
            }
        }
    };

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_version;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvUpdate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Example: an empty path with a stored remark shows llVersionNew with that remark and no
        // update button. An empty path with no stored remark shows llVersionOld with the default
        // feature text instead.
        path = getIntent().getStringExtra("path");
        remark = SpUtil.getInstance(this).getString("update_remark");

        if (path.equals("")) {   //当前已经是最新版本
            initTitle(getResources().getString(R.string.has_new_version));
            tvUpdate.setVisibility(View.GONE);

            if (remark.equals("")) {   //特色功能展示
                llVersionNew.setVisibility(View.GONE);
                llVersionOld.setVisibility(View.VISIBLE);
                remark = getResources().getString(R.string.tese_function_detail);
                tvTeseFunction.setText(remark);
            } else {                    //新版本说明
                llVersionNew.setVisibility(View.VISIBLE);
                llVersionOld.setVisibility(View.GONE);
                tvNewQuestion.setText(remark);
            }
        } else {     //当前版本不是最新版本

            initTitle(getResources().getString(R.string.new_version));
            tvUpdate.setVisibility(View.VISIBLE);
            tvNewQuestion.setText(remark);
            llVersionNew.setVisibility(View.VISIBLE);
            llVersionOld.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update: {   //更新

                doUpdate();
                break;
            }
            default:
                break;
        }
    }

    private void doUpdate() {
        // No connection shows a toast, and Wi-Fi starts the download at once. Any other connection
        // first asks through a dialog that back and outside touches cannot dismiss, so only its
        // confirm button starts the download.
        if (NetworkUtils.isNetWorkConnected(this)) {
            if (NetworkUtils.isInWifi(this)) {   //wifi下
                loadApkFile(path);
            } else {   //流量
                dialog = new Dialog(this, R.style.public_dialog_style);
                dialog.setContentView(R.layout.dialog_network_tipn);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = LayoutParams.MATCH_PARENT;
                lp.height = LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);

                TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
                tvCancel.setOnClickListener(new OnClickListener() {//取消
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tvConfirm.setOnClickListener(new OnClickListener() {//确认
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        loadApkFile(path);
                    }
                });
                dialog.show();
            }
        } else {
            ToastUtil.show(this, getResources().getString(R.string.network_error));
        }
    }

    /**
     * 下载apk并执行安装方法
     **/
    public void loadApkFile(final String path) {

        // Max and progress are both set in kilobytes, matching the "kb" labels of the number
        // format.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setProgressNumberFormat("%1d kb/%2d kb");
        progressDialog.setCanceledOnTouchOutside(false);
        // Back still cancels this dialog. The flag is set only while the thread is running, so a
        // stale flag cannot abort the first chunk of the next download.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if ( NewVersionActivity.this.mThread != null &&   NewVersionActivity.this.mThread.isAlive()) {
                     NewVersionActivity.this.downLoading = true;
                }
            }
        });
        progressDialog.show();
        Log.i("uploading", "-----path=" + path);
        mThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Runs off the UI thread because the network read blocks. A null file,
                    // returned when storage is not mounted, skips the signature check.
                    File file = getFileFromServer(path, progressDialog);
                    // A mismatching package name or signature deletes the file and throws, which
                    // routes to the failure dialog instead of the installer.
                    if (file != null && !hasSameSignature(file)) {
                        file.delete();
                        throw new SecurityException("apk package or signature mismatch");
                    }
                    // 安装
                    installApk(file);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Message msg = new Message();
                    msg.what = DOWN_ERROR;
                    msg.obj = "-----" + e.toString() + "-----" + e.getMessage();
                    handler.sendMessage(msg);
                }
            }
        };
        mThread.start();
    }

    /**
     * 获取apk并写入存储卡
     **/
    public File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        // The file name is the last path segment of the URL; for example, ".../files/app.apk"
        // gives "app.apk". The file is written to the root of external storage.
        String fiename = path.substring(path.lastIndexOf("/") + 1);
        Log.i("uploading", "-----fiename=" + fiename);
        // Without mounted external storage nothing is downloaded and the method returns null.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // Allows 10 seconds to establish the connection.
            conn.setConnectTimeout(1000 * 10);
            conn.connect();

            int apklength = conn.getContentLength();
            // The content length in bytes is shown as kilobytes; for example, 5,242,880 bytes
            // gives a maximum of 5120.
            pd.setMax(apklength / 1024);
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bufferinstream = null;
            try {
                // 获取到文件流
                is = conn.getInputStream();
                File file = new File(Environment.getExternalStorageDirectory(), fiename);
                fos = new FileOutputStream(file);
                int count = 0;
                byte[] buffer = new byte[1024];
                // 增加初始换用BufferedInputStream
                bufferinstream = new BufferedInputStream(is);

                int len;
                // Each pass reads up to 1024 bytes. checkCancel runs before every write, so a
                // cancel stops the copy within one chunk and leaves a partial file behind.
                while ((len = bufferinstream.read(buffer)) != -1) {
                    checkCancel();
                    fos.write(buffer, 0, len);
                    count += len;
                    int progress = count / apklength;
                    // Progress is counted in whole kilobytes; for example, after 3000 bytes the
                    // bar shows 2.
                    pd.setProgress(count / 1024);
                }
                fos.close();
                bufferinstream.close();
                is.close();
                return file;
            } finally {
                FileUtils.closeQuietly(fos);
                FileUtils.closeQuietly(bufferinstream);
                FileUtils.closeQuietly(is);
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * 检查apk的包名和签名是否与当前应用一致
     **/
    private boolean hasSameSignature(File file) {
        // Returns false if the archive cannot be parsed, carries no signatures or declares another
        // package name; otherwise it compares against the installed app's signatures.
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same number and order of signatures, each compared with
            // Signature.equals.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检测下载是否被取消，是则抛出异常
     **/
    private void checkCancel() throws PauseException {
        // Clearing the flag before throwing means a later download starts without a pending
        // cancel.
        if (downLoading)// 下载被取消了
        {
            downLoading = false;
            throw new PauseException();
        }
    }

    /**
     * @param file dowanload apk
     **/
    public void installApk(File file) {
        // Opens the system installer with the APK MIME type and a file Uri; FLAG_ACTIVITY_NEW_TASK
        // starts it in a new task.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivityForResult(intent, INSTALL_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        //sdk初始化
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the last assigned dialog so it does not outlive the activity's window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
