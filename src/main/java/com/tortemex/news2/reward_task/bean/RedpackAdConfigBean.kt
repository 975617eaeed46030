/*
 * Adds a nullable RedpackAdConfigData payload to the fields it inherits from BaseBean.
 */
package com.tortemex.news2.reward_task.bean

import com.tortemex.news2.bean.BaseBean

class RedpackAdConfigBean : BaseBean() {

    companion object {
        private const val serialVersionUID: Long = 8024092647611994740
    }

    var data: RedpackAdConfigData? = null

}
