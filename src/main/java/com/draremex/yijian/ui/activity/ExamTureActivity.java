/*
 * Lists past exam papers for one subject in a grid and opens the exam detail screen for a tapped
 * paper. `initData` reads the category and subject ids, and each `onResume` calls `loadData`. If
 * papers for this subject and user are already in the local database, they are shown at once, each
 * with a done count taken from stored exam records, and a silent network refresh then overwrites
 * them. If none are stored, a loading view covers the grid until a network fetch fills it; a
 * failed fetch shows an error panel whose button retries. `trueExams` is the list shared between
 * the adapter and the click handler, so a grid position indexes straight into it.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.ExamTrueTwoAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.bean.exam.TrueExamListData;
import com.draremex.yijian.bean.exam.TrueSubjectInfo;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ExamTureActivity extends BaseNotifyColorActivity implements View.OnClickListener,AdapterView.OnItemClickListener{

    @BindView(R.id.gv_exam_true)
    GridView gvExamTrue;
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.dialog_view)
    LinearLayout dialogView;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;
    @BindView(R.id.tv_network_error)
    TextView tvNetworkError;

    /**
     * Backing list for both the adapter and `onItemClick`; `loadData` replaces it with the local
     * query result and `saveLocalData` clears and refills it.
     */
    private List<TrueExamListData> trueExams = new ArrayList<TrueExamListData>();
    private int categoryId;
    private int subjectId;
    private ExamTrueTwoAdapter adapter;
    private SpUtil spUtils;
    /**
     * Stops repeated taps from opening more than one detail screen; `onResume` clears it so taps
     * work again after returning.
     */
    private boolean isClick;
    private int tag;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ture_exam;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {
    }

    @Override
    protected void initListener() {
        btnLoadToo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtils = SpUtil.getInstance(ExamTureActivity.this);
        // A missing extra leaves -1, and `loadData` then skips all loading, so the grid stays
        // empty.
        categoryId = getIntent().getIntExtra("category_id",-1);
        subjectId = getIntent().getIntExtra("subject_id",-1);
        tag = getIntent().getIntExtra("tag",1);
    }

    private void loadData(){
        // A fresh adapter is built on every `onResume`, so returning from the detail screen
        // reloads the papers and recounts their done records.
        adapter = new ExamTrueTwoAdapter(this);
        gvExamTrue.setAdapter(adapter);
        gvExamTrue.setOnItemClickListener(this);

        if (categoryId != -1 && subjectId != -1) {
            // The query filters on `subjectId` and the current uid only; `categoryId` is not part
            // of it.
            List<TrueExamListData> trueExamDatas = queryLoaclForSum();
            if (trueExamDatas.size() > 0) {
                for (int i = 0; i < trueExamDatas.size(); i++) {
                    TrueExamListData exam = trueExamDatas.get(i);
                    // `hasdoneNum` becomes the number of stored records for this paper and user,
                    // e.g. 3 records give 3; with no records it keeps whatever value the stored
                    // row had.
                    if (queryExamRecord(exam.paperId).size() > 0){
                        exam.hasdoneNum = queryExamRecord(exam.paperId).size();
                    }
                }
                trueExams = trueExamDatas;
                //加载本地数据
                showDati();
                adapter.setData(trueExamDatas);
                adapter.notifyDataSetChanged();

                //异步获取网络数据  存入数据库 此时只做数据存储 不做loading界面处理
                getExamTureListForLocal(categoryId, subjectId, 1023L);

            }else {
                // Nothing stored locally, so this uses the visible path with loading and error
                // states.
                getExamTureList(categoryId,subjectId,1023L);
            }
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
        isClick = false;
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle(getResources().getString(R.string.ln_zt));
    }

    private void showLoading(){
        dialogView.setVisibility(View.VISIBLE);
        llNoNetWork.setVisibility(View.GONE);
        gvExamTrue.setVisibility(View.GONE);
        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
        tvLoading.setText(R.string.loading);
    }

    private void showDati(){
        dialogView.setVisibility(View.GONE);
        llNoNetWork.setVisibility(View.GONE);
        gvExamTrue.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the error panel, with the given message, and hides both the grid and the loading
     * view.
     */
    private void showNetworkError(int errorMessId){
       tvNetworkError.setText(errorMessId);
        llNoNetWork.setVisibility(View.VISIBLE);
        gvExamTrue.setVisibility(View.GONE);
        dialogView.setVisibility(View.GONE);
    }

    /**
     * Offline, it shows the error panel at once. A response with s == 1 and a non-empty data list
     * is saved and shown; any other response, or any error, shows the no-network panel. On this
     * path `hasdoneNum` is not computed.
     */
    private void getExamTureList(long categryId,long subId,long typeId){

        if (!NetworkUtils.isNetworkAvailable(this)){
            showNetworkError(R.string.network_error);

            return;
        }

        showLoading();
        ApiService.getInstance().getTrueExamList(categryId,subId,typeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrueSubjectInfo>() {
                    @Override
                    public void call(TrueSubjectInfo trueSubjectInfo) {
                        if (trueSubjectInfo.s == 1 && trueSubjectInfo.data != null && trueSubjectInfo.data.size() > 0){
                            showDati();
                            List<TrueExamListData> datas = trueSubjectInfo.data;
                            saveLocalData(datas);

                            // `saveLocalData` has just refilled `trueExams` with the fetched rows,
                            // so the adapter and the click handler see the same list.
                            adapter.setData(trueExams);
                            adapter.notifyDataSetChanged();
                        }else{
                            showNetworkError(R.string.no_network_text);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showNetworkError(R.string.no_network_text);
                    }
                });
    }

    /**
     * Background refresh used only when local rows are already on screen: offline, a failed
     * request or an empty response all leave the current display unchanged.
     */
    private void getExamTureListForLocal(long categryId,long subId,long typeId){

        if (!NetworkUtils.isNetworkAvailable(this)){
            return;
        }

        ApiService.getInstance().getTrueExamList(categryId,subId,typeId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TrueSubjectInfo>() {
                    @Override
                    public void call(TrueSubjectInfo trueSubjectInfo) {
                        if (trueSubjectInfo.s == 1 && trueSubjectInfo.data != null && trueSubjectInfo.data.size() > 0){
                            List<TrueExamListData> dataList = trueSubjectInfo.data;
                            if (dataList != null && dataList.size() > 0) {
                                for (int i = 0; i < dataList.size(); i++) {
                                    TrueExamListData exam = dataList.get(i);
                                    if (queryExamRecord(exam.paperId).size() > 0) {
                                        exam.hasdoneNum = queryExamRecord(exam.paperId).size();
                                    }
                                }
                            }
                            // Done counts are filled in before saving, so the stored rows and the
                            // rebuilt `trueExams` both carry them.
                            saveLocalData(dataList);

                            adapter.setData(trueExams);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private List<TrueExamListData> queryLoaclForSum(){
        QueryBuilder<TrueExamListData> builder = new QueryBuilder<TrueExamListData>(TrueExamListData.class);

        builder = builder.where("subjectId=? and uid=?",subjectId,spUtils.getUid());
        return orm.query(builder);

    }

    /**
     * Returns this user's records for the paper in ascending `createAt` order; this class only
     * uses the count.
     */
    private ArrayList<ExamRecordForLib> queryExamRecord(int paperId) {
        List<ExamRecordForLib> records = null;
        QueryBuilder<ExamRecordForLib> hasDoneExams = new QueryBuilder<ExamRecordForLib>(ExamRecordForLib.class).where("paperId=? and uid=?",paperId,spUtils.getUid());
        hasDoneExams = hasDoneExams.appendOrderAscBy("createAt");
        records = orm.query(hasDoneExams);
        return (ArrayList)records;
    }

    /**
     * `trueExams` is cleared first, so null or empty input leaves it empty and saves nothing. Each
     * row is stamped with the current uid, and every occurrence of its `subjectName` in the title
     * is replaced by `subjectShortName`, e.g. "2019 Full Name Paper" with short name "FN" becomes
     * "2019 FN Paper".
     */
    private void saveLocalData(List<TrueExamListData> trueList){

        trueExams.clear();
        if (trueList != null && trueList.size() > 0) {
            for (int i = 0; i < trueList.size(); i++) {
                TrueExamListData trueExamListData = trueList.get(i);
                trueExamListData.genId();
                trueExamListData.uId = spUtils.getUid();
                trueExamListData.title = trueExamListData.title.contains(trueExamListData.subjectName)
                        ? trueExamListData.title.replace(trueExamListData.subjectName, trueExamListData.subjectShortName) : trueExamListData.title;
                trueExams.add(trueList.get(i));
            }

            // Saves every processed row of `trueExams` in one call.
            orm.save(trueExams);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are refused with a toast while offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getResources().getString(R.string.network_error));
            return;
        }

        if (!isClick) {
            isClick = true;
            AnalyzeUtils.trackEvent("历年真题-历年真题试卷点击次数", "历年真题试卷点击次数", "按钮点击");
            Intent intent = new Intent(this, com.draremex.yijian.exam.activity.ExamLibDetailActivity.class);
            // The paper id and title come from `trueExams` at the tapped position, which matches
            // the adapter's order.
            intent.putExtra("paper_id", trueExams.get(position).paperId);
            intent.putExtra("paper_name", trueExams.get(position).title);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("subject_id", subjectId);
            intent.putExtra("exam_type","exam_lib_enter");
            intent.putExtra("type", ExamConstants.DoExamType.DO_TRUE_EXAM);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_load_too:
                // Retry reruns the full network load with the loading view.
                getExamTureList(categoryId,subjectId,1023L);
                break;
        }
    }
}
