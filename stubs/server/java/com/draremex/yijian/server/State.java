package com.draremex.yijian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's in-memory state: the catalogue as read from standin-data.json (kept as
 * JSON, read by the handlers), the users, their sessions and the captchas issued, and the files
 * the server serves. Everything changes only through the handlers, one call at a time.
 */
public class State {

    public static final String DATA_FILE = "standin-data.json";

    /** The data file as read; areas read their seed sections from it. */
    public final JsonObject data;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** session key -> uid */
    public final Map<String, Integer> sessions = new HashMap<>();
    /** captcha key -> captcha */
    public final Map<String, Captcha> captchas = new LinkedHashMap<>();
    /** file name -> bytes, served under /files/ */
    public final Map<String, byte[]> files = new HashMap<>();

    /** Added to the real clock: lets a test move the server's time (captcha expiry, days). */
    public long clockOffsetMillis;

    /** Bytes of a file answer sent per second, 0 for no limit: lets a test make the network slow. */
    public volatile int fileBytesPerSecond;

    private int nextUid;
    private long nextRidPrefix;
    private long nextCaptchaKey;
    private int nextFile;

    /** A user as the LoginResponse beans show it, plus what the server keeps to itself. */
    public static class User {
        public int uid;
        public String mobile;
        public String password;
        public String nickName;
        public String gendar;
        public String headImageUrl;
        public String birthday;
        public String email;
        public String description;
        public int provinceId;
        public String province;
        public int cityId;
        public String city;
        public String customerType;
        /** openid of a third-party login, and its platform type */
        public String thirdPartId;
        public int thirdPartType;
        public int vip;
        public long registerDate;
        /** still a newcomer (set at registration, cleared by the first login after it) */
        public boolean isNewComer;
        public List<JsonObject> deliveryAddr = new ArrayList<>();
        public List<Integer> categoryIds = new ArrayList<>();
        /** days signed in, as yyyy-MM-dd */
        public List<String> signInDays = new ArrayList<>();
    }

    /** A captcha issued to a phone for one purpose (LoginConstants.SendCaptchaType). */
    public static class Captcha {
        public String key;
        public String phone;
        public int type;
        public String code;
        public long expiresAt;
        public boolean used;

        public boolean isValid(long now) {
            return !used && now < expiresAt;
        }
    }

