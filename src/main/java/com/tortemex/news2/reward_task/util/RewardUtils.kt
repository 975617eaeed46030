package com.tortemex.news2.reward_task.util

/** Numbers sent as text by the reward-task server and the ad configs: 0 (or -1 for a ratio) when unreadable. */
object RewardUtils {
    @JvmStatic
    fun parseDouble(text: String?): Double = text?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun parseFloat(text: String?): Float = text?.trim()?.toFloatOrNull() ?: 0f

    /** The coins of a reward text such as "+30" or "30金币". */
    @JvmStatic
    fun parseRewardValue(text: String?): Int =
        text?.let { Regex("\\d+").find(it)?.value?.toIntOrNull() } ?: 0

    /** A width/height ratio written "16:9", "16/9" or "1.78"; -1 when unreadable. */
    @JvmStatic
    fun parseRatio(text: String?): Float {
        val parts = text?.trim()?.split(':', '/') ?: return -1f
        val ratio = if (parts.size == 2) {
            val width = parts[0].toFloatOrNull()
            val height = parts[1].toFloatOrNull()
            if (width == null || height == null || height == 0f) null else width / height
        } else {
            parts[0].toFloatOrNull()
        }
        return ratio?.takeIf { it > 0f } ?: -1f
    }

    /**
     * Epoch seconds of an end time sent as seconds or as "yyyy-MM-dd HH:mm:ss" (device time zone);
     * 0 when unreadable.
     */
    @JvmStatic
    fun toTimestamp(text: String?): Long {
        val value = text?.trim() ?: return 0
        value.toLongOrNull()?.let { return it }
        return try {
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).parse(value)!!.time / 1000
        } catch (e: Exception) {
            0
        }
    }
}
