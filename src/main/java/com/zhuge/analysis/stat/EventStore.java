/*
 * Queues analytics events onto one background thread per application context, where they are
 * written to a local database, counted per session, and compressed and posted to a server in
 * batches. Callers get the shared instance from getInstance and post events with sendMessage; the
 * message code picks the extra steps that run after the event is cached, such as resetting the
 * session count, saving a timestamp, storing a user id or uploading at once. After most messages a
 * delayed exit check is scheduled. When it fires while the app is in the background, a second
 * check 30 seconds later ends the session with a closing event and an upload. The session event
 * count, session key, daily upload count and timestamps are kept in the config's preferences.
 */
package com.zhuge.analysis.stat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.zhuge.analysis.util.ActivityServicesUtils;
import com.zhuge.analysis.util.HttpServices;
import com.zhuge.analysis.util.ZGJSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.Deflater;

import org.json.JSONException;
import org.json.JSONObject;

class EventStore {
    // 事件处理的消息代码
    static final int MSG_TRACK_EVENT = 0; // 记录普通事件
    static final int MSG_TRACK_EVENT_RESET = 1; // 记录普通事件，并重置会话事件计数
    static final int MSG_SAVE_TIMESTAMP_C = 2; // 结束会话并上传
    static final int MSG_SAVE_TIMESTAMP_D = 3; // 记录事件并保存时间戳
    static final int MSG_SAVE_TIMESTAMP_E = 4; // 记录事件并保存时间戳
    static final int MSG_SAVE_TIMESTAMP_F = 5; // 记录事件并保存时间戳
    static final int MSG_TRACK_EVENT_AND_SEND = 6; // 记录普通事件
    static final int MSG_UPDATE_USER_ID = 7; // 更新用户id
    /**
     * Caches the attached event and then uploads at once, subject to the checks in uploadEvents.
     */
    static final int MSG_FLUSH = 8;
    static final int MSG_CHECK_EXIT = 9; // 是否该退出了
    static final int MSG_CHECK_EXIT_RESULT = 10; // 退出检测结果

    /**
     * Keyed by the application context, so every caller from the same app shares one instance and
     * one worker thread.
     */
    private static final Map<Context, EventStore> INSTANCES = new HashMap<Context, EventStore>();

    // 会话事件计数
    private static final String SESSION_EVENT_COUNT_KEY = "session_event_count";

    // Messages for our thread
    private EventHandler eventHandler;

    // 上下文
    private final Context appContext;

    // 配置
    private ZhugeConfig config;

    static EventStore getInstance(Context context, ZhugeConfig config) {
        // The lock makes concurrent first calls create only one instance; the config passed on
        // later calls for the same context is ignored.
        synchronized (INSTANCES) {
            Context appContext = context.getApplicationContext();
            EventStore ret;
            if (!INSTANCES.containsKey(appContext)) {
                ret = new EventStore(appContext, config);
                INSTANCES.put(appContext, ret);
            } else {
                ret = INSTANCES.get(appContext);
            }
            return ret;
        }
    }

    /**
     * Tracked events are added to a worker thread to write to sqlite.
     */
    private EventStore(Context context, ZhugeConfig config) {
        // All EventHandler methods run on this single thread, so the handler's counters and flags
        // are only touched from there and need no locking.
        HandlerThread thread = new HandlerThread(EventStore.class.getCanonicalName());
        // 设置优先级别
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();

        this.appContext = context;
        this.config = config;
        // getLooper waits until the started thread has prepared its looper, which is why start is
        // called before this line.
        this.eventHandler = new EventHandler(thread.getLooper());
    }

    /**
     * 向指定的线程发送数据
     *
     * @param j    事件数据
     * @param what 消息代码
     */
    void sendMessage(ZGJSONObject j, int what) {
        // Returns immediately; the event is processed later on the worker thread, in the order
        // messages were sent.
        Message msg = this.eventHandler.obtainMessage(what);
        msg.obj = j;
        msg.sendToTarget();
    }

