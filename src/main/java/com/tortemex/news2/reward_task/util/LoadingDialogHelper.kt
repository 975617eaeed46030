package com.tortemex.news2.reward_task.util

import android.app.Activity
import android.app.ProgressDialog

/** One blocking "please wait" dialog for the reward pages (withdraw requests). */
class LoadingDialogHelper private constructor() {
    private var dialog: ProgressDialog? = null

    fun show(activity: Activity, message: String) {
        dismiss()
        if (activity.isFinishing) return
        dialog = ProgressDialog(activity).apply {
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    companion object {
        private val instance = LoadingDialogHelper()

        @JvmStatic
        fun getInstance(): LoadingDialogHelper = instance
    }
}
