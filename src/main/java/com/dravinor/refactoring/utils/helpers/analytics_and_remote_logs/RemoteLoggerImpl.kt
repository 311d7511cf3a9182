/*
 * Formats log messages with a timestamp and device details, writes them to the local log at the
 * matching level and may forward them to a remote sink. The constructor reads the stored device
 * name, the Android ID and the OS release once. It prefixes each with ", " and puts them into one
 * shared LogData, which formatLog refills under a lock on every call. Each logX method formats its
 * message unless told it already is, logs it locally and hands it to sendToRemote, which forwards
 * it only after stored policy consent. logValue measures the time between numbered steps of a
 * tagged sequence.
 */
package com.dravinor.refactoring.utils.helpers.analytics_and_remote_logs

import android.content.Context
import android.os.Build
import android.os.Looper
import com.dravinor.app.BaseConst.LogLevel
import com.dravinor.refactoring.utils.util.currentTimestamp
import com.dravinor.refactoring.utils.util.formatTimestamp
import com.dravinor.refactoring.utils.util.getAndroidId
import com.dravinor.refactoring.utils.util.getVersionName
import extensions.logDebug
import extensions.logError
import extensions.logInfo
import extensions.logVerbose
import extensions.logWarning
import logging.LogSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoteLoggerImpl(
    private val appContext: Context,
    private val logSink: LogSink?,
    ) : AnalyticsLogger {

    private var deviceInfo = ""
    private var userInfo = ", Anonymous"
    private var osInfo = ""
    private val logData = LogData()
    private val lastLogTimes = HashMap<String, Long>()
    private val policyPrefs = appContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE)
    private val pingPrefs = appContext.getSharedPreferences("Ping preferences", Context.MODE_PRIVATE)

    init {
        // When no device_name is stored, the string concatenation produces ", null".
        deviceInfo = ", "+(policyPrefs.getString("device_name", null))
        userInfo = ", "+(appContext.getAndroidId())
        osInfo = ", "+Build.VERSION.RELEASE
        initLogData()
    }

    private fun formatLog(
        level: LogLevel, tag: String, message: String): String {
        // Locks the shared LogData so a call from logException's background coroutine and a call
        // on the caller's thread cannot mix their field writes and reads.
        synchronized(logData) {
            val logDataObj = fillLogData(level, tag, message)
            // The device, OS and user parts already start with ", ", so version V, device D,
            // release O and user U give "V, D, O, U", followed by level and thread, and then "tag:
            // details".
            return String.format("[%s, %s%s%s%s, %s, %s] %s: %s",
                logDataObj.localTime,
                logDataObj.appVersion,
                logDataObj.deviceName,
                logDataObj.osVersion,
                logDataObj.userName,
                logDataObj.logLevel,
                logDataObj.isMainUI,
                logDataObj.tag,
                logDataObj.details)
        }
    }

    private fun fillLogData(
        level: LogLevel, tag: String, message: String): LogData {
        logData.localTime = currentTimestamp()
        logData.logLevel = level.toString()
        // Records whether the log call ran on the main thread's looper.
        logData.isMainUI = if (Looper.myLooper() == Looper.getMainLooper()) "Main-UI" else "None-UI"
        logData.tag = tag
        logData.details = message
        return logData
    }

    private fun sendToRemote(message: String) {
        // Unless policy_accepted is stored as true and a sink exists, nothing is sent.
        if (policyPrefs.getBoolean("policy_accepted", false))
            logSink?.log(message)
    }

    override fun logException(tag: String, e: Exception, postInstabug: Boolean) {
        // Runs on Dispatchers.Default, off the calling thread, and only sends remotely; the stack
        // trace is not written to the local log here.
        GlobalScope.launch(Dispatchers.Default) {
            val formattedLog = formatLog(LogLevel.LOG_LEVEL_ERROR, tag, e.stackTraceToString())
            sendToRemote(formattedLog)
        }
    }

    override fun logI(tag: String, message: String, isFormatted: Boolean) {
        var fMessage = message
        // When isFormatted is true, the message is taken to already carry the header and is used
        // unchanged; the other logX methods follow the same rule.
        if (!isFormatted) {
            fMessage = formatLog(LogLevel.LOG_LEVEL_INFO, tag, message)
        }
        fMessage.logInfo(tag)
        sendToRemote(fMessage)
    }

    override fun logV(tag: String, message: String, isFormatted: Boolean) {
        var fMessage = message
        if (!isFormatted)
            fMessage = formatLog(LogLevel.LOG_LEVEL_VERBOSE, tag, message)
        fMessage.logVerbose(tag)
        sendToRemote(fMessage)
    }

    override fun logE(tag: String, message: String, isFormatted: Boolean) {
        var fMessage = message
        if (!isFormatted)
            fMessage = formatLog(LogLevel.LOG_LEVEL_ERROR, tag, message)
        fMessage.logError(tag)
        sendToRemote(fMessage)
    }

    override fun logD(tag: String, message: String, isFormatted: Boolean) {
        var fMessage = message
        if (!isFormatted)
            fMessage = formatLog(LogLevel.LOG_LEVEL_DEBUG, tag, message)
        fMessage.logDebug(tag)
        sendToRemote(fMessage)
    }

    override fun logW(tag: String, message: String, isFormatted: Boolean) {
        var fMessage = message
        if (!isFormatted)
            fMessage = formatLog(LogLevel.LOG_LEVEL_WARNING, tag, message)
        fMessage.logWarning(tag)
        sendToRemote(fMessage)
    }

    override  fun logValue(tag: String, step: Int) {
        val currentTime = System.currentTimeMillis()
        // Step 1 starts a new sequence by dropping the previous time, so its diff is empty; step 1
        // at 1000 ms and then step 2 at 1250 ms logs "250 ms" under tag_2.
        if (step == 1) lastLogTimes.remove(tag)
        val lastTime = lastLogTimes[tag]
        val diffTime = if (lastTime != null) "${currentTime - lastTime} ms" else ""
        lastLogTimes[tag] = currentTime
        val sTime = formatTimestamp(currentTime)
        // Goes through logE, so the timing line is formatted, logged at error level and sent
        // remotely like any other entry.
        logE("${tag}_$step", sTime+", "+diffTime)
    }

    private fun initLogData() {
        logData.appVersion = appContext.getVersionName()
        logData.deviceName = deviceInfo
        logData.osVersion = osInfo
        logData.userName = userInfo
        lastLogTimes.clear()
    }
}
