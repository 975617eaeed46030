package com.tortemex.news2.reward_task.happylottery

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.HappyLotteryDoBean
import com.tortemex.news2.reward_task.bean.HappyLotteryShowBean
import com.tortemex.news2.reward_task.util.RewardDialogs
import dialog.DialogHelper

/**
 * The happy lottery page of the task home: its title from the server, and a draw button whose
 * result shows in the lottery dialog.
 */
class HappyLotteryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reward_activity_happy_lottery)
        findViewById<TextView>(R.id.happy_lottery_draw_btn)?.setOnClickListener { draw() }
        RewardTaskDAO.requestHappyLotteryShow(object : OkHttpDataCallback<HappyLotteryShowBean>(
            object : TypeReference<BaseKtBean<HappyLotteryShowBean>>() {}, lifecycle
        ) {
            override fun onRequestDataSuccess(bean: HappyLotteryShowBean?) {
                bean ?: return
                findViewById<TextView>(R.id.happy_lottery_title_tv)?.text = bean.title
                findViewById<TextView>(R.id.happy_lottery_subtitle_tv)?.text = bean.subtitle
            }

            override fun onRequestDataFail(msg: String?) {
                RewardPromptToaster.showMessagePrompt(msg)
            }
        })
    }

    private fun draw() {
        RewardTaskDAO.requestHappyLotteryDo(object : OkHttpDataCallback<HappyLotteryDoBean>(
            object : TypeReference<BaseKtBean<HappyLotteryDoBean>>() {}, lifecycle
        ) {
            override fun onRequestDataSuccess(bean: HappyLotteryDoBean?) {
                bean ?: return
                DialogHelper.show(RewardDialogs.createHappyLotteryResultDialog(this@HappyLotteryActivity, bean, null, null))
            }

            override fun onRequestDataFail(msg: String?) {
                RewardPromptToaster.showMessagePrompt(msg)
            }
        })
    }
}
