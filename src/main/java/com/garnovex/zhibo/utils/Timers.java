/*
 * Drives an elapsed-time display. A java.util.Timer ticks once a second on its own thread and
 * posts an hh:mm:ss string, as message what 77 with the string in obj, to the Handler from the
 * constructor, which delivers it on that Handler's thread. StartTimer counts from zero and
 * StartTimerFrom from a given start time. Each start creates a new Timer in the timer field, and
 * StopTimer or cancelTimer cancels it. The counter timev is set by the start methods and advanced
 * by the tick task.
 */
package com.garnovex.zhibo.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Timers {

    /**
     * Current timer: null until a start method runs and after a stop.
     */
    private Timer timer = null;
    Handler handler;
    /**
     * Elapsed seconds, incremented on the timer thread before each post.
     */
    private int timev = 0;
    public Timers(Handler handler)
    {
        this.handler = handler;
    }

    public Timer getTimer()
    {
        return timer;
    }
    /**
     * Needs a running timer, whereas StopTimer first checks for null.
     */
    public void cancelTimer()
    {
        timer.cancel();
        timer = null;
    }

    /**
     * Resets the count to zero and ticks first after one second, so the first post is "00:00:01".
     */
    public void StartTimer() {
        timer = new Timer();
        timev = 0;
        final long baseTimer = SystemClock.elapsedRealtime();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                timev++;
                // Wall-clock elapsed seconds, used only in the log tag.
                int times = (int) ((SystemClock.elapsedRealtime()-baseTimer)/1000);
                DecimalFormat df = new DecimalFormat("00");
                String second = df.format(timev%60);
                //计算分
                String min = df.format(timev%3600/60);
                //计算时
                String hour = df.format(timev/3600);
                String time = hour+":"+min+":"+second;

                Log.d("数据跳转"+times,second);
                Message msg = new Message();
                msg.what=77;
                msg.obj = time;
                handler.sendMessage(msg);
            }
        };
        timer.schedule(task, 1000, 1000);

    }

    /**
     * startTime is in epoch seconds. Only its local time of day is used and its date is ignored.
     */
    public void StartTimerFrom(int startTime) {
        timer = new Timer();

        // Formats in the default time zone, the same zone Calendar.getInstance uses below, so the
        // two times of day can be compared.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        // The L makes the multiplication long, so epoch seconds do not overflow int when turned
        // into milliseconds.
        String times = formatter.format(new Date(startTime * 1000L));
        String[] data = times.split(":");
        int startSeconds = Integer.parseInt(data[0])*3600+Integer.parseInt(data[1])*60+Integer.parseInt(data[2]);
        Calendar calendar = Calendar.getInstance();
        // Seconds elapsed since startTime's time of day. For example, start 09:30:00 and now
        // 10:15:20 gives 36920 - 34200 = 2720, so the first tick shows "00:45:21".
        timev = calendar.get(Calendar.HOUR_OF_DAY)*3600 + calendar.get(Calendar.MINUTE)*60+calendar.get(Calendar.SECOND)-startSeconds;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                timev++;

                DecimalFormat df = new DecimalFormat("00");
                // Same hh:mm:ss split as StartTimer, counted on from the offset computed above.
                String hour = df.format(timev / 3600);
                String min = df.format(timev % 3600 / 60);
                String second = df.format(timev % 60);
                String time = hour + ":" + min + ":" + second;
                Message msg = new Message();
                msg.what = 77;
                msg.obj = time;
                handler.sendMessage(msg);
            }
        };
        timer.schedule(task, 1000, 1000);

    }

    /**
     * Does nothing when no timer is running, so it may be called more than once.
     */
    public void StopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

}
