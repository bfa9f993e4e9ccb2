// Stand-in of the host runtime's Android helper: the host sets appContext and uniActivity.
package io.dcloud.uts

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

object UTSAndroid {
    var appContext: Context? = null
    var uniActivity: Activity? = null

    fun getSystemPermissionDenied(context: Context, permissions: UTSArray<String>): UTSArray<String> =
        permissions.filterTo(UTSArray()) { context.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }

    // Asks the system, then reports what it finds granted.
    fun requestSystemPermission(
        activity: Activity,
        permissions: UTSArray<String>,
        success: (Boolean, UTSArray<String>) -> Unit,
        fail: (Boolean, UTSArray<String>) -> Unit,
    ) {
        activity.requestPermissions(permissions.toTypedArray(), 0)
        val denied = getSystemPermissionDenied(activity, permissions)
        val granted = permissions.filterTo(UTSArray()) { it !in denied }
        if (denied.isEmpty()) success(true, granted) else fail(false, granted)
    }
}
