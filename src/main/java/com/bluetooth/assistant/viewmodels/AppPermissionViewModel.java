/*
 * Builds the list of runtime permissions shown to the user. Each entry is a PermissionInfo
 * carrying the permission string, a title and a description from string resources, and a status
 * code. Which entries appear depends on the device's API level. Each status is read from
 * PermissionRequester while getPermissionList runs, so the list must be rebuilt to reflect grants
 * made later. No state is kept between calls.
 */
package com.bluetooth.assistant.viewmodels;

import android.os.Build;

import androidx.lifecycle.ViewModel;

import com.bluetooth.assistant.BlueToothApplication;
import com.bluetooth.assistant.R;
import com.bluetooth.assistant.data.PermissionInfo;

import app.util.PermissionRequester;
import app.util.ResourceHelper;

import java.util.ArrayList;

public final class AppPermissionViewModel extends ViewModel {

    // Returns 1 when the permission is granted, otherwise 2.
    public final int isPermissionGranted(String permission) {
        // Checks against the application context from BlueToothApplication, so no activity is
        // needed.
        return PermissionRequester.INSTANCE.isGranted(BlueToothApplication.Companion.getContext(), permission)
                ? 1
                : 2;
    }

    public final ArrayList<PermissionInfo> getPermissionList() {
        ArrayList<PermissionInfo> list = new ArrayList<>();
        // Phone state is listed first on every API level.
        list.add(new PermissionInfo(
                "android.permission.READ_PHONE_STATE",
                ResourceHelper.INSTANCE.getStringRes(R.string.permission_phone_state_title),
                ResourceHelper.INSTANCE.getStringRes(R.string.permission_phone_state_desc),
                isPermissionGranted("android.permission.READ_PHONE_STATE")
        ));

        // Write external storage is listed only below Android 10 (Q, API 29). From Q on it is left
        // out.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(new PermissionInfo(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_storage_title),
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_storage_desc),
                    isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")
            ));
        }

        // Fine location is listed on every API level.
        list.add(new PermissionInfo(
                "android.permission.ACCESS_FINE_LOCATION",
                ResourceHelper.INSTANCE.getStringRes(R.string.permission_location_title),
                ResourceHelper.INSTANCE.getStringRes(R.string.permission_location_desc),
                isPermissionGranted("android.permission.ACCESS_FINE_LOCATION")
        ));

        // The three Bluetooth permissions exist from Android 12 (S, API 31). On an API 28 device
        // the list is phone state, storage and location (3 entries). On API 30 it is only phone
        // state and location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(new PermissionInfo(
                    "android.permission.BLUETOOTH_SCAN",
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_bluetooth_scan_title),
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_bluetooth_scan_desc),
                    isPermissionGranted("android.permission.BLUETOOTH_SCAN")
            ));
            list.add(new PermissionInfo(
                    "android.permission.BLUETOOTH_ADVERTISE",
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_bluetooth_advertise_title),
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_bluetooth_advertise_desc),
                    isPermissionGranted("android.permission.BLUETOOTH_ADVERTISE")
            ));
            list.add(new PermissionInfo(
                    "android.permission.BLUETOOTH_CONNECT",
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_bluetooth_connect_title),
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_bluetooth_connect_desc),
                    isPermissionGranted("android.permission.BLUETOOTH_CONNECT")
            ));
        }

        // API 33 is Android 13, where POST_NOTIFICATIONS first appears. On such a device the list
        // has 6 entries: phone state, location, scan, advertise, connect and notifications.
        if (Build.VERSION.SDK_INT >= 33) {
            list.add(new PermissionInfo(
                    "android.permission.POST_NOTIFICATIONS",
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_notification_title),
                    ResourceHelper.INSTANCE.getStringRes(R.string.permission_notification_desc),
                    isPermissionGranted("android.permission.POST_NOTIFICATIONS")
            ));
        }

        // A new list is returned on each call, in the fixed order above, so adapters can rely on
        // the same position for the same permission on one device.
        return list;
    }

}
