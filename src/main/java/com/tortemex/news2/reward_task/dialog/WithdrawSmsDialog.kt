/*
 * Runs an SMS check that must pass before a withdrawal goes through. onCreate inflates the layout
 * and fills the texts from SmsDialogBean. If the bean carries a phone, it is decrypted, shown
 * masked and the field is locked. getVcode must run before submitWithdraw: it creates requestId
 * and gets secId from requestUserCaptcha, and submitWithdraw sends both with the typed code to
 * requestUserVerify. On success, showOkResult receives requestId and secId; failures show a toast
 * and turn loading off through showLoading.
 */
package com.tortemex.news2.reward_task.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.lifecycle.LifecycleCoroutineScope
import com.alibaba.fastjson.TypeReference
import com.tortemex.news2.databinding.RewardDxTxDialogBinding
import com.tortemex.news2.reward_task.OkHttpDataCallback
import com.tortemex.news2.reward_task.RewardPromptToaster
import com.tortemex.news2.reward_task.RewardTaskDAO
import com.tortemex.news2.reward_task.bean.BaseKtBean
import com.tortemex.news2.reward_task.bean.SmsDialogBean
import com.tortemex.news2.reward_task.bean.UCaptchaBean
import com.tortemex.news2.reward_task.bean.WithdrawItem
import common.DeviceInfo
import display.ScreenHelper
import app.net.log.CountdownTimer
import common.Logger
import java.util.UUID
import kotlin.random.Random

/**
 * showLoading is turned on before each request and turned off in the failure paths; closeClick
 * runs after the dismiss done by the click on e.
 */
