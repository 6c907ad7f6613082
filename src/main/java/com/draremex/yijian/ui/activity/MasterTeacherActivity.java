/*
 * Lists featured teachers for the subjects the user has chosen, in a vertical RecyclerView.
 * initData sets up the list and calls getData. getData picks the selected subjects, builds teacher
 * beans from parallel lists stored in SpUtil, and hands them to the adapter. A fill view is shown
 * when two or fewer teachers remain. initData also reports, as an analytics event, how many
 * downloads are stored for the current category id.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.MasterTeachRecyclerAdapter;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.MasterTeacherBean;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class MasterTeacherActivity extends BaseNotifyColorActivity {


    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;

    public MasterTeachRecyclerAdapter adapter;

    @BindView(R.id.rl_null_fill)
    public RelativeLayout rl_null_fill;


    @BindView(R.id.rl_top_right_click_area)
    public RelativeLayout rl_top_right_click_area;

    /**
     * The teachers currently shown; replaced on each getData call.
     */
    private ArrayList<MasterTeacherBean> mList = new ArrayList<>();


    /**
     * The user's selected subjects, or the full subject list as a fallback. Only teachers of these
     * subjects are listed.
     */
    private List<GetCategoryIdResponse.DataEntity> mSelectedSubjectList = new ArrayList<>();
    private SpUtil spUtil;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_master_teach;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        spUtil=SpUtil.getInstance(this);
        // backIv is the field bound at the end of the class.
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle("名师精讲");
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new MasterTeachRecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
        getData();
        int subjectId;
        // Logged-in users read the category id stored under their uid; everyone else reads it
        // under an empty key.
        if (spUtil.isLogin()){
            subjectId=spUtil.getCategoryId(spUtil.getUid()+"");
        }else {
            subjectId=spUtil.getCategoryId("");
        }
        List tasksByCategory = DownloadService.getDownloadManager(YiJianApplication.getInstance()).getDb().queryDownloadInfosBySubjectId(subjectId);
        // A null query result is reported as "0".
        AnalyzeUtils.trackEvent("缓存个数","缓存个数",tasksByCategory!=null?tasksByCategory.size()+"":"0");
    }

    @Override
    protected void initView() {

    }

    public void getData() {
        // A uid of -1 counts as no user. A user with no saved subjects also falls back to the full
        // subject list.
        if (spUtil.getUid()!=-1){
            mSelectedSubjectList = spUtil.getSubjectIdForUid(String.valueOf(spUtil.getUid()));
            if (mSelectedSubjectList.size() == 0) {
                mSelectedSubjectList = spUtil.getSubjectList();
            }
        }else {
            mSelectedSubjectList = spUtil.getSubjectList();
        }
        mList = generateTeacherBeanMap();
        adapter.setTeachers(mList);
        adapter.notifyDataSetChanged();
        // For example, two matching teachers show rl_null_fill, while three hide it.
        if (mList.size() <= 2) {
            rl_null_fill.setVisibility(View.VISIBLE);
        } else {
            rl_null_fill.setVisibility(View.GONE);
        }
    }

    /**
     * @return 返回当前选课列表中包含其科目的老师的队列
     */
    private ArrayList<MasterTeacherBean> generateTeacherBeanMap() {
        ArrayList<Integer> userSubjectIds = new ArrayList<>();
        for (GetCategoryIdResponse.DataEntity subjectInfoBean : mSelectedSubjectList) {
            userSubjectIds.add(subjectInfoBean.subjectId);
        }
        ArrayList<MasterTeacherBean> Beans = new ArrayList<>();
        // The six lists read here are parallel: index i in each describes the same teacher. Each
        // must therefore be at least as long as teacherSubjectIds.
        ArrayList<Integer> teacherSubjectIds = spUtil.getTeacherSubjectIds();
        ArrayList<String> teacherNames = spUtil.getTeacherNames();
        ArrayList<Integer> moduleIds = spUtil.getModuleIds();
        ArrayList<String> subjectNames = spUtil.getSubjectNames();
        ArrayList<String> titles = spUtil.getTitles();
        ArrayList<String> watchwords = spUtil.getWatchwords();
        ArrayList<ArrayList<Integer>> subjectColors;
        if (spUtil.isLogin()){
            // Category id 16 selects the special colour table. Login only decides which key the
            // category id is read from.
            if (spUtil.getCategoryId(spUtil.getUid()+"")==16){
                subjectColors=Common.SUBJECT_BG_COLORS_SPECIAL;
            }else {
                subjectColors=Common.SUBJECT_BG_COLORS;
            }
        }else {
            if (spUtil.getCategoryId("")==16){
                subjectColors=Common.SUBJECT_BG_COLORS_SPECIAL;
            }else {
                subjectColors=Common.SUBJECT_BG_COLORS;
            }
        }
        if (teacherSubjectIds.size() > 0) {
            for (int i = 0; i < teacherSubjectIds.size(); i++) {
                // Teachers keep their stored order and are filtered by subject. For example,
                // teacher subject ids [3, 5, 7] with user subjects [5, 7] build entries 1 and 2.
                if (userSubjectIds.contains(teacherSubjectIds.get(i))) {
                    MasterTeacherBean bean = new MasterTeacherBean();
                    bean.subjectID = teacherSubjectIds.get(i);
                    bean.moduleID = moduleIds.get(i);
                    bean.teacherName = teacherNames.get(i);
                    bean.subjectName = subjectNames.get(i);
                    bean.title = titles.get(i);
                    bean.watchword = watchwords.get(i);
                    // Colours are indexed by the teacher's stored position i, not by subject id.
                    // The colour table therefore needs an entry for every stored teacher, each
                    // holding a left and a right background colour.
                    bean.bgLeft = subjectColors.get(i).get(0);
                    bean.bgRight = subjectColors.get(i).get(1);
                    Beans.add(bean);

                }
            }
        }
        return Beans;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @BindView(R.id.iv_left_button)
    ImageView backIv;


}
