/*
 * Serializable payload of four mutable, nullable strings; goldValue is kept as text rather than a
 * number.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

data class ShareIncomePromptData(
    var title: String? = null,
    var goldValue: String? = null,
    var text: String? = null,
    var prompt: String? = null
) : Serializable {

    companion object {
        private const val serialVersionUID = 3711279319514165660L
    }
}
