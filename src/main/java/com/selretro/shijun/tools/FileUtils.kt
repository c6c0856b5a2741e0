package com.selretro.shijun.tools

import android.util.Base64
import java.io.File

object FileUtils {

    /** The file's bytes as Base64 text; throws when the file cannot be read. */
    @JvmStatic
    fun encodeBase64File(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.DEFAULT)
}
