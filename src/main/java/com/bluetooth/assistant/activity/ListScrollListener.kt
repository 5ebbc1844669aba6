/*
 * Marks the list view as selected while a scroll is in progress and clears the mark when scrolling
 * goes idle. Per-frame scroll positions are ignored.
 */
package com.bluetooth.assistant.activity

import android.widget.AbsListView
import android.widget.ListView

class ListScrollListener(
    private val listView: ListView
) : AbsListView.OnScrollListener {

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        listView.isSelected = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
    }
}
