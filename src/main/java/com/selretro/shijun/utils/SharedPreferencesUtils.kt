/*
 * Wraps Android SharedPreferences in static helpers that open the named preferences file in
 * private mode on every call, so no handle is kept between calls. Every write sends its value
 * through one type dispatcher onto an editor, then saves with apply (asynchronous) or commit
 * (synchronous). Reads choose the typed getter from the class of the supplied default. Callers
 * batching several keys can pass their own editor to putAdd and must save it themselves.
 */
package com.selretro.shijun.utils

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUtils {

    /**
     * Throwing here blocks instances, so every helper is reached only through the companion
     * object.
     */
    constructor() {
        throw UnsupportedOperationException("cannot be instantiated")
    }

    companion object {

        /**
         * 保存在手机里面的文件名
         */
        const val FILE_NAME = "share_data"
        const val MODE = Context.MODE_PRIVATE

        fun putApply(context: Context, key: String, value: Any, fileName: String) {
            val sp = context.getSharedPreferences(fileName, MODE)
            val editor = sp.edit()

            judgePutDataType(key, value, editor)

            editor.apply()
        }

        /**
         * Returns the result of commit, which writes synchronously and reports success; a null
         * context yields false without touching any file.
         */
        fun putCommit(context: Context?, key: String, value: Any, fileName: String): Boolean {
            if (context != null) {
                val sp = context.getSharedPreferences(fileName, MODE)
                val editor = sp.edit()

                judgePutDataType(key, value, editor)

                return editor.commit()
            }
            return false
        }

        /**
         * Works like putApply but does nothing for a null context; despite the name it saves with
         * apply, not commit.
         */
        fun putSync(context: Context?, key: String, value: Any, fileName: String) {
            if (context != null) {
                val sp = context.getSharedPreferences(fileName, MODE)
                val editor = sp.edit()

                judgePutDataType(key, value, editor)

                editor.apply()
            }
        }

        /**
         * Types are checked in a fixed order with a toString() fallback, so a Double 1.5 is stored
         * as the string "1.5" and must later be read with a String default.
         */
        private fun judgePutDataType(key: String, value: Any, editor: SharedPreferences.Editor) {
            if (value is String) {
                editor.putString(key, value)
            } else if (value is Int) {
                editor.putInt(key, value)
            } else if (value is Boolean) {
                editor.putBoolean(key, value)
            } else if (value is Float) {
                editor.putFloat(key, value)
            } else if (value is Long) {
                editor.putLong(key, value)
            } else if (value is Set<*>) {
                editor.putStringSet(key, value as Set<String>?)
            } else {
                editor.putString(key, value.toString())
            }
        }

        /**
         * Only stages the value on the caller's editor; nothing is saved until the caller calls
         * apply or commit.
         */
        fun putAdd(editor: SharedPreferences.Editor, key: String, value: Any) {
            judgePutDataType(key, value, editor)
        }

        /**
         * The default's runtime type selects the getter, so an Int default reads an int key; a
         * null context or a default of any other type, such as Double, returns null.
         */
        operator fun get(context: Context?, key: String, defaultObject: Any, fileName: String): Any? {
            if (context != null) {
                val sp = context.getSharedPreferences(fileName, MODE)

                when (defaultObject) {
                    is String -> return sp.getString(key, defaultObject)
                    is Int -> return sp.getInt(key, defaultObject)
                    is Boolean -> return sp.getBoolean(key, defaultObject)
                    is Float -> return sp.getFloat(key, defaultObject)
                    is Long -> return sp.getLong(key, defaultObject)
                    is Set<*> -> return sp.getStringSet(key, defaultObject as Set<String>?)
                }
            }
            return null
        }

        fun remove(context: Context, key: String, fileName: String) {
            val sp = context.getSharedPreferences(fileName, MODE)
            val editor = sp.edit()
            editor.remove(key)
            editor.apply()
        }

        fun clear(context: Context, fileName: String) {
            val sp = context.getSharedPreferences(fileName, MODE)
            val editor = sp.edit()
            editor.clear()
            editor.apply()
        }

        fun contains(context: Context, key: String, fileName: String): Boolean {
            val sp = context.getSharedPreferences(fileName, MODE)
            return sp.contains(key)
        }

        fun getAll(context: Context, fileName: String): Map<String, *> {
            val sp = context.getSharedPreferences(fileName, MODE)
            return sp.all
        }
    }
}
