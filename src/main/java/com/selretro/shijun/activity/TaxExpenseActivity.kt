/*
 * Shows a detail screen of tax and expense figures. initView supplies the layout, bindEvent wires
 * the back button, and initData reads a FinancialStatisticsEntity.DataBean.CwzcBean from the
 * intent extra "data". initData copies nested string fields of its zc_fpfk object into TextViews
 * in three groups: total_value and total_value1, then zp, then pp. Every field goes through a
 * null-safe chain ending in ?: "", so a missing branch leaves its views blank instead of failing.
 * For example, if zc_fpfk is null, every TextView shows an empty string.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.FinancialStatisticsEntity
import com.selretro.shijun.manager.ActivityStackManager

class TaxExpenseActivity : BaseAppActivity() {
    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        // The back button is looked up by id on every call, so the layout from initView must
        // contain R.id.btnBack as an ImageView.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.getInstances().finish()
        }
    }

    override fun initData() {
        // The cast is non-nullable. If the "data" extra is missing or holds another type,
        // getSerializableExtra returns null or a foreign object and this line throws, so a caller
        // must always put a CwzcBean under "data".
        val bean = intent.getSerializableExtra("data") as FinancialStatisticsEntity.DataBean.CwzcBean

        //房屋请款
        //可支付房租租金
        findViewById<TextView>(R.id.tvKzfjj).text = bean.zc_fpfk?.total_value?.sum ?: ""
        //可支付取租
        findViewById<TextView>(R.id.tvKzzfp).text = bean.zc_fpfk?.total_value?.z ?: ""
        //可支付配租
        findViewById<TextView>(R.id.tvKzpfp).text = bean.zc_fpfk?.total_value?.p ?: ""
        //今支付房租租金
        findViewById<TextView>(R.id.tvJzfjj).text = bean.zc_fpfk?.total_value1?.sum ?: ""
        //今支付取租
        findViewById<TextView>(R.id.tvJzzfp).text = bean.zc_fpfk?.total_value1?.z ?: ""
        //今支付配租
        findViewById<TextView>(R.id.tvCzpfp).text = bean.zc_fpfk?.total_value1?.p ?: ""

        //已支取租所缴纳的增值税、附加税
        findViewById<TextView>(R.id.tvYzzfsjj).text = bean.zc_fpfk?.zp?.value_added_tax?.sum
                ?: ""
        // Reads chu from the same zp value_added_tax object whose sum fills the row above.
        findViewById<TextView>(R.id.tvKzzfsjj).text = bean.zc_fpfk?.zp?.value_added_tax?.chu
                ?: ""
        //今支出
        findViewById<TextView>(R.id.tvJzzfsjj).text = bean.zc_fpfk?.zp?.value_added_tax?.jin
                ?: ""
        //已缴纳地方税费
        findViewById<TextView>(R.id.tvYjdfsfjj).text = bean.zc_fpfk?.zp?.value_address_tax?.sum
                ?: ""
        //城市基本维护建设
        findViewById<TextView>(R.id.tvAjyfj).text = bean.zc_fpfk?.zp?.value_address_tax?.tax1
                ?: ""
        //城市维护
        findViewById<TextView>(R.id.tvAcswhss).text = bean.zc_fpfk?.zp?.value_address_tax?.tax2
                ?: ""
        //水利基金
        findViewById<TextView>(R.id.tvAshuili).text = bean.zc_fpfk?.zp?.value_address_tax?.tax3
                ?: ""
        //地方教育费
        findViewById<TextView>(R.id.tvAdfjy).text = bean.zc_fpfk?.zp?.value_address_tax?.tax4
                ?: ""
        //印花税

        findViewById<TextView>(R.id.tvAyhs).text = bean.zc_fpfk?.zp?.value_address_tax?.tax5
                ?: ""
        // tax6 and tax7 follow tax5 in the zp value_address_tax object. The stamp duty label above
        // applies only to tax5.
        findViewById<TextView>(R.id.tvAgrsds).text = bean.zc_fpfk?.zp?.value_address_tax?.tax6
                ?: ""
        findViewById<TextView>(R.id.tvAqysds).text = bean.zc_fpfk?.zp?.value_address_tax?.tax7
                ?: ""


        //配支取租所缴纳的增值税、附加税
        findViewById<TextView>(R.id.tvYjpzfsjj).text = bean.zc_fpfk?.pp?.value_added_tax?.sum
                ?: ""

        //已缴纳地方税费
        findViewById<TextView>(R.id.tvPdsyjj).text = bean.zc_fpfk?.pp?.value_address_tax?.sum
                ?: ""
        //城市基本维护建设
        findViewById<TextView>(R.id.tvPjyfj).text = bean.zc_fpfk?.pp?.value_address_tax?.tax1
                ?: ""
        //城市维护
        findViewById<TextView>(R.id.tvPcswhss).text = bean.zc_fpfk?.pp?.value_address_tax?.tax2
                ?: ""
        //水利基金
        findViewById<TextView>(R.id.tvPshuili).text = bean.zc_fpfk?.pp?.value_address_tax?.tax3
                ?: ""
        //地方教育费
        findViewById<TextView>(R.id.tvPdfjy).text = bean.zc_fpfk?.pp?.value_address_tax?.tax4
                ?: ""

        //印花税
        findViewById<TextView>(R.id.tvPyhs).text = bean.zc_fpfk?.pp?.value_address_tax?.tax5
                ?: ""
        // Like the zp block, the pp block reads tax1 to tax7 from value_address_tax. From
        // value_added_tax it shows only sum, with no chu or jin rows.
        findViewById<TextView>(R.id.tvPgrsds).text = bean.zc_fpfk?.pp?.value_address_tax?.tax6
                ?: ""
        findViewById<TextView>(R.id.tvPqysds).text = bean.zc_fpfk?.pp?.value_address_tax?.tax7
                ?: ""

    }

    /**
     * Returns the layout resource id handed to the base class, and every findViewById call above
     * depends on it.
     */
    override fun initView(): Int {
        return R.layout.activity_tax_expense
    }

}
