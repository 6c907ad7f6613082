/*
 * Bridge object whose @JavascriptInterface methods a WebView page can call once the object is
 * added to it. shareDialog takes a JSON string with title, description and url, parses it on the
 * calling thread and posts showShare to the host activity's UI thread. showShare stores the JSON
 * in shareJson and shows a bottom share sheet. Each platform button passes shareJson to shareData,
 * which builds a ShareAction with a fixed icon and reports the outcome through toasts. userInfo
 * returns the stored user id and a key as a JSON string.
 */
package com.draremex.yijian.bean;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.draremex.yijian.R;
import com.draremex.yijian.ui.activity.MyRewardDetailsActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.SpUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供h5页面调用的分享与用户信息接口
 */
@SuppressWarnings("all")
public class JavaScriptObject {

    /**
     * Host activity that supplies the context for the dialog, toasts, sharing and preferences, and
     * the UI thread that showShare runs on.
     */
    private MyRewardDetailsActivity myRewardDetailsActivity;
    private Dialog shareDialog;
    /**
     * showShare writes this field and the button handlers read it; both run on the UI thread.
     */
    private JSONObject shareJson;

    public JavaScriptObject(MyRewardDetailsActivity myRewardDetailsActivity) {
        this.myRewardDetailsActivity = myRewardDetailsActivity;
    }


    /**
     * 分享标题、文字内容、地址
     * title标题
     * description描述
     * url网址
     */
    @JavascriptInterface
    public void shareDialog(final String value) {
        // Bridge calls do not run on the UI thread, so only parsing happens here and the dialog
        // work is posted through runOnUiThread. Malformed JSON is only logged: no dialog opens and
        // the page gets no signal.
        try {
            // An example value is {"title":"T","description":"D","url":"u"}. The keys are checked
            // only later, in shareData.
            final JSONObject jsonObject = new JSONObject(value);
            myRewardDetailsActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShare(jsonObject);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据json字符串分享
     *
     * @param jsonObject
     */
    private void showShare(final JSONObject jsonObject) {
        // The dialog and its button handlers are built on the first call only; later calls show
        // the same dialog again, and its buttons share the latest JSON.
        shareJson = jsonObject;
        if (shareDialog == null) {
            shareDialog = new Dialog(myRewardDetailsActivity, R.style.share_dialog);
            View view = LayoutInflater.from(myRewardDetailsActivity).inflate(R.layout.dialog_shareboard, null);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setContentView(view);
            // Each platform button shares the current shareJson and then dismisses the sheet.
            view.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareData(SHARE_MEDIA.QQ, shareJson);
                    shareDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_qzon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareData(SHARE_MEDIA.QZONE, shareJson);
                    shareDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareData(SHARE_MEDIA.WEIXIN, shareJson);
                    shareDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_cicle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareData(SHARE_MEDIA.WEIXIN_CIRCLE, shareJson);
                    shareDialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    shareDialog.dismiss();
                }
            });
            // Full width, a height fitted to the content and BOTTOM gravity make the dialog sit as
            // a sheet along the lower screen edge.
            Window window = shareDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
        }

        // Runs on every call, so a repeat request re-shows the reused dialog.
        shareDialog.show();
    }

    /**
     * getString throws if title, description or url is missing, which skips share() entirely. The
     * exception is only printed, so no share and no toast follow.
     */
    private void shareData(SHARE_MEDIA qq, JSONObject jsonObject) {
        try {
            new ShareAction(myRewardDetailsActivity).setPlatform(qq)
                    .withTitle(jsonObject.getString("title"))
                    .withText(jsonObject.getString("description"))
                    .withMedia(new UMImage(myRewardDetailsActivity, R.drawable.share_icon))
                    .withTargetUrl(jsonObject.getString("url"))
                    .setCallback(umShareListener)
                    .share();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回用户身份信息
     * <p>
     * uid用户id
     * appKey应用key
     */
    @JavascriptInterface
    public String userInfo() {

        // Runs on the bridge thread and returns synchronously to the script, for example
        // {"uid":42,"appKey":"k"}. The uid comes from stored preferences and appKey from
        // CommonUtils.getFirstKey.
        int customerID = SpUtil.getInstance(myRewardDetailsActivity).getUid();
        String acode = CommonUtils.getFirstKey();

        JSONObject jsonObject = new JSONObject();
        // The catch exists because put declares JSONException; any field added before a failure is
        // still returned.
        try {
            jsonObject.put("uid", customerID);
            jsonObject.put("appKey", acode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Shared by every ShareAction built in shareData. Each callback shows a short toast for
     * success, failure or cancellation.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(myRewardDetailsActivity, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(myRewardDetailsActivity, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(myRewardDetailsActivity, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

}
