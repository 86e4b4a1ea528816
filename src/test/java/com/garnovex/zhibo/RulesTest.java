/*
 * Checks the guards and failure paths that the class screens rely on. These cover actions tried
 * before class begins, an empty chat line, two quiz rounds, failed room loads, a second begin, and
 * class types that open nothing. Before each expected toast, ShadowToast.reset clears old toasts
 * so that toast() reads only the one just raised. Where a server reply may or may not come, the
 * tests sleep and then idle, so that late work has run before they assert.
 */
package com.garnovex.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garnovex.zhibo.http.Param;
import com.tencent.imsdk.TIMRemoteUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the jobs rest on. */
public class RulesTest extends ScreenTest {

    @Test
    public void classActionsWaitForClassToBegin() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        // Each board and student control answers with the same not-begun toast.
        for (int id : new int[]{R.id.iv_student_au, R.id.iv_rubber, R.id.iv_left, R.id.iv_right, R.id.iv_enlarge, R.id.iv_narrow}) {
            ShadowToast.reset();
            screen.findViewById(id).performClick();
            assertEquals("您还未进行上课操作", toast());
        }
        assertFalse(screen.authorizationPopu.Popu.isShowing());
        // The refused zoom buttons leave the scale at its normal 100.
        assertEquals(100, screen.mBoard.getBoardScale());
        for (int id : new int[]{R.id.ll_singin, R.id.ll_answer, R.id.ll_closemessage, R.id.ll_upload, R.id.ll_clear}) {
            ShadowToast.reset();
            click(screen.morePopu.Popu, id);
            assertEquals("您还未进行上课操作", toast());
        }
        assertFalse(screen.singinPopu.Popu.isShowing());

        // The one-to-one screen's recording setting is guarded the same way and its popup stays
        // closed.
        ZhiboOneToOneActivity one = openOneToOne();
        ShadowToast.reset();
        click(one.morePopu.Popu, R.id.ll_setting);
        assertEquals("您还未进行上课操作", toast());
        assertFalse(one.recordSettingPopu.Popu.isShowing());
    }

    @Test
    public void emptyChatLineIsNotSent() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        screen.btn_send.performClick();
        assertEquals("发送内容不能为空", toast());
        idle();
        assertTrue(screen.measeageList.isEmpty());
        // No message is listed and 2001 receives nothing.
        assertTrue(received("2001").isEmpty());
    }

    @Test
    public void quizNeedsAnAnswerEachTimeAndShowsEachResult() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        View quiz = screen.questionPopuwin.Popu.getContentView();
        // Two rounds, B then A, check that the answer must be picked again each time and that each
        // round's result is shown.
        for (String pick : new String[]{"B", "A"}) {
            screen.findViewById(R.id.ll_more).performClick();
            click(screen.morePopu.Popu, R.id.ll_answer);
            ShadowToast.reset();
            // Submitting with nothing picked gives a toast and keeps isQuestion true, so the quiz
            // stays open.
            click(screen.questionPopuwin.Popu, R.id.sumbit);
            assertEquals("请选择答案", toast());
            assertTrue(screen.isQuestion);
            // The letter becomes a row index: B minus A is 1 and A minus A is 0.
            row(list(screen.questionPopuwin.Popu, R.id.qustion_recy), pick.charAt(0) - 'A').findViewById(R.id.btn).performClick();
            assertEquals(pick, text(quiz, R.id.qustion_name));
            click(screen.questionPopuwin.Popu, R.id.sumbit);

            // Opening the answer item while a quiz runs shows the results popup instead.
            screen.findViewById(R.id.ll_more).performClick();
            click(screen.morePopu.Popu, R.id.ll_answer);
            Host.waitFor(() -> screen.answerPopu.Popu.isShowing() && screen.isQuestion);
            // 小明 answers A
            assertEquals(pick.equals("A") ? "正确" : "错误", text(row(list(screen.answerPopu.Popu, R.id.student_recy), 0), R.id.tx_state));
            screen.answerPopu.onDismiss();
            // the results close the quiz on the server without announcing another
            Thread.sleep(1000);
            idle();
            // The counts add up: 1 announcement after round B and 2 after round A, with the same
            // number of answerQue texts for each student.
            int asked = pick.equals("B") ? 1 : 2;
            assertEquals(asked, screen.measeageList.stream().filter(m -> m.getMsg().equals("已发起了答题操作")).count());
            for (String student : new String[]{"2001", "2002", "2003"}) {
                assertEquals(asked, received(student).stream().filter("answerQue"::equals).count());
            }
        }
    }

    @Test
    public void refusedOrFailedRepliesLoadNothing() throws Exception {
        // A wrong token, an unknown room and an unreachable port 1 each still open a screen that
        // loads nothing.
        ZhiboMainActivity wrongToken = (ZhiboMainActivity) host.show(1, "1001", "nope");
        ZhiboMainActivity unknownRoom = (ZhiboMainActivity) host.show(1, "9999", "tk_teacher_501");
        Param.BASE_URL = "http://127.0.0.1:1/";
        ZhiboOneToOneActivity noServer = (ZhiboOneToOneActivity) host.show(2, "1002", "tk_teacher_502");
        Thread.sleep(1000);
        idle();
        for (android.app.Activity screen : new android.app.Activity[]{wrongToken, unknownRoom, noServer}) {
            assertEquals("", text(screen.findViewById(R.id.ll_root), R.id.name));
        }
        assertNull(wrongToken.loadRoomBean);
        // A refused load also leaves the teacher outside the group.
        assertFalse(TIMRemoteUser.find("teacher_501").isInGroup("1001"));
    }

    @Test
    public void beginningTwiceIsRefusedByTheServer() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        // Calling begin again after the class runs gets the server's refusal as a toast.
        screen.SetMoreClassBegin();
        Host.waitFor(() -> "课程已开始".equals(toast()));
    }

    @Test
    public void unknownClassTypeOpensNothing() throws Exception {
        // Types 0 and 4 start no activity, so show returns null.
        assertNull(host.show(0, "1001", "tk_teacher_501"));
        assertNull(host.show(4, "1001", "tk_teacher_501"));
    }
}
