/*
 * Pages through a list of outline-analysis videos, building one OutlineAnalysisVideoFragment per
 * entry. All pages share the exam question id, material id and favorite flag given at
 * construction.
 */
package com.draremex.yijian.exam.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.draremex.yijian.exam.outlineanalysis.OutlineAnalysisVideoFragment;
import com.draremex.yijian.video.bean.VideoListInfo;

import java.util.ArrayList;

public class OutlineAnalysisPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;

    private ArrayList<VideoListInfo.DataEntity> mVideoList;

    private int mExamQuestionId;
    private int mMaterialId;
    private boolean mFavorite;

    public OutlineAnalysisPagerAdapter(FragmentManager fm, ArrayList<VideoListInfo.DataEntity> videoList,
                                       int examQuestionId, int materialId, boolean favorite) {
        super(fm);
        mFragmentManager = fm;
        mVideoList = videoList;
        mExamQuestionId = examQuestionId;
        mMaterialId = materialId;
        mFavorite = favorite;
    }

    @Override
    public OutlineAnalysisVideoFragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the position
        // yet, so each page is built from its index and video entry and then reused.
        return OutlineAnalysisVideoFragment.newInstance(position, mVideoList.get(position), mExamQuestionId, mMaterialId, mFavorite);
    }

    @Override
    public int getCount() {
        // A null video list yields zero pages.
        return mVideoList == null ? 0 : mVideoList.size();
    }

}
