/*
 * Shows the detail of one course entity, which StudyMyCourseActivity passes under "goods", in
 * three sections: live modules, video modules and exams. getDataFromNet sends the exam and module
 * requests through MyCoursePresent, and each result callback shows its section with a count, while
 * a failure hides it. Tapping a collapsed module row shows a loading dialog and requests that
 * module's children; the child callbacks then close the dialog and expand the row, and tapping an
 * expanded row collapses it locally. goods is read in obtainParam and must be non-null before
 * initData and initView, which both use it. EventBus registration in initView pairs with
 * unregistration in onDestroy.
 */
package com.draremex.yijian.study.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.study.adapter.GoodsDetailCourseModuleAdapter;
import com.draremex.yijian.study.adapter.GoodsDetailCourseVideoAdapter;
import com.draremex.yijian.study.adapter.GoodsExamExpandListAdapter;
import com.draremex.yijian.study.contract.MyModuleView;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.presenter.MyCoursePresent;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.FullyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程列表详情
 */

public class StudyMyModuleActivity extends BaseNotifyColorActivity implements MyModuleView {
    @BindView(R.id.id_live_layout)
    LinearLayout live_layout;
    @BindView(R.id.id_live_line)
    View live_line;
    @BindView(R.id.id_video_layout)
    LinearLayout video_layout;
    @BindView(R.id.id_video_line)
    View video_line;
    @BindView(R.id.id_exam_layout)
    LinearLayout exam_layout;
    @BindView(R.id.id_goods_name)
    TextView tv_goods_name;
    @BindView(R.id.id_video_size)
    TextView tv_video_size;
    @BindView(R.id.id_live_size)
    TextView tv_live_size;
    @BindView(R.id.id_exam_size)
    TextView tv_exam_size;
    @BindView(R.id.id_module_live_list)
    RecyclerView live_list_view;
    @BindView(R.id.id_module_video_list)
    RecyclerView video_list_view;
    @BindView(R.id.lv_course_exam_list)
    ExpandableListView exam_list_view;
    @BindView(R.id.default_common_view)
    DefaultCommonView every_status_view;
    @BindView(R.id.rl_network_error)
    RelativeLayout no_net_error_layout;
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.navigation_bar)
    RelativeLayout title_bar_layout;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MyCoursePresent present;
    private GoodsDetailCourseModuleAdapter liveCourseAdapter;
    private GoodsExamExpandListAdapter examListAdapter;
    private GoodsDetailCourseVideoAdapter videoCourseAdapter;
    /**
     * Source of the displayed name and of the id sent with every request.
     */
    private LiveGoods.DataEntity goods;
    @Override
    protected void beforeSetContentView() {
        present = new MyCoursePresent(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_study_my_module;
    }

    @Override
    protected void obtainParam(Intent intent) {
        // Reads the Serializable entity written by StudyMyCourseActivity under the same "goods"
        // key.
        goods = (LiveGoods.DataEntity)getIntent().getSerializableExtra("goods");
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // When the user starts dragging the live list, the currently focused view loses focus;
        // other scroll states are ignored.
        live_list_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    View view = getCurrentFocus();
                    if (view != null) {
                        view.clearFocus();
                    }
                }
            }
        });

        // Reload only repeats the two network requests; the adapters set up in initData are
        // reused.
        every_status_view.setReloadClickListener(new DefaultCommonView.ReloadClickListener() {
            @Override
            public void onReloadClick() {
                getDataFromNet();
            }
        });
    }

    @Override
    protected void initData() {
        live_list_view.setLayoutManager(new FullyLinearLayoutManager(this));
        live_list_view.setHasFixedSize(false);
        live_list_view.setItemAnimator(new DefaultItemAnimator());
        liveCourseAdapter = new GoodsDetailCourseModuleAdapter(this, true);
        // The live adapter also gets the parent entity, which it receives along with the module
        // rows.
        liveCourseAdapter.setGoodsInfo(goods);
        live_list_view.setAdapter(liveCourseAdapter);
        liveCourseAdapter.setModuleClickLister(new GoodsDetailCourseModuleAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModuleVo moduleData) {
                // isSelected marks an expanded module: collapsing needs no request, only hiding
                // the children and redrawing the whole list. A collapsed module instead sends a
                // detail request with its listPosition; the child callbacks receive the row to
                // redraw as groupPosition.
                if (moduleData.isSelected) {
                    liveCourseAdapter.setChildVisible(false);
                    liveCourseAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showLoadingDialog(StudyMyModuleActivity.this, false);
                    present.getMyModuleDetail(StudyMyModuleActivity.this,
                            moduleData.goodsId,
                            moduleData.goodsCatalogId,
                            moduleData.moduleId,
                            moduleData.listPosition);
                }
            }
        });

        video_list_view.setLayoutManager(new FullyLinearLayoutManager(this));
        video_list_view.setHasFixedSize(false);
        video_list_view.setItemAnimator(new DefaultItemAnimator());
        videoCourseAdapter = new GoodsDetailCourseVideoAdapter(this, true);
        video_list_view.setAdapter(videoCourseAdapter);
        // Same expand and collapse toggle as the live list, and the same presenter request.
        videoCourseAdapter.setModuleClickLister(new GoodsDetailCourseVideoAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view,GoodsModuleVo moduleData) {
                if (moduleData.isSelected) {
                    videoCourseAdapter.setChildVisible(false);
                    videoCourseAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showLoadingDialog(StudyMyModuleActivity.this, false);
                    present.getMyModuleDetail(StudyMyModuleActivity.this,
                            moduleData.goodsId,
                            moduleData.goodsCatalogId,
                            moduleData.moduleId,
                            moduleData.listPosition);
                }
            }
        });

        examListAdapter = new GoodsExamExpandListAdapter(this, true);
        /**取消列表点击时箭头的显示*/
        exam_list_view.setGroupIndicator(null);
        exam_list_view.setAdapter(examListAdapter);
        // Stores the tapped group and child in the adapter and redraws the list; returning true
        // marks the click as handled, so ExpandableListView does nothing further with it.
        exam_list_view.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view,
                    int groupPosition, int childPosition, long id) {
                examListAdapter.setClickPosition(groupPosition,
                        childPosition);
                examListAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    protected void initView() {
        // A transparent background lets the content behind the status overlay show through.
        every_status_view.setBackgroundColor(getResources().getColor(R.color.transparent));
        initTitle("商品详情");
        backIv.setImageResource(R.drawable.back_black);
        title_bar_layout.setBackgroundResource(R.color.study_white);
        tvTitle.setTextColor(getResources().getColor(R.color.study_goods_my_module_name_color));
        tv_goods_name.setText(goods.getGoodsName());
        // Requests go out before EventBus registration; an event posted in between is not
        // received.
        getDataFromNet();
        EventBus.getDefault().register(this);
    }

    private void getDataFromNet(){
        // The exam and module requests run independently, so their callbacks may arrive in either
        // order; each callback touches only its own section and the status view. The id is
        // narrowed to int for both.
        present.getMyExamModule((int)goods.getId(), this);
        present.getMyModule((int)goods.getId(), this);
    }

    @Override
    public void refreshLiveModuleData(ArrayList<GoodsModuleVo> lives, int size) {
        live_layout.setVisibility(View.VISIBLE);
        // Children are reset to an empty list before the new groups are set, so child rows from an
        // earlier load do not stay attached.
        ArrayList<LiveVo> liveVos = new ArrayList<>();
        liveCourseAdapter.setChildData(liveVos);
        liveCourseAdapter.setData(lives);
        // size is supplied by the presenter and fills the format placeholder of the my_live_size
        // string.
        tv_live_size.setText(String.format(getResources().getString(R.string.my_live_size),size));
        // Any one successful section hides the overlay, even if the other requests failed.
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshLiveModuleFaile() {
        // The section's divider line is hidden with it; the exam section has no divider to hide.
        live_layout.setVisibility(View.GONE);
        live_line.setVisibility(View.GONE);
    }

    @Override
    public void refreshVideoModuleData(ArrayList<GoodsModuleVo> videos, int size) {
        video_layout.setVisibility(View.VISIBLE);
        ArrayList<VideoVo> videoVos = new ArrayList<>();
        // The video adapter's setChildData also takes a chapter position, given here as -1 along
        // with the empty list.
        videoCourseAdapter.setChildData(videoVos, -1);
        videoCourseAdapter.setData(videos);
        tv_video_size.setText(String.format(getResources().getString(R.string.my_video_sieze),size));
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshVideoModuleFaile() {
        video_layout.setVisibility(View.GONE);
        video_line.setVisibility(View.GONE);
    }

    @Override
    public void refreshModuleChildData(ArrayList<LiveVo> lives, int groupPosition) {
        // Only the row at groupPosition is redrawn, and the loading dialog opened by the module
        // click is closed afterwards.
        liveCourseAdapter.setChildData(lives);
        liveCourseAdapter.setChildVisible(true);
        liveCourseAdapter.notifyItemChanged(groupPosition);
        DialogUtil.hideDialog();
    }

    @Override
    public void refreshModuleChildDataFaile() {
        // Closes the loading dialog first so the screen is usable again, then shows a long toast
        // saying there is no data yet.
        DialogUtil.hideDialog();
        Toast toast = Toast.makeText(this, "暂无数据", Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void refreshModuleVideoChildData(ArrayList<VideoVo> videos, int groupPosition, int chapterPosition) {
        // chapterPosition is passed through to the adapter along with the videos.
        videoCourseAdapter.setChildData(videos, chapterPosition);
        videoCourseAdapter.setChildVisible(true);
        videoCourseAdapter.notifyItemChanged(groupPosition);
        DialogUtil.hideDialog();
    }

    @Override
    public void refreshModuleVideoChildDataFaile() {
        DialogUtil.hideDialog();
        Toast toast = Toast.makeText(this, "暂无数据", Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void refreshExamModuleData(ArrayList<GoodsModuleDetailVo> exams, int size) {
        exam_layout.setVisibility(View.VISIBLE);
        examListAdapter.setData(exams);
        tv_exam_size.setText(String.format(getResources().getString(R.string.my_exam_size), size));
        every_status_view.setVisibility(View.GONE);
    }

    @Override
    public void refreshExamModuleDataFaile() {
        exam_layout.setVisibility(View.GONE);
    }

    @Override
    public void netError() {
        // Shows the overlay with its network-error layout; the reload button then calls
        // getDataFromNet.
        every_status_view.setVisibility(View.VISIBLE);
        no_net_error_layout.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverEvent(String msg) {
        if (msg.equals("REFRESH_MY_MODULE")) {
            present.getMyExamModule((int)goods.getId(), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume here and onPause below are paired per activity.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so the bus drops its reference
        // to this activity before the presenter is released.
        EventBus.getDefault().unregister(this);
        present.onDestroy();
    }
}
