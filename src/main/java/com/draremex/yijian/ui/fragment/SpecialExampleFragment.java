/*
 * Shows a grid of case-study videos for up to three example subjects that match the user's chosen
 * subjects, with a title popup to switch between all of them and a single subject. afterCreate
 * builds the selected subject and module ID lists from SpUtil, sets the title and arrow, then
 * requests the video list for those modules. The response is filtered by keynote teacher and
 * grouped by module into per-subject maps, and the grid adapter receives either the full lists or
 * one subject's lists, depending on popIndex. popIndex, the title list and the two maps are shared
 * by the grouping step, the popup and its click handler. EventBus posts can mark a video playable
 * or disable the title popup.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.SpecialExampleGridAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.ExampleTeacherBean;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.other.bean.ShareAndGrabNotifyBean;
import com.draremex.yijian.bean.VideoListInfo;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description: 案例专讲的Fragment
 */
public class SpecialExampleFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * ButterKnife-bound views; afterCreate uses them at once, so binding must already have
     * happened when it runs.
     */
    @BindView(R.id.gv)
    public GridView gv;
    @BindView(R.id.rl_loading)
    public RelativeLayout rl_loading;
    @BindView(R.id.iv_loading)
    public ImageView iv_loading;
    /**
     * Shown when no subject is selected or the response or chosen subject has no videos;
     * rl_network_error covers being offline or a failed request instead.
     */
    @BindView(R.id.rl_error)
    public RelativeLayout rl_error;
    @BindView(R.id.rl_network_error)
    public RelativeLayout rl_network_error;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_error)
    public TextView tv_error;
    @BindView(R.id.ptr_frame)
    PullToRefreshView ptr_frame;
    /**
     * Retry button; a click re-runs getData with the current selection.
     */
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;

    /**
     * Replaced by an empty list at each request and then by the response data, which
     * prepareChangeModuleData trims in place to the three example teachers; its entity objects are
     * shared with the per-subject lists in mDataEntityMap.
     */
    private ArrayList<VideoListInfo.DataEntity> mDataEntityList;
    /**
     * Index-aligned with mSelectedModuleIDs: entry k of each refers to the same stored example
     * slot, kept in stored order rather than in the user's selection order.
     */
    private ArrayList<Integer> mSelectedSubjectIDs;
    private ArrayList<Integer> mSelectedModuleIDs;
    /**
     * 没有联立组装时，所有的案例存放在这个集合中
     */
    private ArrayList<ExampleTeacherBean> mFatherTeacherBeanList;
    /**
     * 联立组装好之后，为了方便读取将数据临时存入这个Map中（key为科目ID，value为相对应的科目，一个ID对应一个）
     */
    private LinkedHashMap<Integer, ArrayList<ExampleTeacherBean>> mFatherTeacherBeanMap;
    /**
     * 联立组装好之后，为了方便读取将数据临时存入这个Map中（key为科目ID，value为相对应的视频，一个ID可以对应多个）
     */
    private LinkedHashMap<Integer, ArrayList<VideoListInfo.DataEntity>> mDataEntityMap;
    /**
     * Subject ID to full subject name, rebuilt in refreshView only when more than one module is
     * selected.
     */
    private LinkedHashMap<Integer, String> mTitleStrMap;
    /**
     * Popup titles: index 0 is "全部" and index k+1 belongs to mSelectedSubjectIDs entry k, so popup
     * row p corresponds to popIndex p-1.
     */
    private ArrayList<String> mTitleStrList;
    private PopAdapter popAdapter;
    private SpecialExampleGridAdapter adapter;
    private SpUtil spUtil;
    /**
     * 0,1,2 代表模块信息下标，-1代表全部，意味着刚进模块
     */
    private int
            popIndex = -1;
    /**
     * Created on the first title tap that finds grouped data, then reused for every later tap.
     */
    private PopupWindow popupWindow;
    private ListView popList;
    private FrameLayout fl_pop_bg;
    private List<GetCategoryIdResponse.DataEntity> mSelectedSubjectList = new ArrayList<>();
    /**
     * Entities with activityStatus 2 from the latest grouping pass; each is handed to
     * adapter.startCountDown once the grid data is set.
     */
    private ArrayList<VideoListInfo.DataEntity> countDownList;
    /**
     * Holds the most recent video-list request so onDestroy can cancel it.
     */
    private Subscription mVideoListSubscription;

    @Override
    protected int getContentView() {
        return R.layout.fragment_special_example;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; both @Subscribe methods below receive their posts
        // on the main thread.
        EventBus.getDefault().register(this);
        // The loading overlay stays up until getData's offline branch or one of the response
        // callbacks hides it.
        rl_loading.setVisibility(View.VISIBLE);
        AnimationUtil.getInstance().startLoadingAnimation(iv_loading);//开始动画
        initListener();
        initView();
        // initData must run before refreshView and getData, because both read mSelectedModuleIDs,
        // which only initData creates.
        initData();
        refreshView();
        getData();
    }

    private void initListener() {
        tv_title.setOnClickListener(this);
        gv.setOnItemClickListener(this);
        btnLoadToo.setOnClickListener(this);
    }

    public void initView() {
        initPtrView();
        gv.setAdapter(adapter);
    }

    public void initData() {
        spUtil = SpUtil.getInstance(getActivity());
        // A stored category ID other than -1 selects that category's subject list; if it is empty
        // or no category is stored, the default subject list is used.
        if (spUtil.getCategoryId() != -1) {
            mSelectedSubjectList = spUtil.getSubjectIdForUid("" + spUtil.getCategoryId());
            //按项目取不到科目时，使用默认的科目列表
            if (mSelectedSubjectList.size() == 0) {
                mSelectedSubjectList = spUtil.getSubjectList();

            }
        } else {
            mSelectedSubjectList = spUtil.getSubjectList();
        }

        ArrayList<Integer> selectedSubjectIDs = new ArrayList<>();
        for (GetCategoryIdResponse.DataEntity s : mSelectedSubjectList) {
            selectedSubjectIDs.add(s.subjectId);
        }
        // Stored example subject IDs and module IDs are parallel lists: the module at index k
        // belongs to the subject at index k.
        ArrayList<Integer> availableSubjectIDs = spUtil.getExampleSubjectIDs();
        ArrayList<Integer> availableModuleIDs = spUtil.getExampleModuleIDs();
        mSelectedSubjectIDs = new ArrayList<>();
        mSelectedModuleIDs = new ArrayList<>();
        // Keeps each stored example subject the user selected, together with its module. Example:
        // stored subjects [A, B, C] with modules [m1, m2, m3] and selected [C, A] give subjects
        // [A, C] and modules [m1, m3].
        for (int i = 0; i < availableSubjectIDs.size(); i++) {
            if (selectedSubjectIDs.contains(availableSubjectIDs.get(i))) {
                mSelectedSubjectIDs.add(availableSubjectIDs.get(i));
                mSelectedModuleIDs.add(availableModuleIDs.get(i));
            }
        }
        // Tracks the case where all three example modules are selected.
        if (mSelectedModuleIDs.size() == 3) {
            AnalyzeUtils.trackEvent("案例专讲-选择全部科目", "案例专讲", "选择全部科目");
        }
    }

    private void initPtrView() {
        // A pull re-fetches with the current module selection; initData is not re-run, so stored
        // selection changes are not picked up here.
        ptr_frame.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AnalyzeUtils.trackEvent("刷新-案例专讲下拉刷新次数", "案例专讲下拉刷新次数", "下拉刷新");
                getData();
            }
        });
    }

    /**
     * Sets the title text, the dropdown arrow and the popup title list from the number of selected
     * modules: none, one, or more than one.
     */
    public void refreshView() {
        //没有科目或者一个科目时将popIndex置为-1、即表示全部科目
        if (mSelectedModuleIDs.size() == 0 || mSelectedModuleIDs.size() == 1) {
            // With zero or one module there is no popup, so the view always shows everything.
            popIndex = -1;
        }
        //选择科目为0
        if (mSelectedModuleIDs.size() == 0) {
            // Nothing selected: hide the grid and explain why in the error panel; getData skips
            // the request in this case.
            gv.setVisibility(View.GONE);
            tv_title.setText(getActivity().getResources().getString(R.string.special_exam));
            rl_error.setVisibility(View.VISIBLE);
            tv_error.setText(getActivity().getResources().getString(R.string.special_exam_not_select));
        }
        //选择科目为1时
        else if (mSelectedModuleIDs.size() == 1) {
            // Single subject: fixed title with no arrow, and onClick opens no popup because it
            // requires more than one module.
            tv_title.setText(getActivity().getResources().getString(R.string.special_exam));
        }
        //选择科目大于1时
        else {
            //筛选案例专讲数据
            mTitleStrMap = new LinkedHashMap<>();
            // Titles follow mSelectedSubjectIDs order; each ID adds one title for every subject
            // entry in mSelectedSubjectList with that ID.
            mTitleStrList = new ArrayList<>();
            mTitleStrList.add("全部");
            for (int i = 0; i < mSelectedSubjectIDs.size(); i++) {
                for (int j = 0; j < mSelectedSubjectList.size(); j++) {
                    if (mSelectedSubjectIDs.get(i) == mSelectedSubjectList.get(j).subjectId) {
                        mTitleStrList.add(mSelectedSubjectList.get(j).subjectShortName);
                        mTitleStrMap.put(mSelectedSubjectList.get(j).subjectId, mSelectedSubjectList.get(j).subjectName);
                    }
                }
            }
            // Clamps a remembered popIndex when the title list shrank. Example: popIndex 2 with
            // two subjects gives a list size of 3, 2 >= 2, so popIndex becomes 1 and the title
            // shows entry 2.
            if (popIndex >= mTitleStrList.size() - 1) {
                popIndex = mTitleStrList.size() - 2;
            }
            if (popIndex != -1) {
                tv_title.setText(mTitleStrList.get(popIndex + 1));
            } else {
                tv_title.setText("全部");
            }
        }

        //判断是否显示下拉箭头
        if (mSelectedModuleIDs.size() == 0 || mSelectedModuleIDs.size() == 1) {
            // Clears the arrow whenever the popup cannot open.
            tv_title.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable downArrow = getActivity().getResources().getDrawable(R.drawable.title_pull_down_width);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; without bounds the arrow would not be drawn at that size.
            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, downArrow, null);
        }
    }

    /**
     * Fetches the video list for the selected modules, or only stops the refresh spinner when none
     * are selected.
     */
    public void getData() {
        //科目为0的时候不联网请求
        if (mSelectedModuleIDs.size() != 0) {
            // Offline: show only the network error panel and stop both the loading overlay and the
            // pull spinner, without calling the server.
            if (!NetworkUtils.isNetWorkConnected(getActivity())) {
                rl_network_error.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                gv.setVisibility(View.GONE);
                rl_loading.setVisibility(View.GONE);
                ptr_frame.setRefreshing(false);
            } else {
                //科目转换成String，取视频列表
                StringBuilder mSelectedModuleStringIDs = new StringBuilder();
                // Joins module IDs with commas and no trailing separator, e.g. [12, 15] becomes
                // "12,15".
                for (int i = 0; i < mSelectedModuleIDs.size(); i++) {
                    mSelectedModuleStringIDs.append(String.valueOf(mSelectedModuleIDs.get(i)));
                    if (i != mSelectedModuleIDs.size() - 1) {
                        mSelectedModuleStringIDs.append(",");
                    }
                }
                // Reset before the call; if the request fails, the list stays empty and share/grab
                // notifications find nothing to update.
                mDataEntityList = new ArrayList<>();
                // The request runs on the IO scheduler and both callbacks run on the main thread,
                // so they may touch views directly.
                mVideoListSubscription = ApiService.getInstance().getVideoList(mSelectedModuleStringIDs.toString(), true, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<VideoListInfo>() {
                            @Override
                            public void call(VideoListInfo info) {
                                rl_network_error.setVisibility(View.GONE);
                                // Re-enables the title popup that receiveChangeCategory may have
                                // disabled.
                                tv_title.setClickable(true);
                                // Success needs status 1 and a non-empty data list; anything else
                                // shows the empty/error panel.
                                if (info.s == 1 && info.data != null && info.data.size() != 0) {
                                    rl_error.setVisibility(View.GONE);
                                    gv.setVisibility(View.VISIBLE);
                                    mDataEntityList = info.data;
                                    prepareChangeModuleData();
                                } else {
                                    gv.setVisibility(View.GONE);
                                    rl_error.setVisibility(View.VISIBLE);
                                }
                                // Both branches end the same way: hide the loading overlay and
                                // stop the pull spinner.
                                rl_loading.setVisibility(View.GONE);
                                ptr_frame.setRefreshing(false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Request failure: hide loading, show the network error panel and
                                // toast the network error message.
                                rl_loading.setVisibility(View.GONE);
                                rl_network_error.setVisibility(View.VISIBLE);
                                ToastUtil.show(getActivity(),getActivity().getResources().getString(R.string.network_error));
                                ptr_frame.setRefreshing(false);
                            }
                        });

            }

        } else {
            // No modules selected: refreshView already showed the not-selected message, so only
            // the spinner is stopped.
            ptr_frame.setRefreshing(false);
        }

    }

    /**
     * 联网成功后准备向gridview中添加数据
     */
    private void prepareChangeModuleData() {
        //每次刷新数据时，停止并清空已有的倒计时线程
        if (adapter.countDownThreadList != null && adapter.countDownThreadList.size() != 0) {
            // Each existing countdown thread is flagged finished and deleted, then the list is
            // cleared, so after this pass the list holds only countdowns started below.
            for (SpecialExampleGridAdapter.CountDownThread thread : adapter.countDownThreadList) {
                thread.finished = true;
                thread.delete();
            }
            adapter.countDownThreadList.clear();
        }
        // Rebuilt on every pass, so countdowns are started only for entities in the current
        // response.
        countDownList = new ArrayList<>();
        //计算背景色索引值
        int bgIndex = 0;
        //父容器开始准备
        mFatherTeacherBeanMap = new LinkedHashMap<>();
        mFatherTeacherBeanList = new ArrayList<>();
        // idCategory1–3 hold the beans for stored slots 0–2; idCategory4–6 hold the matching raw
        // entities in the same order.
        ArrayList<ExampleTeacherBean> idCategory1 = new ArrayList<>();
        ArrayList<ExampleTeacherBean> idCategory2 = new ArrayList<>();
        ArrayList<ExampleTeacherBean> idCategory3 = new ArrayList<>();
        //子容器开始准备
        mDataEntityMap = new LinkedHashMap<>();
        ArrayList<VideoListInfo.DataEntity> idCategory4 = new ArrayList<>();
        ArrayList<VideoListInfo.DataEntity> idCategory5 = new ArrayList<>();
        ArrayList<VideoListInfo.DataEntity> idCategory6 = new ArrayList<>();

        // These four stored lists are read at indices 0, 1 and 2, so each must hold at least three
        // entries, aligned by slot.
        ArrayList<String> teacherNames = spUtil.getExampleTeacherNames();
        ArrayList<Integer> subjectIDs = spUtil.getExampleSubjectIDs();
        ArrayList<Integer> moduleIDs = spUtil.getExampleModuleIDs();
        ArrayList<String> subjectNames = spUtil.getExampleSubjectNames();
        ArrayList<ArrayList<Integer>> examColor;
        // Category 16 selects the alternate palette; when logged in the category is looked up by
        // the stored category ID, otherwise by an empty key.
        if (spUtil.isLogin()) {
            if (spUtil.getCategoryId("" + spUtil.getCategoryId()) == 16) {
                examColor = Common.EXAM_TYPE_16_COLORS;
            } else {
                examColor = Common.EXAM_COLORS;
            }
        } else {
            if (spUtil.getCategoryId("") == 16) {
                examColor = Common.EXAM_TYPE_16_COLORS;
            } else {
                examColor = Common.EXAM_COLORS;
            }
        }
        // Walks backwards so removing an entry does not shift the indices still to be visited;
        // entries whose keynote teacher is not one of the three stored names are dropped from
        // mDataEntityList itself.
        for (int i = mDataEntityList.size() - 1; i >= 0; i--) {
            String keynoteTeacherName = mDataEntityList.get(i).keynoteTeacher;
            //主讲老师不是这三位之一，则移除
            if (!keynoteTeacherName.equals(teacherNames.get(0))
                    && !keynoteTeacherName.equals(teacherNames.get(1))
                    && !keynoteTeacherName.equals(teacherNames.get(2)))
                mDataEntityList.remove(i);
        }
        //按模块分组
        int i;
        // Each kept entity is matched against module IDs 0, 1 and 2 in that order, and the first
        // match decides its slot, colours, subject and teacher name.
        for (i = 0; i < mDataEntityList.size(); i++) {
            VideoListInfo.DataEntity entity = mDataEntityList.get(i);
            // Countdown candidates are collected before the module check, so they do not depend on
            // which slot matches.
            if (entity.activityStatus == 2)
                countDownList.add(entity);
            ExampleTeacherBean exampleTeacherBean = new ExampleTeacherBean();
            if (entity.moduleId == moduleIDs.get(0)) {
                // The colour is examColor[slot][bgIndex % 2], and bgIndex counts across all slots.
                // Example: modules m1, m1, m2 in list order give [0][0], [0][1], [1][0].
                exampleTeacherBean.bg = examColor.get(0).get(bgIndex % 2);
                bgIndex += 1;
                exampleTeacherBean.subjectID = subjectIDs.get(0);
                exampleTeacherBean.moduleID = moduleIDs.get(0);
                exampleTeacherBean.videoID = entity.videoId;
                exampleTeacherBean.subjectName = subjectNames.get(0);
                exampleTeacherBean.teacherName = teacherNames.get(0);
                exampleTeacherBean.lessonName = entity.videoName;
                exampleTeacherBean.score = entity.avgAppraiseScore;
                mFatherTeacherBeanList.add(exampleTeacherBean);
                idCategory1.add(exampleTeacherBean);
                // The raw entity is the same object as in mDataEntityList, so later changes to it
                // show in both the full view and the subject view.
                idCategory4.add(mDataEntityList.get(i));
            } else if (entity.moduleId == moduleIDs.get(1)) {
                exampleTeacherBean.bg = examColor.get(1).get(bgIndex % 2);
                bgIndex += 1;
                exampleTeacherBean.subjectID = subjectIDs.get(1);
                exampleTeacherBean.moduleID = moduleIDs.get(1);
                exampleTeacherBean.videoID = entity.videoId;
                exampleTeacherBean.subjectName = subjectNames.get(1);
                exampleTeacherBean.teacherName = teacherNames.get(1);
                exampleTeacherBean.lessonName = entity.videoName;
                exampleTeacherBean.score = entity.avgAppraiseScore;
                mFatherTeacherBeanList.add(exampleTeacherBean);
                idCategory2.add(exampleTeacherBean);
                idCategory5.add(mDataEntityList.get(i));
            } else if (entity.moduleId == moduleIDs.get(2)) {
                exampleTeacherBean.bg = examColor.get(2).get(bgIndex % 2);
                bgIndex += 1;
                exampleTeacherBean.subjectID = subjectIDs.get(2);
                exampleTeacherBean.moduleID = moduleIDs.get(2);
                exampleTeacherBean.videoID = entity.videoId;
                exampleTeacherBean.subjectName = subjectNames.get(2);
                exampleTeacherBean.teacherName = teacherNames.get(2);
                exampleTeacherBean.lessonName = entity.videoName;
                exampleTeacherBean.score = entity.avgAppraiseScore;
                mFatherTeacherBeanList.add(exampleTeacherBean);
                idCategory3.add(exampleTeacherBean);
                idCategory6.add(mDataEntityList.get(i));
            }
        }

        //每组最后一项的lockStatus置为true
        if (idCategory1.size() != 0) {
            idCategory1.get(idCategory1.size() - 1).lockStatus = true;
        }
        if (idCategory2.size() != 0) {
            idCategory2.get(idCategory2.size() - 1).lockStatus = true;
        }
        if (idCategory3.size() != 0) {
            idCategory3.get(idCategory3.size() - 1).lockStatus = true;
        }

        //准备好父容器数据
        mFatherTeacherBeanMap.put(subjectIDs.get(0), idCategory1);
        // Both maps get an entry for each of the three stored subject IDs, even empty ones, so
        // lookups by a selected subject ID (taken from the same stored IDs) find a list.
        mFatherTeacherBeanMap.put(subjectIDs.get(1), idCategory2);
        mFatherTeacherBeanMap.put(subjectIDs.get(2), idCategory3);
        //准备好子容器数据
        mDataEntityMap.put(subjectIDs.get(0), idCategory4);
        mDataEntityMap.put(subjectIDs.get(1), idCategory5);
        mDataEntityMap.put(subjectIDs.get(2), idCategory6);


        // popIndex -1 shows every grouped bean; otherwise only the chosen subject's beans and
        // entities are shown.
        if (popIndex == -1) {
            adapter.setData(mFatherTeacherBeanList, mDataEntityList);
            adapter.notifyDataSetChanged();
        } else {
            //没有数据的时候gridview不显示
            if (mDataEntityMap.get(mSelectedSubjectIDs.get(popIndex)).size() == 0) {
                // The chosen subject has no videos after filtering, so the grid is hidden in
                // favour of the error panel.
                gv.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
            } else {
                adapter.setData(mFatherTeacherBeanMap.get(mSelectedSubjectIDs.get(popIndex)),
                        mDataEntityMap.get(mSelectedSubjectIDs.get(popIndex)));
                adapter.notifyDataSetChanged();
            }
        }
        // Countdowns start after the adapter has its new data.
        if (countDownList != null && countDownList.size() != 0) {
            for (VideoListInfo.DataEntity dataEntity : countDownList) {
                adapter.startCountDown(dataEntity);
            }
        }
    }


    /**
     * 分享或抢到后接收到Event发来的通知
     *
     * @param shareAndGrabNotifyBean 包含当前VideoID信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShareAndGrabNotifyBean(ShareAndGrabNotifyBean shareAndGrabNotifyBean) {
        // Marks the first entity with the notified video ID as playable, then stops; because the
        // subject lists share these objects, the change shows in whichever view is active.
        for (VideoListInfo.DataEntity dataEntity : mDataEntityList) {
            if (dataEntity.videoId == shareAndGrabNotifyBean.videoID) {
                dataEntity.canPlay = true;
                break;
            }
        }
        // Redraws the grid so the playable state takes effect.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeCategory(String categoryName) {
        // Any String posted on the bus arrives here; only "changed_category" acts, disabling the
        // title until the next response callback re-enables it.
        if (categoryName.equals("changed_category")) {
            tv_title.setClickable(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Handles the retry button, the title (opening or closing the popup) and the popup's
        // background area.
        switch (v.getId()) {
            case R.id.btn_load_too:
                getData();
                break;
            case R.id.tv_title:
                // The popup is offered only with more than one module; a tap while it is showing
                // closes it.
                if (mSelectedModuleIDs.size() > 1) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        // Opens only after prepareChangeModuleData has built the map, so taps
                        // before the first successful response do nothing.
                        if (mFatherTeacherBeanMap != null && mFatherTeacherBeanMap.size() != 0) {
                            // Shows the up arrow while open; the dismiss listener restores the
                            // down arrow.
                            Drawable downArrow = getActivity().getResources().getDrawable(R.drawable.title_pull_up_width);
                            downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
                            tv_title.setCompoundDrawables(null, null, downArrow, null);
                            View contentView;
                            contentView = View.inflate(getActivity(), R.layout.pop_special_example, null);
                            // The popup, its list, adapter and listeners are created once and
                            // reused; later taps only refresh the titles.
                            if (popupWindow == null) {
                                popupWindow = new PopupWindow(contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setFocusable(true);
                                popupWindow.setTouchable(true);
                                // 设置触摸外面时消失
                                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        Drawable downArrow = getActivity().getResources().getDrawable(R.drawable.title_pull_down_width);
                                        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
                                        tv_title.setCompoundDrawables(null, null, downArrow, null);
                                    }
                                });
                                popList = (ListView) contentView.findViewById(R.id.lv_pop);
                                popList.setOnItemClickListener(this);
                                // Taps on the popup's background area reach onClick's fl_pop_bg
                                // case, which dismisses the popup.
                                fl_pop_bg = (FrameLayout) contentView.findViewById(R.id.fl_pop_bg);
                                fl_pop_bg.setOnClickListener(this);
                                popAdapter = new PopAdapter();
                                popList.setAdapter(popAdapter);
                            }
                            // Titles are set again before each show because refreshView may have
                            // rebuilt mTitleStrList.
                            popAdapter.setTitles(mTitleStrList);
                            popAdapter.notifyDataSetChanged();
                            // 相对某个控件的位置
                            popupWindow.showAsDropDown(tv_title);
                        }
                    }
                }
                break;
            case R.id.fl_pop_bg:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Title rows for the popup; the row at popIndex + 1 is highlighted as the current choice.
     */
    private class PopAdapter extends BaseAdapter {
        private ArrayList<String> titles;

        public void setTitles(ArrayList<String> titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            // With no titles set the list is empty, and getItem returns null.
            return titles != null ? titles.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return titles != null ? titles.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_special_example_pop, null);
                holder = new PopHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.tv_pop);
                convertView.setTag(holder);
            } else {
                holder = (PopHolder) convertView.getTag();
            }
            // Each row is fixed at 50dp, converted to pixels at every bind.
            convertView.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getActivity(), 50)));

            holder.textView.setText(titles.get(position));

            // Row 0 ("全部") is highlighted when popIndex is -1; row k+1 is highlighted when subject
            // k is chosen.
            if (position == popIndex + 1) {
                holder.textView.setBackgroundColor(getActivity().getResources().getColor(R.color.ceeeeee));
            } else {
                holder.textView.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
            }
            return convertView;
        }

        class PopHolder {
            TextView textView;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_pop:
                // Popup row p maps to popIndex p-1, and to mSelectedSubjectIDs entry p-1 for p >
                // 0.
                popIndex = position - 1;
                tv_title.setText(mTitleStrList.get(position));
                // Row 0 restores the full bean and entity lists and hides any empty-subject
                // message.
                if (position == 0) {
                    gv.setVisibility(View.VISIBLE);
                    rl_error.setVisibility(View.GONE);
                    adapter.setData(mFatherTeacherBeanList, mDataEntityList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Subject rows need grouped data; an empty subject shows the grid-hidden empty
                    // message instead of the adapter.
                    if (mFatherTeacherBeanMap.size() != 0) {
                        if (mDataEntityMap.get(mSelectedSubjectIDs.get(position - 1)).size() == 0) {
                            gv.setVisibility(View.GONE);
                            rl_error.setVisibility(View.VISIBLE);
                            tv_error.setText(getActivity().getResources().getString(R.string.special_exam_null));
                        } else {
                            gv.setVisibility(View.VISIBLE);
                            rl_error.setVisibility(View.GONE);
                            adapter.setData(mFatherTeacherBeanMap.get(mSelectedSubjectIDs.get(position - 1)),
                                    mDataEntityMap.get(mSelectedSubjectIDs.get(position - 1)));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                // Dismissing after a choice also fires the dismiss listener, which restores the
                // down arrow.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Opens LoginActivity from the host activity.
     */
    public void goLogin(String type) {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending video-list request so its callbacks do not touch views after the
        // fragment is destroyed.
        if (mVideoListSubscription != null && !mVideoListSubscription.isUnsubscribed()) {
            mVideoListSubscription.unsubscribe();
        }
        // Matches the registration in afterCreate so the bus stops delivering to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
