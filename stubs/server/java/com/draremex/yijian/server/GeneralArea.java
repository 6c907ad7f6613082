package com.draremex.yijian.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The "me" area: reward tasks (the current task with the user's progress, claiming a reward, the
 * past tasks of a category), points (the balance, points records the app syncs, exchanging points
 * for a points course), the capsule statistics, and the delivery address of the older address
 * screen. Seeded from general-data.json; balances, records, task progress and claimed rewards
 * live in this area's state.
 * <p>
 * A task is in progress (status 2) between its start and end day and ended (3) after; the user's
 * part of it is completed (completedStatus 2) once as many invited friends registered as the task
 * asks for.
 */
public final class GeneralArea {

    static final String NOT_LOGGED_IN = "请先登录";

    static final int TASK_NOT_STARTED = 1;
    static final int TASK_IN_PROGRESS = 2;
    static final int TASK_ENDED = 3;

    static final int CUSTOMER_TASK_UNFINISHED = 1;
    static final int CUSTOMER_TASK_COMPLETED = 2;

    /** SynIntegralWrap.subType of a record that spends points on a points course. */
    static final int SUB_TYPE_EXCHANGE = 2;

    private static final Map<State, GeneralArea> AREAS = new WeakHashMap<>();

    private final State state;
    private final List<JsonObject> tasks = new ArrayList<>();
    /** id -> {id, uid, taskId, rewardStatus, invited: [{mobile, avatar, day}], rewards: [...]} */
    private final Map<Long, JsonObject> customerTasks = new LinkedHashMap<>();
    /** uid -> points balance */
    private final Map<Integer, Integer> points = new LinkedHashMap<>();
    /** the points records the app synced, as sent, with the uid of the caller */
    public final List<JsonObject> integralRecords = new ArrayList<>();
    private long nextCustomerTaskId;

