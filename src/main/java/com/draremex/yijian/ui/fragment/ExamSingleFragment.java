/*
 * Drives one subject's question-bank page: a seven-slot line chart of exercise counts or accuracy,
 * a date strip under it, shortcut entries and an expandable outline tree. Loading starts only once
 * the fragment is both visible and has a view. Statistics come from ApiService, while the last
 * practice and a cached tree are read from the ORM database on worker threads before the tree is
 * refreshed from the network. Worker threads and delayed chart steps report back through
 * ExamLibHandler message codes 0 to 6. chartMode, chartValues, statisticsData and selectedPoint
 * tie the chart, tooltip, tip text and strip together, so values are rebuilt before drawChart
 * runs.
 */
package com.draremex.yijian.ui.fragment;

import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.db.chart.Tools;
import com.db.chart.animation.Animation;
import com.db.chart.animation.easing.LinearEase;
import com.db.chart.listener.OnEntryClickListener;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;
import com.db.chart.view.LineChartView;
import com.draremex.yijian.R;
import com.draremex.yijian.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.bean.exam.ExamLastPractice;
import com.draremex.yijian.bean.exam.ExamTree;
import com.draremex.yijian.bean.exam.ExamTreeData;
import com.draremex.yijian.bean.exam.OutLineTreeNode;
import com.draremex.yijian.bean.exam.OutLineTreeWrapper;
import com.draremex.yijian.ui.activity.ExamErrorActivity;
import com.draremex.yijian.ui.activity.ExamIntelligentActivity;
import com.draremex.yijian.ui.activity.ExamLibDetailActivity;
import com.draremex.yijian.ui.activity.ExamSimulationActivity;
import com.draremex.yijian.ui.activity.ExamTureActivity;
import com.draremex.yijian.ui.activity.PracticeHistoryActivity;
import com.draremex.yijian.ui.base.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.yalantis.phoenix.PullToRefreshView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 单项题库
 */
