/*
 * Immutable drama entry; only title is nullable, and the other fields must be given.
 */
package com.tortemex.news2.reward_task.bean

data class DramaItemBean(
    val duration: Int,
    val title: String? = null,
    val reward: Int,
    val status: Int
)