    /**
     * 获取会话计数
     */
    int getSessionEventCount() {
        // Reads the persisted count, not the handler's field, so callers on other threads see the
        // last value written on the worker thread; 0 when nothing is stored.
        return config.getPreferences().getInt(SESSION_EVENT_COUNT_KEY, 0);
    }

    /**
     * 事件处理器
     */
    private class EventHandler extends Handler {
        // 是否正在进行退出检测
        private boolean sessionExiting = false;
        // 日上传数据量
        private int dailyUploadCount = 0;
        // 待上传事件数量
        private int pendingEventCount = 0;
        // 会话事件数量
        private int sessionEventCount = 0;
        // 会话超时时间
        private final int sessionTimeoutMs = ZhugeConfig.getSessionTimeoutSeconds() * 1000; // 毫秒
        // 前台应用检测
        private ActivityServicesUtils activityServicesUtils;
        // 当前包名
        private final String packageName;
        // 数据库的帮助类
        private ZhugeDbAdapter dbAdapter;
        // 服务器访问工具
        private HttpServices httpServices;

        /**
         * Restores today's upload total from the stored "day|count" value written by
         * saveUploadDay. For example, with "19700|120" stored and today also day 19700, the count
         * starts at 120; on any other day it starts at 0.
         */
        public EventHandler(Looper looper) {
            super(looper);
            this.activityServicesUtils = new ActivityServicesUtils(appContext);
            this.packageName = appContext.getPackageName();
            // 上次上传日志
            String dailyMesasge = config.getPreferences().getString(config.getDailyUploadKey(), "");
            if (!"".equals(dailyMesasge)) {
                String[] dailyObjec = dailyMesasge.split("\\|");

                // 当前天数
                long day = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
                // Day numbers are whole days since the epoch, from milliseconds divided by 1000,
                // 60, 60 and 24.
                if (day - Integer.parseInt(dailyObjec[0]) != 0) {
                    dailyUploadCount = 0;
                } else {
                    dailyUploadCount = Integer.parseInt(dailyObjec[1]);
                }
            }
            // The database adapter is created lazily in handleMessage, so it is built on the
            // worker thread.
            dbAdapter = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // 重新活跃
            if (sessionExiting && hasMessages(MSG_CHECK_EXIT_RESULT)) {
                // Any message arriving while an exit result is pending cancels that check, so
                // activity within the 30-second grace period keeps the session open.
                removeMessages(MSG_CHECK_EXIT_RESULT);
                sessionExiting = false;
                config.debug("\u91cd\u65b0\u6d3b\u8dc3\uff0c\u79fb\u9664\u9000\u51fa\u68c0\u6d4b");
            }

            if (null == dbAdapter) {
                dbAdapter = new ZhugeDbAdapter(appContext);
            }

            // Unless a case returns early, a MSG_CHECK_EXIT is scheduled sessionTimeoutMs ahead
            // after the switch, but only if none is pending and no exit is in progress. A stream
            // of events therefore shares one timer instead of pushing it back on every event.
            switch (msg.what) {
                // cacheEvent drops the event when 400 or more are already pending; otherwise it
                // bumps the session count and sets pendingEventCount to the value returned by
                // addEvent.
                case MSG_TRACK_EVENT:
                    // 记录普通事件
                    cacheEvent((ZGJSONObject) msg.obj);
                    // 重置时钟
                    updateSessionState(false);
                    break;
                case MSG_TRACK_EVENT_RESET:
                    // 记录普通事件
                    cacheEvent((ZGJSONObject) msg.obj);
                    // 重置事件
                    resetSessionEventCount();
                    break;
                // Session state is cleared before the closing event is cached, and the count is
                // reset after it, so the closing event is still counted. The early return skips
                // scheduling a new exit check.
                case MSG_SAVE_TIMESTAMP_C:
                    // 记录普通事件
                    ZGJSONObject rstEvent = (ZGJSONObject) msg.obj;
                    // 重置时钟
                    updateSessionState(true);
                    // 记录事件
                    cacheEvent(rstEvent);
                    // 重置事件
                    resetSessionEventCount();
                    // 上传数据
                    uploadEvents(true);
                    // 移除之前的退出
                    if (hasMessages(MSG_CHECK_EXIT)) {
                        removeMessages(MSG_CHECK_EXIT);
                    }
                    config.debug("flush\uff0c\u9000\u51fa\u4f1a\u8bdd");
                    return;
                // Each of these three codes caches its event first, then stores the current time
                // under the C, D or E timestamp key respectively.
                case MSG_SAVE_TIMESTAMP_D:
                    // 记录普通事件
                    cacheEvent((ZGJSONObject) msg.obj);
                    // 保存时钟
                    saveTimestampC();
                    break;
                case MSG_SAVE_TIMESTAMP_E:
                    // 记录普通事件
                    cacheEvent((ZGJSONObject) msg.obj);
                    // 保存时钟
                    saveTimestampD();
                    break;
                case MSG_SAVE_TIMESTAMP_F:
                    // 记录普通事件
                    cacheEvent((ZGJSONObject) msg.obj);
                    // 保存时钟
                    saveTimestampE();
                    break;
                // Handled the same way as MSG_TRACK_EVENT.
                case MSG_TRACK_EVENT_AND_SEND:
                    // 记录普通事件
                    cacheEvent((ZGJSONObject) msg.obj);
                    // 重置时钟
                    updateSessionState(false);
                    break;
                case MSG_UPDATE_USER_ID:
                    // 更新用户ID
                    ZGJSONObject evt = (ZGJSONObject) msg.obj;
                    // 记录事件
                    cacheEvent(evt);
                    // 上传
                    uploadEvents(true);
                    // The stored user id changes only after the cached event has gone through the
                    // upload attempt.
                    updateUserId(evt);
                    break;
                case MSG_FLUSH:
                    ZGJSONObject rstEvtFlush = (ZGJSONObject) msg.obj;
                    // 记录事件
                    cacheEvent(rstEvtFlush);
                    // 上传
                    uploadEvents(true);
                    break;
                // Refreshes the last active time. If the app is still in the foreground, it calls
                // uploadEvents(false), which in non-real-time mode sends only when at least 5
                // events are pending, and then falls through to reschedule the check.
                case MSG_CHECK_EXIT:
                    // 重置时钟
                    updateSessionState(false);
                    // 判断是否在活动状态
                    if (!isAppInForeground()) {
                        sessionExiting = true;
                        // 延迟检测退出
                        config.debug("\u4e0d\u5728\u6d3b\u8dc3\u72b6\u6001\uff0c\u53d1\u9001\u9000\u51fa\u68c0\u6d4b");
                        // The 30-second grace period. Returning here, with sessionExiting set,
                        // prevents a new MSG_CHECK_EXIT from being scheduled meanwhile.
                        sendEmptyMessageDelayed(MSG_CHECK_EXIT_RESULT, 30000L);
                        return;
                    }
                    uploadEvents(false);
                    break;
                // If the app came back to the foreground, break leads to the rescheduling step,
                // which runs because sessionExiting is now false.
                case MSG_CHECK_EXIT_RESULT:
                    sessionExiting = false;
                    // 判断是否在活动状态
                    if (isAppInForeground()) {
                        config.debug("\u9000\u51fa\u68c0\u6d4b\u4e0d\u6210\u7acb\uff0c\u7ee7\u7eed");
                        break;
                    }
                    if (hasMessages(MSG_CHECK_EXIT)) {
                        removeMessages(MSG_CHECK_EXIT);
                    }

                    // The closing event is built from the persisted count before
                    // resetSessionEventCount sets it to zero.
                    ZGJSONObject rstSession = config.buildSessionEvent(0, getSessionEventCount());
                    // 重置时钟
                    updateSessionState(true);
                    // 记录事件
                    cacheEvent(rstSession);
                    // 重置事件
                    resetSessionEventCount();
                    // 上传数据
                    uploadEvents(true);
                    config.debug("\u9000\u51fa\u68c0\u6d4b\u6210\u7acb\uff0c\u9000\u51fa\u4f1a\u8bdd");
                    return;
            }

            // 设置是否准备发送数据
            if (!sessionExiting && !hasMessages(MSG_CHECK_EXIT)) {
                // 发送数据
                sendEmptyMessageDelayed(MSG_CHECK_EXIT, sessionTimeoutMs);
            }
        }

