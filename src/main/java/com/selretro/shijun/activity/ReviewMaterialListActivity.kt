/*
 * Screen that only supplies its layout and status bar style. Its initData and bindEvent are empty,
 * so it loads no data and sets no listeners.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R

class ReviewMaterialListActivity : BaseAppActivity() {


    //初始化状态栏
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun initView(): Int {
        return R.layout.activity_review_material_list
    }

    override fun initData() {

    }

    override fun bindEvent(savedInstanceState: Bundle?) {

    }

}
