/*
 * Receives reading-timer layer data; only the data method is required, because close defaults to
 * doing nothing.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.ReadingTimerLayerBean

interface ReadingTimerListener {

    fun onReadingTimerData(readingTimerBean: ReadingTimerLayerBean)

    fun onReadingTimerClose() {}
}
