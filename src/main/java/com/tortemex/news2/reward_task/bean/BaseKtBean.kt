/*
 * Generic code, message and data wrapper; @Keep stops code shrinking from removing or renaming it.
 */
package com.tortemex.news2.reward_task.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BaseKtBean<T> : Serializable {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}
