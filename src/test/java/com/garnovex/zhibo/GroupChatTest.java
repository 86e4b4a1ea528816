/*
 * Robolectric tests of the group class screen's chat, sign-in, quiz and class-wide bans. Students
 * are played by TIMRemoteUser sending group texts into room 1001, and received(id) is checked for
 * what each student got, so each test covers both the screen's lists and the students' side. Steps
 * that depend on a server or chat reply go through Host.waitFor, and lastLine reads the newest
 * chat line.
 */
package com.garnovex.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.garnovex.zhibo.bean.MeassageBean;
import com.tencent.imsdk.TIMRemoteUser;

import org.junit.Test;

/** Jobs 4 to 7 of the group class screen: chat, sign-in, quiz, class-wide bans. */
public class GroupChatTest extends ScreenTest {

    /**
     * Throws when the chat list is empty, so call it only after waiting for a line.
     */
    static MeassageBean lastLine(ZhiboMainActivity screen) {
        return screen.measeageList.get(screen.measeageList.size() - 1);
    }

    /**
     * A sent line is the teacher's own (state 0) and clears the input; a student's line carries
     * the student's name; a handsUp text opens the stage dialog, and allowing it sends stepOn to
     * that student alone.
     */
    @Test
    public void chatSendsListsAndHandsUpGrantsStage() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        screen.iv_message.performClick();
        assertEquals(View.VISIBLE, screen.ll_sendmessage.getVisibility());
        assertEquals(View.VISIBLE, screen.recy_message.getVisibility());

        screen.et_sendmessage.setText("同学们好");
        screen.btn_send.performClick();
        // Waits for the line instead of asserting at once, since it is added after the send
        // completes.
        Host.waitFor(() -> screen.measeageList.size() == 1);
        assertEquals("老师501", lastLine(screen).getName());
        assertEquals("同学们好", lastLine(screen).getMsg());
        assertEquals(0, lastLine(screen).getState());
        assertEquals("", screen.et_sendmessage.getText().toString());
        assertTrue(received("2002").contains("同学们好"));

        TIMRemoteUser.find("2001").sendGroupText("1001", "老师好");
        Host.waitFor(() -> screen.measeageList.size() == 2);
        assertEquals("小明", lastLine(screen).getName());
        assertEquals("老师好", lastLine(screen).getMsg());
        assertEquals("小明", text(row(screen.recy_message, 1), R.id.name));

        TIMRemoteUser.find("2002").sendGroupText("1001", "handsUp");
        Host.waitFor(() -> screen.handsUpDialog != null && screen.handsUpDialog.isShowing());
        assertEquals("小红申请上台", lastLine(screen).getMsg());
        pressDialog(ALLOW);
        Host.waitFor(() -> received("2002").contains("stepOn"));
        // stepOn reaches only the student who asked, not 2001.
        assertFalse(received("2001").contains("stepOn"));

