/*
 * Treats a null collection the same as an empty one.
 */
package com.selretro.shijun.tools

object CollectionUtil {

    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
