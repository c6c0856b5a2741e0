/*
 * Holds one version-check response and derives from its raw fields whether the request succeeded,
 * whether the update is forced and the text to show the user.
 */
package com.selretro.shijun.version

import android.text.TextUtils

data class APkVersion (

	/**
	 * 是否成功
	 */
	var code: String,
	/**
	 * 消息
	 */
	var msg: String,
	/**
	 * 版本名称
	 */
	var versionName: String,
	/**
	 * 版本Code
	 */
	var apkCode: Int,

	/**
	 * 版本名称
	 */
	var version: String,
	/**
	 * 数据的更新
	 */
	var displayMessage: String,
	/**
	 * 下载地址
	 */
	var versionUrl: String,
	/**
	 * 是否强制升级 1是 0否
	 */
	var forces: Int = 0) {

	val isSuccess: Boolean get() = TextUtils.equals("1", code)

	val isForce: Boolean get() = forces == 1

	val versionMessage: String
		get() {
			val stringBuilder = StringBuilder()
			if (!TextUtils.isEmpty(displayMessage)) {
				// Each ';' becomes a line break between parts, so "fix A;fix B" gives two lines,
				// and a trailing ';' leaves a final newline.
				val strings = displayMessage.split(";")
				for (i in strings.indices) {
					if (i == strings.size - 1) {
						stringBuilder.append(strings[i])
					} else {
						stringBuilder.append(strings[i])
						stringBuilder.append("\n")
					}
				}
			} else {
				stringBuilder.append("检测到新版本，请立即更新")
			}

			return stringBuilder.toString()
		}
}
