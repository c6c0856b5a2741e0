/*
 * Response model whose data is a plain list of strings, with no bean class.
 */
package com.selretro.shijun.bean

class FinanceTaxEntity : BaseResult() {

    var data: List<String>? = null
}
