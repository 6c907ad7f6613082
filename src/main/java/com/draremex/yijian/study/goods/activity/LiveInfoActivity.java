/*
 * Drives a goods detail page through two presenters. initData registers for EventBus strings and
 * asks the LiveInfoContract presenter for the goods, which answers through the view callbacks
 * here. refreshView stores the Goods4SaleVo in goodsInfoData and redraws the pager, prices and
 * tabs. It then asks MyCoursePresent for the modules and exams of the presenter's current goods
 * id; those replies fill the live, video and exam adapters, and a module tap requests its lessons.
 * beforeSetContentView must create the presenters before obtainParam runs, and initView must
 * create the adapters before any module reply arrives.
 */
package com.draremex.yijian.study.goods.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draremex.yijian.R;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.study.activity.StudyMyCourseActivity;
import com.draremex.yijian.study.adapter.GoodsDetailCourseModuleAdapter;
import com.draremex.yijian.study.adapter.GoodsDetailCourseVideoAdapter;
import com.draremex.yijian.study.adapter.GoodsExamExpandListAdapter;
import com.draremex.yijian.study.adapter.ImagePaperAdapter;
import com.draremex.yijian.study.contract.MyModuleView;
import com.draremex.yijian.study.goods.adapter.GoodsDetailTeacherAdapter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleDetailVo;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;
import com.draremex.yijian.study.goods.bean.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.VideoVo;
import com.draremex.yijian.study.goods.contract.LiveInfoContract;
import com.draremex.yijian.study.goods.presenter.LiveInfoPresenter;
import com.draremex.yijian.study.goods.repository.LiveInfoRepository;
import com.draremex.yijian.study.presenter.MyCoursePresent;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.widget.CancelAndSureDialog;
import com.draremex.yijian.widget.DefaultCommonView;
import com.draremex.yijian.widget.StickyScrollView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Goods detail screen for a live course, opened with a "goods_id" long extra. It shows an image
 * pager, a price block and three tabs (description HTML, course sheet, teachers), and leads on to
 * purchase or login. The course sheet lists the goods' live modules, video modules and exams;
 * goods sold per subject ("goods_id_list" / "goods_name_list") show the subjects as tags.
 */
