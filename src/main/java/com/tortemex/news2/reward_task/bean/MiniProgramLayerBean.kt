/*
 * Serializable, mutable holder of a layer's title, reward text and optional button action; all
 * default to null.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 激励任务卡片 - 小程序弹层 bean
 */
data class MiniProgramLayerBean(var title : String? = null, var reward : String? = null, var button : TaskButtonAction? = null) : Serializable{

    companion object {
        private const val serialVersionUID = -836368229L
    }

}
