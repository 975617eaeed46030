package com.tortemex.news2.reward_task.bean

/**
 * @Description 激励任务内容
 */
data class ContentInfo(
    val button: TaskButtonAction? = null,
    val buttonClickToast: String? = null,
    val icon: String? = null,
    var motivationFinishToast: String? = null,
    var motivationUnfinishToast: String? = null,
    val current: Int,
    val target: Int,
    val taskId: String? = null,
    val taskKey: String? = null,
    val taskName: String? = null,
    val taskTitle: List<TextArr>? = null,
    val titleLeft: String? = null,
    val titleMiddle: String? = null,
    var needButtonAnimation: Boolean = false
)
