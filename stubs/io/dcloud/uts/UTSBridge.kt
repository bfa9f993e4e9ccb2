// Stand-in of the host runtime's bridge, where the host keeps the instances that its pages call.
package io.dcloud.uts

object UTSBridge {
    private val instances = ArrayList<Any>()

    @Synchronized
    fun registerJavaScriptClassInstance(instance: Any): Int {
        instances.add(instance)
        return instances.size
    }

    @Synchronized
    fun getJavaScriptClassInstance(id: Int): Any? = instances.getOrNull(id - 1)
}