public class ExamSingleFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rl_loading)
    RelativeLayout rl_loading;
    @Bind(R.id.iv_loading)
    public ImageView iv_loading;

    /**
     * Drives the horizontal date strip beneath the chart; its highlighted index follows the tapped
     * chart point.
     */
    private  ChartBottomRecyclerAdapter chartAdapter;
    /**
     * Feeds the expandable outline tree; its data and ids are replaced each time showOutline runs.
     */
    private ThreeLevelOutLineTreeAdapter outlineAdapter;
    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;
    /**
     * Shortcut entries inflated from include_exam_header in initHeaderViews; each one routes its
     * clicks to onClick.
     */
    private LinearLayout pastExamLayout;
    private LinearLayout chapterExamLayout;
    private LinearLayout errorBookLayout;//错题本
    private LinearLayout favoriteLayout;// 收藏

    private LinearLayout historyLayout;// 练习历史
    private LinearLayout smartPaperLayout;
    private RelativeLayout mockExamLayout;// 模拟试卷

    private RecyclerView chartRecycler;
    /**
     * Created in initState before any loader runs, because worker threads and delayed chart steps
     * post to it.
     */
    private ExamLibHandler handler;
    /**
     * A single tooltip view reused for every chart point; showTooltip detaches it from the chart
     * and shows it again.
     */
    private Tooltip tooltip;
    /**
     * Chart area inflated on its own and added as the first list header, so its child views are
     * found through it rather than through the fragment layout.
     */
    private View chartHeaderView;
    private TextView exerciseCountTab;
    private TextView accuracyTab;
    private TextView tipText;
    private RelativeLayout chartMiddleLayout;
    private LineChartView lineChart;
    private TextView tipValueText;
    private TextView tipPercentText;
    @Bind(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @Bind(R.id.btn_load_too)
    Button btnLoadToo;
    @Bind(R.id.tv_network_error)
    TextView tvNetworkError;
    @Bind(R.id.ptr_frame)
    PullToRefreshView ptr_frame;

    private TextView continueButton;
    /**
     * Positions reported by the outline adapter on child clicks, passed back into expandListView
     * whenever the tree is redrawn so the same path stays open after a reload.
     */
    public int firstGroupPos;
    public int secondGroupPos;
    public int thirdGroupPos;
    public int fourthGroupPos;

    /**
     * Last group position reported by the expand listener.
     */
    private int expandedGroup = 0;
    private ArrayList<OutLineTreeNode> outlineNodes = new ArrayList<OutLineTreeNode>();
    /**
     * Y-axis range and step for the line chart, recomputed by buildChartValues and reapplied in
     * drawChart after the chart is reset.
     */
    private int axisMin = 0;
    private int axisMax = 100;
    private int axisStep = 10;
    /**
     * Rows from the local last-practice table; only the first one is used by the continue button.
     */
    private List<ExamLastPractice> lastPractices = new ArrayList<ExamLastPractice>();
    /**
     * subjectId comes from the fragment arguments; categoryId is read once in initState and
     * stamped onto every ExamTree row built from the network.
     */
    private int subjectId = 0;
    private int categoryId = 0;
    /**
     * Seven date strings, oldest first and ending with the today label, shared with the strip
     * adapter.
     */
    private ArrayList<String> dateLabels;
    /**
     * Seven values whenever built, oldest on the left, with leading zeros when fewer than seven
     * statistics rows exist.
     */
    private float[] chartValues;
    /**
     * Chart entry index last tapped, or -1 when none; while it is -1, redraws and tip text fall
     * back to the last slot.
     */
    private int selectedPoint = -1;
    private SpUtil spUtil;
    private int userType;
    private final int tipDelay = 1000;
    private boolean headerAdded;
    /**
     * 0 plots exercise counts and 1 plots accuracy; only the two tab clicks change it.
     */
    private int chartMode;
    /**
     * Time the tip text was last shown; handler code 1 reads it to hide the tip three seconds
     * later.
     */
    private long lastTipTime;
    /**
     * True once a cached tree is on screen, which stops a failed network refresh from replacing
     * the list with the error page.
     */
    private boolean hasLocalData;
    /**
     * Set only after a network outline load succeeds; while false, every refreshIfReady call
     * reloads statistics, last practice and tree.
     */
    private boolean treeLoaded;
    /**
     * Set by the REFRESH_CHART_DATA event and consumed in onResume, so statistics reload once when
     * the user returns to the page.
     */
    private boolean needsReload;
    RelativeLayout rlChartNoData;
    RelativeLayout rlChartNoNet;
    private RelativeLayout rlChartBottom;
    private boolean pendingFlag;
    /**
     * Statistics rows in reversed server order; cleared on an all-zero or failed response, so tab
     * switches skip redrawing.
     */
    private ArrayList<GetCusDoneStatisticsBean.DataBean> statisticsData = new ArrayList<>();
    /**
     * Both flags must be true before refreshIfReady loads anything, because the visibility hint
     * and view creation can arrive in either order.
     */
    private boolean userVisible;
    private boolean viewCreated;
    private View dotLine1;
    private View dotLine2;

    @Override
    protected int getContentView() {
        return R.layout.fragment_exam_single;
    }

    @Override
    protected void afterCreate(Bundle state) {
        ZhugeSDK.c().a(getActivity());
        EventBus.a().a(this);
        spUtil = SpUtil.getInstance(getActivity());
        // getInt yields 0 when subject_id is absent from the arguments.
        subjectId = getArguments().getInt("subject_id");
        // Order matters: spUtil must exist before initState reads from it, and initViews must
        // create the views that bindListeners attaches to.
        initState();
        initViews();
        bindListeners();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        refreshIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onBecomeVisible();
        } else {
            userVisible = false;
            onBecomeHidden();
        }
    }

    private void onBecomeVisible() {
        refreshIfReady();
    }

    private void onBecomeHidden() {

    }

    /**
     * Single entry point for loading: it needs both visibility and a created view, then loads
     * data, rebuilds the seven date labels and pushes them to the strip. It runs again on every
     * return to visible, but loadDataIfNeeded stops repeating the requests once treeLoaded is set.
     */
    protected void refreshIfReady() {
        if (userVisible && viewCreated) {
            // 已经可见则加载数据
            loadDataIfNeeded();
            refreshDateLabels();
            refreshChart();
        }
    }

    /**
     * Creates the handler and caches the category and user type read from SpUtil.
     */
    private void initState() {
        handler = new ExamLibHandler(this);
        categoryId = spUtil.getCategoryId(spUtil.getUid() + "");
        userType = spUtil.getUserType();
    }

    /**
     * Statistics, last practice and tree are requested together. The tree goes through the
     * database first and then the network, and only a network success sets treeLoaded, so a failed
     * load is retried on the next refreshIfReady.
     */
    private void loadDataIfNeeded() {
        if (!treeLoaded) {
            loadStatistics(spUtil.getCategoryId(spUtil.getUid() + ""), subjectId);
            loadLastPractice(subjectId);
            // 加载树
            loadExamTree(subjectId);
        }
    }

    /**
     * The chart header is built before the tooltip and strip because both use views found in it.
     * List headers are added before setAdapter, which older ListView versions require.
     */
    private void initViews() {

        initRefresh();

        initChartArea();

        // 初始化tooltip
        initTooltip();

        // 初始化虚线
        dotLine1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dotLine2.setLayerType(View.LAYER_TYPE_SOFTWARE,null);

        // 初始化recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.b(LinearLayoutManager.HORIZONTAL);
        chartRecycler.setLayoutManager(manager);
        // The strip adapter starts without dates; refreshChart and reloadData hand it the labels.
        chartAdapter = new ChartBottomRecyclerAdapter(getActivity());
        chartRecycler.setAdapter(chartAdapter);

        // 初始化列表头部
        initHeaderViews();

        // 初始化listview
        examExpandLv.setGroupIndicator(null);
        outlineAdapter = new ThreeLevelOutLineTreeAdapter(getActivity(), 0);
        examExpandLv.setAdapter(outlineAdapter);
    }

    /**
     * The fragment handles all of these clicks in onClick by switching on the view id; the
     * shortcut entries are wired separately in initHeaderViews.
     */
    private void bindListeners() {
        exerciseCountTab.setOnClickListener(this);
        accuracyTab.setOnClickListener(this);
        lineChart.setOnClickListener(this);
        tipText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        examExpandLv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                expandedGroup = groupPosition;
            }
        });
        btnLoadToo.setOnClickListener(this);
    }

    private void initRefresh() {
        // A pull reloads the cached tree and then the network tree, plus the statistics and date
        // strip; every tree path ends by turning the refresh indicator off.
        ptr_frame.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void a() {
                // 下拉刷新次数统计
                AnalyzeUtils.trackEvent("\u5237\u65b0-\u9898\u5e93\u4e0b\u62c9\u5237\u65b0\u6b21\u6570",
                        "\u9898\u5e93\u4e0b\u62c9\u5237\u65b0\u6b21\u6570",
                        "\u4e0b\u62c9\u5237\u65b0");
                // 刷新树
                loadExamTree(subjectId);
                // Fetches statistics and resets the date strip; the tree reload above runs
                // separately.
                reloadData();
            }
        });
    }

    /**
     * Looks up every chart-area view once; the no-data and no-network panels here are shown in
     * place of the chart middle and bottom parts.
     */
    private void initChartArea() {
        chartHeaderView = View.inflate(getActivity(), R.layout.include_chart_area, null);
        exerciseCountTab = (TextView) chartHeaderView.findViewById(R.id.tv_do_exercises_amount);
        accuracyTab = (TextView) chartHeaderView.findViewById(R.id.tv_accuracy);
        tipText = (TextView) chartHeaderView.findViewById(R.id.tv_excitation_str);
        chartMiddleLayout = (RelativeLayout) chartHeaderView.findViewById(R.id.rl_chart_middle);
        lineChart = (LineChartView) chartHeaderView.findViewById(R.id.chart_view);
        rlChartBottom = (RelativeLayout) chartHeaderView.findViewById(R.id.rl_chart_bottom);
        chartRecycler = (RecyclerView) chartHeaderView.findViewById(R.id.recycler_view_chart_bottom);
        dotLine1 = chartHeaderView.findViewById(R.id.v_dot_line1);
        dotLine2 = chartHeaderView.findViewById(R.id.v_dot_line2);
        rlChartNoData = (RelativeLayout) chartHeaderView.findViewById(R.id.rl_chart_no_data);
        rlChartNoNet = (RelativeLayout) chartHeaderView.findViewById(R.id.rl_chart_no_net);
        continueButton = (TextView) chartHeaderView.findViewById(R.id.tv_right_button);
    }

    private void initTooltip() {

        // The tooltip is built from its own layout and aligned to the bottom-top of a point. The
        // chart starts on the initial 0 to 100 axis with step 10, which drawChart later replaces
        // with computed bounds.
        tooltip = new Tooltip(getActivity(), R.layout.linechart_tooltip, R.id.tv_chart_tip_value);
        tooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        tooltip.setDimensions((int) Tools.a(45), (int) Tools.a(25));

        tipValueText = (TextView) tooltip.findViewById(R.id.tv_chart_tip_value);
        tipPercentText = (TextView) tooltip.findViewById(R.id.tv_chart_tip_percent_symbol);

        // Animations built on View property objects need API 14, so older devices show the tooltip
        // without fade and scale.
        if (Build.VERSION.SDK_INT >= 14) {
            tooltip.setEnterAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 1), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1), PropertyValuesHolder.ofFloat(View.SCALE_X, 1)).setDuration(200);
            tooltip.setExitAnimation(PropertyValuesHolder.ofFloat(View.ALPHA, 0), PropertyValuesHolder.ofFloat(View.SCALE_Y, 0), PropertyValuesHolder.ofFloat(View.SCALE_X, 0)).setDuration(200);
            tooltip.setPivotX(Tools.a(65) / 2);
            tooltip.setPivotY(Tools.a(25));
        }
        lineChart.setTooltips(tooltip);
        lineChart.setBorderSpacing(Tools.a(15))
                .setAxisBorderValues(axisMin, axisMax, axisStep)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setLabelsColor(getResources().getColor(R.color.c37383d))
                .setXAxis(false)
                .setYAxis(false);

        // Tapping a point highlights the matching date at once, then after 500 ms shows the tip
        // text for that index (code 3) and after 800 ms makes the tooltip visible (code 2).
        lineChart.setOnEntryClickListener(new OnEntryClickListener() {

            @Override
            public void a(int setIndex, int entryIndex, Rect rect) {
                // Remembered so later redraws reopen the tooltip on this point instead of the last
                // one.
                selectedPoint = entryIndex;
                chartAdapter.setSelected(entryIndex);
                chartAdapter.d();
                Message message = Message.obtain();
                message.what = 3;
                message.arg1 = entryIndex;
                handler.sendMessageDelayed(message, 500);
                handler.sendEmptyMessageDelayed(2, 800);

                AnalyzeUtils.trackEvent("\u6298\u7ebf\u56fe-\u70b9\u51fb\u65f6\u95f4\u70b9",
                        "\u6298\u7ebf\u56fe-\u70b9\u51fb\u65f6\u95f4\u70b9",
                        "\u6298\u7ebf\u56fe-\u70b9\u51fb\u65f6\u95f4\u70b9");
            }
        });
    }

    private void refreshDateLabels() {
        buildDateLabels();
    }

    private void refreshChart() {
        // Recolors the tabs for the current mode and hands the fresh labels to the strip, which
        // also recomputes item widths from the label count.
        updateTabColors();
        if (headerAdded) {
            headerAdded = false;
        }
        chartAdapter.setDates(dateLabels);
        chartAdapter.d();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds the chart from chartValues. With nothing to plot it shows the no-data panel and
     * stops. Otherwise it clears the strip highlight, shows the percent sign only in accuracy
     * mode, resets the chart and reapplies formatting with the axis bounds from buildChartValues.
     */
    private void drawChart() {

        // 没有数据时显示无数据图片
        if (chartValues == null || chartValues.length == 0) {
            rlChartNoData.setVisibility(View.VISIBLE);
            rlChartNoNet.setVisibility(View.GONE);
            chartMiddleLayout.setVisibility(View.GONE);
            rlChartBottom.setVisibility(View.GONE);
            return;
        } else {
            rlChartNoData.setVisibility(View.GONE);
            rlChartNoNet.setVisibility(View.GONE);
            chartMiddleLayout.setVisibility(View.VISIBLE);
            rlChartBottom.setVisibility(View.VISIBLE);
        }

        // recyclerview刷新
        chartAdapter.setSelected(-1);
        chartAdapter.d();

        // 准确率模式下显示tooltip百分号
        if (chartMode == 0) {
            tipPercentText.setVisibility(View.GONE);
        } else if (chartMode == 1) {
            tipPercentText.setVisibility(View.VISIBLE);
        }

        lineChart.reset();
        lineChart.setBorderSpacing(Tools.a(15))
                .setAxisBorderValues(axisMin, axisMax, axisStep)
                .setYLabels(AxisRenderer.LabelPosition.NONE)
                .setLabelsColor(getResources().getColor(R.color.c37383d))
                .setXAxis(false)
                .setYAxis(false);

        // Each entry's label is its own value as text, for example 12.0 for a count of 12.
        String[] chartDesc = new String[chartValues.length];
        for (int i = 0; i < chartValues.length; i++) {
            chartDesc[i] = "" + chartValues[i];
        }

        LineSet dataset = new LineSet(chartDesc, chartValues);
        dataset.e(getResources().getColor(R.color.white))
                .i(getResources().getColor(R.color.c37383d))
                .j(getResources().getColor(R.color.white))
                .d(2.0f).b(4.0f);
        lineChart.addData(dataset);
        // Index order 0 to n-1, one per entry, handed to the animation.
        int[] order = new int[chartValues.length];
        for (int i = 0; i < chartValues.length; i++) {
            order[i] = i;
        }
        lineChart.show(new Animation().a(0.5F, order)
                .a(new LinearEase()));

        // Opens the tooltip 500 ms after drawing, on the tapped point or on the last slot when
        // none was tapped; chartValues holds seven values here, so that slot is index 6.
        Message message = Message.obtain();
        message.what = 0;
        message.arg1 = selectedPoint == -1 ? chartValues.length - 1 : selectedPoint;
        handler.sendMessageDelayed(message, 500);
    }

    /**
     * Keeps at most the last seven statistics rows and right-aligns them in seven slots. With
     * three rows, padIndex is 4: slots 0 to 3 stay 0 and the rows fill slots 4 to 6. A null or
     * empty list leaves chartValues and the axis untouched.
     */
    private void buildChartValues() {
        if (statisticsData == null || statisticsData.size() == 0) {
            return;
        }
        chartValues = new float[7];
        List<GetCusDoneStatisticsBean.DataBean> target;
        if (statisticsData.size() > 7) {
            int index = statisticsData.size() - 7;
            target = statisticsData.subList(index, statisticsData.size());
        } else {
            target = statisticsData;
        }
        int maxCount = 0;
        int size = target.size();
        int padIndex = 7 - size;

        // 填充0
        for (int i = 0; i < padIndex; i++) {
            chartValues[i] = 0;
        }

        if (chartMode == 0) {
            for (int i = 0; i < size; i++) {
                if (target.get(i).totalCount > maxCount) {
                    maxCount = target.get(i).totalCount;
                }
                chartValues[i + padIndex] = target.get(i).totalCount;
            }
            // Count mode scales the axis from the largest count. Above 10 it is floored to a
            // multiple of 10, below 10 it becomes 10, and then axisMax adds headroom. A maximum of
            // 37 becomes 30, giving (30/50+1)*50+30 = 80. A maximum of 7 becomes 10, giving 60. A
            // maximum of 123 becomes 120, giving 270.
            if (maxCount > 10) {
                maxCount = maxCount / 10 * 10;
            } else if (maxCount < 10) {
                maxCount = 10;
            }
            axisMin = 0;
            axisMax = (maxCount / 50 + 1) * 50 + maxCount;
            axisStep = 10;
        } else if (chartMode == 1) {
            // Accuracy mode rounds each rate to a whole number and fixes the axis at 0 to 160 with
            // step 10.
            for (int i = 0; i < size; i++) {
                chartValues[i + padIndex] = Math.round(target.get(i).correctRate);
            }
            axisMin = 0;
            axisMax = 160;
            axisStep = 10;
        }
    }

    /**
     * Builds seven labels: six days ago through yesterday as month/day from the current calendar,
     * then the literal today label last, in the same left-to-right order as the seven chart slots.
     */
    private void buildDateLabels() {
        dateLabels = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        for (int i = 6; i >= 0; i--) {
            if (i > 0) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -i);
                String date = format.format(cal.getTime());
                dateLabels.add(date);
            } else {
                dateLabels.add("今天");
            }
        }
    }

    private void initHeaderViews() {
        // The chart header is added first so it sits above the shortcut header; both are added as
        // non-selectable, so the list ignores item clicks on them.
        if (!headerAdded) {
            examExpandLv.addHeaderView(chartHeaderView, null, false);
        }
        View sectionHeaderView = View.inflate(getActivity(), R.layout.include_exam_header, null);
        pastExamLayout = (LinearLayout) sectionHeaderView.findViewById(R.id.exam_zt);
        chapterExamLayout = (LinearLayout) sectionHeaderView.findViewById(R.id.exam_zj);
        errorBookLayout = (LinearLayout) sectionHeaderView.findViewById(R.id.exam_ct);
        favoriteLayout = (LinearLayout) sectionHeaderView.findViewById(R.id.exam_scj);
        historyLayout = (LinearLayout) sectionHeaderView.findViewById(R.id.exam_lxls);
        smartPaperLayout = (LinearLayout) sectionHeaderView.findViewById(R.id.exam_znzj);
        mockExamLayout = (RelativeLayout) sectionHeaderView.findViewById(R.id.exam_moni);
        examExpandLv.addHeaderView(sectionHeaderView, null, false);

        pastExamLayout.setOnClickListener(this);
        chapterExamLayout.setOnClickListener(this);
        errorBookLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);

        historyLayout.setOnClickListener(this);
        smartPaperLayout.setOnClickListener(this);
        mockExamLayout.setOnClickListener(this);
    }

    // 获取树
    private void loadExamTree(int subId) {
        // Tree loading starts from the local database; the network request follows in
        // onTreeLoaded.
        queryExamTreeFromDb(subId);
    }

    /**
     * Rebuilds the outline's top level from flat rows. Only level-1 rows become entries, and each
     * entry's chapters are taken from its children map in childIds order. Lower levels are reached
     * only through those maps, so a level-1 row without childIds gives an entry with an empty
     * child list.
     */
    private List<ExamTreeData> toTreeDataList(List<ExamTree> unitList) {
        List<ExamTreeData> unitTreeList = new ArrayList<>();
        for (int i = 0; i < unitList.size(); i++) {
            if (unitList.get(i).level == 1) {
                ExamTree tree = unitList.get(i);
                List<ExamTreeData> chapterList = new ArrayList<>();
                if (tree.childIds != null && tree.childIds.size() > 0) {
                    for (int j = 0; j < tree.childIds.size(); j++) {
                        ExamTreeData chapterData = tree.children.get(tree.childIds.get(j));
                        chapterList.add(chapterData);
                    }
                }
                ExamTreeData data = new ExamTreeData();
                data.id = unitList.get(i).treeId;
                data.name = unitList.get(i).name;
                data.examCount = unitList.get(i).examCount;
                data.doneExamCount = unitList.get(i).doneExamCount;
                data.rightRate = unitList.get(i).rightRate;
                data.firstId = unitList.get(i).treeId;
                data.level = unitList.get(i).level;
                data.examIds = unitList.get(i).examIds;
                data.children = chapterList;
                unitTreeList.add(data);
            }
        }
        return unitTreeList;
    }

    /**
     * Does nothing when the chart has no entries. Otherwise it positions the tooltip over the
     * given entry of the first data set using that entry's value, removes any earlier copy from
     * the chart so it is not added twice, shows it again and highlights the same strip index.
     */
    private void showTooltip(int index) {
        if (lineChart.nullEntries()) {
            return;
        }
        tooltip.setVisibility(View.VISIBLE);
        tooltip.prepare((Rect) lineChart.getEntriesArea(0).get(index), chartValues[index]);

        // 先移除
        lineChart.removeView(tooltip);
        lineChart.showTooltip(tooltip, true);
        chartAdapter.setSelected(index);
        chartAdapter.d();
    }

    /**
     * Used by pull-to-refresh: re-requests statistics and rebuilds the date labels from the
     * current date, so the strip moves forward when the day changes.
     */
    public void reloadData() {
        loadStatistics(spUtil.getCategoryId(spUtil.getUid() + ""), subjectId);
        buildDateLabels();
        chartAdapter.setDates(dateLabels);
        chartAdapter.d();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry button reruns the whole tree load, starting from the database.
            case R.id.btn_load_too:
                loadExamTree(subjectId);
                break;
            case R.id.tv_do_exercises_amount:
                // A tab already in its mode ignores the click. Otherwise the tooltip is hidden
                // until the redraw reopens it, and the chart is rebuilt only when statistics are
                // present.
                if (chartMode != 0) {
                    tooltip.setVisibility(View.GONE);
                    chartMode = 0;
                    updateTabColors();
                    if (statisticsData != null && statisticsData.size() != 0) {
                        buildChartValues();
                        drawChart();
                    }

                    AnalyzeUtils.trackEvent("\u6298\u7ebf\u56fe-\u70b9\u51fb\u505a\u9898\u91cf",
                            "\u6298\u7ebf\u56fe-\u70b9\u51fb\u505a\u9898\u91cf",
                            "\u6298\u7ebf\u56fe-\u70b9\u51fb\u505a\u9898\u91cf");

                }
                break;
            case R.id.tv_accuracy:
                if (chartMode != 1) {
                    tooltip.setVisibility(View.GONE);
                    chartMode = 1;
                    updateTabColors();
                    if (statisticsData != null && statisticsData.size() != 0) {
                        buildChartValues();
                        drawChart();
                    }

                    AnalyzeUtils.trackEvent("\u6298\u7ebf\u56fe-\u70b9\u51fb\u505a\u9898\u91cf",
                            "\u6298\u7ebf\u56fe-\u70b9\u51fb\u505a\u9898\u91cf",
                            "\u6298\u7ebf\u56fe-\u70b9\u51fb\u505a\u9898\u91cf");

                }
                break;
            // The continue button needs a network connection before it reopens the last practice.
            case R.id.tv_right_button:
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    openLastPractice();
                } else {
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(R.string.network_error));
                }
                break;
            // A plain click on the chart clears the strip highlight but keeps selectedPoint.
            case R.id.chart_view:
                chartAdapter.setSelected(-1);
                chartAdapter.d();
                break;
            // Tapping the tip text hides it at once, ahead of the handler's timed hide.
            case R.id.tv_excitation_str:
                tipText.setVisibility(View.GONE);
                break;
            case R.id.exam_zj:
                openExamLibEntry();
                AnalyzeUtils.trackEvent("\u9898\u5e93-\u70b9\u51fb\u667a\u80fd\u7ec3\u4e60",
                        "\u9898\u5e93-\u70b9\u51fb\u667a\u80fd\u7ec3\u4e60",
                        "\u9898\u5e93-\u70b9\u51fb\u667a\u80fd\u7ec3\u4e60");
                AnalyzeUtils.trackEvent(
                        "\u667a\u80fd\u7ec3\u4e60-\u667a\u80fd\u7ec3\u4e60\u70b9\u51fb\u6b21\u6570",
                        "\u667a\u80fd\u7ec3\u4e60\u70b9\u51fb\u6b21\u6570",
                        "\u6309\u94ae\u70b9\u51fb");
                break;
            case R.id.exam_zt:
                openPastExams();
                AnalyzeUtils.trackEvent("\u9898\u5e93-\u70b9\u51fb\u5386\u5e74\u771f\u9898",
                        "\u9898\u5e93-\u70b9\u51fb\u5386\u5e74\u771f\u9898",
                        "\u9898\u5e93-\u70b9\u51fb\u5386\u5e74\u771f\u9898");
                break;
            case R.id.exam_moni:
                openMockExams();
                AnalyzeUtils.trackEvent("\u9898\u5e93\u7cbe\u70bc-\u6a21\u62df\u8bd5\u5377\u70b9\u51fb\u91cf",
                        "\u9898\u5e93\u7cbe\u70bc-\u6a21\u62df\u8bd5\u5377\u70b9\u51fb\u91cf",
                        "\u6309\u94ae\u70b9\u51fb");
                break;
            // The wrong-question entry and the favourites entry open the same screen and differ
            // only by tag 11 or 12.
            case R.id.exam_ct:
                openErrorBook(11);
                AnalyzeUtils.trackEvent("\u9898\u5e93-\u70b9\u51fb\u9519\u9898\u672c",
                        "\u9898\u5e93-\u70b9\u51fb\u9519\u9898\u672c",
                        "\u9898\u5e93-\u70b9\u51fb\u9519\u9898\u672c");
                break;
            case R.id.exam_lxls:
                openPracticeHistory();
                AnalyzeUtils.trackEvent("\u9898\u5e93\u7cbe\u70bc-\u7ec3\u4e60\u5386\u53f2\u70b9\u51fb\u91cf",
                        "\u9898\u5e93\u7cbe\u70bc-\u7ec3\u4e60\u5386\u53f2\u70b9\u51fb\u91cf",
                        "\u6309\u94ae\u70b9\u51fb");
                break;
            case R.id.exam_znzj:
                openSmartPaper();
                AnalyzeUtils.trackEvent("\u9898\u5e93\u7cbe\u70bc-\u667a\u80fd\u7ec4\u5377\u70b9\u51fb\u91cf",
                        "\u9898\u5e93\u7cbe\u70bc-\u667a\u80fd\u7ec4\u5377\u70b9\u51fb\u91cf",
                        "\u6309\u94ae\u70b9\u51fb");
                break;
            case R.id.exam_scj:
                openErrorBook(12);
                AnalyzeUtils.trackEvent("\u9898\u5e93\u7cbe\u70bc-\u6536\u85cf\u5939\u70b9\u51fb\u91cf",
                        "\u9898\u5e93\u7cbe\u70bc-\u6536\u85cf\u5939\u70b9\u51fb\u91cf",
                        "\u6309\u94ae\u70b9\u51fb");
                break;
            default:
                break;
        }
    }

    /**
     * Reopens only the first stored practice, chosen by its type. Type 0 needs saved tree data and
     * passes it. Types 1 and 13 pass the paper id and name. Types 11 and 12 need tree data and
     * also pass the browse mode. Any other type, or missing tree data where it is required, does
     * nothing.
     */
    private void openLastPractice() {
        if (lastPractices.size() > 0) {
            ExamLastPractice last = lastPractices.get(0);
            if (last.type == 0 && last.examTreeData != null) {
                Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
                intent.putExtra("category_id", last.categoryId);
                intent.putExtra("subject_id", last.subjectId);
                intent.putExtra("exam_tree_data", last.examTreeData);
                intent.putExtra("exam_type", last.examEnterType);
                intent.putExtra("type", last.type);
                intent.putExtra("tag", 0);
                startActivity(intent);
            } else if (last.type == 1 || last.type == 13) {
                Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
                intent.putExtra("paper_id", last.paperId);
                intent.putExtra("paper_name", last.paperName);
                intent.putExtra("category_id", last.categoryId);
                intent.putExtra("subject_id", last.subjectId);
                intent.putExtra("exam_type", last.examEnterType);
                intent.putExtra("type", last.type);
                intent.putExtra("tag", 0);
                startActivity(intent);
            } else if ((last.type == 11 || last.type == 12) && last.examTreeData != null) {
                Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
                intent.putExtra("category_id", last.categoryId);
                intent.putExtra("subject_id", last.subjectId);
                intent.putExtra("browse_mode", last.examBrowseMode);
                intent.putExtra("exam_tree_data", last.examTreeData);
                intent.putExtra("exam_type", last.examEnterType);
                intent.putExtra("type", last.type);
                intent.putExtra("tag", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * Hides the whole list, headers included, behind the error panel showing the given message;
     * showContent reverses this.
     */
    private void showNetworkError(int msgId) {
        tvNetworkError.setText(msgId);
        examExpandLv.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        examExpandLv.setVisibility(View.VISIBLE);
        llNoNetwork.setVisibility(View.GONE);
    }

    /**
     * tag is passed through unchanged, 11 from the wrong-question entry and 12 from the favourites
     * entry; without a network only a toast appears.
     */
    private void openErrorBook(int tag) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), ExamErrorActivity.class);
            intent.putExtra("subject_id", subjectId);
            intent.putExtra("tag", tag);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(),
                    getResources().getString(R.string.network_error));
        }
    }

    /**
     * Opens the detail screen with type 2 and the exam_lib_enter marker; the category is read
     * again from SpUtil rather than taken from the cached categoryId.
     */
    private void openExamLibEntry() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
            intent.putExtra("category_id", spUtil.getCategoryId(spUtil.getUid() + ""));
            intent.putExtra("subject_id", subjectId);
            intent.putExtra("exam_type", "exam_lib_enter");
            intent.putExtra("type", 2);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getActivity(),
                    getResources().getString(R.string.network_error));
        }
    }

    /**
     * Unlike the error book, entry and continue actions, past exams, mock exams, history and smart
     * paper open without a network check.
     */
    private void openPastExams() {
        Intent intent = new Intent(getActivity(), ExamTureActivity.class);
        intent.putExtra("category_id", spUtil.getCategoryId(spUtil.getUid() + ""));
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("tag", 1);
        startActivity(intent);
    }

    private void openMockExams() {
        Intent intent = new Intent(getActivity(), ExamSimulationActivity.class);
        intent.putExtra("category_id", spUtil.getCategoryId(spUtil.getUid() + ""));
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("tag", 13);
        startActivity(intent);
    }

    private void openPracticeHistory() {
        Intent intent = new Intent(getActivity(), PracticeHistoryActivity.class);
        intent.putExtra("subject_id", subjectId);
        startActivity(intent);
    }

    private void openSmartPaper() {
        startActivity(new Intent(getActivity(), ExamIntelligentActivity.class));
    }

    /**
     * Gives the active tab dark text and a selected background and gives the other tab white text;
     * a mode other than 0 or 1 leaves both tabs as they are.
     */
    public void updateTabColors() {
        if (chartMode == 0) {
            exerciseCountTab.setTextColor(getResources().getColor(R.color.c37383d));
            exerciseCountTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_exam_lib_tv_accuracy_selected));
            accuracyTab.setTextColor(getResources().getColor(R.color.white));
            accuracyTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.layer_exam_lib_tv_exercises_amount_normal));

        } else if (chartMode == 1) {
            accuracyTab.setTextColor(getResources().getColor(R.color.c37383d));
            accuracyTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_exam_lib_tv_exercises_amount_selected));
            exerciseCountTab.setTextColor(getResources().getColor(R.color.white));
            exerciseCountTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.layer_exam_lib_tv_accuracy_normal));
        }
    }

    /**
     * Maps a chart slot to a statistics row with size - 7 + index, picks one of five tips from
     * that row, shows it and starts the polling that hides it. With ten rows, slot 6 maps to row
     * 9. With three rows, slot 3 maps to -1 and the method returns, so padded slots show nothing.
     */
    private void showTipText(int index) {
        if (statisticsData == null || statisticsData.size() == 0) {
            return;
        }
        int dataIndex = statisticsData.size() - 7 + index;
        if (dataIndex < 0) {
            return;
        }
        GetCusDoneStatisticsBean.DataBean bean = statisticsData.get(dataIndex);
        // Resources are read only while the fragment is attached; otherwise the same index is
        // retried after one second through code 6, and the tip is still made visible with the hide
        // polling started.
        if (isAdded()) {
            // Tips by count and rate: at least 50 with 80 or more picks tip1, under 10 with 60 or
            // more picks tip2, 10 or more under 60 picks tip3, and under 10 under 60 picks tip4.
            // Anything else, such as 30 exercises at 70, falls to tip5.
            if (bean.totalCount >= 50 && bean.correctRate >= 80) {
                tipText.setText(getResources().getString(R.string.chart_tip1));
            } else if (bean.totalCount < 10 && bean.correctRate >= 60) {
                tipText.setText(getResources().getString(R.string.chart_tip2));
            } else if (bean.totalCount >= 10 && bean.correctRate < 60) {
                tipText.setText(getResources().getString(R.string.chart_tip3));
            } else if (bean.totalCount < 10 && bean.correctRate < 60) {
                tipText.setText(getResources().getString(R.string.chart_tip4));
            } else {
                tipText.setText(getResources().getString(R.string.chart_tip5));
            }
        } else {
            Message message = Message.obtain();
            message.what = 6;
            message.arg1 = index;
            handler.sendMessageDelayed(message, 1000);
        }
        // Resets the three-second window on each shown tip; code 1 then checks once a second.
        lastTipTime = System.currentTimeMillis();
        tipText.setVisibility(View.VISIBLE);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Delivered on the main thread. The string flag picks a tree reload, a last-practice reload,
     * or a statistics reload deferred to the next onResume; other flags are ignored.
     */
    @Subscribe(a = ThreadMode.MAIN)
    public void receiveEvent(String flag) {
        switch (flag) {
            case "refresh_exam_tree":
                loadExamTree(subjectId);
                break;
            case "refresh_exam_last_practice":
                loadLastPractice(subjectId);
                break;
            case "REFRESH_CHART_DATA":
                needsReload = true;
                break;
        }
    }

    private void loadLastPractice(int subjectId) {
        queryLastPracticeFromDb(subjectId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right away, so a failed request is not retried until the event
        // arrives again.
        if (needsReload) {
            loadStatistics(spUtil.getCategoryId(spUtil.getUid() + ""), subjectId);
            needsReload = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus call made on this instance in afterCreate.
        EventBus.a().c(this);
    }

    /**
     * Looks the fragment up through a weak reference on each message and drops the message once it
     * is gone. Codes: 0 shows the tooltip at arg1; 1 hides the tip text or checks again later; 2
     * makes the tooltip visible; 3 and 6 show tip text for arg1; 4 and 5 deliver last practices
     * and tree rows read on worker threads.
     */
    private static class ExamLibHandler extends Handler {

        private ExamSingleFragment fragment;
        private WeakReference<ExamSingleFragment> fragmentRef;

        ExamLibHandler(ExamSingleFragment fragment) {
            this.fragmentRef = new WeakReference<ExamSingleFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    int tipIndex = msg.arg1;
                    fragment.showTooltip(tipIndex);
                    break;
                case 1:
                    // Polls once a second and hides the tip only after more than 3000 ms since
                    // lastTipTime, so a newly shown tip pushes the hide back.
                    if (System.currentTimeMillis() - fragment.lastTipTime > 3000) {
                        fragment.tipText.setVisibility(View.GONE);
                    } else {
                        fragment.handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 2:
                    fragment.tooltip.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    int index = msg.arg1;
                    fragment.showTipText(index);
                    break;
                case 4:
                    ArrayList<ExamLastPractice> lastPractices = (ArrayList<ExamLastPractice>) msg.obj;
                    fragment.onLastPracticeLoaded(lastPractices);
                    break;
                case 5:
                    ArrayList<ExamTree> examTrees = (ArrayList<ExamTree>) msg.obj;
                    fragment.onTreeLoaded(examTrees);
                    break;
                case 6:
                    int position = msg.arg1;
                    fragment.showTipText(position);
                    break;
            }
        }
    }

    /**
     * Reports depth by following only the first item at each level. null gives -1, an empty list
     * 0, and a first item without children 1. When the first item has children, the result is 2
     * unless the first grandchild has children of its own, which gives 3.
     */
    private int getTreeDepth(ArrayList<ExamTreeData> categoryTrees) {
        int depth;
        if (categoryTrees == null) {
            depth = -1;
        } else if (categoryTrees.size() == 0) {
            depth = 0;
        } else {
            ExamTreeData firstTree = categoryTrees.get(0);
            if (firstTree.children == null || firstTree.children.size() == 0) {
                depth = 1;
            } else {
                ExamTreeData secondTree = firstTree.children.get(0);
                if (secondTree.children == null || secondTree.children.size() == 0) {
                    depth = 2;
                } else {
                    ExamTreeData thirdTree = secondTree.children.get(0);
                    depth = thirdTree.children != null && thirdTree.children.size() > 0 ? 3 : 2;
                }
            }
        }
        return depth;
    }

    /**
     * Flattens the three-level network outline into ExamTree rows for storage while building
     * ExamTreeData links for display. Each level-3 node becomes a row and an entry in its parent's
     * id list and map. Each level-2 node gets those plus its third-level data list. Each level-1
     * node gets the ids and map of its level-2 children. Rows are appended children before
     * parents, and the list is saved in the background and returned.
     */
    private ArrayList<ExamTree> buildExamTrees(OutLineTreeNode outLineTreeNode) {
        ArrayList<ExamTree> examTrees = new ArrayList<>();
        if (outLineTreeNode != null && outLineTreeNode.children != null && outLineTreeNode.children.size() > 0) {
            for (int i = 0; i < outLineTreeNode.children.size(); i++) {
                int firstId;
                int secondId = 0;
                int thirdId = 0;
                ArrayList<Integer> firstChildIds = new ArrayList<>();
                HashMap<Integer, ExamTreeData> firstChildMap = new HashMap<>();
                OutLineTreeNode firstNode = outLineTreeNode.children.get(i);
                firstId = firstNode.id;
                if (firstNode.children != null && firstNode.children.size() > 0) {
                    for (int j = 0; j < firstNode.children.size(); j++) {
                        ArrayList<Integer> secondChildIds = new ArrayList<>();
                        HashMap<Integer, ExamTreeData> secondChildMap = new HashMap<>();
                        ArrayList<ExamTreeData> thirdChildList = new ArrayList<>();
                        OutLineTreeNode secondNode = firstNode.children.get(j);
                        secondId = secondNode.id;
                        if (secondNode.children != null && secondNode.children.size() > 0) {
                            for (int k = 0; k < secondNode.children.size(); k++) {
                                OutLineTreeNode thirdNode = secondNode.children.get(k);
                                thirdId = thirdNode.id;
                                ExamTree thirdTree = toExamTree(thirdNode);
                                // Every row carries subject, category and user so
                                // queryExamTreeFromDb can find it again, along with the ids of its
                                // ancestors.
                                thirdTree.subjectId = subjectId;
                                thirdTree.categoryId = categoryId;
                                thirdTree.uId = spUtil.getUid();
                                thirdTree.level = 3;
                                thirdTree.firstId = firstId;
                                thirdTree.secondId = secondId;
                                thirdTree.thirdId = thirdId;
                                // Parent links are keyed by treeId, the node id from the server.
                                secondChildIds.add(thirdTree.treeId);
                                ExamTreeData thirdTreeData = toTreeData(thirdTree);
                                thirdChildList.add(thirdTreeData);
                                secondChildMap.put(thirdTree.treeId, thirdTreeData);
                                thirdTree.genId();
                                examTrees.add(thirdTree);
                            }
                        }
                        ExamTree secondExamTree = toExamTree(secondNode);
                        secondExamTree.categoryId = categoryId;
                        secondExamTree.subjectId = subjectId;
                        secondExamTree.uId = spUtil.getUid();
                        secondExamTree.firstId = firstId;
                        secondExamTree.secondId = secondId;
                        secondExamTree.childIds = secondChildIds;
                        secondExamTree.children = secondChildMap;
                        secondExamTree.examTreeDatas = thirdChildList;
                        // The level-1 map holds ExamTreeData for each chapter, whose children are
                        // the third-level list set just above.
                        firstChildIds.add(secondExamTree.treeId);
                        firstChildMap.put(secondExamTree.treeId, toTreeData(secondExamTree));
                        secondExamTree.genId();
                        examTrees.add(secondExamTree);
                    }
                }
                // Level-1 rows get level 1 and a firstId equal to their own id; toTreeDataList
                // later picks exactly these rows.
                ExamTree firstExamTree = toExamTree(firstNode);
                firstExamTree.categoryId = categoryId;
                firstExamTree.subjectId = subjectId;
                firstExamTree.uId = spUtil.getUid();
                firstExamTree.level = 1;
                firstExamTree.firstId = firstId;
                firstExamTree.childIds = firstChildIds;
                firstExamTree.children = firstChildMap;
                firstExamTree.genId();
                examTrees.add(firstExamTree);
            }
        }
        // The save runs on its own thread, so the returned list is displayed without waiting for
        // it.
        saveTreeToDb(examTrees);
        return examTrees;
    }

    /**
     * orm is inherited from the base fragment; nothing waits for the save or reports its result.
     */
    private void saveTreeToDb(final ArrayList<ExamTree> examTrees) {
        new Thread() {
            @Override
            public void run() {
                orm.save(examTrees);
            }
        }.start();
    }

    /**
     * Copies display fields from a row. children is replaced only when examTreeDatas is non-null,
     * which buildExamTrees arranges for level-2 rows.
     */
    private ExamTreeData toTreeData(ExamTree tree) {
        ExamTreeData treeData = new ExamTreeData();
        treeData.id = tree.treeId;
        treeData.firstId = tree.firstId;
        treeData.secondId = tree.secondId;
        treeData.level = tree.level;
        treeData.name = tree.name;
        treeData.examCount = tree.examCount;
        treeData.examIds = tree.examIds;
        treeData.doneExamCount = tree.doneExamCount;
        treeData.rightRate = tree.rightRate;
        if (tree.examTreeDatas != null) {
            treeData.children = tree.examTreeDatas;
        }
        return treeData;
    }

    /**
     * Copies id, name, counts, exam ids and rate from a server node; buildExamTrees fills in
     * level, ancestor ids and ownership.
     */
    private ExamTree toExamTree(OutLineTreeNode node) {
        ExamTree examTree = new ExamTree();
        examTree.treeId = node.id;
        examTree.name = node.name;
        examTree.doneExamCount = node.doneExamCount;
        examTree.examCount = node.examCount;
        examTree.examIds = node.examIds;
        examTree.rightRate = node.rightRate;
        return examTree;
    }

    /**
     * Fetches done-count statistics off the main thread and handles the reply on it. A reply whose
     * s is not 1, or whose data is null, leaves the current chart as it is. If the totalCount
     * values add up to 0, for example three rows of 0, the no-data panel replaces the chart.
     * Otherwise the rows are stored and the seven values rebuilt, the tip is scheduled at 500 ms
     * and the tooltip at 1000 ms, and the chart is drawn.
     */
    private void loadStatistics(int categoryId, int subjectId) {
        ApiService.getInstance()
                .getDoneStatistics(categoryId, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        GetCusDoneStatisticsBean bean = (GetCusDoneStatisticsBean) o;
                        if (bean.s == 1) {
                            if (bean.data == null) {
                                return;
                            }

                            // 所有答题量之和为0则不显示折线图标
                            int totalCountSum = 0;

                            for (int i = 0; i < bean.data.size(); i++) {
                                totalCountSum += bean.data.get(i).totalCount;
                            }

                            if (totalCountSum == 0) {
                                statisticsData.clear();
                                rlChartNoData.setVisibility(View.VISIBLE);
                                rlChartNoNet.setVisibility(View.GONE);
                                chartMiddleLayout.setVisibility(View.GONE);
                                rlChartBottom.setVisibility(View.GONE);
                            } else {
                                // Reversed before buildChartValues, which takes the last seven
                                // rows, and showTipText indexes from that same end.
                                statisticsData = reverseList(bean.data);
                                // 根据数据设置值
                                buildChartValues();
                                Message message = Message.obtain();
                                message.what = 3;
                                message.arg1 = selectedPoint == -1 ? chartValues.length - 1 : selectedPoint;
                                handler.sendMessageDelayed(message, 500);

                                handler.sendEmptyMessageDelayed(2, 1000);

                                drawChart();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable o) {
                        // Any failure clears the stored rows, so tab switches skip drawing, and
                        // shows the no-network panel.
                        statisticsData.clear();
                        rlChartNoNet.setVisibility(View.VISIBLE);
                        rlChartNoData.setVisibility(View.GONE);
                        chartMiddleLayout.setVisibility(View.GONE);
                        rlChartBottom.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Returns a new list in reverse order and leaves the argument unchanged.
     */
    private ArrayList<GetCusDoneStatisticsBean.DataBean> reverseList(ArrayList<GetCusDoneStatisticsBean.DataBean> statisticsData) {
        int totalCount = statisticsData.size();
        ArrayList<GetCusDoneStatisticsBean.DataBean> newList = new ArrayList<GetCusDoneStatisticsBean.DataBean>();
        for (int i = totalCount - 1; i >= 0; i--) {
            newList.add(statisticsData.get(i));
        }
        return newList;
    }

    // 获取树知识点
    private void loadOutlineTree(long categoryId, long subjectId) {
        // Without a network connection, a cached tree stays on screen if one was shown; otherwise
        // the error page appears with the network_error text. The refresh indicator is stopped in
        // every branch.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiService.getInstance()
                    .getOutLineTree(categoryId, subjectId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    OutLineTreeWrapper wrapper = (OutLineTreeWrapper) o;
                                    // Only a successful reply with at least one top-level child
                                    // replaces the tree and marks it loaded. A bad or empty reply,
                                    // like a thrown error, shows no_network_text only when no
                                    // cached tree is on screen.
                                    if (wrapper.s == 1
                                            && wrapper.data != null && wrapper.data.children != null
                                            && wrapper.data.children.size() > 0) {
                                        showContent();
                                        OutLineTreeNode outLineTreeNode = wrapper.data;
                                        ArrayList<ExamTree> examTrees = buildExamTrees(outLineTreeNode);
                                        List<ExamTreeData> unitTreeList = toTreeDataList(examTrees);
                                        showOutline(unitTreeList);
                                        treeLoaded = true;
                                    } else {
                                        if (!hasLocalData) {
                                            showNetworkError(R.string.no_network_text);
                                        }
                                    }
                                    ptr_frame.setRefreshing(false);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    if (!hasLocalData) {
                                        showNetworkError(R.string.no_network_text);
                                    }
                                    ptr_frame.setRefreshing(false);
                                }
                            });
        } else {
            if (!hasLocalData) {
                showNetworkError(R.string.network_error);
            }
            ptr_frame.setRefreshing(false);
        }
    }

    /**
     * Installs the new data and the category and subject ids on the adapter, wires its callbacks,
     * restores the last clicked group positions and sets the adapter on the list again.
     */
    private void showOutline(final List<ExamTreeData> unitTreeList) {
        outlineAdapter.setDatas(unitTreeList);
        outlineAdapter.setIds(spUtil.getCategoryId(spUtil.getUid() + ""), subjectId);
        outlineAdapter.setOnChildTreeViewClickListener(new ThreeLevelOutLineTreeAdapter.OnChildTreeViewClickListener() {
            @Override
            public void onExamButtonClick(ExamTreeData treeData) {
                // 点击数量统计
                AnalyzeUtils.trackEvent("\u7ae0\u8282\u7ec3\u4e60-\u7ae0\u505a\u9898\u6309\u94ae\u70b9\u51fb\u6b21\u6570",
                        "\u7ae0\u505a\u9898\u6309\u94ae\u70b9\u51fb\u6b21\u6570",
                        "\u6309\u94ae\u70b9\u51fb");
                // Clicks from a user who is not logged in are counted but open nothing.
                if (!spUtil.isLogin()) {
                    return;
                }
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), ExamLibDetailActivity.class);
                    intent.putExtra("category_id", spUtil.getCategoryId(spUtil.getUid() + ""));
                    intent.putExtra("subject_id", subjectId);
                    intent.putExtra("exam_tree_data", treeData);
                    intent.putExtra("exam_type", "exam_lib_enter");
                    intent.putExtra("type", 0);
                    startActivity(intent);


                } else {
                    ToastUtil.showToast(getActivity(),
                            getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onScanExamClick(ExamTreeData item) {
            }

            // Stores the four clicked positions so the next showOutline call expands the same
            // path.
            @Override
            public void onChildItemClick(int firstGroup, int secondGroup, int thirdGroup, int fourthGroup) {
                firstGroupPos = firstGroup;
                secondGroupPos = secondGroup;
                thirdGroupPos = thirdGroup;
                fourthGroupPos = fourthGroup;
            }
        });

        outlineAdapter.expandListView(firstGroupPos, secondGroupPos, thirdGroupPos, fourthGroupPos);

        examExpandLv.setAdapter(outlineAdapter);
        outlineAdapter.notifyDataSetChanged();
    }

    /**
     * Non-static inner adapter for the date strip, which uses the fragment's getActivity when
     * inflating items. The overridden one-letter methods delegate to createHolder and bindHolder
     * and return the item count.
     */
    class ChartBottomRecyclerAdapter extends RecyclerView.Adapter {

        private Context context;
        private ArrayList<String> dateItems;
        private int selectedIndex = -1;
        private int itemWidth;

        private int screenWidth;

        @Override
        public RecyclerView.ViewHolder a(ViewGroup parent, int type) {
            return createHolder(parent, type);
        }

        @Override
        public void a(RecyclerView.ViewHolder holder, int position) {
            bindHolder((RecyclerHolder) holder, position);
        }

        ChartBottomRecyclerAdapter(Context context) {
            this.context = context;
            screenWidth = ScreenUtils.getScreenWidth(context);
        }

        public void setDates(ArrayList<String> items) {
            dateItems = items;
            // 让item铺满整个屏幕,不留空白
            float itemWidthFloat = (float) (screenWidth - DensityUtils.dip2px(context, 8)) / items.size();
            int itemWidthInt = (screenWidth - DensityUtils.dip2px(context, 8)) / items.size();
            // 向上取整
            if (itemWidthFloat > itemWidthInt) {
                itemWidthInt++;
            }
            itemWidth = itemWidthInt;
        }

        /**
         * -1 clears the highlight.
         */
        public void setSelected(int position) {
            this.selectedIndex = position;
        }

        public RecyclerHolder createHolder(ViewGroup parent, int type) {
            View view = View.inflate(getActivity(), R.layout.item_chart_bottom_adapter, null);
            return new RecyclerHolder(view, type);
        }

        @Override
        public int a() {
            // Zero items until setDates has been called.
            return dateItems == null ? 0 : dateItems.size();
        }

        @Override
        public int a(int position) {
            return super.a(position);
        }

        public void bindHolder(RecyclerHolder holder, int position) {
            String dateItem = dateItems.get(position);
            // The selected date is black with its marker. The others are grey with the marker
            // INVISIBLE rather than GONE, so every item keeps the same layout.
            if (selectedIndex == position) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
                holder.dateText.setTextColor(context.getResources().getColor(R.color.c999999));

            }
            // Each item is sized to the width from setDates and is 24 dp tall.
            RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemWidth,
                    DensityUtils.dip2px(context, 24));
            holder.rootLayout.setLayoutParams(itemParams);
            holder.dateText.setText(dateItem);
        }

        class RecyclerHolder extends RecyclerView.ViewHolder {

            RelativeLayout rootLayout;
            ImageView selectedIcon;
            TextView dateText;

            /**
             * Leaves the view fields null; createHolder uses the two-argument constructor, which
             * looks them up.
             */
            public RecyclerHolder(View itemView) {
                super(itemView);
            }

            RecyclerHolder(View itemView, int type) {
                super(itemView);
                rootLayout = (RelativeLayout) itemView.findViewById(R.id.rl_item_father);
                selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
                dateText = (TextView) itemView.findViewById(R.id.tv_date);
            }
        }
    }


    /**
     * Queries this subject's cached rows for the current user on a new thread and hands them to
     * onTreeLoaded through handler code 5, so the list is touched only on the handler's thread.
     */
    private void queryExamTreeFromDb(final int subjectId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                QueryBuilder where = new QueryBuilder<>(ExamTree.class);
                where.where("subjectId=? and uId=?", subjectId, spUtil.getUid());
                ArrayList<ExamTree> examTrees = orm.query(where);
                Message message = Message.obtain();
                message.what = 5;
                message.obj = examTrees;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * A non-empty cache is shown at once and flagged as local data before the network refresh
     * runs, so a network failure keeps it on screen. With no cache, the network is tried only for
     * a logged-in user; otherwise the refresh indicator is simply stopped.
     */
    private void onTreeLoaded(ArrayList<ExamTree> examTree) {
        if (examTree.size() > 0) {
            List<ExamTreeData> treeDatas = toTreeDataList(examTree);
            showContent();
            showOutline(treeDatas);
            hasLocalData = true;
            loadOutlineTree(spUtil.getCategoryId(spUtil.getUid() + ""), subjectId);
        } else {
            hasLocalData = false;
            if (spUtil.isLogin()) {
                loadOutlineTree(spUtil.getCategoryId(spUtil.getUid() + ""), subjectId);
            } else {
                ptr_frame.setRefreshing(false);
            }
        }
    }

    /**
     * Follows the same pattern as queryExamTreeFromDb, delivering rows to onLastPracticeLoaded
     * through handler code 4.
     */
    private void queryLastPracticeFromDb(final int subjectId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                QueryBuilder where = new QueryBuilder<>(ExamLastPractice.class);
                where.where("subjectId=? and uid=?", subjectId, spUtil.getUid());
                ArrayList<ExamLastPractice> practices = orm.query(where);
                Message message = Message.obtain();
                message.what = 4;
                message.obj = practices;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Replaces the stored list. The continue button is shown only when at least one practice
     * exists, which openLastPractice also needs before it does anything.
     */
    private void onLastPracticeLoaded(ArrayList<ExamLastPractice> practices) {
        lastPractices = practices;
        if (lastPractices.size() > 0) {
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setText(getResources().getString(R.string.continue_last_exam));
        } else {
            continueButton.setVisibility(View.GONE);
        }
    }
}
