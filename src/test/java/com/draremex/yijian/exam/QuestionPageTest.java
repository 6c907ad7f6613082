/*
 * Tests the tools on a question page of the first section's practice. Error reports and Q&A
 * threads are checked on the test server's stored state, after idling until the screen finishes or
 * the list grows. Asking goes through askScreen, which walks from the question's Q&A list to the
 * ask screen, and payWithAlipay, which opens the pay dialog and picks Alipay. Only the test that
 * runs with PaidPayTask as a shadow gets a paid order; the others see the payment fail or WeChat
 * reported missing. The picture test reads ImageSpan and ClickableSpan objects straight from the
 * question's text.
 */
package com.draremex.yijian.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.draremex.yijian.PaidPayTask;
import com.draremex.yijian.R;
import com.draremex.yijian.exam.activity.AskQuestionActivity;
import com.draremex.yijian.exam.activity.ExamErrorCorrectionActivity;
import com.draremex.yijian.exam.activity.ExamLibDetailActivity;
import com.draremex.yijian.exam.activity.ExamQuestionZoneActivity;
import com.draremex.yijian.exam.activity.ImageActivity;
import com.draremex.yijian.server.StudyArea;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/**
 * What a question page of a practice offers: reporting an error in the question, the questions
 * asked about it and asking one (a paid item), a picture in the question.
 */
public class QuestionPageTest extends ExamUserTest {

    @Test
    public void anErrorReportNeedsADescriptionAndReachesTheServer() {
        ExamLibDetailActivity detail = firstSectionPractice(examTab());
        tap(questionPage(detail).findViewById(R.id.tv_report_exam_error));
        ExamErrorCorrectionActivity report = open(ExamErrorCorrectionActivity.class, shadowOf(detail).getNextStartedActivity());

        // Committing before any description gives a toast and sends nothing, so the server list
        // stays empty.
        report.findViewById(R.id.bt_commit).performClick();
        assertEquals("您还没有输入错误描述", toastText());
        assertEquals(0, server.state().errorReports.size());

        // Choosing the answer-error type is what sets the report's errorType to "Answer".
        report.findViewById(R.id.ll_answer_error_type).performClick();
        ((EditText) report.findViewById(R.id.et_desc)).setText("答案应为C");
        report.findViewById(R.id.bt_commit).performClick();
        // The screen finishes once the report is accepted, so the server list is read only after
        // that.
        idleUntil(report::isFinishing);
        assertEquals("提交成功", toastText());
        JsonObject sent = server.state().errorReports.get(0);
        assertEquals(101001, sent.get("questionId").getAsInt());
        assertEquals("答案应为C", sent.get("content").getAsString());
        assertEquals("Answer", sent.get("errorType").getAsString());
    }