class WithdrawSmsDialog constructor(
    mActivity: Activity, themeResId: Int,
    private var lifecycleScope: LifecycleCoroutineScope,
    private val bean: SmsDialogBean,
    private val withdrawItem: WithdrawItem,
    val showLoading: (Boolean) -> Unit,
    val showOkResult: (String, String) -> Unit,
    val closeClick: View.OnClickListener?
) : Dialog(mActivity, themeResId) {

    private lateinit var binding: RewardDxTxDialogBinding
    /**
     * Phone taken from bean.phone; when it is non-empty it replaces the field text in both
     * requests, because the field then holds only the masked form.
     */
    private var phone: String? = null
    /**
     * Created anew on each getVcode call and sent again with the verify request.
     */
    private var requestId: String? = null
    /**
     * Set only by a captcha response whose secId is non-empty; submitWithdraw refuses to run
     * without it.
     */
    private var secId: String? = null

    private val TAG = "WithdrawSmsDialog"

    private val activity: Activity
    /**
     * Required length of the typed code; a positive captchaLen from the captcha response replaces
     * the default 6.
     */
    private var codeLength: Int = 6

    init {
        this.activity = mActivity
    }

    private fun initViews() {
        CountdownTimer.setOnClick(binding.e) {
            dismiss()
            closeClick?.onClick(it)
        }
        // Clearing j fires its TextWatcher, so the confirm state i is worked out again.
        CountdownTimer.setOnClick(binding.b) {
            binding.j.setText("")
        }
        CountdownTimer.setOnClick(binding.d) {
            this@WithdrawSmsDialog.getVcode()
        }
        CountdownTimer.setOnClick(binding.i) {
            this@WithdrawSmsDialog.submitWithdraw()
        }
    }

    private fun setupWindow() {
        val dialogWindow: Window? = window
        //设置Window菜单：一般设置为NoTitle
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        binding = RewardDxTxDialogBinding.inflate(layoutInflater)
        dialogWindow?.setContentView(binding.root)
        dialogWindow?.setGravity(Gravity.CENTER)
        val lp = dialogWindow?.attributes
        if (lp != null) {
            lp.width = ScreenHelper.getDialogWidth(context)
        }
        dialogWindow?.attributes = lp
        // The dialog can't be cancelled by back or an outside touch, so the click on e is the only
        // way this code closes it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and set in setupWindow, so that call must come before initViews and
        // before any binding access.
        setupWindow()
        initViews()
        // A server text holding a literal backslash-n pair gets a real line break here.
        binding.l.text =
            bean.title?.replace("\\n", "\n") ?: "提现申请已提交\n需验证手机号以保障资金安全"
        binding.k.text =
            bean.tips?.replace("\\n", "\n") ?: "*手机号与账号绑定后无法变更，请使用与提现账号一致的手机号绑定"
        binding.i.text = bean.btn ?: "立即验证并提现"

        val json = DeviceInfo.decrypt(bean.phone, "v11")
        if (json != null) {
            // A decrypted value such as "a+++b+++c" splits into three parts, and the second part
            // is the phone; if that part holds a '+', phone is set to empty.
            val split = json.split("+++")
            if (split.size >= 2) {
                phone = if (split[1].contains("+")) "" else split[1]
            }
        }
        if (!phone.isNullOrEmpty()) {
            // Shows the masked form, for example 138****5678, and locks the field so the stored
            // phone is used.
            binding.j.setText(formatPhone(phone))
            binding.j.isEnabled = false
        }

        Logger.log(TAG, "initData() called mPhoneString-->$phone")

        binding.j.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    binding.d.isEnabled = false
                    binding.b.visibility = View.INVISIBLE
                    return
                }
                binding.b.visibility = if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                // Each watcher passes its own text together with the other view's current text, so
                // i is enabled only while both j and c hold text.
                updateConfirmEnabled(s.toString(), binding.c.text.toString())
            }
        })
        binding.c.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                updateConfirmEnabled(binding.j.text.toString(), s.toString())
            }
        })
    }

    fun updateConfirmEnabled(phone: String, code: String) {
        binding.i.isEnabled = phone.isNotEmpty() && code.isNotEmpty()
    }

    private fun getVcode() {
        // The views are locked at the start, and every early return or failure turns them back on.
        binding.d.isEnabled = false
        binding.j.isEnabled = false
        var phoneStr = binding.j.text.toString()
        if (phoneStr.length != 11) {
            binding.d.isEnabled = true
            binding.j.isEnabled = true
            RewardPromptToaster.showMessagePrompt("手机号错误")
            return
        }
        // A masked value is 11 characters long too, so it gets past the length check; it is valid
        // only when a stored phone can take its place.
        if (phoneStr.contains("*")) {
            if (phone.isNullOrEmpty()) {
                binding.d.isEnabled = true
                binding.j.isEnabled = true
                RewardPromptToaster.showMessagePrompt("手机号格式有误")
                return
            }
        }
        if (!phone.isNullOrEmpty()) {
            phoneStr = phone!!
        }
        requestId = UUID.randomUUID().toString()
        // Wraps the phone in two random four-digit numbers from 1000 to 9999, for example
        // "4821+++13812345678+++7305", before encryption.
        val ps = "${Random.nextInt(1000, 10000)}" +
                "+++$phoneStr+++" +
                "${Random.nextInt(1000, 10000)}"
        val p = DeviceInfo.encrypt(ps, "v11")
        showLoading.invoke(true)
        RewardTaskDAO.requestUserCaptcha(p, requestId, withdrawItem.type, "${withdrawItem.pay_amount}",
            object : OkHttpDataCallback<UCaptchaBean>(CaptchaResponseType()) {
                override fun onRequestDataFail(message: String?) {
                    showLoading.invoke(false)
                    binding.d.isEnabled = true
                    binding.j.isEnabled = true
                    RewardPromptToaster.showMessagePrompt("发送验证码失败：$message")
                }

                override fun onRequestDataSuccess(captcha: UCaptchaBean?) {
                    showLoading.invoke(false)
                    if (captcha != null && !captcha.secId.isNullOrEmpty()) {
                        secId = captcha.secId
                        if (captcha.captchaLen > 0) {
                            codeLength = captcha.captchaLen
                        }
                        // The tick shows the remaining seconds on d and turns d and j back on once
                        // the count reaches zero; the second lambda does the same reset.
                        CountdownTimer.startCountdown(60, {
                            if (it > 0) {
                                binding.d.text = "重新获取($it)"
                            } else {
                                binding.d.text = "获取验证码"
                                binding.d.isEnabled = true
                                binding.j.isEnabled = true
                            }
                        }, {
                            binding.d.text = "获取验证码"
                            binding.d.isEnabled = true
                            binding.j.isEnabled = true
                        }, lifecycleScope)
                    } else {
                        binding.d.isEnabled = true
                        binding.j.isEnabled = true
                        RewardPromptToaster.showMessagePrompt("发送验证码失败")
                    }
                }
            })
    }

    /**
     * Each TypeReference subclass keeps the generic type BaseKtBean<UCaptchaBean> so fastjson can
     * parse the response; both declare the same type.
     */
    private class CaptchaResponseType : TypeReference<BaseKtBean<UCaptchaBean>>()
    private class CaptchaVerifyResponseType : TypeReference<BaseKtBean<UCaptchaBean>>()

    private fun submitWithdraw() {
        var phoneStr = binding.j.text.toString()
        if (phoneStr.length != 11) {
            RewardPromptToaster.showMessagePrompt("手机号错误")
            return
        }
        if (phoneStr.contains("*")) {
            if (phone.isNullOrEmpty()) {
                RewardPromptToaster.showMessagePrompt("手机号格式有误")
                return
            }
        }
        /**
         * Checked before the code length, so a user who never asked for a code is told to get one
         * first.
         */
        if (secId.isNullOrEmpty()) {
            RewardPromptToaster.showMessagePrompt("请获取验证码")
            return
        }
        val smsCode = binding.c.text.toString()
        if (smsCode.length != codeLength) {
            RewardPromptToaster.showMessagePrompt("验证码格式错误")
            return
        }
        if (requestId.isNullOrEmpty() || secId.isNullOrEmpty()) {
            RewardPromptToaster.showMessagePrompt("请求参数缺失")
            return
        }
        if (!phone.isNullOrEmpty()) {
            phoneStr = phone!!
        }
        /**
         * Packs the phone the same way getVcode does, with fresh random numbers for each request.
         */
        val ps = "${Random.nextInt(1000, 10000)}" +
                "+++$phoneStr+++" +
                "${Random.nextInt(1000, 10000)}"
        val p = DeviceInfo.encrypt(ps, "v11")
        showLoading.invoke(true)
        RewardTaskDAO.requestUserVerify(p, requestId, secId, smsCode, withdrawItem.type, "${withdrawItem.pay_amount}",
            object : OkHttpDataCallback<UCaptchaBean>(CaptchaVerifyResponseType()) {
                override fun onRequestDataFail(message: String?) {
                    showLoading.invoke(false)
                    RewardPromptToaster.showMessagePrompt(message ?: "验证失败")
                }

                override fun onRequestDataSuccess(captcha: UCaptchaBean?) {
                    // Passes the ids of this check to the caller; the response body is not read.
                    showOkResult.invoke(requestId!!, secId!!)
                }
            })
    }

    fun formatPhone(phone: String?): String {
        if (phone == null) {
            return ""
        }
        // For example, "138 1234 5678" becomes "13812345678", matches the 11-digit rule and comes
        // back as "138****5678"; any other input is returned unchanged, spaces included.
        val pStr = phone.replace(" ", "")
        if (!Regex("^\\d{11}$").matches(pStr)) { // 如果不是11位
            return phone
        }
        return Regex("(\\d{3})\\d{4}(\\d{4})").replace(pStr, "$1****$2")
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun show() {
        super.show()
    }
}
