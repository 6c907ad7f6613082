/*
 * Answers the question-bank routes from two JSON seed resources read at register. seed builds the
 * chapter trees into state.outlineTrees and indexes the questions, materials and sections, and
 * routes then binds each handler. Handlers take the user from the call and turn seeded questions
 * into nested JsonObjects, with per-user figures worked out from an in-memory answer log.
 * saveExamRecord and savePaperRecord write records into State and recordDetails. Only when a
 * record is handed in does count add its non-empty answers to the answer log and put the wrong
 * ones into the error book, dated today.
 */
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The question bank of the chapter exercises: the subjects' chapter trees with the user's done and
 * right counts, the questions of a chapter section, of the error book, the favourites, the
 * intelligent practice, the question of the day and yesterday's errors, the questions of a paper,
 * and the records the question pages save (to be continued, or handed in: then they count in the
 * trees and the statistics, wrong answers go to the error book, and the answer is the report).
 * Seeded from exam-data.json (chapters, questions, materials); the papers, the error book, the
 * favourites and the records are shared with ExamPaperArea through State.
 * <p>
 * Like the app's data sources, several calls carry a value under another name than they mean;
 * each handler says what arrives where.
 */
public final class ExamArea {

    static final String DATA_FILE = "exam-data.json";

    static final int STATUS_CONTINUE = 101;
    static final int STATUS_HANDED_IN = 102;
    static final int SOURCE_CHAPTER = 101;
    static final int SOURCE_ERROR = 104;
    static final int SOURCE_COLLECTION = 105;
    static final int SOURCE_PAPER = 107;
    static final int SOURCE_DAY = 109;
    static final int SOURCE_INTELLIGENT = 200;
    static final int PAPER_TRUE = 1023;
    static final String SINGLE = "单项选择题";
    static final String MULTI = "多项选择题";
    static final int INTELLIGENT_COUNT = 10;

    /** questionId -> the question as the seed has it */
    private final Map<Integer, JsonObject> questions = new LinkedHashMap<>();
    /** questionId -> the material it belongs to */
    private final Map<Integer, JsonObject> materialOf = new HashMap<>();
    /** questionId -> its section (leaf of the chapter tree) */
    private final Map<Integer, JsonObject> sectionOf = new HashMap<>();
    /** subjectId -> question ids in tree order */
    private final Map<Long, List<Integer>> subjectQuestions = new LinkedHashMap<>();
    /** outline ids that have analysis videos (from ExamPaperArea's seed) -> how many */
    private final Map<Integer, Integer> outlineVideoCounts = new HashMap<>();
    /** questionId -> every handed-in answer to it: uid, answer, correct, day */
    private final Map<Integer, List<JsonObject>> answerLog = new HashMap<>();
    /** recordId -> what the record holds beyond its RecordVo: the questions in order, the answers, the page, the report */
    private final Map<Integer, JsonObject> recordDetails = new HashMap<>();
    /** the chapter-practice setting groups of the seed (chapterConfig) */
    private JsonArray configGroups = new JsonArray();
    /** uid -> the setting codes the user saved (absent: the seed's selected ones) */
    private final Map<Integer, Set<Integer>> chapterConfigs = new HashMap<>();
    /** uid -> the categories whose records of the older exam class were synced */
    private final Map<Integer, Set<Long>> syncedCategories = new HashMap<>();

    private ExamArea() {
    }

    public static void register(StandInServer server) {
        ExamArea area = new ExamArea();
        area.seed(server.state(), load(DATA_FILE), load(ExamPaperArea.DATA_FILE));
        area.routes(server);
    }

