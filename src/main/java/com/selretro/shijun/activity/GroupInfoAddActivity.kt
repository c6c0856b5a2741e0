/*
 * Shows a form for creating or editing one team under a project, then submits it through
 * PersonalCenterModel. initData reads header values from the intent and picks a mode from the
 * banzuid extra. In add mode the BanZhang, ChangKu and flow lists load with no saved ids. In edit
 * mode getProjectBanZuInfo loads the saved team, stores its ids in the activity fields and reloads
 * those three lists with them. The save button reads the name and code inputs plus the stored id
 * fields and calls addProjectBanZu or editProjectBanZu; on success both post the same event and
 * close the screen.
 */
package com.selretro.shijun.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.selretro.shijun.BaseAppActivity
import com.selretro.shijun.R
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.EventBean
import com.selretro.shijun.bean.ProjectBanZuDetailsEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.ActivityStackManager
import com.selretro.shijun.model.PersonalCenterModel
import com.selretro.shijun.tools.EasyToast
import org.greenrobot.eventbus.EventBus

/**
 * Holds the ids chosen for the current team between loading and saving; each save click reads them
 * at that moment.
 */
class GroupInfoAddActivity : BaseAppActivity() {
    val mPersonalCenterModel = PersonalCenterModel()
    /**
     * sBanzhangId and sGuanliId start empty; in edit mode getProjectBanZuInfo sets them from the
     * saved team, and both save handlers send whatever they hold at click time.
     */
    var sBanzhangId=""
    var sGuanliId = ""

    /**
     * The thirteen flow ids below follow the same rule: empty until getProjectBanZuInfo fills
     * them, then sent with every add or edit request in this fixed order.
     */
    var ruzhId = ""     //设置入职流程
    var lizhId = ""     //设置离职流程
    var qingJiaId = ""     //设置请假流程
    var gongZId = ""     //设置工资领取流程
    var baoXiaoId = ""     //设置报销流程
    var jiangjinId = ""     //设置奖金发放流程
    var clsqId =""  //设置材料申请流程
    var clckId = ""     //设置材料出库流程
    var zlsqId = ""     //设置杂料申请流程
    var jxtbId = ""     //设置进销退补流程
    var fyspId = ""     //设置费用审批流程
    var rlspId = ""     //设置日历审批流程
    var gysfkspId = ""     //设置供应商付款审批流程

    override fun initStatusBar() = statusBarColorForImageView()//设置状态栏颜色

    override fun bindEvent(savedInstanceState: Bundle?) {

        // Back closes the screen through ActivityStackManager without saving anything.
        findViewById<ImageView>(R.id.btnBack).setOnClickListener { ActivityStackManager.instances.finish() }
    }

    override fun initView() = R.layout.activity_groupinfo_add

