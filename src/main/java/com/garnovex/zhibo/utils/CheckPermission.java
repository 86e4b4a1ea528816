/*
 * Checks whether the activity holds the runtime permissions it needs and, if any are missing, asks
 * for all of them in one system request. Both methods collect the ungranted permissions into a
 * list, request that list with the caller's requestCode and return false. The answer then arrives
 * in the activity's onRequestPermissionsResult, matched by that code. Below API 23 nothing is
 * checked and true is returned.
 */
package com.garnovex.zhibo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermission {

    /**
     * Covers storage write, camera, audio recording and storage read. True means all four are
     * already granted or the device is below API 23. False means a request dialog was started, not
     * that the user refused.
     */
    public boolean checkPermission(Activity context, int requestCode) {

        // Marshmallow+ Permission APIs

        if (Build.VERSION.SDK_INT >= 23) {
            // 检测权限
            List<String> needApplyList = new ArrayList<>(); //申请集合
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needApplyList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                needApplyList.add(android.Manifest.permission.CAMERA);

            }
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                needApplyList.add(android.Manifest.permission.RECORD_AUDIO);

            }
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                needApplyList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);

            }
            // Only the missing names are sent: with camera granted and the other three missing,
            // the request carries three permissions.
            if (needApplyList.size() != 0) {
                ActivityCompat.requestPermissions(context, needApplyList.toArray(new String[0]), requestCode);
                return false;
            }
        }

        return true;
    }

    /**
     * Same flow as checkPermission, limited to the two storage permissions.
     */
    public boolean checkStoragePermission(Activity context, int requestCode) {

        // Marshmallow+ Permission APIs

        if (Build.VERSION.SDK_INT >= 23) {
            // 检测权限
            List<String> needApplyList = new ArrayList<>(); //申请集合
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needApplyList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                needApplyList.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);

            }

            if (needApplyList.size() != 0) {
                ActivityCompat.requestPermissions(context, needApplyList.toArray(new String[0]), requestCode);
                return false;
            }
        }

        return true;
    }
}
