package com.garnovex.zhibo;

import android.app.Activity;
import android.widget.TextView;

import com.garnovex.zhibo.http.Param;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the host calls show with classType 1 (or -Dclasstype=2 / 3) and the
 * started screen comes up with its room loaded from the class server (the in-process one, or
 * the one -Dzhibo.server names).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        int classType = Integer.getInteger("classtype", 1);
        Host host = new Host();
        if (System.getProperty("zhibo.server") != null) {
            // another class server, as README says
            Param.BASE_URL = System.getProperty("zhibo.server");
        }
        Activity screen = host.show(classType, classType == 1 ? "1001" : "1002", classType == 1 ? "tk_teacher_501" : "tk_teacher_502");
        if (screen == null) {
            System.out.println("classType " + classType + ": no screen opened");
        } else {
            TextView name = screen.findViewById(R.id.name);
            Host.waitFor(() -> name.getText().length() > 0);
            System.out.println("classType " + classType + ": " + screen.getClass().getSimpleName() + " shows class " + name.getText());
        }
        host.stop();
    }
}
