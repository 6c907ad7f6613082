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
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The media area: the recorded videos of a course module with the caller's watch progress, the
 * lecture of a video, ratings, watch records, free preview places, and watching on a PC (videos
 * and lives). The modules and videos are study-data.json's (the study area sells them; its lives
 * and today's lives are answered there); what a video has besides is in media-data.json. The
 * media files the videos point at (video-ID.mp4, audio-ID.mp3) are served under /files/, the
 * video also under the name the app asks the protected-video host for (reached through the proxy
 * setting the tests and the start make).
 * <p>
 * State kept here: per user and video the watch records sent (start, end, duration in seconds,
 * watchTime in ms), per user and video the scores given, who took a preview place, and who
 * watches what on a PC.
 */
public final class MediaArea {

    private static final String NOT_LOGGED_IN = "请先登录";

    private static final Map<State, MediaArea> AREAS = new HashMap<>();

    private final State state;
    private final JsonObject study;
    private final JsonObject seed;

    /** uid -> videoId -> the watch records sent, oldest first */
    private final Map<Integer, Map<Long, List<JsonObject>>> watchRecords = new HashMap<>();
    /** videoId -> uid -> the scores of the three rating types */
    private final Map<Long, Map<Integer, int[]>> appraisals = new HashMap<>();
    /** videoId -> preview places left */
    private final Map<Long, Integer> previewPlaces = new HashMap<>();
    /** videoId -> users who took a preview place */
    private final Map<Long, Set<Integer>> previewTakers = new HashMap<>();
    /** uid -> rid -> the watch-time records sent (DurationRecordBean), kept once per rid */
    private final Map<Integer, Map<String, JsonObject>> watchTimeRecords = new HashMap<>();
    /** uid -> what the user watches on a PC: type, videoId or liveId, courseId, viewCode */
    private final Map<Integer, JsonObject> pcViewing = new HashMap<>();
    private int nextViewCode = 260317;

    private MediaArea(State state, JsonObject study, JsonObject seed) {
        this.state = state;
        this.study = study;
        this.seed = seed;
        for (JsonElement element : seed.getAsJsonArray("videos")) {
            JsonObject extra = element.getAsJsonObject();
            long videoId = extra.get("videoId").getAsLong();
            previewPlaces.put(videoId, extra.get("preWatchPlaces").getAsInt());
            state.files.put("video-" + videoId + ".mp4", mediaBytes("video", videoId, seed.get("videoFileBytes").getAsInt()));
            // the protected copy the app asks the video host for (its size): md5(id + "mp4" + name).mp4
            state.files.put(md5(videoId + "mp4video-" + videoId) + ".mp4", state.files.get("video-" + videoId + ".mp4"));
            if (extra.get("audio").getAsBoolean()) {
                state.files.put("audio-" + videoId + ".mp3", mediaBytes("audio", videoId, seed.get("audioFileBytes").getAsInt()));
            }
        }
        state.files.put("watch-on-pc.html",
                "<html><body><p>输入手机上显示的观看码即可在电脑上观看</p></body></html>".getBytes(StandardCharsets.UTF_8));
    }

    public static void register(StandInServer server) {
        MediaArea area = new MediaArea(server.state(), load("study-data.json"), load("media-data.json"));
        synchronized (AREAS) {
            AREAS.put(server.state(), area);
        }
        area.routes(server);
    }

    /** The media area of a server's state (for tests). */
    public static MediaArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    /** What the user watches on a PC now, or null (for tests). */
    public JsonObject pcViewing(int uid) {
        return pcViewing.get(uid);
    }

    /** The watch records (progress) the user sent for a video, oldest first (for tests). */
    public List<JsonObject> watchRecords(int uid, long videoId) {
        return new ArrayList<>(recordsOf(uid, videoId));
    }

