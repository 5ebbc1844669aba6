/*
 * Shows short toasts from the application context and keeps at most one on screen by cancelling
 * the previous one, held in a shared static field. Calls from other threads are posted to the main
 * looper, empty messages can be skipped, and resource ids are resolved to text first.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.bluetooth.assistant.BlueToothApplication;

public abstract class ToastUtils {

    public static Toast toast;
    public static void showMessage(String message) {

        showToast(message);
    }

    public static void showToast(String msg) {

        try {

            // Cancelling the held toast first makes rapid calls replace the message instead of
            // queueing behind it.
            if(toast != null){
                toast.cancel();
                toast = null;
            }

            Context context = BlueToothApplication.instance.getApplicationContext();

            toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        } catch (Exception ex) {
            // Any failure while building or showing is printed and swallowed, so callers never see
            // an exception.
            ex.printStackTrace();
        }
    }

    public static void showOnMainThread(final String message) {

        // On the main thread the toast shows immediately. Otherwise it is posted and appears after
        // the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(message);
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showMessage(message);
            }
        });
    }

    public static void showResource(int resId) {
        ToastUtils.showOnMainThread(ResourceHelper.INSTANCE.getStringRes(resId));
    }

    public static void showIfNotEmpty(final String message) {

        if (TextUtils.isEmpty(message))
            return;

        showOnMainThread(message);
    }
}
