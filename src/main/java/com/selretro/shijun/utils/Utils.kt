package com.selretro.shijun.utils

object Utils {

    /** Wraps an HTML fragment in a page that fits images and text to the screen width. */
    @JvmStatic
    fun getHtmlData(body: String): String {
        val head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100%; width:auto; height:auto;} body{word-wrap:break-word;}</style></head>"
        return "<html>$head<body>$body</body></html>"
    }
}
