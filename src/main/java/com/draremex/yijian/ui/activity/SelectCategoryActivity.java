/*
 * Shows the subjects for one exam item as a selectable grid, lets the user confirm a choice, and
 * stores that choice per user. initData reads the tag and itemId extras and calls getSubjectList,
 * which loads subjects off the main thread, marks earlier saved ones through setSelectData, and
 * hands the adapter only entries whose short name contains 实务, each carrying the other entries as
 * subjectArray. The adapter's onExchangeClick callback fills the subject field that onClick saves
 * on confirm. Confirming stops active downloads of the previously stored category, saves subjects
 * and category id, posts two EventBus events and finishes.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.adapter.SelectCategoryAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.FinishBean;
import com.draremex.yijian.bean.GetCategoryIdResponse;
import com.draremex.yijian.bean.GetCategoryIdResponse.DataEntity;
import com.draremex.yijian.ui.base.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.domain.DownloadInfo;
import com.draremex.yijian.utils.downloader.domain.DownloadStatus;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选择考试科目
 */
public class SelectCategoryActivity extends BaseNotifyColorActivity implements View.OnClickListener, SelectCategoryAdapter.OnExchangeListener {

    /**
     * These fields are filled by the generated view binder from the listed ids and nulled again
     * when it unbinds.
     */
    @Bind(R.id.iv_left_button)
    ImageView backIv;
    @Bind(R.id.lv_category)
    GridView lvCategory;
    @Bind(R.id.bt_start_study)
    Button btStartStudy;
    @Bind(R.id.ll_no_network)
    LinearLayout llNoNetWork;
    @Bind(R.id.btn_load_too)
    Button btnLoadToo;
    @Bind(R.id.dialog_view)
    LinearLayout llDialogView;
    @Bind(R.id.iv_loading)
    ImageView ivLoading;
    @Bind(R.id.tv_loading)
    TextView tvLoading;
    @Bind(R.id.tv_select_cateogory)
    TextView tvSelectCategory;

    /**
     * The activity registers itself as this adapter's OnExchangeListener, so the adapter's calls
     * to onExchangeClick update subject and the button state.
     */
    private SelectCategoryAdapter selectCategoryAdapter;
    /**
     * Kept so onDestroy can cancel a request still in flight; a retry replaces it with the new
     * request.
     */
    private Subscription subscription;

