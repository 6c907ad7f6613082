/*
 * Shows the video list passed in the arguments as a vertical RecyclerView, with each video's watch
 * progress filled in from the download database. afterCreate reads the arguments and merges the
 * progress first, because moduleId and from are passed to the adapter that setupRecycler builds
 * and binds. setVideos can replace the list later without the progress merge.
 */
package com.draremex.yijian.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.video.adapter.VideoListRecyclerAdapter;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.downloader.service.DownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoListFragment extends BaseFragment implements View.OnClickListener {
    private String userId;
    private int subjectId;
    private int moduleId;
    private int from;
    private ArrayList<VideoListInfo.DataEntity> videos;
    public VideoListRecyclerAdapter adapter;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    public ExecutorService executor = Executors.newFixedThreadPool(10);

    @Override
    protected int getContentView() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        loadArguments();
        loadUserId();
        setupRecycler();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        videos = bundle.getParcelableArrayList("video_list");
        SpUtil spUtil = SpUtil.getInstance(getActivity());
        // The key passed to getInt is the uid as a string when logged in and "" otherwise; the
        // stored int is then used to query the downloads.
        int uid = spUtil.isLogin() ? spUtil.getInt(spUtil.getUid() + "") : spUtil.getInt("");
        List<DownloadInfo> downloadInfos = DownloadService.getDownloadManager(YiJianApplication.getInstance()).getDb().queryDownloadedInfosByCategoryIdNeLive(uid);
        videos = mergeDownloadProgress(videos, downloadInfos);
        moduleId = bundle.getInt("module_id", 0);
        subjectId = bundle.getInt("subject_id", 0);
        from = bundle.getInt("from", 0);
    }

    private void setupRecycler() {
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(llm);
        recycler_view.setHasFixedSize(true);
        // Turning off change animations makes notified items rebind in place instead of
        // cross-fading.
        DefaultItemAnimator animator = (DefaultItemAnimator) recycler_view.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // The host must be a VideoActivity, or this cast fails.
        adapter = new VideoListRecyclerAdapter(getActivity(), (VideoActivity) getActivity(), moduleId, from);
        recycler_view.setAdapter(adapter);
        bindVideos();
    }

    private void bindVideos() {
        // A null or empty list leaves whatever the adapter already shows.
        if ((videos == null) || (videos.size() == 0)) {
            return;
        }
        adapter.setData(videos);
        adapter.notifyDataSetChanged();
    }

    private void loadUserId() {
        userId=SpUtil.getInstance(getActivity()).getUid()+"";
    }

    public void setVideos(ArrayList<VideoListInfo.DataEntity> data) {
        videos = data;
        bindVideos();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Changes the given entries in place, matching vid to videoId; if two downloads share a vid,
     * the later one wins. For example, video 9 with a download whose watchProgress is 40 gets
     * progress 40, and videos without a download keep their progress.
     */
    private ArrayList<VideoListInfo.DataEntity> mergeDownloadProgress(ArrayList<VideoListInfo.DataEntity> videoList, List<DownloadInfo> downloadInfos) {
        if (videoList == null) {
            return videoList;
        }
        Map<Object, DownloadInfo> map = new HashMap<>();
        for (DownloadInfo downloadInfo : downloadInfos) {
            map.put(downloadInfo.vid, downloadInfo);
        }
        for (VideoListInfo.DataEntity videoInfo : videoList) {
            DownloadInfo downloadInfo = map.get(videoInfo.videoId);
            if (downloadInfo != null) {
                videoInfo.progress = downloadInfo.watchProgress;
            }
        }
        return videoList;
    }
}
