/*
 * Serializable, mutable holder of three nullable strings naming a mini-program jump target.
 */
package com.tortemex.news2.reward_task.bean

import java.io.Serializable

/**
 * 激励任务卡片 - 小程序跳转 bean
 */
data class MiniProgramBean(var original_id : String? = null,
                           var app_id : String? = null,
                           var page_path : String? = null) : Serializable{

    companion object {
        /**
         * Fixed, so Java does not compute the ID from the class shape.
         */
        private const val serialVersionUID = -836368229L
    }

}