        /**
         * 重置会话事件计数
         */
        private void resetSessionEventCount() {
            // Resets both the in-memory counter and the persisted one, keeping
            // getSessionEventCount in step with the handler.
            sessionEventCount = 0;
            config.getPreferences().edit().putInt(SESSION_EVENT_COUNT_KEY, 0).apply();
        }

        /**
         * 判断当前应用是否处于活跃状态
         */
        private boolean isAppInForeground() {
            String topActivity = activityServicesUtils.getTopActivity();
            // A null top activity counts as background, which lets exit checks proceed.
            return topActivity != null && topActivity.contains(packageName);
        }

        /**
         * 保存时间戳
         */
        private void saveTimestampC() {
            // Stores wall-clock milliseconds; apply writes the preference asynchronously.
            config.getPreferences().edit().putLong(config.getTimestampCKey(), System.currentTimeMillis()).apply();
        }

        /**
         * 保存时间戳
         */
        private void saveTimestampD() {
            config.getPreferences().edit().putLong(config.getTimestampDKey(), System.currentTimeMillis()).apply();
        }

        /**
         * 保存时间戳
         */
        private void saveTimestampE() {
            config.getPreferences().edit().putLong(config.getTimestampEKey(), System.currentTimeMillis()).apply();
        }

        private void updateUserId(ZGJSONObject j) {
            try {
                // A missing "cuid" throws JSONException, which is logged and leaves the stored
                // user id unchanged.
                String cuid = j.getString("cuid");
                config.getPreferences().edit().putString(config.getUserIdKey(), cuid).apply();
            } catch (JSONException e) {
                config.debug("\u66f4\u65b0\u7528\u6237ID\u51fa\u9519\uff1a" + j.toString() + "\n" + e.getMessage());
            }
        }

