/*
 * Static helpers that turn task events into statistics reports. The action helpers build an
 * ActionBean and pass it to StatisticsReporter as an ACTION report. Page beans go through a
 * freshly created PageStatistic chain.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.bean.statistics.PageStatistic
import com.tortemex.news2.bean.statistics.PageStatisticBean
import com.tortemex.news2.util.ListUtils
import statistics.StatisticsReporter

object TaskStatistics {

    @JvmStatic
    fun reportAction(actionBean: ActionBean) {
        StatisticsReporter.report(StatisticsReporter.ReportType.ACTION, actionBean)
    }

    @JvmStatic
    fun reportActionType(type: String) {
        reportActionWithId(type, null)
    }

    @JvmStatic
    fun reportActionWithId(type: String, id: String?) {
        val bean = ActionBean()
        bean.type = type
        // The id is set only when ListUtils.isNotEmpty accepts it, so a null id leaves bean.id
        // untouched.
        if (ListUtils.isNotEmpty(id)) {
            bean.id = id
        }
        reportAction(bean)
    }

    @JvmStatic
    fun reportPage(pageBean: PageStatisticBean) {
        PageStatistic.newPageStatistic()
            .addPageStatisticBean(pageBean)
            .start()
    }
}
