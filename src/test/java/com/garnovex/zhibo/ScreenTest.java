package com.garnovex.zhibo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.imsdk.TIMRemoteUser;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Opens the class screens from the host's start and works them as a teacher would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    Host host;

    @Before
    public void startHost() {
        host = new Host();
    }

    @After
    public void stopHost() {
        host.stop();
    }

    /** The group class of room 1001, loaded up to the fetched class mates. */
    ZhiboMainActivity openGroupClass() throws Exception {
        ZhiboMainActivity screen = (ZhiboMainActivity) host.show(1, "1001", "tk_teacher_501");
        Host.waitFor(() -> screen.classMateBeanList != null && screen.board_view_container.getChildCount() == 1
                && screen.tx_boradcount.getText().length() > 0);
        return screen;
    }

    /** The one-to-one class of room 1002, loaded up to the fetched class mates. */
    ZhiboOneToOneActivity openOneToOne() throws Exception {
        ZhiboOneToOneActivity screen = (ZhiboOneToOneActivity) host.show(2, "1002", "tk_teacher_502");
        Host.waitFor(() -> screen.classMateBeanList != null && screen.board_view_container.getChildCount() == 1
                && screen.tx_boradcount.getText().length() > 0);
        return screen;
    }

    /** More, first item, then waits for the timer's first tick. */
    static void beginClass(Activity screen, PopupWindow more) {
        screen.findViewById(R.id.ll_more).performClick();
        click(more, R.id.ll_class);
        TextView time = screen.findViewById(R.id.tx_time);
        Host.waitFor(() -> time.getText().toString().startsWith("已开课"));
    }

    /** Does what reloads the class mates (a tap) and waits for the reply. */
    static void reload(Supplier<Object> mates, Runnable action) {
        Object before = mates.get();
        action.run();
        Host.waitFor(() -> mates.get() != before);
    }

    static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of a list's row, after laying the list out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static RecyclerView list(PopupWindow popup, int id) {
        return popup.getContentView().findViewById(id);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button of the dialog on top. */
    static void pressDialog(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(which).performClick();
        idle();
    }

    static final int ALLOW = DialogInterface.BUTTON_POSITIVE;
    static final int REFUSE = DialogInterface.BUTTON_NEGATIVE;

    /** The texts that a chat account received, oldest first. */
    static List<String> received(String userId) {
        List<String> texts = new ArrayList<>();
        for (TIMRemoteUser.Text t : TIMRemoteUser.find(userId).getReceived()) {
            texts.add(t.text);
        }
        return texts;
    }

    static TRTCCloud trtc() {
        return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
    }
}