        /**
         * 更新会话
         *
         * @param isExit : 是否退出会话
         */
        private void updateSessionState(boolean isExit) {
            // On exit, lastActiveTime becomes -1 and the session key is emptied. Otherwise it
            // stores "sessionId|time", for example "s1|1000" for session s1 at time 1000.
            if (isExit) {
                config.lastActiveTime = -1;
                config.getPreferences().edit().putString(config.getSessionKey(), "").apply();
            } else {
                long time = System.currentTimeMillis();
                // 记录最后活跃时间
                config.lastActiveTime = time;
                String info = config.getSessionId() + "|" + time;
                config.getPreferences().edit().putString(config.getSessionKey(), info).apply();
            }
        }

        /**
         * 缓存事件
         *
         * @param json 事件数据
         */
        private void cacheEvent(ZGJSONObject json) {
            // 已经等待上传的数据
            if (pendingEventCount >= 400)
                return;

            // 记录会话数
            sessionEventCount++;
            // 保存本地
            config.getPreferences().edit().putInt(SESSION_EVENT_COUNT_KEY, sessionEventCount).apply();
            // 添加
            pendingEventCount = dbAdapter.addEvent(json);
        }

        /**
         * 上传数据
         *
         * @param isNow : 是否立即发送
         */
        private void uploadEvents(boolean isNow) {
            // 在非实时模式下，进行检测
            if (!ZhugeConfig.realTimeMode) {
                // 不立即发送
                if (!isNow && pendingEventCount < 5)
                    return;

                // 判断联网是否可用
                if (!HttpServices.isNetworkAvailable(appContext)) {
                    // Reached only in non-real-time mode, like the daily limit check below;
                    // real-time mode skips all three checks.
                    config.debug("\u7f51\u7edc\u94fe\u63a5\u4e0d\u53ef\u7528\uff0c\u9000\u51fa\u53d1\u9001\u3002");
                    return;
                }

                // 发送超过流量
                if (dailyUploadCount > config.getDailyUploadLimit()) {
                    // The comparison is strict: with a limit of 1000 and a count of exactly 1000,
                    // one more batch is still sent.
                    config.debug("\u6570\u636e\u8d85\u8fc7\u6bcf\u65e5\u4e0a\u4f20\u9650\u5236\u3002");
                    return;
                }
            }

            // 当工具类为空，进行创建
            if (null == this.httpServices) {
                this.httpServices = new HttpServices();
            }

            // Element 0 identifies the rows for removeEvents, element 1 is the payload and element
            // 2 is the event count as a decimal string; null means there is nothing to send.
            String[] eventData = dbAdapter.getEventData();
            if (null == eventData) {
                return;
            }

            // The wrapped payload is encoded with the platform default charset, deflated,
            // Base64-encoded and stripped of line breaks, so it travels as a single form value.
            Map<String, Object> params = new HashMap<String, Object>();
            // 压缩传输数据
            String eventString = Base64.encodeToString(
                    compress(config.wrapUploadData(eventData[1]).toString().getBytes()), Base64.DEFAULT
            ).replace("\r", "").replace("\n", "");
            params.put("method", "event_statis_srv.upload");
            // 启动压缩
            params.put("compress", "1");
            // 事件数据
            params.put("event", eventString);

            // The post blocks the worker thread until it finishes, so queued messages wait behind
            // it.
            byte[] response = this.httpServices.post("https://apipool.analytics.example/APIPOOL/", params, true);
            // 数据解析，容错处理
            JSONObject jsonResult = null;
            // A null or non-JSON response is only logged, and the batch stays in the database for
            // a later upload.
            try {
                String s = new String(response, "UTF-8");
                jsonResult = new JSONObject(s);
            } catch (Exception ex) {
                config.debug("\u8fd4\u56de\u6570\u636e\u65e0\u6cd5\u6b63\u786e\u5904\u7406." + ex.getMessage());
            }
            if (jsonResult != null) {
                int code = jsonResult.optInt("return_code");
                if (code == 0) {
                    config.debug("\u53d1\u9001\u6210\u529f:" + jsonResult.toString());
                    // 上传数据量累加
                    this.dailyUploadCount += Integer.parseInt(eventData[2]);
                    // 记录上传数据
                    if (!ZhugeConfig.realTimeMode) {
                        // The day total is persisted only in non-real-time mode, the only mode in
                        // which the daily limit is checked.
                        saveUploadDay();
                    }
                    // 减少待上传数量
                    this.pendingEventCount -= Integer.parseInt(eventData[2]);
                    // 删除已上传的数据
                    dbAdapter.removeEvents(eventData[0]);
                } else {
                    config.debug("\u53d1\u9001\u5931\u8d25\uff0c\u8fd4\u56de\u7801\uff1a" + jsonResult.optInt("return_code"));
                }
            }
        }

