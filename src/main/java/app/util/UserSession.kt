/*
 * Holds the signed-in user in memory, stored as encrypted JSON in PrefsStore, and tracks an
 * ad-reward window from two stored timestamps. loadUser must run before the getters reflect the
 * stored user. saveUser writes first and then reloads, so the in-memory user matches what was just
 * stored.
 */
package app.util

import android.text.TextUtils
import com.bluetooth.assistant.data.GSON
import com.bluetooth.assistant.data.User

object UserSession {
    private var currentUser: User? = null
    // Callers use both forms: functions (isVip(), getUser(), ...) and the properties isVip and user.

    fun hasPremiumAccess(): Boolean = isVip() || isAdRewardActive()

    fun getAdRewardEnd(): Long = PrefsStore.getLong("ad_reward_end", System.currentTimeMillis())

    @get:JvmName("user")
    val user: User?
        get() = currentUser

    fun getUser(): User? = currentUser

    fun loadUser() {
        try {
            val encryptedData = CryptoUtils.encrypt("", "")
            val data = PrefsStore.getString("user_info", encryptedData)
            if (TextUtils.isEmpty(data)) {
                currentUser = null
            } else {
                val json = CryptoUtils.decrypt(data, "{}")
                // A decoded user without a userId is discarded below, so isLoggedIn requires a
                // non-empty id.
                currentUser = GSON.toObject(json, User::class.java)
            }
            if (TextUtils.isEmpty(currentUser?.userId)) {
                currentUser = null
            }
        } catch (ignored: Exception) {
            currentUser = null
        }
    }

    fun isLoggedIn(): Boolean = currentUser != null

    fun loggedIn(): Boolean = isLoggedIn()

    /**
     * The reward is active only when now lies after the last mark and no later than the end. For
     * example, last 1000, end 5000 and now 3000 give true. With no end stored, the default of 0
     * keeps it false.
     */
    fun isAdRewardActive(): Boolean {
            val lastTime = PrefsStore.getLong("ad_reward_last")
            val endTime = PrefsStore.getLong("ad_reward_end", 0L)
            val now = System.currentTimeMillis()
            return now > lastTime && now <= endTime
        }

    @get:JvmName("isVipValue")
    val isVip: Boolean
        get() = isVip()

    fun isVip(): Boolean = isLoggedIn() && currentUser?.isVip == true

    fun clearUser() {
        currentUser = null
        val encryptedData = CryptoUtils.encrypt("", "")
        PrefsStore.putString("user_info", encryptedData)
    }

    /**
     * An active window is lengthened from its current end, while an expired one restarts from now.
     * Adding 30 minutes with 10 minutes left gives an end 40 minutes from now.
     */
    fun extendAdReward(durationMs: Long) {
        val currentEnd = PrefsStore.getLong("ad_reward_end", System.currentTimeMillis())
        PrefsStore.putLong(
            "ad_reward_end",
            (if (!isAdRewardActive()) System.currentTimeMillis() else currentEnd) + durationMs
        )
    }

    fun markAdRewardTime(clampForward: Boolean) {
        val lastTime = PrefsStore.getLong("ad_reward_last", System.currentTimeMillis())
        // Moves the mark only forward in time, unless clampForward forces it to the current time.
        if (System.currentTimeMillis() > lastTime || clampForward) {
            PrefsStore.putLong("ad_reward_last", System.currentTimeMillis())
        }
    }

    fun saveUser(user: User) {
        val encryptedData = CryptoUtils.encrypt(GSON.toJson(user), "")
        PrefsStore.putString("user_info", encryptedData)
        loadUser()
    }
}
