/*
 * Builds the pages of ExamLibDetailActivity, one DoExamFragmentForLib for each ExamLib in the data
 * list. getItem copies the current browse mode, status, video name, do-exam mode and single-choice
 * flag into each new fragment's arguments, so these setters must run before the pages are created.
 * Each fragment gets this adapter as its callback, and onFragmentData writes the fragment's exam
 * record back into the matching list item. getItemPosition returns POSITION_NONE, so every
 * setDatas call rebuilds all pages.
 */
package com.draremex.yijian.exam.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.fragment.DoExamFragmentForLib;
import com.draremex.yijian.other.adapter.CustomFragmentStatePagerAdapter;
import com.litesuits.orm.LiteOrm;

import java.util.List;

public class ExamDetailAdapterForLib extends CustomFragmentStatePagerAdapter<ExamLib> implements
        DoExamFragmentForLib.OnFragmentDataCallBackListener {

    protected int browseMode;

    /**
     * Starts true; setIsReadRecord and setReadRecord both write this same flag.
     */
    private boolean isReadRecord = true;

    private String videoName;
    private int examStatus;
    private LiteOrm orm;
    private ExamLibDetailActivity examDetailActivity;
    private DoExamFragmentForLib currentFragment;
    private int doExamType;
    private int mDoExamMode;
    private boolean mSingleChoiceShowAnswer;

    public ExamDetailAdapterForLib(FragmentManager fm, Context context) {
        super(fm, context);
        // The cast throws ClassCastException unless the context is an ExamLibDetailActivity.
        examDetailActivity = (ExamLibDetailActivity) context;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int i) {
        DoExamFragmentForLib fragment = new DoExamFragmentForLib();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", getData(i));
        bundle.putInt("pos", i);
        // pos and count let each fragment know its place among all the pages.
        bundle.putInt("count", getCount());
        bundle.putString("video_name", videoName);
        bundle.putInt("type", examStatus);
        bundle.putInt("BROWSER_MODE", browseMode);
        bundle.putInt("DO_EXAM_MODE",mDoExamMode);
        bundle.putBoolean("SINGLECHOICE_SHOWANSWER",mSingleChoiceShowAnswer);
        fragment.setArguments(bundle);
        fragment.setOnFragmentDataCallBackListener(this);
        return fragment;
    }

    public void setOrm(LiteOrm orm) {
        this.orm = orm;
    }



    public LiteOrm getOrm() {
        return orm;
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE the pager drops and recreates every fragment on each
        // notifyDataSetChanged, so new data and settings reach pages already shown.
        return POSITION_NONE;
    }

    public void setIsReadRecord(boolean isReadRecord) {
        this.isReadRecord = isReadRecord;
    }

    public boolean isReadRecord() {
        return isReadRecord;
    }

    public void setReadRecord(boolean isReadRecord) {
        this.isReadRecord = isReadRecord;
    }

    @Override
    public void setDatas(List<ExamLib> datas) {
        super.setDatas(datas);
        notifyDataSetChanged();
    }

    public void setStatus(int type) {
        examStatus = type;
    }

    public int getBrowseMode() {
        return browseMode;
    }

    public void setBrowseMode(int browseMode) {
        this.browseMode = browseMode;
    }

    public void setDoExamType(int doExamType) {
        this.doExamType = doExamType;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public void onFragmentData(ExamLib examLib, int pos) {
        // Only examRecord is copied; pos must index the current data list, or getData fails on
        // stale positions.
        getData(pos).examRecord = examLib.examRecord;
    }

    public void setDoExamMode(int doExamMode) {
        mDoExamMode = doExamMode;
    }

    public void setSingleChoiceShowAnswer(boolean singleChoiceShowAnswer) {
        mSingleChoiceShowAnswer = singleChoiceShowAnswer;
    }
}
