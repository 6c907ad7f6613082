/*
 * Shows a star rating form for one video in three categories (teacher, lesson, system), each
 * scored 1 to 5, and submits the scores to the server. Each load, loadAppraise either fetches
 * averages and the user's own scores from the server or, when offline, reads a locally saved
 * RateTable for this video and user. showRateTable then either locks the form with existing scores
 * or resets it for input. The three score fields are shared state written only through
 * setStarScore, which also repaints the stars and enables submit once every category is nonzero. A
 * successful submit saves the scores to the local database and reloads.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.other.bean.AppraiseBean;
import com.draremex.yijian.bean.GetAppraiseResponse;
import com.draremex.yijian.bean.RateTable;
import com.draremex.yijian.bean.SubmitAppraiseResponse;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.GsonUtils;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.StringUtils;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RatedFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_star)
    public LinearLayout ll_star;

    @BindView(R.id.rl_teacher_rate)
    public RelativeLayout rl_teacher_rate;
    @BindView(R.id.tv_title)
    public TextView tv_teacher;
    @BindView(R.id.rl_teacher_star_1)
    public RelativeLayout rl_teacher_star_1;
    @BindView(R.id.rl_teacher_star_2)
    public RelativeLayout rl_teacher_star_2;
    @BindView(R.id.rl_teacher_star_3)
    public RelativeLayout rl_teacher_star_3;
    @BindView(R.id.rl_teacher_star_4)
    public RelativeLayout rl_teacher_star_4;
    @BindView(R.id.rl_teacher_star_5)
    public RelativeLayout rl_teacher_star_5;
    @BindView(R.id.iv_teacher_star_1)
    public ImageView iv_teacher_star_1;
    @BindView(R.id.iv_teacher_star_2)
    public ImageView iv_teacher_star_2;
    @BindView(R.id.iv_teacher_star_3)
    public ImageView iv_teacher_star_3;
    @BindView(R.id.iv_teacher_star_4)
    public ImageView iv_teacher_star_4;
    @BindView(R.id.iv_teacher_star_5)
    public ImageView iv_teacher_star_5;

    @BindView(R.id.rl_lesson_rate)
    public RelativeLayout rl_lesson_rate;
    @BindView(R.id.tv_lesson)
    public TextView tv_lesson;
    @BindView(R.id.rl_lesson_star_1)
    public RelativeLayout rl_lesson_star_1;
    @BindView(R.id.rl_lesson_star_2)
    public RelativeLayout rl_lesson_star_2;
    @BindView(R.id.rl_lesson_star_3)
    public RelativeLayout rl_lesson_star_3;
    @BindView(R.id.rl_lesson_star_4)
    public RelativeLayout rl_lesson_star_4;
    @BindView(R.id.rl_lesson_star_5)
    public RelativeLayout rl_lesson_star_5;
    @BindView(R.id.iv_lesson_star_1)
    public ImageView iv_lesson_star_1;
    @BindView(R.id.iv_lesson_star_2)
    public ImageView iv_lesson_star_2;
    @BindView(R.id.iv_lesson_star_3)
    public ImageView iv_lesson_star_3;
    @BindView(R.id.iv_lesson_star_4)
    public ImageView iv_lesson_star_4;
    @BindView(R.id.iv_lesson_star_5)
    public ImageView iv_lesson_star_5;

    @BindView(R.id.rl_system_rate)
    public RelativeLayout rl_system_rate;
    @BindView(R.id.tv_system)
    public TextView tv_system;
    @BindView(R.id.rl_system_star_1)
    public RelativeLayout rl_system_star_1;
    @BindView(R.id.rl_system_star_2)
    public RelativeLayout rl_system_star_2;
    @BindView(R.id.rl_system_star_3)
    public RelativeLayout rl_system_star_3;
    @BindView(R.id.rl_system_star_4)
    public RelativeLayout rl_system_star_4;
    @BindView(R.id.rl_system_star_5)
    public RelativeLayout rl_system_star_5;
    @BindView(R.id.iv_system_star_1)
    public ImageView iv_system_star_1;
    @BindView(R.id.iv_system_star_2)
    public ImageView iv_system_star_2;
    @BindView(R.id.iv_system_star_3)
    public ImageView iv_system_star_3;
    @BindView(R.id.iv_system_star_4)
    public ImageView iv_system_star_4;
    @BindView(R.id.iv_system_star_5)
    public ImageView iv_system_star_5;

    @BindView(R.id.tv_average_teacher)
    public TextView tv_average_teacher;
    @BindView(R.id.tv_average_lesson)
    public TextView tv_average_lesson;
    @BindView(R.id.tv_average_system)
    public TextView tv_average_system;

    @BindView(R.id.bt_submit)
    public Button bt_submit;

    /**
     * Set from the "video_id" argument in afterCreate or replaced through setVideoId; every server
     * call and local query is keyed by it.
     */
    private int videoId;//视频id

    /**
     * Each score is 0 until chosen, then 1 to 5 from a star click, or the user's saved score from
     * the server or local table; only setStarScore writes them.
     */
    private int teacherScore;//老师评分
    private int lessonScore;//课程评分
    private int systemScore;//系统评分
    /**
     * Local database handle used to save and query RateTable rows; loadLocalRate fetches it again
     * if it is still null.
     */
    private LiteOrm database;
    /**
     * Each star list holds the five images of one category in order, so index i is star i+1;
     * setStarScore uses the index to choose which stars are lit.
     */
    private ArrayList<ImageView> teacherStarImages;
    private ArrayList<ImageView> lessonStarImages;
    private ArrayList<ImageView> systemStarImages;
    /**
     * All fifteen clickable star layouts (five teacher, then five lesson, then five system), kept
     * together so showRateTable can lock or unlock the whole form in one loop.
     */
    private ArrayList<RelativeLayout> starLayouts;

    @Override
    protected int getContentView() {
        return R.layout.fragment_rated;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the "video_id" key is absent, so a missing argument becomes
        // video id 0 rather than failing here.
        videoId = getArguments().getInt("video_id");

        initData();
    }

    /**
     * Both lists must be filled before showRateTable or setStarScore runs, since those methods
     * loop over them.
     */
    private void initData() {
        database = YiJianApplication.getDb();
        setupClickListeners();
        initStarImages();
    }

    /**
     * The fragment itself handles every click; onClick tells the stars and the submit button apart
     * by view id.
     */
    private void setupClickListeners() {
        starLayouts = new ArrayList<>();
        starLayouts.add(rl_teacher_star_1);
        starLayouts.add(rl_teacher_star_2);
        starLayouts.add(rl_teacher_star_3);
        starLayouts.add(rl_teacher_star_4);
        starLayouts.add(rl_teacher_star_5);
        starLayouts.add(rl_lesson_star_1);
        starLayouts.add(rl_lesson_star_2);
        starLayouts.add(rl_lesson_star_3);
        starLayouts.add(rl_lesson_star_4);
        starLayouts.add(rl_lesson_star_5);
        starLayouts.add(rl_system_star_1);
        starLayouts.add(rl_system_star_2);
        starLayouts.add(rl_system_star_3);
        starLayouts.add(rl_system_star_4);
        starLayouts.add(rl_system_star_5);

        for (RelativeLayout item : starLayouts) {
            item.setOnClickListener(this);
        }

        bt_submit.setOnClickListener(this);
    }


    private void initStarImages() {
        teacherStarImages = new ArrayList<>();
        teacherStarImages.add(iv_teacher_star_1);
        teacherStarImages.add(iv_teacher_star_2);
        teacherStarImages.add(iv_teacher_star_3);
        teacherStarImages.add(iv_teacher_star_4);
        teacherStarImages.add(iv_teacher_star_5);

        lessonStarImages = new ArrayList<>();
        lessonStarImages.add(iv_lesson_star_1);
        lessonStarImages.add(iv_lesson_star_2);
        lessonStarImages.add(iv_lesson_star_3);
        lessonStarImages.add(iv_lesson_star_4);
        lessonStarImages.add(iv_lesson_star_5);

        systemStarImages = new ArrayList<>();
        systemStarImages.add(iv_system_star_1);
        systemStarImages.add(iv_system_star_2);
        systemStarImages.add(iv_system_star_3);
        systemStarImages.add(iv_system_star_4);
        systemStarImages.add(iv_system_star_5);

         /* 先是不可提交状态*/
        if (teacherScore == 0 && lessonScore == 0 && systemScore == 0) {
            bt_submit.setClickable(false);
            bt_submit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_gray));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offline, loadAppraise applies any local rating before returning; online, the result
        // arrives later on the main thread, so the check below sees the scores held before the
        // reload.
        loadAppraise();

        /* 先是不可提交状态*/
        if (teacherScore == 0 && lessonScore == 0 && systemScore == 0) {
            bt_submit.setClickable(false);
            bt_submit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_gray));
        }
    }

    /**
     * A non-null table means the user has already rated this video: its scores are shown, the
     * stars stop taking clicks and submit is hidden. Null resets all three categories to 0,
     * unlocks the stars and shows submit. The reset does not gray the button, because setStarScore
     * only ever enables it, which is why setVideoId grays it separately.
     */
    private void showRateTable(RateTable localRate) {
        if (localRate != null) {
            setStarScore(1, localRate.teacherScore);
            setStarScore(2, localRate.lessonScore);
            setStarScore(3, localRate.systemScore);

            for (RelativeLayout item : starLayouts) {
                item.setClickable(false);
            }
            bt_submit.setVisibility(View.GONE);

        } else {
            setStarScore(1, 0);
            setStarScore(2, 0);
            setStarScore(3, 0);

            for (RelativeLayout item : starLayouts) {
                item.setClickable(true);
            }
            bt_submit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * @param category 评分的类别(1、老师；2、内容；3、系统)
     * @param score    星级
     */
    private void setStarScore(int category, int score) {
        // Star index i is lit when i < score: a score of 3 lights indices 0, 1 and 2 and dims 3
        // and 4, and 0 dims all five. A category outside 1 to 3 changes nothing but still reaches
        // the check below.
        switch (category) {
            case 1:
                teacherScore = score;
                for (int i = 0; i < teacherStarImages.size(); i++) {
                    if (i < score) {
                        teacherStarImages.get(i).setImageResource(R.drawable.star_rated);
                    } else {
                        teacherStarImages.get(i).setImageResource(R.drawable.star_rated_no);
                    }
                }
                break;
            case 2:
                lessonScore = score;
                for (int i = 0; i < lessonStarImages.size(); i++) {
                    if (i < score) {
                        lessonStarImages.get(i).setImageResource(R.drawable.star_rated);
                    } else {
                        lessonStarImages.get(i).setImageResource(R.drawable.star_rated_no);
                    }
                }
                break;
            case 3:
                systemScore = score;
                for (int i = 0; i < systemStarImages.size(); i++) {
                    if (i < score) {
                        systemStarImages.get(i).setImageResource(R.drawable.star_rated);
                    } else {
                        systemStarImages.get(i).setImageResource(R.drawable.star_rated_no);
                    }
                }
                break;
        }

        // The button is only switched on here, never off, so it stays enabled once all three
        // categories are nonzero; lowering a score to 1 keeps it enabled.
        if (teacherScore != 0 &&
                lessonScore != 0 &&
                systemScore != 0) {
            bt_submit.setClickable(true);
            bt_submit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_black));
        }
    }


    /**
     * Clears the form and reloads the rating for the new video right away. Call this only after
     * afterCreate, because both reach the star lists and bt_submit.
     */
    public void setVideoId(int videoId) {
        // The new id is stored first so that the loadAppraise call below queries the new video
        // rather than the old one.
        this.videoId = videoId;
        showRateTable(null);
        bt_submit.setClickable(false);
        bt_submit.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_gray));
        loadAppraise();
    }


    @Override
    public void onClick(View v) {
        // Each star layout maps to a fixed category and score: the teacher row gives category 1,
        // lesson 2 and system 3, and the star's position gives the score.
        switch (v.getId()) {
            case R.id.rl_teacher_star_1:
                setStarScore(1, 1);
                break;
            case R.id.rl_teacher_star_2:
                setStarScore(1, 2);
                break;
            case R.id.rl_teacher_star_3:
                setStarScore(1, 3);
                break;
            case R.id.rl_teacher_star_4:
                setStarScore(1, 4);
                break;
            case R.id.rl_teacher_star_5:
                setStarScore(1, 5);
                break;
            case R.id.rl_lesson_star_1:
                setStarScore(2, 1);
                break;
            case R.id.rl_lesson_star_2:
                setStarScore(2, 2);
                break;
            case R.id.rl_lesson_star_3:
                setStarScore(2, 3);
                break;
            case R.id.rl_lesson_star_4:
                setStarScore(2, 4);
                break;
            case R.id.rl_lesson_star_5:
                setStarScore(2, 5);
                break;
            case R.id.rl_system_star_1:
                setStarScore(3, 1);
                break;
            case R.id.rl_system_star_2:
                setStarScore(3, 2);
                break;
            case R.id.rl_system_star_3:
                setStarScore(3, 3);
                break;
            case R.id.rl_system_star_4:
                setStarScore(3, 4);
                break;
            case R.id.rl_system_star_5:
                setStarScore(3, 5);
                break;
            case R.id.bt_submit:
                // Submission requires a logged-in user; otherwise the login screen opens, and the
                // chosen scores remain in the fields when the fragment resumes.
                if (SpUtil.getInstance(getActivity()).isLogin()) {
                    submitAppraise();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 加载评价数据：若网络可用，从服务器获取；否则，从本地获取
     */
    public void loadAppraise() {
        // The online path only refreshes the view when the server answers with success; the
        // offline path always resets or locks the form from local data.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The request runs on the io scheduler and the result is delivered on the Android main
            // thread, so the callbacks below can touch views directly.
            ApiService.getInstance().getAppraise(videoId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object response) {
                            onAppraiseLoaded((GetAppraiseResponse) response);
                        }

                        /**
                         * 平均星级均刷新
                         * 若全部大于零，表示用户已评论刷新同时显示
                         */
                        private void onAppraiseLoaded(GetAppraiseResponse response) {
                            // A status s of 1 marks success. The data list is read by position,
                            // index 0 for teacher, 1 for lesson and 2 for system, so it needs at
                            // least three entries in that order.
                            if (response != null && response.s == 1) {
                                ArrayList<GetAppraiseResponse.DataModuleVideoBean> appraiseGrades = response.data;
                                // The averages are formatted with the argument 1 and concatenated
                                // with "" so that setText receives a String.
                                tv_average_teacher.setText("" + StringUtils.formatDecimal(appraiseGrades.get(0).score, 1));
                                tv_average_lesson.setText("" + StringUtils.formatDecimal(appraiseGrades.get(1).score, 1));
                                tv_average_system.setText("" + StringUtils.formatDecimal(appraiseGrades.get(2).score, 1));

                                // iScore is treated as this user's own score in each category. The
                                // form locks only when all three are above zero; otherwise the
                                // averages update and the form keeps its current stars and
                                // clickability.
                                if (appraiseGrades.get(0).iScore > 0 &&
                                        appraiseGrades.get(1).iScore > 0 &&
                                        appraiseGrades.get(2).iScore > 0) {
                                    RateTable rateTable = new RateTable();
                                    // The fractional server values are cast to int, truncating
                                    // toward zero, so 4.0 becomes 4 before being shown as stars.
                                    rateTable.teacherScore = (int) appraiseGrades.get(0).iScore;
                                    rateTable.lessonScore = (int) appraiseGrades.get(1).iScore;
                                    rateTable.systemScore = (int) appraiseGrades.get(2).iScore;
                                    showRateTable(rateTable);
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onError(throwable);
                        }

                        private void onError(Throwable throwable) {

                        }
                    });
        } else {
            // Offline, whether the video counts as rated depends on a row saved on this device by
            // saveRateLocally.
            RateTable localRate = loadLocalRate();
            showRateTable(localRate);
        }
    }


    /**
     * Builds one AppraiseBean per category, with appraiseType 1, 2 and 3 matching setStarScore's
     * categories, serializes the list to JSON and posts it with videoId. Scores of teacher 4,
     * lesson 5 and system 3 send three beans carrying types 1, 2 and 3 with scores 4, 5 and 3.
     */
    private void submitAppraise() {
        // Records an analytics event for the submit click before the request is sent.
        AnalyzeUtils.trackEvent("评价页-点击提交","评价页","点击提交");

        ArrayList<AppraiseBean> list = new ArrayList<>();
        AppraiseBean appraise = new AppraiseBean();
        appraise.appraiseType = 1;
        appraise.score = teacherScore;
        list.add(appraise);

        appraise = new AppraiseBean();
        appraise.appraiseType = 2;
        appraise.score = lessonScore;
        list.add(appraise);

        appraise = new AppraiseBean();
        appraise.appraiseType = 3;
        appraise.score = systemScore;
        list.add(appraise);

        String content = GsonUtils.toJson(list);

        //submit to server
        ApiService.getInstance().submitAppraise(videoId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object response) {
                        onSubmitted((SubmitAppraiseResponse) response);
                    }

                    /**
                     * 提交成功后重新加载评分，显示属于自己的评分
                     *
                     * @param response 提交评分的结果
                     */
                    private void onSubmitted(SubmitAppraiseResponse response) {
                        // On success the scores are first stored locally so the video counts as
                        // rated even offline, and loadAppraise then fetches the server's copy;
                        // once it returns nonzero iScore values the form locks and submit is
                        // hidden.
                        if (response != null && response.s == 1) {
                            ToastUtil.show(getActivity(), "评价成功");
                            saveRateLocally();

                            loadAppraise();
                        } else {
                            ToastUtil.show(getActivity(), "提交失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onError(throwable);
                    }

                    private void onError(Throwable throwable) {
                        // Any thrown error, like a non-success status, shows the same failure
                        // toast and leaves the form and the chosen scores unchanged.
                        ToastUtil.show(getActivity(), "提交失败");
                    }
                });
    }


    /**
     * 提交成功后将评分记录到本地，用于标识该视频已被用户评论过
     */
    private void saveRateLocally() {
        // The database write runs on a new thread rather than the main thread. The score fields
        // and videoId are read when the thread runs, not when it is started.
        new Thread() {
            @Override
            public void run() {

                RateTable rateTable = new RateTable();
                rateTable.videoID = videoId;
                rateTable.teacherScore = teacherScore;
                rateTable.lessonScore = lessonScore;
                rateTable.systemScore = systemScore;
                // The row is keyed by both video and user id, matching the query in loadLocalRate,
                // so each user's rating on this device is tracked separately.
                rateTable.userID = SpUtil.getInstance(getActivity()).getUid();

                database.save(rateTable);

            }
        }.start();
    }


    /**
     * 从本地加载当前用户对该视频的评分
     *
     * @return 如果存在rateTable，即表示该视频已评论过
     */
    public RateTable loadLocalRate() {
        // This method is public and may be called before initData, so it fetches the database
        // handle itself when needed.
        if (database == null) {
            database = YiJianApplication.getDb();
        }

        int userID = SpUtil.getInstance(getActivity()).getUid();
        // Matches rows for the current video and the uid from SpUtil. When several rows match, the
        // first one the query returns is used.
        ArrayList<RateTable> rateTables = database.query(new QueryBuilder<>(RateTable.class).where(
                "videoID=? and userID=?",
                videoId, userID));

        // A null or empty result means no local rating exists, and showRateTable(null) then resets
        // the form for input.
        if (rateTables != null && rateTables.size() != 0) {
            return rateTables.get(0);
        } else {
            return null;
        }
    }


}
