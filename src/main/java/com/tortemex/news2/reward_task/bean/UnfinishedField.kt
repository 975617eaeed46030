/*
 * Groups four optional SingleDigitCard slots, each null unless passed to the constructor.
 */
package com.tortemex.news2.reward_task.bean

data class UnfinishedField(
    val singleDigitCard: SingleDigitCard? = null,
    val tensDigitCard: SingleDigitCard? = null,
    val hundredDigitCard: SingleDigitCard? = null,
    val doubleCard: SingleDigitCard? = null
)
