/*
 * Button fields plus a reassignable adplacementId and remainingSeconds, which defaults to 0.
 */
package com.tortemex.news2.reward_task.bean

data class ButtonData(
    val type: String? = null,
    val buttonText: String? = null,
    val interactiveActions: String? = null,
    var adplacementId: String? = null,
    val remainingSeconds: Int = 0
)
