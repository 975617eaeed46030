package com.tortemex.news2.reward_task

import androidx.fragment.app.Fragment
import com.tortemex.news2.reward_task.bean.MotivationBean

/**
 * Base of the reward task home: the paused flag that its pages read, and the motivation result
 * that a reward video hands back until the page shows it.
 */
abstract class BaseTaskFragment : Fragment() {
    /** True until the first onResume and again after each onPause. */
    protected var isPaused = true

    /** The last motivation answer, shown and cleared by the page. */
    protected var motivationBean: MotivationBean? = null

    /** Whether the trials-fee reward video granted its motivation. */
    protected var trialsFeeMotivationSuccess = false

    protected fun setMotivation(bean: MotivationBean?) {
        motivationBean = bean
    }

    override fun onResume() {
        isPaused = false
        super.onResume()
    }

    override fun onPause() {
        isPaused = true
        super.onPause()
    }
}
