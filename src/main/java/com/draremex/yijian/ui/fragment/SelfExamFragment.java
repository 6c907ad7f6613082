/*
 * Shows, for one video, how many self-test questions exist and a button that starts them or opens
 * a report. refresh checks login, then loads the cached questions and the user's answer records on
 * two background threads, and GoExamHandler hands the results back to the main thread. The cached
 * questions set the count first. loadExamInfo then asks the server, whose list can replace that
 * count and, while examLoaded is false, is synced into the local cache by saveExamQuestions. A tap
 * waits 50 ms through the handler. startExam then opens the report if any record is finished, or
 * else reloads the cache and opens the questions from the cache or the server.
 */
package com.draremex.yijian.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.draremex.yijian.bean.exam.Exam;
import com.draremex.yijian.bean.ExamInfo;
import com.draremex.yijian.bean.ExamWrapInfo;
import com.draremex.yijian.bean.exam.ExamRecord;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.ui.activity.ExamDetailActivity;
import com.draremex.yijian.ui.activity.ExamReportActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.uibase.BaseFragment;
import com.draremex.yijian.utils.AnalyzeUtils;
import com.draremex.yijian.utils.AnimationUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.ToastUtil;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelfExamFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_test_count)
    public TextView tv_test_count;
    @BindView(R.id.rl_go_exam)
    public RelativeLayout rl_go_exam;
    @BindView(R.id.tv_go_exam)
    public TextView tv_go_exam;
    @BindView(R.id.dialog_view)
    public LinearLayout dialogView;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.ll_no_network)
    LinearLayout llNoNetwork;
    @BindView(R.id.btn_load_too)
    Button btnLoadToo;

    private Context context;
    /**
     * Zero means no video is chosen; refresh then skips both loads and leaves the loading panel
     * up.
     */
    private int videoId;
    private String videoName;
    /**
     * Entry point from the arguments; only the value 3 changes behaviour, when the device is
     * offline and nothing is cached.
     */
    private int from;
    /**
     * Set by each cache load (code 1): true when the query returned questions. It decides whether
     * startExam passes the cached list or the server data.
     */
    private boolean localExam;
    /**
     * Size of the last server list, material questions included; used to start an exam when
     * nothing is cached.
     */
    private int examCount;
    private ExamInfo.DataEntity examData = new ExamInfo.DataEntity();
    private ArrayList<Exam> localExams = new ArrayList<>();
    private ArrayList<ExamRecord> examRecords = new ArrayList<>();
    /**
     * True when any loaded record is finished; it sends a tap to the report instead of the
     * questions.
     */
    private boolean hasFinishedRecord;
    private GoExamHandler handler;
    /**
     * While false, a successful server response is both shown and saved; setVideo resets it for
     * the new video.
     */
    private boolean examLoaded;
    /**
     * afterCreate already refreshes, so the first onResume only sets this flag and later resumes
     * reload.
     */
    private boolean resumed;

    @Override
    protected int getContentView() {
        return R.layout.fragment_self_exam;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Created before refresh, because the background queries post their results to it.
        handler = new GoExamHandler(this);
        Bundle bundle = getArguments();
        videoId = bundle.getInt("video_id", 0);
        from = bundle.getInt("from");
        videoName=bundle.getString("video_name");
        // saveExamQuestions keys its deletes on this shared value, so it must follow the shown
        // video.
        GlobalVariable.currentVideoId = videoId;
        bindClickListeners();
        // Stays unclickable until showExamCount or showLoginPrompt decides clickability.
        rl_go_exam.setClickable(false);
        AnimationUtil.getInstance().startLoadingAnimation(ivLoading);
        tvLoading.setText(R.string.loading);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_go_exam.setEnabled(false);
        if (resumed) {
            refresh();
        } else {
            resumed = true;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Hides the count and button behind the loading panel, then clears both lists before the
     * reload so entries from an earlier video cannot leak in. The two queries run on separate
     * threads, and their messages can arrive in either order.
     */
    private void refresh() {
        if (SpUtil.getInstance(getActivity()).isLogin()) {
            tv_test_count.setVisibility(View.GONE);
            rl_go_exam.setVisibility(View.GONE);
            dialogView.setVisibility(View.VISIBLE);
            if (videoId != 0) {
                localExams.clear();
                examRecords.clear();
                loadLocalExams(1);
                loadExamRecords();
            }
        } else {
            showLoginPrompt();
        }
    }

    private void bindClickListeners() {
        rl_go_exam.setOnClickListener(this);
        btnLoadToo.setOnClickListener(this);
    }

    /**
     * Ignores 0 and the id already shown; for example, calling setVideo(5, name) while on video 5
     * does nothing.
     */
    public void setVideo(int videoId, String videoName) {
        if (videoId != 0 && videoId != this.videoId) {
            this.videoId = videoId;
            this.videoName = videoName;
            GlobalVariable.currentVideoId = this.videoId;
            examLoaded = false;
            refresh();
        }
    }

    private void reloadVideoId() {
        Bundle bundle = getArguments();
        videoId = bundle.getInt("video_id", 0);
    }

    /**
     * Offline with cached questions, the count already shown is kept. With none, entry point 3
     * shows a zero count and other entry points show the retry panel. A failed request hides the
     * loading panel and, with no cached questions, shows the retry panel.
     */
    public void loadExamInfo() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ApiService.getInstance().getExamInfo(Long.valueOf(videoId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ExamInfo>() {
                @Override
                public void call(ExamInfo examInfo) {
                    // Only s == 1 with data counts as success; any other response changes nothing,
                    // and the loading panel stays up if no count was shown.
                    if ((examInfo != null) && (examInfo.s == 1) && (examInfo.data != null)) {
                        examData = examInfo.data;
                        List<ExamWrapInfo> examVos = examInfo.data.examVos;
                        // The count includes material questions, but only non-material ones are
                        // cached. For example, 5 entries with 2 material show 5 while 3 are
                        // stored.
                        examCount = examVos.size();
                        // With nothing cached, the server count is shown. With a cached count, it
                        // is replaced only through the examLoaded branch below.
                        if (!localExam) {
                            showExamCount(examCount);
                        }
                        if (!examLoaded) {
                            showExamCount(examCount);
                            saveExamQuestions(examData);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any request error ends loading; the retry panel appears only when the cache
                    // is empty too.
                    dialogView.setVisibility(View.GONE);
                    if (localExams.size() == 0) {
                        llNoNetwork.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Offline branch: decided only by the cache filled through message code 1.
            if (localExams.size() > 0) {
                dialogView.setVisibility(View.GONE);
                llNoNetwork.setVisibility(View.GONE);
            } else {
                if (from == 3) {
                    dialogView.setVisibility(View.GONE);
                    llNoNetwork.setVisibility(View.GONE);
                    showExamCount(localExams.size());
                } else {
                    dialogView.setVisibility(View.GONE);
                    llNoNetwork.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Syncs the local question cache with the server list: stores the non-material questions
    // and deletes local questions (and their records) the server no longer returns.
    private void saveExamQuestions(final ExamInfo.DataEntity examData) {
        // Copies the list and the ids on the main thread, because dispatchExamData can replace
        // localExams and setVideo can change videoId while this thread runs.
        final ArrayList<Exam> cachedExams = new ArrayList<>(localExams);
        final int savedVideoId = videoId;
        final Object deleteVideoId = GlobalVariable.currentVideoId;
        new Thread() {
            public void run() {
                List<ExamWrapInfo> wrapInfos = examData.examVos;
                ArrayList<Exam> localExams = cachedExams;
                ArrayList<Exam> examDiffs = new ArrayList<>();
                ArrayList<Exam> remoteExams = new ArrayList<>();
                // Ids are wrapped as "_id_" so that contains() matches whole ids. For example,
                // remote ids 7 and 12 give "_7__12_", which contains "_12_" but not "_2_".
                String remoteNoMaterialExamIds = "";
                String localExamIds = "";
                if (wrapInfos.size() > 0) {
                    for (int i = 0; i < wrapInfos.size(); i++) {
                        remoteNoMaterialExamIds += ("No".equals(wrapInfos.get(i).isMaterial) ? ("_" + wrapInfos.get(i).examQuestionVo.examQuestionId + "_") : "");
                    }
                }
                if (localExams.size() > 0) {
                    for (int i = 0; i < localExams.size(); i++) {
                        localExamIds += ("_" + localExams.get(i).examQuestionId + "_");
                    }
                    for (int i = 0; i < localExams.size(); i++) {
                        // A cached question is marked for deletion when its id is missing from the
                        // remote non-material ids, including one the server now flags as material.
                        if (!remoteNoMaterialExamIds.contains("_" + localExams.get(i).examQuestionId + "_")) {
                            examDiffs.add(localExams.get(i));
                        }
                    }
                }
                int size1 = wrapInfos.size();
                if (size1 > 0) {
                    for (int i = 0; i < size1; i++) {
                        ExamWrapInfo examInfo = wrapInfos.get(i);
                        if ("No".equals(examInfo.isMaterial)) {
                            Exam exam = examInfo.examQuestionVo;
                            // Each stored question gets the video id captured at start and the
                            // current time, and createAt sets the ascending order that
                            // loadLocalExams reads back.
                            exam.videoId = savedVideoId;
                            exam.createAt = System.currentTimeMillis();
                            exam.genId();
                            remoteExams.add(exam);
                        }
                    }
                }
                if (remoteExams.size() > 0) {
                    orm.save(remoteExams);
                }
                if (examDiffs.size() > 0) {
                    WhereBuilder builder;
                    for (int i = 0; i < examDiffs.size(); i++) {
                        builder = new WhereBuilder(Exam.class);
                        // Keyed on GlobalVariable.currentVideoId as read when the save started,
                        // not on the fragment's videoId.
                        builder.where("videoId=? and examQuestionId=?", deleteVideoId, examDiffs.get(i).examQuestionId);
                        orm.delete(builder);
                        builder = new WhereBuilder(ExamRecord.class);
                        // Records are matched on the cached question's id field, not on its
                        // examQuestionId.
                        builder.where("videoId=? and examId=?", deleteVideoId, examDiffs.get(i).id);
                        orm.delete(builder);
                    }
                }
            }
        }.start();
    }

    /**
     * Runs background results on the main thread. Codes: 1 is the cached list for the count, 2 is
     * the cached list for starting an exam, 3 is the records, 0 is the delayed button tap. The
     * fragment is reached through a SoftReference, and messages are dropped while none can be
     * resolved or it is not attached.
     */
    private static class GoExamHandler extends Handler {
        private SelfExamFragment fragment;
        private SoftReference<SelfExamFragment> fragmentRef;

        public GoExamHandler(SelfExamFragment fragment) {
            fragmentRef = new SoftReference<SelfExamFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            fragment = fragmentRef.get();
            // isAdded keeps a detached fragment's views and resources from being touched; such
            // messages are dropped.
            if (fragment != null && fragment.isAdded()) {
                switch (msg.what) {
                    case 1:
                        ArrayList<Exam> exams = (ArrayList<Exam>) msg.obj;
                        fragment.dispatchExamData(1, exams);
                        break;
                    case 2:
                        ArrayList<Exam> data = (ArrayList<Exam>) msg.obj;
                        fragment.dispatchExamData(2, data);
                        break;
                    case 3:
                        ArrayList<ExamRecord> records = (ArrayList<ExamRecord>) msg.obj;
                        fragment.checkFinished(records);
                        break;
                    case 0:
                        // Restores the white text that onClick turned grey just before posting
                        // this message.
                        fragment.tv_go_exam.setTextColor(fragment.getActivity().getResources().getColor(R.color.white));
                        fragment.startExam();
                        break;
                }
            }
        }
    }

    /**
     * With count > 0 the button turns black, clickable and labelled to start. Otherwise, for
     * example with 0, it turns grey, unclickable and labelled no exam. Resource lookups through
     * context run only while the fragment is added.
     */
    private void showExamCount(int count) {
        tv_test_count.setVisibility(View.VISIBLE);
        rl_go_exam.setVisibility(View.VISIBLE);
        dialogView.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.GONE);
        if (count > 0) {
            rl_go_exam.setClickable(true);
            if (isAdded()) {
                rl_go_exam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_black));
            }
            tv_go_exam.setText(R.string.go_exam);
        } else {
            rl_go_exam.setClickable(false);
            if (isAdded()) {
                rl_go_exam.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_gray));
            }
            tv_go_exam.setText(R.string.no_exam);
        }
        if (isAdded()) {
            tv_test_count.setText(String.format(context.getResources().getString(R.string.test_count), count));
        }
    }

    /**
     * Leaves the button clickable so a tap from a logged-out user opens LoginActivity.
     */
    private void showLoginPrompt() {
        tv_test_count.setVisibility(View.VISIBLE);
        rl_go_exam.setVisibility(View.VISIBLE);
        dialogView.setVisibility(View.GONE);
        llNoNetwork.setVisibility(View.GONE);
        tv_test_count.setText(getResources().getString(R.string.test_count_no_login));
        rl_go_exam.setClickable(true);
        rl_go_exam.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.button_black));
        tv_go_exam.setText(R.string.go_exam);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_go_exam:
                if (SpUtil.getInstance(getActivity()).isLogin()) {
                    tv_go_exam.setEnabled(false);
                    tv_go_exam.setTextColor(getActivity().getResources().getColor(R.color.c666666));
                    // Message 0 reaches GoExamHandler after 50 ms, which restores the text colour
                    // and calls startExam.
                    handler.sendEmptyMessageDelayed(0, 50);
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("VIDEO_TO_LOGIN", true);
                    startActivityForResult(intent, 111);
                }
                break;
            case R.id.btn_load_too:
                loadExamInfo();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code: the view refreshes only when the login
        // screen returns 111.
        if (resultCode == 111) {
            refresh();
        }
    }

    /**
     * The code decides the use of the result: 1 updates the count, and 2 starts an exam. videoId
     * is read when the thread runs, not when it is started.
     */
    private void loadLocalExams(final int what) {
        new Thread() {
            public void run() {
                QueryBuilder builder = new QueryBuilder(Exam.class);
                builder.where("videoId=?", videoId);
                builder.appendOrderAscBy("createAt");
                ArrayList<Exam> exams = (ArrayList<Exam>) orm.query(builder);
                Message message = Message.obtain();
                message.what = what;
                message.obj = exams;
                handler.sendMessage(message);
            }
        }.start();
    }

    private void loadExamRecords() {
        new Thread() {
            public void run() {
                QueryBuilder builder = new QueryBuilder(ExamRecord.class);
                // Limited to the logged-in user's uid, so records of other users on the same
                // device are not counted.
                builder.where("videoId=? and uid=?", videoId, SpUtil.getInstance(YiJianApplication.getInstance()).getUid());
                builder.appendOrderAscBy("createAt");
                ArrayList<ExamRecord> records = (ArrayList<ExamRecord>) orm.query(builder);
                Message message = Message.obtain();
                message.what = 3;
                message.obj = records;
                handler.sendMessage(message);
            }
        }.start();
    }

    private void startExam() {
        AnalyzeUtils.trackEvent("名师精讲-点击自测按钮","名师精讲","点击自测按钮");
        // Without a finished record, the cache is queried again (code 2), so questions saved since
        // the last count are included.
        if (!hasFinishedRecord) {
            loadLocalExams(2);
        } else {
            Intent intent = new Intent(getActivity(), ExamReportActivity.class);
            intent.putExtra("tag", "SeleExamFragment");
            intent.putExtra("video_name", videoName);
            intent.putExtra("video_id", videoId);
            startActivity(intent);
        }
    }

    private void dispatchExamData(int what, ArrayList<Exam> exams) {
        if (what == 1) {
            localExams = exams;
            if (localExams.size() > 0) {
                localExam = true;
                showExamCount(localExams.size());
                loadExamInfo();
            } else {
                localExam = false;
                loadExamInfo();
            }
        } else if (what == 2) {
            // localExam comes from the last count load, while exams is the fresh query. Both must
            // be non-empty for the cache to be used; otherwise the server data is used if its
            // count is above 0, and if neither holds a toast is shown.
            if (localExam && exams.size() > 0) {
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("exam_data_entity", exams);
                intent.putExtra("video_id", videoId);
                intent.putExtra("video_name", videoName);
                intent.putExtra("local_exam", localExam);
                startActivity(intent);
            } else if (!localExam && examCount > 0) {
                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("exam_data_entity", examData);
                intent.putExtra("video_id", videoId);
                intent.putExtra("video_name", videoName);
                intent.putExtra("local_exam", localExam);
                startActivity(intent);
            } else {
                ToastUtil.show(getActivity(), getResources().getString(R.string.no_exam_count));
            }
        }
    }

    /**
     * The loop stops at the first finished record, so the flag is true exactly when any record is
     * finished. For example, [false, true, false] gives true, and an empty list gives false.
     */
    private void checkFinished(ArrayList<ExamRecord> records) {
        examRecords = records;
        if (examRecords.size() > 0) {
            for (int i = 0; i < examRecords.size(); i++) {
                if (examRecords.get(i).finished) {
                    hasFinishedRecord = true;
                    break;
                } else {
                    hasFinishedRecord = false;
                }
            }
        } else {
            hasFinishedRecord = false;
        }
    }
}
