/*
 * Holds one feedback message and its reply, each with a timestamp. A reply counts as present only
 * when its text is non-empty.
 */
package com.bluetooth.assistant.data

import android.text.TextUtils

import androidx.annotation.Keep

@Keep
class Feedback {
    /**
     * 反馈content
     */
    var content = ""

    /**
     * 反馈时间
     */
    var feedbackTimeStamp = 0L

    /**
     * 回复content
     */
    var reply = ""

    /**
     * 回复时间
     */
    var replyTimeStamp = 0L

    fun hasReply(): Boolean {
        return !TextUtils.isEmpty(reply)
    }
}
