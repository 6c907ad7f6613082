/*
 * Shows the handout for a video. It looks up the video's LectureTable row in the LiteOrm database
 * and prefers an existing local HTML file shown in the WebView. Otherwise it requests the handout
 * from the API when the network is available, and otherwise shows the stored lectureData text
 * inside the ScrollView. When none of these gives content, the no-lecture layout is shown.
 * afterCreate configures the WebView before the first load, and setVideoId lets the host switch to
 * another video, which repeats the same lookup.
 */
package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.GetLectureByVideoResponse;
import com.draremex.yijian.bean.LectureTable;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.exam.view.TextViewForImg.TiikuDataView;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.io.File;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频的讲义
 */
public class LectureFragment extends BaseFragment {
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.web_view)
    public WebView web_view;
    @BindView(R.id.tv_local_lecture)
    public TiikuDataView tv_local_lecture;
    @BindView(R.id.sl)
    public ScrollView sl;
    @BindView(R.id.rl_no_lecture)
    public RelativeLayout rl_no_lecture;
    /**
     * videoId is the key for both the database query and the API request, and screenWidth is sent
     * along with the request.
     */
    private int videoId;
    private int screenWidth;
    private int source;
    private LiteOrm db;

    @Override
    protected int getContentView() {
        return R.layout.fragment_lecture;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Missing "video_id" or "screen_width" values default to 0.
        Bundle data = getArguments();
        videoId = data.getInt("video_id", 0);
        screenWidth = data.getInt("screen_width", 0);
        source = data.getInt("from");
        db = YiJianApplication.getDb();
        // The clients and settings must be in place before loadLecture can call loadUrl or
        // loadDataWithBaseURL.
        initWebView();
        loadLecture();
    }

    private void loadLecture() {
        // Images in the local text view are limited to the screen width and can be clicked.
        tv_local_lecture.setMaxImageWidth(ScreenUtils.getScreenWidth(getActivity()));
        tv_local_lecture.setImageClickable(true);
        QueryBuilder<LectureTable> qb = new QueryBuilder<>(LectureTable.class);
        qb.where("videoID=?", new Object[]{videoId});
        ArrayList<LectureTable> list = db.query(qb);
        // Only the first matching row is used.
        if (list != null && list.size() != 0) {
            LectureTable lecture = list.get(0);
            // When no HTML path is stored, a network fetch is preferred over the stored text.
            if (TextUtils.isEmpty(lecture.htmlName)) {
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    loadRemoteLecture();
                } else {
                    if (!TextUtils.isEmpty(lecture.lectureData)) {
                        web_view.setVisibility(View.GONE);
                        sl.setVisibility(View.VISIBLE);
                        tv_local_lecture.setText(lecture.lectureData);
                    } else {
                        rl_no_lecture.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                File file = new File(lecture.htmlName);
                // The local file is used whenever it exists, even when online, and the other two
                // views are hidden.
                if (file.exists()) {
                    web_view.setVisibility(View.VISIBLE);
                    sl.setVisibility(View.GONE);
                    rl_no_lecture.setVisibility(View.GONE);
                    web_view.loadUrl("file:///" + lecture.htmlName);
                } else if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    loadRemoteLecture();
                } else {
                    if (!TextUtils.isEmpty(lecture.lectureData)) {
                        web_view.setVisibility(View.GONE);
                        sl.setVisibility(View.VISIBLE);
                        tv_local_lecture.setText(lecture.lectureData);
                    } else {
                        rl_no_lecture.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // When there is no row and no network, no view visibility is changed here.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                loadRemoteLecture();
            }
        }
    }

    private void loadRemoteLecture() {
        // The WebView stays hidden and the progress bar is shown while the request is in flight.
        web_view.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        ApiService.getInstance().getLectureByVideo(videoId, screenWidth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetLectureByVideoResponse>() {
                    @Override
                    public void call(GetLectureByVideoResponse response) {
                        // Success needs s == 1 and non-empty data. The progress bar is not hidden
                        // here; the WebChromeClient hides it when loading reaches 100.
                        if (response.s == 1 && !TextUtils.isEmpty(response.data)) {
                            web_view.setVisibility(View.VISIBLE);
                            sl.setVisibility(View.GONE);
                            // The HTML string is rendered with no base URL and is decoded as
                            // UTF-8.
                            web_view.loadDataWithBaseURL(null, response.data, "text/html", "UTF-8", null);
                            rl_no_lecture.setVisibility(View.GONE);
                        } else {
                            progress_bar.setVisibility(View.GONE);
                            rl_no_lecture.setVisibility(View.VISIBLE);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On an error, only the progress bar is hidden, and the other views keep
                        // their current visibility.
                        progress_bar.setVisibility(View.GONE);
                    }
                });
    }

    private void initWebView() {
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 ends the spinner that was started by loadRemoteLecture.
                if (newProgress == 100) {
                    progress_bar.setVisibility(View.GONE);
                }
            }
        });
        WebSettings settings = web_view.getSettings();
        // A wide viewport combined with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        //不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
    }

    public void setVideoId(int videoId) {
        // A video id of 0 or the current id is ignored, so the same handout is not loaded again.
        if (videoId != 0 && videoId != this.videoId) {
            this.videoId = videoId;
            loadLecture();
        }
    }
}
