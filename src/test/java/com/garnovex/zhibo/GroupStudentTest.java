/*
 * Tests the group screen's student permission popup and its student video strip. Opening the popup
 * and tapping a tab both reload the class mates. Each of these goes through reload, which waits
 * until classMateBeanList is replaced by a new list object. Rows are read through row, which lays
 * the list out first, so their holders exist. Orders sent to students are checked on the receiving
 * chat accounts through received. Coins are checked through host.server.
 */
package com.garnovex.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.util.function.Supplier;

/** Jobs 12 and 13 of the group class screen: student permissions and the student video strip. */
public class GroupStudentTest extends ScreenTest {

    @Test
    public void permissionTabsShowStatesAndOrdersReachOneStudent() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        // The supplier reads the field anew on every call, because each load puts a new list in
        // the field; a captured list would never change.
        Supplier<Object> mates = () -> screen.classMateBeanList;
        reload(mates, screen.iv_student_au::performClick);
        assertTrue(screen.authorizationPopu.Popu.isShowing());
        // The tab strip and the student rows share one popup; the tabs used below are 0 for stage,
        // 3 for mute and 4 for coins.
        RecyclerView tabs = list(screen.authorizationPopu.Popu, R.id.clikrecy);
        RecyclerView students = list(screen.authorizationPopu.Popu, R.id.student_recy);

        // mute tab: every student can chat, then 小红 is muted
        reload(mates, row(tabs, 3).findViewById(R.id.ll_item)::performClick);
        // Row 1 is 小红; before muting, her state reads 解除禁言中.
        assertEquals("解除禁言中", text(row(students, 1), R.id.tx_state));
        row(students, 1).findViewById(R.id.rl_item).performClick();
        // The row's state changes as soon as ALLOW is pressed, before the server's reply is
        // awaited.
        pressDialog(ALLOW);
        assertEquals("禁言", text(row(students, 1), R.id.tx_state));
        // The mute order reaches only 2002, and 2001 in row 0 gets none.
        Host.waitFor(() -> received("2002").contains("shutUp"));
        assertFalse(received("2001").contains("shutUp"));
        // the server keeps it: a later load of the tab lists her, and only her, muted
        Host.waitFor(() -> {
            reload(mates, row(tabs, 3).findViewById(R.id.ll_item)::performClick);
            return screen.classMateBeanList.get(1).isShutUp == 1;
        });
        assertEquals("禁言", text(row(students, 1), R.id.tx_state));
        assertEquals(0, screen.classMateBeanList.get(0).isShutUp);

        // stage tab: 小刚 goes off stage
        reload(mates, row(tabs, 0).findViewById(R.id.ll_item)::performClick);
        assertEquals("上台中", text(row(students, 2), R.id.tx_state));
        row(students, 2).findViewById(R.id.rl_item).performClick();
        // On the stage tab, REFUSE is the button that sends 小刚 (row 2) off stage.
        pressDialog(REFUSE);
        assertEquals("下台中", text(row(students, 2), R.id.tx_state));
        Host.waitFor(() -> received("2003").contains("stepDown"));

        // coins tab: 小明 is given the room's score
        reload(mates, row(tabs, 4).findViewById(R.id.ll_item)::performClick);
        // Rows of the coins tab carry no state text.
        assertEquals("", text(row(students, 0), R.id.tx_state));
        row(students, 0).findViewById(R.id.rl_item).performClick();
        pressDialog(ALLOW);
        // Polled because the server counts the coins on its own thread.
        Host.waitFor(() -> host.server.coins("1001", "2001") == 10);
        assertTrue(received("2001").contains("giveScore"));
    }

    @Test
    public void studentVideoStripFollowsCamerasAndAudio() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        // A remote camera turning on adds one entry to VideoList and shows the strip.
        trtc().remoteUserVideo("2002", true);
        Host.waitFor(() -> screen.VideoList.size() == 1);
        assertEquals(View.VISIBLE, screen.student_recyvler.getVisibility());
        View strip = row(screen.student_recyvler, 0);
        assertEquals("小红", text(strip, R.id.name));
        // The strip row's video view is the one the room renders 2002 into.
        assertSame(strip.findViewById(R.id.student_vedio), trtc().getRemoteView("2002"));

        trtc().remoteUserAudio("2002", false);
        ImageView audio = row(screen.student_recyvler, 0).findViewById(R.id.iv_audio);
        // Turning 2002's audio off swaps the row's icon to forbidden_audio, which is checked by
        // the resource the drawable was made from.
        assertEquals(R.mipmap.forbidden_audio, shadowOf(audio.getDrawable()).getCreatedFromResId());

        trtc().remoteUserVideo("2002", false);
        // Turning the camera off removes the student from both VideoList and the adapter.
        assertTrue(screen.VideoList.isEmpty());
        assertEquals(0, screen.studentVideoAdapter.getItemCount());

        // The teacher's own account is shown in teacher_vedio and not in the strip, and its video
        // is left unmuted.
        trtc().remoteUserVideo("teacher_501", true);
        assertSame(screen.teacher_vedio, trtc().getRemoteView("teacher_501"));
        assertFalse(trtc().isRemoteVideoMuted("teacher_501"));
    }
}
