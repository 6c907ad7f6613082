/*
 * Shows a grid of teacher lesson cards, each paired by position with a video entry, and reacts to
 * taps on each card. getView draws every card according to the video's activityStatus and canPlay
 * flag. A tap then plays the video, asks the user to log in, shows a failure dialog, or claims a
 * preview through grabPreWatch; a successful claim also sends a record to the server.
 * startCountDown launches a CountDownThread per video. The thread ticks the video's countDownTime
 * once a second and posts each tick to CountDownHandler, which updates the list on the handler's
 * thread and asks the activity to reload when the count ends.
 */
package com.draremex.yijian.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.bean.BaseInfo;
import com.draremex.yijian.other.bean.ExampleTeacherBean;
import com.draremex.yijian.bean.GrabPreWatchResponse;
import com.draremex.yijian.other.bean.ShareAndGrabBean;
import com.draremex.yijian.bean.VideoListInfo;
import com.draremex.yijian.ui.activity.SpecialExampleActivity;
import com.draremex.yijian.video.activity.VideoActivity;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.DialogUtil;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.downloader.excetpion.DeleteException;
import com.litesuits.orm.LiteOrm;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SpecialExampleGridAdapter extends BaseAdapter {

    /**
     * Supplies the card count and display fields. mDataEntityList is read at the same positions,
     * so both lists passed to setData must be at least this long and in matching order.
     */
    private ArrayList<ExampleTeacherBean> mTeacherBeanList;
    private ArrayList<VideoListInfo.DataEntity> mDataEntityList;
    private Context mContext;
    private SpecialExampleActivity mSpecialExampleActivity;
    /**
     * Every started countdown thread is kept here. The list is created lazily by startCountDown
     * and stays null until the first call.
     */
    public ArrayList<CountDownThread> countDownThreadList;
    /**
     * Built in the constructor, so ticks are handled on the thread that built the adapter,
     * normally the main thread that owns the grid.
     */
    private CountDownHandler handler;
    private LiteOrm orm;
    /**
     * Each card is half of the screen width less 20 pixels, and 1.2 times as tall. For a
     * 1080-pixel screen that gives (1080 - 20) / 2 = 530 wide and 636 high.
     */
    private double itemWidth, itemHeight;

    public SpecialExampleGridAdapter(Context context, SpecialExampleActivity specialExampleActivity) {
        mContext = context;
        mSpecialExampleActivity = specialExampleActivity;
        handler = new CountDownHandler(this);
        orm = YiJianApplication.getDb();
        itemWidth = (ScreenUtils.getScreenWidth(mContext) - 20) / 2;
        itemHeight = ((ScreenUtils.getScreenWidth(mContext) - 20) / 2) * 1.2;
    }

    /**
     * Only stores the references and does not refresh, so callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setData(ArrayList<ExampleTeacherBean> teacherBeanList, ArrayList<VideoListInfo.DataEntity> dataEntityList) {
        mTeacherBeanList = teacherBeanList;
        mDataEntityList = dataEntityList;
    }

    @Override
    public int getCount() {
        // The count comes from the teacher list alone, and the video list is indexed with these
        // same positions.
        return null != mTeacherBeanList ? mTeacherBeanList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != mTeacherBeanList ? mTeacherBeanList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private long lastClickTime = 0;

    /**
     * Lets a tap through only if more than 1000 ms have passed since the last accepted tap.
     * Rejected taps do not reset the timer. For example, with the last accepted tap at 4500 ms, a
     * tap at 5000 ms is ignored and one at 5600 ms passes.
     */
    private boolean canClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime > 1000) {
            lastClickTime = currentClickTime;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridHolder gridHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_special_example_grid, parent, false);
            // New rows are forced to the computed card size. The bottom-row branches below replace
            // these params again on every bind anyway.
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            if (null == params) {
                params = new AbsListView.LayoutParams((int) itemWidth, (int) itemHeight);
                convertView.setLayoutParams(params);
            } else {
                params.width = (int) itemWidth;
                params.height = (int) itemHeight;
            }
            gridHolder = new GridHolder(convertView);
            convertView.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
        }

        // Positions 0 and 1 form the first row of cards and get the top white strip.
        if (position < 2) {
            gridHolder.iv_top_white.setVisibility(View.VISIBLE);
        } else {
            gridHolder.iv_top_white.setVisibility(View.GONE);
        }

        // The last row gets the bottom strip and 10 dp of extra height. With an even count of 6,
        // positions 4 and 5 qualify (position > 3). With an odd count of 5, only position 4
        // qualifies (position > 3), since it sits alone.
        if (mTeacherBeanList.size() % 2 == 0) {
            if (position > mTeacherBeanList.size() - 3) {
                gridHolder.iv_bottom_white.setVisibility(View.VISIBLE);
                convertView.setLayoutParams(new AbsListView.LayoutParams((int) itemWidth,
                        (int) itemHeight + DensityUtils.dip2px(mContext, 10f)));
            } else {
                gridHolder.iv_bottom_white.setVisibility(View.GONE);
                convertView.setLayoutParams(new AbsListView.LayoutParams((int) itemWidth, (int) itemHeight));
            }
        } else if (mTeacherBeanList.size() % 2 == 1) {
            if (position > mTeacherBeanList.size() - 2) {
                gridHolder.iv_bottom_white.setVisibility(View.VISIBLE);
                convertView.setLayoutParams(new AbsListView.LayoutParams((int) itemWidth,
                        (int) itemHeight + DensityUtils.dip2px(mContext, 10f)));
            } else {
                gridHolder.iv_bottom_white.setVisibility(View.GONE);
                convertView.setLayoutParams(new AbsListView.LayoutParams((int) itemWidth, (int) itemHeight));
            }
        }

        // Both lists are read at the same position; a shorter video list fails here.
        final ExampleTeacherBean teacherBean = mTeacherBeanList.get(position);
        final VideoListInfo.DataEntity entity = mDataEntityList.get(position);
        gridHolder.iv_bg.setImageResource(teacherBean.bg);
        gridHolder.tv_teacher_name.setText(teacherBean.teacherName);
        gridHolder.tv_lesson_name.setText(teacherBean.lessonName);
        gridHolder.rb_score.setRating(teacherBean.score);
        // Center icon and text are hidden first so a recycled row does not keep a previous card's
        // overlay. Each status case below turns them back on as needed.
        gridHolder.iv_center_icon.setVisibility(View.GONE);
        gridHolder.tv_center_text.setVisibility(View.GONE);

        switch (entity.activityStatus) {
            case 1:  // 免费开始
                if (!entity.canPlay) {
                    gridHolder.iv_center_icon.setVisibility(View.VISIBLE);
                    gridHolder.tv_center_text.setVisibility(View.VISIBLE);
                    gridHolder.iv_center_icon.setImageResource(R.drawable.first_listen_selector);
                    gridHolder.iv_bg_mask.setImageResource(R.drawable.special_mask_gray);
                    // A zero or negative remaining count hides the text instead of showing "剩余0个".
                    if (entity.activityCount > 0) {
                        gridHolder.tv_center_text.setText("剩余" + entity.activityCount + "个");
                    } else {
                        gridHolder.tv_center_text.setVisibility(View.GONE);
                    }
                    gridHolder.tv_center_text.setTextColor(mContext.getResources().getColor(R.color.ff9a00));
                } else {
                    gridHolder.iv_bg_mask.setImageResource(R.drawable.special_mask_white);
                }
                break;
            case 2:  // 即将开始
                if (!entity.canPlay) {
                    gridHolder.iv_center_icon.setVisibility(View.VISIBLE);
                    gridHolder.tv_center_text.setVisibility(View.VISIBLE);
                    gridHolder.iv_center_icon.setImageResource(R.drawable.first_listen_null);
                    gridHolder.iv_bg_mask.setImageResource(R.drawable.special_mask_gray);
                    // Only a positive countDownTime is shown. The time part, for example
                    // "01:02:05", is recolored and resized by giving StringUtils the character
                    // range just after the "还有" prefix.
                    if (entity.countDownTime > 0) {
                        String timeStr = getTimeStr(entity.countDownTime);
                        String text = "还有" + timeStr + "即可观看";
                        gridHolder.tv_center_text.setTextColor(mContext.getResources().getColor(R.color.white));
                        StringUtils.changeSizeColorInTv(gridHolder.tv_center_text, text, mContext.getResources().getColor(R.color.ff9a00),
                                10, "还有".length(), "还有".length() + timeStr.length());
                    } else {
                        gridHolder.tv_center_text.setVisibility(View.GONE);
                    }
                } else {
                    gridHolder.iv_bg_mask.setImageResource(R.drawable.special_mask_white);
                }
                break;
            case 3:  // 已经结束
                gridHolder.iv_bg_mask.setImageResource(R.drawable.special_mask_white);
                break;
            case 0:  // 预告
                gridHolder.iv_center_icon.setVisibility(View.VISIBLE);
                gridHolder.tv_center_text.setVisibility(View.VISIBLE);
                gridHolder.iv_center_icon.setImageResource(R.drawable.first_listen_pre);
                gridHolder.tv_center_text.setText(mContext.getString(R.string.special_example_herald));
                gridHolder.tv_center_text.setTextColor(mContext.getResources().getColor(R.color.ff9a00));
                gridHolder.iv_bg_mask.setImageResource(R.drawable.special_mask_gray);
                break;
        }

        // The listener closes over this position's beans, so it is replaced on every bind to stay
        // correct on recycled rows.
        gridHolder.iv_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyzeUtils.trackEvent("案例专讲-点击", "案例专讲-点击", "案例专讲-点击");
                switch (entity.activityStatus) {
                    case 1:  // 免费开始
                        if (!entity.canPlay) {
                            // A claim needs a logged-in user; otherwise the activity starts login
                            // with the preview prompt.
                            if (SpUtil.getInstance(mContext).isLogin()) {
                                grabPreWatch(entity.videoId, teacherBean.moduleID, entity.videoName);
                            } else {
                                mSpecialExampleActivity.goLogin(mContext.getResources().getString(R.string.go_login_first_listen));
                            }
                        } else {
                            // Playback goes through the 1-second tap guard so a double tap does
                            // not open VideoActivity twice.
                            if (canClick()) {
                                goPlayVideo(position, teacherBean.subjectID, teacherBean.moduleID);
                            }
                        }
                        break;
                    case 2:  // 即将开始
                        if (!entity.canPlay) {
                            DialogUtil.showGrabFailedDialog(mContext);
                        } else {
                            if (canClick()) {
                                goPlayVideo(position, teacherBean.subjectID, teacherBean.moduleID);
                            }
                        }
                        break;
                    case 3:  // 已经结束
                        if (canClick()) {
                            goPlayVideo(position, teacherBean.subjectID, teacherBean.moduleID);
                        }
                        break;
                    // Preview cards have no tap action.
                    case 0:
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Sends VideoActivity a list holding only this position's video, plus subject, module and
     * video ids under fixed extra keys. from = 2 marks this screen as the caller.
     */
    private void goPlayVideo(int position, int subjectID, int moduleID) {
        ArrayList<VideoListInfo.DataEntity> videoList = new ArrayList<>();
        videoList.add(mDataEntityList.get(position));
        Intent intent = new Intent(mContext, VideoActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("subject_id", subjectID);
        intent.putExtra("module_id", moduleID);
        intent.putExtra("video_id", mDataEntityList.get(position).videoId);
        intent.putParcelableArrayListExtra("video_list", videoList);
        mContext.startActivity(intent);
    }

    /**
     * 格式化时间
     */
    private String getTimeStr(long endTime) {
        Integer ONE_SECOND = 1000;
        Integer ONE_MINUTE = ONE_SECOND * 60;
        Integer ONE_HOUR = ONE_MINUTE * 60;

        // Splits milliseconds into whole hours, minutes and seconds, dropping leftover
        // milliseconds. For example, 3,725,000 ms gives hour 1, minute (3,725,000 - 3,600,000) /
        // 60,000 = 2, and second 5,000 / 1,000 = 5.
        Long hour = (endTime / ONE_HOUR);
        Long minute = (endTime - (hour * ONE_HOUR)) / ONE_MINUTE;
        Long second = (endTime - (hour * ONE_HOUR) - minute * ONE_MINUTE) / ONE_SECOND;

        StringBuffer sb = new StringBuffer();

        // Each unit is padded to two digits, so the example gives "01:02:05". Hours above 99 keep
        // all their digits, as in "120:00:00", and zero or negative parts print as "00".
        if (hour > 0) {
            if (hour > 9) {
                sb.append(hour + ":");
            } else if (hour > 0 && hour <= 9) {
                sb.append("0" + hour + ":");
            }
        } else {
            sb.append("00:");
        }

        if (minute > 0) {
            if (minute > 9) {
                sb.append(minute + ":");
            } else if (minute > 0 && minute <= 9) {
                sb.append("0" + minute + ":");
            }
        } else {
            sb.append("00:");
        }

        if (second > 0) {
            if (second > 9) {
                sb.append(second + "");
            } else if (second > 0 && second <= 9) {
                sb.append("0" + second);
            }
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(VideoListInfo.DataEntity entity) {
        // Each call starts a new thread, even for a video that already has one running.
        if (null == countDownThreadList) {
            countDownThreadList = new ArrayList<>();
        }
        CountDownThread countDownThread = new CountDownThread(entity);
        countDownThread.start();
        countDownThreadList.add(countDownThread);
    }

    /**
     * 刷新数据
     */
    private void refreshData(VideoListInfo.DataEntity entity) {
        // Copies the ticked countDownTime onto every entry with the same videoId and redraws once
        // per match. Runs on the handler's thread.
        int size = mDataEntityList.size();
        for (int i = 0; i < size; i++) {
            if (mDataEntityList.get(i).videoId == entity.videoId) {
                mDataEntityList.get(i).countDownTime = entity.countDownTime;
                notifyDataSetChanged();
            }
        }
    }

    // 抢先试看
    public void grabPreWatch(final int videoID, int moduleID, String videoName) {
        // Logs the claim with the video name, then calls the claim API on the io scheduler and
        // handles the result on the main thread.
        AnalyzeUtils.trackEvent("案例专讲-点击马上抢", "抢先视频名称", videoName);
        ApiService.getInstance().grabPreWatch(videoID, moduleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GrabPreWatchResponse>() {
                    @Override
                    public void call(GrabPreWatchResponse response) {
                        // A response that is null, has s other than 1, or has null data is ignored
                        // without any dialog.
                        if (null != response && response.s == 1) {
                            if (null != response.data) {
                                if (response.data.success == 1) {
                                    DialogUtil.showGrabSuccessDialog(mContext);
                                    int size = mDataEntityList.size();
                                    for (int i = 0; i < size; i++) {
                                        // Only the first entry with this videoId is unlocked. The
                                        // redraw then shows the white mask and makes the next tap
                                        // play the video.
                                        if (mDataEntityList.get(i).videoId == videoID) {
                                            mDataEntityList.get(i).canPlay = true;
                                            break;
                                        }
                                    }
                                    notifyDataSetChanged();
                                    // 发送用户是否抢过视频的信息
                                    shareAndGrabRecord(videoID);
                                } else {
                                    // A refused claim shows the failure dialog and reloads the
                                    // activity's data, so counts and states come fresh from the
                                    // server.
                                    DialogUtil.showGrabFailedDialog(mContext);
                                    mSpecialExampleActivity.getData();
                                }
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any request error only shows a network-error toast; the card is left
                        // unchanged.
                        ToastUtil.show(mContext, mContext.getString(R.string.network_error));
                    }
                });
    }

    // 写入抢先试看记录
    private void shareAndGrabRecord(int involvedId) {
        // Builds a one-element record list with type 2 and subType 3, using the video id as both
        // content and involvedId. The list is sent as JSON, and the server's reply and any error
        // are ignored.
        ArrayList<ShareAndGrabBean> shareAndGrabBeanArrayList = new ArrayList<>();
        ShareAndGrabBean shareAndGrabBean = new ShareAndGrabBean();
        shareAndGrabBean.customerId = SpUtil.getInstance(mContext).getUid();
        shareAndGrabBean.type = 2;
        shareAndGrabBean.subType = 3;
        shareAndGrabBean.content = involvedId;
        shareAndGrabBean.involvedId = involvedId;
        shareAndGrabBean.createTime = System.currentTimeMillis();
        shareAndGrabBeanArrayList.add(shareAndGrabBean);
        String json = GsonUtils.toJson(shareAndGrabBeanArrayList);
        ApiService.getInstance().addShareAndGrabRecord(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseInfo>() {
                    @Override
                    public void call(BaseInfo baseInfo) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Holds the card's views, bound once by ButterKnife when the row is inflated and reused
     * through the view tag.
     */
    static class GridHolder {
        @BindView(R.id.iv_top_white)
        ImageView iv_top_white;
        @BindView(R.id.iv_bottom_white)
        ImageView iv_bottom_white;
        @BindView(R.id.rb_score)
        RatingBar rb_score;
        @BindView(R.id.iv_bg)
        ImageView iv_bg;
        @BindView(R.id.iv_bg_mask)
        ImageView iv_bg_mask;
        @BindView(R.id.iv_center_icon)
        ImageView iv_center_icon;
        @BindView(R.id.tv_center_text)
        TextView tv_center_text;
        @BindView(R.id.tv_lesson_name)
        TextView tv_lesson_name;
        @BindView(R.id.tv_teacher_name)
        TextView tv_teacher_name;

        public GridHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs a one-second loop for one video until finished is set, either by the loop itself or by
     * code holding the thread through countDownThreadList.
     */
    public class CountDownThread extends Thread {

        /**
         * Shared with the list and read by getView, so the thread's writes to countDownTime show
         * up on the next redraw.
         */
        VideoListInfo.DataEntity entity;
        public boolean finished;

        CountDownThread(VideoListInfo.DataEntity entity) {
            this.entity = entity;
        }

        @Override
        public void run() {
            while (!finished) {
                // 还未开始试听则就会有开始倒计时
                if (entity.activityStatus == 2 && entity.countDownTime <= 0) {
                    Calendar calendar = Calendar.getInstance();
                    Date date = new Date(entity.activityEndTime);
                    calendar.setTime(date);
                    calendar.add(Calendar.HOUR_OF_DAY, 2);
                    Date futureDate = calendar.getTime();
                    entity.countDownTime = futureDate.getTime() - new Date(System.currentTimeMillis()).getTime();
                } else if (entity.activityStatus == 2 && entity.countDownTime > 0) {
                    // The count drops by 1000 ms per tick. The last partial second sets it to 0,
                    // ends the loop and sends message 2 so the activity reloads its content.
                    if (entity.countDownTime > 1000) {
                        entity.countDownTime = entity.countDownTime - 1000;
                    } else {
                        entity.countDownTime = 0;
                        finished = true;
                        handler.sendEmptyMessage(2); // 通知页面重新加载内容
                    }
                }
                // A tick message goes out on every pass, including passes where status is not 2
                // and nothing changed.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = entity;
                handler.sendMessage(message);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public void delete() {
            try {
                throw new DeleteException();
            } catch (DeleteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the adapter only through a SoftReference. Once that reference is cleared, later tick
     * and reload messages are dropped.
     */
    private static class CountDownHandler extends Handler {
        SoftReference<SpecialExampleGridAdapter> adapterRef;

        CountDownHandler(SpecialExampleGridAdapter adapter) {
            adapterRef = new SoftReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            final SpecialExampleGridAdapter adapter = adapterRef.get();
            if (null != adapter) {
                // Message 1 carries a ticked entity for refreshData. Message 2 asks the activity
                // to reload its content.
                switch (msg.what) {
                    case 1:
                        VideoListInfo.DataEntity entity = (VideoListInfo.DataEntity) msg.obj;
                        adapter.refreshData(entity);
                        break;
                    case 2:
                        adapter.mSpecialExampleActivity.initContentData();
                        break;
                }
            }
        }
    }
}