        // A second press on the message icon hides the input row.
        screen.iv_message.performClick();
        assertEquals(View.GONE, screen.ll_sendmessage.getVisibility());
    }

    /**
     * The room has three students and none signed at first; starting sign-in flips the button
     * label and sends sign to the students.
     */
    @Test
    public void signInCountsAndPollsClassMates() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_singin);
        View popup = screen.singinPopu.Popu.getContentView();
        assertTrue(screen.singinPopu.Popu.isShowing());
        assertEquals("3", text(popup, R.id.tx_student_allcount));
        assertEquals("0", text(popup, R.id.tx_already_sign));

        click(screen.singinPopu.Popu, R.id.tx_sigin);
        assertEquals("结束签到", text(popup, R.id.tx_sigin));
        // The counts follow the polled classmate list, so the test waits until two are signed; 2
        // signed plus 1 unsigned makes the 3 students.
        Host.waitFor(() -> text(popup, R.id.tx_already_sign).equals("2"));
        assertEquals("1", text(popup, R.id.tx_no_sigin));
        assertEquals("已发起了签到操作", lastLine(screen).getMsg());
        assertTrue(received("2003").contains("sign"));
        // Row 1 of the popup's list is the second classmate.
        assertEquals("小红", text(row(list(screen.singinPopu.Popu, R.id.recy_view), 1), R.id.sign_name));

        // Pressing again ends sign-in: the polling timer field is cleared and the popup closes.
        click(screen.singinPopu.Popu, R.id.tx_sigin);
        assertEquals(null, screen.timerSign);
        assertFalse(screen.singinPopu.Popu.isShowing());
    }

    /**
     * Picking option B (row 1) and submitting sends the quiz; the menu label then changes, and
     * reopening it lists results, wrong for row 0 and right for row 2.
     */
    @Test
    public void quizSendsAnswerThenListsRightAndWrong() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        screen.findViewById(R.id.ll_more).performClick();
        assertEquals("发起答题", text(screen.morePopu.Popu.getContentView(), R.id.tx_answer));
        click(screen.morePopu.Popu, R.id.ll_answer);
        assertTrue(screen.questionPopuwin.Popu.isShowing());
        row(list(screen.questionPopuwin.Popu, R.id.qustion_recy), 1).findViewById(R.id.btn).performClick();
        // idle lets the option click reach the picked-answer text before it is read.
        idle();
        assertEquals("B", text(screen.questionPopuwin.Popu.getContentView(), R.id.qustion_name));
        click(screen.questionPopuwin.Popu, R.id.sumbit);
        Host.waitFor(() -> !screen.measeageList.isEmpty());
        assertEquals("已发起了答题操作", lastLine(screen).getMsg());
        assertTrue(received("2001").contains("answerQue"));

        screen.findViewById(R.id.ll_more).performClick();
        assertEquals("查看答题结果", text(screen.morePopu.Popu.getContentView(), R.id.tx_answer));
        click(screen.morePopu.Popu, R.id.ll_answer);
        Host.waitFor(() -> screen.answerPopu.Popu.isShowing());
        View first = row(list(screen.answerPopu.Popu, R.id.student_recy), 0);
        assertEquals("小明", text(first, R.id.name));
        assertEquals("错误", text(first, R.id.tx_state));
        assertEquals("正确", text(row(list(screen.answerPopu.Popu, R.id.student_recy), 2), R.id.tx_state));
    }

    /**
     * Each of the three bans is checked through its toast and what student 2003 received; the
     * server's classmate list and the camera flag for 2002 are checked afterwards.
     */
    @Test
    public void classWideBansTellServerStudentsAndChat() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_closemessage);
        Host.waitFor(() -> "已发起了集体禁言".equals(toast()));
        assertEquals("已发起了集体禁言", lastLine(screen).getMsg());
        assertTrue(received("2003").contains("shutUp"));

        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_closeaudio);
        Host.waitFor(() -> "已发起了集体禁麦".equals(toast()));
        assertEquals("已发起了集体禁麦", lastLine(screen).getMsg());
        assertTrue(received("2003").contains("offVoice"));

        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_banvideo);
        Host.waitFor(() -> "已发起了集体禁视频操作".equals(toast()));
        assertTrue(received("2003").contains("stepDown"));

        // the server now lists everyone muted and without microphone
        Host.waitFor(() -> {
            // Calls reload with screen.Auclik(3) again on each wait until the third classmate
            // reads off-voice, so the list is current before every entry is checked.
            reload(() -> screen.classMateBeanList, () -> screen.Auclik(3));
            return screen.classMateBeanList.get(2).isOffVoice == 1;
        });
        // Serializes each bean with fastjson to check both int flags by their JSON names, and puts
        // the JSON in the failure message.
        for (Object mate : screen.classMateBeanList) {
            String json = JSON.toJSONString(mate);
            assertTrue(json, json.contains("\"isShutUp\":1") && json.contains("\"isOffVoice\":1"));
        }
        Host.waitFor(() -> host.server.isCameraOff("1001", "2002"));
    }
}
