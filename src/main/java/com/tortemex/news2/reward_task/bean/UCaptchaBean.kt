/*
 * Holds a captcha's secId and expected length, which defaults to six.
 */
package com.tortemex.news2.reward_task.bean

data class UCaptchaBean(
    val secId: String? = null,
    val captchaLen: Int = 6
)
