/*
 * Shows a grid of simulation exam papers for the category and subject passed in the launching
 * intent. Cached papers come from the local ORM database first, and the network is used when none
 * are cached. onResume calls loadData every time: it rebuilds the adapter and fills in each
 * paper's done count from stored exam records. It then either shows the cache at once and
 * refreshes it quietly, or shows a loading view until the server replies. The simulationExams list
 * is shared state: saving refills it and item clicks index into it by grid position.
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
import com.draremex.yijian.adapter.ExamSimulationTwoAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.exam.bean.ExamRecordForLib;
import com.draremex.yijian.bean.exam.SimulationExamListData;
import com.draremex.yijian.bean.exam.SimulationSubjectInfo;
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

public class ExamSimulationActivity extends BaseNotifyColorActivity implements View.OnClickListener,  AdapterView.OnItemClickListener {

	@BindView(R.id.gv_exam_true)
	GridView gvExamTrue;
	@BindView(R.id.btn_load_too)
	Button btnLoadToo;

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

	@BindView(R.id.tv_network_error)
	TextView tvNetworkError;

	/**
	 * Set from the intent in initData with -1 as the default; loadData does nothing past the
	 * adapter setup while either id is still -1.
	 */
	private int categoryId;
	
	private int subjectId;
	
	private int tag;

    private SpUtil spUtils;
	private ExamSimulationTwoAdapter adapter;

	/**
	 * Holds the papers currently in the grid, so a clicked position maps to a paper here; it is
	 * either replaced by the cached list or cleared and refilled by saveLocalDataForSimulation.
	 */
	private List<SimulationExamListData> simulationExams = new ArrayList<>();
	
	/**
	 * Blocks a second launch of the detail screen from repeated taps; onResume clears it so the
	 * grid is clickable again after returning.
	 */
	private boolean isClick;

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
        // loadData and the query helpers read the uid through spUtils, so this must run before the
        // first onResume reaches loadData.
        spUtils = SpUtil.getInstance(this);
		categoryId = getIntent().getIntExtra("category_id", -1);
		subjectId = getIntent().getIntExtra("subject_id", -1);
		tag = getIntent().getIntExtra("tag",1);
	}
	
	private void loadData(){
		// A new adapter is built on every resume, so the grid starts empty until one of the
		// branches below gives it data.
		adapter  = new ExamSimulationTwoAdapter(this);
		gvExamTrue.setAdapter(adapter);
		gvExamTrue.setOnItemClickListener(this);
		if(categoryId != -1 && subjectId != -1){
			List<SimulationExamListData> simulationExamListDatas = queryLoaclForSum();
			if(simulationExamListDatas.size() > 0){
				for(int i=0;i<simulationExamListDatas.size();i++){
					SimulationExamListData simulationExamListData = simulationExamListDatas.get(i);
					// The done count is the number of stored records for this paper and the
					// current uid; when there are none, the cached value is left as it was.
					if(queryExamRecord(simulationExamListData.paperId).size()>0)
                        simulationExamListData.hasdoneNum = queryExamRecord(simulationExamListData.paperId).size();
				}
			}
			// With a non-empty cache the grid appears at once and the list is refreshed in the
			// background; with an empty cache the loading view covers the grid until the server
			// answers.
			if(simulationExamListDatas.size() > 0){
                simulationExams = simulationExamListDatas;
                showDati();
                adapter.setData(simulationExamListDatas);
                adapter.notifyDataSetChanged();
                getExamTureListForLocal(categoryId,subjectId, 1025L);
			}else{
				getExamTureList(categoryId,subjectId, 1025L);
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());
        // Reset here so that a paper opened earlier does not keep the grid locked after coming
        // back.
        isClick = false;
        // Reloading on each resume lets done counts pick up records written while a paper was
        // open.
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
		initTitle(getResources().getString(R.string.mn_sj));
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
	 * errorText is a string resource id, so callers choose which message is shown without changing
	 * the visibility toggling.
	 */
	private void showNetworkError(int errorText){
	    tvNetworkError.setText(errorText);
		llNoNetWork.setVisibility(View.VISIBLE);
		gvExamTrue.setVisibility(View.GONE);
		dialogView.setVisibility(View.GONE);
	}
	
	/**
	 * 获取试题题库列表
	 * @param categoryId
	 * @param subjectId
	 * @param type
	 */
	private void getExamTureList(long categoryId, long subjectId, long type){
        // An offline device gets the network_error text, while a failed or empty server reply gets
        // no_network_text.
        if (NetworkUtils.isNetworkAvailable(this)) {

			showLoading();
			ApiService.getInstance().getSimulationSubjectInfo(categoryId,subjectId, type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SimulationSubjectInfo>() {
                        @Override
                        public void call(SimulationSubjectInfo simulationSubjectInfo) {
                            handleSubjectInfo(simulationSubjectInfo);
                        }

                        private void handleSubjectInfo(SimulationSubjectInfo simulationSubjectInfo) {
                            // Only a status of 1 with a non-empty data list counts as success;
                            // anything else, including s == 1 with no papers, shows the error
                            // view.
                            if (simulationSubjectInfo.s == 1 && simulationSubjectInfo.data != null && simulationSubjectInfo.data.size() >0) {
                                showDati();

								List<SimulationExamListData> datas = simulationSubjectInfo.data;

								// Saving runs before the adapter update because it refills
								// simulationExams, which onItemClick reads by position.
								saveLocalDataForSimulation(datas);

								adapter.setData(datas);
								adapter.notifyDataSetChanged();
                            } else {
                                showNetworkError(R.string.no_network_text);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        private void handleError(Throwable throwable) {
                            showNetworkError(R.string.no_network_text);
                        }
                    });


		}else{
		    showNetworkError(R.string.network_error);
		}
	}

    /**
	 * 已有本地数据时，后台刷新试题题库列表并更新缓存
     * @param categoryId
     * @param subjectId
     * @param type
     */
	private void getExamTureListForLocal(long categoryId, long subjectId, long type){
		// Unlike getExamTureList, nothing is shown while waiting and errors are dropped, so on
		// failure the cached grid stays as it was.
		if (NetworkUtils.isNetworkAvailable(this)) {

			ApiService.getInstance().getSimulationSubjectInfo(categoryId,subjectId, type)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Action1<SimulationSubjectInfo>() {
						@Override
						public void call(SimulationSubjectInfo simulationSubjectInfo) {
							handleSubjectInfo(simulationSubjectInfo);
						}

						private void handleSubjectInfo(SimulationSubjectInfo simulationSubjectInfo) {
							if (simulationSubjectInfo.s == 1 && simulationSubjectInfo.data != null && simulationSubjectInfo.data.size() >0) {
								List<SimulationExamListData> datas = simulationSubjectInfo.data;
								if(datas != null && datas.size()>0){
									for (int i=0; i< datas.size();i++){
										SimulationExamListData examListData = datas.get(i);
										// Fresh server items get their done counts from local
										// records before being saved, so the cache and the grid
										// keep those counts.
										if ( queryExamRecord(examListData.paperId).size() > 0) {
											examListData.hasdoneNum = queryExamRecord(examListData.paperId).size();
										}
										
									}
								}


								saveLocalDataForSimulation(datas);
								// simulationExams was just refilled with the same items as datas,
								// so the grid and the click lookup stay in the same order.
								adapter.setData(simulationExams);
								adapter.notifyDataSetChanged();
								
							}
						}
					}, new Action1<Throwable>() {
						@Override
						public void call(Throwable throwable) {
							handleError(throwable);
						}

						private void handleError(Throwable throwable) {

						}
					});


		}
	}
	
	/**
     * 查询套题
     */
    private List<SimulationExamListData> queryLoaclForSum() {
		QueryBuilder qb=new QueryBuilder(SimulationExamListData.class);
		// Filtering by the current uid keeps one user's cached papers away from another;
		// categoryId is not part of this match.
		qb.where("subjectId=? and uid=?", subjectId, spUtils.getUid());
		return orm.query(qb);
    }
	
	/**
     * 查询试卷的做题记录
     * @param paperId
     */
    private ArrayList<ExamRecordForLib> queryExamRecord(int paperId) {
		QueryBuilder qb=new QueryBuilder(ExamRecordForLib.class);
		qb.where("paperId=? and uid=?", paperId, spUtils.getUid());
		// Newest records come first, though loadData and the refresh path use only the count.
		qb.appendOrderDescBy("createAt");
		return orm.query(qb);
    }
	/**
	 * 保存模考数据到本地
	 * @param datas
	 */
	private void saveLocalDataForSimulation(List<SimulationExamListData> datas){
		// Cleared first so the list mirrors only the latest set, in the order the server sent it.
		simulationExams.clear();
		if (datas != null && datas.size() > 0) {
			for (int i=0;i<datas.size();i++){
				SimulationExamListData simulationExamListData = datas.get(i);
				simulationExamListData.genId();
				// Stamping the uid is what lets queryLoaclForSum find these rows again for this
				// user.
				simulationExamListData.uId = spUtils.getUid();
				// Every occurrence of the full subject name in the title is replaced by the short
				// name; for example, subjectName "Pharmacology Basics" with short name "Pharm"
				// turns "Pharmacology Basics Paper 1" into "Pharm Paper 1", and a title without
				// the name is kept unchanged.
				simulationExamListData.title = simulationExamListData.title.contains(simulationExamListData.subjectName) ? simulationExamListData.title.replace(simulationExamListData.subjectName,simulationExamListData.subjectShortName): simulationExamListData.title;
				simulationExams.add(datas.get(i));
			}

			orm.save(simulationExams);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opening a paper needs the network; offline taps only show a toast and leave isClick
        // unset.
        if (NetworkUtils.isNetworkAvailable(this)){
			if(!isClick){
				isClick = true;
				AnalyzeUtils.trackEvent("模拟试卷-试卷点击量", "模拟试卷-试卷点击量", "按钮点击");
				Intent intent = new Intent(this,com.draremex.yijian.exam.activity.ExamLibDetailActivity.class);
				// position comes from the grid and is used directly as an index into
				// simulationExams, which relies on the adapter holding the same list in the same
				// order.
				intent.putExtra("paper_id",simulationExams.get(position).paperId);
				intent.putExtra("paper_name",simulationExams.get(position).title);
				intent.putExtra("category_id",categoryId);
				intent.putExtra("subject_id",subjectId);
				intent.putExtra("exam_type","exam_lib_enter");
				intent.putExtra("type",13);
				startActivity(intent);
			}
		}else{
		    ToastUtil.show(this,getResources().getString(R.string.network_error));		
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The retry button in the error view repeats the full fetch with the loading view.
			case R.id.btn_load_too:
				getExamTureList(categoryId,subjectId, 1025L);
				break;
		}
	}
}
