/*
 * Works the group class screen of room 1001 the way a teacher would, through the helpers of
 * ScreenTest. Each test first calls openGroupClass, which waits until the class mates, the board
 * view and the page count have loaded. Most tests then call beginClass before acting. Checks read
 * the screen's own fields, the chat accounts that Host registered from the seed, and the shared
 * TRTCCloud returned by trtc(). A fresh Host is built before every test, so the chat registry
 * starts empty each time.
 */
package com.garnovex.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.garnovex.zhibo.utils.TXRoomService;
import com.tencent.imsdk.TIMRemoteUser;

import org.junit.Test;

/** Jobs 1 to 3 of the group class screen: open, begin class, end class. */
public class GroupClassTest extends ScreenTest {

    @Test
    public void openLoadsRoomChatLiveRoomBoardAndClassMates() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        assertEquals("数学直播课", screen.Classname.getText().toString());
        // Opening joins the teacher's chat account to the room's group and enters the room, with
        // no further tap needed.
        assertTrue(TIMRemoteUser.find("teacher_501").isInGroup("1001"));
        assertTrue(trtc().isRoomEntered());
        assertEquals(20, trtc().getRole());
        // assertSame requires the container's first child to be the board's own render view, not
        // some other view added in its place.
        assertSame(screen.mBoard.getBoardRenderView(), screen.board_view_container.getChildAt(0));
        // The page text reads current page over page count, so the default board starts with one
        // page.
        assertEquals("1/1", screen.tx_boradcount.getText().toString());
        // The seed's three students come back in the server's order, with 小明 first; later tests
        // rely on this order for row indexes.
        assertEquals(3, screen.classMateBeanList.size());
        assertEquals("小明", screen.classMateBeanList.get(0).userName);
    }

    @Test
    public void beginClassShowsVideoStartsMediaAndCounts() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        // beginClass only waits for the 已开课 prefix; the exact text pins the first tick to one
        // second, shown as hours, minutes and seconds with two digits each.
        assertEquals("已开课  00:00:01", screen.tx_time.getText().toString());
        assertEquals(View.VISIBLE, screen.teacher_vedio.getVisibility());
        assertSame(screen.teacher_vedio, trtc().getLocalPreviewView());
        assertTrue(trtc().isLocalAudioStarted());
        // The begin time is saved under "hour" in the screen's preferences; the end test reads it
        // back for the popup's time range.
        assertTrue(screen.sharedPreferences.contains("hour"));
        // A second tick proves the timer keeps counting rather than showing a fixed value.
        Host.waitFor(() -> screen.tx_time.getText().toString().equals("已开课  00:00:02"));
    }

    @Test
    public void endClassConfirmedLeavesEverythingAndCloses() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        screen.findViewById(R.id.ll_more).performClick();
        // Sign-in is started before the class ends so that the end path is also checked to stop
        // the sign-in poll.
        click(screen.morePopu.Popu, R.id.ll_singin);
        click(screen.singinPopu.Popu, R.id.tx_sigin);
        // Waiting for timerSign confirms the poll really runs before the popup is closed.
        Host.waitFor(() -> screen.timerSign != null);
        screen.singinPopu.onDismiss();
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_class);
        assertTrue(screen.classOverPopu.Popu.isShowing());
        SharedPreferences start = screen.sharedPreferences;
        // getInt returns plain ints, so a class begun at 9:05 gives "9:5"; the popup's range must
        // start with that same unpadded form.
        String begun = start.getInt("hour", -1) + ":" + start.getInt("minute", -1);
        assertTrue(text(screen.classOverPopu.Popu.getContentView(), R.id.tx_times).startsWith(begun + "~"));
        // The class has lasted only seconds, so the whole-minute total is 0.
        assertEquals("共0分", text(screen.classOverPopu.Popu.getContentView(), R.id.tx_alltime));
        click(screen.classOverPopu.Popu, R.id.tx_over);
        Host.waitFor(screen::isFinishing);
        assertEquals(0, screen.board_view_container.getChildCount());
        assertFalse(trtc().isRoomEntered());
        assertFalse(TIMRemoteUser.find("teacher_501").isInGroup("1001"));
        assertEquals(null, screen.timers.getTimer());
        assertFalse(start.contains("hour"));
        // the sign-in poll stopped with the class
        Object mates = screen.classMateBeanList;
        // Sleeping 1.5 s and idling the looper gives a still-running poll the chance to replace
        // classMateBeanList; assertSame then shows that no reload happened.
        Thread.sleep(1500);
        idle();
        assertSame(mates, screen.classMateBeanList);
        assertFalse(TXRoomService.getInstance().isLogin());
    }

    @Test
    public void backClosesBeforeClassAndAsksWhileClassRuns() throws Exception {
        ZhiboMainActivity before = openGroupClass();
        before.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(before.isFinishing());
        // idle runs the pending main-looper work before the room, group and board are checked.
        idle();
        assertFalse(trtc().isRoomEntered());
        assertFalse(TIMRemoteUser.find("teacher_501").isInGroup("1001"));
        assertEquals(0, before.board_view_container.getChildCount());

        ZhiboMainActivity during = openGroupClass();
        beginClass(during, during.morePopu.Popu);
        // Once class runs, back only asks through the end-of-class popup and leaves the screen
        // open.
        during.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(during.classOverPopu.Popu.isShowing());
        assertFalse(during.isFinishing());
    }
}
