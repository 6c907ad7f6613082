/*
 * Shows the lesson videos for the subjects the user has selected as a grid, with an optional
 * drop-down under the title that narrows the grid to one subject. initData registers for EventBus
 * and calls initContentData. That method reads the selected subjects from SpUtil and keeps the
 * matching subject and module IDs. It then calls refreshView to set the title and drop-down state,
 * and getData to request the video list for those modules. On success, prepareChangeModuleData
 * groups the videos into per-subject lists keyed by subject ID and feeds them to the grid adapter.
 * The shared popIndex field ties the title, the drop-down highlight and the grid filter together;
 * the adapter created in initView must exist before a response arrives.
 */
package com.draremex.yijian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.login.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.phoenix.PullToRefreshView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One onClick and one onItemClick serve several views, and each dispatches on the id of the view
 * or list that was clicked.
 */
public class SpecialExampleActivity extends BaseNotifyColorActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {


    /**
     * The title is also the trigger for the subject drop-down whenever more than one module is
     * selected.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.gv)
    public GridView gv;

    /**
     * The loading, empty/error and network-error overlays are shown or hidden together with gv to
     * pick the visible state.
     */
    @BindView(R.id.rl_loading)
    public RelativeLayout rl_loading;


    @BindView(R.id.iv_loading)
    public ImageView iv_loading;

    @BindView(R.id.rl_error)
    public RelativeLayout rl_error;

    @BindView(R.id.tv_error)
    public TextView tv_error;

