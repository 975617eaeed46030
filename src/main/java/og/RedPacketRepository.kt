package og

import app.AppConfig
import biz.BizType
import com.alibaba.fastjson.JSON
import com.tortemex.news2.reward_task.bean.TenRedPacketsBean
import com.tortemex.news2.util.HttpRequestManager
import net.UrlSigner
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The "ten red packets" task: its list from the reward-task server, the last list loaded, and
 * whether the task home showed its dialog and its enter animation in this process.
 */
object RedPacketRepository {
    private var lastData: TenRedPacketsBean? = null
    private var showed = false
    private var enterAnimShown = false

    fun requestRedPacketList(callback: RedPacketListCallback) {
        val params = hashMapOf("bizType" to BizType.GET_TASK_3.value, "bizData" to "")
        val url = UrlSigner.buildUrl(AppConfig.REWARD_TEN_RED_PACKETS, params)
        HttpRequestManager.getInstance().getWithCallback(url, object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onRedPacketsFailed()

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body()?.string() else null }
                val bean = body?.let { runCatching { JSON.parseObject(it, TenRedPacketsBean::class.java) }.getOrNull() }
                if (bean?.code == 200001 && bean.data != null) {
                    lastData = bean
                    callback.onRedPacketsLoaded(bean)
                } else {
                    callback.onRedPacketsFailed()
                }
            }
        })
    }

    /** A packet is left to open in the last list loaded. */
    fun isRedPacketAvailable(): Boolean {
        val data = lastData?.data ?: return false
        return (data.completedTimes ?: 0) < (data.totalTimes ?: 0)
    }

    fun isShowed(): Boolean = showed

    fun setShowed(value: Boolean) {
        showed = value
    }

    fun isEnterAnimShowed(): Boolean = enterAnimShown

    fun setEnterAnimShown(value: Boolean) {
        enterAnimShown = value
    }
}