    @Test
    public void aPictureInAQuestionOpensInTheImageViewer() {
        ExamLibDetailActivity detail = firstSectionPractice(examTab());
        ((ViewPager) detail.findViewById(R.id.vp_exam)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView question = questionPage(detail).findViewById(R.id.tv_exam_question_name);
        // Waits until the span exists and its drawable is wider than 100 pixels, so the checks run
        // on the loaded picture.
        idleUntil(() -> images(question).length > 0 && images(question)[0].getDrawable().getBounds().width() > 100);
        ImageSpan picture = images(question)[0];
        // The image source is the server's files path for that question.
        assertEquals(server.baseUrl() + "files/question-101002.png", picture.getSource());

        Spanned text = (Spanned) question.getText();
        // The clickable span over the picture's range is the one that opens the viewer.
        ClickableSpan[] links = text.getSpans(text.getSpanStart(picture), text.getSpanEnd(picture), ClickableSpan.class);
        links[0].onClick(question);
        ImageActivity viewer = open(ImageActivity.class, shadowOf(detail).getNextStartedActivity());
        ImageView photo = viewer.findViewById(R.id.iv_photo);
        idleUntil(() -> photo.getDrawable() != null);
        // the served 160x80 picture
        assertEquals(2 * photo.getDrawable().getIntrinsicHeight(), photo.getDrawable().getIntrinsicWidth());
    }

    /**
     * Returns every ImageSpan over the whole text; the view's text must be a Spanned or the cast
     * fails.
     */
    private static ImageSpan[] images(TextView view) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ImageSpan.class);
    }

    /** Opens the ask screen from the question's Q&A list, checking the threads listed on the way. */
    private AskQuestionActivity askScreen() {
        ExamLibDetailActivity detail = firstSectionPractice(examTab());
        tap(questionPage(detail).findViewById(R.id.tv_more_question));
        ExamQuestionZoneActivity zone = open(ExamQuestionZoneActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView threads = zone.findViewById(R.id.recycler_view);
        idleUntil(() -> threads.getAdapter() != null && threads.getAdapter().getItemCount() > 0);
        assertEquals("the three threads and the footer", 4, threads.getAdapter().getItemCount());
        // The title bar's right button opens the ask screen.
        zone.findViewById(R.id.tv_right_button).performClick();
        AskQuestionActivity ask = open(AskQuestionActivity.class, shadowOf(zone).getNextStartedActivity());
        // Waits until the commit button is shown before the screen is handed back.
        idleUntil(() -> ask.findViewById(R.id.tv_commit_question).isShown());
        return ask;
    }

    private static void payWithAlipay(AskQuestionActivity ask) {
        tap(ask.findViewById(R.id.tv_commit_question));
        // The commit tap shows the pay dialog, which is the latest dialog.
        Dialog pay = ShadowDialog.getLatestDialog();
        tap(pay.findViewById(R.id.ll_buy_vip_alipay));
    }

    @Test
    public void askingNeedsTextAndAnOrderThatStaysUnpaid() {
        AskQuestionActivity ask = askScreen();
        // Counted before asking, so the test can show later that an unpaid question adds no
        // thread.
        int threads = server.state().qaThreads.size();
        // An empty question is refused with a toast before any pay dialog appears.
        tap(ask.findViewById(R.id.tv_commit_question));
        assertEquals("请输入您的问题!", toastText());

        ((EditText) ask.findViewById(R.id.et_discribe_question)).setText("复利和单利怎么区分？");
        payWithAlipay(ask);
        // Without the pay shadow the Alipay payment fails and reports this by toast.
        idleUntil(() -> "支付失败".equals(toastText()));
        assertEquals("支付失败", toastText());
        // The newest order is the one just made: goods 2901, left at status 0.
        JsonObject order = StudyArea.of(server.state()).orders().get(StudyArea.of(server.state()).orders().size() - 1);
        assertEquals(2901, order.get("goodsId").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(threads, server.state().qaThreads.size());
    }

    @Test
    public void weChatPayWithoutWeChatLeavesNoLoadingDialog() {
        AskQuestionActivity ask = askScreen();
        ((EditText) ask.findViewById(R.id.et_discribe_question)).setText("复利和单利怎么区分？");
        tap(ask.findViewById(R.id.tv_commit_question));
        // Tapping WeChat with no WeChat installed gives a toast.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_buy_vip_wechat));
        assertEquals("您还未安装微信", toastText());
        // The latest dialog is no longer showing, so no loading dialog is left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void aPaidQuestionIsPosted() {
        AskQuestionActivity ask = askScreen();
        int threads = server.state().qaThreads.size();
        ((EditText) ask.findViewById(R.id.et_discribe_question)).setText("复利和单利怎么区分？");
        payWithAlipay(ask);
        idleUntil(() -> server.state().qaThreads.size() > threads);
        // The new thread is appended, so it sits at the index equal to the old count.
        JsonObject posted = server.state().qaThreads.get(threads);
        assertEquals("复利和单利怎么区分？", posted.get("content").getAsString());
        assertEquals(101001, posted.get("examQuestionId").getAsInt());
        // After posting, the ask screen finishes.
        idleUntil(ask::isFinishing);
        assertTrue(ask.isFinishing());
    }
}