    @BindView(R.id.rl_network_error)
    public RelativeLayout rl_network_error;

    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.ptr_frame)
    PullToRefreshView ptr_frame;
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;

    /**
     * Taken from the per-uid SpUtil list when logged in; if that list is empty, or the user is
     * logged out, the global subject list is used.
     */
    private List<GetCategoryIdResponse.DataEntity> mSelectedSubjectList = new ArrayList<>();
    /**
     * Keyed by subject ID in insertion order; each value list is filled in the same loop step as
     * the matching list in mDataEntityMap, so the two lists align index by index.
     */
    private LinkedHashMap<Integer, ArrayList<ExampleTeacherBean>> mFatherTeacherBeanMap;
    private LinkedHashMap<Integer, ArrayList<VideoListInfo.DataEntity>> mDataEntityMap;
    /**
     * Holds the server response after non-matching teachers are removed; it feeds the "全部" (all)
     * view and the EventBus handler.
     */
    private ArrayList<VideoListInfo.DataEntity> mDataEntityList;
    /**
     * Videos with activityStatus 2, for which the adapter starts a countdown.
     */
    private ArrayList<VideoListInfo.DataEntity> countDownList;
    private ArrayList<ExampleTeacherBean> mFatherTeacherBeanList;
    /**
     * Index 0 is always "全部", followed by one short name per selected subject, so drop-down
     * position p maps to popIndex p - 1.
     */
    private ArrayList<String> mTitleStrList;
    /**
     * Parallel to mSelectedModuleIDs: index i of one belongs to index i of the other.
     */
    private ArrayList<Integer> mSelectedSubjectIDs;
    private ArrayList<Integer> mSelectedModuleIDs;
    private LinkedHashMap<Integer, String> mTitleStrMap;
    private PopupWindow popupWindow;
    private ListView popList;

    private PopAdapter popAdapter;
    private SpecialExampleGridAdapter adapter;
    /**
     * -1 means all subjects; otherwise it is an index into mSelectedSubjectIDs. The value survives
     * refreshView and reloads, so the chosen filter is kept.
     */
    private int popIndex = -1;
    private SpUtil spUtil;
    private FrameLayout fl_pop_bg;
    private Context mContext;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_special_example;
    }

    @Override
    protected void obtainParam(Intent i) {
    }

    @Override
    protected void findView() {


    }

    @Override
    protected void initListener() {
        tv_title.setOnClickListener(this);
        gv.setOnItemClickListener(this);
        btnLoadToo.setOnClickListener(this);
        backIv.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        // The loading overlay stays up until a response, an error or the offline branch of getData
        // hides it.
        rl_loading.setVisibility(View.VISIBLE);
        AnimationUtil.getInstance().startLoadingAnimation(iv_loading);

        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initContentData();

    }

    /**
     * Rebuilds the selection from SpUtil, then updates the title and reloads. Calling it again
     * picks up subject changes.
     */
    public void initContentData() {
        spUtil = SpUtil.getInstance(this);
        if (spUtil.getUid() != -1)// 已登录
        {
            mSelectedSubjectList = spUtil.getSubjectIdForUid(String.valueOf(spUtil.getUid()));
            if (mSelectedSubjectList.size() == 0)
                mSelectedSubjectList = spUtil.getSubjectList();

        } else
            mSelectedSubjectList = spUtil.getSubjectList();// 没登录从sp中取
        ArrayList<Integer> selectedSubjectIDsTemp = new ArrayList<>();// 存储已选科目ID
        for (GetCategoryIdResponse.DataEntity dataEntity : mSelectedSubjectList) {
            selectedSubjectIDsTemp.add(dataEntity.subjectId);
        }

        // 只保留已选科目对应的科目ID和模块ID
        ArrayList<Integer> allSubjectIDs = spUtil.getTeacherSubjectIds();
        // Walks the stored subject IDs by index and takes the module ID at the same index, so the
        // result follows stored order, not selection order. Example: stored subjects [5,7,9] with
        // modules [11,12,13] and selection {9,5} give subject IDs [5,9] and module IDs [11,13].
        ArrayList<Integer> allModuleIDs = spUtil.getModuleIds();
        mSelectedSubjectIDs = new ArrayList<>();
        mSelectedModuleIDs = new ArrayList<>();
        for (int i = 0; i < allSubjectIDs.size(); i++) {
            if (selectedSubjectIDsTemp.contains(allSubjectIDs.get(i))) {
                mSelectedSubjectIDs.add(allSubjectIDs.get(i));
                mSelectedModuleIDs.add(allModuleIDs.get(i));
            }
        }
        // The event fires only when exactly three modules are kept.
        if (mSelectedModuleIDs.size() == 3) {
            AnalyzeUtils.trackEvent("案例专讲-选择全部科目","案例专讲","选择全部科目");
        }



        // refreshView runs first so that popIndex and the title are settled before the response is
        // applied.
        refreshView();
        getData();
    }

    private void initPtrView() {
        // Each path of getData ends with setRefreshing(false), so the spinner always stops.
        ptr_frame.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AnalyzeUtils.trackEvent("刷新-案例专讲下拉刷新次数","案例专讲下拉刷新次数","下拉刷新");
                getData();
            }
        });
    }

    public void refreshView() {
        // With zero or one module there is no drop-down, so any earlier filter is cleared.
        if (mSelectedModuleIDs.size() == 0 || mSelectedModuleIDs.size() == 1)
            popIndex = -1;
        // With no selection the grid is hidden and the "not selected" message is shown; getData
        // then makes no request.
        if (mSelectedModuleIDs.size() == 0) {
            gv.setVisibility(View.GONE);
            tv_title.setText(getResources().getString(R.string.special_exam));
            rl_error.setVisibility(View.VISIBLE);
            tv_error.setText(getResources().getString(R.string.special_exam_not_select));
        } else if (mSelectedModuleIDs.size() == 1) {
            tv_title.setText(getResources().getString(R.string.special_exam));
        } else {
            mTitleStrMap = new LinkedHashMap<>();
            mTitleStrList = new ArrayList<>();
            mTitleStrList.add("全部");
            // Titles follow the order of mSelectedSubjectIDs, matched against the selected
            // subjects by ID.
            for (int i = 0; i < mSelectedSubjectIDs.size(); i++) {
                for (int j = 0; j < mSelectedSubjectList.size(); j++) {
                    if (mSelectedSubjectIDs.get(i) == mSelectedSubjectList.get(j).subjectId) {
                        mTitleStrList.add(mSelectedSubjectList.get(j).subjectShortName);
                        mTitleStrMap.put(mSelectedSubjectList.get(j).subjectId, mSelectedSubjectList.get(j).subjectName);
                    }
                }
            }
            // Keeps an earlier filter in range after the selection shrinks. Example: popIndex 2
            // with titles ["全部", A, B] (size 3) gives 2 >= 2, so popIndex becomes 1 and the title
            // shows B.
            if (popIndex >= mTitleStrList.size() - 1)// 选中的科目已超出列表范围时取最后一个
                popIndex = mTitleStrList.size() - 2;
            if (popIndex != -1)
                tv_title.setText(mTitleStrList.get(popIndex + 1));
            else tv_title.setText("全部");
        }

        // The down arrow appears only when the drop-down is available.
        if (mSelectedModuleIDs.size() == 0 || mSelectedModuleIDs.size() == 1) {
            tv_title.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.title_pull_down_width);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    protected void initView() {
        initPtrView();
        // Must run before any response handler, because prepareChangeModuleData uses adapter.
        adapter = new SpecialExampleGridAdapter(this, this);
        gv.setAdapter(adapter);

    }

    public void getData() {
        // With nothing selected, no request is made; only the refresh spinner is stopped.
        if (mSelectedModuleIDs.size() != 0) {
            // Offline, the network-error overlay replaces everything else and no request is sent.
            if (!NetworkUtils.isNetworkAvailable(this)) {//无网络
                rl_network_error.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                gv.setVisibility(View.GONE);
                rl_loading.setVisibility(View.GONE);
                ptr_frame.setRefreshing(false);
            } else {
                // Joins the module IDs with commas, so [11,13] becomes "11,13".
                StringBuilder selectedModuleIDs = new StringBuilder();
                for (int i = 0; i < mSelectedModuleIDs.size(); i++) {
                    selectedModuleIDs.append(String.valueOf(mSelectedModuleIDs.get(i)));

                    if (i != mSelectedModuleIDs.size() - 1)
                        selectedModuleIDs.append(",");
                }
                // Until a successful response replaces it, this is an empty list.
                mDataEntityList = new ArrayList<>();
                // The request runs on the io scheduler and the result is delivered on the main
                // thread, so both handlers may touch views.
                ApiService.getInstance().getVideoList(selectedModuleIDs.toString(),
                        true, 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<VideoListInfo>() {
                            @Override
                            public void call(VideoListInfo videoListInfo) {
                                handleVideoList(videoListInfo);
                            }

                            public void handleVideoList(VideoListInfo response) {
                                rl_network_error.setVisibility(View.GONE);
                                // Re-enables title clicks that receiveChangeCategory may have
                                // turned off.
                                tv_title.setClickable(true);
                                // Success needs s equal to 1 and a non-empty data list; anything
                                // else shows the error overlay with whatever text tv_error last
                                // had.
                                if (response.s == 1 && response.data != null && response.data.size() != 0) {
                                    rl_error.setVisibility(View.GONE);
                                    gv.setVisibility(View.VISIBLE);
                                    mDataEntityList = response.data;
                                    prepareChangeModuleData();
                                } else {
                                    gv.setVisibility(View.GONE);
                                    rl_error.setVisibility(View.VISIBLE);
                                }
                                // Both branches hide the loading overlay and stop the refresh.
                                rl_loading.setVisibility(View.GONE);
                                ptr_frame.setRefreshing(false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                handleLoadError(throwable);
                            }

                            // Leaves gv and rl_error as they were and adds the network-error
                            // overlay and a toast on top.
                            public void handleLoadError(Throwable throwable) {
                                rl_loading.setVisibility(View.GONE);
                                rl_network_error.setVisibility(View.VISIBLE);
                                ToastUtil.show(SpecialExampleActivity.this, getResources().getString(R.string.network_error));
                                ptr_frame.setRefreshing(false);

                            }
                        });
            }
        } else {
            ptr_frame.setRefreshing(false);
        }
    }


    private void prepareChangeModuleData() {
        // Stops the countdown threads from the previous load before the data is rebuilt, so none
        // keeps running against replaced rows.
        if (adapter.countDownThreadList != null && adapter.countDownThreadList.size() != 0) {
            for (SpecialExampleGridAdapter.CountDownThread countDownThread : adapter.countDownThreadList) {
                countDownThread.finished = true;
                countDownThread.delete();
            }
            adapter.countDownThreadList.clear();
        }
        countDownList = new ArrayList<>();
        mFatherTeacherBeanMap = new LinkedHashMap<>();
        mFatherTeacherBeanList = new ArrayList<>();
        ArrayList<ExampleTeacherBean> listSubject1 = new ArrayList<>();
        ArrayList<ExampleTeacherBean> listSubject2 = new ArrayList<>();
        ArrayList<ExampleTeacherBean> listSubject3 = new ArrayList<>();

        mDataEntityMap = new LinkedHashMap<>();
        ArrayList<VideoListInfo.DataEntity> dataEntityList1 = new ArrayList<>();
        ArrayList<VideoListInfo.DataEntity> dataEntityList2 = new ArrayList<>();
        ArrayList<VideoListInfo.DataEntity> dataEntityList3 = new ArrayList<>();

        // These four SpUtil lists are read at indices 0 to 2 and used as if aligned by index, so
        // each must hold at least three entries.
        ArrayList<String> subjectTeacher = spUtil.getTeacherNames();
        ArrayList<Integer> subjectIDs = spUtil.getTeacherSubjectIds();
        ArrayList<Integer> moduleIds = spUtil.getModuleIds();
        ArrayList<String> subjectNames = spUtil.getSubjectNames();

        // Picks the background palette from the category ID stored for the current uid, or under
        // the "" key when logged out; 16 selects the special palette.
        ArrayList<ArrayList<Integer>> bgList;
        if (spUtil.isLogin())
            if (spUtil.getCategoryId(spUtil.getUid() + "") == 16)
                bgList = Common.SPECIAL_BG_LIST;
            else bgList = Common.DEFAULT_BG_LIST;
        else if (spUtil.getCategoryId("") == 16)
            bgList = Common.SPECIAL_BG_LIST;
        else bgList = Common.DEFAULT_BG_LIST;

        // 只保留三个科目主讲老师的视频
        for (int i = mDataEntityList.size() - 1; i >= 0; i--) {
            // The loop runs backwards so that remove(i) never shifts entries that are still to be
            // visited.
            String teacher = mDataEntityList.get(i).keynoteTeacher;
            if (!(teacher.equals(subjectTeacher.get(0)) || teacher.equals(subjectTeacher.get(1)) || teacher.equals(subjectTeacher.get(2)))) {
                mDataEntityList.remove(i);
            }
        }

        // One counter shared across all subjects, so backgrounds alternate by overall position.
        // Example: modules A, B, A get bgList[0][0], bgList[1][1] and bgList[0][0].
        int flag = 0;
        for (int i = 0; i < mDataEntityList.size(); i++) {
            VideoListInfo.DataEntity bean = mDataEntityList.get(i);
            // Collected before the module match, so a video matching no module can still get a
            // countdown.
            if (bean.activityStatus == 2) {
                countDownList.add(bean);
            }
            ExampleTeacherBean teacherBean = new ExampleTeacherBean();
            // A video whose module matches none of the three gets no bean and goes into no subject
            // list, but it stays in mDataEntityList.
            if (bean.moduleId == moduleIds.get(0)) {
                teacherBean.bg = bgList.get(0).get(flag % 2);
                flag++;
                teacherBean.subjectID = subjectIDs.get(0);
                teacherBean.moduleID = moduleIds.get(0);
                teacherBean.videoID = bean.videoId;
                teacherBean.subjectName = subjectNames.get(0);
                teacherBean.teacherName = subjectTeacher.get(0);
                teacherBean.lessonName = bean.videoName;
                teacherBean.score = bean.avgAppraiseScore;
                mFatherTeacherBeanList.add(teacherBean);
                listSubject1.add(teacherBean);
                dataEntityList1.add(mDataEntityList.get(i));
            } else if (bean.moduleId == moduleIds.get(1)) {
                teacherBean.bg = bgList.get(1).get(flag % 2);
                flag++;
                teacherBean.subjectID = subjectIDs.get(1);
                teacherBean.moduleID = moduleIds.get(1);
                teacherBean.videoID = bean.videoId;
                teacherBean.subjectName = subjectNames.get(1);
                teacherBean.teacherName = subjectTeacher.get(1);
                teacherBean.lessonName = bean.videoName;
                teacherBean.score = bean.avgAppraiseScore;
                mFatherTeacherBeanList.add(teacherBean);
                listSubject2.add(teacherBean);
                dataEntityList2.add(mDataEntityList.get(i));
            } else if (bean.moduleId == moduleIds.get(2)) {
                teacherBean.bg = bgList.get(2).get(flag % 2);
                flag++;
                teacherBean.subjectID = subjectIDs.get(2);
                teacherBean.moduleID = moduleIds.get(2);
                teacherBean.videoID = bean.videoId;
                teacherBean.subjectName = subjectNames.get(2);
                teacherBean.teacherName = subjectTeacher.get(2);
                teacherBean.lessonName = bean.videoName;
                teacherBean.score = bean.avgAppraiseScore;
                mFatherTeacherBeanList.add(teacherBean);
                listSubject3.add(teacherBean);
                dataEntityList3.add(mDataEntityList.get(i));
            }
        }

        // 每个科目的最后一个视频加锁
        if (listSubject1.size() != 0)
            listSubject1.get(listSubject1.size() - 1).lockStatus = true;
        // The lock goes on each subject's last video in response order; a subject with no videos
        // gets no lock.
        if (listSubject2.size() != 0)
            listSubject2.get(listSubject2.size() - 1).lockStatus = true;
        if (listSubject3.size() != 0)
            listSubject3.get(listSubject3.size() - 1).lockStatus = true;


        // All three stored subject IDs become keys, including unselected ones, whose lists stay
        // empty.
        mFatherTeacherBeanMap.put(subjectIDs.get(0), listSubject1);
        mFatherTeacherBeanMap.put(subjectIDs.get(1), listSubject2);
        mFatherTeacherBeanMap.put(subjectIDs.get(2), listSubject3);


        mDataEntityMap.put(subjectIDs.get(0), dataEntityList1);
        mDataEntityMap.put(subjectIDs.get(1), dataEntityList2);
        mDataEntityMap.put(subjectIDs.get(2), dataEntityList3);


        // "All" mode shows the combined bean list together with the full entity list.
        if (popIndex == -1) {//全部
            adapter.setData(mFatherTeacherBeanList, mDataEntityList);
            adapter.notifyDataSetChanged();
        } else {
            // popIndex selects a subject ID, which is the key into both maps. An empty list shows
            // the error overlay without changing tv_error's text.
            if (mDataEntityMap.get(mSelectedSubjectIDs.get(popIndex)).size() == 0) {//此科目无数据
                gv.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
            } else {
                adapter.setData(mFatherTeacherBeanMap.get(mSelectedSubjectIDs.get(popIndex)),
                        mDataEntityMap.get(mSelectedSubjectIDs.get(popIndex)));
                adapter.notifyDataSetChanged();
            }
        }

        // Runs after setData so that the adapter already holds the rows the countdowns update.
        if (countDownList != null && countDownList.size() != 0) {
            for (VideoListInfo.DataEntity bean : countDownList) {
                adapter.startCountDown(bean);
            }

        }
    }

    /**
     * Marks the first video with the notified ID as playable. The per-subject lists hold the same
     * entity objects, so the change shows under any filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveShareAndGrabNotifyBean(ShareAndGrabNotifyBean shareAndGrabNotifyBean) {
        if (mDataEntityList != null)
        for (VideoListInfo.DataEntity data : mDataEntityList) {
            if (data.videoId == shareAndGrabNotifyBean.videoID) {
                data.canPlay = true;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * This receives every String posted on the bus. Only "changed_category" acts, disabling the
     * title until the next successful response re-enables it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeCategory(String flag) {
        if (flag.equals("changed_category")) {
            tv_title.setClickable(false);
        }


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_title:
                // With at most one module there is no drop-down to open.
                if (mSelectedModuleIDs.size() <= 1) {
                    return;
                } else {
                    // A second tap while the drop-down is open closes it.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return;
                    } else {
                        // Nothing to filter until the first successful load has built the maps.
                        if (mFatherTeacherBeanMap == null || mFatherTeacherBeanMap.size() == 0) {
                            return;
                        }
                        // Shows the up arrow while the drop-down is open; the dismiss listener
                        // restores the down arrow.
                        Drawable drawable = getResources().getDrawable(R.drawable.title_pull_up_width);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_title.setCompoundDrawables(null, null, drawable, null);

                        View contentView = View.inflate(this, R.layout.pop_special_example, null);
                        // The popup, its list, its listeners and its adapter are created once and
                        // reused on later taps.
                        if (popupWindow == null) {
                            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setFocusable(true);
                            popupWindow.setTouchable(true);
                            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    Drawable drawable = getResources().getDrawable(R.drawable.title_pull_down_width);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    tv_title.setCompoundDrawables(null, null, drawable, null);
                                }
                            });
                            popList = (ListView) contentView.findViewById(R.id.lv_pop);
                            popList.setOnItemClickListener(this);
                            fl_pop_bg = (FrameLayout) contentView.findViewById(R.id.fl_pop_bg);
                            fl_pop_bg.setOnClickListener(this);
                            popAdapter = new PopAdapter();
                            popList.setAdapter(popAdapter);
                        }
                        // Set again on every open because refreshView may have rebuilt the title
                        // list.
                        popAdapter.setTitleList(mTitleStrList);
                        popAdapter.notifyDataSetChanged();


                        popupWindow.showAsDropDown(tv_title);

                    }
                }
                break;
            case R.id.iv_left_button:
                finish();
                break;
            // The retry button simply repeats the load.
            case R.id.btn_load_too:
                getData();
                break;
            // Tapping the dimmed area of the popup closes it.
            case R.id.fl_pop_bg:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_pop:
                // Position 0 ("全部") gives popIndex -1; position p selects mSelectedSubjectIDs[p -
                // 1]. Example: tapping the second subject at position 2 gives popIndex 1.
                popIndex = position - 1;
                tv_title.setText(mTitleStrList.get(position));
                if (position == 0) {
                    gv.setVisibility(View.VISIBLE);
                    rl_error.setVisibility(View.GONE);
                    adapter.setData(mFatherTeacherBeanList, mDataEntityList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Filtering applies only once the maps have been built by a load.
                    if (mFatherTeacherBeanMap.size() != 0) {
                        if (mDataEntityMap.get(mSelectedSubjectIDs.get(position - 1)).size() != 0) {
                            gv.setVisibility(View.VISIBLE);
                            rl_error.setVisibility(View.GONE);
                            adapter.setData(mFatherTeacherBeanMap.get(mSelectedSubjectIDs.get(position - 1)),
                                    mDataEntityMap.get(mSelectedSubjectIDs.get(position - 1)));
                            adapter.notifyDataSetChanged();
                        } else {
                            gv.setVisibility(View.GONE);
                            rl_error.setVisibility(View.VISIBLE);
                            tv_error.setText(getResources().getString(R.string.special_exam_null));
                        }

                    }
                }
                // Closing the popup also triggers the dismiss listener, which restores the down
                // arrow.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }

    }

    /**
     * The flag argument is not read; every call opens the login screen.
     */
    public void goLogin(String flag) {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume and pause calls are paired across onResume and onPause; ZhugeSDK is
        // initialised again on each resume.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Stores the caller's list reference as given, so notifyDataSetChanged reflects whatever that
     * list holds.
     */
    private class PopAdapter extends BaseAdapter {
        private ArrayList<String> titleList;

        public void setTitleList(ArrayList<String> titleList) {
            this.titleList = titleList;
        }

        @Override
        public int getCount() {
            return titleList != null ? titleList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return titleList != null ? titleList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PopHolder popHolder = null;
            if (convertView == null) {
                convertView = View.inflate(SpecialExampleActivity.this, R.layout.item_special_example_pop, null);
                popHolder = new PopHolder();
                popHolder.textView = (TextView) convertView.findViewById(R.id.tv_pop);
                convertView.setTag(popHolder);
            } else {
                popHolder = (PopHolder) convertView.getTag();
            }
            // Each row is set to the full width and 50dp tall, converted to pixels.
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(SpecialExampleActivity.this, 50f)));
            popHolder.textView.setText(titleList.get(position));
            // The row at popIndex + 1 is highlighted as the current filter, which puts "全部" at row
            // 0 when popIndex is -1.
            if (position == popIndex + 1)
                popHolder.textView.setBackgroundColor(getResources().getColor(R.color.ceeeeee));
            else popHolder.textView.setBackgroundColor(getResources().getColor(R.color.white));
            return convertView;
        }

        class PopHolder {
            TextView textView;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
