package com.tortemex.news2.reward_task.adapter

import android.content.Context
import com.tortemex.news2.reward_task.bean.SignItem
import rewardcallback.SignItemCallback
import rewardcallback.SignItemListener

/**
 * The newbie seven-day sign row: the daily sign row's cells and rules, with taps on today's item
 * told to a SignItemListener.
 */
class NewbieSignAdapter(context: Context?, listener: SignItemListener?) :
    DailySignAdapter(context, object : SignItemCallback {
        override fun onSignItem(data: SignItem?, pos: Int) {
            if (data != null) listener?.onSignItemClick(data, pos)
        }
    })
