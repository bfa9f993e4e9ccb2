/*
 * Builds the option objects that the module's ByJs calls take, as a page would. Every callback
 * slot gets a LogCallback that turns each call into one "name(args)" string for the sink.
 * HostExample prints these strings, and SkegnByJsTest collects and compares them, so the format
 * set here is what the tests expect.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

/** A page's callback: hands on its name and arguments, e.g. "onTick(300, 75.0)". */
class LogCallback(private val name: String, private val sink: (String) -> Unit) : UTSCallback() {
    override fun invoke(vararg args: Any?): Any? {
        // joinToString puts ", " between arguments and uses toString on each, so a call with no
        // arguments gives "onStart()" and a null argument prints as null.
        sink("$name(${args.joinToString()})")
        return null
    }
}

/** The option objects as a page hands them in, each callback a [LogCallback] into [sink]. */
class PageOptions(private val sink: (String) -> Unit) {
    private fun cb(name: String) = LogCallback(name, sink)

    fun requestPermission(permissions: UTSArray<String>?) = RequestPermissionOptionJSONObject().apply {
        this.permissions = permissions
        onGrant = cb("onGrant")
        onDenied = cb("onDenied")
    }

    fun initEngine() = InitEngineOptionJSONObject().apply {
        onStart = cb("onStart")
        onSuccess = cb("onSuccess")
        onFailed = cb("onFailed")
    }

    fun startRecord(request: UTSJSONObject) = StartRecordOptionJSONObject().apply {
        this.request = request
        onStart = cb("onStart")
        onStartFail = cb("onStartFail")
        onTick = cb("onTick")
        onRecording = cb("onRecording")
        onRecordEnd = cb("onRecordEnd")
        onResult = cb("onResult")
    }

    fun startPlay(path: String?) = PlayOptionJSONObject().apply {
        this.path = path
        onStart = cb("onStart")
        onStartFail = cb("onStartFail")
        onPlayEnd = cb("onPlayEnd")
        onTick = cb("onTick")
    }
}
