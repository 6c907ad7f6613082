package com.draremex.yijian.utils;

import android.content.Context;

import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.common.ExamConstants;
import com.draremex.yijian.exam.bean.ExamLib;
import com.draremex.yijian.exam.bean.ExamTree;
import com.draremex.yijian.exam.bean.ExamTreeData;
import com.draremex.yijian.exam.bean.GetCusDoneStatisticsBean;
import com.draremex.yijian.exam.bean.OutLineTreeNode;
import com.draremex.yijian.exam.bean.SimulationExamListData;
import com.draremex.yijian.exam.bean.TrueExamListData;
import com.draremex.yijian.exam.bean.TruePaperVo;
import com.draremex.yijian.select.bean.GetDirectionsResponse;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers for exams and their stored records: the question types, the answering modes (the
 * DO_EXAM_MODE of the question pages, ExamConstants.DoChapterMode: practice, paper, recite), the
 * outline tree conversions and the chapter-setting codes.
 */
public class ExamUtil {

    public static final String SINGLE_CHOICE = "单项选择题";
    public static final String MULTI_CHOICE = "多项选择题";

    /** Numbers of the material questions in a paper's titles: 一、二、... */
    public static final String[] chineseStrs = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十"};

    /** The state of an answered question. */
    public enum ExamRecordStatus {
        RIGHT, NOT_SHOW_ANALYZE, NORMAL, ERROR
    }

    /**
     * The record stored in LiteOrm under id, or null when there is none.
     */
    public static ExamRecord getExamRecord(LiteOrm liteOrm, String id) {
        ArrayList<ExamRecord> records = liteOrm.query(QueryBuilder.create(ExamRecord.class).whereEquals("id", id));
        return records.size() > 0 ? records.get(0) : null;
    }

    /** The exam category chosen by the user. */
    public static int getCategoryId(Context context) {
        return SpUtil.getInstance(context).getCategoryId();
    }

    /** The subjects of the chosen category and direction, as stored by the choosers (may be null). */
    public static ArrayList<GetDirectionsResponse.DataBean.SubjectListBean> getSubjectId(Context context) {
        return SpUtil.getInstance(context).getDirectionTree();
    }

    public static boolean isSingleChoiceExam(ExamLib examLib) {
        return examLib != null && SINGLE_CHOICE.equals(examLib.examQuestionType);
    }

    public static boolean isMultiChoiceExam(ExamLib examLib) {
        return examLib != null && MULTI_CHOICE.equals(examLib.examQuestionType);
    }

    public static boolean isNormalMode(int doExamMode) {
        return doExamMode == ExamConstants.DoChapterMode.NORMAL_MODE;
    }

    public static boolean isPaperMode(int doExamMode) {
        return doExamMode == ExamConstants.DoChapterMode.PAPER_MODE;
    }

    /** The material pages' name for paper mode. */
    public static boolean isDoPaperMode(int doExamMode) {
        return doExamMode == ExamConstants.DoChapterMode.PAPER_MODE;
    }

    public static boolean isSelfStudyMode(int doExamMode) {
        return doExamMode == ExamConstants.DoChapterMode.SELF_STUDY_MODE;
    }

    /** Opening of the "(20xx年真题)" mark after a past-paper question's title, day skin. */
    public static String getExamDetailTitleYear() {
        return "<font color=\"#999999\">(";
    }

    /** The same for the night skin. */
    public static String getExamDetailTitleYearNight() {
        return "<font color=\"#666666\">(";
    }

