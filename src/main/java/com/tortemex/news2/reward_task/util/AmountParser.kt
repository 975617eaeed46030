package com.tortemex.news2.reward_task.util

/** Amounts and counts sent as text by the reward-task server, with a fallback for bad text. */
object AmountParser {
    @JvmStatic
    fun parse(text: String?, defaultValue: Float): Float = text?.trim()?.toFloatOrNull() ?: defaultValue

    @JvmStatic
    fun parseInt(text: String?, defaultValue: Int): Int = text?.trim()?.toIntOrNull() ?: defaultValue
}
