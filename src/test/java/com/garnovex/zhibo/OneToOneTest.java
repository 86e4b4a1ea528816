/*
 * Exercises the one-to-one screen of room 1002, whose single student is 2004 (Lily), with the same
 * helpers that ScreenTest gives the group tests. It covers opening, beginning and ending a class,
 * and back before class. It also covers recording, putting images and a document on the board,
 * clearing, hiding the teacher's video, zoom, and the student permission tabs. Every board step
 * reads the page text tx_boradcount together with mBoard, so each check ties what is shown to the
 * board's state.
 */
package com.garnovex.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.imsdk.TIMRemoteUser;

import org.junit.Test;

import java.util.function.Supplier;

import java.io.File;
import java.nio.file.Files;

/** The one-to-one screen: jobs 1, 2, 3, 8 to 11 and 13 through its own popups, and job 14. */
public class OneToOneTest extends ScreenTest {

    @Test
    public void openBeginAndEndClass() throws Exception {
        ZhiboOneToOneActivity screen = openOneToOne();
        assertEquals("英语一对一", screen.Classname.getText().toString());
        assertTrue(TIMRemoteUser.find("teacher_502").isInGroup("1002"));
        assertTrue(trtc().isRoomEntered());
        // A one-to-one room lists exactly one class mate.
        assertEquals(1, screen.classMateBeanList.size());

        beginClass(screen, screen.morePopu.Popu);
        assertEquals("已开课  00:00:01", screen.tx_time.getText().toString());
        assertSame(screen.teacher_vedio, trtc().getLocalPreviewView());
        // Beginning the class also turns on mirroring of the local video encoder.
        assertTrue(trtc().isVideoEncoderMirror());

        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_class);
        assertTrue(screen.classOverPopu.Popu.isShowing());
        click(screen.classOverPopu.Popu, R.id.tx_over);
        Host.waitFor(screen::isFinishing);
        assertFalse(trtc().isRoomEntered());
        assertFalse(TIMRemoteUser.find("teacher_502").isInGroup("1002"));
    }

    @Test
    public void recordingUploadClearHideAndPages() throws Exception {
        ZhiboOneToOneActivity screen = openOneToOne();
        beginClass(screen, screen.morePopu.Popu);
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_setting);
        click(screen.recordSettingPopu.Popu, R.id.btn_startrecord);
        // The toast is polled because recording starts only after the server replies; the server
        // then reports room 1002 as recording.
        Host.waitFor(() -> "录制中...".equals(toast()));
        assertTrue(host.server.isRecording("1002"));

        // an image in a folder whose name has a dot goes onto the board
        File image = new File(Files.createTempDirectory("lesson.v1").toFile(), "photo.jpg");
        image.createNewFile();
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        GroupBoardTest.pick(screen, image);
        assertTrue(screen.mBoard.getImageElements().contains(image.getPath()));
        // so does one with an upper-case type; a pick with no readable path adds nothing
        File scan = new File(image.getParentFile(), "scan.JPG");
        scan.createNewFile();
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        GroupBoardTest.pick(screen, scan);
        assertTrue(screen.mBoard.getImageElements().contains(scan.getPath()));
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        // A content URI with nothing behind it gives no readable path, so the image count stays at
        // two.
        GroupBoardTest.pick(screen, Uri.parse("content://nowhere/1"));
        idle();
        assertEquals(2, screen.mBoard.getImageElements().size());
        // Images are added to the current page, so the page count stays 1.
        assertEquals("1/1", screen.tx_boradcount.getText().toString());

        // a document loaded from page 2 of the default board opens on its first page; cleared
        // from its last page, the default board's page 2 shows again
        screen.iv_right.performClick();
        pressDialog(ALLOW);
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        GroupBoardTest.pick(screen, GroupBoardTest.pdf(3));
        idle();
        // The three-page document opens on its first page.
        assertEquals("1/3", screen.tx_boradcount.getText().toString());
        screen.iv_right.performClick();
        screen.iv_right.performClick();
        assertEquals("3/3", screen.tx_boradcount.getText().toString());
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_clear);
        // Clearing from the document's page 3 returns to #DEFAULT on page 2, the page it was left
        // from, rather than page 1.
        assertEquals("#DEFAULT", screen.mBoard.getCurrentFile());
        assertEquals("2/2", screen.tx_boradcount.getText().toString());

        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_banvideo);
        // The banvideo item hides the teacher's own video view.
        assertEquals(View.GONE, screen.teacher_vedio.getVisibility());

        // zooming out at the normal size keeps it, and the next zoom-in enlarges at once
        screen.iv_narrow.performClick();
        // 100 is the normal size; narrowing there leaves the scale at 100.
        assertEquals(100, screen.mBoard.getBoardScale());
        screen.iv_enlarge.performClick();
        // One enlarge after that goes straight to 200.
        assertEquals(200, screen.mBoard.getBoardScale());
    }

    @Test
    public void backBeforeClassLeavesRoomChatAndBoard() throws Exception {
        ZhiboOneToOneActivity screen = openOneToOne();
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        // idle runs the pending teardown work before the room, group and board are checked.
        idle();
        assertFalse(trtc().isRoomEntered());
        assertFalse(TIMRemoteUser.find("teacher_502").isInGroup("1002"));
        assertEquals(0, screen.board_view_container.getChildCount());
    }

    @Test
    public void studentPermissionsShowHideMicrophoneAndBoard() throws Exception {
        ZhiboOneToOneActivity screen = openOneToOne();
        // The strip shows Lily's camera even before class begins.
        trtc().remoteUserVideo("2004", true);
        Host.waitFor(() -> screen.VideoList.size() == 1);
        assertEquals("Lily", text(row(screen.student_recyvler, 0), R.id.name));

        beginClass(screen, screen.morePopu.Popu);
        Supplier<Object> mates = () -> screen.classMateBeanList;
        reload(mates, screen.iv_student_au::performClick);
        RecyclerView tabs = list(screen.authorizationPopu.Popu, R.id.clikrecy);
        RecyclerView students = list(screen.authorizationPopu.Popu, R.id.student_recy);
        // On the first tab, Lily's state reads 显示中; REFUSE hides the whole student strip.
        assertEquals("显示中", text(row(students, 0), R.id.tx_state));
        row(students, 0).findViewById(R.id.rl_item).performClick();
        pressDialog(REFUSE);
        assertEquals(View.GONE, screen.student_recyvler.getVisibility());

        // Tab 1 is the microphone tab; refusing there sends her an offVoice order.
        reload(mates, row(tabs, 1).findViewById(R.id.ll_item)::performClick);
        assertEquals("麦克风授权中", text(row(students, 0), R.id.tx_state));
        row(students, 0).findViewById(R.id.rl_item).performClick();
        pressDialog(REFUSE);
        assertEquals("麦克风未授权", text(row(students, 0), R.id.tx_state));
        Host.waitFor(() -> received("2004").contains("offVoice"));

        // Tab 2 is the board tab; refusing there sends offBlack.
        reload(mates, row(tabs, 2).findViewById(R.id.ll_item)::performClick);
        assertEquals("白板授权中", text(row(students, 0), R.id.tx_state));
        row(students, 0).findViewById(R.id.rl_item).performClick();
        pressDialog(REFUSE);
        Host.waitFor(() -> received("2004").contains("offBlack"));
        // Reloads until the server reports both refusals; isOffVoice from the earlier tab shows
        // the server keeps each flag separately.
        Host.waitFor(() -> {
            reload(mates, row(tabs, 2).findViewById(R.id.ll_item)::performClick);
            return screen.classMateBeanList.get(0).isOffBlack == 1 && screen.classMateBeanList.get(0).isOffVoice == 1;
        });
    }
}
