/*
 * Shows a user's wrong-question book (tag 11) or collection (tag 12) as a three-level expandable
 * outline. initData reads the category id from SpUtil and the subject id and tag from the Intent,
 * builds the adapter for the chosen mode and fetches the tree on an io thread, with the result
 * handled on the main thread. A usable tree passes through saveLocal, which flattens it into
 * ExamTree records, then resetOutLineTree, which rebuilds first-level ExamTreeData with nested
 * children, then setTreeData, which hands it to the adapter and wires the clicks that open
 * ExamLibDetailActivity. The show* methods switch among the loading, list, empty and failure
 * panels, and the retry button and EventBus refresh strings rerun the same fetch.
 */
package com.draremex.yijian.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.adapter.ThreeLevelOutLineTreeAdapter;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.exam.ExamTree;
import com.draremex.yijian.bean.exam.ExamTreeData;
import com.draremex.yijian.bean.exam.OutLineTreeNode;
import com.draremex.yijian.bean.exam.OutLineTreeWrapper;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 错题本或收藏
 */

public class ExamErrorActivity extends BaseNotifyColorActivity implements View.OnClickListener{
    @BindView(R.id.iv_left_button)
    ImageView backIv;
    @BindView(R.id.ev_exam)
    ExpandableListView examExpandLv;        //考试

    @BindView(R.id.ll_no_error)
    LinearLayout llNoError;                //没有错题本

    @BindView(R.id.ll_no_collection)
    LinearLayout llNoCollection;           //没有收藏

    @BindView(R.id.tv_to_doexam)
    TextView tvToDoExam;

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;

    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;

    @BindView(R.id.btn_load_too)
    Button btnLoadToo;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;

    /**
     * Created in initData only for tag 11 (mode 1) or tag 12 (mode 2); for any other tag it stays
     * null and no fetch runs.
     */
    private ThreeLevelOutLineTreeAdapter threeLevelOutLineTreeAdapter;
    private SpUtil spUtil;
    /**
     * subjectId comes from the "subject_id" extra and is 0 when absent; categoryId is read from
     * SpUtil with the user id as key. Both go to every fetch and into the detail Intent.
     */
    private int subjectId = 0;
    private int categoryId = 0;

    /**
     * 错题本和收藏的标记，弹出的界面会不一样
     */
    private int tag = 0;

