/*
 * Drives the module from system properties the way a page would. Each comma-separated step calls
 * one ByJs method on the proxy, with option objects from PageOptions whose callbacks print
 * "name(args)". Settings come from skegn.* properties and stay null when unset. After each step
 * the main looper is run, so callbacks posted there are printed before the next step starts.
 */
package uts.sdk.modules.stkouyuSkegn

import android.app.Activity
import android.os.Looper
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSBridge
import io.dcloud.uts.UTSJSONObject
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: does the host's part, as a page would, under Robolectric. Run with
 * `mvn -q test -Dtest=HostExample -Dskegn.appKey=... ...`; each callback and return value is printed.
 */
@RunWith(RobolectricTestRunner::class)
class HostExample {
    private fun prop(name: String): String? = System.getProperty("skegn.$name")

    /**
     * Splits a comma-separated property into a UTSArray, so "a,b" gives [a, b]. An unset property
     * gives null, and a set but empty one gives a single empty entry.
     */
    private fun list(name: String) = prop(name)?.split(",")?.toCollection(UTSArray())

    private val page = PageOptions(::println)

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        // Gives UTSAndroid the application and an Activity that setup() has created, started and
        // resumed, as a running app holds them, before the proxy is built.
        UTSAndroid.appContext = app
        UTSAndroid.uniActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Permissions named in skegn.grant are granted before any step, so a requestPermission
        // step sees them as granted.
        list("grant")?.let { shadowOf(app).grantPermissions(*it.toTypedArray()) }
        val skegn = UTSBridge.getJavaScriptClassInstance(NewSkegnByJs()) as SkegnByJsProxy
        // The default run records for two seconds, plays for three and ends with the engine
        // deleted; skegn.steps replaces this list entirely.
        val steps = prop("steps") ?: ("requestPermission,initEngine,getEngineStatus,startRecord,wait:2000," +
            "stopRecord,getLastRecordPath,startPlay,wait:3000,deleteEngine,getEngineStatus")
        for (step in steps.split(",")) {
            println("> $step")
            // Only the part before a colon picks the call, so "wait:2000" matches wait.
            val returned: Any = when (step.substringBefore(":")) {
                "requestPermission" -> skegn.requestPermissionByJs(page.requestPermission(list("permissions")))
                "initEngine" -> skegn.initEngineByJs(page.initEngine().apply {
                    appKey = prop("appKey")
                    secretKey = prop("secretKey")
                    userId = prop("userId") ?: ""
                    engineType = prop("engineType")
                    serverAddress = prop("serverAddress")
                })
                "startRecord" -> skegn.startRecordByJs(page.startRecord(UTSJSONObject().apply {
                    prop("coreType")?.let { set("coreType", it) }
                    prop("refText")?.let { set("refText", it) }
                }).apply {
                    audioPath = prop("audioPath")
                    duration = prop("duration")?.toInt()
                    durationInterval = prop("durationInterval")?.toInt()
                    recordDirPath = prop("recordDirPath")
                    recordName = prop("recordName")
                })
                "stopRecord" -> skegn.stopRecordByJs()
                "cancelRecord" -> skegn.cancelRecordByJs()
                "startPlay" -> skegn.startPlayByJs(page.startPlay(prop("playPath")))
                "stopPlay" -> skegn.stopPlayByJs()
                "getEngineStatus" -> skegn.getEngineStatusByJs()
                "getLastRecordPath" -> skegn.getLastRecordPathByJs()
                "deleteEngine" -> skegn.deleteEngineByJs()
                "wait" -> Unit
                else -> throw IllegalArgumentException("no such step: $step")
            }
            if (returned != Unit) println("returned: \"$returned\"")
            // "wait:2000" gives 2000 and any other step gives 0, a bare "wait" included; "wait:x"
            // throws NumberFormatException.
            val wait = if (step.startsWith("wait:")) step.substringAfter(":").toLong() else 0
            // idleFor runs the tasks due on the main looper and moves its clock on by the wait, so
            // timers due within it fire before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait))
        }
    }
}
