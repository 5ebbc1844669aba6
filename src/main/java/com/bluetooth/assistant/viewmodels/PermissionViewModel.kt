package com.bluetooth.assistant.viewmodels

import android.Manifest.permission as Permission
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.R
import com.bluetooth.assistant.data.PermissionResult
import util.AccountManager
import util.StringResolver
import t6.t_2
import x4.h_2
import x4.o0_2

/**
 * Runs the Bluetooth setup in order (runtime permissions, then location service, then the
 * Bluetooth switch) and reports progress through stateData. stateData can hold 3, 4 and 5 from the
 * constants below, and also 1 when location is refused and 2 when Bluetooth is refused.
 */
class PermissionViewModel : ViewModel() {

    val resultData = MutableLiveData<PermissionResult>()
    val stateData = MutableLiveData<Int>()

    companion object {
        const val STATE_REQUEST_PERMISSION = 3 //请求权限
        const val STATE_REQUEST_PERMISSION_END = 4 //权限请求完毕
        const val STATE_STEP_END = 5 //所有步骤完毕

        // Results for both request codes come back through handleActivityResult, so the two values
        // must stay distinct.
        const val REQ_ENABLE_BT = 100
        const val REQ_ENABLE_LOCATION = 200
    }

    //检测缺项
    fun getMissingMessage(activity: Activity): String {
        // Starts from the prefix and appends one label for each missing item.
        val sb = StringResolver.getString(R.string.missing_prefix)
        var sb_ = sb
        val combList = ArrayList<String>()
        if (!isLocationEnabled())
            sb_ += StringResolver.getString(R.string.location_service_disabled)
        if (!isBluetoothEnabled())
            sb_ += StringResolver.getString(R.string.bluetooth_disabled)
        combList.add(Permission.ACCESS_COARSE_LOCATION)
        if (!o0_2.f(activity, Permission.ACCESS_COARSE_LOCATION))
            sb_ += StringResolver.getString(R.string.location_permission)

        combList.add(Permission.ACCESS_FINE_LOCATION)

        // BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT are runtime permissions only
        // from API 31, so older devices never ask for them.
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            combList.add(Permission.BLUETOOTH_SCAN)
            if (!o0_2.f(activity, Permission.BLUETOOTH_SCAN))
                sb_ += StringResolver.getString(R.string.scan_permission)
            combList.add(Permission.BLUETOOTH_ADVERTISE)
            if (!o0_2.f(activity, Permission.BLUETOOTH_ADVERTISE))
                sb_ += StringResolver.getString(R.string.advertise_permission)
            combList.add(Permission.BLUETOOTH_CONNECT)
            if (!o0_2.f(activity, Permission.BLUETOOTH_CONNECT))
                sb_ += StringResolver.getString(R.string.connect_permission)
        }

