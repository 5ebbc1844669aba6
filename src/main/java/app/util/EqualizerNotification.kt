/*
 * Builds and refreshes the equalizer's status notification, using one custom layout as both the
 * collapsed and the expanded view. Tapping the body opens EqualizerActivity. Tapping the toggle
 * button sends a broadcast with the action "action_equalizer_toggle". Both methods that build a
 * notification read the current style, bass boost and preset values from preferences each time
 * they run. buildNotification only returns the notification, while updateNotification also sets
 * the on/off image and posts the result under id 100. createChannel must have run on Android O and
 * later so that the "Equalizer" channel exists when the notification is posted.
 */
package app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.res.Animations
import app.res.Drawables
import app.res.Ids
import app.res.Layouts
import app.res.RewardResourceIds
import app.res.Strings
import com.bluetooth.assistant.BlueToothApplication
import com.bluetooth.assistant.activity.EqualizerActivity

/** 均衡器状态通知展示辅助对象，负责创建通道、构建和刷新开关通知内容。 */
object EqualizerNotification {

    /** 确保均衡器通知通道存在。 */
    fun createChannel() {
        val notificationManager = NotificationManagerCompat.from(BlueToothApplication.getInstance())
        // Notification channels exist only from Android O onward, so on older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // The id "Equalizer" must match the channel id given to both
            // NotificationCompat.Builder calls below.
            val notificationChannel =
                NotificationChannel(
                    "Equalizer",
                    ResourceHelper.getStringRes(RewardResourceIds.equalizerChannelName),
                    importance
                )
            // The channel is silenced: it shows no badge, no lights, no vibration and plays no
            // sound.
            notificationChannel.setShowBadge(false)
            notificationChannel.enableLights(false)
            notificationChannel.enableVibration(false)
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /** 基于当前音效名称和增益参数构建通知对象。 */
    fun buildNotification(): Notification {
        var remoteViews =
            RemoteViews(BlueToothApplication.getInstance().packageName, Layouts.equalizerNotification)

        val intent = Intent(BlueToothApplication.getInstance(), EqualizerActivity::class.java)
        // NEW_TASK is needed because the activity is started from a notification, outside any
        // existing activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Request code 100 is used for the content intent. FLAG_IMMUTABLE is used from Android S
        // onward and FLAG_UPDATE_CURRENT on earlier versions.
        val pendingIntent = PendingIntent.getActivity(
            BlueToothApplication.getInstance(), 100,
            intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        /** 设置点击开关按钮的动作 */
        remoteViews.setOnClickPendingIntent(
            Drawables.equalizerToggle,
            createActionIntent(BlueToothApplication.getInstance(), "action_equalizer_toggle")
        )

        // Finds the equalizer item whose typeAndId matches the stored "eq_style" preference. If
        // nothing matches, the style text is empty.
        val currentStyle = EqServiceManager.getEqItems()
            .find { it.typeAndId() == PreferenceHelper.getString("eq_style", "20") }?.text?:""
        remoteViews.setTextViewText(Drawables.equalizerStyle, ResourceHelper.getFormattedString(RewardResourceIds.equalizerStyleFormat,currentStyle))
        // Both values are read as integers with a default of 0, formatted, and then have a percent
        // sign appended.
        remoteViews.setTextViewText(Drawables.bassBoostValue, ResourceHelper.getFormattedString(RewardResourceIds.bassBoostValueFormat,PreferenceHelper.getInt("eq_bass_boot_value", 0)) + "%")
        remoteViews.setTextViewText(Drawables.presetValue, ResourceHelper.getFormattedString(RewardResourceIds.presetValueFormat,PreferenceHelper.getInt("eq_preset_value", 0)) + "%")

        val applicationContext = BlueToothApplication.getInstance()
        // No toggle image is set here, so the button shows whatever image the layout itself
        // defines until updateNotification runs.
        val notification = NotificationCompat.Builder(applicationContext, "Equalizer")
            .setSmallIcon(Animations.notificationIcon)
            .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, Animations.notificationIcon))
            .setCustomContentView(remoteViews)
            .setContent(remoteViews)
            .setCustomBigContentView(remoteViews)
            .setColor(ContextCompat.getColor(applicationContext, Strings.notificationColor))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .build()
        return notification
    }

    /** 为开关动作的隐式广播创建 PendingIntent。 */
    fun createActionIntent(context: Context, action: String): PendingIntent {
        // The intent names only an action and no component, so it reaches only receivers
        // registered for "action_equalizer_toggle".
        var intent = Intent()
        intent.setAction(action)

        // Request code 200 keeps this broadcast intent separate from the activity intent, which
        // uses request code 100.
        return PendingIntent.getBroadcast(
            context, 200,
            intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /** 刷新通知中的开关图标与参数摘要。 */
    fun updateNotification(isEnable: Boolean = true) {
        val applicationContext = BlueToothApplication.getInstance()
        var remoteViews =
            RemoteViews(applicationContext.packageName, Layouts.equalizerNotification)

        val intent = Intent(applicationContext, EqualizerActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        val pendingIntent = PendingIntent.getActivity(
            applicationContext, 100,
            intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The isEnable parameter defaults to true, so a call with no argument shows the "on"
        // image.
        if (isEnable) {
            remoteViews.setImageViewResource(Drawables.equalizerToggle, Ids.equalizerOn)
        } else {
            remoteViews.setImageViewResource(Drawables.equalizerToggle, Ids.equalizerOff)
        }

        /** 设置点击开关按钮的动作 */
        remoteViews.setOnClickPendingIntent(
            Drawables.equalizerToggle, createActionIntent(applicationContext, "action_equalizer_toggle")
        )

        val currentStyle = EqServiceManager.getEqItems()
            .find { it.typeAndId() == PreferenceHelper.getString("eq_style", "20") }?.text?:""
        remoteViews.setTextViewText(Drawables.equalizerStyle, ResourceHelper.getFormattedString(RewardResourceIds.equalizerStyleFormat,currentStyle))
        remoteViews.setTextViewText(Drawables.bassBoostValue, ResourceHelper.getFormattedString(RewardResourceIds.bassBoostValueFormat,PreferenceHelper.getInt("eq_bass_boot_value", 0)) + "%")
        remoteViews.setTextViewText(Drawables.presetValue, ResourceHelper.getFormattedString(RewardResourceIds.presetValueFormat,PreferenceHelper.getInt("eq_preset_value", 0)) + "%")
        val notification = NotificationCompat.Builder(applicationContext, "Equalizer").setSmallIcon(
            Animations.notificationIcon
        ).setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, Animations.notificationIcon)).setCustomContentView(
            remoteViews
        ).setContent(remoteViews).setCustomBigContentView(remoteViews).setColor(
            ContextCompat.getColor(
                applicationContext, Strings.notificationColor
            )
        ).setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent).build()
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // Posting under id 100 replaces this app's earlier notification with the same id rather
        // than adding a new one.
        notificationManager.notify(100, notification)
    }
}