    override fun initData() {
        // Header values come straight from the intent; a missing extra leaves that TextView
        // showing no text.
        findViewById<TextView>(R.id.tvCode).text = intent.getStringExtra("num_sn")
        findViewById<TextView>(R.id.tvTime).text = intent.getStringExtra("create_time")
        findViewById<TextView>(R.id.tvName).text = intent.getStringExtra("title")

        //编辑
        val bzId = intent.getStringExtra("banzuid")

        // Only an empty banzuid selects add mode; a non-empty one is taken as the id of an
        // existing team to edit.
        if(bzId == ""){
            addBanZhangList("")
            addChangKuList("")
            // Thirteen empty ids, one per flow, so no flow starts with a saved selection.
            flowIndex("","","","","","","","","","","","","")

            findViewById<TextView>(R.id.tvSave).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    val name=findViewById<EditText>(R.id.etName).text.toString()
                    val code=findViewById<EditText>(R.id.etCode).text.toString()
                    // The id extra becomes partnerId in the request and must be present, because
                    // id!! throws on null.
                    val id = intent.getStringExtra("id")
                    // A blank name stops the save with a toast; the code input may be left empty.
                    if(TextUtils.isEmpty(name)){
                        EasyToast.DEFAULT.show("请输入班组名称")
                    }else{
                        addProjectBanZu(id!!,name,sBanzhangId,sGuanliId,code,ruzhId,lizhId,qingJiaId
                        ,gongZId,baoXiaoId,jiangjinId,clsqId,clckId,zlsqId
                        ,jxtbId,fyspId,rlspId,gysfkspId)
                    }
                }
            })
        }else{
            // The save listener is set without waiting for the details; it sends whatever the id
            // fields hold when clicked.
            getProjectBanZuInfo(bzId!!)
            findViewById<TextView>(R.id.tvSave).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    val name=findViewById<EditText>(R.id.etName).text.toString()
                    val code=findViewById<EditText>(R.id.etCode).text.toString()
                    val id = intent.getStringExtra("id")
                    if(TextUtils.isEmpty(name)){
                        EasyToast.DEFAULT.show("请输入班组名称")
                    }else{
                        // Same payload as the add branch, with bzId in front to name the team
                        // being edited.
                        editProjectBanZu(bzId,id!!,name,sBanzhangId,sGuanliId,code,ruzhId,lizhId,qingJiaId
                            ,gongZId,baoXiaoId,jiangjinId,clsqId,clckId,zlsqId
                            ,jxtbId,fyspId,rlspId,gysfkspId)
                    }
                }
            })
        }
    }

    /**
     * kq is the id of the saved team leader to show. Passing an empty kq matches nothing.
     */
    fun addBanZhangList(kq:String) {
        // Shows a loading dialog and hands kq to BanZhangCallback together with this activity.
        showLoadingProgress("正在获取")
        mPersonalCenterModel.addBanZhangList(BanZhangCallback(this, kq))
    }

    /**
     * Same pattern as addBanZhangList, using ChangKuCallback; callers pass the saved guanli id or
     * an empty string.
     */
    fun addChangKuList(kq:String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.addChangKuList(ChangKuCallback(this, kq))
    }

    /**
     * Each argument is the saved form id for one flow. Empty strings match nothing, and that
     * flow's text then stays as it is.
     */
    fun flowIndex(sRuzhId:String,sLizhId:String,sQingJiaId:String,sGongZId:String,sBaoXiaoId:String
                  ,sJiangjinId:String,sClsqId:String,sClckId:String,sZlsqId:String,sJxtbId:String
                  ,sfyspId:String,srlspId:String,sgysfkspId:String) {
        showLoadingProgress("正在获取")
        // The thirteen ids go to FlowIndexCallback in the same order as the parameters.
        mPersonalCenterModel.flowIndex(FlowIndexCallback(this, sRuzhId, sLizhId, sQingJiaId, sGongZId, sBaoXiaoId, sJiangjinId, sClsqId, sClckId, sZlsqId, sJxtbId, sfyspId, srlspId, sgysfkspId))
    }

    /**
     * Parameters map one to one onto the model call; callers pass the name, the code and the
     * current id fields.
     */
    fun addProjectBanZu(partnerId:String,infoTitle:String,banzhangId:String,guanliId:String,account:String
                ,rzId:String,lzId:String,qjId:String,gzId:String,bxId:String,jjId:String
                                ,clsqId:String,clckId:String,zpsqId:String
                                ,jxtbId:String,fyspId:String,rlspId:String,gysfkspId:String) {
        showLoadingProgress("正在提交")
        mPersonalCenterModel.addProjectBanZu(partnerId,infoTitle,banzhangId,guanliId,account,rzId,lzId,qjId,gzId,bxId,jjId
            ,clsqId,clckId,zpsqId,jxtbId,fyspId,rlspId,gysfkspId, object :BaseCallback<CommonEntity>{
            override fun onSuccess(result: CommonEntity) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(result.msg)
                // Posts EventBean with code 90006 and an empty payload before closing, so
                // subscribers on the default EventBus hear of the change.
                EventBus.getDefault().post(EventBean(90006, ""))
                // The screen closes only on success; on error the form stays open with its input
                // for another try.
                ActivityStackManager.instances.finish()
            }

            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }

    fun getProjectBanZuInfo(id:String) {
        showLoadingProgress("正在获取")
        mPersonalCenterModel.getProjectBanZuInfo(id, object :BaseCallback<ProjectBanZuDetailsEntity>{
            override fun onSuccess(result: ProjectBanZuDetailsEntity) {
                cancelLoadingProgress()

                // A missing data object or field becomes an empty string, so the fields stay
                // empty.
                findViewById<EditText>(R.id.etName).setText(result.data?.info_title?.toString().orEmpty())
                findViewById<EditText>(R.id.etCode).setText(result.data?.account?.toString().orEmpty())
                // A missing banzhang_id becomes an empty string, which is treated as no
                // selection.
                sBanzhangId=result.data?.banzhang_id?.toString().orEmpty()
                // Stored before the list load, so a later save sends the saved leader id; it is
                // also passed on so the BanZhang list can show it.
                addBanZhangList(sBanzhangId)

                sGuanliId=result.data?.guanli_id?.toString().orEmpty()
                addChangKuList(sGuanliId)

                ruzhId=result.data?.rz_id?.toString().orEmpty()//设置入职流程
                lizhId=result.data?.lz_id?.toString().orEmpty()//设置离职流程
                qingJiaId=result.data?.qj_id?.toString().orEmpty()     //设置请假流程
                gongZId=result.data?.gz_id?.toString().orEmpty()     //设置工资领取流程
                baoXiaoId=result.data?.bx_id?.toString().orEmpty()     //设置报销流程
                jiangjinId=result.data?.jj_id?.toString().orEmpty()     //设置奖金发放流程
                clsqId=result.data?.clsq_id?.toString().orEmpty()     //设置材料申请流程
                clckId=result.data?.clck_id?.toString().orEmpty()     //设置材料出库流程
                // Server field names differ from the local ones here: bk_id fills zlsqId, jb_id
                // fills jxtbId, and by1_id to by3_id fill the last three.
                zlsqId=result.data?.bk_id?.toString().orEmpty()     //设置杂料申请流程
                jxtbId=result.data?.jb_id?.toString().orEmpty()     //设置进销退补流程
                fyspId=result.data?.by1_id?.toString().orEmpty()     // 费用审批流程
                rlspId=result.data?.by2_id?.toString().orEmpty()     // 日历审批流程
                gysfkspId=result.data?.by3_id?.toString().orEmpty()     // 供应商付款审批流程
                // The flow list is reloaded only after all thirteen ids are set, so each flow
                // receives its saved id.
                flowIndex(ruzhId,lizhId,qingJiaId,gongZId,baoXiaoId,jiangjinId,clsqId,clckId,zlsqId,jxtbId
                    ,fyspId,rlspId,gysfkspId)
            }

            // On error the id fields keep their empty defaults, so a save would send empty ids.
            override fun onError(message: String) {
                cancelLoadingProgress()
                EasyToast.DEFAULT.show(message)
            }

        })

    }

    /**
     * Same as addProjectBanZu, but id, the banzuid of the team, comes first and the loading text
     * differs.
     */
    fun editProjectBanZu(id:String,partnerId:String,infoTitle:String,banzhangId:String,guanliId:String,account:String
                                    ,rzId:String,lzId:String,qjId:String,gzId:String,bxId:String,jjId:String
                                    ,clsqId:String,clckId:String,zpsqId:String
                                    ,jxtbId:String,fyspId:String,rlspId:String,gysfkspId:String) {
        showLoadingProgress("正在修改")
        mPersonalCenterModel.editProjectBanZu(id,partnerId,infoTitle,banzhangId,guanliId,account,rzId,lzId,qjId,gzId,bxId,jjId
            ,clsqId,clckId,zpsqId,jxtbId,fyspId,rlspId,gysfkspId
            , object :BaseCallback<CommonEntity>{
                override fun onSuccess(result: CommonEntity) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(result.msg)
                    // Same success path as adding: toast, event, then close.
                    EventBus.getDefault().post(EventBean(90006, ""))
                    ActivityStackManager.instances.finish()
                }

                override fun onError(message: String) {
                    cancelLoadingProgress()
                    EasyToast.DEFAULT.show(message)
                }

            })

    }

}
