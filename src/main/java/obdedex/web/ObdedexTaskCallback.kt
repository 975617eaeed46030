package obdedex.web

import com.tortemex.news2.third_ad.obdedex.bean.ObdeDexInfoToWeb

/** Answer of the task list loads of ObdeDexDataTaskManagerForWeb. */
interface ObdedexTaskCallback {
    fun onLoadAdSuccess(list: List<ObdeDexInfoToWeb>)

    fun onLoadAdFailure(message: String?)

    fun onError(code: Int, message: String?)

    fun onStatusChanged(status: Int)
}
