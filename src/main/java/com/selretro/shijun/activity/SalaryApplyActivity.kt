/*
 * Runs a salary payout request screen. On start it loads wage, bonus, fine and bank details plus a
 * project list. The user picks a project, then a team, which fetches that team's salary totals,
 * then enters an amount and passes a face liveness check before the request is posted. Each
 * network callback fills string fields that later steps read. The submit path validates, launches
 * the liveness screen with request code 1, and onActivityResult posts every stored field together
 * with the value saved under the FaceRecognition key.
 */
package com.selretro.shijun.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.FaceLivenessExpActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.SalaryApplyEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SalaryGzEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.manager.SharedPreferencesManager
import com.selretro.shijun.model.HomeModel
import com.selretro.shijun.tools.EasyToast
import com.selretro.shijun.tools.ZeroEditInputFilter

//发薪申请
class SalaryApplyActivity: BaseAppActivity() {
    val mHomeModel =HomeModel()
    /**
     * An empty projectId or BanZuId means nothing is chosen yet; that blocks the team picker and
     * submission.
     */
    var projectId:String = ""
    var BanZuId:String = ""
    var gongZi:String = ""
    var jiangJIn:String = ""
    var faKuan:String = ""
    var xinShuiAll:String = ""
    var yiFuPrice:String = ""
    /**
     * Filled by getSalarysGzList; while it is empty the submit check parses it as 0.0, so any
     * amount is refused until a team's totals arrive.
     */
    var shengYuPrice:String = ""
    /**
     * Kept in a field because the request is sent later, from onActivityResult, not from the click
     * handler.
     */
    var price:String = ""

    override fun initStatusBar() {
        statusBarColorForImageView()
    }