        /**
         * 保存每次上传的数据到本地
         */
        private void saveUploadDay() {
            // 当前天数
            int date = (int) (System.currentTimeMillis() / 1000 / 60 / 60 / 24);
            // Uses commit, which writes synchronously, unlike the apply calls elsewhere; the
            // "day|count" format matches what the constructor parses.
            config
                    .getPreferences()
                    .edit()
                    .putString(config.getDailyUploadKey(),
                            date + "|" + this.dailyUploadCount).commit();
        }

        /**
         * 压缩数据
         *
         * @param data 原始数据
         * @return 压缩后的数据
         */
        private byte[] compress(byte[] data) {
            Deflater compresser = new Deflater();
            compresser.reset();
            compresser.setInput(data);
            compresser.finish();
            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
            try {
                // A buffer one byte larger than the input is filled and drained repeatedly until
                // the deflater reports it is finished.
                byte[] buf = new byte[data.length + 1];
                while (!compresser.finished()) {
                    int i = compresser.deflate(buf);
                    bos.write(buf, 0, i);
                }
                // Replaced only on success; if an exception occurs, the uncompressed input is
                // returned instead.
                data = bos.toByteArray();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // end releases the deflater's native resources, which Deflater does not free until end
            // is called or it is garbage-collected.
            compresser.end();
            return data;
        }
    }
}
