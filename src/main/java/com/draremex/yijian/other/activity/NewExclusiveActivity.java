/*
 * Builds a promotion screen for the stored category. It has two free-claim panels whose state
 * SpUtil keeps per category, a bundle offer, and a goods list fetched through ApiService. initData
 * loads SpUtil and starts the request in setCategoryId, whose result reaches showGoodsList on the
 * main thread; setGoodsListData moves the first bundle item into the offer panel and gives the
 * rest to the adapter. Taps on the bundle panel or on a list row open a goods or live detail
 * screen, chosen by goodsKind. An "ORDER_FINISH" event closes the screen, and onDestroy
 * unregisters from the bus and cancels the request.
 */
package com.draremex.yijian.other.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.adapter.NewExclusiveListAdapter;
import com.draremex.yijian.other.bean.GetCategoryIdResponse;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;
import com.draremex.yijian.study.goods.activity.GoodsInfoActivity;
import com.draremex.yijian.study.goods.activity.LiveInfoActivity;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.NewExclusiveGoodsResponse;
import com.draremex.yijian.uibase.BaseActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewExclusiveActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.iv_master_teacher_receive)
    ImageView ivMasterTeacherReceive;
    @BindView(R.id.tv_mast_teacher_receivered)
    TextView tvMastTeacherReceivered;
    @BindView(R.id.iv_master_teacher_fast_look)
    ImageView ivMasterTeacherFastLook;
    @BindView(R.id.iv_true_exam_receive)
    ImageView ivTrueExamReceive;
    @BindView(R.id.tv_true_exam_receivered)
    TextView tvTrueExamReceivered;
    @BindView(R.id.iv_true_exam_fast_look)
    ImageView ivTrueExamFastLook;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouHui;
    @BindView(R.id.ll_zhuanxiang)
    LinearLayout llZhuanXiang;
    @BindView(R.id.tv_all_subject_title_one)
    TextView tvAllSubjectTitleOne;
    @BindView(R.id.tv_all_subject_amount)
    TextView tvAllSubjectAmount;
    @BindView(R.id.tv_all_subject_save_amount)
    TextView tvAllSubjectSaveAmount;
    @BindView(R.id.iv_all_subject_buy_fast)
    ImageView ivAllSubjectBuyFast;
    @BindView(R.id.tv_yinying)
    TextView tvYinYing;
    private NewExclusiveListAdapter adapter;

    /**
     * Subjects saved for the current uid; when getUid returns -1 it stays the empty initial list,
     * which yields an empty subject id string.
     */
    private List<GetCategoryIdResponse.DataEntity> mSelectedSubjectList = new ArrayList<>();

    /**
     * Bundle item taken from the latest goods response; toBuyFast does nothing while it is null.
     */
    private Goods4SaleVo allSubjectGoods;

    private SpUtil spUtil;

    /**
     * Holds the trimmed list handed to the adapter, so a list position indexes straight into it in
     * onItemClick.
     */
    private ArrayList<Goods4SaleVo> newExclusiveGoods = new ArrayList<>();

    /**
     * Latest goods request, kept so onDestroy can cancel it before its callbacks touch the views
     * of a destroyed screen.
     */
    private Subscription goodsSubscription;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_exclusive;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        ivMasterTeacherReceive.setOnClickListener(this);
        ivMasterTeacherFastLook.setOnClickListener(this);
        ivTrueExamReceive.setOnClickListener(this);
        ivTrueExamFastLook.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivAllSubjectBuyFast.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        // spUtil must be set first because setCategoryId reads from it; the response comes later
        // through the main-thread scheduler, by which time the adapter below has been set.
        setCategoryId(spUtil.getCategoryId());
        adapter = new NewExclusiveListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        // Both panels read SpUtil flags for the stored category, so spUtil must already be set
        // when this runs.
        mastTeacherReceiveView();
        trueExamReceiveView();
    }


    /**
     * When the flag is set, the claim button gives way to the claimed label and the quick-view
     * button; otherwise the reverse.
     */
    private void trueExamReceiveView() {
        boolean trueOpen = spUtil.isTrueExamOpen(spUtil.getCategoryId());
        if (trueOpen) {
            ivTrueExamReceive.setVisibility(View.GONE);
            tvTrueExamReceivered.setVisibility(View.VISIBLE);
            ivTrueExamFastLook.setVisibility(View.VISIBLE);
        } else {
            ivTrueExamReceive.setVisibility(View.VISIBLE);
            tvTrueExamReceivered.setVisibility(View.GONE);
            ivTrueExamFastLook.setVisibility(View.GONE);
        }
    }

    /**
     * Same three-view toggle as trueExamReceiveView, driven by the master-teacher flag.
     */
    private void mastTeacherReceiveView() {
        if (spUtil.isMastTeacherOpen(spUtil.getCategoryId())) {
            ivMasterTeacherReceive.setVisibility(View.GONE);
            tvMastTeacherReceivered.setVisibility(View.VISIBLE);
            ivMasterTeacherFastLook.setVisibility(View.VISIBLE);
        } else {
            ivMasterTeacherReceive.setVisibility(View.VISIBLE);
            tvMastTeacherReceivered.setVisibility(View.GONE);
            ivMasterTeacherFastLook.setVisibility(View.GONE);
        }
    }

    /**
     * 判断商品id
     */
    private void setCategoryId(int categoryId) {
        // Builds a comma-joined id list with no trailing comma, e.g. subjects 3, 7 and 12 give
        // "3,7,12", one subject gives "3" and no subjects give "".
        String subjectIds = "";
        if (spUtil.getUid() != -1) {
            mSelectedSubjectList = spUtil.getSubjectIdForUid(String.valueOf(spUtil.getUid()));
        }
        if (mSelectedSubjectList.size() > 0) {
            for (int i = 0; i < mSelectedSubjectList.size(); i++) {
                if (i == mSelectedSubjectList.size() - 1) {
                    subjectIds = subjectIds + (mSelectedSubjectList.get(i)).subjectId;
                } else {
                    subjectIds = subjectIds + (mSelectedSubjectList.get(i)).subjectId + ",";
                }
            }
        }
        // Ids 9 and 16 send the subject list and 100175 sends none; any other category starts no
        // request, so the list section stays as the layout defines it.
        if (categoryId == 9 || categoryId == 16) {
            getCommodityList(categoryId, spUtil.getCategoryChildId(), "1", subjectIds);
        } else if (categoryId == 100175) {
            getCommodityList(categoryId, spUtil.getCategoryChildId(), "1");
        }
    }

    private void getCommodityList(final long categoryId, long categoryChildId, String account) {
        // Offline, only a toast is shown and no dialog or request starts; the loading dialog
        // opened here is hidden by showGoodsList's callbacks.
        if (NetworkUtils.isNetWorkConnected(this)) {
            DialogUtil.showLoadingDialog(this, false);
            showGoodsList(ApiService.createNewApiService3().getGoodsList(categoryId, categoryChildId, account, "1", "4"));
        } else {
            ToastUtil.show(this, R.string.public_network_error_text);
        }
    }

    private void getCommodityList(final long categoryId, long categoryChildId, String account,String subjectId) {
        // Same flow as the three-argument overload, with the comma-joined subject ids added as the
        // last request argument.
        if (NetworkUtils.isNetWorkConnected(this)) {
            DialogUtil.showLoadingDialog(this, false);
            showGoodsList(ApiService.createNewApiService3().getGoodsList(categoryId, categoryChildId, account, "1", "4", subjectId));
        } else {
            ToastUtil.show(this, R.string.public_network_error_text);
        }
    }

    /** Shows the offers a goods-list request answers and hides the loading dialog. */
    private void showGoodsList(Observable<NewExclusiveGoodsResponse> request) {
        // The request runs on the IO scheduler, and results are observed on the main thread
        // because both callbacks change views.
        goodsSubscription = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewExclusiveGoodsResponse>() {
                    @Override
                    public void call(NewExclusiveGoodsResponse response) {
                        // Only s == 1 with a non-empty data list shows the section; any other s, a
                        // null or empty list, or an error hides it, and the loading dialog is
                        // hidden on every path.
                        if (response.s == 1) {
                            if (response.data != null && response.data.size() > 0) {
                                showZhuanXiang();
                                setGoodsListData(response.data);
                            } else {
                                hideZhuanXiang();
                            }
                        } else {
                            hideZhuanXiang();
                        }
                        DialogUtil.hideDialog();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogUtil.hideDialog();
                        hideZhuanXiang();
                    }
                });
    }

    private void setGoodsListData(ArrayList<Goods4SaleVo> mList) {
        // Moves the first isAllSubject item into the bundle panel and removes it from mList in
        // place, e.g. [A, B(bundle), C] hides the panel at A, shows it for B and leaves [A, C];
        // with no bundle item the panel stays hidden.
        int size = mList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                if (mList.get(i).isAllSubject) {
                    if (this.allSubjectGoods == null)
                        allSubjectGoods = new Goods4SaleVo();
                    allSubjectGoods = mList.get(i);
                    setYouHuiData(allSubjectGoods);
                    // break follows the removal at once, so the shifted indexes are never read.
                    mList.remove(i);
                    break;
                } else {
                    llYouHui.setVisibility(View.GONE);
                }
            }
        }

        this.newExclusiveGoods = mList;
        if (mList.size() > 0) {
            // Shown only when rows remain after the bundle item is taken out.
            tvYinYing.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(mList);
        adapter.notifyDataSetChanged();
        // Gives the back button focus after the list is refreshed.
        requestTop();
    }

    private void setYouHuiData(Goods4SaleVo allSubjectGoods) {
        llYouHui.setVisibility(View.VISIBLE);
        // If these amounts carry fractions, the int casts drop them, e.g. noPreferentialAmount
        // 1299.5 minus amount 999 shows 300, amount shows 999, and amountReal 1200 gives a saving
        // of 201.
        int amount = (int) (allSubjectGoods.noPreferentialAmount - allSubjectGoods.amount);
        tvAllSubjectTitleOne.setText("打包购买,折扣价上再减" + amount + "元");
        int realAmount = (int) allSubjectGoods.amount;
        tvAllSubjectAmount.setText("只需" + realAmount + "元");
        int saveAmount = (int) (allSubjectGoods.amountReal - allSubjectGoods.amount);
        tvAllSubjectSaveAmount.setText("(省" + saveAmount + "元)");
    }

    private void hideZhuanXiang() {
        llZhuanXiang.setVisibility(View.GONE);
    }

    private void showZhuanXiang() {
        llZhuanXiang.setVisibility(View.VISIBLE);
    }

    private void requestTop() {
        // ivBack is a bound view field, null before binding and after unbind, hence the check.
        if (ivBack != null) {
            ivBack.setFocusable(true);
            ivBack.setFocusableInTouchMode(true);
            ivBack.requestFocus();
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent first.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_master_teacher_receive:
                // Stores the claim flag for the stored category before the redraw, since
                // mastTeacherReceiveView reads that flag.
                spUtil.setMastTeacherOpen(spUtil.getCategoryId(), true);
                mastTeacherReceiveView();
                break;
            case R.id.iv_master_teacher_fast_look:
                startActivity(new Intent(this, StudyFreeVideoActivity.class));
                break;
            case R.id.iv_true_exam_receive:
                spUtil.setTrueExamOpen(spUtil.getCategoryId(), true);
                trueExamReceiveView();
                break;
            case R.id.iv_true_exam_fast_look:
                // Closes this screen, then posts "GO_TO_EXAM_CLASS" on the default bus for another
                // subscriber to act on.
                finish();
                EventBus.getDefault().post("GO_TO_EXAM_CLASS");
                break;
            case R.id.iv_all_subject_buy_fast:
                toBuyFast();
                break;
            default:
                break;
        }
    }

    private void toBuyFast() {
        if (allSubjectGoods != null) {
            Intent intent;
            // goodsKind 5 opens GoodsInfoActivity and any other kind opens LiveInfoActivity; both
            // get goods_id as a long and IS_NEW_EXCLUSIVE set to true.
            if (allSubjectGoods.goodsKind == 5) {
                intent = new Intent(this, GoodsInfoActivity.class);
                intent.putExtra("goods_id", (long) allSubjectGoods.goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            } else {
                intent = new Intent(this, LiveInfoActivity.class);
                intent.putExtra("goods_id", (long) allSubjectGoods.goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            }
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String code) {
        // Any other string posted on the default bus is ignored.
        if (code.equals("ORDER_FINISH")) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null when no request was started, e.g. offline or with a category outside 9, 16 and
        // 100175.
        if (goodsSubscription != null) {
            goodsSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // Position i indexes newExclusiveGoods directly, and the routing matches toBuyFast: kind 5
        // goes to the goods screen, others to the live screen.
        if (newExclusiveGoods != null && newExclusiveGoods.size() > 0) {
            Intent intent;
            if (newExclusiveGoods.get(i).goodsKind == 5) {
                intent = new Intent(this, GoodsInfoActivity.class);
                intent.putExtra("goods_id", (long) newExclusiveGoods.get(i).goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            } else {
                intent = new Intent(this, LiveInfoActivity.class);
                intent.putExtra("goods_id", (long) newExclusiveGoods.get(i).goodsId);
                intent.putExtra("IS_NEW_EXCLUSIVE", true);
            }
            startActivity(intent);
        }
    }
}
