/*
 * Supplies the Me screen's data: a user-statistics request and a locally computed exam countdown.
 * getUserStatistics runs the request on an IO thread, delivers the result on the main thread and
 * turns the response code into a success or failure callback, saving the server time offset on
 * success. getExaminationCountDownDayByBuildType needs no network and reads only the clock.
 * MePresenter calls both.
 */
package com.draremex.yijian.generalpart.fragmentme;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.mvpbase.callback.Callback;
import com.draremex.yijian.utils.SpUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeModel implements IMeContract.Model {
    @Override
    public void getUserStatistics(long categoryId, final Callback<GetUserStatisResponse> callback) {
        // The work subscribes on Schedulers.io and is observed on the main thread, so the callback
        // methods run on the UI thread and may update views directly.
        ApiService.createApiService4().getUserStatis(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetUserStatisResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error on the stream reaches the callback only as this fixed network
                        // message, not as the Throwable.
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onSuccess(GetUserStatisResponse userStatisResponse) {
                        // s == 1 marks success. Only then is currServerDate saved as the server
                        // time offset, before the callback runs, so callers already see the new
                        // offset. Any other code passes the server's message m to onFailure.
                        if (userStatisResponse.s == 1) {
                            SpUtil.getInstance().saveServerTimeOffSet(userStatisResponse.currServerDate);
                            callback.onSuccess(userStatisResponse);
                        } else {
                            callback.onFailure(userStatisResponse.m);
                        }
                    }
                });
    }

    @Override
    public String getExaminationCountDownDayByBuildType(int categoryId) {
        // t1 is the start of this year's exam day, t2 the start of the next day, and t3 the same
        // exam date one year later. All three are built from the current calendar year and parsed
        // in the default time zone.
        String t1 = null;
        String t2 = null;
        String t3 = null;
        int day = 0;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // build type of this app
        switch ("JianZao") {
            case "SiFa":
                t1 = calendar.get(Calendar.YEAR) + "/9/22 00:00:00";
                t2 = calendar.get(Calendar.YEAR) + "/9/23 00:00:00";
                t3 = calendar.get(Calendar.YEAR) + 1 + "/9/22 00:00:00";
                break;

            case "YaoShi":
                //药师考试日期
                t1 = calendar.get(Calendar.YEAR) + "/9/14 00:00:00";
                t2 = calendar.get(Calendar.YEAR) + "/9/15 00:00:00";
                t3 = calendar.get(Calendar.YEAR) + 1 + "/9/14 00:00:00";
                break;

            default:
                // In the default branch the date depends on the category id. Ids without their own
                // case get the same September 15 date as case 9.
                switch (categoryId) {
                    case 9:
                        t1 = calendar.get(Calendar.YEAR) + "/9/15 00:00:00";
                        t2 = calendar.get(Calendar.YEAR) + "/9/16 00:00:00";
                        t3 = calendar.get(Calendar.YEAR) + 1 + "/9/15 00:00:00";
                        break;
                    case 16:
                        t1 = calendar.get(Calendar.YEAR) + "/5/20 00:00:00";
                        t2 = calendar.get(Calendar.YEAR) + "/5/21 00:00:00";
                        t3 = calendar.get(Calendar.YEAR) + 1 + "/5/20 00:00:00";
                        break;
                    case 100175:
                        t1 = calendar.get(Calendar.YEAR) + "/11/11 00:00:00";
                        t2 = calendar.get(Calendar.YEAR) + "/11/12 00:00:00";
                        t3 = calendar.get(Calendar.YEAR) + 1 + "/11/11 00:00:00";
                        break;
                    default:
                        t1 = calendar.get(Calendar.YEAR) + "/9/15 00:00:00";
                        t2 = calendar.get(Calendar.YEAR) + "/9/16 00:00:00";
                        t3 = calendar.get(Calendar.YEAR) + 1 + "/9/15 00:00:00";
                        break;
                }
                break;
        }
        // 86,400,000 ms per day. The int product fits below Integer.MAX_VALUE, so nothing
        // overflows before the value is widened to long.
        long dayTime = 1000 * 60 * 60 * 24;
        long time = System.currentTimeMillis();
        try {
            long d1 = formatter.parse(t1).getTime();
            long d2 = formatter.parse(t2).getTime();
            long d3 = formatter.parse(t3).getTime();
            // Before the exam day the count rounds up, so 1.5 days away becomes 1 plus a
            // remainder, which gives 2. From the start of exam day through the start of the next
            // day the count is 0. After that it counts down toward t3 and truncates, so 300.4 days
            // away shows 300.
            if (time >= d1) {
                if (time >= d1 && time <= d2) {
                    day = 0;
                } else if (time > d2) {
                    day = (int) ((d3 - time) / dayTime);
                } else {
                    day = 0;
                }
            } else {
                day = (int) ((d1 - time) / dayTime);
                if ((d1 - time) % dayTime != 0) {
                    day++;
                }
            }

        } catch (ParseException e) {
            // A parse failure leaves day at 0, so the result is 000.
            e.printStackTrace();
        }

        // 000 009 099 100 999
        StringBuffer sb = new StringBuffer();
        List<String> list = new ArrayList<>();
        // Left-pads to three digits: 7 becomes 007, 42 becomes 042 and 365 stays 365. Values above
        // 999 are not cut.
        if (day < 10) {
            sb.append("00").append(day);
        } else if (day >= 10 && day < 100) {
            sb.append("0").append(day);
        } else if (day >= 100) {
            sb.append(day);
        }
        return sb.toString();
    }
}
