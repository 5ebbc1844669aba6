/*
 * Keeps one shared instance per Bluetooth view model kind in a concurrent map keyed by a string.
 * Each getter creates its model on first use, either directly or from the given activity's
 * ViewModelProvider, and calls startObserving once at creation. Later calls return the cached
 * object and ignore the activity. clearAll and clearSearch drop entries, so the next getter call
 * builds and starts a fresh instance.
 */
package app.util

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.BaseBleViewModel
import app.viewmodel.BleViewModel
import app.viewmodel.ClassicViewModel
import app.viewmodel.DualBleViewModel
import java.util.concurrent.ConcurrentHashMap

object ViewModelCache {
    private val cache: MutableMap<String, Any> = ConcurrentHashMap()
    fun getBleViewModel(activity: AppCompatActivity? = null): BleViewModel {
        val key = ""
        // Without an activity the model is constructed directly and is not held by any
        // ViewModelStore. With an activity it is scoped to that activity.
        if (cache[key] == null) {
            if (activity == null) {
                cache[key] = BleViewModel()
                Log.d("BlueToothViewModelCache", "创建BleViewModel")
            } else {
                cache[key] = ViewModelProvider(activity).get(
                    BleViewModel::class.java
                )
                Log.d("BlueToothViewModelCache", "复用BleViewModel")
            }
            (cache[key] as BaseBleViewModel?)?.startObserving()
        }
        return cache[key] as BleViewModel
    }

    fun getClassicViewModel(activity: AppCompatActivity? = null): ClassicViewModel {
        val key = "classic"
        if (cache[key] == null) {
            if (activity == null) {
                Log.d("BlueToothViewModelCache", "创建ClassicViewModel")
                cache[key] = ClassicViewModel()
            } else {
                cache[key] = ViewModelProvider(activity).get(
                    ClassicViewModel::class.java
                )
                Log.d("BlueToothViewModelCache", "复用ClassicViewModel")
            }
            (cache[key] as BaseBleViewModel?)?.startObserving()
        }
        return cache["classic"] as ClassicViewModel
    }

    fun getSearchViewModel(): DualBleViewModel {
        run {
            val key = "search"
            if (cache[key] == null) {
                Log.d("BlueToothViewModelCache", "创建SearchViewModel")
                // The search model is never taken from an activity. clearSearch forces a new one
                // on the next call.
                cache[key] = DualBleViewModel()
                (cache[key] as BaseBleViewModel?)?.startObserving()
            }
            return cache["search"] as DualBleViewModel
        }
    }

    fun clearAll() {
        cache.clear()
    }

    fun clearSearch() {
        cache.remove("search")
    }
}
