package uts.sdk.modules.stkouyuSkegn

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Both callbacks are required; only the permissions list may be null.
 */
open class RequestPermissionOption (
    /**
     * 需要申请的权限列表
     */
    var permissions: UTSArray<String>? = null,

    /**
     * 成功回调 onGrant (boolean, array)
     */
    var onGrant: (Boolean, UTSArray<String>) -> Unit,
    /**
     * 失败回调 onDenied (boolean, array)
     */
    var onDenied: (Boolean, UTSArray<String>) -> Unit,
): UTSObject()