    /** The watch-time records the user sent, by rid (for tests). */
    public Map<String, JsonObject> watchTimeRecords(int uid) {
        synchronized (watchTimeRecords) {
            return new LinkedHashMap<>(watchTimeRecords.getOrDefault(uid, new LinkedHashMap<>()));
        }
    }

    private static JsonObject load(String file) {
        try (InputStream in = MediaArea.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalStateException(file + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(file + " could not be read", e);
        }
    }

    /**
     * A stand-in media file: an MP4 (ftyp box) or MP3 (ID3) header naming the video, then filler
     * bytes, length bytes in all.
     */
    private static byte[] mediaBytes(String kind, long videoId, int length) {
        byte[] head = (kind.equals("video") ? "\u0000\u0000\u0000\u0018ftypmp42 video " : "ID3\u0003\u0000 audio ")
                .concat(String.valueOf(videoId)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] out = new byte[length];
        System.arraycopy(head, 0, out, 0, Math.min(head.length, length));
        for (int i = head.length; i < length; i++) {
            out[i] = (byte) ((i * 31 + videoId) & 0xff);
        }
        return out;
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void routes(StandInServer server) {
        // the videos of the modules asked for (VideoListInfo), with the caller's progress
        Handler moduleVideos = call -> Answer.ok(moduleVideos(call, call.str("moduleIds")));
        server.route("getModuleVideos", moduleVideos);
        server.route("getVideoList", moduleVideos);
        // the lecture of a video, as HTML
        server.route("getLectureByVideo", call -> {
            JsonObject extra = extra(call.num("videoId", -1));
            if (extra == null || !extra.has("lecture")) {
                return Answer.fail("暂无讲义");
            }
            return Answer.ok(extra.get("lecture").getAsString());
        });
        // the three ratings of a video: the average over everyone, and the caller's own score
        server.route("getAppraise", call -> {
            long videoId = call.num("videoId", -1);
            JsonObject extra = extra(videoId);
            if (extra == null) {
                return Answer.fail("视频不存在");
            }
            State.User user = call.user();
            int[] own = user == null ? null : appraisalsOf(videoId).get(user.uid);
            JsonArray types = seed.getAsJsonArray("appraiseTypes");
            JsonArray out = new JsonArray();
            for (int type = 1; type <= types.size(); type++) {
                JsonObject base = extra.getAsJsonArray("appraise").get(type - 1).getAsJsonObject();
                double sum = base.get("average").getAsDouble() * base.get("count").getAsInt();
                int count = base.get("count").getAsInt();
                for (int[] scores : appraisalsOf(videoId).values()) {
                    sum += scores[type - 1];
                    count++;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("type", type);
                bean.addProperty("typeName", types.get(type - 1).getAsString());
                bean.addProperty("score", count == 0 ? 0 : Math.round(sum / count * 10) / 10.0);
                bean.addProperty("iScore", own == null ? 0 : own[type - 1]);
                out.add(bean);
            }
            return Answer.ok(out);
        });
        // the caller rates a video: content is [{appraiseType 1..3, score 1..5}]; a new rating
        // replaces the caller's earlier one
        server.route("submitAppraise", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            long videoId = call.num("videoId", -1);
            if (extra(videoId) == null) {
                return Answer.fail("视频不存在");
            }
            int[] scores = new int[3];
            for (JsonElement element : JsonParser.parseString(call.str("content")).getAsJsonArray()) {
                JsonObject appraise = element.getAsJsonObject();
                int type = appraise.get("appraiseType").getAsInt();
                int score = appraise.get("score").getAsInt();
                if (type < 1 || type > 3 || score < 1 || score > 5) {
                    return Answer.fail("评分无效");
                }
                scores[type - 1] = score;
            }
            for (int score : scores) {
                if (score == 0) {
                    return Answer.fail("请完成全部评分");
                }
            }
            appraisalsOf(videoId).put(user.uid, scores);
            return Answer.ok("评价成功");
        });
        // the caller's watch records: [{videoId, watchTime, start, end, duration}]
        server.route("synRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            int saved = 0;
            for (JsonElement element : JsonParser.parseString(call.str("records")).getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                long videoId = record.get("videoId").getAsLong();
                if (video(videoId) == null) {
                    continue;
                }
                JsonObject kept = new JsonObject();
                kept.addProperty("start", record.get("start").getAsInt());
                kept.addProperty("end", record.get("end").getAsInt());
                kept.addProperty("duration", record.get("duration").getAsInt());
                kept.addProperty("watchTime", record.get("watchTime").getAsLong());
                recordsOf(user.uid, videoId).add(kept);
                saved++;
            }
            return Answer.ok(saved);
        });
        // the caller's watch-time records, a JSON array of DurationRecordBean: a record of the
        // caller's with a "prefix_id" rid and a played span is kept (again under the same rid
        // replaces it), any other fails; the answer lists the rids of both
        server.route("syncWatchRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonArray success = new JsonArray();
            JsonArray failure = new JsonArray();
            for (JsonElement element : JsonParser.parseString(call.bodyText()).getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                String rid = record.has("rid") && !record.get("rid").isJsonNull() ? record.get("rid").getAsString() : "";
                boolean valid = rid.contains("_") && record.get("uid").getAsInt() == user.uid
                        && record.get("ep").getAsLong() > record.get("sp").getAsLong();
                if (valid) {
                    synchronized (watchTimeRecords) {
                        watchTimeRecords.computeIfAbsent(user.uid, id -> new LinkedHashMap<>()).put(rid, record);
                    }
                    success.add(rid);
                } else {
                    failure.add(rid);
                }
            }
            JsonObject data = new JsonObject();
            data.add("successRids", success);
            data.add("failureRids", failure);
            return Answer.ok(data);
        });
        // a free preview place of a video: the caller keeps one once taken
        server.route("grabPreWatch", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            long videoId = call.num("videoId", -1);
            if (!previewPlaces.containsKey(videoId)) {
                return Answer.fail("视频不存在");
            }
            Set<Integer> takers = previewTakers.computeIfAbsent(videoId, id -> new HashSet<>());
            int success = 0;
            if (takers.contains(user.uid)) {
                success = 1;
            } else if (previewPlaces.get(videoId) > 0) {
                previewPlaces.put(videoId, previewPlaces.get(videoId) - 1);
                takers.add(user.uid);
                success = 1;
            }
            JsonObject data = new JsonObject();
            data.addProperty("success", success);
            data.addProperty("activityCount", previewPlaces.get(videoId));
            data.addProperty("activityStatus", previewPlaces.get(videoId) > 0 ? 1 : 2);
            data.addProperty("activityEndTime", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    .format(new Date(state.now() + 7L * 24 * 3600 * 1000)));
            JsonObject answer = Answer.ok(data);
            // the older screen reads code and message
            answer.addProperty("code", 1);
            answer.addProperty("message", "success");
            return answer;
        });
        // watching a video (type, videoId, courseId) or a live (type, source, liveId) on a PC:
        // the PC opens the page and types the code
        server.route("generateViewCode", call -> startPc(call, "video", call.num("videoId", -1), call.num("courseId", 0)));
        server.route("generateLiveViewCode", call -> startPc(call, "live", call.num("liveId", -1), 0));
        // the PC switches to another video of the course
        server.route("changeVideo", call -> switchPcVideo(call, call.num("targetVideoId", -1)));
        server.route("switchWatchedVideo", call -> switchPcVideo(call, call.num("videoId", -1)));
        // back to watching on the phone
        Handler endPc = call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            pcViewing.remove(user.uid);
            return Answer.ok(null);
        };
        server.route("endViewOnPC", endPc);
        server.route("endLiveViewCode", endPc);
        server.route("watchOnCellphone", endPc);
    }

    private JsonObject startPc(Call call, String kind, long id, long courseId) {
        State.User user = call.user();
        if (user == null) {
            return Answer.fail(NOT_LOGGED_IN);
        }
        if (kind.equals("video") ? video(id) == null : byId(study.getAsJsonArray("lives"), "liveId", id) == null) {
            return Answer.fail(kind.equals("video") ? "视频不存在" : "直播不存在");
        }
        JsonObject viewing = new JsonObject();
        viewing.addProperty("kind", kind);
        viewing.addProperty("id", id);
        viewing.addProperty("courseId", courseId);
        viewing.addProperty("type", call.integer("type", 0));
        viewing.addProperty("viewCode", String.valueOf(nextViewCode++));
        pcViewing.put(user.uid, viewing);
        JsonObject data = new JsonObject();
        data.add("viewCode", viewing.get("viewCode"));
        data.addProperty("viewUrl", seed.get("watchOnPcPage").getAsString());
        return Answer.ok(data);
    }

    private JsonObject switchPcVideo(Call call, long videoId) {
        State.User user = call.user();
        if (user == null) {
            return Answer.fail(NOT_LOGGED_IN);
        }
        JsonObject viewing = pcViewing.get(user.uid);
        if (viewing == null || !viewing.get("kind").getAsString().equals("video")) {
            return Answer.fail("未在电脑上观看");
        }
        if (video(videoId) == null) {
            return Answer.fail("视频不存在");
        }
        viewing.addProperty("id", videoId);
        return Answer.ok(null);
    }

    // ---- video lists -------------------------------------------------------------------------

    /**
     * VideoListInfo.data: every video of the listed video modules, in module order and then the
     * videos' sequence. The video the caller watched last among them is marked.
     */
    private JsonArray moduleVideos(Call call, String moduleIds) {
        State.User user = call.user();
        JsonArray out = new JsonArray();
        if (moduleIds == null) {
            return out;
        }
        JsonObject last = null;
        long lastWatched = 0;
        for (String text : moduleIds.split(",")) {
            if (text.trim().isEmpty()) {
                continue;
            }
            JsonObject module = byId(study.getAsJsonArray("modules"), "moduleId", Long.parseLong(text.trim()));
            if (module == null || !module.has("videoIds")) {
                continue;
            }
            List<JsonObject> videos = new ArrayList<>();
            for (JsonElement id : module.getAsJsonArray("videoIds")) {
                JsonObject video = video(id.getAsLong());
                if (video != null) {
                    videos.add(video);
                }
            }
            videos.sort((a, b) -> Integer.compare(a.get("sequence").getAsInt(), b.get("sequence").getAsInt()));
            for (JsonObject video : videos) {
                JsonObject entity = entity(video, module, user);
                JsonElement record = entity.get("lastWarchRecord");
                if (record.isJsonObject() && record.getAsJsonObject().get("watchDate").getAsLong() > lastWatched) {
                    lastWatched = record.getAsJsonObject().get("watchDate").getAsLong();
                    last = entity;
                }
                out.add(entity);
            }
        }
        if (last != null) {
            last.addProperty("isLastWatchRecord", 1);
        }
        return out;
    }

    /** VideoListInfo.DataEntity of a video of a module, with the user's progress. */
    private JsonObject entity(JsonObject video, JsonObject module, State.User user) {
        long videoId = video.get("videoId").getAsLong();
        JsonObject extra = extra(videoId);
        JsonObject subject = byId(study.getAsJsonArray("subjects"), "subjectId", video.get("subjectId").getAsLong());
        JsonObject teacher = byId(study.getAsJsonArray("teachers"), "teacherId", video.get("teacherId").getAsLong());
        int duration = video.get("duration").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("videoId", videoId);
        out.add("videoName", video.get("videoName"));
        out.add("moduleId", module.get("moduleId"));
        out.add("goodsModuleName", module.get("moduleName"));
        out.add("goodsCatalogName", video.get("chapter"));
        out.add("subjectName", subject == null ? JsonNull.INSTANCE : subject.get("subjectName"));
        out.add("keynoteTeacher", teacher == null ? JsonNull.INSTANCE : teacher.get("teacherName"));
        out.addProperty("duration", duration);
        out.addProperty("videoUrl", "{base}files/video-" + videoId + ".mp4");
        byte[] audio = state.files.get("audio-" + videoId + ".mp3");
        if (audio != null) {
            out.addProperty("audioUrl", "{base}files/audio-" + videoId + ".mp3");
        }
        byte[] file = state.files.get("video-" + videoId + ".mp4");
        out.addProperty("size", file == null ? -1 : file.length);
        out.addProperty("audioSize", audio == null ? -1 : audio.length);
        out.addProperty("ridPrefix", "video" + videoId);
        out.addProperty("canPlay", true);
        out.addProperty("isLastWatchRecord", 0);
        out.addProperty("activityCount", previewPlaces.getOrDefault(videoId, 0));
        out.addProperty("activityStatus", previewPlaces.getOrDefault(videoId, 0) > 0 ? 1 : 2);
        out.addProperty("avgAppraiseScore", extra == null ? 0 : averageScore(videoId, extra));
        out.addProperty("createDate", state.now());

        float progress = 0;
        JsonObject lastRecord = null;
        if (user != null) {
            List<JsonObject> records = recordsOf(user.uid, videoId);
            for (JsonObject record : records) {
                progress = Math.max(progress, duration == 0 ? 0 : Math.min(100f, record.get("end").getAsInt() * 100f / duration));
                if (lastRecord == null || record.get("watchTime").getAsLong() >= lastRecord.get("watchTime").getAsLong()) {
                    lastRecord = record;
                }
            }
        }
        out.addProperty("progress", Math.round(progress * 10) / 10f);
        if (lastRecord != null) {
            JsonObject last = new JsonObject();
            last.addProperty("id", videoId);
            last.add("watchStart", lastRecord.get("start"));
            last.add("watchEnd", lastRecord.get("end"));
            last.add("watchDuration", lastRecord.get("duration"));
            last.add("watchDate", lastRecord.get("watchTime"));
            last.addProperty("progress", Math.round(progress * 10) / 10f);
            out.add("lastWarchRecord", last);
        } else {
            out.add("lastWarchRecord", JsonNull.INSTANCE);
        }
        return out;
    }

    /** The average of the three ratings' averages, one decimal. */
    private double averageScore(long videoId, JsonObject extra) {
        double total = 0;
        for (int type = 0; type < 3; type++) {
            JsonObject base = extra.getAsJsonArray("appraise").get(type).getAsJsonObject();
            double sum = base.get("average").getAsDouble() * base.get("count").getAsInt();
            int count = base.get("count").getAsInt();
            for (int[] scores : appraisalsOf(videoId).values()) {
                sum += scores[type];
                count++;
            }
            total += count == 0 ? 0 : sum / count;
        }
        return Math.round(total / 3 * 10) / 10.0;
    }

    // ---- helpers -----------------------------------------------------------------------------

    private List<JsonObject> recordsOf(int uid, long videoId) {
        return watchRecords.computeIfAbsent(uid, id -> new LinkedHashMap<>()).computeIfAbsent(videoId, id -> new ArrayList<>());
    }

    private Map<Integer, int[]> appraisalsOf(long videoId) {
        return appraisals.computeIfAbsent(videoId, id -> new LinkedHashMap<>());
    }

    private JsonObject video(long videoId) {
        return byId(study.getAsJsonArray("videos"), "videoId", videoId);
    }

    private JsonObject extra(long videoId) {
        return byId(seed.getAsJsonArray("videos"), "videoId", videoId);
    }

    private static JsonObject byId(JsonArray array, String key, long id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
