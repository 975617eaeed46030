/*
 * Serializable response envelope with a string code and message around a ShareIncomePromptData
 * payload; every field is mutable and may be null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class ShareIncomePromptBean(
    var code: String? = null,
    var message: String? = null,
    var data: ShareIncomePromptData? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 2643693547777040061L
    }
}