    /**
     * Flattens the outline as the server sends it (root, chapters, sections, points) into stored
     * rows, children before their parent, each tagged with subject, category and user. A parent
     * row keeps its children's ids in order and their data by id.
     */
    public static ArrayList<ExamTree> convertExamTree(OutLineTreeNode root, int subjectId, int categoryId, int uid) {
        ArrayList<ExamTree> examTrees = new ArrayList<>();
        if (root == null || root.children == null) {
            return examTrees;
        }
        for (OutLineTreeNode first : root.children) {
            ArrayList<Integer> firstChildIds = new ArrayList<>();
            HashMap<Integer, ExamTreeData> firstChildMap = new HashMap<>();
            if (first.children != null) {
                for (OutLineTreeNode second : first.children) {
                    ArrayList<Integer> secondChildIds = new ArrayList<>();
                    HashMap<Integer, ExamTreeData> secondChildMap = new HashMap<>();
                    ArrayList<ExamTreeData> thirdList = new ArrayList<>();
                    if (second.children != null) {
                        for (OutLineTreeNode third : second.children) {
                            ExamTree thirdTree = toExamTree(third, subjectId, categoryId, uid, 3, first.outlineId, second.outlineId);
                            thirdTree.thirdId = third.outlineId;
                            ExamTreeData thirdData = toTreeData(thirdTree);
                            secondChildIds.add(thirdTree.treeId);
                            secondChildMap.put(thirdTree.treeId, thirdData);
                            thirdList.add(thirdData);
                            examTrees.add(thirdTree);
                        }
                    }
                    ExamTree secondTree = toExamTree(second, subjectId, categoryId, uid, 2, first.outlineId, second.outlineId);
                    secondTree.childIds = secondChildIds;
                    secondTree.children = secondChildMap;
                    secondTree.examTreeDatas = thirdList;
                    firstChildIds.add(secondTree.treeId);
                    firstChildMap.put(secondTree.treeId, toTreeData(secondTree));
                    examTrees.add(secondTree);
                }
            }
            ExamTree firstTree = toExamTree(first, subjectId, categoryId, uid, 1, first.outlineId, 0);
            firstTree.childIds = firstChildIds;
            firstTree.children = firstChildMap;
            examTrees.add(firstTree);
        }
        return examTrees;
    }

    /**
     * Rebuilds the display tree from stored rows: the chapters (level 1) in row order, each with
     * its sections in the order of its child ids.
     */
    public static ArrayList<ExamTreeData> resetOutLineTree(ArrayList<ExamTree> examTrees) {
        ArrayList<ExamTreeData> result = new ArrayList<>();
        if (examTrees == null) {
            return result;
        }
        for (ExamTree tree : examTrees) {
            if (tree.level != 1) {
                continue;
            }
            ExamTreeData data = toTreeData(tree);
            data.children = new ArrayList<>();
            if (tree.childIds != null && tree.children != null) {
                for (Integer childId : tree.childIds) {
                    ExamTreeData child = tree.children.get(childId);
                    if (child != null) {
                        data.children.add(child);
                    }
                }
            }
            result.add(data);
        }
        return result;
    }

    /**
     * The whole subject's figures, as the outline root carries them: questions done, right and
     * wrong, the rate, and done of all for the chapter exercises.
     */
    public static GetCusDoneStatisticsBean.DataBean getStatisticsData(OutLineTreeNode root) {
        if (root == null || root.outlineStatisticVo == null) {
            return null;
        }
        OutLineTreeNode.OutlineStatisticVo vo = root.outlineStatisticVo;
        GetCusDoneStatisticsBean.DataBean bean = new GetCusDoneStatisticsBean.DataBean();
        bean.totalCount = vo.doneExamCount;
        bean.correctCount = vo.correctExamCount;
        bean.errorCount = vo.doneExamCount - vo.correctExamCount;
        // the outline carries the rate as a fraction, the statistics as a percentage
        bean.correctRate = vo.correctRate * 100;
        bean.zjlxDoneNum = vo.doneExamCount;
        bean.zjlxtotalNum = vo.examCount;
        return bean;
    }

    /** Chapter settings: a group of type 1 holds exam conditions, any other type question kinds. */
    public static boolean getType(int type) {
        return type == 1;
    }

    public static Map<Integer, Integer> addCode(Map<Integer, Integer> codes, int code) {
        codes.put(code, code);
        return codes;
    }

    public static Map<Integer, Integer> removeCode(Map<Integer, Integer> codes, int code) {
        codes.remove(code);
        return codes;
    }

    /** The stored row of a past paper in the past-paper list. */
    public static TrueExamListData TruePaperConverTrueList(TruePaperVo paper) {
        TrueExamListData data = new TrueExamListData();
        data.title = paper.title;
        data.subTitle = paper.subTitle;
        data.subjectName = paper.subjectName;
        data.subjectShortName = paper.subjectShortName;
        data.score = paper.score;
        data.categoryId = paper.categoryId;
        data.categoryName = paper.categoryName;
        data.year = paper.year;
        data.subjectId = paper.subjectId;
        data.examquestionSubNum = paper.examquestionSubNum;
        data.paperId = paper.paperId;
        data.status = paper.status;
        if (paper.paperStatisticVo != null) {
            data.doneExamCount = paper.paperStatisticVo.doneCustomerCount;
            data.iDoneCount = paper.paperStatisticVo.iDoneCount;
        }
        if (paper.outlineTreeVo != null && paper.outlineTreeVo.outlineStatisticVo != null) {
            data.correctRate = paper.outlineTreeVo.outlineStatisticVo.correctRate;
        }
        return data;
    }