    /**
     * Kept so onDestroy can unsubscribe; a retry or refresh overwrites the reference with the
     * newest request.
     */
    private Subscription errorTreeSubscription;
    private Subscription collectionTreeSubscription;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_error_exam;
    }

    @Override
    protected void obtainParam(Intent intent) {

    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initListener() {
        tvToDoExam.setOnClickListener(this);
        btnLoadToo.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy, so receiveEvent gets refresh strings while the
        // activity lives.
        EventBus.getDefault().register(this);
        spUtil = SpUtil.getInstance(this);
        // The preference key is the user id turned into a string, so each user keeps their own
        // category id.
        categoryId = spUtil.getInt(spUtil.getUid()+"");

        subjectId = getIntent().getIntExtra("subject_id", 0);
        tag = getIntent().getIntExtra("tag", 0);
        // Removes the default expand arrow on groups.
        examExpandLv.setGroupIndicator(null);
        examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);

        // Only 11 and 12 are handled; any other tag leaves the screen without an adapter or a
        // request.
        if (tag == 11) {
            threeLevelOutLineTreeAdapter = new ThreeLevelOutLineTreeAdapter(this, 1);

//          错题本
            getExamTreeForError(categoryId, subjectId);
        } else if (tag == 12) {
            threeLevelOutLineTreeAdapter = new ThreeLevelOutLineTreeAdapter(this, 2);
            getExamTreeForCollection(categoryId, subjectId);
        }
    }

    @Override
    protected void initView() {
        backIv.setImageResource(R.drawable.imageview_back_black_selector);

        // The title uses the same 11/12 tag values as initData; other tags set no title.
        if (tag == 11) {
            initTitle(getResources().getString(R.string.c_tb));
        } else if (tag == 12) {
            initTitle(getResources().getString(R.string.s_cj));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the resume to both analytics SDKs; the Zhuge init runs again on every resume.
        MobclickAgent.onResume(this);
        ZhugeSDK.getInstance().init(getApplicationContext());

    }

    /**
     * 有错题
     */
    private void getExamTreeForError(long categoryId, long subjectId) {
        //获取错题本树结构
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Only reached when a network is available; offline the method does nothing and the
            // current panel stays as it is.
            showLoading();
            // The request runs on Schedulers.io and both callbacks run on the main thread, so they
            // can update views directly.
            errorTreeSubscription = ApiService.getInstance().getErrorExamTree(categoryId, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OutLineTreeWrapper>() {
                @Override
                public void call(OutLineTreeWrapper outLineTreeWrapper) {
                    // Three outcomes: s == 1 with a non-empty children list fills the list; s == 1
                    // with an empty list shows the empty panel; anything else, including a null
                    // children list, is treated as a failure.
                    if (outLineTreeWrapper.s == 1 && outLineTreeWrapper.data != null && (outLineTreeWrapper.data.children != null && outLineTreeWrapper.data.children.size() > 0)) {
                        showExam();
                        OutLineTreeNode rootOutLineTreeNode = outLineTreeWrapper.data;
                        ArrayList<ExamTree> exams = saveLocal(rootOutLineTreeNode);
                        List<ExamTreeData> examTreeDatas = resetOutLineTree(exams);
                        setTreeData(examTreeDatas);
                    } else if (outLineTreeWrapper.s == 1 && outLineTreeWrapper.data != null && (outLineTreeWrapper.data.children != null && outLineTreeWrapper.data.children.size() == 0)) {
//                    没有错题
                        showNoErrorExam();
                    } else {
                        showNetWorkFail();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any error from the request shows the failure panel.
                    showNetWorkFail();
                }
            });
        }
    }

    /**
     * 有收藏
     */
    private void getExamTreeForCollection(long categoryId, long subjectId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showLoading();
            // Same flow as the error-book fetch, but from the collection endpoint.
            collectionTreeSubscription = ApiService.getInstance().getCollectionExamTree(categoryId, subjectId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<OutLineTreeWrapper>() {
                @Override
                public void call(OutLineTreeWrapper outLineTreeWrapper) {
                    // Unlike the error book, s == 1 with a null children list is also treated as
                    // an empty collection rather than a failure.
                    if (outLineTreeWrapper.s == 1 && outLineTreeWrapper.data != null && (outLineTreeWrapper.data.children != null && outLineTreeWrapper.data.children.size() > 0)) {
                        showExam();
                        OutLineTreeNode rootOutLineTreeNode = outLineTreeWrapper.data;
                        ArrayList<ExamTree> exams = saveLocal(rootOutLineTreeNode);
                        List<ExamTreeData> examTreeDatas = resetOutLineTree(exams);
                        setTreeData(examTreeDatas);
                    } else if (outLineTreeWrapper.s == 1 && outLineTreeWrapper.data != null && (outLineTreeWrapper.data.children != null && outLineTreeWrapper.data.children.size() == 0)) {
//                    没有收藏
                        showNoCollection();
                    }else if (outLineTreeWrapper.s == 1 && outLineTreeWrapper.data != null && (outLineTreeWrapper.data.children == null)) {
//                    没有收藏
                        showNoCollection();
                    } else {
                        showNetWorkFail();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    showNetWorkFail();
                }
            });
        }
    }

    /**
     * 《没有错题》
     */
    private void showNoErrorExam() {
        llNoNetwork.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        llNoError.setVisibility(View.VISIBLE);
    }

    /**
     * 《没有收藏》
     */
    private void showNoCollection() {
        llNoNetwork.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.VISIBLE);
    }

    /**
     * 《加载中...》
     */
    private void showLoading() {
        // Hides the four other panels before showing the spinner and starting its animation on
        // ivLoading.
        llNoNetwork.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.GONE);
        rlLoading.setVisibility(View.VISIBLE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);

        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
    }

    /**
     * 《界面》
     */
    private void showExam() {
        llNoNetwork.setVisibility(View.GONE);
        examExpandLv.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    /**
     * 《加载失败，请刷新重试》
     */
    private void showNetWorkFail() {
        // Shows the failure panel; a click on btnLoadToo in onClick reruns the fetch for the
        // current tag.
        llNoNetwork.setVisibility(View.VISIBLE);
        examExpandLv.setVisibility(View.GONE);
        rlLoading.setVisibility(View.GONE);
        llNoError.setVisibility(View.GONE);
        llNoCollection.setVisibility(View.GONE);
    }

    /**
     * 将树结构的考试数据展开为扁平列表
     */
    private ArrayList<ExamTree> saveLocal(OutLineTreeNode outLineTreeNode) {
        // Walks exactly three levels below the root; deeper children are ignored. Output is
        // post-order per branch: each second-level node's third-level entries come first, then
        // that second-level entry, and each first-level entry follows its whole subtree. Example:
        // root → A → B → C1, C2 gives [C1, C2, B, A]. A null or empty root children list gives an
        // empty list.
        ArrayList<ExamTree> exams = new ArrayList<>();
        if (outLineTreeNode != null && (outLineTreeNode.children != null && outLineTreeNode.children.size() > 0)) {
            for (int i = 0; i < outLineTreeNode.children.size(); i++) {
                // Declared per first-level node; secondId is overwritten for each second-level
                // node, so each record gets the ids of its current branch.
                int firstId = 0;
                int secondId = 0;
                int thirdId = 0;
                // childIds keeps the order and the map gives lookup by treeId; if two siblings
                // share a treeId, the list keeps both ids but the map keeps only the later data,
                // so resetOutLineTree would add that data twice.
                ArrayList<Integer> secondChildIds = new ArrayList<>();
                HashMap<Integer, ExamTreeData> secondChild = new HashMap<>();
                OutLineTreeNode firstLevelNode = outLineTreeNode.children.get(i);
                firstId = firstLevelNode.id;
                if (firstLevelNode.children != null && firstLevelNode.children.size() > 0) {
                    for (int j = 0; j < firstLevelNode.children.size(); j++) {
                        ArrayList<Integer> thirdChildIds;
                        HashMap<Integer, ExamTreeData> thirdChild;
                        ArrayList<ExamTreeData> secondExamTreeDatas;
                        OutLineTreeNode secondLevelNode = firstLevelNode.children.get(j);
                        secondId = secondLevelNode.id;
                        thirdChildIds = new ArrayList<>();
                        thirdChild = new HashMap<>();
                        secondExamTreeDatas = new ArrayList<>();
                        if (secondLevelNode.children != null && secondLevelNode.children.size() > 0) {
                            for (int k = 0; k < secondLevelNode.children.size(); k++) {
                                OutLineTreeNode thirdLevelNode = secondLevelNode.children.get(k);
                                thirdId = thirdLevelNode.id;
                                // Third-level records carry level 3 and all three branch ids.
                                ExamTree thirdExamTree = outLineTreeNodeFormateToExamTree(thirdLevelNode);

                                thirdExamTree.subjectId = subjectId;
                                thirdExamTree.categoryId = categoryId;
                                thirdExamTree.uId = spUtil.getUid();
                                thirdExamTree.level = 3;
                                thirdExamTree.firstId = firstId;
                                thirdExamTree.secondId = secondId;
                                thirdExamTree.thirdId = thirdId;

                                // The id and data are taken before genId runs, so they use the
                                // treeId copied from the node.
                                thirdChildIds.add(thirdExamTree.treeId);
                                // This data object goes both into the parent's ordered list and
                                // into its map; it has no children of its own.
                                ExamTreeData thirdExamTreeData = examTreeFormatToexamTreeData(thirdExamTree);
                                secondExamTreeDatas.add(thirdExamTreeData);
                                thirdChild.put(thirdExamTree.treeId, thirdExamTreeData);

                                thirdExamTree.genId();
                                exams.add(thirdExamTree);
                            }
                        }
                        // Built after its children so that childIds, children and examTreeDatas
                        // can be attached to it.
                        ExamTree secondExamTree = outLineTreeNodeFormateToExamTree(secondLevelNode);
                        secondExamTree.categoryId = categoryId;
                        secondExamTree.subjectId = subjectId;
                        secondExamTree.uId = spUtil.getUid();

                        secondExamTree.firstId = firstId;
                        secondExamTree.secondId = secondId;
                        secondExamTree.childIds = thirdChildIds;
                        secondExamTree.children = thirdChild;
                        secondExamTree.examTreeDatas = secondExamTreeDatas;

                        secondChildIds.add(secondExamTree.treeId);
                        // Converted after examTreeDatas is set, so this entry nests the
                        // third-level data as its children.
                        secondChild.put(secondExamTree.treeId, examTreeFormatToexamTreeData(secondExamTree));
                        secondExamTree.genId();
                        exams.add(secondExamTree);
                    }
                }
                // The first-level record gets level 1, which resetOutLineTree uses to pick roots;
                // its map holds second-level data that already nests the third-level data.
                ExamTree firstExamTree = outLineTreeNodeFormateToExamTree(firstLevelNode);
                firstExamTree.categoryId = categoryId;
                firstExamTree.subjectId = subjectId;
                firstExamTree.uId = spUtil.getUid();
                firstExamTree.level = 1;
//                见扁平tree ExamTree
                firstExamTree.firstId = firstId;
                firstExamTree.childIds = secondChildIds;
                firstExamTree.children = secondChild;
                firstExamTree.genId();
                exams.add(firstExamTree);
            }
        }
        return exams;
    }

    /**
     * Copies the shared fields; children is replaced only when examTreeDatas is non-null, so leaf
     * entries keep the default of a new ExamTreeData.
     */
    private ExamTreeData examTreeFormatToexamTreeData(ExamTree examTree) {
        ExamTreeData examTreeData = new ExamTreeData();
        examTreeData.id = examTree.treeId;
        examTreeData.firstId = examTree.firstId;
        examTreeData.secondId = examTree.secondId;
        examTreeData.level = examTree.level;
        examTreeData.name = examTree.name;
        examTreeData.examCount = examTree.examCount;
        examTreeData.examIds = examTree.examIds;
        examTreeData.doneExamCount = examTree.doneExamCount;
        examTreeData.rightRate = examTree.rightRate;
        if (examTree.examTreeDatas != null) {
            examTreeData.children = examTree.examTreeDatas;
        }
        return examTreeData;
    }

    /**
     * Copies only the node's own fields; branch ids, level and children are filled in by
     * saveLocal.
     */
    private ExamTree outLineTreeNodeFormateToExamTree(OutLineTreeNode outLineTreeNode) {
        ExamTree examTree = new ExamTree();
        examTree.treeId = outLineTreeNode.id;
        examTree.name = outLineTreeNode.name;
        examTree.doneExamCount = outLineTreeNode.doneExamCount;
        examTree.examCount = outLineTreeNode.examCount;
        examTree.examIds = outLineTreeNode.examIds;
        examTree.rightRate = outLineTreeNode.rightRate;

        return examTree;
    }

    /**
     * Keeps only level-1 records, in their order in exams, and rebuilds each as ExamTreeData whose
     * children follow childIds order through the children map. firstId is set to the node's own
     * treeId. A first-level node with no second-level children gets an empty, non-null children
     * list.
     */
    private List<ExamTreeData> resetOutLineTree(List<ExamTree> exams) {
        List<ExamTreeData> examTreeDatas = new ArrayList<>();
        for (int x = 0; x < exams.size(); x++) {
//          只取第一级节点
            if (exams.get(x).level == 1) {
                ExamTree examTree = exams.get(x);
                List<ExamTreeData> childDatas = new ArrayList<>();
                if (examTree.childIds != null && examTree.childIds.size() > 0) {
                    for (int y = 0; y < examTree.childIds.size(); y++) {
                        // childIds and children are filled together in saveLocal, so each id has a
                        // map entry.
                        childDatas.add(examTree.children.get(examTree.childIds.get(y)));
                    }
                }
                ExamTreeData firtLevelexamTreeData = new ExamTreeData();
                firtLevelexamTreeData.id = exams.get(x).treeId;
                firtLevelexamTreeData.name = exams.get(x).name;
                firtLevelexamTreeData.examCount = exams.get(x).examCount;
                firtLevelexamTreeData.doneExamCount = exams.get(x).doneExamCount;
                firtLevelexamTreeData.rightRate = exams.get(x).rightRate;
                firtLevelexamTreeData.firstId = exams.get(x).treeId;
                firtLevelexamTreeData.level = exams.get(x).level;
                firtLevelexamTreeData.examIds = exams.get(x).examIds;
                firtLevelexamTreeData.children = childDatas;
                examTreeDatas.add(firtLevelexamTreeData);
            }
        }
        return examTreeDatas;
    }

    private void setTreeData(List<ExamTreeData> treeNodesList) {
        // Data, ids and listener are all set before the adapter is attached and notified.
        threeLevelOutLineTreeAdapter.setDatas(treeNodesList);
        // The category id is read again from SpUtil under the same key used in initData.
        threeLevelOutLineTreeAdapter.setIds(spUtil.getInt(spUtil.getUid()+""), subjectId);
        threeLevelOutLineTreeAdapter.setOnChildTreeViewClickListener(new ThreeLevelOutLineTreeAdapter.OnChildTreeViewClickListener() {
            @Override
            public void onChildItemClick(int firstLevelIndex, int secondLevelIndex, int thirdLevelIndex, int fourthLevelIndex) {
            }

            @Override
            public void onExamButtonClick(ExamTreeData examTreeData) {
                AnalyzeUtils.trackEvent("错题本-章做题按钮点击次数", "章做题按钮点击次数", "按钮点击");
                // Nothing happens when logged out; with no network a toast is shown instead.
                if (spUtil.isLogin()) {
                    if (NetworkUtils.isNetworkAvailable(ExamErrorActivity.this)) {
                        Intent intent = new Intent(ExamErrorActivity.this, com.draremex.yijian.exam.activity.ExamLibDetailActivity.class);
                        intent.putExtra("category_id", categoryId);
                        intent.putExtra("subject_id", subjectId);
                        // browse_mode 0 here versus 2 in onScanExamClick is the only difference
                        // between the two handlers; "type" carries the tag and is left out for
                        // other tags.
                        intent.putExtra("browse_mode", 0);
                        intent.putExtra("exam_tree_data", examTreeData);
                        intent.putExtra("exam_type", "exam_lib_enter");
                        if (tag == 11) {
                            intent.putExtra("type", 11);
                        } else if (tag == 12) {
                            intent.putExtra("type", 12);
                        }
                        startActivity(intent);

                    } else {
                        ToastUtil.show(ExamErrorActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onScanExamClick(ExamTreeData examTreeData) {
                if (spUtil.isLogin()) {
                    if (NetworkUtils.isNetworkAvailable(ExamErrorActivity.this)) {
                        Intent intent = new Intent(ExamErrorActivity.this, com.draremex.yijian.exam.activity.ExamLibDetailActivity.class);
                        intent.putExtra("category_id", categoryId);
                        intent.putExtra("subject_id", subjectId);
                        intent.putExtra("browse_mode", 2);
                        intent.putExtra("exam_tree_data", examTreeData);
                        intent.putExtra("exam_type", "exam_lib_enter");
                        if (tag == 11) {
                            intent.putExtra("type", 11);
                        } else if (tag == 12) {
                            intent.putExtra("type", 12);
                        }
                        startActivity(intent);

                    } else {
                        ToastUtil.show(ExamErrorActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            }
        });

        // Attaches the adapter built in initData to the list, then refreshes it.
        examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);
        threeLevelOutLineTreeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-state button just closes this screen; the same analytics label is sent in
            // both modes.
            case R.id.tv_to_doexam:
                AnalyzeUtils.trackEvent("错题本-快去做题点击量", "快去做题点击量", "按钮点击");

                finish();
                break;

            // Retry reruns the fetch for the current tag, which shows the loading panel again when
            // online.
            case R.id.btn_load_too:

                if (tag == 11) {
                    //          错题本
                    getExamTreeForError(categoryId, subjectId);
                } else if (tag == 12) {
                    getExamTreeForCollection(categoryId, subjectId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and cancels any pending request, so no callback touches views after destroy.
        EventBus.getDefault().unregister(this);
        if (errorTreeSubscription != null) {
            errorTreeSubscription.unsubscribe();
        }
        if (collectionTreeSubscription != null) {
            collectionTreeSubscription.unsubscribe();
        }
    }

    /**
     * 接收刷新消息，重新加载错题本或收藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(String type) {
        // Each refresh message reloads its own list only when the tag shows that list. Other
        // strings are ignored.
        switch (type) {
            case "refresh_error_book":
                if (tag == 11) {
                    getExamTreeForError(categoryId, subjectId);
                }
                break;

            case "refresh_collection":
                if (tag == 12) {
                    getExamTreeForCollection(categoryId, subjectId);
                }
                break;
        }
    }
}
