package com.bluetooth.assistant.viewmodels

import android.Manifest.permission as Permission
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bluetooth.assistant.BlueToothApplication
import app.res.RewardResourceIds
import com.bluetooth.assistant.data.PermissionResult
import app.util.AppUtils
import app.util.PermissionRequester
import app.util.ResourceHelper

/**
 * Runs the Bluetooth setup in order (runtime permissions, then location service, then the
 * Bluetooth switch) and reports progress through status. status can hold 3, 4 and 5 from the
 * constants below, and also 1 when location is refused and 2 when Bluetooth is refused.
 */
class PermissionViewModel : ViewModel() {

    val permissionResultLiveData = MutableLiveData<PermissionResult>()
    val status = MutableLiveData<Int>()

    companion object {
        const val STATE_REQUEST_PERMISSION = 3 //请求权限
        const val STATE_REQUEST_PERMISSION_END = 4 //权限请求完毕
        const val STATE_STEP_END = 5 //所有步骤完毕

        // Results for both request codes come back through onActivityResult, so the two values
        // must stay distinct.
        const val REQ_ENABLE_BT = 100
        const val REQ_ENABLE_LOCATION = 200
    }

    //检测缺项
    fun buildMissingPermissionsMessage(activity: Activity): String {
        // Starts from the prefix and appends one label for each missing item.
        val sb = ResourceHelper.getStringRes(RewardResourceIds.missingPrefix)
        var sb_ = sb
        val combList = ArrayList<String>()
        if (!isLocationEnabled())
            sb_ += ResourceHelper.getStringRes(RewardResourceIds.locationServiceDisabled)
        if (!isBluetoothEnabled())
            sb_ += ResourceHelper.getStringRes(RewardResourceIds.bluetoothDisabled)
        combList.add(Permission.ACCESS_COARSE_LOCATION)
        if (!PermissionRequester.isGranted(activity, Permission.ACCESS_COARSE_LOCATION))
            sb_ += ResourceHelper.getStringRes(RewardResourceIds.locationPermission)

        combList.add(Permission.ACCESS_FINE_LOCATION)

        // BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT are runtime permissions only
        // from API 31, so older devices never ask for them.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            combList.add(Permission.BLUETOOTH_SCAN)
            if (!PermissionRequester.isGranted(activity, Permission.BLUETOOTH_SCAN))
                sb_ += ResourceHelper.getStringRes(RewardResourceIds.scanPermission)
            combList.add(Permission.BLUETOOTH_ADVERTISE)
            if (!PermissionRequester.isGranted(activity, Permission.BLUETOOTH_ADVERTISE))
                sb_ += ResourceHelper.getStringRes(RewardResourceIds.advertisePermission)
            combList.add(Permission.BLUETOOTH_CONNECT)
            if (!PermissionRequester.isGranted(activity, Permission.BLUETOOTH_CONNECT))
                sb_ += ResourceHelper.getStringRes(RewardResourceIds.connectPermission)
        }

