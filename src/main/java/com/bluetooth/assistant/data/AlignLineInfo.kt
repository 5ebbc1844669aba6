/*
 * Describes an alignment guide as a rectangle, a flag for the current item, and an orientation
 * that decides how guides sort.
 */
package com.bluetooth.assistant.data

import android.graphics.Rect

class AlignLineInfo(var rect: Rect, var isCurrent: Boolean = false, var orientation: Int) :
    Comparable<AlignLineInfo> {

    /**
     * Sorts by the rect's center X for HORIZONTAL and by center Y otherwise; centers 10 and 30
     * give -1, and equal centers give 0.
     */
    override fun compareTo(other: AlignLineInfo): Int {
        if (orientation == HORIZONTAL) {
            if (rect.centerX() < other.rect.centerX()) return -1;
            if (rect.centerX() > other.rect.centerX()) return 1;
        } else {
            if (rect.centerY() < other.rect.centerY()) return -1;
            if (rect.centerY() > other.rect.centerY()) return 1;
        }
        return 0;
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }

}
