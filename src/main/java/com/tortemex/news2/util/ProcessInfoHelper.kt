/*
 * Works out once, on first query, which of the app's processes this is, and caches it as "main",
 * "lite", "widget", "undefinition" or "unknow". After privacy consent the name comes from
 * ActivityManager's running processes. Before consent it comes from Application.getProcessName, or
 * below API 28 from ActivityThread by reflection. isMainProcess and isMainOrUnknownProcess trigger
 * this resolution with the NewsApp context, then compare the cached type.
 */
package com.tortemex.news2.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.AppConfig
import app.NewsApp
import common.Logger
import java.util.concurrent.atomic.AtomicBoolean

object ProcessInfoHelper {

    private val initialized = AtomicBoolean()

    private var processName: String? = null

    private var processType: String = "unknow"

    private fun resolveProcessName(context: Context): String? {
        return if (PrivacyDialogUtil.isPrivacyAgreed()) {
            getCurrentProcessNameByAm(context)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                Application.getProcessName()
            } else {
                getProcessNameByReflection()
            }
        }
    }

    private fun getCurrentProcessNameByAm(context: Context): String? {
        var processName: String? = null
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        logDebug("getCurrentProcessNameByAm - getRunningAppProcesses")
        // A null process list is treated as the package name, which later classifies as "main". If
        // no entry matches the pid, the result is null and the type stays "unknow".
        val processInfo = am.runningAppProcesses ?: return context.packageName
        run loop@{
            processInfo.forEach {
                if (it.pid == pid) {
                    processName = it.processName
                    return@loop
                }
            }
        }
        return processName
    }

    @Synchronized
    private fun initProcessInfo(context: Context) {
        // Rechecked inside the synchronized method, so threads that passed the unsynchronized
        // check in the callers resolve the name only once.
        if (initialized.get()) {
            return
        }
        // The flag is set once resolving ends, so a null name is never retried and "unknow" stays.
        processName = resolveProcessName(context)
        if (processName == null) {
            processType = "unknow"
        } else {
            updateProcessType(context, processName!!)
        }
        initialized.set(true)
        Logger.i("ProcessInfoHelper", "currentProcessType = $processType")
    }

    private fun updateProcessType(context: Context, processName: String) {
        // If packageName is null, the type keeps its previous value, which is "unknow" on first
        // resolution.
        val packageName = context.packageName ?: return
        logDebug("processName = $processName , packageName = $packageName")
        processType = when (processName) {
            packageName -> "main"
            "$packageName:pushservice" -> "lite"
            "$packageName:widget" -> "widget"
            else -> "undefinition"
        }
    }

    fun isMainOrUnknownProcess(): Boolean {
        if (!initialized.get()) {
            val appContext: Application = NewsApp.getInstance()
            initProcessInfo(appContext)
        }
        // Unresolved processes count as main here, unlike in isMainProcess.
        return processType == "main" || processType == "unknow"
    }

    fun isMainProcess() : Boolean {
        if (!initialized.get()) {
            val appContext: Application = NewsApp.getInstance()
            initProcessInfo(appContext)
        }
        return processType == "main"
    }

    fun logDebug(log: String) {
        if (AppConfig.enableCache) {
            Logger.d("ProcessInfoHelper", log)
        }
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    fun getProcessNameByReflection(): String? {
        var processName: String? = null
        // Using reflection since ActivityThread is an internal API
        try {
            val clazz = Class.forName(
                "android.app.ActivityThread", false,
                Application::class.java.classLoader
            )
            val method = clazz.getDeclaredMethod("currentProcessName")
            method.isAccessible = true
            // currentProcessName is static, so it is invoked with a null receiver. A non-String
            // result or any Throwable leaves the name null.
            val result = method.invoke(null)
            if (result is String) {
                processName = result
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return processName
    }

}
