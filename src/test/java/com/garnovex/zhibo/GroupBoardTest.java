/*
 * Robolectric tests of the group class screen's recording, upload, clear, hide-video and board
 * tools. Each test opens the class and begins it through the more popup, then drives the views by
 * clicks and checks the board, the page counter, toasts and the test server's state. pick and pdf
 * supply the picker's answer: pick takes the intent the screen last started for a result and
 * returns a Uri through the shadow activity, and pdf writes a small PDF with a chosen page count.
 */
package com.garnovex.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** Jobs 8 to 11 of the group class screen: recording, upload, clear and hide, board tools. */
public class GroupBoardTest extends ScreenTest {

    /**
     * The start is checked through its toast before the server flag for room 1001 is read, because
     * Host.waitFor is what lets the reply arrive; the end is confirmed by the popup closing.
     */
    @Test
    public void recordingStartsAndStopsOnTheServer() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_setting);
        assertTrue(screen.recordSettingPopu.Popu.isShowing());
        click(screen.recordSettingPopu.Popu, R.id.btn_startrecord);
        Host.waitFor(() -> "录制中...".equals(toast()));
        assertTrue(host.server.isRecording("1001"));
        // Reopens the setting popup directly rather than through the more menu, so the end button
        // can be pressed.
        screen.recordSettingPopu.show();
        click(screen.recordSettingPopu.Popu, R.id.btn_endrecord);
        Host.waitFor(() -> !screen.recordSettingPopu.Popu.isShowing());
        assertFalse(host.server.isRecording("1001"));
        // ending again: the server has no recording to end
        click(screen.recordSettingPopu.Popu, R.id.btn_endrecord);
        Host.waitFor(() -> "未开始上课或者未开始录制".equals(toast()));
    }

    /** Picks the file in the picker that the upload item opened. */
    static void pick(Activity screen, File file) {
        pick(screen, Uri.fromFile(file));
    }

    /**
     * Fails unless the next activity the screen started for a result is an ACTION_GET_CONTENT
     * picker, then hands that same intent back with RESULT_OK and the uri as its data.
     */
    static void pick(Activity screen, Uri uri) {
        ShadowActivity shadow = shadowOf(screen);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /**
     * Writes a temp file holding a PDF header, one Pages object whose /Count is pages, and one
     * Page object per page numbered from 2; pdf(3) gives objects 1 to 4.
     */
    static File pdf(int pages) throws Exception {
        File file = File.createTempFile("lesson", ".pdf");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Pages /Count " + pages + " >> endobj\n");
        for (int i = 0; i < pages; i++) {
            pdf.append(i + 2).append(" 0 obj << /Type /Page /Parent 1 0 R >> endobj\n");
        }
        Files.write(file.toPath(), pdf.toString().getBytes("UTF-8"));
        return file;
    }

    /**
     * Picked images become image elements on the current board page; a picked document shows a
     * progress text while it uploads and then opens as its own pages.
     */
    @Test
    public void uploadPutsImagesOnBoardAndConvertsDocuments() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        File image = File.createTempFile("photo", ".png");
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        pick(screen, image);
        assertTrue(screen.mBoard.getImageElements().contains(image.getPath()));
        // an upper-case type is an image too; a pick with no readable path adds nothing
        File scan = File.createTempFile("scan", ".PNG");
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        pick(screen, scan);
        assertTrue(screen.mBoard.getImageElements().contains(scan.getPath()));
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        pick(screen, Uri.parse("content://nowhere/1"));
        // idle lets the unreadable pick finish, so the count below proves it added nothing: two
        // elements from the two readable picks.
        idle();
        assertEquals(2, screen.mBoard.getImageElements().size());
        // The images sit on the single default page, so the counter still reads 1/1.
        assertEquals("1/1", screen.tx_boradcount.getText().toString());

        // from page 2 of the default board, the document opens on its first page
        screen.iv_right.performClick();
        // Moving right from the last page raises a dialog; allowing it adds page 2.
        pressDialog(ALLOW);
        assertEquals("2/2", screen.tx_boradcount.getText().toString());
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        pick(screen, pdf(3));
        // Runs exactly one main-looper task, so the progress text is caught while the upload is
        // still under way; the idle after it runs the rest and the progress hides.
        shadowOf(screen.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, screen.pro.getVisibility());
        assertTrue(screen.pro.getText().toString().startsWith("上传中"));
        idle();
        assertEquals(View.GONE, screen.pro.getVisibility());
        assertEquals("1/3", screen.tx_boradcount.getText().toString());
        // The arrows now step through the document's own pages.
        screen.iv_right.performClick();
        assertEquals("2/3", screen.tx_boradcount.getText().toString());
    }

    /**
     * Clear drops the uploaded document and returns to the single-page default board; the hide
     * item toggles the teacher video and its label on each press.
     */
    @Test
    public void clearDropsDocumentAndHideTogglesMyVideo() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_upload);
        pick(screen, pdf(2));
        idle();
        // Steps to the document's second page first, so the clear visibly resets the counter from
        // 2/2 to 1/1.
        screen.iv_right.performClick();
        assertEquals("2/2", screen.tx_boradcount.getText().toString());
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_clear);
        // #DEFAULT is the name the board reports for the default file.
        assertEquals("#DEFAULT", screen.mBoard.getCurrentFile());
        assertEquals("1/1", screen.tx_boradcount.getText().toString());

        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_hide_myvideo);
        assertEquals(View.GONE, screen.teacher_vedio.getVisibility());
        assertEquals("显示我的直播", text(screen.morePopu.Popu.getContentView(), R.id.tx_myvideo));
        screen.findViewById(R.id.ll_more).performClick();
        click(screen.morePopu.Popu, R.id.ll_hide_myvideo);
        assertEquals(View.VISIBLE, screen.teacher_vedio.getVisibility());
    }

    @Test
    public void boardToolsUndoPenPagesAndZoom() throws Exception {
        ZhiboMainActivity screen = openGroupClass();
        beginClass(screen, screen.morePopu.Popu);
        // The path need not exist; the test only checks that the rubber empties the element list.
        screen.mBoard.addImageElement("/sdcard/a.png");
        screen.iv_rubber.performClick();
        assertTrue(screen.mBoard.getImageElements().isEmpty());

        // Each press toggles draw mode; with drawing off the icon shows the no_painting image.
        screen.iv_painting.performClick();
        assertFalse(screen.mBoard.isDrawEnable());
        assertEquals(R.mipmap.no_painting, shadowOf(screen.iv_painting.getDrawable()).getCreatedFromResId());
        screen.iv_painting.performClick();
        assertTrue(screen.mBoard.isDrawEnable());

        // From one page, right adds page 2 after the dialog; left at page 1 only toasts; right
        // again moves to the existing page 2 with no dialog.
        screen.iv_right.performClick();
        pressDialog(ALLOW);
        assertEquals("2/2", screen.tx_boradcount.getText().toString());
        screen.iv_left.performClick();
        assertEquals("1/2", screen.tx_boradcount.getText().toString());
        screen.iv_left.performClick();
        assertEquals("当前为第一页", toast());
        screen.iv_right.performClick();
        assertEquals("2/2", screen.tx_boradcount.getText().toString());

        // At 100 a step, 35 presses take the scale from 100 to 3600; the 36th is refused with the
        // top-zoom toast.
        for (int i = 0; i < 36; i++) {
            screen.iv_enlarge.performClick();
        }
        assertEquals(3600, screen.mBoard.getBoardScale());
        assertEquals("已到达最高放大倍数", toast());
        // One zoom-out steps back by 100 to 3500.
        screen.iv_narrow.performClick();
        assertEquals(3500, screen.mBoard.getBoardScale());
        // zooming out stops at the normal size, and the next zoom-in enlarges at once
        for (int i = 0; i < 40; i++) {
            screen.iv_narrow.performClick();
        }
        assertEquals(100, screen.mBoard.getBoardScale());
        screen.iv_enlarge.performClick();
        assertEquals(200, screen.mBoard.getBoardScale());
    }
}