public class LiveInfoActivity extends BaseNotifyColorActivity implements View.OnClickListener, DefaultCommonView.ReloadClickListener,
        LiveInfoContract.View, MyModuleView {

    /**
     * Every BindView field is assigned by ButterKnife when this activity is bound to its layout,
     * so none may be private and all are null before binding.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_whole)
    RelativeLayout rl_whole;
    @BindView(R.id.scrollview)
    StickyScrollView scrollview;
    @BindView(R.id.default_common_view)
    DefaultCommonView default_common_view;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.rl_course_info_root)
    RelativeLayout rl_course_info_root;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.tv_course_topic)
    TextView tv_course_topic;
    @BindView(R.id.ll_select_subject)
    LinearLayout ll_select_subject;
    @BindView(R.id.fl_goods_tag)
    TagFlowLayout fl_goods_tag;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_current_price_integer)
    TextView tv_current_price_integer;
    @BindView(R.id.tv_current_price_decimal)
    TextView tv_current_price_decimal;
    @BindView(R.id.tv_current_price_dot)
    TextView tv_current_price_dot;
    @BindView(R.id.rl_course_info_bottom)
    RelativeLayout rl_course_info_bottom;
    @BindView(R.id.tv_course_time)
    TextView tv_course_time;
    @BindView(R.id.tv_subject_name)
    TextView tv_subject_name;
    @BindView(R.id.tv_course_count)
    TextView tv_course_count;
    @BindView(R.id.tv_course_people_count)
    TextView tv_course_people_count;
    @BindView(R.id.tv_delivery_price)
    TextView tv_delivery_price;
    @BindView(R.id.tv_sold_count)
    TextView tv_sold_count;
    @BindView(R.id.tv_total_price_integer)
    TextView tv_total_price_integer;
    @BindView(R.id.tv_total_price_decimal)
    TextView tv_total_price_decimal;
    @BindView(R.id.tv_total_price_dot)
    TextView tv_total_price_dot;
    @BindView(R.id.tv_purchase)
    TextView tv_purchase;
    @BindView(R.id.rl_course_introduce)
    RelativeLayout rl_course_introduce;
    @BindView(R.id.tv_tab_course_name)
    TextView tv_tab_course_name;
    @BindView(R.id.v_line_introduce)
    View v_line_introduce;
    @BindView(R.id.rl_course_sheet)
    RelativeLayout rl_course_sheet;
    @BindView(R.id.tv_tab_course_sheet)
    TextView tv_tab_course_sheet;
    @BindView(R.id.v_line_sheet)
    View v_line_sheet;
    @BindView(R.id.rl_teacher_introduce)
    RelativeLayout rl_teacher_introduce;
    @BindView(R.id.tv_tab_teacher_introduce)
    TextView tv_tab_teacher_introduce;
    @BindView(R.id.v_line_teacher)
    View v_line_teacher;
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.teacher_introduce_recycler_view)
    RecyclerView teacher_introduce_recycler_view;
    @BindView(R.id.ll_course_recycler_view)
    LinearLayout ll_course_recycler_view;
    @BindView(R.id.ll_teacher_introduce_view)
    LinearLayout ll_teacher_introduce_view;
    @BindView(R.id.ll_course_info_root)
    LinearLayout ll_course_info_root;
    @BindView(R.id.tv_left_count)
    TextView tv_left_count;
    @BindView(R.id.tv_stop_countdown)
    TextView tv_stop_countdown;
    @BindView(R.id.ll_new_customer_area)
    LinearLayout ll_new_customer_area;
    @BindView(R.id.tv_new_customer_price)
    TextView tv_new_customer_price;
    @BindView(R.id.ll_qa)
    LinearLayout ll_qa;
    @BindView(R.id.rl_goods_top)
    RelativeLayout rl_goods_top;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.fl_main_container)
    FrameLayout fl_main_container;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.goods_info_image)
    RelativeLayout goods_info_image;
    /**
     * Three course sheet lists: modules with live lessons, modules without, and the exams; each
     * sits inside one of the three wrapper layouts bound below.
     */
    @BindView(R.id.id_module_live_list)
    RecyclerView live_list_view;
    @BindView(R.id.id_module_video_list)
    RecyclerView video_list_view;
    @BindView(R.id.lv_course_exam_list)
    ExpandableListView exam_list_view;
    /**
     * Each wrapper is made visible by its refresh...Data callback and hidden by the matching Faile
     * callback, so a section whose load fails disappears.
     */
    @BindView(R.id.id_exam_layout)
    LinearLayout exam_layout;
    @BindView(R.id.id_live_layout)
    LinearLayout live_layout;
    @BindView(R.id.id_video_layout)
    LinearLayout video_layout;
    /**
     * Set in initData and read by refreshView and the subject tag adapter, so neither may run
     * before initData.
     */
    private LayoutInflater inflater;
    /**
     * The id from the intent, 0 when the extra is absent. It is only handed to the presenter; the
     * module requests use mPresenter.getGoodsId() instead, which a subject tag tap changes through
     * setGoodsId.
     */
    private long goodsId;
    /**
     * Pages of the image pager, rebuilt by each refreshView; it holds one default page when the
     * goods have no images.
     */
    ArrayList<ImageView> imageViewList;
    /**
     * Dots below the pager, one per image, filled only when there are at least two images;
     * otherwise empty, so onPageSelected changes nothing.
     */
    ArrayList<ImageView> indicatorList;
    /**
     * Image URLs of the current goods; when headImgUrls is present this refers to that same list.
     */
    private ArrayList<String> imagePathList;
    /**
     * The course sheet adapters are created in initView; the module callbacks dereference them, so
     * no module reply may arrive before initView.
     */
    private GoodsDetailCourseModuleAdapter liveCourseAdapter;
    private GoodsDetailCourseVideoAdapter videoCourseAdapter;
    private GoodsExamExpandListAdapter examListAdapter;
    private GoodsDetailTeacherAdapter teacherAdapter;
    /**
     * Made in beforeSetContentView and given the intent's goods id, subject lists and new-customer
     * flag by obtainParam.
     */
    private LiveInfoContract.Presenter mPresenter;
    /**
     * Loads the course sheet (live and video modules, exams) of the goods shown.
     */
    private MyCoursePresent mModulePresent;
    /**
     * The syllabus groups and their live and video children, as refreshCourseAdapter last gave
     * them.
     */
    private ArrayList<GoodsModuleVo> syllabusGroups;
    /**
     * Keyed by the group's index in syllabusGroups; a null entry means the group has no live list
     * and its lessons are looked up in syllabusVideos.
     */
    private SparseArray<ArrayList<LiveVo>> syllabusLives;
    /**
     * Same keys as syllabusLives; read only by refreshCourseListChild.
     */
    private SparseArray<ArrayList<VideoVo>> syllabusVideos;
    /**
     * The goods from the last load that reached refreshView, null until then; goLive forwards it
     * to LiveActivity.
     */
    private Goods4SaleVo goodsInfoData;

    @Override
    protected void beforeSetContentView() {
        // Created here because obtainParam hands the intent's goods data to the presenter.
        mPresenter = new LiveInfoPresenter(this, LiveInfoRepository.getInstance(this));
        // Created alongside the goods presenter so onDestroy can call onDestroy on both.
        mModulePresent = new MyCoursePresent(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_info;
    }

    @Override
    protected void obtainParam(Intent in) {
        // Defaults to 0 when the extra is missing, and 0 is then what the presenter receives as
        // goods id.
        goodsId = in.getLongExtra("goods_id", 0);
        // Absent lists (a goods item sold alone) stay null, and no subject tags are shown.
        mPresenter.setGoodsData(goodsId, (ArrayList<Long>) in.getSerializableExtra("goods_id_list"),
                (ArrayList<String>) in.getSerializableExtra("goods_name_list"),
                in.getBooleanExtra("IS_NEW_EXCLUSIVE", false));
    }

    /**
     * Views come from the BindView fields, so there is nothing to look up here.
     */
    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        // One listener, this activity, handles all five views; onClick tells them apart by id.
        iv_back.setOnClickListener(this);
        tv_purchase.setOnClickListener(this);
        rl_course_introduce.setOnClickListener(this);
        rl_course_sheet.setOnClickListener(this);
        rl_teacher_introduce.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Registered once here and unregistered in onDestroy, so receiveEvent is only called while
        // the screen exists.
        EventBus.getDefault().register(this);
        // Set before the first load is requested so refreshView and the tag adapter can inflate
        // pages and tags.
        inflater = LayoutInflater.from(this);
        getGoodsDetail();
    }

    /**
     * Loads goods info for the presenter's goods id. When offline, no request is made: the error
     * view is shown and the content hidden. When online, the loading view is shown while the
     * request runs. The reload button also calls this, so each step sets visibility in full
     * instead of relying on an earlier state.
     */
    private void getGoodsDetail() {
        // The flag is false for this full-page load and true for a subject tag tap; the reload
        // button and the login event also come through here with false.
        mPresenter.getGoodsDetail(this, false);
    }

    @Override
    public void showNoNetworkView() {
        // The error view replaces the whole content; only showContentView makes rl_whole visible
        // again.
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showNetworkError();
        rl_whole.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        // rl_whole is left as it is, so after an error it stays hidden while a reload runs.
        default_common_view.setVisibility(View.VISIBLE);
        default_common_view.showLoadingView();
    }

    // Content is revealed for any reply, even a null one or one that fails the s == 1 check.
    // Only s == 1 replaces goodsInfoData and redraws the screen. A non-null reply that fails
    // shows its m as a toast.
    @Override
    public void showContentView() {
        rl_whole.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        // Hides the whole default view, whether it was showing the loading state or the network
        // error.
        default_common_view.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        DialogUtil.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoadingDialog() {
        DialogUtil.hideDialog();
    }

    // Every failure, whatever its cause, is reported with the same network text.
    @Override
    public void showToast(String msg) {
        ToastUtil.show(LiveInfoActivity.this, msg);
    }

    @Override
    public void refreshView(boolean showDialog, boolean isNewCustom, Goods4SaleVo info, long goodsId,
                            ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList) {
        // Stored first because refreshView() below and goLive read goodsInfoData.
        goodsInfoData = info;
        // A subject switch reloads through the dialog; the tags stay as they are then.
        if (!showDialog) {
            refreshSubjectTags(goodsId, goodsIdList, goodsNameList);
        }
        // New-customer goods are sold at the price the server gives for the new-customer type.
        if (isNewCustom) {
            ll_new_customer_area.setVisibility(View.VISIBLE);
            // Formatted with StringUtils.getFloatForTwoDim, the same formatter the price block
            // uses.
            tv_new_customer_price.setText(StringUtils.getFloatForTwoDim(info.amount));
        } else {
            ll_new_customer_area.setVisibility(View.GONE);
        }
        // Redraws pager, texts, prices, purchase button, teachers and description from
        // goodsInfoData.
        refreshView();
        // The course sheet of the goods now shown.
        mModulePresent.getMyModule((int) mPresenter.getGoodsId(), this);
        // Modules and exams are two separate requests; each reply fills or hides only its own
        // section. The long goods id is narrowed to int for this API.
        mModulePresent.getMyExamModule((int) mPresenter.getGoodsId(), this);
    }

    /**
     * One tag per subject name, the one of goodsId selected; a tap loads that subject's goods.
     * Shown only when the goods come in more than one subject.
     */
    private void refreshSubjectTags(long goodsId, ArrayList<Long> goodsIdList, ArrayList<String> goodsNameList) {
        // Null lists, or fewer than two names, hide the whole subject row; a single name leaves
        // nothing to switch to.
        if (goodsIdList == null || goodsNameList == null || goodsNameList.size() < 2) {
            ll_select_subject.setVisibility(View.GONE);
            return;
        }
        ll_select_subject.setVisibility(View.VISIBLE);
        // One TextView per name, inflated from item_goods_subject_tag without being attached,
        // since the flow layout adds it itself.
        TagAdapter<String> tagAdapter = new TagAdapter<String>(goodsNameList) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                TextView tag = (TextView) inflater.inflate(R.layout.item_goods_subject_tag, parent, false);
                tag.setText(name);
                return tag;
            }
        };
        // goodsId is boxed to Long, so indexOf compares by value: with ids [11, 12, 13] and
        // goodsId 12 the second tag is selected; an id not in the list gives -1 and no tag is
        // selected.
        int selected = goodsIdList.indexOf(goodsId);
        if (selected >= 0) {
            tagAdapter.setSelectedList(selected);
        }
        fl_goods_tag.setAdapter(tagAdapter);
        fl_goods_tag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The presenter is handed the tapped position, not an id; the reload passes true,
                // so refreshView leaves these tags alone. Returning true marks the tap as handled.
                mPresenter.setGoodsId(position);
                mPresenter.getGoodsDetail(LiveInfoActivity.this, true);
                return true;
            }
        });
    }

    @Override
    public void refreshCourseAdapter(ArrayList<GoodsModuleVo> groupList, SparseArray<ArrayList<LiveVo>> childLiveDataList,
                                     SparseArray<ArrayList<VideoVo>> childVideoDataList) {
        // Kept for refreshCourseListChild, which looks groups up by their index in this full list.
        syllabusGroups = groupList;
        syllabusLives = childLiveDataList;
        syllabusVideos = childVideoDataList;
        // Groups with lives go to the live list, the others to the video list.
        ArrayList<GoodsModuleVo> liveGroups = new ArrayList<>();
        ArrayList<GoodsModuleVo> videoGroups = new ArrayList<>();
        // Split by index: with three groups and live lists only at keys 0 and 2, liveGroups holds
        // groups 0 and 2 and videoGroups holds group 1. A live list that is empty but not null
        // still counts as live.
        for (int i = 0; i < groupList.size(); i++) {
            if (childLiveDataList.get(i) != null) {
                liveGroups.add(groupList.get(i));
            } else {
                videoGroups.add(groupList.get(i));
            }
        }
        // Both sections are made visible even when their list is empty; the size argument is not
        // used by either.
        refreshLiveModuleData(liveGroups, liveGroups.size());
        refreshVideoModuleData(videoGroups, videoGroups.size());
    }

    @Override
    public void refreshCourseListChild(int groupPosition) {
        // groupPosition indexes the full syllabus list, not the split lists. refreshCourseAdapter
        // must have run first, or these arrays are null. A group with neither list changes
        // nothing.
        if (syllabusLives.get(groupPosition) != null) {
            liveCourseAdapter.setChildData(syllabusLives.get(groupPosition));
            liveCourseAdapter.setChildVisible(true);
            liveCourseAdapter.notifyDataSetChanged();
        } else if (syllabusVideos.get(groupPosition) != null) {
            // Video children also need the group's moduleId, taken from syllabusGroups at the same
            // index.
            videoCourseAdapter.setChildData(syllabusVideos.get(groupPosition), syllabusGroups.get(groupPosition).moduleId);
            videoCourseAdapter.setChildVisible(true);
            videoCourseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void goPurchase(Goods4SaleVo info, boolean isNewCustom) {
        // Opens the payment screen with the goods and the new-customer flag as extras.
        Intent intentPurchase = new Intent(this, StudyPayActivity.class);
        intentPurchase.putExtra("GOODS_DATA_BEAN", info);
        intentPurchase.putExtra("IS_NEW_EXCLUSIVE", isNewCustom);
        startActivity(intentPurchase);
    }

    /**
     * The order review of this program is the payment screen, which shows the goods, the
     * delivery address and the price before paying.
     */
    @Override
    public void goReviewOrder(Goods4SaleVo info, boolean isNewCustom) {
        goPurchase(info, isNewCustom);
    }

    @Override
    public void goLogin() {
        LoginActivity.startAction(this, 3);
    }

    /**
     * Opens an audition lesson: a lesson with a playback plays it back, one without is joined
     * live.
     */
    @Override
    public void goLive(LiveVo liveVo) {
        // Copies the lesson into a LiveCourse for LiveActivity; liveVo.webcast must not be null,
        // since its fields are read without a check.
        LiveCourse course = new LiveCourse();
        course.liveId = liveVo.liveId;
        course.liveName = liveVo.liveName;
        course.subjectId = liveVo.subjectId;
        course.subjectName = liveVo.subjectName;
        course.startTime = liveVo.liveStartTime;
        course.endTime = liveVo.liveEndTime;
        course.webcastId = liveVo.webcast.genseeId;
        course.token = liveVo.webcast.studentToken;
        course.hasPlayBack = liveVo.webcast.playBack;
        course.ridPrefix = liveVo.ridPrefix;
        // Only the first playback item is used: with three items, just index 0 goes into
        // playBackList.
        boolean hasPlayback = liveVo.webcast.playbackItems != null && liveVo.webcast.playbackItems.size() > 0;
        if (hasPlayback) {
            PlayBack playBack = new PlayBack();
            playBack.token = liveVo.webcast.playbackItems.get(0).playbackToken;
            playBack.webcastId = liveVo.webcast.playbackItems.get(0).playbackUrlId;
            playBack.playbackId = liveVo.webcast.playbackItems.get(0).playbackId;
            ArrayList<PlayBack> playBackList = new ArrayList<>();
            playBackList.add(playBack);
            course.playBackList = playBackList;
        }
        Intent intent = new Intent(this, LiveActivity.class);
        // isLive is the inverse of hasPlayback; when it is true, playBackList is left unset on the
        // course.
        intent.putExtra("isLive", !hasPlayback);
        intent.putExtra("liveInfo", course);
        // goodsInfoData is null if this runs before the first refreshView.
        intent.putExtra("GOODS_DATA_BEAN", goodsInfoData);
        startActivity(intent);
    }

    /**
     * Bought goods are studied from the user's courses rather than auditioned.
     */
    @Override
    public void showGoStudyDialog() {
        // final so the button listeners below can dismiss it.
        final CancelAndSureDialog dialog = new CancelAndSureDialog(this);
        // Empty title; only the content text is set.
        dialog.setTitleAndContent("", getString(R.string.study_go_study_content));
        dialog.setRightButtonName(getString(R.string.study_go_study));
        dialog.setDialogSureListener(new CancelAndSureDialog.DialogSureListener() {
            @Override
            public void setSure() {
                // Dismissed before leaving so the dialog does not stay open behind the next
                // screen.
                dialog.dismiss();
                startActivity(new Intent(LiveInfoActivity.this, StudyMyCourseActivity.class));
            }
        });
        dialog.setDialogCancelListener(new CancelAndSureDialog.DialogCancelListener() {
            @Override
            public void setCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void refreshLiveModuleData(ArrayList<GoodsModuleVo> lives, int size) {
        // The child list is emptied before the new groups are set, so lessons loaded for earlier
        // groups do not show under the new ones.
        live_layout.setVisibility(View.VISIBLE);
        liveCourseAdapter.setChildData(new ArrayList<LiveVo>());
        liveCourseAdapter.setData(lives);
    }

    @Override
    public void refreshLiveModuleFaile() {
        live_layout.setVisibility(View.GONE);
    }

    @Override
    public void refreshVideoModuleData(ArrayList<GoodsModuleVo> videos, int size) {
        video_layout.setVisibility(View.VISIBLE);
        // Emptied like the live list, with -1 passed as the chapter position.
        videoCourseAdapter.setChildData(new ArrayList<VideoVo>(), -1);
        videoCourseAdapter.setData(videos);
    }

    @Override
    public void refreshVideoModuleFaile() {
        video_layout.setVisibility(View.GONE);
    }

    @Override
    public void refreshExamModuleData(ArrayList<GoodsModuleDetailVo> exams, int size) {
        exam_layout.setVisibility(View.VISIBLE);
        // Exams go straight to the expandable list adapter; size is not used.
        examListAdapter.setData(exams);
    }

    @Override
    public void refreshExamModuleDataFaile() {
        exam_layout.setVisibility(View.GONE);
    }

    @Override
    public void refreshModuleChildData(ArrayList<LiveVo> lives, int groupPosition) {
        // Reply to a live module tap: the adapter takes these lessons as its one child list,
        // redraws only the row at groupPosition, and the dialog the tap opened is closed.
        liveCourseAdapter.setChildData(lives);
        liveCourseAdapter.setChildVisible(true);
        liveCourseAdapter.notifyItemChanged(groupPosition);
        DialogUtil.hideDialog();
    }

    @Override
    public void refreshModuleChildDataFaile() {
        // On failure only the dialog is closed; the module stays as it was.
        DialogUtil.hideDialog();
    }

    @Override
    public void refreshModuleVideoChildData(ArrayList<VideoVo> videos, int groupPosition, int chapterPosition) {
        // chapterPosition is handed on with the lessons; only the row at groupPosition is redrawn.
        videoCourseAdapter.setChildData(videos, chapterPosition);
        videoCourseAdapter.setChildVisible(true);
        videoCourseAdapter.notifyItemChanged(groupPosition);
        DialogUtil.hideDialog();
    }

    @Override
    public void refreshModuleVideoChildDataFaile() {
        DialogUtil.hideDialog();
    }

    /**
     * The course sheet's own network error: the sheet stays as it was.
     */
    @Override
    public void netError() {
        ToastUtil.show(this, getString(R.string.public_network_error_text));
    }

    @Override
    protected void initView() {
        // The image area is fixed at 260 dp, converted to pixels for this device.
        goods_info_image.getLayoutParams().height = DensityUtils.dip2px(this, 260);
        // The error view's reload button calls onReloadClick.
        default_common_view.setReloadClickListener(this);
        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager can be
        // attached to only one RecyclerView.
        LinearLayoutManager courseLinearLayoutManager = new LinearLayoutManager(this);
        courseLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        live_list_view.setLayoutManager(courseLinearLayoutManager);
        live_list_view.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager videoLinearLayoutManager = new LinearLayoutManager(this);
        videoLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        video_list_view.setLayoutManager(videoLinearLayoutManager);
        video_list_view.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager teacherLinearLayoutManager = new LinearLayoutManager(this);
        teacherLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        teacher_introduce_recycler_view.setLayoutManager(teacherLinearLayoutManager);
        // Fixed size lets RecyclerView skip measuring itself again when setData changes the
        // teachers.
        teacher_introduce_recycler_view.setHasFixedSize(true);
        // Not bought yet: the sheet shows the lessons but plays none of them.
        liveCourseAdapter = new GoodsDetailCourseModuleAdapter(this, false);
        videoCourseAdapter = new GoodsDetailCourseVideoAdapter(this, false);
        examListAdapter = new GoodsExamExpandListAdapter(this, false);
        teacherAdapter = new GoodsDetailTeacherAdapter(this);
        live_list_view.setAdapter(liveCourseAdapter);
        video_list_view.setAdapter(videoCourseAdapter);
        // A null group indicator removes the list's default expand arrow.
        exam_list_view.setGroupIndicator(null);
        exam_list_view.setAdapter(examListAdapter);
        teacher_introduce_recycler_view.setAdapter(teacherAdapter);
        // A tap on a module opens or closes its lessons, loading them the first time.
        liveCourseAdapter.setModuleClickLister(new GoodsDetailCourseModuleAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModuleVo moduleData) {
                // An open module is closed without a request; a closed one sends the detail
                // request each time it is opened.
                if (moduleData.isSelected) {
                    liveCourseAdapter.setChildVisible(false);
                    liveCourseAdapter.notifyDataSetChanged();
                } else {
                    // The dialog is closed by refreshModuleChildData or its Faile callback,
                    // whichever answers.
                    DialogUtil.showLoadingDialog(LiveInfoActivity.this, false);
                    mModulePresent.getMyModuleDetail(LiveInfoActivity.this, moduleData.goodsId,
                            moduleData.goodsCatalogId, moduleData.moduleId, moduleData.listPosition);
                }
            }
        });
        videoCourseAdapter.setModuleClickLister(new GoodsDetailCourseVideoAdapter.RecycleModuleClickListener() {
            @Override
            public void setModuleClick(View view, GoodsModuleVo moduleData) {
                if (moduleData.isSelected) {
                    videoCourseAdapter.setChildVisible(false);
                    videoCourseAdapter.notifyDataSetChanged();
                } else {
                    DialogUtil.showLoadingDialog(LiveInfoActivity.this, false);
                    // Video modules use the same detail request as live ones.
                    mModulePresent.getMyModuleDetail(LiveInfoActivity.this, moduleData.goodsId,
                            moduleData.goodsCatalogId, moduleData.moduleId, moduleData.listPosition);
                }
            }
        });
        // Configured once here, before refreshView first loads the description.
        initWebView();
    }


    /**
     * Requires goodsInfoData to be set; refreshView(...) stores it just before calling this.
     */
    private void refreshView() {
        imagePathList = new ArrayList<>();
        if (goodsInfoData.headImgUrls != null ) {
            // The server's list is used as is, not copied.
            imagePathList  = goodsInfoData.headImgUrls;
        }
        imageViewList = new ArrayList<>();
        indicatorList = new ArrayList<>();
        // drop the dots of an earlier load before adding new ones
        ll_indicator.removeAllViews();
        if (imagePathList.size()<2){
            ll_indicator.setVisibility(View.GONE);
        } else {
            ll_indicator.setVisibility(View.VISIBLE);
        }
        int size = imagePathList.size();
        // Dots only for two or more images, matching the visibility set just above.
        if (size > 1){
            for (int i = 0; i < size; i++) {
                ImageView mPoint = new ImageView(this);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins and sizes are raw pixels, since LayoutParams take pixels, not dp.
                mParams.leftMargin = 10;// 设置点点点view的左边距
                mParams.rightMargin = 10;// 设置点点点view的右边距
                mParams.height = 10;
                mParams.width = 10;
                // The first dot starts pressed, matching setCurrentItem(0) below.
                if (i == 0) {
                    mPoint.setBackgroundResource(R.drawable.point_pressed);
                } else {
                    mPoint.setBackgroundResource(R.drawable.point_unpressed);
                }
                ll_indicator.addView(mPoint, mParams);
                indicatorList.add(mPoint);
            }
        }
        for (int i = 0; i < imagePathList.size(); i++) {
            // Inflated with no parent, so the layout's root layout parameters are dropped.
            ImageView img = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(img);
            // Glide shows course_default until the image has loaded.
            Glide.with(this).load(imagePathList.get(i)).placeholder(R.drawable.course_default).into(img);
        }
        // With no images the pager still gets one page, showing course_default.
        if (size == 0){
            ImageView firstView = (ImageView) inflater.inflate(R.layout.goods_image, null);
            imageViewList.add(firstView);
            firstView.setImageResource(R.drawable.course_default);
         }
        ImagePaperAdapter adapter = new ImagePaperAdapter(imageViewList);
        vp.setAdapter(adapter);
        //从第一项开始显示
        vp.setCurrentItem(0);
        // Each redraw sets a new listener, which replaces the earlier one.
        vp.setOnPageChangeListener(new LiveInfoActivity.PageChangeListener());
        tv_course_name.setText(goodsInfoData.goodsName);
        tv_title.setText(goodsInfoData.goodsName);
        tv_course_topic.setText(goodsInfoData.saleTopic);
        // Sale period as two formatted dates joined by a double dash.
        tv_course_time.setText(TimeUtils.getFormatDate(goodsInfoData.saleStartDate) + "--" + TimeUtils.getFormatDate(goodsInfoData.saleStopDate));
        // Class count with a fixed unit suffix appended.
        tv_course_count.setText(goodsInfoData .allClassNum +"课时");
        // The first subject is shown. The text is left unchanged when subjects is null or
        // empty.
        if (goodsInfoData.subjects != null && goodsInfoData.subjects.size() != 0) {
            tv_subject_name.setText(goodsInfoData.subjects.get(0).subjectShortName);
        }
        // The sold_count2 resource is a format string filled with virtualSoldNum.
        tv_sold_count.setText(String.format(getResources().getString(R.string.sold_count2), goodsInfoData.virtualSoldNum));
        // The student limit between a fixed prefix and suffix; hidden below when the limit is 0.
        tv_course_people_count.setText("限额"+ goodsInfoData.studentsLimit +"名");
        String origin_price = StringUtils.getFloatForTwoDim(goodsInfoData.amountReal);
        tv_origin_price.setText(origin_price);
        // OR keeps the paint's existing flags and adds strike-through to the original price.
        tv_origin_price.getPaint().setFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The same current price fills both the price block and the total price.
        String current_price = StringUtils.getFloatForTwoDim(goodsInfoData.amount);
        // The split is at a literal dot, escaped for the regex, e.g. "99.00" gives "99" and "00".
        // Index 1 needs getFloatForTwoDim to return a string that contains a dot.
        String[] current_price_split = current_price.split("\\.");
        tv_current_price_integer.setText(current_price_split[0]);
        tv_current_price_decimal.setText(current_price_split[1]);
        tv_current_price_dot.setVisibility(View.VISIBLE);

        tv_total_price_integer.setText(current_price_split[0]);
        tv_total_price_decimal.setText(current_price_split[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the text's space in the row when there is no limit.
        if (goodsInfoData.studentsLimit == 0 ) {
            tv_course_people_count.setVisibility(View.INVISIBLE);
        } else {
            tv_course_people_count.setVisibility(View.VISIBLE);
        }
         if (goodsInfoData.purchased) {
            // A disabled view gets no clicks, so onClick sees no purchase tap for bought goods.
            tv_purchase.setClickable(false);
            tv_purchase.setEnabled(false);
            tv_purchase.setText("已购买");
            tv_purchase.setBackgroundColor(getResources().getColor(R.color.divide_gray));
        } else {
            tv_purchase.setEnabled(true);
            tv_purchase.setClickable(true);
            tv_purchase.setBackgroundColor(getResources().getColor(R.color.black));
        }
        tv_total_price_integer.setText(current_price_split[0]);
        tv_total_price_decimal.setText(current_price_split[1]);
        tv_total_price_dot.setVisibility(View.VISIBLE);
        // A null teachers list leaves the teacher tab empty.
        if (goodsInfoData.teachers != null) {
            teacherAdapter.setData(goodsInfoData.teachers);
        }
        web_view.setVisibility(View.VISIBLE);
        // The description HTML is loaded with about:blank as base URL, so relative links have no
        // host to resolve against.
        web_view.loadDataWithBaseURL("about:blank",goodsInfoData.description, "text/html", "UTF-8", null);
    }

    private void initWebView() {
        // Links tapped in the description open in this same WebView; returning true tells it the
        // URL was handled here.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page load a script defining ResizeImages is added to the head and
                // then called; it gives every image max-width 100% and automatic height, so images
                // fit the view width.
                if (web_view != null) {
                    web_view.loadUrl("javascript:(function(){var script = document.createElement('script');script.type = 'text/javascript';script.text = \"function ResizeImages() { var myimg;for(i=0;i <document.images.length;i++){myimg = document.images[i];myimg.setAttribute('style','max-width:100%;height:auto');}}\";document.getElementsByTagName('head')[0].appendChild(script);})()");
                    web_view.loadUrl("javascript:ResizeImages()");
                }
                super.onPageFinished(view, url);
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        WebSettings webSettings = web_view.getSettings();
        webSettings.setLoadWithOverviewMode(true);//自适应手机屏幕
        // JavaScript must be on for the image resizing injected in onPageFinished.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    /**
     * Purchase: a logged-in user goes to the payment screen with the goods as "GOODS_DATA_BEAN";
     * anyone else goes to login. Each tab shows exactly one of the three panes and highlights its
     * own label.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_purchase:
                // Records an analytics event before the presenter decides between login and
                // payment.
                AnalyzeUtils.trackEvent("图书详情页", "点击立即购买", "点击立即购买");
                mPresenter.onPurchaseClick(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_course_introduce:
                // Tab numbers 1 to 3 map to description, sheet and teachers in switchIndicator.
                switchIndicator(1);
                web_view.setVisibility(View.VISIBLE);
                ll_course_recycler_view.setVisibility(View.GONE);
                ll_teacher_introduce_view.setVisibility(View.GONE);
                break;
            case R.id.rl_course_sheet:
                switchIndicator(2);
                web_view.setVisibility(View.GONE);
                ll_course_recycler_view.setVisibility(View.VISIBLE);
                ll_teacher_introduce_view.setVisibility(View.GONE);
                break;
            case R.id.rl_teacher_introduce:
                switchIndicator(3);
                web_view.setVisibility(View.GONE);
                ll_course_recycler_view.setVisibility(View.GONE);
                ll_teacher_introduce_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Wraps the pager round. A drag that goes straight from state 1 to 0, with no state 2 between,
     * jumps from the last page to page 0 or from page 0 to the last. With three pages, a drag on
     * page 2 that does not settle lands on page 0. After a normal swipe, state 2 sets isSettling
     * and no jump happens.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * True once the pager has settled, cleared when a new drag starts.
         */
        boolean isSettling = false;

        //onPageScrollStateChanged 参数state取值：
        //1！滑动中  2：滑动结束  0：什么都没做，就是停着
        @Override
        public void onPageScrollStateChanged(int state) {
            // The numbers are ViewPager's scroll states: 1 dragging, 2 settling, 0 idle.
            switch (state) {
                case 1:
                    isSettling = false;
                    break;
                case 2:
                    isSettling = true;
                    break;
                case 0:
                    // 当页面切换完毕，判断当前位置是在首页还是尾页，如果是则切换到对应尾页或者首页，达到循环的目的。
                    if (vp.getCurrentItem() == vp.getAdapter().getCount() - 1 && !isSettling) {
                        // With one page both checks match page 0, and setting page 0 again changes
                        // nothing.
                        vp.setCurrentItem(0);
                    } else if (vp.getCurrentItem() == 0 && !isSettling) {
                        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        //初始 position ：0
        @Override
        public void onPageSelected(int position) {
            // Only the dot at position is pressed; with fewer than two images the list is empty
            // and nothing changes.
            for (int i = 0; i < indicatorList.size(); i++) {
                if (i == position) {
                    indicatorList.get(position).setBackgroundResource(R.drawable.point_pressed);
                } else {
                    indicatorList.get(i).setBackgroundResource(R.drawable.point_unpressed);
                }
            }
        }
    }

    /**
     * Underlines the chosen tab and colours its label black, the other two grey; values other than
     * 1 to 3 change nothing.
     */
    private void switchIndicator(int position) {
        switch (position) {
            case 1:
                v_line_introduce.setVisibility(View.VISIBLE);
                v_line_sheet.setVisibility(View.INVISIBLE);
                v_line_teacher.setVisibility(View.INVISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.black));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c999999));
                break;
            case 2:
                v_line_introduce.setVisibility(View.INVISIBLE);
                v_line_sheet.setVisibility(View.VISIBLE);
                v_line_teacher.setVisibility(View.INVISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.black));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c999999));
                break;
            case 3:
                v_line_introduce.setVisibility(View.INVISIBLE);
                v_line_sheet.setVisibility(View.INVISIBLE);
                v_line_teacher.setVisibility(View.VISIBLE);
                tv_tab_course_name.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c999999));
                tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }
    /**
     * Closes this screen when an "ORDER_FINISH" string event arrives, and reloads the goods after a
     * login (the purchase state may differ). It is delivered on the main thread, so calling finish
     * here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String event) {
        // Any String posted on the default bus reaches here; strings other than these two are
        // ignored.
        if (event.equals("ORDER_FINISH")) {
            finish();
        } else if (event.equals("LOGIN_STATUS_CHANGED_LOGIN")) {
            // Reloads through getGoodsDetail, with the same flag as the first load.
            getGoodsDetail();
        }
    }
    @Override
    public void onReloadClick() {
        // The error view's reload uses the same path as the first load.
        getGoodsDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the Umeng SDK can time this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so no string event reaches the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        // Both presenters are told the view is gone.
        mPresenter.onDestroy();
        mModulePresent.onDestroy();
    }
}