    private static JsonObject load(String file) {
        try (InputStream in = ExamArea.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException(file + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(file + " could not be read", e);
        }
    }

    /**
     * The questions, materials and chapter trees (into State.outlineTrees, as OutLineTreeNode JSON),
     * and the pictures the questions show (into State.files).
     */
    private void seed(State state, JsonObject seed, JsonObject paperSeed) {
        if (seed.has("chapterConfig")) {
            configGroups = seed.getAsJsonArray("chapterConfig");
        }
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            state.files.put(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsJsonObject().get("base64").getAsString()));
        }
        for (JsonElement element : seed.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            questions.put(question.get("examQuestionId").getAsInt(), question);
        }
        for (JsonElement element : seed.getAsJsonArray("materials")) {
            JsonObject material = element.getAsJsonObject();
            for (JsonElement id : material.getAsJsonArray("examIds")) {
                materialOf.put(id.getAsInt(), material);
            }
        }
        if (paperSeed.has("outlineVideos")) {
            for (JsonElement element : paperSeed.getAsJsonArray("outlineVideos")) {
                JsonObject videos = element.getAsJsonObject();
                outlineVideoCounts.put(videos.get("outlineId").getAsInt(), videos.getAsJsonArray("videos").size());
            }
        }
        for (JsonElement element : seed.getAsJsonArray("subjects")) {
            JsonObject subject = element.getAsJsonObject();
            long subjectId = subject.get("subjectId").getAsLong();
            JsonObject catalogueSubject = state.subject(subjectId);
            JsonObject root = node((int) subjectId, catalogueSubject == null ? "" : catalogueSubject.get("subjectName").getAsString(), 0);
            List<Integer> ids = new ArrayList<>();
            for (JsonElement c : subject.getAsJsonArray("chapters")) {
                JsonObject chapterSeed = c.getAsJsonObject();
                JsonObject chapter = node(chapterSeed.get("outlineId").getAsInt(), chapterSeed.get("outlineName").getAsString(), (int) subjectId);
                for (JsonElement s : chapterSeed.getAsJsonArray("sections")) {
                    JsonObject sectionSeed = s.getAsJsonObject();
                    JsonObject section = node(sectionSeed.get("outlineId").getAsInt(), sectionSeed.get("outlineName").getAsString(),
                            chapter.get("outlineId").getAsInt());
                    section.add("examIds", sectionSeed.getAsJsonArray("examIds").deepCopy());
                    for (JsonElement id : sectionSeed.getAsJsonArray("examIds")) {
                        ids.add(id.getAsInt());
                        sectionOf.put(id.getAsInt(), section);
                    }
                    chapter.getAsJsonArray("children").add(section);
                }
                root.getAsJsonArray("children").add(chapter);
            }
            state.outlineTrees.put(subjectId, root);
            subjectQuestions.put(subjectId, ids);
        }
    }

    private static JsonObject node(int outlineId, String name, int parentId) {
        JsonObject node = new JsonObject();
        node.addProperty("outlineId", outlineId);
        node.addProperty("initialId", outlineId);
        node.addProperty("outlineName", name);
        node.addProperty("parentId", parentId);
        node.addProperty("status", 1);
        node.add("examIds", new JsonArray());
        node.add("children", new JsonArray());
        return node;
    }

    private void routes(StandInServer server) {
        // ---- chapter trees and figures ----

        // the chapter tree of "subjectId" with the user's figures; "uid" carries the category
        server.route("getChapterExamList", call -> {
            JsonObject tree = call.state.outlineTrees.get(call.num("subjectId", -1));
            if (tree == null) {
                return Answer.fail("该科目暂无章节练习");
            }
            State.User user = call.user();
            return Answer.ok(withFigures(tree, user == null ? -1 : user.uid));
        });
        // the user's figures in "subjectId" over all practice; "uid" carries the category
        server.route("getCusDoneStatistics", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            return Answer.ok(statistics(call.state, user.uid, call.num("subjectId", -1)));
        });
        // records of the older exam class to move over, once per user and "categoryId": data true while not synced
        server.route("checkSynExamRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            return Answer.ok(!syncedCategories.getOrDefault(user.uid, new LinkedHashSet<>()).contains(call.num("categoryId", -1)));
        });
        server.route("synExamRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            if (!syncedCategories.computeIfAbsent(user.uid, k -> new LinkedHashSet<>()).add(call.num("categoryId", -1))) {
                return Answer.fail("做题记录已同步过");
            }
            return Answer.ok(null);
        });

        // ---- chapter-practice settings ----

        // the setting groups with the user's choice; "courseId" carries the category, "version" the subject
        server.route("getChapterConfig", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            Set<Integer> codes = chapterConfig(user.uid);
            JsonArray groups = configGroups.deepCopy();
            JsonArray results = new JsonArray();
            List<Integer> all = subjectQuestions.getOrDefault(call.num("version", -1), new ArrayList<>());
            for (JsonElement g : groups) {
                JsonObject group = g.getAsJsonObject();
                for (JsonElement i : group.getAsJsonArray("items")) {
                    JsonObject item = i.getAsJsonObject();
                    int code = item.get("code").getAsInt();
                    JsonArray subItems = item.has("subItems") ? item.getAsJsonArray("subItems") : new JsonArray();
                    for (JsonElement sub : subItems) {
                        configItem(sub.getAsJsonObject(), codes, new JsonArray());
                    }
                    configItem(item, codes, subItems);
                    if (group.get("type").getAsInt() == 1) {
                        // a count per condition, and per condition with one of its sub-entries ("3,31")
                        results.add(conditionCount(all, user.uid, codes, String.valueOf(code), code));
                        for (JsonElement sub : subItems) {
                            int subCode = sub.getAsJsonObject().get("code").getAsInt();
                            results.add(conditionCount(all, user.uid, codes, code + "," + subCode, code, subCode));
                        }
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("examConfigItemVos", groups);
            data.add("examConfigResultVos", results);
            return Answer.ok(data);
        });
        // "params": the chosen codes joined with commas; one condition and at least one question kind
        server.route("saveChapterConfig", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            Set<Integer> codes = new LinkedHashSet<>();
            for (String part : String.valueOf(call.str("params")).split(",")) {
                try {
                    codes.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException e) {
                    return Answer.fail("设置有误");
                }
            }
            Set<Integer> conditions = new LinkedHashSet<>(codes);
            conditions.retainAll(conditionCodes(false));
            if (conditions.size() != 1) {
                return Answer.fail("请选择一种练习范围");
            }
            if (kindTypes(codes).isEmpty()) {
                return Answer.fail("请至少选择一种题型");
            }
            chapterConfigs.put(user.uid, codes);
            return Answer.ok(null);
        });

        // ---- the questions of a practice ----

        // a chapter section's questions, with the user's unfinished record of it
        server.route("getExamForChapter", call -> {
            int outlineId = call.integer("outlineId", -1);
            JsonObject tree = call.state.outlineTrees.get(call.num("subjectId", -1));
            JsonObject outline = tree == null ? null : find(tree, outlineId);
            if (outline == null) {
                return Answer.fail("该章节不存在");
            }
            State.User user = call.user();
            int uid = user == null ? -1 : user.uid;
            JsonObject data = new JsonObject();
            data.add("examVos", examVos(call.state, configured(idsUnder(outline), uid, chapterConfig(uid), true), uid));
            JsonObject unfinished = user == null ? null : unfinishedRecord(call.state, uid, SOURCE_CHAPTER, outlineId);
            data.add("examRecordVo", unfinished == null ? JsonNull.INSTANCE : examRecordVo(unfinished));
            return Answer.ok(data);
        });
        // the error book's questions under an outline node (0: the whole subject)
        server.route("getExamForErrorBook", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            return Answer.ok(questionsUnder(call, call.state.errorQuestionsOf(user.uid).keySet(), user.uid));
        });
        server.route("getExamForCollection", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            return Answer.ok(questionsUnder(call, call.state.favoriteQuestionsOf(user.uid), user.uid));
        });
        // questions of the subject picked for the user: wrong ones first, then new, then the rest
        server.route("getExamForIntelligent", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            List<Integer> all = subjectQuestions.getOrDefault(call.num("subjectId", -1), new ArrayList<>());
            Set<Integer> picked = new LinkedHashSet<>();
            for (Integer id : all) {
                if (call.state.errorQuestionsOf(user.uid).containsKey(id)) {
                    picked.add(id);
                }
            }
            for (Integer id : all) {
                if (myAnswers(id, user.uid).isEmpty()) {
                    picked.add(id);
                }
            }
            picked.addAll(all);
            List<Integer> ids = new ArrayList<>(picked).subList(0, Math.min(INTELLIGENT_COUNT, picked.size()));
            JsonObject data = new JsonObject();
            data.add("examVos", examVos(call.state, ids, user.uid));
            data.add("examRecordVo", JsonNull.INSTANCE);
            return Answer.ok(data);
        });
        // the question of each day from "startDate" to "endDate" (yyyy-MM-dd) in "subjectId"
        server.route("getExamForDay", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            long subjectId = call.num("subjectId", -1);
            List<Integer> all = subjectQuestions.get(subjectId);
            JsonArray out = new JsonArray();
            if (all == null || all.isEmpty()) {
                return Answer.ok(out);
            }
            long from = dayStart(call.str("startDate"), call.state.now());
            long to = dayStart(call.str("endDate"), call.state.now());
            for (long day = from; day <= to; day += 86_400_000L) {
                // one question a day, going round the subject's questions
                int id = all.get((int) (Math.floorDiv(day, 86_400_000L) % all.size()));
                String date = format(day);
                JsonObject vo = new JsonObject();
                vo.addProperty("subjectId", subjectId);
                vo.addProperty("categoryId", ExamPaperArea.categoryOfSubject(call.state, subjectId));
                vo.addProperty("date", date);
                JsonObject subject = call.state.subject(subjectId);
                vo.add("subjectName", subject == null ? JsonNull.INSTANCE : subject.get("subjectName"));
                vo.add("subjectShortName", subject == null ? JsonNull.INSTANCE : subject.get("subjectShortName"));
                JsonObject mine = null;
                for (JsonObject answer : myAnswers(id, user.uid)) {
                    if (date.equals(answer.get("day").getAsString()) && answer.get("source").getAsInt() == SOURCE_DAY) {
                        mine = answer;
                    }
                }
                vo.addProperty("finished", mine != null);
                vo.addProperty("correct", mine != null && mine.get("correct").getAsBoolean());
                vo.add("answer", mine == null ? JsonNull.INSTANCE : mine.get("answer"));
                JsonArray wrap = examVos(call.state, List.of(id), user.uid);
                vo.add("examVo", wrap.get(0));
                vo.add("examQuestionStatisticVo", analysisVo(call.state, id, user.uid));
                out.add(vo);
            }
            return Answer.ok(out);
        });
        // the questions of "subjectId" the user answered wrong yesterday
        server.route("getExamForYesterdayError", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            String yesterday = format(call.state.now() - 86_400_000L);
            List<Integer> ids = new ArrayList<>();
            for (Integer id : subjectQuestions.getOrDefault(call.num("subjectId", -1), new ArrayList<>())) {
                if (yesterday.equals(call.state.errorQuestionsOf(user.uid).get(id))) {
                    ids.add(id);
                }
            }
            return Answer.ok(examVos(call.state, ids, user.uid));
        });
        // the figures of questions: "examId" holds their ids, comma-separated
        server.route("getExamStatistics", call -> {
            State.User user = call.user();
            JsonArray out = new JsonArray();
            String ids = call.str("examId");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    if (!id.trim().isEmpty() && questions.containsKey(Integer.parseInt(id.trim()))) {
                        out.add(analysisVo(call.state, Integer.parseInt(id.trim()), user == null ? -1 : user.uid));
                    }
                }
            }
            return Answer.ok(out);
        });
        // a paper's questions by part, with the user's unfinished record of it
        server.route("getExamForTrue", call -> {
            JsonObject paper = call.state.papers.get(call.integer("paperId", -1));
            if (paper == null) {
                return Answer.fail("该试卷不存在");
            }
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            JsonObject data = paperExamVo(call.state, paper, user);
            JsonObject unfinished = unfinishedRecord(call.state, user.uid, SOURCE_PAPER, paper.get("paperId").getAsInt());
            data.add("paperRecordVo", unfinished == null ? JsonNull.INSTANCE : paperRecordVo(unfinished));
            return Answer.ok(data);
        });

        // ---- records and reports ----

        // saves a practice (JSON body: UploadExamRecordWrap); handed in it answers the report
        server.route("saveExamRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            JsonObject wrap = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            return Answer.ok(saveExamRecord(call.state, user, wrap));
        });
        // saves a paper (JSON body: UploadTrueExamRecordWrap); handed in it answers the score
        server.route("savePaperRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            JsonObject wrap = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            JsonObject paper = call.state.papers.get(wrap.get("paperId").getAsInt());
            if (paper == null) {
                return Answer.fail("该试卷不存在");
            }
            return Answer.ok(savePaperRecord(call.state, user, paper, wrap));
        });
        // the report of a practice record ("recordId"): its questions, the answers, the figures
        server.route("getRecordByNoTrue", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            JsonObject record = recordOf(call.state, user.uid, call.integer("recordId", -1));
            if (record == null) {
                return Answer.fail("该练习记录不存在");
            }
            JsonObject detail = recordDetails.get(record.get("recordId").getAsInt());
            JsonObject data = new JsonObject();
            data.add("examRecordVo", examRecordVo(record));
            data.add("examVos", examVos(call.state, ids(detail), user.uid));
            data.add("reportVo", detail.has("report") ? detail.get("report") : JsonNull.INSTANCE);
            return Answer.ok(data);
        });
        // the report of a paper record ("recordId")
        server.route("getRecordByTrue", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(UserArea.NOT_LOGGED_IN);
            }
            JsonObject record = recordOf(call.state, user.uid, call.integer("recordId", -1));
            JsonObject paper = record == null ? null : call.state.papers.get(record.get("businessId").getAsInt());
            if (paper == null) {
                return Answer.fail("该练习记录不存在");
            }
            JsonObject data = paperExamVo(call.state, paper, user);
            data.add("paperRecordVo", paperRecordVo(record));
            return Answer.ok(data);
        });
    }

    // ---- trees ------------------------------------------------------------------------------------

    /** The tree with the user's figures on every node (none for a guest, uid -1). */
    private JsonObject withFigures(JsonObject node, int uid) {
        JsonObject out = node.deepCopy();
        JsonArray children = new JsonArray();
        for (JsonElement child : node.getAsJsonArray("children")) {
            children.add(withFigures(child.getAsJsonObject(), uid));
        }
        out.add("children", children);
        List<Integer> ids = configured(idsUnder(node), uid, chapterConfig(uid), false);
        int done = 0;
        int correct = 0;
        for (Integer id : ids) {
            List<JsonObject> mine = myAnswers(id, uid);
            if (!mine.isEmpty()) {
                done++;
                if (mine.get(mine.size() - 1).get("correct").getAsBoolean()) {
                    correct++;
                }
            }
        }
        out.add("outlineStatisticVo", statistic(ids.size(), done, correct));
        return out;
    }

    // ---- chapter-practice settings ---------------------------------------------------------------

    /** The codes the user saved, else the seed's selected ones. */
    private Set<Integer> chapterConfig(int uid) {
        Set<Integer> saved = chapterConfigs.get(uid);
        if (saved != null) {
            return saved;
        }
        Set<Integer> codes = new LinkedHashSet<>();
        for (JsonElement g : configGroups) {
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                if (i.getAsJsonObject().get("selected").getAsBoolean()) {
                    codes.add(i.getAsJsonObject().get("code").getAsInt());
                }
            }
        }
        return codes;
    }

    /** The codes of the condition groups (type 1), with or without their sub-entries'. */
    private Set<Integer> conditionCodes(boolean withSubItems) {
        Set<Integer> codes = new LinkedHashSet<>();
        for (JsonElement g : configGroups) {
            if (g.getAsJsonObject().get("type").getAsInt() == 1) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    codes.add(i.getAsJsonObject().get("code").getAsInt());
                    if (withSubItems && i.getAsJsonObject().has("subItems")) {
                        for (JsonElement sub : i.getAsJsonObject().getAsJsonArray("subItems")) {
                            codes.add(sub.getAsJsonObject().get("code").getAsInt());
                        }
                    }
                }
            }
        }
        return codes;
    }

    /** An entry as ExamConfigSubItemVo shows it, selected as the user chose. */
    private static void configItem(JsonObject item, Set<Integer> codes, JsonArray subItems) {
        item.addProperty("selected", codes.contains(item.get("code").getAsInt()));
        item.addProperty("subItemMultipleChoice", false);
        item.addProperty("description", "");
        item.add("subItems", subItems);
        item.remove("examQuestionTypeId");
    }

    /** ExamConfigResultVo: how many questions the user's question kinds give under these conditions. */
    private JsonObject conditionCount(List<Integer> ids, int uid, Set<Integer> codes, String key, Integer... conditions) {
        Set<Integer> withConditions = new LinkedHashSet<>(codes);
        withConditions.removeAll(conditionCodes(true));
        withConditions.addAll(java.util.Arrays.asList(conditions));
        JsonObject result = new JsonObject();
        result.addProperty("key", key);
        result.addProperty("count", configured(ids, uid, withConditions, true).size());
        return result;
    }

    /** The examQuestionTypeIds of the question kinds among the codes. */
    private Set<Integer> kindTypes(Set<Integer> codes) {
        Set<Integer> types = new LinkedHashSet<>();
        for (JsonElement g : configGroups) {
            for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                if (item.has("examQuestionTypeId") && codes.contains(item.get("code").getAsInt())) {
                    types.add(item.get("examQuestionTypeId").getAsInt());
                }
            }
        }
        return types;
    }

    /**
     * The ids of the chosen question kinds (no filter for a guest or a seed without settings); with
     * conditions, code 2 keeps only the questions the user has not answered, 3 only those answered,
     * 31 only those last answered wrong.
     */
    private List<Integer> configured(List<Integer> ids, int uid, Set<Integer> codes, boolean conditions) {
        if (uid == -1 || configGroups.size() == 0) {
            return ids;
        }
        Set<Integer> types = kindTypes(codes);
        List<Integer> out = new ArrayList<>();
        for (Integer id : ids) {
            JsonObject question = questions.get(id);
            List<JsonObject> mine = myAnswers(id, uid);
            if (question != null && types.contains(question.get("examQuestionTypeId").getAsInt())
                    && (!conditions || !codes.contains(2) || mine.isEmpty())
                    && (!conditions || !codes.contains(3) || !mine.isEmpty())
                    && (!conditions || !codes.contains(31) || (!mine.isEmpty() && !mine.get(mine.size() - 1).get("correct").getAsBoolean()))) {
                out.add(id);
            }
        }
        return out;
    }

    private static JsonObject statistic(int examCount, int done, int correct) {
        JsonObject statistic = new JsonObject();
        statistic.addProperty("abilityChangeValue", 0);
        statistic.addProperty("abilityValue", done == 0 ? 0 : correct * 100 / done);
        statistic.addProperty("correctExamCount", correct);
        statistic.addProperty("correctRate", done == 0 ? 0f : (float) correct / done);
        statistic.addProperty("doneExamCount", done);
        statistic.addProperty("examCount", examCount);
        return statistic;
    }

    private static JsonObject find(JsonObject node, int outlineId) {
        if (node.get("outlineId").getAsInt() == outlineId) {
            return node;
        }
        for (JsonElement child : node.getAsJsonArray("children")) {
            JsonObject found = find(child.getAsJsonObject(), outlineId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The question ids of a node and the nodes under it, in tree order. */
    private static List<Integer> idsUnder(JsonObject node) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : node.getAsJsonArray("examIds")) {
            ids.add(id.getAsInt());
        }
        for (JsonElement child : node.getAsJsonArray("children")) {
            ids.addAll(idsUnder(child.getAsJsonObject()));
        }
        return ids;
    }

    /** ExamInfoForLib.data of the questions of a set under the outline node "outlineId" of "subjectId" (0: all). */
    private JsonObject questionsUnder(Call call, Collection<Integer> set, int uid) {
        int outlineId = call.integer("outlineId", 0);
        JsonObject tree = call.state.outlineTrees.get(call.num("subjectId", -1));
        List<Integer> ids = new ArrayList<>();
        if (tree != null) {
            JsonObject outline = outlineId == 0 ? tree : find(tree, outlineId);
            if (outline != null) {
                for (Integer id : idsUnder(outline)) {
                    if (set.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("examVos", examVos(call.state, ids, uid));
        data.add("examRecordVo", JsonNull.INSTANCE);
        return data;
    }

    // ---- questions --------------------------------------------------------------------------------

    /**
     * ExamWrapForLib of the questions in order: a question of a material goes inside its material,
     * together with the other questions of that material that follow it.
     */
    private JsonArray examVos(State state, List<Integer> ids, int uid) {
        JsonArray out = new JsonArray();
        JsonObject openMaterial = null;
        JsonObject openWrap = null;
        for (Integer id : ids) {
            JsonObject question = questions.get(id);
            if (question == null) {
                continue;
            }
            JsonObject material = materialOf.get(id);
            if (material == null) {
                JsonObject wrap = new JsonObject();
                wrap.addProperty("isMaterial", false);
                wrap.add("examQuestionVo", examLib(state, id, uid));
                out.add(wrap);
                openMaterial = null;
                continue;
            }
            if (material != openMaterial) {
                openMaterial = material;
                openWrap = new JsonObject();
                openWrap.addProperty("isMaterial", true);
                JsonObject vo = new JsonObject();
                vo.add("examMaterialId", material.get("examMaterialId"));
                vo.add("title", material.get("title"));
                vo.add("examMaterialType", material.get("examMaterialType"));
                vo.add("examMaterialTypeId", material.get("examMaterialTypeId"));
                vo.addProperty("status", 1);
                vo.add("examQuestionVos", new JsonArray());
                openWrap.add("examMaterialVo", vo);
                out.add(openWrap);
            }
            openWrap.getAsJsonObject("examMaterialVo").getAsJsonArray("examQuestionVos").add(examLib(state, id, uid));
        }
        return out;
    }

    /** exam.bean.ExamLib of a question, with its figures and outline point. */
    private JsonObject examLib(State state, int id, int uid) {
        JsonObject question = questions.get(id);
        JsonObject lib = new JsonObject();
        lib.addProperty("examQuestionId", id);
        lib.add("examQuestionType", question.get("examQuestionType"));
        lib.add("examQuestionTypeId", question.get("examQuestionTypeId"));
        lib.add("title", question.get("title"));
        lib.add("examResult", question.get("examResult"));
        JsonArray options = new JsonArray();
        for (JsonElement option : question.getAsJsonArray("options")) {
            JsonObject vo = new JsonObject();
            vo.add("optionName", option.getAsJsonArray().get(0));
            vo.add("optionContent", option.getAsJsonArray().get(1));
            options.add(vo);
        }
        lib.add("optionVos", options);
        lib.addProperty("status", 1);
        lib.addProperty("isPastPaper", false);
        JsonObject section = sectionOf.get(id);
        JsonArray outlines = new JsonArray();
        if (section != null) {
            lib.add("outlineId", section.get("outlineId"));
            JsonObject outline = new JsonObject();
            outline.add("outlineId", section.get("outlineId"));
            outline.add("outlineName", section.get("outlineName"));
            outline.add("parentId", section.get("parentId"));
            outline.addProperty("status", 1);
            outline.addProperty("videoCount", outlineVideoCounts.getOrDefault(section.get("outlineId").getAsInt(), 0));
            outlines.add(outline);
        }
        lib.add("outlineVo", outlines);
        lib.add("analysisVo", analysisVo(state, id, uid));
        return lib;
    }

    /** exam.bean.ExamStatisticsInfo of a question: everybody's and the user's figures, the analysis. */
    private JsonObject analysisVo(State state, int id, int uid) {
        JsonObject question = questions.get(id);
        List<JsonObject> all = answerLog.getOrDefault(id, new ArrayList<>());
        Set<Integer> users = new LinkedHashSet<>();
        int right = 0;
        Map<String, Integer> wrongAnswers = new HashMap<>();
        for (JsonObject answer : all) {
            users.add(answer.get("uid").getAsInt());
            if (answer.get("correct").getAsBoolean()) {
                right++;
            } else {
                wrongAnswers.merge(answer.get("answer").getAsString(), 1, Integer::sum);
            }
        }
        List<JsonObject> mine = myAnswers(id, uid);
        int myRight = 0;
        for (JsonObject answer : mine) {
            if (answer.get("correct").getAsBoolean()) {
                myRight++;
            }
        }
        String easyError = null;
        int most = 0;
        for (Map.Entry<String, Integer> wrong : wrongAnswers.entrySet()) {
            if (wrong.getValue() > most) {
                most = wrong.getValue();
                easyError = wrong.getKey();
            }
        }
        int qaCount = 0;
        for (JsonObject thread : state.qaThreads) {
            if (thread.get("examQuestionId").getAsInt() == id) {
                qaCount++;
            }
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("examQuestionId", id);
        vo.addProperty("doneCustomerCount", users.size());
        vo.addProperty("qaCount", qaCount);
        vo.addProperty("doneCorrectRate", (all.isEmpty() ? 0 : right * 100 / all.size()) + "%");
        vo.add("lastResult", mine.isEmpty() ? JsonNull.INSTANCE : mine.get(mine.size() - 1).get("answer"));
        vo.addProperty("iDoneCount", mine.size());
        vo.addProperty("iDoneCorrectRate", mine.isEmpty() ? 0f : (float) myRight / mine.size());
        vo.addProperty("iDoneErrorCount", mine.size() - myRight);
        vo.add("hardLevel", question.get("hardLevel"));
        vo.add("analysis", question.get("analysis"));
        vo.addProperty("easyErrorAnswer", easyError);
        vo.addProperty("favorite", uid != -1 && state.favoriteQuestionsOf(uid).contains(id));
        return vo;
    }

    private List<JsonObject> myAnswers(int id, int uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject answer : answerLog.getOrDefault(id, new ArrayList<>())) {
            if (answer.get("uid").getAsInt() == uid) {
                mine.add(answer);
            }
        }
        return mine;
    }

    /** Right when the answer is the question's result (choices compared as sorted letters). */
    private boolean isCorrect(int id, String answer) {
        JsonObject question = questions.get(id);
        if (question == null || answer == null || answer.isEmpty()) {
            return false;
        }
        String type = question.get("examQuestionType").getAsString();
        if (!SINGLE.equals(type) && !MULTI.equals(type)) {
            // a written answer is not marked; it counts as done
            return true;
        }
        char[] letters = answer.toCharArray();
        java.util.Arrays.sort(letters);
        return new String(letters).equals(question.get("examResult").getAsString());
    }

    // ---- figures ------------------------------------------------------------------------------------

    /** exam.bean.GetCusDoneStatisticsBean.DataBean of a user in a subject. */
    private JsonObject statistics(State state, int uid, long subjectId) {
        List<Integer> ids = subjectQuestions.getOrDefault(subjectId, new ArrayList<>());
        int total = 0;
        int correct = 0;
        int chapterDone = 0;
        String today = format(state.now());
        String yesterday = format(state.now() - 86_400_000L);
        boolean dayDone = false;
        for (Integer id : ids) {
            List<JsonObject> mine = myAnswers(id, uid);
            total += mine.size();
            for (JsonObject answer : mine) {
                if (answer.get("correct").getAsBoolean()) {
                    correct++;
                }
                if (answer.get("source").getAsInt() == SOURCE_DAY && today.equals(answer.get("day").getAsString())) {
                    dayDone = true;
                }
            }
            for (JsonObject answer : mine) {
                if (answer.get("source").getAsInt() == SOURCE_CHAPTER) {
                    chapterDone++;
                    break;
                }
            }
        }
        int yesterdayErrors = 0;
        for (Map.Entry<Integer, String> error : state.errorQuestionsOf(uid).entrySet()) {
            if (yesterday.equals(error.getValue()) && ids.contains(error.getKey())) {
                yesterdayErrors++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCount", total);
        data.addProperty("correctCount", correct);
        data.addProperty("errorCount", total - correct);
        data.addProperty("correctRate", total == 0 ? 0f : correct * 100f / total);
        data.addProperty("yestodayErrorCount", yesterdayErrors);
        data.addProperty("mrytTodayHasDone", dayDone);
        data.addProperty("zjlxDoneNum", chapterDone);
        data.addProperty("zjlxtotalNum", ids.size());
        return data;
    }

    // ---- records ----------------------------------------------------------------------------------

    private static JsonObject recordOf(State state, int uid, int recordId) {
        for (JsonObject record : state.examRecordsOf(uid)) {
            if (record.get("recordId").getAsInt() == recordId) {
                return record;
            }
        }
        return null;
    }

    /** The user's record to be continued of a source and business (outline, paper), or null. */
    private JsonObject unfinishedRecord(State state, int uid, int source, int businessId) {
        for (JsonObject record : state.examRecordsOf(uid)) {
            if (record.get("textStatus").getAsInt() == STATUS_CONTINUE && record.get("textSourcese").getAsInt() == source
                    && record.get("businessId").getAsInt() == businessId && recordDetails.containsKey(record.get("recordId").getAsInt())) {
                return record;
            }
        }
        return null;
    }

    private static List<Integer> ids(JsonObject detail) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : detail.getAsJsonArray("questionIds")) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    /**
     * Keeps the answers of a saved practice: a new record, or the one named by "recordId" (or the
     * user's unfinished one of the same practice). Handed in, its answers count and the report of
     * it is the answer.
     */
    private JsonObject saveExamRecord(State state, State.User user, JsonObject wrap) {
        int source = wrap.get("textSourcese").getAsInt();
        int status = wrap.get("textStatus").getAsInt();
        int subjectId = wrap.get("subjectId").getAsInt();
        int outlineId = wrap.has("outlineId") ? wrap.get("outlineId").getAsInt() : 0;
        JsonArray answers = wrap.getAsJsonArray("examRecordSaveDetailVos");
        List<JsonObject> details = new ArrayList<>();
        for (JsonElement element : answers) {
            details.add(element.getAsJsonObject());
        }
        // the practice's questions, in the order the app has them (the set it sends is unordered)
        details.sort((a, b) -> Integer.compare(order(a.get("itemId").getAsInt()), order(b.get("itemId").getAsInt())));
        JsonObject record = recordOf(state, user.uid, wrap.has("recordId") ? wrap.get("recordId").getAsInt() : 0);
        if (record == null) {
            record = unfinishedRecord(state, user.uid, source, outlineId);
        }
        if (record == null) {
            record = new JsonObject();
            record.addProperty("recordId", state.allocateRecordId());
            state.examRecordsOf(user.uid).add(record);
        }
        int recordId = record.get("recordId").getAsInt();
        long now = state.now();
        JsonArray questionIds = new JsonArray();
        JsonArray recordAnswers = new JsonArray();
        int done = 0;
        int correct = 0;
        for (JsonObject detail : details) {
            int id = detail.get("itemId").getAsInt();
            questionIds.add(id);
            String answer = detail.has("answer") && !detail.get("answer").isJsonNull() ? detail.get("answer").getAsString() : "";
            boolean right = isCorrect(id, answer);
            if (!answer.isEmpty()) {
                done++;
                if (right) {
                    correct++;
                }
            }
            JsonObject vo = new JsonObject();
            vo.add("answerImgs", new JsonArray());
            vo.addProperty("answer", answer);
            vo.addProperty("comment", "");
            vo.addProperty("itemId", id);
            vo.add("materialId", detail.get("materialId"));
            vo.addProperty("isMaterial", "Yes".equals(detail.get("isMaterial").getAsString()));
            vo.addProperty("isCorrect", right);
            vo.addProperty("score", 0);
            vo.add("examQuestionTypeId", detail.get("examQuestionTypeId"));
            recordAnswers.add(vo);
        }
        record.addProperty("title", title(state, source, subjectId));
        record.addProperty("subTitle", subTitle(state, source, subjectId, outlineId, now));
        record.addProperty("titleName", record.get("title").getAsString());
        record.addProperty("textStatus", status);
        record.addProperty("textSourcese", source);
        record.addProperty("paperType", 0);
        record.addProperty("categoryId", wrap.get("categoryId").getAsInt());
        record.addProperty("subjectId", subjectId);
        record.addProperty("businessId", outlineId);
        record.addProperty("doneQuestionCount", done);
        record.addProperty("totalQuestionNum", details.size());
        record.addProperty("objectiveCorrectCount", correct);
        record.addProperty("score", 0);
        record.addProperty("doneDuration", wrap.has("totalTime") ? wrap.get("totalTime").getAsInt() : 0);
        record.addProperty("doneExamMode", 0);
        record.addProperty("couldDoneAgain", true);
        record.addProperty("customerId", user.uid);
        record.addProperty("submitDate", String.valueOf(now));
        record.addProperty("createAt", now);

        JsonObject detail = new JsonObject();
        detail.add("questionIds", questionIds);
        detail.add("answers", recordAnswers);
        detail.addProperty("currPageNo", wrap.has("currPageNo") ? wrap.get("currPageNo").getAsInt() : 0);
        recordDetails.put(recordId, detail);
        if (status != STATUS_HANDED_IN) {
            return reportVo(state, user.uid, record, recordAnswers);
        }
        count(state, user.uid, source, recordAnswers, now);
        JsonObject report = reportVo(state, user.uid, record, recordAnswers);
        detail.add("report", report);
        return report;
    }

    /** Where a question stands in the bank, to put a practice's questions back in order. */
    private int order(int id) {
        int index = 0;
        for (Integer known : questions.keySet()) {
            if (known == id) {
                return index;
            }
            index++;
        }
        return index;
    }

    /** Handed-in answers count: the answer log, and wrong choices into the error book (dated today). */
    private void count(State state, int uid, int source, JsonArray answers, long now) {
        String today = format(now);
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            String text = answer.get("answer").getAsString();
            if (text.isEmpty()) {
                continue;
            }
            int id = answer.get("itemId").getAsInt();
            boolean right = answer.get("isCorrect").getAsBoolean();
            JsonObject logged = new JsonObject();
            logged.addProperty("uid", uid);
            logged.addProperty("answer", text);
            logged.addProperty("correct", right);
            logged.addProperty("day", today);
            logged.addProperty("source", source);
            answerLog.computeIfAbsent(id, k -> new ArrayList<>()).add(logged);
            if (!right) {
                state.errorQuestionsOf(uid).put(id, today);
            }
        }
    }

    /** exam.bean.ReportVo.DataEntity of a record: counts, rates, time and the points it covered. */
    private JsonObject reportVo(State state, int uid, JsonObject record, JsonArray answers) {
        int done = record.get("doneQuestionCount").getAsInt();
        int correct = record.get("objectiveCorrectCount").getAsInt();
        float rate = done == 0 ? 0f : (float) correct / done;
        // how many of the users who handed in this practice did worse
        int others = 0;
        int worse = 0;
        float rateSum = 0;
        for (Map.Entry<Integer, List<JsonObject>> entry : state.examRecords.entrySet()) {
            for (JsonObject theirs : entry.getValue()) {
                if (theirs.get("textStatus").getAsInt() == STATUS_HANDED_IN
                        && theirs.get("textSourcese").getAsInt() == record.get("textSourcese").getAsInt()
                        && theirs.get("businessId").getAsInt() == record.get("businessId").getAsInt()) {
                    int theirDone = theirs.get("doneQuestionCount").getAsInt();
                    float theirRate = theirDone == 0 ? 0f : theirs.get("objectiveCorrectCount").getAsFloat() / theirDone;
                    rateSum += theirRate;
                    others++;
                    if (entry.getKey() != uid && theirRate < rate) {
                        worse++;
                    }
                }
            }
        }
        JsonObject report = new JsonObject();
        report.add("recordId", record.get("recordId"));
        report.addProperty("doneExamCount", done);
        report.addProperty("doneExamCorrectCount", correct);
        report.addProperty("correctRate", rate);
        report.addProperty("defeatRate", others <= 1 ? 0f : (float) worse / (others - 1));
        report.addProperty("avgCorrectRate", others == 0 ? rate : rateSum / others);
        report.addProperty("challengeStatus", 0);
        report.add("doneExamDuration", record.get("doneDuration"));
        report.addProperty("continueDays", continueDays(state, uid));
        report.add("outlineTreeVo", pointsTree(answers));
        return report;
    }

    /** Days in a row, up to today, on which the user handed something in. */
    private int continueDays(State state, int uid) {
        Set<String> days = new LinkedHashSet<>();
        for (JsonObject record : state.examRecordsOf(uid)) {
            if (record.get("textStatus").getAsInt() == STATUS_HANDED_IN) {
                days.add(format(record.get("createAt").getAsLong()));
            }
        }
        int count = 0;
        long day = state.now();
        while (days.contains(format(day))) {
            count++;
            day -= 86_400_000L;
        }
        return count;
    }

    /** A root whose children are the sections of the answered questions, with this practice's figures. */
    private JsonObject pointsTree(JsonArray answers) {
        Map<Integer, int[]> figures = new LinkedHashMap<>();
        Map<Integer, JsonObject> sections = new LinkedHashMap<>();
        for (JsonElement element : answers) {
            JsonObject answer = element.getAsJsonObject();
            JsonObject section = sectionOf.get(answer.get("itemId").getAsInt());
            if (section == null) {
                continue;
            }
            int outlineId = section.get("outlineId").getAsInt();
            sections.put(outlineId, section);
            int[] figure = figures.computeIfAbsent(outlineId, k -> new int[3]);
            figure[0]++;
            if (!answer.get("answer").getAsString().isEmpty()) {
                figure[1]++;
                if (answer.get("isCorrect").getAsBoolean()) {
                    figure[2]++;
                }
            }
        }
        JsonObject root = node(0, "", 0);
        for (Map.Entry<Integer, JsonObject> entry : sections.entrySet()) {
            JsonObject section = entry.getValue();
            JsonObject point = node(entry.getKey(), section.get("outlineName").getAsString(), section.get("parentId").getAsInt());
            int[] figure = figures.get(entry.getKey());
            point.add("outlineStatisticVo", statistic(figure[0], figure[1], figure[2]));
            root.getAsJsonArray("children").add(point);
        }
        return root;
    }

    /** exam.bean.ExamRecordVo of a record, with its answers. */
    private JsonObject examRecordVo(JsonObject record) {
        JsonObject detail = recordDetails.get(record.get("recordId").getAsInt());
        JsonObject vo = new JsonObject();
        int done = record.get("doneQuestionCount").getAsInt();
        vo.addProperty("correctRate", done == 0 ? 0f : record.get("objectiveCorrectCount").getAsFloat() / done);
        vo.addProperty("currPageNo", detail == null ? 0 : detail.get("currPageNo").getAsInt());
        vo.add("doneTime", record.get("doneDuration"));
        vo.add("doneExamMode", record.get("doneExamMode"));
        vo.addProperty("isFinished", record.get("textStatus").getAsInt() == STATUS_HANDED_IN);
        vo.addProperty("recordDate", format(record.get("createAt").getAsLong()));
        vo.add("recordId", record.get("recordId"));
        vo.add("score", record.get("score"));
        vo.addProperty("singleChoiceShowAnswer", false);
        vo.add("examRecordAnswerVos", detail == null ? new JsonArray() : detail.getAsJsonArray("answers"));
        return vo;
    }

    private static String title(State state, int source, int subjectId) {
        switch (source) {
            case SOURCE_ERROR:
                return "错题本";
            case SOURCE_COLLECTION:
                return "收藏夹";
            case SOURCE_DAY:
                return "每日一题";
            case SOURCE_INTELLIGENT:
                return "智能练习";
            default:
                return "章节练习";
        }
    }

    private String subTitle(State state, int source, int subjectId, int outlineId, long now) {
        if (source == SOURCE_DAY) {
            return format(now);
        }
        JsonObject tree = state.outlineTrees.get((long) subjectId);
        JsonObject outline = tree == null ? null : find(tree, outlineId);
        if (outline == null || source == SOURCE_INTELLIGENT) {
            JsonObject subject = state.subject(subjectId);
            return subject == null ? "" : subject.get("subjectName").getAsString();
        }
        return outline.get("outlineName").getAsString();
    }

    // ---- papers -----------------------------------------------------------------------------------

    /** exam.bean.PaperExamVo of a paper: its parts with their questions, and the paper. */
    private JsonObject paperExamVo(State state, JsonObject paper, State.User user) {
        JsonArray parts = new JsonArray();
        int index = 0;
        for (JsonElement element : paper.getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject();
            index++;
            List<Integer> ids = new ArrayList<>();
            for (JsonElement id : part.getAsJsonArray("examIds")) {
                ids.add(id.getAsInt());
            }
            JsonObject wrap = new JsonObject();
            wrap.add("description", part.get("title"));
            wrap.add("title", part.get("title"));
            wrap.addProperty("paperCategoryId", index);
            wrap.add("score", part.get("score"));
            wrap.addProperty("scoringRule", "每题" + part.get("score").getAsString() + "分");
            wrap.add("examVos", examVos(state, ids, user.uid));
            parts.add(wrap);
        }
        JsonObject data = new JsonObject();
        data.add("paperCategoryVos", parts);
        data.add("paperVo", ExamPaperArea.paperVo(state, paper, user));
        return data;
    }

    /** exam.bean.PaperExamVo.PaperRecordVo of a paper record (status 0 to be continued, 1 handed in). */
    private JsonObject paperRecordVo(JsonObject record) {
        JsonObject detail = recordDetails.get(record.get("recordId").getAsInt());
        JsonObject vo = new JsonObject();
        vo.addProperty("currPageNo", detail == null ? 0 : detail.get("currPageNo").getAsInt());
        vo.add("doneTime", record.get("doneDuration"));
        vo.add("examRecordAnswerVos", detail == null ? new JsonArray() : detail.getAsJsonArray("answers"));
        vo.addProperty("needCorrected", false);
        JsonObject report = detail != null && detail.has("report") ? detail.getAsJsonObject("report") : null;
        if (report == null && record.get("textStatus").getAsInt() == STATUS_HANDED_IN) {
            // a record seeded without its answers: the figures it keeps
            report = new JsonObject();
            report.add("recordId", record.get("recordId"));
            report.addProperty("score", Math.round(record.get("score").getAsFloat()));
            report.addProperty("objectiveScore", Math.round(record.get("score").getAsFloat()));
            report.addProperty("subjectiveScore", 0);
            report.addProperty("status", 1);
            report.addProperty("needCorrected", false);
            report.add("doneDuration", record.get("doneDuration"));
        }
        vo.add("paperReportVo", report == null ? JsonNull.INSTANCE : report);
        vo.addProperty("status", record.get("textStatus").getAsInt() == STATUS_HANDED_IN ? 1 : 0);
        return vo;
    }

    /** Keeps a paper's answers; handed in (isSubmit 1) it is scored part by part. */
    private JsonObject savePaperRecord(State state, State.User user, JsonObject paper, JsonObject wrap) {
        int paperId = paper.get("paperId").getAsInt();
        boolean handedIn = wrap.get("isSubmit").getAsInt() == 1;
        Map<Integer, JsonObject> given = new HashMap<>();
        for (JsonElement part : wrap.getAsJsonArray("paperCategoryResultSaveVos")) {
            for (JsonElement element : part.getAsJsonObject().getAsJsonArray("examRecordSaveDetailVos")) {
                JsonObject detail = element.getAsJsonObject();
                given.put(detail.get("itemId").getAsInt(), detail);
            }
        }
        JsonObject record = unfinishedRecord(state, user.uid, SOURCE_PAPER, paperId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("recordId", state.allocateRecordId());
            state.examRecordsOf(user.uid).add(record);
        }
        int recordId = record.get("recordId").getAsInt();
        long now = state.now();
        JsonArray questionIds = new JsonArray();
        JsonArray answers = new JsonArray();
        int done = 0;
        int correct = 0;
        float score = 0;
        for (JsonElement element : paper.getAsJsonArray("parts")) {
            JsonObject part = element.getAsJsonObject();
            float each = part.get("score").getAsFloat();
            for (JsonElement idElement : part.getAsJsonArray("examIds")) {
                int id = idElement.getAsInt();
                questionIds.add(id);
                JsonObject detail = given.get(id);
                String answer = detail == null || !detail.has("answer") || detail.get("answer").isJsonNull() ? "" : detail.get("answer").getAsString();
                boolean right = isCorrect(id, answer);
                if (!answer.isEmpty()) {
                    done++;
                    if (right) {
                        correct++;
                        score += each;
                    }
                }
                JsonObject vo = new JsonObject();
                vo.add("answerImgs", new JsonArray());
                vo.addProperty("answer", answer);
                vo.addProperty("comment", "");
                vo.addProperty("itemId", id);
                vo.addProperty("materialId", 0);
                vo.addProperty("isMaterial", false);
                vo.addProperty("isCorrect", right);
                vo.addProperty("score", right ? each : 0);
                vo.add("examQuestionTypeId", questions.containsKey(id) ? questions.get(id).get("examQuestionTypeId") : JsonNull.INSTANCE);
                answers.add(vo);
            }
        }
        record.add("title", paper.get("title"));
        record.add("subTitle", paper.get("subTitle"));
        record.add("titleName", paper.get("title"));
        record.addProperty("textStatus", handedIn ? STATUS_HANDED_IN : STATUS_CONTINUE);
        record.addProperty("textSourcese", SOURCE_PAPER);
        record.add("paperType", paper.get("paperType"));
        record.add("categoryId", paper.get("categoryId"));
        record.add("subjectId", paper.get("subjectId"));
        record.addProperty("businessId", paperId);
        record.addProperty("doneQuestionCount", done);
        record.addProperty("totalQuestionNum", questionIds.size());
        record.addProperty("objectiveCorrectCount", correct);
        record.addProperty("score", score);
        record.addProperty("doneDuration", wrap.has("finishingPaperTime") ? wrap.get("finishingPaperTime").getAsInt() : 0);
        record.addProperty("doneExamMode", wrap.has("doneExamMode") ? wrap.get("doneExamMode").getAsInt() : 0);
        record.addProperty("couldDoneAgain", true);
        record.addProperty("customerId", user.uid);
        record.addProperty("submitDate", String.valueOf(now));
        record.addProperty("createAt", now);

        JsonObject detail = new JsonObject();
        detail.add("questionIds", questionIds);
        detail.add("answers", answers);
        detail.addProperty("currPageNo", 0);
        recordDetails.put(recordId, detail);

        // everybody's handed-in scores of this paper, for the average and the rank
        float scoreSum = score;
        int papers = 1;
        int worse = 0;
        for (Map.Entry<Integer, List<JsonObject>> entry : state.examRecords.entrySet()) {
            for (JsonObject theirs : ExamPaperArea.paperRecords(state, entry.getKey(), paperId)) {
                if (theirs == record) {
                    continue;
                }
                scoreSum += theirs.get("score").getAsFloat();
                papers++;
                if (theirs.get("score").getAsFloat() < score) {
                    worse++;
                }
            }
        }
        if (handedIn) {
            count(state, user.uid, SOURCE_PAPER, answers, now);
        }
        JsonObject report = new JsonObject();
        report.addProperty("avgScore", Math.round(scoreSum / papers));
        report.add("paperScore", paper.get("score"));
        report.addProperty("subjectiveScore", 0);
        report.addProperty("recordId", recordId);
        report.addProperty("score", Math.round(score));
        report.addProperty("status", handedIn ? 1 : 0);
        report.addProperty("defeatRate", papers <= 1 ? "0%" : (worse * 100 / (papers - 1)) + "%");
        report.addProperty("needCorrected", false);
        report.add("doneDuration", record.get("doneDuration"));
        report.addProperty("objectiveScore", Math.round(score));
        report.add("outlineTreeVo", pointsTree(answers));
        if (handedIn) {
            detail.add("report", report);
        }
        return report;
    }

    // ---- days -------------------------------------------------------------------------------------

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** The start (ms) of a yyyy-MM-dd day, or of today for none. */
    private static long dayStart(String day, long now) {
        try {
            if (day != null && !day.isEmpty()) {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime();
            }
        } catch (java.text.ParseException e) {
            // not a day: today
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(format(now)).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }
}