    /**
     * Exam item id from the intent, 9 when the extra is absent; it drives the request, the retry,
     * the tracking label and the saved category id.
     */
    private int itemId;
    /**
     * Subjects saved on confirm; starts empty and is replaced only when onExchangeClick reports a
     * positive size.
     */
    private List<DataEntity> subject = new ArrayList<>();
    private SpUtil spUtil;
    /**
     * Holds register, mine or stays empty; only register makes the confirm button open
     * HomeActivity.
     */
    private String tag = "";

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_category;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        btStartStudy.setOnClickListener(this);
        btnLoadToo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        spUtil = SpUtil.getInstance(this);
        selectCategoryAdapter = new SelectCategoryAdapter(this);
        selectCategoryAdapter.setOnExchangeListener(this);
        lvCategory.setAdapter(selectCategoryAdapter);
        // The tag extra sets the button text and shows the back arrow; any value other than
        // register or mine leaves tag empty and keeps the layout's text.
        if (getIntent().getStringExtra("tag").equals("register")) {
            tag = "register";
            showBack();
            btStartStudy.setText(R.string.startstudy);
        } else if (getIntent().getStringExtra("tag").equals("mine")) {
            tag = "mine";
            showBack();
            btStartStudy.setText(R.string.confirms);
        }
        // The int is widened to long to match getSubjectList's Long parameter.
        itemId = getIntent().getIntExtra("itemId", 9);
        //获取科目列表
        getSubjectList((long) itemId);
    }

    private void hideBack() {
        backIv.setVisibility(View.GONE);
    }

    private void showBack() {
        backIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);
        initTitle("");
        // The loading animation is started once here, so the dialog view is already animating
        // whenever showLoading makes it visible.
        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
        tvLoading.setText(R.string.loading);
    }

    /**
     * size is the number of selected entries and dates the selection; with size 0 only the button
     * is disabled and subject keeps its earlier value.
     */
    @Override
    public void onExchangeClick(int size, List<DataEntity> dates) {

        if (size > 0) {
            subject = dates;
            btStartStudy.setEnabled(true);
        } else {
            btStartStudy.setEnabled(false);
        }
    }

    /**
     * 获取科目列表
     */
    private void getSubjectList(Long itemId) {
        // Without a network nothing is requested and the no-network view with its retry button is
        // shown directly.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();

            // The request runs on the io scheduler while both callbacks run on the main thread, so
            // they can change views directly.
            subscription = ApiService.getInstance().getCategoryList(itemId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetCategoryIdResponse>() {
                @Override
                public void call(GetCategoryIdResponse getCategoryIdResponse) {
                    llDialogView.setVisibility(View.GONE);
                    // Any response other than s == 1 with non-null data only hides the loading
                    // view, leaving the grid, title and button hidden from showLoading.
                    if (getCategoryIdResponse.s == 1 && getCategoryIdResponse.data != null) {
                        tvSelectCategory.setVisibility(View.VISIBLE);
                        lvCategory.setVisibility(View.VISIBLE);
                        btStartStudy.setVisibility(View.VISIBLE);
                        // Saved selections are marked before the split, so both kinds of entries
                        // carry their check flag.
                        List<DataEntity> list = setSelectData(getCategoryIdResponse.data);
                        List<DataEntity> result = new ArrayList<DataEntity>();
                        List<DataEntity> newlist = new ArrayList<DataEntity>();
                        // Example: entries A(实务), B, C(实务) give result [A, C], and both get
                        // subjectArray [B]; every entry in result shares the same newlist object.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (!list.get(i).subjectShortName.contains("实务")) {//非实务科目挂到每个实务科目的 subjectArray 上
                                    newlist.add(list.get(i));
                                } else {
                                    result.add(list.get(i));
                                }
                            }
                            if (result.size() > 0) {
                                for (int i = 0; i < result.size(); i++) {
                                    result.get(i).subjectArray = newlist;
                                }
                            }
                            // An empty or null list skips setDatas, so the adapter keeps whatever
                            // data it had before.
                            selectCategoryAdapter.setDatas(result);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Every request error, not only a lost connection, ends in the no-network view
                    // with its retry button.
                    showNoNetWork();
                }
            });
        } else {
            showNoNetWork();
        }
    }

    /**
     * showNoNetWork and showLoading each set all five views, so the screen is in one state at a
     * time; the button goes INVISIBLE rather than GONE and keeps its layout space.
     */
    private void showNoNetWork() {
        llNoNetWork.setVisibility(View.VISIBLE);
        lvCategory.setVisibility(View.GONE);
        tvSelectCategory.setVisibility(View.GONE);
        llDialogView.setVisibility(View.GONE);
        btStartStudy.setVisibility(View.INVISIBLE);
    }

    private void showLoading() {
        llNoNetWork.setVisibility(View.GONE);
        lvCategory.setVisibility(View.GONE);
        tvSelectCategory.setVisibility(View.GONE);
        llDialogView.setVisibility(View.VISIBLE);
        btStartStudy.setVisibility(View.INVISIBLE);
    }

    /**
     * Compares subjectId with the list saved under the current uid and sets check on each match;
     * unmatched entries keep their current flag. Example: saved ids {3} and incoming ids {1, 3}
     * mark only the entry with id 3. The incoming list is changed in place and returned.
     */
    private List<DataEntity> setSelectData(List<DataEntity> list) {
        List<DataEntity> lists = null;
        lists = spUtil.getSelectedSubjects(String.valueOf(spUtil.getUid()));
        if (lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).subjectId == lists.get(i).subjectId) {
                        list.get(j).check = true;
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_load_too:
                getSubjectList((long) itemId);
                break;
            case R.id.bt_start_study:

                // The tracked name is that of the last entry in subject; item id 9 or 16 picks the
                // event label, and any other id sends no event.
                int num = subject.size();
                if (num > 0 && itemId == 9) {
                    String shortName = subject.get(num - 1).subjectShortName;
                    AnalyzeUtils.trackEvent("选择考试方向（一建）" + shortName, shortName, "按钮点击");
                } else if (num > 0 && itemId == 16) {
                    String shortName = subject.get(num - 1).subjectShortName;
                    AnalyzeUtils.trackEvent("选择考试方向（二建）" + shortName, shortName, "按钮点击");
                }

                // Before switching category, every download of the previously stored category that
                // is LOADING or WAITING is stopped, with the user-stop flag set before each stop
                // call.
                DownloadManager manager = DownloadService.getDownloadManager(YiJianApplication.getInstance());
                String userId = "";
                int lastCateGoryId;
                // The stored category id is keyed by uid when logged in and by an empty key
                // otherwise; the saves below use the same two keys.
                if (spUtil.isLogin()) {
                    userId = spUtil.getUid() + "";
                    lastCateGoryId = spUtil.getCategoryId(userId);
                } else {
                    lastCateGoryId = spUtil.getCategoryId("");
                }

                List<DownloadInfo> datas = manager.getDownloadDao().findByCategoryId(lastCateGoryId);
                if (datas != null && datas.size() != 0) {
                    int size = datas.size();
                    for (int i = 0; i < size; i++) {
                        if (datas.get(i).status == DownloadStatus.LOADING || datas.get(i).status == DownloadStatus.WAITING) {
                            manager.setStoppedByUser(true);
                            manager.stopDownload(datas.get(i));
                        }
                    }

                }
                try {
                    // Subjects go under the uid whenever the uid is not -1, regardless of isLogin,
                    // which only chooses the category key and the settings key.
                    if (spUtil.getUid() != -1) {
                        spUtil.saveSelectedSubjects(String.valueOf(spUtil.getUid()), subject);
                    } else {
                        spUtil.saveDefaultSubjects(subject);
                    }
                    if (spUtil.isLogin()) {
                        spUtil.saveCategoryId(spUtil.getUid() + "", itemId);
                        CommonUtils.applyDefaultSettings(this, spUtil.getUid() + "");
                    } else {
                        spUtil.saveCategoryId("", itemId);
                        CommonUtils.applyDefaultSettings(this, "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only the register tag opens HomeActivity; mine and an empty tag just close this
                // screen.
                if (!TextUtils.isEmpty(tag) && !tag.equals("mine")) {
                    startActivity(new Intent(this, HomeActivity.class));
                }
                // Subscribers to FinishBean and to the changed_category string are notified before
                // this activity finishes.
                EventBus.getDefault().post(new FinishBean(1));
                EventBus.getDefault().post("changed_category");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent is told of each resume here and of the matching pause in onPause.
        MobclickAgent.onResume(this);
        ZhugeSDK.c().a(getApplicationContext());
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a late response from touching views of the destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes; nothing is saved and no event is posted.
        finish();
    }
}
