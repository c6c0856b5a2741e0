/*
 * Shows a dialog-style screen that builds one supplier fee entry. The user picks a fee type from a
 * fixed picker list and types a quantity and a unit price. The total field is recomputed whenever
 * either of those two inputs changes. On confirm, all four values must be non-empty; they are then
 * wrapped in a SupplierFeeItemEntity under the extra "item", returned with result code 1, and the
 * screen finishes. sName is the only shared state: the picker callback writes it and the confirm
 * check reads it.
 */
package com.selretro.shijun.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppDialogActivity
import com.selretro.shijun.R
import com.selretro.shijun.activity.DecimalInputFilter
import com.selretro.shijun.bean.SupplierFeeItemEntity
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.tools.Arith
import com.selretro.shijun.tools.EasyToast

/** 添加供应商费用 */
class AddSupplierActivityDialog : BaseAppDialogActivity() {
    /**
     * Holds the chosen fee type. It stays empty until a picker selection is made, and while empty
     * it blocks confirm.
     */
    private var sName = ""

    override fun bindEvent(savedInstanceState: Bundle?) {

        // Tapping the name label opens the fee-type picker, and the label then displays the
        // choice.
        findViewById<TextView>(R.id.tvName).setOnClickListener {
            type()
        }
        findViewById<TextView>(R.id.btnCancel).setOnClickListener {//取消
            ActivityStackManager.getInstances().finish(this)
        }
        findViewById<TextView>(R.id.btnOk).setOnClickListener {//确定
            val num = findViewById<EditText>(R.id.etNum).text.toString()//数量
            val unitPrice = findViewById<EditText>(R.id.etUnitPrice).text.toString()//单价
            val price = findViewById<EditText>(R.id.etPrice).text.toString()//总价

            // The checks run in order and stop at the first missing value, so each tap shows at
            // most one toast. The total is taken as whatever text etPrice holds, including a
            // hand-edited value.
            if (TextUtils.isEmpty(sName)) {
                EasyToast.getDEFAULT().show("请选择费用类型")
            } else if (TextUtils.isEmpty(num)) {
                EasyToast.getDEFAULT().show("请输入数量")
            } else if (TextUtils.isEmpty(unitPrice)) {
                EasyToast.getDEFAULT().show("请输入单价")
            } else if (TextUtils.isEmpty(price)) {
                EasyToast.getDEFAULT().show("请输入金额")
            } else {
                determine(sName, num, unitPrice, price)
            }
        }
    }

    override fun initData() {
        findViewById<EditText>(R.id.etNum).filters = arrayOf(DecimalInputFilter())

        findViewById<EditText>(R.id.etNum).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Recalculates the total from both fields on every change; for example, quantity 3 and
            // unit price 2.5 set etPrice from Arith.mul(3.0, 2.5) rounded to 2 places. If either
            // field is empty, the total is cleared so no stale amount remains.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val unitPrice = findViewById<EditText>(R.id.etUnitPrice).text.toString()//单个价格
                val num = findViewById<EditText>(R.id.etNum).text.toString()//数量

                if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(num)) {
                    findViewById<EditText>(R.id.etPrice).setText(Arith.round(Arith.mul(unitPrice.toDouble(), num.toDouble()), 2).toString())
                } else {
                    findViewById<EditText>(R.id.etPrice).setText("")
                }

            }
        })

        findViewById<EditText>(R.id.etUnitPrice).filters = arrayOf(DecimalInputFilter())

        findViewById<EditText>(R.id.etUnitPrice).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Mirrors the quantity watcher, so the total reflects both fields whichever one
            // changed last.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val unitPrice = findViewById<EditText>(R.id.etUnitPrice).text.toString()//单个价格
                val num = findViewById<EditText>(R.id.etNum).text.toString()//数量

                if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(num)) {
                    findViewById<EditText>(R.id.etPrice).setText(Arith.round(Arith.mul(unitPrice.toDouble(), num.toDouble()), 2).toString())
                } else {
                    findViewById<EditText>(R.id.etPrice).setText("")
                }
            }
        })
    }

    //费用类型
    fun type() {
        // The picker's index maps straight into this list, so this order is both the display order
        // and the lookup order.
        val datas: MutableList<String> = ArrayList()
        datas.add("电工")
        datas.add("水工")
        datas.add("瓦工")
        datas.add("壮工")
        datas.add("工资")
        datas.add("差旅费")
        datas.add("劳务费")
        datas.add("材料费")
        datas.add("机械费")
        datas.add("物业费")
        datas.add("房租费")
        datas.add("备用金")
        datas.add("其它费用")
        // Only the first-column index is used, because the picker is given a single list.
        val pickerView = OptionsPickerBuilder(getMContext(), OnOptionsSelectListener { options1, option2, options3, v ->
            findViewById<TextView>(R.id.tvName).text = datas[options1]
            sName = datas[options1]
        })
                .build<String>()
        pickerView.setPicker(datas)
        pickerView.show()
    }

    //返回添加的费用项
    fun determine(name: String, num: String, unitPrice: String, price: String) {
        // Reuses the launching intent as the result data, so any extras it carried are returned
        // too.
        var intent = getIntent();
        intent.putExtra("item", SupplierFeeItemEntity(name, num, unitPrice, price));
        // Cancel finishes without calling setResult, so the caller receives the default cancelled
        // result instead of 1.
        setResult(1, intent);
        ActivityStackManager.getInstances().finish(this)
    }

    /**
     * Left empty, so this screen does no status-bar setup of its own.
     */
    override fun initStatusBar() {

    }

    override fun initView(): Int {
        return R.layout.activity_dialog_add_supplier
    }
}
