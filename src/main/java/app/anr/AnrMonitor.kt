/*
 * Polls the system's list of processes in an error state and, when this app's own uid is marked
 * not responding, saves an error report holding the main thread's current stack. AnrChecker is the
 * Runnable entry point: it gets ActivityManager from the application context and hands it to
 * reportAnr. lastStack is state shared between calls and holds the last reported stack, so an
 * unchanged stack is not saved twice. Both entry points first ask CrashGuard whether they are
 * disabled, and reportAnr passes any Throwable to CrashGuard.handle.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import core.AppContext
import crash.CrashGuard
import org.json.JSONArray
import report.ErrorReport
import report.ThreadUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object AnrMonitor {
    val uid = Process.myUid()
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    var lastStack: String = ""
    val anrChecker = AnrChecker

    object AnrChecker : Runnable {
        override fun run() {
            if (CrashGuard.isDisabled(this)) return
            try {
                val context = AppContext.getApplicationContext()
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                reportAnr(am)
            } catch (e: Exception) {
            } catch (t: Throwable) {
                CrashGuard.handle(t, this)
            }
        }
    }

    fun reportAnr(am: ActivityManager?) {
        if (CrashGuard.isDisabled(AnrMonitor::class.java)) return
        try {
            // A null am throws here, and the catch below hands that error to CrashGuard.
            val processes = am!!.processesInErrorState
            processes?.forEach {
                if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                    && it.uid == uid
                ) {
                    val mainThread = Looper.getMainLooper().thread
                    val stackTrace = mainThread.stackTrace
                    // Each frame becomes one string element, giving text like ["a.B.c(B.kt:10)",
                    // ...] that is compared as plain text against lastStack.
                    val stackStr = JSONArray().apply {
                        stackTrace.forEach {
                            put(it.toString())
                        }
                    }.toString()
                    // avoid duplicate error report
                    if (stackStr != lastStack && ThreadUtil.isReportable(mainThread)) {
                        lastStack = stackStr
                        val condition = it.shortMsg
                        val errorReport = ErrorReport(condition, stackStr)
                        errorReport.save()
                    }
                }
            }
        } catch (t: Throwable) {
            CrashGuard.handle(t, AnrMonitor::class.java)
        }
    }
}