    private State(JsonObject data) {
        this.data = data;
        nextUid = data.get("nextUid").getAsInt();
        nextRidPrefix = data.get("nextRidPrefix").getAsLong();
        nextCaptchaKey = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("users")) {
            User user = Answer.GSON.fromJson(element, User.class);
            users.put(user.uid, user);
        }
        for (Map.Entry<String, JsonElement> file : data.getAsJsonObject("files").entrySet()) {
            JsonObject content = file.getValue().getAsJsonObject();
            files.put(file.getKey(), content.has("base64")
                    ? Base64.getDecoder().decode(content.get("base64").getAsString())
                    : content.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A fresh state seeded from standin-data.json on the class path. */
    public static State load() {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " is not on the class path");
            }
            return new State(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(DATA_FILE + " could not be read", e);
        }
    }

    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    /** Today on the server's clock, as yyyy-MM-dd. */
    public String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now()));
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** Keeps an uploaded file under a new name and returns that name (served under /files/). */
    public String addFile(String prefix, String suffix, byte[] content) {
        String name = prefix + "-" + (++nextFile) + suffix;
        files.put(name, content);
        return name;
    }

    // ---- catalogue --------------------------------------------------------------------------

    /** The category with that id from the data file, or null. */
    public JsonObject category(long categoryId) {
        for (JsonElement element : data.getAsJsonArray("categories")) {
            if (element.getAsJsonObject().get("categoryId").getAsLong() == categoryId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The subject with that id, in whichever category it is, or null. */
    public JsonObject subject(long subjectId) {
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement subject : category.getAsJsonObject().getAsJsonArray("subjects")) {
                if (subject.getAsJsonObject().get("subjectId").getAsLong() == subjectId) {
                    return subject.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A new record-id prefix, never handed out before. */
    public String allocateRidPrefix() {
        return String.valueOf(nextRidPrefix++);
    }

    // ---- users, sessions, captchas ----------------------------------------------------------

    public User userBySession(String sk) {
        if (sk == null) {
            return null;
        }
        Integer uid = sessions.get(sk);
        return uid == null ? null : users.get(uid);
    }

    /** The user of that third-party account (openid and platform type), or null. */
    public User userByThirdParty(String openid, int type) {
        for (User user : users.values()) {
            if (openid != null && openid.equals(user.thirdPartId) && user.thirdPartType == type) {
                return user;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile != null && mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** A new user with that phone number and the data file's defaults for a new account. */
    public User register(String mobile, String password) {
        JsonObject defaults = data.getAsJsonObject("newUser");
        User user = Answer.GSON.fromJson(defaults, User.class);
        user.uid = nextUid++;
        user.mobile = mobile;
        user.password = password;
        user.nickName = defaults.get("nickNamePrefix").getAsString() + (mobile == null ? String.valueOf(user.uid) : mobile.substring(Math.max(0, mobile.length() - 4)));
        user.registerDate = now();
        user.isNewComer = true;
        users.put(user.uid, user);
        return user;
    }

    /** Starts a session of the user and returns its key. */
    public String openSession(User user) {
        String sk = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sk, user.uid);
        return sk;
    }

    /** Ends every session of the user. */
    public void closeSessions(int uid) {
        sessions.values().removeIf(id -> id == uid);
    }

    /** The still valid captcha of that phone and type, or null. */
    public Captcha validCaptcha(String phone, int type) {
        long now = now();
        for (Captcha captcha : captchas.values()) {
            if (captcha.phone.equals(phone) && captcha.type == type && captcha.isValid(now)) {
                return captcha;
            }
        }
        return null;
    }

    /** Issues a new captcha (a 4-digit code) for the phone and type. */
    public Captcha issueCaptcha(String phone, int type) {
        Captcha captcha = new Captcha();
        captcha.key = String.valueOf(nextCaptchaKey++);
        captcha.phone = phone;
        captcha.type = type;
        captcha.code = String.valueOf(100000 + (int) (Math.random() * 900000));
        captcha.expiresAt = now() + data.get("captchaValidSeconds").getAsLong() * 1000L;
        captchas.put(captcha.key, captcha);
        return captcha;
    }

    /**
     * Checks a captcha the caller names by key against the phone and code typed; a matching,
     * valid captcha is used up. Returns null when it passes, else the message to answer.
     */
    public String useCaptcha(String phone, String key, String code) {
        Captcha captcha = key == null ? null : captchas.get(key);
        if (captcha == null || !captcha.phone.equals(phone)) {
            return "验证码错误";
        }
        if (!captcha.isValid(now())) {
            return "验证码已失效,请重新获取";
        }
        if (!captcha.code.equals(code)) {
            return "验证码错误";
        }
        captcha.used = true;
        return null;
    }

    /** The user as LoginResponse.data carries it, with the session key. */
    public JsonObject loginData(User user, String sk) {
        JsonObject out = Answer.GSON.toJsonTree(user).getAsJsonObject();
        out.remove("password");
        out.remove("thirdPartType");
        out.remove("categoryIds");
        out.remove("signInDays");
        out.addProperty("id", String.valueOf(user.uid));
        out.addProperty("sk", sk);
        out.addProperty("currServerDate", now());
        JsonArray category = new JsonArray();
        for (int id : user.categoryIds) {
            JsonObject c = category(id);
            if (c != null) {
                JsonObject bean = new JsonObject();
                bean.addProperty("id", id);
                bean.addProperty("name", c.get("categoryName").getAsString());
                category.add(bean);
            }
        }
        out.add("category", category);
        return out;
    }

    // ---- question bank: shared by ExamArea (chapters, questions, practice and paper records) and
    // ExamPaperArea (papers, history, error book, favourites, Q&A) ----------------------------------

    /**
     * subjectId -> the subject's chapter tree as OutLineTreeNode JSON (outlineId, outlineName,
     * parentId, children, examIds: the questions of a leaf); the error book and the favourites are
     * this tree cut down to the user's questions. Seeded by the area that holds the chapters.
     */
    public final Map<Long, JsonObject> outlineTrees = new HashMap<>();
    /**
     * paperId -> a true paper (paperType 1023) or mock exam (1025): paperId, categoryId, subjectId,
     * title, subTitle, year, score (full marks), adviseAnswerTime, parts [{title, score, examIds}].
     * Seeded by ExamPaperArea from exam-paper-data.json.
     */
    public final Map<Integer, JsonObject> papers = new LinkedHashMap<>();
    /**
     * uid -> the practice and paper records the user saved, oldest first, as RecordVo JSON:
     * recordId, title, subTitle, textStatus (101 to be continued, 102 handed in), textSourcese
     * (101 chapter, 104 error book, 105 favourites, 107 paper, 109 question of the day), paperType,
     * categoryId, subjectId, businessId (outline or paper id), doneQuestionCount, totalQuestionNum,
     * objectiveCorrectCount, score, doneDuration, submitDate and createAt (ms).
     */
    public final Map<Integer, List<JsonObject>> examRecords = new HashMap<>();
    /** uid -> question id -> the day (yyyy-MM-dd) it was last answered wrong: the error book */
    public final Map<Integer, Map<Integer, String>> errorQuestions = new HashMap<>();
    /** uid -> ids of the questions the user collected, in the order collected */
    public final Map<Integer, List<Integer>> favoriteQuestions = new HashMap<>();

    /**
     * Q&A threads, oldest first: questionId, examQuestionId (the question asked about), categoryId,
     * uid, content, createDate (ms) and, once a teacher answered, answer {teacherName,
     * teacherAvatar, content, createDate}. Seeded by ExamPaperArea, added to by askQuestion.
     */
    public final List<JsonObject> qaThreads = new ArrayList<>();
    /** error reports on questions: uid, questionId, errorType, content, createDate (ms) */
    public final List<JsonObject> errorReports = new ArrayList<>();
    /** answers to "did you understand this analysis video": uid, outlineVideoId, questionId, understood, watchTime */
    public final List<JsonObject> videoComments = new ArrayList<>();

    private int nextRecordId = 1;

    public List<JsonObject> examRecordsOf(int uid) {
        return examRecords.computeIfAbsent(uid, id -> new ArrayList<>());
    }

    public Map<Integer, String> errorQuestionsOf(int uid) {
        return errorQuestions.computeIfAbsent(uid, id -> new LinkedHashMap<>());
    }

    public List<Integer> favoriteQuestionsOf(int uid) {
        return favoriteQuestions.computeIfAbsent(uid, id -> new ArrayList<>());
    }

    /** A new record id, never handed out before. */
    public int allocateRecordId() {
        return nextRecordId++;
    }
}
