/*
 * Persists one boolean under the key isbegins in a private preferences file and reads it back,
 * with false as the default when it was never written.
 */
package com.garnovex.zhibo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtils {
    SharedPreferences sharedPreferences;
    Activity activity;
    public SharedPreUtils(Activity activity)
    {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("classbegins", Context.MODE_PRIVATE);
    }

    public void setBegins(Boolean begins) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isbegins", begins);
        // commit writes to disk before returning, unlike apply, so the value is stored once
        // setBegins returns.
        editor.commit();
    }

    public Boolean getBegins() {
        sharedPreferences =
                activity.getSharedPreferences("classbegins", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("isbegins", false);

    }
}