    private GeneralArea(State state, JsonObject seed) {
        this.state = state;
        for (JsonElement element : seed.getAsJsonArray("points")) {
            JsonObject balance = element.getAsJsonObject();
            points.put(balance.get("uid").getAsInt(), balance.get("num").getAsInt());
        }
        for (JsonElement element : seed.getAsJsonArray("tasks")) {
            tasks.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonElement element : seed.getAsJsonArray("customerTasks")) {
            JsonObject customerTask = element.getAsJsonObject().deepCopy();
            customerTask.add("rewards", new JsonArray());
            customerTasks.put(customerTask.get("id").getAsLong(), customerTask);
        }
        nextCustomerTaskId = seed.get("nextCustomerTaskId").getAsLong();
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            state.files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void register(StandInServer server) {
        GeneralArea area = new GeneralArea(server.state(), loadSeed());
        synchronized (AREAS) {
            AREAS.put(server.state(), area);
        }
        area.routes(server);
    }

    /** The general area of a server's state (for tests and other areas). */
    public static GeneralArea of(State state) {
        synchronized (AREAS) {
            return AREAS.get(state);
        }
    }

    private static JsonObject loadSeed() {
        try (InputStream in = GeneralArea.class.getClassLoader().getResourceAsStream("general-data.json")) {
            if (in == null) {
                throw new IllegalStateException("general-data.json is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("general-data.json could not be read", e);
        }
    }

    /** The points balance of the user (0 for a user with none). */
    public int points(int uid) {
        Integer num = points.get(uid);
        return num == null ? 0 : num;
    }

    private void routes(StandInServer server) {
        // the tasks of a category (the app sends its category id as "uid"), in progress or ended,
        // newest first (bean.TaskListResponse)
        server.route("getTaskList", call -> {
            long categoryId = call.num("uid", 0);
            JsonArray out = new JsonArray();
            for (JsonObject task : newestFirst()) {
                int status = taskStatus(task);
                if (task.get("categoryId").getAsLong() == categoryId && status != TASK_NOT_STARTED) {
                    out.add(taskInfo(task, status));
                }
            }
            return out.size() == 0 ? Answer.fail("暂无活动") : Answer.ok(out);
        });
        // the past (ended) tasks of a category (generalpart.bean.TaskListResponse); empty when none
        server.route("getRewardList", call -> {
            long categoryId = call.num("categoryId", 0);
            JsonArray out = new JsonArray();
            for (JsonObject task : newestFirst()) {
                int status = taskStatus(task);
                if (task.get("categoryId").getAsLong() == categoryId && status == TASK_ENDED) {
                    out.add(taskInfo(task, status));
                }
            }
            return Answer.ok(out);
        });
        // a task with its rewards and the caller's part in it (TaskDetailResponse); the caller's
        // part is opened at the first look
        server.route("getTaskDetail", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject task = task(call.num("taskId", 0));
            if (task == null) {
                return Answer.fail("活动不存在");
            }
            return Answer.ok(taskDetail(task, customerTask(user.uid, task)));
        });
        // claims one of a completed task's rewards (CustomerRewards): once per task
        server.route("getCustomerRewards", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject customerTask = customerTasks.get(call.num("userTaskId", 0));
            if (customerTask == null || customerTask.get("uid").getAsInt() != user.uid) {
                return Answer.fail("活动不存在");
            }
            JsonObject task = task(customerTask.get("taskId").getAsLong());
            if (completedStatus(task, customerTask) != CUSTOMER_TASK_COMPLETED) {
                return Answer.fail("任务还没有完成");
            }
            if (customerTask.get("rewardStatus").getAsInt() == 1) {
                return Answer.fail("奖励已经领取过了");
            }
            JsonObject reward = null;
            for (JsonElement element : task.getAsJsonArray("rewards")) {
                if (element.getAsJsonObject().get("id").getAsLong() == call.num("rewardsId", 0)) {
                    reward = element.getAsJsonObject();
                }
            }
            if (reward == null) {
                return Answer.fail("奖励不存在");
            }
            JsonObject claimed = customerReward(customerTask, reward);
            customerTask.getAsJsonArray("rewards").add(claimed);
            customerTask.addProperty("rewardStatus", 1);
            JsonArray out = new JsonArray();
            out.add(claimed);
            return Answer.ok(out);
        });
        // the points balance (integral.bean.IntegralInfo)
        server.route("getIntegralRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonObject data = new JsonObject();
            data.addProperty("timestamp", call.state.now());
            data.addProperty("num", points(user.uid));
            return Answer.ok(data);
        });
        // points records (records: JSON list of integral.bean.SynIntegralWrap); a record of
        // subType 2 spends content points on the course module involvedId, which then counts as
        // exchanged (getShareOrBuyTomato)
        server.route("synIntegral", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            JsonArray records = JsonParser.parseString(call.str("records")).getAsJsonArray();
            int spent = 0;
            for (JsonElement element : records) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("subType").getAsInt() == SUB_TYPE_EXCHANGE) {
                    spent += Integer.parseInt(record.get("content").getAsString().trim());
                }
            }
            if (spent > points(user.uid)) {
                return Answer.fail("积分不足");
            }
            points.put(user.uid, points(user.uid) - spent);
            for (JsonElement element : records) {
                JsonObject record = element.getAsJsonObject().deepCopy();
                record.addProperty("uid", user.uid);
                integralRecords.add(record);
                if (record.get("subType").getAsInt() == SUB_TYPE_EXCHANGE && StudyArea.of(call.state) != null) {
                    StudyArea.of(call.state).addExchangedModule(user.uid, record.get("involvedId").getAsLong());
                }
            }
            return Answer.ok(null);
        });
        // the capsule (points) statistics of the caller (other.bean.GetCapsuleStatisticBean)
        server.route("getCapsuleStatistic", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            int mine = points(user.uid);
            int higher = 0;
            int lower = 0;
            for (State.User other : call.state.users.values()) {
                if (points(other.uid) > mine) {
                    higher++;
                } else if (points(other.uid) < mine) {
                    lower++;
                }
            }
            int invited = 0;
            for (JsonObject customerTask : customerTasks.values()) {
                if (customerTask.get("uid").getAsInt() == user.uid) {
                    invited += customerTask.getAsJsonArray("invited").size();
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("inviteCount", invited);
            data.addProperty("capsuleNum", mine);
            data.addProperty("rank", higher + 1);
            data.addProperty("signDay", user.signInDays.size());
            data.addProperty("signToday", user.signInDays.contains(call.state.today()));
            data.addProperty("getByExam", 0);
            data.addProperty("todayGetByExam", 0);
            int others = call.state.users.size() - 1;
            data.addProperty("beyond", others <= 0 ? 0f : lower * 100f / others);
            return Answer.ok(data);
        });
        // the older address screen's save: the address becomes the user's only delivery address
        server.route("addDeliveryAddress", call -> {
            State.User user = call.user();
            if (user == null) {
                return Answer.fail(NOT_LOGGED_IN);
            }
            if (isEmpty(call.str("name")) || isEmpty(call.str("mobile")) || isEmpty(call.str("addr"))) {
                return Answer.fail("请填写完整收货地址");
            }
            int provinceId = call.integer("provinceId", 0);
            int cityId = call.integer("cityId", 0);
            JsonObject address = new JsonObject();
            address.addProperty("id", 1);
            address.addProperty("name", call.str("name"));
            address.addProperty("mobile", call.str("mobile"));
            address.addProperty("provinceId", provinceId);
            address.addProperty("cityId", cityId);
            address.addProperty("province", regionName(provinceId, -1));
            address.addProperty("city", regionName(provinceId, cityId));
            address.addProperty("addr", call.str("addr"));
            user.deliveryAddr.clear();
            user.deliveryAddr.add(address);
            return Answer.ok(null);
        });
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>(tasks);
        list.sort((a, b) -> Integer.compare(b.get("startDay").getAsInt(), a.get("startDay").getAsInt()));
        return list;
    }

    private JsonObject task(long taskId) {
        for (JsonObject task : tasks) {
            if (task.get("id").getAsLong() == taskId) {
                return task;
            }
        }
        return null;
    }

    /** The start of the day that is days away from today on the server's clock. */
    private long dayStart(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(state.now());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    private long startTime(JsonObject task) {
        return dayStart(task.get("startDay").getAsInt());
    }

    /** The end of the task's last day. */
    private long endTime(JsonObject task) {
        return dayStart(task.get("endDay").getAsInt() + 1) - 1;
    }

    private int taskStatus(JsonObject task) {
        long now = state.now();
        if (now < startTime(task)) {
            return TASK_NOT_STARTED;
        }
        return now <= endTime(task) ? TASK_IN_PROGRESS : TASK_ENDED;
    }

    /** bean.TaskInfoResponse / generalpart.bean.TaskInfoResponse */
    private JsonObject taskInfo(JsonObject task, int status) {
        JsonObject info = new JsonObject();
        info.add("id", task.get("id"));
        info.add("taskName", task.get("taskName"));
        info.add("imgUrl", task.get("imgUrl"));
        info.add("shareContent", task.get("shareContent"));
        info.add("description", task.get("description"));
        info.add("detailContent", task.get("detailContent"));
        info.addProperty("status", status);
        info.add("taskType", task.get("taskType"));
        info.add("taskSubType", task.get("taskSubType"));
        info.add("isRepeated", task.get("isRepeated"));
        info.addProperty("realStartTime", startTime(task));
        info.addProperty("realEndTime", endTime(task));
        return info;
    }

    /** The user's part in the task, opened when the user first looks at it. */
    private JsonObject customerTask(int uid, JsonObject task) {
        for (JsonObject customerTask : customerTasks.values()) {
            if (customerTask.get("uid").getAsInt() == uid && customerTask.get("taskId").getAsLong() == task.get("id").getAsLong()) {
                return customerTask;
            }
        }
        JsonObject customerTask = new JsonObject();
        customerTask.addProperty("id", nextCustomerTaskId++);
        customerTask.addProperty("uid", uid);
        customerTask.add("taskId", task.get("id"));
        customerTask.addProperty("rewardStatus", 0);
        customerTask.add("invited", new JsonArray());
        customerTask.add("rewards", new JsonArray());
        customerTasks.put(customerTask.get("id").getAsLong(), customerTask);
        return customerTask;
    }

    private int completedStatus(JsonObject task, JsonObject customerTask) {
        return customerTask.getAsJsonArray("invited").size() >= task.get("target").getAsInt()
                ? CUSTOMER_TASK_COMPLETED : CUSTOMER_TASK_UNFINISHED;
    }

    /** other.bean.TaskDetailResponse.DataEntity */
    private JsonObject taskDetail(JsonObject task, JsonObject customerTask) {
        int status = taskStatus(task);
        JsonObject taskBean = taskInfo(task, status);
        taskBean.remove("imgUrl");
        taskBean.remove("shareContent");
        taskBean.remove("detailContent");
        taskBean.add("content", task.get("content"));
        taskBean.addProperty("expectedStartTime", startTime(task));
        taskBean.addProperty("expectedEndTime", endTime(task));
        // the standard: how many invited friends complete the task
        JsonObject standard = new JsonObject();
        standard.add("id", task.get("id"));
        standard.add("apiTaskId", task.get("id"));
        standard.addProperty("type", 1);
        standard.add("content", task.get("target"));
        taskBean.add("apiTaskStandard", standard);

        int invited = customerTask.getAsJsonArray("invited").size();
        int target = task.get("target").getAsInt();
        JsonObject customerTaskBean = new JsonObject();
        customerTaskBean.add("id", customerTask.get("id"));
        customerTaskBean.add("customerId", customerTask.get("uid"));
        customerTaskBean.add("apiTaskId", task.get("id"));
        customerTaskBean.addProperty("completedStatus", completedStatus(task, customerTask));
        customerTaskBean.addProperty("completedPercentage", Math.min(1f, invited / (float) target));
        customerTaskBean.add("rewardStatus", customerTask.get("rewardStatus"));
        customerTaskBean.addProperty("completedDate", invited >= target ? state.now() : 0L);
        customerTaskBean.addProperty("createDate", startTime(task));
        customerTaskBean.addProperty("updateDate", state.now());

        JsonArray details = new JsonArray();
        for (JsonElement element : customerTask.getAsJsonArray("invited")) {
            JsonObject friend = element.getAsJsonObject();
            JsonObject detail = new JsonObject();
            detail.add("avatar", friend.get("avatar"));
            detail.add("mobile", friend.get("mobile"));
            detail.addProperty("description", "已注册");
            detail.addProperty("time", dayStart(friend.get("day").getAsInt()) + 9 * 60 * 60 * 1000L);
            details.add(detail);
        }

        JsonArray taskRewards = new JsonArray();
        for (JsonElement element : task.getAsJsonArray("rewards")) {
            JsonObject reward = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("id", reward.get("id"));
            info.add("apiTaskId", task.get("id"));
            info.add("rewardType", reward.get("rewardType"));
            info.add("description", reward.get("description"));
            info.add("content", reward.get("content"));
            info.addProperty("completedPercentage", 100);
            info.addProperty("status", 1);
            taskRewards.add(info);
        }

        JsonObject data = new JsonObject();
        data.add("task", taskBean);
        data.add("customerRewards", customerTask.getAsJsonArray("rewards").deepCopy());
        data.add("customerTask", customerTaskBean);
        // the friends the user brought so far, against the standard's target
        data.addProperty("peopleCompleted", invited);
        data.add("inviteUrl", task.get("inviteUrl"));
        data.add("customerTaskDetails", details);
        data.add("taskRewards", taskRewards);
        return data;
    }

    /** other.bean.CustomerRewardsInfo of a claimed reward */
    private JsonObject customerReward(JsonObject customerTask, JsonObject reward) {
        JsonObject claimed = new JsonObject();
        claimed.addProperty("apiCustomerRewardId", customerTask.get("id").getAsLong() * 100 + customerTask.getAsJsonArray("rewards").size() + 1);
        claimed.add("taskRewardId", reward.get("id"));
        claimed.add("content", reward.get("content"));
        claimed.add("rewardType", reward.get("rewardType"));
        claimed.add("description", reward.get("description"));
        return claimed;
    }

    /** The province (cityId -1) or city name from the regions of the data file, or null. */
    private String regionName(int provinceId, int cityId) {
        for (JsonElement element : state.data.getAsJsonArray("regions")) {
            JsonArray province = element.getAsJsonArray();
            if (province.get(0).getAsInt() != provinceId) {
                continue;
            }
            if (cityId == -1) {
                return province.get(1).getAsString();
            }
            for (JsonElement city : province.get(2).getAsJsonArray()) {
                if (city.getAsJsonObject().get("id").getAsInt() == cityId) {
                    return city.getAsJsonObject().get("areaName").getAsString();
                }
            }
        }
        return null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
