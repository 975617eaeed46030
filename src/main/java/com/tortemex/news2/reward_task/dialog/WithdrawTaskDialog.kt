/*
 * Bottom-anchored, full-width dialog that shows a title, a description and a list of withdrawal
 * tasks. onCreate runs initWindow, which sets the layout, finds the views and creates the adapter.
 * It then runs bindData, which fills them from data and itemData. updateData swaps in a new item
 * and rebinds only while the dialog is showing. Task-button clicks go to itemClick, and the close
 * icon dismisses the dialog and calls closeIvClick.
 */
package com.tortemex.news2.reward_task.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tortemex.news2.R
import com.tortemex.news2.reward_task.bean.ButtonAction
import com.tortemex.news2.reward_task.bean.TaskListBean
import com.tortemex.news2.reward_task.bean.WithdrawItem
import com.tortemex.news2.reward_task.bean.WithdrawTaskBean
import com.tortemex.news2.reward_task.debu.CommonAdapter
import com.tortemex.news2.reward_task.util.SpanUtils
import com.tortemex.news2.util.ClickUtils

class WithdrawTaskDialog(
    private val mActivity: Activity,
    themeResId: Int,
    private var itemData: WithdrawItem,
    private var data: WithdrawTaskBean,
    private val closeIvClick: (String) -> Unit,
    val itemClick: (ButtonAction?, Int) -> Unit
) : Dialog(mActivity, themeResId) {

    private var titleTv: TextView? = null
    private var taskRv: RecyclerView? = null
    private var closeIv: View? = null
    private var okTv: TextView? = null
    private var taskAdapter: CommonAdapter<TaskListBean>? = null

    private fun initRecycler() {
        taskRv?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            itemAnimator = null
            // The adapter starts empty; bindData fills it through setList.
            taskAdapter = object : CommonAdapter<TaskListBean>(R.layout.reward_withdraw_money_task_item, arrayListOf()) {
                override fun bindItem(holder: BaseViewHolder, bean: TaskListBean, position: Int) {
                    SpanUtils.with(holder.getView(R.id.item_title))
                        .append(bean.title?:"")
                        .setBold()
                        .create()
                    holder.getView<TextView>(R.id.item_desc).text = bean.description?:""
                    holder.getView<TextView>(R.id.task_item_btn).let { btn ->
                        if (bean.status == 1) {
                            btn.setBackgroundResource(R.drawable.reward_withdraw_task_item_bg_disenable)
                        } else {
                            btn.setBackgroundResource(R.drawable.reward_withdraw_task_item_bg_enable)
                        }
                        btn.text = bean.button_text
                        btn.setOnClickListener {
                            if (ClickUtils.isFastClick()) {
                                return@setOnClickListener
                            }
                            // The task's key, id and name are copied onto its action before the
                            // callback. If button_action is null, itemClick still runs, with null.
                            bean.button_action?.apply {
                                task_key = bean.task_key
                                task_id = bean.task_id
                                task_name = bean.task_name
                            }
                            itemClick.invoke(bean.button_action, position)
                        }
                    }
                }
            }
            adapter = taskAdapter
        }
    }

    private fun bindData() {
        // The "XX.XX" placeholder is replaced by the amount. For example, "Withdraw XX.XX" with
        // amount_text "0.30" becomes "Withdraw 0.30"; a null amount_text removes the placeholder.
        SpanUtils.with(titleTv).append(this.data.component_title?.let {
            if (it.contains("XX.XX")) {
                it.replace("XX.XX", itemData.amount_text?:"")
            } else {
                it
            }
        }?:"").setBold().create()
        okTv?.text = data.component_desc?:""

        closeIv?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            dismissSafely()
            closeIvClick("")
        }

        taskAdapter?.setList(data.task_list)
    }
    /**
     * Any exception from dismiss is caught and dropped.
     */
    fun dismissSafely() {
        try {
            dismiss()
        } catch (e: Exception) {
        }
    }
    private fun initWindow() {
        window?.setContentView(R.layout.reward_dialog_withdraw_widget)

        val dm = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)

        window?.setGravity(Gravity.BOTTOM)
        val attributes = window?.attributes
        // The window is set to the screen's full pixel width.
        attributes?.width = dm.widthPixels
        window?.attributes = attributes

        titleTv = window?.findViewById(R.id.title_tv)
        taskRv = window?.findViewById(R.id.task_rv)
        closeIv = window?.findViewById(R.id.dialog_close_iv)
        okTv = window?.findViewById(R.id.tv_ok_btn)

        // Back presses and outside touches do not close the dialog, so the close icon is the only
        // dismiss path shown here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // This must run after findViewById, because initRecycler works on taskRv. bindData in turn
        // needs both the views and taskAdapter, so it must run after initWindow.
        initRecycler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initWindow()
        bindData()
    }

    /**
     * If component is null, only itemData changes and nothing is redrawn. When the dialog is not
     * showing, no rebind happens here; before the first show, onCreate's bindData picks up the new
     * data.
     */
    fun updateData(dialogBean: WithdrawItem) {
        this.itemData = dialogBean
        this.itemData.component?.let {
            data = it
            if (isShowing) {
                bindData()
            }
        }
    }
}