        return t_2.h0(sb_, "、")
    }

    fun isBluetoothEnabled(): Boolean {
        // A null default adapter means the device has no Bluetooth, which counts as disabled.
        return BluetoothAdapter.getDefaultAdapter() != null && BluetoothAdapter.getDefaultAdapter()
            .isEnabled()
    }

    fun isLocationEnabled(): Boolean {
        // Counts as enabled when location is not required at all, even if the service is off.
        return !AccountManager.isLocationRequired(BlueToothApplication.getAppContext()) || AccountManager.isLocationServiceEnabled()
    }

    fun hasPermission(activity: Activity, permission: String): Boolean {
        return o0_2.d(activity, permission)
    }

    fun isAllGranted(): Boolean {
        return isLocationEnabled() && isBluetoothEnabled() && hasRequiredPermissions()
    }

    fun hasRequiredPermissions(): Boolean {
        // Keep this list the same as the one the permission step in runPendingSteps requests.
        val combList = ArrayList<String>()
        combList.add(Permission.ACCESS_COARSE_LOCATION)
        combList.add(Permission.ACCESS_FINE_LOCATION)
        if (android.os.Build.VERSION.SDK_INT >= 31) {
            combList.add(Permission.BLUETOOTH_SCAN)
            combList.add(Permission.BLUETOOTH_ADVERTISE)
            combList.add(Permission.BLUETOOTH_CONNECT)
        }
        return o0_2.g(BlueToothApplication.getAppContext(), arrayOf(combList.toTypedArray()))
    }

    //处理系统返回
    fun handleActivityResult(requestCode: Int, resultCode: Int, fragment: Fragment?, activity: Activity) {
        if (requestCode == REQ_ENABLE_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                // Re-runs the chain instead of moving straight to Bluetooth, so every remaining
                // step is checked again against the current state.
                runPendingSteps(fragment, activity)
            } else
                stateData.setValue(1)
        }

        // Bluetooth is the last step in the chain, so success here ends the flow.
        if (requestCode == REQ_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK)
                stateData.setValue(STATE_STEP_END)
            else
                stateData.setValue(2)
        }
    }

    fun requestEnableBluetooth(fragment: Fragment?, activity: Activity, requestCode: Int) {
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // When a fragment is given, the result is delivered to that fragment instead of the
            // activity. If the intent cannot start, nothing is emitted.
            if (fragment != null)
                fragment.startActivityForResult(intent, requestCode)
            else
                activity.startActivityForResult(intent, requestCode)
        } catch (e: Throwable) {
        }
    }

    fun requestDiscoverable(fragment: Fragment, requestCode: Int) {
        val discoverableIntent =
            Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE)
        discoverableIntent
            .putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 120)
        fragment.startActivityForResult(discoverableIntent, requestCode)
    }

    fun requestLocationEnable(fragment: Fragment?, activity: Activity, requestCode: Int) {
        // With a null fragment nothing is started, so no result or state follows.
        if (fragment != null)
            try {
                AccountManager.openLocationSettings(fragment, requestCode)
            } catch (e: Throwable) {
            }
    }

    fun requestPermissions(activity: Activity, permissions: Array<String>) {
        o0_2.p(activity).o().i(arrayOf(permissions))
            .j(object : h_2 {
                override fun a(denyPermissions: List<String>, quick: Boolean) {
                    super.a(denyPermissions, quick)
                        resultData.setValue(
                            PermissionResult(
                                permissions,
                                ArrayList(),
                                denyPermissions as ArrayList<String>,
                                false,
                                quick
                            )
                        )
                }

                override fun b(allowPermissions: List<String>, all: Boolean) {
                    // Denied means requested but missing from allowPermissions.
                    val denyList = ArrayList<String>()
                    permissions.forEach {
                        if (!allowPermissions.contains(it)) {
                            denyList.add(it)
                        }
                    }
                    resultData.setValue(
                        PermissionResult(
                            permissions,
                            allowPermissions as ArrayList<String>,
                            denyList,
                            all,
                            denyList.isNotEmpty() && o0_2.c(activity, denyList)
                        )
                    )
                }
            })
    }

    //开始流程
    fun runPendingSteps(fragment: Fragment?, activity: Activity) {
        // Only the first pending step runs. The permission and location steps call runPendingSteps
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
                o0_2.p(activity).o().h(combList)
                    .j(object : h_2 {
                        override fun b(allowPermissions: List<String>, all: Boolean) {
                            val denyList = ArrayList<String>()
                            combList.forEach {
                                if (!allowPermissions.contains(it)) {
                                    denyList.add(it)
                                }
                            }
                            if (all) {
                                runPendingSteps(fragment, activity)
                            } else {
                                // On a partial grant, state 4 is set only when something was
                                // denied and o0_2.c holds for the denied list. Otherwise state 3
                                // is set.
                                if (denyList.isNotEmpty() && o0_2.c(activity, denyList)) {
                                    stateData.setValue(STATE_REQUEST_PERMISSION_END)
                                } else {
                                    stateData.setValue(STATE_REQUEST_PERMISSION)
                                }
                            }
                        }

                        override fun a(denyPermissions: List<String>, quick: Boolean) {
                            // The quick flag chooses between state 4 and state 3.
                            if (quick)
                                stateData.setValue(STATE_REQUEST_PERMISSION_END)
                            else
                                stateData.setValue(STATE_REQUEST_PERMISSION)
                        }
                    })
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
            stateData.setValue(STATE_STEP_END)
        else
            pendingSteps[0]()
    }
}
