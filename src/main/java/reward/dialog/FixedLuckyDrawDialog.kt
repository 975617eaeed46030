/*
 * Runs a lucky-draw dialog in which a lamp moves over eight prize cells on a main-thread Handler
 * and stops on a cell chosen from a money value in the bean. onCreate builds the window and
 * bindViews fills lightViews, wires the buttons and sets result and finalIndex; show starts two
 * animations and an alternating background image loop. Tapping draw reports an action and starts
 * the lamp, whose steps nextRound, lightUp and onLightTick chain through postDelayed until the
 * last round reaches finalIndex; flashFinal then highlights that cell and resultCallback receives
 * result. dismiss sets a flag and clears the Handler queue so the chains stop.
 */
package reward.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortemex.news2.R
import com.tortemex.news2.bean.statistics.ActionBean
import com.tortemex.news2.databinding.RewardDialogFixedLuckyDrawBinding
import com.tortemex.news2.reward_task.TaskStatistics
import com.tortemex.news2.reward_task.bean.ContentInfo
import com.tortemex.news2.reward_task.bean.FixedLuckyDrawBean
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.StatConstants
import com.tortemex.news2.util.DisplayUtil
import common.DeviceInfo
import common.Logger

/**
 * 固定任务-幸运大抽奖
 */
