/*
 * Shows a calendar of study points and the record for the chosen day. initData creates the
 * presenter, selects today, decorates the calendar, asks the presenter for the server total and
 * then asks for today's local record as a yyyyMMdd string. The presenter answers through the
 * contract's view methods. returnIntegralData passes the total to the calendar. The has/no-record
 * pair swaps two panels. The show and hide methods set the live, video and exam rows. Picking
 * another date asks for that day again. The title's right button opens the rule dialog, and
 * onDestroy releases the presenter.
 */
package com.draremex.yijian.integral.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.integral.contract.IntegralStasticsContract;
import com.draremex.yijian.integral.presenter.IntegralStasticsPresenter;
import com.draremex.yijian.integral.repository.IntegralStasticsRepository;
import com.draremex.yijian.uibase.BaseNotifyColorActivity;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.widget.IntegralRuleDialog;
import com.draremex.yijian.widget.MySelectorDecorator;
import com.draremex.yijian.widget.calendarview.CalendarDay;
import com.draremex.yijian.widget.calendarview.MaterialCalendarView;
import com.draremex.yijian.widget.calendarview.OnDateSelectedListener;
import com.draremex.yijian.widget.calendarview.OnMonthChangedListener;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 积分统计界面
 */
public class IntegralStasticsActivity extends BaseNotifyColorActivity implements View.OnClickListener,
        IntegralStasticsContract.View, OnDateSelectedListener, OnMonthChangedListener {

    @BindView(R.id.iv_left_button)
    ImageView iv_left_button;

    @BindView(R.id.tv_right_button)
    TextView tv_right_button;

    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    /**
     * showHasRecordView and showNoRecordView each make one of these two panels VISIBLE and the
     * other GONE.
     */
    @BindView(R.id.id_no_tomato)
    LinearLayout  id_no_tomatol;

    @BindView(R.id.id_have_tomato)
    LinearLayout id_have_tomato;

    /**
     * Each of the three rows keeps its visibility until the presenter calls that row's show or
     * hide method.
     */
    @BindView(R.id.rl_video)
    RelativeLayout  rl_video;

    @BindView(R.id.rl_live)
    RelativeLayout rl_live;

    @BindView(R.id.rl_exam)
    RelativeLayout rl_exam;

    @BindView(R.id.tv_video)
    TextView  tv_video;

    @BindView(R.id.tv_live)
    TextView tv_live;

    @BindView(R.id.tv_exam)
    TextView tv_exam;

    @BindView(R.id.tv_video_plus)
    TextView  tv_video_plus;

    @BindView(R.id.tv_live_plus)
    TextView tv_live_plus;

    @BindView(R.id.tv_exam_plus)
    TextView tv_exam_plus;

    /**
     * Set in initData and null before it, which is why onDestroy checks it.
     */
    private IntegralStasticsPresenter mPresenter;

    /**
     * Turns a date into eight digits, year then month then day, which is the key format sent to
     * the presenter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");


    @Override
    protected void beforeSetContentView() {}

    @Override
    protected int getContentView() {
        return R.layout.activity_integral_statistics;
    }

    @Override
    protected void obtainParam(Intent intent) {}

    @Override
    protected void findView() {}

    @Override
    protected void initListener() {
        // Only date selection does anything. onMonthChanged is empty, and the right button is the
        // only view given this click listener.
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        tv_right_button.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The activity is passed twice, and the repository comes from its getInstance factory.
        mPresenter = new IntegralStasticsPresenter(this,this, IntegralStasticsRepository.getInstance(this));
        // Today must be selected before getSelectedDatesString reads the selection. Otherwise the
        // first query would be for "No Selection".
        initDateSelect();
        addTomatoDotSpans();
        getIntegralTotalData();
        getLocalDayIntegralRecord(getSelectedDatesString());
    }

    private void getLocalDayIntegralRecord(String seletectTime) {
        mPresenter.getLocalDayIntegralRecord(seletectTime);
    }

    private void getIntegralTotalData() {
        mPresenter.getIntegralDataForServer();
    }

    @Override
    public void initView() {
        initTitle(getResources().getString(R.string.me_fg_integral_statistics));
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setText(getResources().getString(R.string.me_fg_integral_statistics_get));
    }


    private void initDateSelect() {
        Calendar calendar = Calendar.getInstance();
        calendarView.setSelectedDate(calendar.getTime());
    }

    private void addTomatoDotSpans() {
        // Clears earlier decorators before adding the one MySelectorDecorator, so repeated calls
        // do not stack them.
        calendarView.removeDecorators();
        calendarView.invalidateDecorators();
        calendarView.addDecorators(new MySelectorDecorator(this));
    }

    private String getSelectedDatesString() {
        CalendarDay date = calendarView.getSelectedDate();
        if (date == null) {
            // With no selection, this placeholder goes to the presenter in place of an eight-digit
            // date.
            return "No Selection";
        }
        return simpleDateFormat.format(date.getDate());
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        // Runs for every date event. The selected flag is not checked, so a deselection also
        // queries that date.
        getLocalDayIntegralRecord(simpleDateFormat.format(date.getDate()));
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {}

    @Override
    public void returnIntegralData(int count) {
        // The count is passed as a decimal string, so 42 becomes "42". Nothing happens when
        // calendarView is not bound.
        if(calendarView!=null) calendarView.setTomatoSize(String.valueOf(count));
    }

    @Override
    public void showHasRecordView() {
        id_no_tomatol.setVisibility(View.GONE);
        id_have_tomato.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoRecordView() {
        id_no_tomatol.setVisibility(View.VISIBLE);
        id_have_tomato.setVisibility(View.GONE);
    }

    @Override
    public void showLiveView(long duration, int integral) {
        rl_live.setVisibility(View.VISIBLE);
        // The duration text comes from IntegralUtil.remainingTimeFormat. The points get a plus
        // sign, so 5 shows as "+5".
        tv_live.setText(IntegralUtil.remainingTimeFormat(duration)+"直播");
        tv_live_plus.setText("+"+integral);

    }

    @Override
    public void showVideoView(long duration, int integral) {
        rl_video.setVisibility(View.VISIBLE);
        tv_video.setText(IntegralUtil.remainingTimeFormat(duration)+"录播");
        tv_video_plus.setText("+"+integral);
    }

    @Override
    public void showExamView(long count, int integral) {
        rl_exam.setVisibility(View.VISIBLE);
        // The count and the suffix are joined, so 12 shows as "12道试题".
        tv_exam.setText(count+"道试题");
        tv_exam_plus.setText("+"+integral);
    }

    @Override
    public void hideLiveView() {
        rl_live.setVisibility(View.GONE);
    }

    @Override
    public void hideVideoView() {
        rl_video.setVisibility(View.GONE);
    }

    @Override
    public void hideExamView() {
        rl_exam.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Lets the presenter release what it holds once the activity is finished.
            mPresenter.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls must be paired to time the page visit.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent records the click first, then the view id picks the action.
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.tv_right_button: // 积分获取
                IntegralRuleDialog integralRuleDialog = new IntegralRuleDialog(this);
                integralRuleDialog.show();
                break;
            default:
                break;
        }
    }
}
