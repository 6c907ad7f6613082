/*
 * Shows the splash screen, counts launch days and, once per instance, hands routing to the
 * presenter. initView picks the top background and starts the enter animations, and initData
 * updates the stored study-day counter. onStart uploads watch records, syncs server time, clears
 * old exam tables and then asks the presenter to choose the next screen. The presenter answers
 * through one of the to...Activity methods, each of which posts a delayed start on mJumpHandler
 * and finishes this activity. onDestroy removes any jump that is still pending.
 */
package com.draremex.yijian.splash.splash;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.loader.PresenterFactory;
import com.draremex.yijian.mvpbase.loader.PresenterLoader;
import com.draremex.yijian.mvpbase.view.BaseMVPActivity;
import com.draremex.yijian.select.bean.GetSubjectByCategoryResponse;
import com.draremex.yijian.select.selectcategory.SelectCategoryActivity;
import com.draremex.yijian.select.selectdirection.SelectDirectionActivity;
import com.draremex.yijian.splash.bean.StudyDay;
import com.draremex.yijian.splash.navigation.NavigationActivity;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.StatusBarCompat;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.draremex.yijian.utils.duration.upload.SyncWatchRecord;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class SplashActivity extends BaseMVPActivity<SplashPresenter, ISplashContract.View, ISplashContract.Model>
        implements ISplashContract.View {
    @BindView(R.id.tv_splash_study_day)
    TextView mTvSplashStudyDay;
    @BindView(R.id.rl_splash_top_content)
    RelativeLayout mRlSplashTopContent;
    @BindView(R.id.rl_splash_bottom_layout)
    RelativeLayout mRlSplashBottomLayout;


    /**
     * Set by the presenter in onStart before routing; the delayed jumps and the subject request
     * read it through getCategoryId.
     */
    private int mCategoryId;
    /**
     * Entry type captured before routing: 0 for a first or unconfigured launch, 1 otherwise. It is
     * passed to the next screen even after the presenter marks the first open.
     */
    private int mEnterType;
    /**
     * Set when routing starts so that a later onStart on the same instance does not schedule a
     * second jump.
     */
    private boolean mRouted;
    /**
     * Holds every pending jump so that onDestroy can cancel them together.
     */
    private final Handler mJumpHandler = new Handler();

    @Override
    public void onRequestSuccess(GetSubjectByCategoryResponse response) {

    }

    @Override
    public void onRequestError(String msg) {
        // On the subject-request path, failures, including an empty subject list, show only a
        // toast and schedule no jump.
        showToast(msg);
    }

    @Override
    public int getCategoryId() {
        return mCategoryId;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once routing has been scheduled, coming back to this screen skips the upload, the sync
        // and the routing.
        if (mRouted) {
            return;
        }
        // Runs before the presenter check, so the upload happens on each unrouted onStart even
        // when there is no presenter.
        SyncWatchRecord.Companion.uploadRecord(this);
        if (mPresenter != null) {
            mPresenter.syncServerTime();
            mPresenter.deleteTable();
        }

        if (mPresenter != null) {
            // Marked only when a presenter exists; if it is still null, the next onStart tries to
            // route again.
            mRouted = true;
            // Read before judgeToJumpActivityByBuildType, because that call may mark the first
            // open and change what initEnterType returns.
            mEnterType = mPresenter.initEnterType(); //0引导 1主页
            // Must be set before routing, since the subject request reads it through
            // getCategoryId.
            mCategoryId = mPresenter.initCategoryIdByBuildType();
            mPresenter.judgeToJumpActivityByBuildType();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void toSelectDirectionActivity() {
        // The runnable reads the category and entry type when it fires, not when it is posted.
        mJumpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectDirectionActivity.startAction(SplashActivity.this, getCategoryId(), mEnterType);
                SplashActivity.this.finish();
            }
        }, 2000L);
    }

    @Override
    public void toSelectCategoryActivity() {
        mJumpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SelectCategoryActivity.startAction(SplashActivity.this, mEnterType);
                SplashActivity.this.finish();
            }
        }, 2000L);
    }

    @Override
    public void toHomeActivity() {
        // Home uses a 1500 ms delay, shorter than the 2000 ms used for the other destinations.
        mJumpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeActivity.startAction(SplashActivity.this);
                SplashActivity.this.finish();
            }
        }, 1500L);
    }

    @Override
    public void toNavigationActivity(int type) {
        mJumpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NavigationActivity.startAction(SplashActivity.this, type, getCategoryId(), mEnterType);
                SplashActivity.this.finish();
            }
        }, 2000L);
    }

    @Override
    public void getSubjectList() {
        if (mPresenter != null) {
            mPresenter.getSubjectListByCategoryId();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void getArguments(Intent intent) {

    }

    @Override
    public void initView() {
        StatusBarCompat.compat(this, 0x00000000);

        // The alternate top background is used only while the current time lies strictly between
        // these two parsed instants; at either bound, or outside them, the default drawable is
        // used.
        long timeBegin = TimeUtils.formateStringDate1("2017-10-01-00-00-00");
        long timeEnd = TimeUtils.formateStringDate1("2017-10-09-00-00-00");
        if (System.currentTimeMillis() > timeBegin && System.currentTimeMillis() < timeEnd) {
            if (mRlSplashTopContent != null) {
                mRlSplashTopContent.setBackgroundResource(R.drawable.splash_top_bg_national);
            }
        } else {
            if (mRlSplashTopContent != null) {
                mRlSplashTopContent.setBackgroundResource(R.drawable.splash_top_bg);
            }
        }
        Animation topAnimIn = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_top_anim_in);
        final Animation bottomAnimTranslation = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_bottom_anim_translation);

        if (mRlSplashTopContent != null) {
            mRlSplashTopContent.setVisibility(View.VISIBLE);
            mRlSplashTopContent.startAnimation(topAnimIn);
        }

        if (mRlSplashBottomLayout != null) {
            // The bottom slide starts 400 ms after the top animation, so the two are staggered.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    mRlSplashBottomLayout.startAnimation(bottomAnimTranslation);
                }
            }, 400L);
        }
    }

    @Override
    public void initData() {
        //记录启动天数
        String key = this.getResources().getString(R.string.app_name);
        com.litesuits.orm.LiteOrm db = YiJianApplication.getDb();
        // Rows are keyed by the app name, and only the first match is used.
        ArrayList<StudyDay> resultList = db.query(new QueryBuilder(StudyDay.class).whereEquals("key", key));
        if (resultList != null && resultList.size() != 0) {
            StudyDay day = resultList.get(0);
            if (day != null) {
                //当天不是同一天,天数++
                if (!day.getUdate().equals(TimeUtils.getFormatDateForDay())) {
                    // A new calendar day bumps the count once. Example: a stored date from
                    // yesterday with 4 days becomes today with 5, and "5" is shown; a second
                    // launch today shows 5 unchanged.
                    day.setUdate(TimeUtils.getFormatDateForDay());
                    int currentDays = day.getDays() + 1;
                    day.setDays(currentDays);
                    db.update(day);
                    if (mTvSplashStudyDay != null) {
                        mTvSplashStudyDay.setText(currentDays + "");
                    }
                } else {
                    if (mTvSplashStudyDay != null) {
                        mTvSplashStudyDay.setText(day.getDays() + "");
                    }
                }
            }
        } else {
            // When no row exists yet, the first launch records day 1 under this key.
            StudyDay day = new StudyDay();
            day.setKey(key);
            day.setUdate(TimeUtils.getFormatDateForDay());
            day.setDays(1);
            db.save(day);
            if (mTvSplashStudyDay != null) {
                mTvSplashStudyDay.setText("1");
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public Loader<SplashPresenter> createLoader() {
        // The loader builds the presenter through this factory and pairs it with a new
        // SplashModel.
        return new PresenterLoader<>(this, new PresenterFactory<SplashPresenter>() {
            @Override
            public SplashPresenter create() {
                return new SplashPresenter(new SplashModel());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves only when CommonUtils.exit returns true; otherwise the back press is absorbed.
        if(CommonUtils.exit(this)){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels queued jumps so that a destroyed splash never starts the next screen or calls
        // finish.
        mJumpHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