class FixedLuckyDrawDialog(
        private val activity: Activity,
        themeResId: Int,
        private val contentInfo: ContentInfo?,
        private val bean: FixedLuckyDrawBean,//幸运大抽奖
        private val resultCallback: (result: String) -> Unit,
        private val closeClickListener: View.OnClickListener?,
        private val dismissListener: () -> Unit
) :
    Dialog(activity, themeResId) {
    /**
     * Set in setupWindow from onCreate; show uses it only after super.show, which runs onCreate on
     * the first show.
     */
    private lateinit var binding: RewardDialogFixedLuckyDrawBinding

    /**
     * Cycles 0 to 7 with wraparound in onLightTick.
     */
    private var currentIndex: Int = 0 //当前正在点亮的下标
    /**
     * Incremented by each nextRound; the round where it equals maxRounds - 1 (4) is the one that
     * stops.
     */
    private var hitCount = 0  //当前点亮的轮次
    private var dismissed = false
    private val tag = "FixedLuckyDrawDialog"

    /**
     * 保存所有点亮的view
     */
    private val lightViews = arrayOfNulls<ConstraintLayout>(8)

    /**
     * 点亮最终结果的下标
     */
    private var finalIndex = 5

    /**
     * 当前点亮下标时的计时器
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 转的总圈数
     */
    private val maxRounds = 5
    /**
     * Stays empty when the bean value has four or fewer characters, and finalIndex then keeps 5.
     */
    private var result = "";//抽到的金额

    /**
     * 开始点亮下一轮
     */
    private fun nextRound() {
        // Each round starts by lighting cell 7, whatever currentIndex is.
        lightUp(7)
        hitCount++
    }

    /**
     * 点亮当前下标的背景
     */
    private fun lightUp(index: Int) {
        // A lightUp reached after dismissal does nothing, so no cell is relit.
        if (dismissed) {
            return
        }
        lightViews[index]?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_select_bg)
        // Each cell stays lit 100 ms before the lamp moves on.
        handler.postDelayed({ onLightTick(index) }, 100)
    }

    /**
     * Turns off the given cell, advances currentIndex (7 wraps to 0), then branches on hitCount.
     */
    private fun onLightTick(index: Int) {
        //清除上一个点亮
        lightViews[index]?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_unselect_bg)
        //下一个点亮
        currentIndex = (currentIndex + 1) % 8
        // Before the last round the lamp walks up to cell 6; reaching 7 falls through to the last
        // branch, which starts another round.
        if (hitCount < maxRounds - 1 && currentIndex < 7) {
            lightUp(currentIndex)
        } else if (hitCount == maxRounds - 1) {
            // In the last round the lamp walks from 0 until it reaches finalIndex; with finalIndex
            // 3 it lights 0, 1 and 2 and stops on 3.
            if (currentIndex < finalIndex) {
                //下一个点亮
                lightUp(currentIndex)
            } else {
                //点亮当前最终结果
                lightViews[currentIndex]?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_select_bg)
                // No further lightUp is scheduled, so the chain ends with the 150 ms hand-off to
                // flashFinal.
                startFinalSequence()
            }
        } else {
            // Cell 7 is lit and nextRound relights it; clearLight and the next tick both run about
            // 100 ms later, clearLight first since it was queued first with the same delay, and
            // then currentIndex wraps to 0.
            lightViews[currentIndex]?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_select_bg)
            handler.postDelayed({ clearLight() }, 100)
            nextRound()
        }

    }

    /**
     * 清除点亮
     */
    private fun clearLight() {
        // Reads currentIndex when it runs, which after the branch above is still 7.
        lightViews[currentIndex]?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_unselect_bg)
    }

    private fun startFinalSequence() {
        handler.postDelayed({ flashFinal() }, 150)
    }

    /**
     * 点亮最终结果
     */
    private fun flashFinal() {
        // Clearing every cell first leaves exactly one lit cell, finalIndex.
        lightViews.forEach {
            it?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_unselect_bg)
        }
        lightViews[finalIndex]?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_select_bg)
        // The dialog is not dismissed after the result; closing is left to resultCallback or the
        // close button.
        handler.postDelayed({ notifyResult() }, 500)
    }

    private fun notifyResult() {
        resultCallback(result)
    }

    /**
     * 绑定控件
     */
    private fun bindViews() {
        // Array order fixes the mapping in setFinalIndex, for example prizeItem3 is the cell for
        // "0.05".
        lightViews[0] = binding.prizeItem0
        lightViews[1] = binding.prizeItem1
        lightViews[2] = binding.prizeItem2
        lightViews[3] = binding.prizeItem3
        lightViews[4] = binding.prizeItem4
        lightViews[5] = binding.prizeItem5
        lightViews[6] = binding.prizeItem6
        lightViews[7] = binding.prizeItem7

        binding.closeButton.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            dismiss()
            closeClickListener?.onClick(it)
        }
        // The button is disabled before the draw and nothing here re-enables it, so a dialog runs
        // at most one draw.
        binding.drawButton.setOnClickListener(View.OnClickListener {
            if (ClickUtils.isFastClick()) {
                return@OnClickListener
            }
            binding.drawButton.isEnabled = false
            startDraw()
        })
        Logger.info(tag, "bean2--->" + bean)
        // Only the part after the first four characters of the "v009" value is used as the result.
        var moneyTemp = DeviceInfo.getParamValue(bean.aas, "v009")
        Logger.info(tag, "moneyTemp--->" + moneyTemp)
        if (moneyTemp.isNotEmpty()) {
            if (moneyTemp.length > 4) {
                var moneyFinal = moneyTemp.substring(4)
                Logger.info(tag, "moneyFinal--->" + moneyFinal)
                setFinalIndex(moneyFinal)
            }
        }
    }

    /**
     * 设置dialog view
     */
    private fun setupWindow() {
        val window = window
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = RewardDialogFixedLuckyDrawBinding.inflate(layoutInflater)
        window?.setContentView(binding.root)
        window?.setGravity(Gravity.CENTER)
        val params = window?.attributes
        params?.width = DisplayUtil.getScreenWidth(context)
        window?.attributes = params
        // Runs on every dismissal, including the close button path, which calls closeClickListener
        // afterwards.
        setOnDismissListener {
            dismissListener.invoke()
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun setFinalIndex(moneyFinal: String) {
        // Strings not listed, such as "0.50", keep finalIndex 2, the same cell as "0", while
        // result still takes the raw string.
        finalIndex = 2
        result = moneyFinal
        when (moneyFinal) {
            "0.5" -> {
                finalIndex = 0
            }
            "0.2" -> {
                finalIndex = 1
            }
            "0" -> {
                finalIndex = 2
            }
            "0.05" -> {
                finalIndex = 3
            }
            "0.3" -> {
                finalIndex = 4
            }
            "0.1" -> {
                finalIndex = 5
            }
            "2" -> {
                finalIndex = 6
            }
            "1" -> {
                finalIndex = 7
            }
        }
        Logger.info(tag, "setFinalInt()--finalInt-->" + finalIndex)
    }

    private fun startLight(index: Int) {
        Logger.debug(tag, "startLight() called with: index = $index")
        if (dismissed) {
            return
        }
        // Alternates the two images every 333 ms, even steps bg1 and odd steps bg2; index 4, at
        // about 1.33 s, shows bg1.
        if (index % 2 == 0) {
            binding.drawLightImage.setImageResource(R.drawable.reward_fixed_task_chou_bg1)
        } else {
            binding.drawLightImage.setImageResource(R.drawable.reward_fixed_task_chou_bg2)
        }
        // Reschedules itself with no upper bound; only dismiss stops it, via the flag and the
        // cleared queue.
        handler.postDelayed({ startLight(index + 1) }, 333)
    }

    /**
     * 开始抽奖
     */
    private fun startDraw() {
        //上报统计
        val bean = ActionBean()
        bean.type = StatConstants.StatActionTypes.advjob_limitcash.toString()
        TaskStatistics.reportAction(bean)
        //重置所有点亮状态
        lightViews.forEach {
            it?.setBackgroundResource(R.drawable.reward_fixed_task_luck_1_unselect_bg)
        }
        // With currentIndex 0 the first round lights 7 and then 1 through 6, because onLightTick
        // advances before lighting.
        hitCount = 0
        currentIndex = 0
        nextRound()
    }

    override fun dismiss() {
        // Set before the queue is cleared so any lightUp or startLight reached afterwards returns
        // early.
        dismissed = true
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        bindViews()
    }

    override fun show() {
        super.show()
        //开启爆闪
        binding.flashView.playAnimation()
        //转盘高亮
        binding.drawButton.playAnimation()
        // Runs alongside the two animations for as long as the dialog is shown.
        startLight(0)
    }
}
