/*
 * Holds the title, phone, tips and button text for an SMS dialog.
 */
package com.tortemex.news2.reward_task.bean

data class SmsDialogBean(
    var title: String? = "",
    var phone: String? = "",
    var tips: String? = "",
    var btn: String? = ""
)
