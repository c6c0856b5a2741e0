/*
 * Fills the process pickers of GroupInfoAddActivity from a flow list request and wires them up. On
 * success it collects every flow name in response order. For each of thirteen process fields it
 * looks up a preselected id and shows the matching flow's name. It then attaches a field-specific
 * click listener that receives this callback, the full result and the shared name list. Both
 * success and error first dismiss the activity's loading progress, and the error path only shows
 * the message.
 */
package com.selretro.shijun.activity

import android.text.TextUtils
import android.widget.TextView

import com.selretro.shijun.R
import com.selretro.shijun.bean.ReviewProcessEntity
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.tools.EasyToast

/**
 * Each nullable id preselects one process field. A null or empty id skips the lookup for that
 * field, so its text is left unchanged, but its click listener is still attached.
 */
class FlowIndexCallback(val activity: GroupInfoAddActivity,
                        private val sRuzhId:String?,
                        private val sLizhId:String?,
                        private val sQingJiaId:String?,
                        private val sGongZId:String?,
                        private val sBaoXiaoId:String?,
                        private val sJiangjinId:String?,
                        private val sClsqId:String?,
                        private val sClckId:String?,
                        private val sZlsqId:String?,
                        private val sJxtbId:String?,
                        private val sfyspId:String?,
                        private val srlspId:String?,
                        private val sgysfkspId:String?) : BaseCallback<ReviewProcessEntity> {

    /**
     * 请求成功的处理
     *
     * @param result 请求成功后返回的结果
     */
    override fun onSuccess(result: ReviewProcessEntity) {
        // Dismissed before branching, so the progress closes whether or not the response has data.
        activity.cancelLoadingProgress()
        val arrayData = result.data
        // A null or empty data list shows a toast and attaches no click
        // handlers, so the fields stay unclickable.
        if (arrayData?.isNotEmpty() == true) {
            // Built in the same order as arrayData, so index i of flowNames names entry i of
            // result.data. A null flow_name becomes the text "null" through toString.
            val flowNames = ArrayList<String>()
            for (o in arrayData) {
                flowNames.add(o.flow_name.toString())
            }

            // Unlike the other fields, the entries here are compared with activity.ruzhId. sRuzhId
            // only decides whether the search runs at all.
            if(!TextUtils.isEmpty(sRuzhId)){
                for (o in arrayData) {
                    // Ids are compared as strings, so a numeric id 7 matches the text "7".
                    if(o.id.toString() == activity.ruzhId){
                        (activity.findViewById(R.id.tvRuzhi) as TextView).text = o.flow_name.toString()
                        // Stops at the first match, so if ids repeat, the earliest entry's name is
                        // shown.
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvRuzhi) as TextView).setOnClickListener(RuzhiPickerListener(this,result, flowNames))
            //离职流程
            if(!TextUtils.isEmpty(sLizhId)){
                for (o in arrayData) {
                    // When no entry matches, the loop ends without writing, and the field keeps
                    // whatever text it had.
                    if(o.id.toString() == sLizhId){
                        (activity.findViewById(R.id.tvLiZhi) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvLiZhi) as TextView).setOnClickListener(LizhiFlowClickListener(this,result, flowNames))
            //请假流程
            if(!TextUtils.isEmpty(sQingJiaId)){
                for (o in arrayData) {
                    if(o.id.toString() == sQingJiaId){
                        (activity.findViewById(R.id.tvQingJia) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvQingJia) as TextView).setOnClickListener(QingJiaFlowClickListener(this,result, flowNames))
            //工资流程
            if(!TextUtils.isEmpty(sGongZId)){
                for (o in arrayData) {
                    if(o.id.toString() == sGongZId){
                        (activity.findViewById(R.id.tvGongZi) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvGongZi) as TextView).setOnClickListener(GongZiFlowClickListener(this,result, flowNames))
            //报销申请
            if(!TextUtils.isEmpty(sBaoXiaoId)){
                for (o in arrayData) {
                    if(o.id.toString() == sBaoXiaoId){
                        (activity.findViewById(R.id.tvBaoXiao) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvBaoXiao) as TextView).setOnClickListener(BaoXiaoFlowClickListener(this,result, flowNames))
            //奖金流程
            if(!TextUtils.isEmpty(sJiangjinId)){
                for (o in arrayData) {
                    if(o.id.toString() == sJiangjinId){
                        (activity.findViewById(R.id.tvJiangJin) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvJiangJin) as TextView).setOnClickListener(JiangJinFlowClickListener(this,result, flowNames))
            // Same lookup-then-listener pattern. Every field gets its own listener class, but all
            // of them share this callback, the same result and the same flowNames list.
            if(!TextUtils.isEmpty(sClsqId)){
                for (o in arrayData) {
                    if(o.id.toString() == sClsqId){
                        (activity.findViewById(R.id.tvCLSQ) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvCLSQ) as TextView).setOnClickListener(ClsqFlowClickListener(this,result, flowNames))
            // sClckId fills tvCLCK, the field after tvCLSQ. The two are matched independently, so
            // both may show the same flow if their ids are equal.
            if(!TextUtils.isEmpty(sClckId)){
                for (o in arrayData) {
                    if(o.id.toString() == sClckId){
                        (activity.findViewById(R.id.tvCLCK) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvCLCK) as TextView).setOnClickListener(ClckFlowClickListener(this,result, flowNames))
            // sZlsqId drives tvZLSQ with the same first-match rule.
            if(!TextUtils.isEmpty(sZlsqId)){
                for (o in arrayData) {
                    if(o.id.toString() == sZlsqId){
                        (activity.findViewById(R.id.tvZLSQ) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvZLSQ) as TextView).setOnClickListener(ZlsqFlowClickListener(this,result, flowNames))
            // sJxtbId drives the tvJSTB field, whose listener is JstbPickerListener.
            if(!TextUtils.isEmpty(sJxtbId)){
                for (o in arrayData) {
                    if(o.id.toString() == sJxtbId){
                        (activity.findViewById(R.id.tvJSTB) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvJSTB) as TextView).setOnClickListener(JstbPickerListener(this,result, flowNames))
            //费用审批流程
            if(!TextUtils.isEmpty(sfyspId)){
                // sfyspId is matched the same way; an id absent from the response leaves tvFYSP
                // unchanged.
                for (o in arrayData) {
                    if(o.id.toString() == sfyspId){
                        (activity.findViewById(R.id.tvFYSP) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvFYSP) as TextView).setOnClickListener(FyspPickerListener(this,result, flowNames))
            //人力审批流程
            if(!TextUtils.isEmpty(srlspId)){
                // srlspId fills tvRLSP; the listener below is attached even when no id was given.
                for (o in arrayData) {
                    if(o.id.toString() == srlspId){
                        (activity.findViewById(R.id.tvRLSP) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvRLSP) as TextView).setOnClickListener(RlspPickerListener(this,result, flowNames))
            //供应商付款审批流程
            if(!TextUtils.isEmpty(sgysfkspId)){
                // The last of the thirteen fields. Its listener, like the others, gets the whole
                // result rather than only the matched entry.
                for (o in arrayData) {
                    if(o.id.toString() == sgysfkspId){
                        (activity.findViewById(R.id.tvGYSFKSP) as TextView).text = o.flow_name.toString()
                        break;
                    }
                }
            }
            (activity.findViewById(R.id.tvGYSFKSP) as TextView).setOnClickListener(GysfkspFlowClickListener(this,result, flowNames))

        } else {
           // Reached for a null or empty data list. No TextView text is changed and no listener is
           // attached on this path.
           EasyToast.DEFAULT.show("无数据！")
        }
    }


    /**
     * 请求出错后的处理
     *
     * @param message 错误信息
     */
    override fun onError(message: String) {
        // The error path mirrors the success path's first step so the progress never stays open.
        // No fields are touched here.
        activity.cancelLoadingProgress()
        // The error text is shown as received, with no prefix added.
        EasyToast.DEFAULT.show(message)
    }
}
