package com.draremex.yijian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The question bank around the chapter exercises: the true papers and mock exams with the user's
 * records and scores, the practice history paged by day, the error book and the favourites (the
 * subject's chapter tree cut down to the user's questions) and their removals, the Q&A on the
 * questions and the user's own questions, error reports, and the analysis videos of a syllabus
 * point. Papers, Q&A threads, the paid ask item and the videos are seeded from exam-paper-data.json,
 * as are the seeded user's paper records, errors and favourites; the records of what users do
 * come from the area that saves them (State.examRecords).
 * <p>
 * Several calls send their values under other names than they mean (the parameter names of the
 * app's data sources, which pass their arguments on in their own order); each handler says what
 * arrives where.
 */
public final class ExamPaperArea {

    static final String DATA_FILE = "exam-paper-data.json";

    static final int PAPER_TRUE = 1023;
    static final int SOURCE_PAPER = 107;
    static final int STATUS_HANDED_IN = 102;
    /** day groups per page of the practice history */
    static final int HISTORY_DAYS_PER_PAGE = 10;
    static final int QA_PAGE_SIZE = 10;

    private ExamPaperArea() {
    }

    public static void register(StandInServer server) {
        JsonObject seed = load();
        seedState(server.state(), seed);
        JsonArray questionGoods = seed.getAsJsonArray("questionGoods");
        JsonArray outlineVideos = seed.getAsJsonArray("outlineVideos");

        // ---- papers and their records ----

        // the papers of a subject and type (1023 true, 1025 mock) with the user's count and best
        // score; the data sources send the category as "subjectId" and the subject as "uid"
        server.route("getExamTureList", call -> {
            long categoryId = call.num("subjectId", 0);
            long subjectId = call.num("uid", 0);
            int type = call.integer("type", PAPER_TRUE);
            State.User user = call.user();
            JsonArray out = new JsonArray();
            for (JsonObject paper : call.state.papers.values()) {
                if (paper.get("subjectId").getAsLong() == subjectId && paper.get("paperType").getAsInt() == type
                        && (categoryId == 0 || paper.get("categoryId").getAsLong() == categoryId)) {
                    out.add(paperVo(call.state, paper, user));
                }
            }
            return Answer.ok(out);
        });
        // the user's handed-in records of a paper ("courseId"), newest first
        server.route("getRecentRecords", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            int paperId = call.integer("courseId", -1);
            JsonArray out = new JsonArray();
            List<JsonObject> records = paperRecords(call.state, user.uid, paperId);
            for (int i = records.size() - 1; i >= 0; i--) {
                out.add(recordVo(records.get(i)));
            }
            return Answer.ok(out);
        });
        // the practice history of a subject by day, newest day first, from the day "startDate"
        // (yyyy-MM-dd) back; "pageSize" carries the category, "pageNum" the subject and "type"
        // the text status of the records (102 handed in, 101 to be continued)
        server.route("getRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            return Answer.ok(history(call.state, user.uid, call.integer("pageSize", 0), call.integer("pageNum", 0),
                    call.integer("type", STATUS_HANDED_IN), call.str("startDate")));
        });

        // ---- error book and favourites ----

        // "type" carries the category, "courseId" the subject
        server.route("getErrorExamList", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            return Answer.ok(cutTree(call.state, call.num("courseId", 0), call.state.errorQuestionsOf(user.uid).keySet()));
        });
        server.route("getCollectionExamList", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            return Answer.ok(cutTree(call.state, call.num("courseId", 0), call.state.favoriteQuestionsOf(user.uid)));
        });
        // the question pages send the question as "examId" (and the category as "type"), the
        // analysis videos send it as "type" (and the material as "examId")
        server.route("examCollection", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            int questionId = collectedQuestion(call);
            List<Integer> favorites = call.state.favoriteQuestionsOf(user.uid);
            if (!favorites.contains(questionId)) {
                favorites.add(questionId);
            }
            return Answer.of(1, "收藏成功", null);
        });
        server.route("deleteExamCollectioCancel", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            call.state.favoriteQuestionsOf(user.uid).remove(Integer.valueOf(collectedQuestion(call)));
            return Answer.of(1, "已取消收藏", null);
        });
        // removes a question ("examId") from the error book
        server.route("deleteExam", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            if (call.state.errorQuestionsOf(user.uid).remove(call.integer("examId", -1)) == null) {
                return Answer.fail("错题本中没有这道题");
            }
            return Answer.of(1, "已移出错题本", null);
        });

        // ---- questions and answers ----

        // the questions asked about one exam question ("courseId"), paged
        server.route("getQAListByExam", call -> {
            int examQuestionId = call.integer("courseId", -1);
            List<JsonObject> threads = new ArrayList<>();
            for (int i = call.state.qaThreads.size() - 1; i >= 0; i--) {
                JsonObject thread = call.state.qaThreads.get(i);
                if (thread.get("examQuestionId").getAsInt() == examQuestionId) {
                    threads.add(thread);
                }
            }
            return qaPage(threads, call.integer("page", 1));
        });
        // the user's questions in a category: "questionId" carries the category, "chapterId" the
        // page and "page" which ones (1 answered, 0 not answered yet)
        server.route("getUserQaList", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            long categoryId = call.num("questionId", 0);
            boolean answered = call.integer("page", 1) == 1;
            List<JsonObject> threads = new ArrayList<>();
            for (int i = call.state.qaThreads.size() - 1; i >= 0; i--) {
                JsonObject thread = call.state.qaThreads.get(i);
                if (thread.get("uid").getAsInt() == user.uid
                        && (categoryId == 0 || thread.get("categoryId").getAsLong() == categoryId)
                        && thread.get("answer").isJsonObject() == answered) {
                    threads.add(thread);
                }
            }
            return qaPage(threads, call.integer("chapterId", 1));
        });
        // asks about an exam question ("courseId")
        server.route("askQuestion", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            String content = call.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Answer.fail("请输入您的问题");
            }
            int examQuestionId = call.integer("courseId", -1);
            long subjectId = subjectOfQuestion(call.state, examQuestionId);
            long categoryId = categoryOfSubject(call.state, subjectId);
            if (categoryId == 0 && !user.categoryIds.isEmpty()) {
                categoryId = user.categoryIds.get(0);
            }
            JsonObject thread = new JsonObject();
            thread.addProperty("questionId", call.state.qaThreads.size() + 1);
            thread.addProperty("examQuestionId", examQuestionId);
            thread.addProperty("categoryId", categoryId);
            thread.addProperty("subjectId", subjectId);
            thread.addProperty("uid", user.uid);
            thread.addProperty("content", content);
            thread.addProperty("createDate", call.state.now());
            thread.add("answer", JsonNull.INSTANCE);
            call.state.qaThreads.add(thread);
            return Answer.ok(askedQuestion(call.state, thread));
        });
        // the paid item that lets a user ask, of a category ("courseId")
        server.route("getSpecialGoods", call -> {
            long categoryId = call.num("courseId", 0);
            JsonArray out = new JsonArray();
            for (JsonElement goods : questionGoods) {
                if (goods.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                    out.add(goods.deepCopy());
                }
            }
            return Answer.ok(out);
        });

        // ---- error reports ----

        // "examInfoId" carries the kind of error (Character, Answer, Analysis) and "correctType"
        // the question
        server.route("reportExamError", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            String content = call.str("content");
            if (content == null || content.trim().isEmpty()) {
                return Answer.fail("请输入错误描述");
            }
            JsonObject report = new JsonObject();
            report.addProperty("uid", user.uid);
            report.addProperty("questionId", call.integer("correctType", -1));
            report.addProperty("errorType", call.str("examInfoId"));
            report.addProperty("content", content);
            report.addProperty("createDate", call.state.now());
            call.state.errorReports.add(report);
            return Answer.of(1, "提交成功", null);
        });

        // ---- analysis videos of a syllabus point ----

        server.route("getVideoListByOutlineId", call -> {
            int outlineId = call.integer("outlineId", -1);
            JsonArray out = new JsonArray();
            for (JsonElement element : outlineVideos) {
                JsonObject point = element.getAsJsonObject();
                if (point.get("outlineId").getAsInt() != outlineId) {
                    continue;
                }
                for (JsonElement v : point.getAsJsonArray("videos")) {
                    out.add(outlineVideo(outlineId, v.getAsJsonObject()));
                }
            }
            return Answer.ok(out);
        });
        // "collectId" carries the outline video, "kpointId" the question, "evaluate" whether the
        // user understood it
        server.route("uploadVideoAnalysisUserComment", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("uid", user.uid);
            comment.addProperty("outlineVideoId", call.num("collectId", -1));
            comment.addProperty("questionId", call.integer("kpointId", -1));
            comment.addProperty("understood", call.bool("evaluate"));
            comment.addProperty("watchTime", call.integer("watchTime", 0));
            call.state.videoComments.add(comment);
            return Answer.of(1, "感谢您的反馈", null);
        });
    }

    /** The paid ask item ("questionGoods") with this goodsId, or null: goods that orders may be made for. */
    static JsonObject askItem(long goodsId) {
        for (JsonElement goods : load().getAsJsonArray("questionGoods")) {
            if (goods.getAsJsonObject().get("goodsId").getAsLong() == goodsId) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject load() {
        try (InputStream in = ExamPaperArea.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(DATA_FILE + " could not be read", e);
        }
    }

    /** Puts the papers, the seeded user's records, errors and favourites and the Q&A into the state. */
    private static void seedState(State state, JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("papers")) {
            JsonObject paper = element.getAsJsonObject().deepCopy();
            state.papers.put(paper.get("paperId").getAsInt(), paper);
        }
        for (JsonElement element : seed.getAsJsonArray("records")) {
            JsonObject seeded = element.getAsJsonObject();
            JsonObject paper = state.papers.get(seeded.get("paperId").getAsInt());
            long at = dayStart(state.now(), seeded.get("dayOffset").getAsInt()) + seeded.get("hour").getAsLong() * 3600_000L;
            JsonObject record = new JsonObject();
            record.addProperty("recordId", state.allocateRecordId());
            record.addProperty("title", paper.get("title").getAsString());
            record.addProperty("subTitle", paper.get("subTitle").getAsString());
            record.addProperty("titleName", paper.get("title").getAsString());
            record.addProperty("textStatus", STATUS_HANDED_IN);
            record.addProperty("textSourcese", SOURCE_PAPER);
            record.add("paperType", paper.get("paperType"));
            record.add("categoryId", paper.get("categoryId"));
            record.add("subjectId", paper.get("subjectId"));
            record.add("businessId", paper.get("paperId"));
            record.addProperty("doneQuestionCount", questionCount(paper));
            record.addProperty("totalQuestionNum", questionCount(paper));
            record.add("objectiveCorrectCount", seeded.get("objectiveCorrectCount"));
            record.add("score", seeded.get("score"));
            record.add("doneDuration", seeded.get("doneDuration"));
            record.add("customerId", seeded.get("uid"));
            record.addProperty("submitDate", String.valueOf(at));
            record.addProperty("createAt", at);
            state.examRecordsOf(seeded.get("uid").getAsInt()).add(record);
        }
        // the records stay oldest first
        for (List<JsonObject> records : state.examRecords.values()) {
            records.sort((a, b) -> Long.compare(a.get("createAt").getAsLong(), b.get("createAt").getAsLong()));
        }
        for (JsonElement element : seed.getAsJsonArray("errorQuestions")) {
            JsonObject error = element.getAsJsonObject();
            state.errorQuestionsOf(error.get("uid").getAsInt()).put(error.get("questionId").getAsInt(),
                    day(dayStart(state.now(), error.get("dayOffset").getAsInt())));
        }
        for (JsonElement element : seed.getAsJsonArray("favoriteQuestions")) {
            JsonObject favorite = element.getAsJsonObject();
            state.favoriteQuestionsOf(favorite.get("uid").getAsInt()).add(favorite.get("questionId").getAsInt());
        }
        for (JsonElement element : seed.getAsJsonArray("qaThreads")) {
            JsonObject seeded = element.getAsJsonObject();
            JsonObject thread = new JsonObject();
            thread.addProperty("questionId", state.qaThreads.size() + 1);
            thread.add("examQuestionId", seeded.get("examQuestionId"));
            thread.add("categoryId", seeded.get("categoryId"));
            thread.add("subjectId", seeded.get("subjectId"));
            thread.add("uid", seeded.get("uid"));
            thread.add("content", seeded.get("content"));
            thread.addProperty("createDate", dayStart(state.now(), seeded.get("dayOffset").getAsInt()) + 10 * 3600_000L);
            if (seeded.get("answer").isJsonObject()) {
                JsonObject answer = seeded.getAsJsonObject("answer").deepCopy();
                answer.addProperty("createDate", dayStart(state.now(), answer.remove("dayOffset").getAsInt()) + 16 * 3600_000L);
                thread.add("answer", answer);
            } else {
                thread.add("answer", JsonNull.INSTANCE);
            }
            state.qaThreads.add(thread);
        }
    }

    // ---- papers and records ----------------------------------------------------------------

    static int questionCount(JsonObject paper) {
        int count = 0;
        for (JsonElement part : paper.getAsJsonArray("parts")) {
            count += part.getAsJsonObject().getAsJsonArray("examIds").size();
        }
        return count;
    }

    /** The user's handed-in records of a paper, oldest first. */
    static List<JsonObject> paperRecords(State state, int uid, int paperId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : state.examRecordsOf(uid)) {
            if (record.get("textSourcese").getAsInt() == SOURCE_PAPER && record.get("businessId").getAsInt() == paperId
                    && record.get("textStatus").getAsInt() == STATUS_HANDED_IN) {
                out.add(record);
            }
        }
        out.sort((a, b) -> Long.compare(a.get("createAt").getAsLong(), b.get("createAt").getAsLong()));
        return out;
    }

    /** exam.bean.TruePaperVo of a paper, with the user's figures (none when not logged in). */
    static JsonObject paperVo(State state, JsonObject paper, State.User user) {
        int paperId = paper.get("paperId").getAsInt();
        int count = questionCount(paper);
        List<JsonObject> mine = user == null ? new ArrayList<>() : paperRecords(state, user.uid, paperId);
        float best = 0;
        int bestCorrect = 0;
        for (JsonObject record : mine) {
            if (record.get("score").getAsFloat() >= best) {
                best = record.get("score").getAsFloat();
                bestCorrect = record.get("objectiveCorrectCount").getAsInt();
            }
        }
        int customers = 0;
        float scoreSum = 0;
        int scored = 0;
        for (Map.Entry<Integer, List<JsonObject>> entry : state.examRecords.entrySet()) {
            List<JsonObject> theirs = paperRecords(state, entry.getKey(), paperId);
            if (!theirs.isEmpty()) {
                customers++;
            }
            for (JsonObject record : theirs) {
                scoreSum += record.get("score").getAsFloat();
                scored++;
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("correctionService", false);
        vo.add("adviseAnswerTime", paper.get("adviseAnswerTime"));
        vo.add("categoryId", paper.get("categoryId"));
        vo.add("categoryName", paper.get("categoryName"));
        vo.add("createTime", paper.get("createTime"));
        vo.addProperty("examquestionNum", count);
        vo.addProperty("examquestionSubNum", count);
        vo.addProperty("hasAuthority", true);
        vo.addProperty("applyFor", "");
        vo.addProperty("status", 1);
        vo.addProperty("paperId", paperId);
        vo.addProperty("score", best);
        vo.add("starLevel", paper.get("starLevel"));
        vo.add("title", paper.get("title"));
        vo.add("subTitle", paper.get("subTitle"));
        vo.add("subjectId", paper.get("subjectId"));
        vo.add("subjectName", paper.get("subjectName"));
        vo.add("subjectShortName", paper.get("subjectShortName"));
        vo.add("year", paper.get("year"));
        JsonObject statistic = new JsonObject();
        statistic.addProperty("doneExamMode", 0);
        statistic.addProperty("status", mine.isEmpty() ? 0 : 1);
        statistic.addProperty("doneCustomerCount", customers);
        statistic.addProperty("iDoneCount", mine.size());
        statistic.addProperty("needCorrected", false);
        statistic.addProperty("doneAvgScore", scored == 0 ? 0 : scoreSum / scored);
        statistic.addProperty("score", best);
        vo.add("paperStatisticVo", statistic);
        JsonObject outline = new JsonObject();
        outline.addProperty("outlineId", paperId);
        outline.add("outlineName", paper.get("title"));
        outline.addProperty("parentId", 0);
        outline.addProperty("status", 1);
        JsonObject outlineStatistic = new JsonObject();
        outlineStatistic.addProperty("examCount", count);
        outlineStatistic.addProperty("doneExamCount", mine.isEmpty() ? 0 : count);
        outlineStatistic.addProperty("correctExamCount", bestCorrect);
        outlineStatistic.addProperty("correctRate", count == 0 ? 0 : (float) bestCorrect / count);
        outline.add("outlineStatisticVo", outlineStatistic);
        vo.add("outlineTreeVo", outline);
        return vo;
    }

    /** A stored record as RecordVo, with its submit date (ms as text) and finished flag. */
    static JsonObject recordVo(JsonObject record) {
        JsonObject vo = record.deepCopy();
        if (!vo.has("submitDate") || vo.get("submitDate").isJsonNull()) {
            vo.addProperty("submitDate", String.valueOf(vo.get("createAt").getAsLong()));
        }
        vo.addProperty("id", String.valueOf(vo.get("recordId").getAsInt()));
        vo.addProperty("finished", vo.get("textStatus").getAsInt() == STATUS_HANDED_IN ? 1 : 0);
        return vo;
    }

    /** exam.bean.RecordResponseVo.DataEntity: one page of day groups. */
    static JsonObject history(State state, int uid, int categoryId, int subjectId, int textStatus, String startDate) {
        long until = parseDay(startDate, state.now()) + 24 * 3600_000L;
        // the records by day, newest day first
        Map<Long, List<JsonObject>> days = new LinkedHashMap<>();
        List<JsonObject> records = new ArrayList<>(state.examRecordsOf(uid));
        records.sort((a, b) -> Long.compare(b.get("createAt").getAsLong(), a.get("createAt").getAsLong()));
        boolean older = false;
        for (JsonObject record : records) {
            if (record.get("textStatus").getAsInt() != textStatus
                    || (subjectId != 0 && record.get("subjectId").getAsInt() != subjectId)
                    || (categoryId != 0 && record.has("categoryId") && record.get("categoryId").getAsInt() != categoryId)
                    || record.get("createAt").getAsLong() >= until) {
                continue;
            }
            long day = parseDay(day(record.get("createAt").getAsLong()), 0);
            if (!days.containsKey(day) && days.size() == HISTORY_DAYS_PER_PAGE) {
                older = true;
                break;
            }
            days.computeIfAbsent(day, d -> new ArrayList<>()).add(record);
        }
        JsonArray groups = new JsonArray();
        long lastDay = 0;
        for (Map.Entry<Long, List<JsonObject>> entry : days.entrySet()) {
            JsonObject group = new JsonObject();
            int done = 0;
            int correct = 0;
            JsonArray vos = new JsonArray();
            for (JsonObject record : entry.getValue()) {
                done += record.get("doneQuestionCount").getAsInt();
                correct += record.get("objectiveCorrectCount").getAsInt();
                vos.add(recordVo(record));
            }
            group.addProperty("recordDate", String.valueOf(entry.getKey()));
            group.addProperty("showDate", day(entry.getKey()));
            group.addProperty("doneQuestionCount", done);
            group.addProperty("correctRate", done == 0 ? 0 : (float) correct / done);
            group.add("recordVos", vos);
            groups.add(group);
            lastDay = entry.getKey();
        }
        JsonObject data = new JsonObject();
        data.addProperty("categoryId", categoryId);
        data.addProperty("subjectId", subjectId);
        data.addProperty("textStatus", textStatus);
        data.addProperty("hasNextPage", older);
        data.addProperty("nextQueryDate", older ? day(lastDay - 24 * 3600_000L) : null);
        data.add("recordStatisticVos", groups);
        return data;
    }

    // ---- error book and favourites ---------------------------------------------------------

    /**
     * The subject's chapter tree cut down to the questions given: a node stays when it or a node
     * under it holds one of them, and counts them. A subject without a tree gives a root without
     * children.
     */
    static JsonObject cutTree(State state, long subjectId, Collection<Integer> questionIds) {
        JsonObject tree = state.outlineTrees.get(subjectId);
        if (tree == null) {
            JsonObject root = new JsonObject();
            root.addProperty("outlineId", 0);
            root.addProperty("outlineName", "");
            root.addProperty("parentId", 0);
            root.addProperty("status", 1);
            root.add("examIds", new JsonArray());
            root.add("children", new JsonArray());
            root.add("outlineStatisticVo", statistic(0));
            return root;
        }
        JsonObject root = cutNode(tree, new HashSet<>(questionIds));
        if (root == null) {
            root = tree.deepCopy();
            root.add("children", new JsonArray());
            root.add("examIds", new JsonArray());
            root.add("outlineStatisticVo", statistic(0));
        }
        return root;
    }

    private static JsonObject cutNode(JsonObject node, Set<Integer> questionIds) {
        JsonArray examIds = new JsonArray();
        if (node.has("examIds") && node.get("examIds").isJsonArray()) {
            for (JsonElement id : node.getAsJsonArray("examIds")) {
                if (questionIds.contains(id.getAsInt())) {
                    examIds.add(id.getAsInt());
                }
            }
        }
        JsonArray children = new JsonArray();
        int count = examIds.size();
        if (node.has("children") && node.get("children").isJsonArray()) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                JsonObject cut = cutNode(child.getAsJsonObject(), questionIds);
                if (cut != null) {
                    children.add(cut);
                    count += cut.getAsJsonObject("outlineStatisticVo").get("examCount").getAsInt();
                }
            }
        }
        if (count == 0) {
            return null;
        }
        JsonObject out = node.deepCopy();
        out.add("examIds", examIds);
        out.add("children", children);
        out.add("outlineStatisticVo", statistic(count));
        return out;
    }

    private static JsonObject statistic(int count) {
        JsonObject statistic = new JsonObject();
        statistic.addProperty("abilityChangeValue", 0);
        statistic.addProperty("abilityValue", 0);
        statistic.addProperty("correctExamCount", 0);
        statistic.addProperty("correctRate", 0);
        statistic.addProperty("doneExamCount", count);
        statistic.addProperty("examCount", count);
        return statistic;
    }

    /** Every question id the chapter trees and the papers know. */
    static Set<Integer> knownQuestions(State state) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject tree : state.outlineTrees.values()) {
            collectIds(tree, ids);
        }
        for (JsonObject paper : state.papers.values()) {
            for (JsonElement part : paper.getAsJsonArray("parts")) {
                for (JsonElement id : part.getAsJsonObject().getAsJsonArray("examIds")) {
                    ids.add(id.getAsInt());
                }
            }
        }
        return ids;
    }

    private static void collectIds(JsonObject node, Set<Integer> ids) {
        if (node.has("examIds") && node.get("examIds").isJsonArray()) {
            for (JsonElement id : node.getAsJsonArray("examIds")) {
                ids.add(id.getAsInt());
            }
        }
        if (node.has("children") && node.get("children").isJsonArray()) {
            for (JsonElement child : node.getAsJsonArray("children")) {
                collectIds(child.getAsJsonObject(), ids);
            }
        }
    }

    /** The question of a (un)collect call: "examId" when it is a known question, else "type". */
    private static int collectedQuestion(Call call) {
        int examId = call.integer("examId", -1);
        int type = call.integer("type", -1);
        Set<Integer> known = knownQuestions(call.state);
        if (known.contains(examId) || !known.contains(type)) {
            return examId;
        }
        return type;
    }

    /** The subject whose chapter tree or papers hold the question, or 0. */
    static long subjectOfQuestion(State state, int questionId) {
        for (Map.Entry<Long, JsonObject> tree : state.outlineTrees.entrySet()) {
            Set<Integer> ids = new HashSet<>();
            collectIds(tree.getValue(), ids);
            if (ids.contains(questionId)) {
                return tree.getKey();
            }
        }
        for (JsonObject paper : state.papers.values()) {
            for (JsonElement part : paper.getAsJsonArray("parts")) {
                for (JsonElement id : part.getAsJsonObject().getAsJsonArray("examIds")) {
                    if (id.getAsInt() == questionId) {
                        return paper.get("subjectId").getAsLong();
                    }
                }
            }
        }
        return 0;
    }

    static long categoryOfSubject(State state, long subjectId) {
        for (JsonElement category : state.data.getAsJsonArray("categories")) {
            for (JsonElement subject : category.getAsJsonObject().getAsJsonArray("subjects")) {
                if (subject.getAsJsonObject().get("subjectId").getAsLong() == subjectId) {
                    return category.getAsJsonObject().get("categoryId").getAsLong();
                }
            }
        }
        return 0;
    }

    // ---- questions and answers -------------------------------------------------------------

    /** One page of QAListDataForExam: each question with its answer, and the page count. */
    private static JsonObject qaPage(List<JsonObject> threads, int page) {
        int from = (Math.max(page, 1) - 1) * QA_PAGE_SIZE;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(threads.size(), from + QA_PAGE_SIZE); i++) {
            data.add(qaBean(threads.get(i)));
        }
        JsonObject answer = Answer.ok(data);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("totalCount", threads.size());
        pagination.addProperty("totalPages", (threads.size() + QA_PAGE_SIZE - 1) / QA_PAGE_SIZE);
        pagination.addProperty("currentPage", Math.max(page, 1));
        pagination.addProperty("pageSize", QA_PAGE_SIZE);
        answer.add("pagination", pagination);
        return answer;
    }

    private static JsonObject qaBean(JsonObject thread) {
        JsonObject question = new JsonObject();
        question.add("questionId", thread.get("questionId"));
        question.add("examQuestionId", thread.get("examQuestionId"));
        question.add("createDate", thread.get("createDate"));
        question.add("questionContentArray", textArray(thread.get("content").getAsString()));
        JsonObject bean = new JsonObject();
        bean.add("questionVo", question);
        if (thread.get("answer").isJsonObject()) {
            JsonObject answer = thread.getAsJsonObject("answer");
            JsonObject answerVo = new JsonObject();
            answerVo.add("answerCreateByName", answer.get("teacherName"));
            answerVo.add("answerCreateByAvatar", answer.get("teacherAvatar"));
            answerVo.add("answerCreateDate", answer.get("createDate"));
            answerVo.add("answerContentArray", textArray(answer.get("content").getAsString()));
            bean.add("answerVo", answerVo);
        }
        return bean;
    }

    private static JsonArray textArray(String content) {
        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("content", content);
        JsonArray array = new JsonArray();
        array.add(text);
        return array;
    }

    /** exam.bean.AskQuestionResponse.DataBean of a question just asked. */
    private static JsonObject askedQuestion(State state, JsonObject thread) {
        JsonObject bean = new JsonObject();
        bean.add("categoryId", thread.get("categoryId"));
        bean.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(thread.get("createDate").getAsLong()));
        bean.addProperty("furtherQuestionCount", 0);
        bean.addProperty("isAnswered", false);
        bean.addProperty("isEssence", false);
        bean.addProperty("isFurtherQuestion", false);
        bean.addProperty("isMyQuestion", true);
        bean.addProperty("isRead", false);
        bean.addProperty("outlineName", "");
        bean.add("questionContent", thread.get("content"));
        bean.add("questionCreateBy", thread.get("uid"));
        bean.add("questionId", thread.get("questionId"));
        bean.addProperty("questionSourceType", 1);
        bean.addProperty("questionSourceTypeName", "试题");
        bean.add("subjectId", thread.get("subjectId"));
        JsonObject subject = state.subject(thread.get("subjectId").getAsLong());
        bean.addProperty("subjectName", subject == null ? "" : subject.get("subjectName").getAsString());
        bean.add("questionContentArray", textArray(thread.get("content").getAsString()));
        return bean;
    }

    // ---- analysis videos -------------------------------------------------------------------

    /** exam.bean.OutlineVideoVo.DataBean: the video and the parts of it about the point. */
    private static JsonObject outlineVideo(int outlineId, JsonObject seeded) {
        JsonObject video = new JsonObject();
        video.add("videoId", seeded.get("videoId"));
        video.add("videoName", seeded.get("videoName"));
        video.add("keynoteTeacher", seeded.get("keynoteTeacher"));
        video.add("subjectName", seeded.get("subjectName"));
        video.add("duration", seeded.get("duration"));
        video.add("videoUrl", seeded.get("videoUrl"));
        video.addProperty("canPlay", true);
        video.add("outlineVideoId", seeded.get("outlineVideoId"));
        JsonArray points = new JsonArray();
        for (JsonElement element : seeded.getAsJsonArray("timePoints")) {
            JsonArray span = element.getAsJsonArray();
            JsonObject point = new JsonObject();
            point.add("startTime", span.get(0));
            point.add("endTime", span.get(1));
            point.add("outlineVideoId", seeded.get("outlineVideoId"));
            points.add(point);
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("outlineId", outlineId);
        bean.add("videoVo", video);
        bean.add("outlineVideoTimePointVos", points);
        return bean;
    }

    // ---- days ------------------------------------------------------------------------------

    /** 0:00 of the day offset days from the day of now (ms). */
    static long dayStart(long now, int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DATE, offset);
        return calendar.getTimeInMillis();
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(millis);
    }

    /** 0:00 of a yyyy-MM-dd day; null or unreadable text gives the day of dflt. */
    static long parseDay(String day, long dflt) {
        if (day != null) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day.trim()).getTime();
            } catch (ParseException e) {
                // falls through to the default day
            }
        }
        return dayStart(dflt, 0);
    }
}