    /** The stored row of a mock paper in the mock-paper list. */
    public static SimulationExamListData TruePaperConverSimulationList(TruePaperVo paper) {
        SimulationExamListData data = new SimulationExamListData();
        data.title = paper.title;
        data.subTitle = paper.subTitle;
        data.subjectName = paper.subjectName;
        data.subjectShortName = paper.subjectShortName;
        data.score = paper.score;
        data.categoryId = paper.categoryId;
        data.categoryName = paper.categoryName;
        data.year = paper.year;
        data.subjectId = paper.subjectId;
        data.examquestionSubNum = paper.examquestionSubNum;
        data.paperId = paper.paperId;
        data.status = paper.status;
        if (paper.paperStatisticVo != null) {
            data.doneExamCount = paper.paperStatisticVo.doneCustomerCount;
            data.iDoneCount = paper.paperStatisticVo.iDoneCount;
        }
        if (paper.outlineTreeVo != null && paper.outlineTreeVo.outlineStatisticVo != null) {
            data.correctRate = paper.outlineTreeVo.outlineStatisticVo.correctRate;
        }
        return data;
    }

    private static ExamTree toExamTree(OutLineTreeNode node, int subjectId, int categoryId, int uid, int level, int firstId, int secondId) {
        ExamTree tree = new ExamTree();
        tree.treeId = node.outlineId;
        tree.name = node.outlineName;
        tree.examIds = node.examIds;
        if (node.outlineStatisticVo != null) {
            tree.doneExamCount = node.outlineStatisticVo.doneExamCount;
            tree.examCount = node.outlineStatisticVo.examCount;
            tree.rightRate = node.outlineStatisticVo.correctRate;
        }
        tree.subjectId = subjectId;
        tree.categoryId = categoryId;
        tree.uId = uid;
        tree.level = level;
        tree.firstId = firstId;
        tree.secondId = secondId;
        tree.genId();
        return tree;
    }

    private static ExamTreeData toTreeData(ExamTree tree) {
        ExamTreeData data = new ExamTreeData();
        data.id = tree.treeId;
        data.name = tree.name;
        data.level = tree.level;
        data.firstId = tree.firstId;
        data.secondId = tree.secondId;
        data.examCount = tree.examCount;
        data.doneExamCount = tree.doneExamCount;
        data.rightRate = tree.rightRate;
        data.examIds = tree.examIds;
        if (tree.examTreeDatas != null) {
            data.children = tree.examTreeDatas;
        }
        return data;
    }

    // ---- for the older exam screens (ui/, adapter/): their questions carry questionTypeId
    // 1115 (single choice), 1117 (multiple choice), 1169 (indefinite choice) ----

    public static final String INDEFINITE_CHOICE = "不定项选择题";

    /** The name of a question type id; other types have no name here (""). */
    public static String getQuestionTypeName(int questionTypeId) {
        switch (questionTypeId) {
            case 1115:
                return SINGLE_CHOICE;
            case 1117:
                return MULTI_CHOICE;
            case 1169:
                return INDEFINITE_CHOICE;
            default:
                return "";
        }
    }

    /** The answer sheet's section title for a question type id. */
    public static String getExamTypeName(int questionTypeId) {
        return getQuestionTypeName(questionTypeId);
    }

    public static boolean isSingleChoice(String questionTypeName) {
        return SINGLE_CHOICE.equals(questionTypeName);
    }

    public static boolean isMultipleChoice(String questionTypeName) {
        return MULTI_CHOICE.equals(questionTypeName);
    }

    public static boolean isIndefiniteChoice(String questionTypeName) {
        return INDEFINITE_CHOICE.equals(questionTypeName);
    }

    /** RIGHT when the chosen options are the answer key, ERROR otherwise. */
    public static ExamRecord.ExamRecordStatus judgeStatus(String examResult, String userChoiceOptionString) {
        return examResult != null && examResult.equals(userChoiceOptionString)
                ? ExamRecord.ExamRecordStatus.RIGHT : ExamRecord.ExamRecordStatus.ERROR;
    }

    /** The id of this user's stored record of a question (as Exam gives its records). */
    public static String getRecordId(Exam exam, Context context, long dataId) {
        return exam.id + SpUtil.getInstance(context).getUid();
    }

    /** The body of an answering-task report: its status, the user, whether it passed, the task. */
    public static JSONObject buildUploadRecord(int status, int uid, boolean isSRight, int jobId) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("uid", uid);
            json.put("isSRight", isSRight);
            json.put("jobId", jobId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