        return sb_.removeSuffix("、")
    }

    fun isBluetoothEnabled(): Boolean {
        // A null default adapter means the device has no Bluetooth, which counts as disabled.
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter()
            .isEnabled()
    }

    fun isLocationEnabled(): Boolean {
        // Counts as enabled when location is not required at all, even if the service is off.
        return !AppUtils.isGpsProviderPresent(BlueToothApplication.appContext) || AppUtils.isGpsEnabled()
    }

    fun hasPermission(activity: Activity, permission: String): Boolean {
        return PermissionRequester.isGranted(activity, permission)
    }

    fun isReady(): Boolean {
        return isLocationEnabled() && isBluetoothEnabled() && hasRequiredPermissions()
    }

    fun hasRequiredPermissions(): Boolean {
        // Keep this list the same as the one the permission step in requestNextStep requests.
        val combList = ArrayList<String>()
        combList.add(Permission.ACCESS_COARSE_LOCATION)
        combList.add(Permission.ACCESS_FINE_LOCATION)
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            combList.add(Permission.BLUETOOTH_SCAN)
            combList.add(Permission.BLUETOOTH_ADVERTISE)
            combList.add(Permission.BLUETOOTH_CONNECT)
        }
        return PermissionRequester.isGranted(BlueToothApplication.appContext, combList)
    }

    //处理系统返回
    fun onActivityResult(requestCode: Int, resultCode: Int, fragment: Fragment?, activity: Activity) {
        if (requestCode == REQ_ENABLE_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                // Re-runs the chain instead of moving straight to Bluetooth, so every remaining
                // step is checked again against the current state.
                requestNextStep(fragment, activity)
            } else
                status.setValue(1)
        }

        // Bluetooth is the last step in the chain, so success here ends the flow.
        if (requestCode == REQ_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK)
                status.setValue(STATE_STEP_END)
            else
                status.setValue(2)
        }
    }

    fun requestEnableBluetooth(fragment: Fragment?, activity: Activity, requestCode: Int) {
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // When a fragment is given, the result is delivered to that fragment instead of the
            // activity. If the intent cannot start, Bluetooth is reported as refused.
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode)
            else
                activity.startActivityForResult(intent, requestCode)
        } catch (e: Throwable) {
            status.setValue(2)
        }
    }

    fun startDiscoverableIntent(fragment: Fragment, requestCode: Int) {
        val discoverableIntent =
            Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE)
        discoverableIntent
            .putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120)
        fragment.startActivityForResult(discoverableIntent, requestCode)
    }

    fun requestLocationEnable(fragment: Fragment?, activity: Activity, requestCode: Int) {
        // With a null fragment or a failed start, location is reported as refused.
        if (fragment != null)
            try {
                AppUtils.openLocationSettings(fragment, requestCode)
            } catch (e: Throwable) {
                status.setValue(1)
            }
        else
            status.setValue(1)
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        PermissionRequester.request(activity, permissions.toList()) { allowPermissions, denyPermissions ->
            // Denied means requested but missing from allowPermissions.
            permissionResultLiveData.setValue(
                PermissionResult(
                    permissions,
                    ArrayList(allowPermissions),
                    ArrayList(denyPermissions),
                    denyPermissions.isEmpty(),
                    denyPermissions.isNotEmpty() && PermissionRequester.isPermanentlyDenied(activity, denyPermissions)
                )
            )
        }
    }

    //开始流程
    fun requestNextStep(fragment: Fragment?, activity: Activity) {
        // Only the first pending step runs. The permission and location steps call requestNextStep
        // again on success, which rebuilds this list, so the steps run one at a time in the order
        // they are added. An empty list means everything is already satisfied.
        val pendingSteps = ArrayList<() -> Unit>()

        if (!hasRequiredPermissions()) {
            pendingSteps.add {
                val combList = ArrayList<String>()
                combList.add(Permission.ACCESS_COARSE_LOCATION)
                combList.add(Permission.ACCESS_FINE_LOCATION)
                if (android.os.Build.VERSION.SDK_INT >= 31) {
                    combList.add(Permission.BLUETOOTH_SCAN)
                    combList.add(Permission.BLUETOOTH_ADVERTISE)
                    combList.add(Permission.BLUETOOTH_CONNECT)
                }
                PermissionRequester.request(activity, combList) { _, denyList ->
                    if (denyList.isEmpty()) {
                        requestNextStep(fragment, activity)
                    } else {
                        // State 4 is set when a denied permission can no longer be asked for.
                        // Otherwise state 3 is set.
                        if (PermissionRequester.isPermanentlyDenied(activity, denyList)) {
                            status.setValue(STATE_REQUEST_PERMISSION_END)
                        } else {
                            status.setValue(STATE_REQUEST_PERMISSION)
                        }
                    }
                }
            }
        }

        if (!isLocationEnabled()) {
            pendingSteps.add {
                requestLocationEnable(fragment, activity, REQ_ENABLE_LOCATION)
            }
        }

        if (!isBluetoothEnabled()) {
            pendingSteps.add {
                requestEnableBluetooth(fragment, activity, REQ_ENABLE_BT)
            }
        }

        if (pendingSteps.isEmpty())
            status.setValue(STATE_STEP_END)
        else
            pendingSteps[0]()
    }
}