    override fun bindEvent(savedInstanceState: Bundle?) {
        findViewById<EditText>(R.id.etPrice).filters = arrayOf(ZeroEditInputFilter(2))
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            ActivityStackManager.instances.finish()
        }
        findViewById<TextView>(R.id.tvApplyAnnal).setOnClickListener {
            startActivity(Intent(mContext, SalaryApplyAnnalActivity::class.java))
            mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
        }
        findViewById<TextView>(R.id.tvBanzu).setOnClickListener {
            // The team list is fetched per project, so it needs a selected projectId.
            if (TextUtils.isEmpty(projectId)) {
                EasyToast.DEFAULT.show("请先选择工程")
            } else {
                getUserBanZu(projectId)
            }

        }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
             price = findViewById<EditText>(R.id.etPrice).text.toString()
            // The checks run in order and only the first failing one is shown.
            when {
                TextUtils.isEmpty(projectId) -> {
                    EasyToast.DEFAULT.show("请选择工程")
                }
                TextUtils.isEmpty(BanZuId) -> {
                    EasyToast.DEFAULT.show("请选择班组")
                }
                TextUtils.isEmpty(price) -> {
                    EasyToast.DEFAULT.show("请输入金额")
                }
                // Only a strictly larger amount is refused: with 500 remaining, an input of 600 is
                // rejected and 500 passes.
                price.toDouble() > (shengYuPrice.toDoubleOrNull() ?: 0.0) -> {
                    EasyToast.DEFAULT.show("劳务薪酬金额不足")
                }
                else -> {
                    // Request code 1 is the one onActivityResult handles.
                    startActivityForResult(Intent(mContext, FaceLivenessExpActivity::class.java), 1)
                    mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                }
            }

        }
    }

    override fun initData() {
        getSalarysAddList()
    }

    /**
     * Fills the summary views and stores wage, bonus and fine, which are sent again at submission.
     * It also arms the project picker only once the project list has loaded.
     */
    fun getSalarysAddList (){
        showLoadingProgress("正在获取")
        mHomeModel.getSalarysAddList(object : BaseCallback<SalaryApplyEntity> {
            override fun onSuccess(result: SalaryApplyEntity) {
                cancelLoadingProgress()
                findViewById<TextView>(R.id.tvWage).text ="${result.data?.gz}元"
                findViewById<TextView>(R.id.tvBonus).text ="${result.data?.jz}元"
                findViewById<TextView>(R.id.tvFine).text ="${result.data?.fk}元"
                findViewById<TextView>(R.id.tvCardNumber).text ="${result.data?.card_number}"
                findViewById<TextView>(R.id.tvOpenBank).text ="${result.data?.open_bank}"
                findViewById<TextView>(R.id.tvBanZuCard).text ="${result.data?.b_card}"
                findViewById<TextView>(R.id.tvJGOpenBank).text ="${result.data?.jg_open_bank}"
                findViewById<TextView>(R.id.tvJGCardNumber).text ="${result.data?.jg_card_number}"
                gongZi = result.data?.gz.toString()
                jiangJIn = result.data?.jz.toString()
                faKuan = result.data?.fk.toString()

                // Labels are added in the same order as project, so the picker index options1 maps
                // straight back to an entry.
                val list = ArrayList<String>()
                result.data?.project!!.forEach {
                    list.add("${it.title}")
                }
                // The listener is attached only after a successful load, so tapping the project
                // field before then does nothing.
                findViewById<TextView>(R.id.tvProject).setOnClickListener {
                    val pvOptions = OptionsPickerBuilder(this@SalaryApplyActivity,
                        OnOptionsSelectListener { options1, option2, options3, v ->
                            //返回的分别是三个级别的选中位置
                            findViewById<TextView>(R.id.tvProject).text = "${result.data?.project!![options1]?.title}"
                            projectId = "${result.data?.project!![options1]?.id!!}"
                            // A new project clears the team, its label and the remaining amount,
                            // so a team from the earlier project cannot be submitted.
                            BanZuId = ""
                            shengYuPrice = ""
                            findViewById<TextView>(R.id.tvBanzu).text = ""
                        })
                        .build<Any>()
                    pvOptions.setPicker(list)//一级选择器
                    pvOptions.show()
                }
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }
        })
    }
     /**
      * Loads the teams for project id and opens a one-level picker built from their titles.
      */
     fun getUserBanZu(id:String) {
         showLoadingProgress("正在获取")
         mHomeModel.getUserBanZu(id,object : BaseCallback<SalaryBanZuEntity> {
             override fun onSuccess(result: SalaryBanZuEntity) {
                 cancelLoadingProgress()
                 val list = ArrayList<String>()
                 result.data!!.forEach {
                     list.add("${it.title}")
                 }
                 val pvOptions = OptionsPickerBuilder(this@SalaryApplyActivity,
                     OnOptionsSelectListener { options1, option2, options3, v ->
                     //返回的分别是三个级别的选中位置
                     findViewById<TextView>(R.id.tvBanzu).text = "${result.data?.get(options1)?.title}"
                         // Choosing a team immediately requests its salary totals, which set
                         // shengYuPrice for the submit check.
                         BanZuId ="${result.data?.get(options1)?.id}"
                         getSalarysGzList(BanZuId)
                 })
                     .build<Any>()
                 pvOptions.setPicker(list)//一级选择器
                 pvOptions.show()

             }

             override fun onError(message: String) {
                 cancelLoadingProgress()
                 EasyToast.DEFAULT.show(message)
             }
         })
     }
     /**
      * Shows total, paid, applied and remaining figures for team id and stores total, paid and
      * remaining for the submit request.
      */
     fun getSalarysGzList (id:String) {
         showLoadingProgress("正在获取")
         mHomeModel.getSalarysGzList(id,object :BaseCallback<SalaryGzEntity> {
             override fun onSuccess(result: SalaryGzEntity) {
                 cancelLoadingProgress()
                 findViewById<TextView>(R.id.tvTotalSalary).text = "${result.data?.zong}元"
                 findViewById<TextView>(R.id.tvOldPrice).text = "${result.data?.yifa}元"
                 findViewById<TextView>(R.id.tvApplyPrice).text = "${result.data?.shenqing}元"
                 findViewById<TextView>(R.id.tvSurplusWage).text = "${result.data?.shen}元"
                 xinShuiAll = result.data?.zong.toString()
                 yiFuPrice = result.data?.yifa.toString()
                 // The remaining value here is what the submit handler compares the entered amount
                 // against.
                 shengYuPrice = result.data?.shen.toString()
             }

             override fun onError(message: String) {
                 cancelLoadingProgress()
                 EasyToast.DEFAULT.show(message)
             }
         })
     }
    /**
     * Posts the request with the project, team, amount, wage, bonus, fine, total, paid and
     * remaining values, plus img.
     */
    fun getSalarysAdd (pid:String,bid:String,amount:String,gzPrice:String,
    jjPrice:String,fkPrice:String,xsPrice:String,yzfPrice:String,wzfPrice:String,img:String) {
        showLoadingProgress("正在提交")
        mHomeModel.getSalarysAdd(pid,bid,amount,gzPrice,jjPrice,fkPrice,xsPrice,yzfPrice,wzfPrice,img,object :BaseCallback<CommonEntity> {
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // The stored face value is cleared after both success and failure, so each
                // submission needs a new liveness pass.
                SharedPreferencesManager.putString("FaceRecognition", "")
                startActivity(Intent(mContext, SalaryApplyAnnalActivity::class.java))
                mContext.overridePendingTransition(R.anim.move_right_in_activity, R.anim.move_left_out_activity)
                // Closes this screen after opening the record list, so going back from the list
                // does not return to the filled form.
                ActivityStackManager.instances.finish(this@SalaryApplyActivity)

            }
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
                SharedPreferencesManager.putString("FaceRecognition", "")

            }
        })
    }
    //活体返回
    override  fun onActivityResult(requestCode:Int, resultCode:Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            // -1 is Activity.RESULT_OK; other result codes, and type values other than success or
            // failure, end here with no message.
            1 ->if (resultCode == -1) {

                when(data?.getStringExtra("type")){
                    //成功
                    "success" ->{
                        // Uses the fields captured before the liveness screen opened, plus the
                        // value the liveness flow left under FaceRecognition.
                        getSalarysAdd(projectId,BanZuId,price,gongZi,jiangJIn,faKuan,xinShuiAll,yiFuPrice,shengYuPrice,SharedPreferencesManager.loadString("FaceRecognition", ""))
                    }
                    "failure" ->{
                        EasyToast.DEFAULT.show("人脸采集超时")
                    }

                }
            }

        }
    }
     /**
      * Supplies the layout that the base activity inflates.
      */
     override fun initView(): Int {
        return R.layout.activity_salary_apply
    }

}
