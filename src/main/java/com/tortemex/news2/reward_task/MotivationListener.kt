/*
 * Callback for motivation results; onMotivationClose has an empty default, so only
 * onMotivationData must be implemented.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.MotivationBean

interface MotivationListener {
    fun onMotivationData(motivationBean: MotivationBean)

    fun onMotivationClose() {
    }
}
