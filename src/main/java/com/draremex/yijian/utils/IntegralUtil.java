package com.draremex.yijian.utils;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.integral.bean.SynIntegralWrap;
import com.draremex.yijian.other.bean.BaseInfo;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Points (tomatoes): the record type of the points courses, the duration text of the points
 * statistics, and sending a points record to the server.
 */
public class IntegralUtil {

    /** Record type of the recorded (video) courses, SynIntegralWrap's type 1. */
    public static final int TYPE_VIDEO = 1;

    /** Posted on the EventBus when the server has stored a record sent by synIntegral. */
    public static final String SYN_INTEGRAL_SUCCESS = "SYN_INTEGRAL_SUCCESS";
    /** Posted on the EventBus when a record sent by synIntegral did not reach the server. */
    public static final String SYN_INTEGRAL_FAIL = "SYN_INTEGRAL_FAIL";

    private IntegralUtil() {
    }

    /**
     * The record type under which points courses are exchanged and listed: the points courses
     * are recorded courses.
     */
    public static int getIntegralType() {
        return TYPE_VIDEO;
    }

    /**
     * A duration in seconds as text: "1小时5分钟", "5分钟", or "30秒" below a minute.
     */
    public static String remainingTimeFormat(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }

    /**
     * Sends one points record to the server (e.g. 10 points spent on a course: subType 2, content
     * "10", involvedId the course module). The outcome is posted as SYN_INTEGRAL_SUCCESS or
     * SYN_INTEGRAL_FAIL.
     */
    public static void synIntegral(long customerId, int type, int subType, String content, long involvedId,
                                   String remark, long createTime) {
        List<SynIntegralWrap> records = new ArrayList<>();
        records.add(new SynIntegralWrap(customerId, type, subType, content, involvedId, remark, createTime));
        ApiService.createNewApiService3().synIntegral(new Gson().toJson(records))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {
                        EventBus.getDefault().post(baseInfo.s == 1 ? SYN_INTEGRAL_SUCCESS : SYN_INTEGRAL_FAIL);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        EventBus.getDefault().post(SYN_INTEGRAL_FAIL);
                    }
                });
    }
}
