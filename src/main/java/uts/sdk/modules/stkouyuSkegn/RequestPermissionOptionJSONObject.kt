/*
 * Holds the JSON-side options for a permission request: an optional list of permission names, plus
 * callbacks for when the request is granted or denied.
 */
package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSJSONObject

open class RequestPermissionOptionJSONObject: UTSJSONObject() {
    var permissions: UTSArray<String>? = null
    lateinit var onGrant: UTSCallback 
    lateinit var onDenied: UTSCallback 
}
