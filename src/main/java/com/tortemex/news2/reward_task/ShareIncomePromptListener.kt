/*
 * Receives share-income prompt data; close has an empty default, so only the data method is
 * required.
 */
package com.tortemex.news2.reward_task

import com.tortemex.news2.reward_task.bean.ShareIncomePromptBean

interface ShareIncomePromptListener {

    fun onSharePromptData(shareIncomePromptBean: ShareIncomePromptBean)

    fun onSharePromptClose() {}

}
