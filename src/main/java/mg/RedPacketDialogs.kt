package mg

import android.app.Activity
import android.app.AlertDialog
import com.tortemex.news2.reward_task.ten.TenRedPacketsActivity
import og.RedPacketRepository

/** The task home's "ten red packets" prompt: shown once while a packet is left to open. */
object RedPacketDialogs {
    fun showTenRedPacketsDialog(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        if (RedPacketRepository.isShowed() || !RedPacketRepository.isRedPacketAvailable()) return
        RedPacketRepository.setShowed(true)
        AlertDialog.Builder(activity)
            .setTitle("十个红包")
            .setMessage("还有红包待领取")
            .setPositiveButton("去领取") { _, _ -> TenRedPacketsActivity.start(activity) }
            .setNegativeButton("关闭", null)
            .show()
    }
}
