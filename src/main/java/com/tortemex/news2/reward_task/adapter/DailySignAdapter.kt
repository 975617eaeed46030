/*
 * Shows a row of daily sign-in cells, each with a background, an optional top label, a reward
 * amount and a bottom label, and passes taps on today's cell to a SignItemCallback. setData stores
 * today's date and the list, then refreshItemStates rewrites each item's localItemType and today's
 * topText. bindItem reads those derived fields together with the server fields to pick the
 * drawable, the visibility and the text. refreshItemStates is called only from setData, so the
 * derived fields are recomputed only there.
 */
package com.tortemex.news2.reward_task.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.SignItem
import com.tortemex.news2.util.ClickUtils
import com.tortemex.news2.util.ListUtils
import rewardcallback.SignItemCallback
import java.util.ArrayList

open class DailySignAdapter(private val mContext: Context?, private val mCallback: SignItemCallback?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Today's date, matched by equality against each item's date; the matching item is the one
     * treated as today.
     */
    private var date: String? = null

    private var items: ArrayList<SignItem>? = null

    /**
     * Index of the last item whose date equals date. It is -1 when a list is set but no item
     * matches, and 0 when items is null.
     */
    private var selectedIndex = 0

    fun setData(date: String?, items: ArrayList<SignItem>?) {
        this.date = date
        this.items = items
        refreshItemStates()
    }

    // Maps the server status to localItemType: 1 = not signed, 2 = lucky reward,
    // 0 and 3 = shown as signed and not clickable.
    private fun refreshItemStates() {
        // Example: dates d1, d2, d3 with date d2 give 1. With no match, indexOfLast gives -1, so
        // no item counts as before today.
        selectedIndex = items?.indexOfLast { date == it.date } ?: 0
        items?.forEachIndexed { index, signItem ->
            val isToday = date == signItem.date
            // Every item is compared against today's position, found before this pass starts.
            val isBeforeToday = index < selectedIndex
            val itemType = when (signItem.status) {
                0 -> {
                    0
                }
                1 -> {
                    // With today at index 2, an item at index 0 with status 1 becomes 0 and is
                    // drawn as signed, while one at index 3 keeps 1.
                    if (isBeforeToday) {
                        0
                    } else {
                        1
                    }
                }
                2 -> {
                    // A lucky item from an earlier day becomes 3, which has the signed look and
                    // cannot be clicked.
                    if (isBeforeToday) {
                        3
                    } else {
                        2
                    }
                }
                3 -> {
                    3
                }
                else -> {
                    0
                }
            }
            signItem.localItemType = itemType
            // Only today's item has its topText overwritten; every other item keeps the topText it
            // arrived with.
            if (isToday) {
                signItem.topText = if (signItem.localItemType == 2) "幸运奖励" else ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reward_daily_sign_item, null, false)
        return SignViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else {
            items!!.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // item can be null only when items is null.
        val item = items?.get(position)
        if (holder is SignViewHolder) {
            bindItem(holder, item, position)
        }
    }

    private fun bindItem(holder: SignViewHolder, item: SignItem?, i: Int) {
        val isToday = date == item?.date
        val isLarge = item?.largeAmountMark == 1
        val normalBg: Int
        // Defaults used by types 1 and 2. Types 0 and 3 turn off pinkNumBg, which clears
        // isSelected on both amount views.
        var pinkNumBg = true
        var hasGoldNum = true
        when (item?.localItemType) {
            0 -> {
                normalBg = R.drawable.daily_sign_item_signed
                pinkNumBg = false
            }
            1 -> {
                normalBg = if (isLarge) {
                    R.drawable.daily_sign_item_big_not_signed
                } else {
                    R.drawable.daily_sign_item_not_signed
                }
            }
            2 -> {
                normalBg = R.drawable.daily_sign_item_lucky
                // The lucky cell hides its reward amount even when showReward has text.
                hasGoldNum = false
            }
            3 -> {
                normalBg = R.drawable.daily_sign_item_signed
                pinkNumBg = false
            }
            else -> {
                // Any other type gets resource id 0 for the background.
                normalBg = 0
            }
        }
        val topText = holder.getTopText()
        val contentImage = holder.getContentImage()
        val goldNum = item?.showReward ?: ""
        // The amount is shown only if the type allows it and showReward is non-empty. A null item
        // yields an empty amount, so it stays hidden.
        val hasGoldNumShow = hasGoldNum && goldNum.isNotEmpty()
        val pinkGoldNum = holder.getBigGoldNum()
        val normalGoldNum = holder.getNormalGoldNum()
        val dayText = holder.getDayText()


        //  最上边文案
        topText?.visibility = if (ListUtils.isBlank(item?.topText)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        topText?.text = item?.topText
        //  背景图片
        contentImage?.setImageResource(normalBg)
        //  气泡里的金币数量
        pinkGoldNum?.visibility = if (hasGoldNumShow && isLarge) {
            View.VISIBLE
        } else {
            View.GONE
        }
        pinkGoldNum?.text = goldNum
        pinkGoldNum?.isSelected = pinkNumBg
        normalGoldNum?.visibility = if (hasGoldNumShow && !isLarge) {
            View.VISIBLE
        } else {
            View.GONE
        }
        normalGoldNum?.text = goldNum
        normalGoldNum?.isSelected = pinkNumBg
        //  底部标签文案
        dayText?.text = item?.nodeName
        //  点击
        holder.itemView.setOnClickListener {
            onItemClicked(isToday, item, this, i, it)
        }
    }

    /**
     * Looks up the cell's views once, when the holder is created. Each one is nullable, and
     * bindItem skips any view that is missing.
     */
    private class SignViewHolder constructor(v: View)
        : RecyclerView.ViewHolder(v) {

        private val itemLayout: View? =
            v.findViewById(R.id.daily_sign_item_layout)
        private val topText: TextView? =
            v.findViewById(R.id.daily_sign_item_top_tv)
        private val contentImage: ImageView? =
            v.findViewById(R.id.daily_sign_item_content_iv)
        private val normalGoldNum: TextView? =
            v.findViewById(R.id.daily_sign_item_normal_gold_num)
        private val bigGoldNum: TextView? =
            v.findViewById(R.id.daily_sign_item_big_gold_num)
        private val dayText: TextView? =
            v.findViewById(R.id.daily_sign_item_day_tv)

        fun getTopText(): TextView? {
            return topText
        }

        fun getContentImage(): ImageView? {
            return contentImage
        }

        fun getNormalGoldNum(): TextView? {
            return normalGoldNum
        }

        fun getBigGoldNum(): TextView? {
            return bigGoldNum
        }

        fun getDayText(): TextView? {
            return dayText
        }
    }

    companion object {

        @JvmStatic
        private fun onItemClicked(isToday: Boolean, item: SignItem?, adapter: DailySignAdapter,
                                  position: Int, view: View) {
            // Repeated taps that ClickUtils.isFastClick flags as too quick are ignored.
            if (ClickUtils.isFastClick(800)) {
                return
            }
            // Cells for other days never reach the callback.
            if (!isToday) {
                return
            }
            // Signed cells, of type 0 or 3, are ignored, so only today's cell of type 1 or 2 is
            // passed on.
            if (item?.localItemType == 0
                || item?.localItemType == 3) {
                return
            }
            // Nothing is sent if the adapter was built without a callback.
            adapter.mCallback?.onSignItem(item, position)
        }
    }
}
