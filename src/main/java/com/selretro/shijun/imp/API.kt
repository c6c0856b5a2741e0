/*
 * Declares the client's HTTP API for Retrofit. Each method is one POST endpoint, with a path
 * relative to the base URL, and takes one caller-built RequestBody that is sent as the payload
 * unchanged. Each method returns an RxJava 2 Observable of the type the response body is parsed
 * into. For this to work, the Retrofit instance that creates this interface needs an RxJava 2 call
 * adapter and a converter that can produce these bean, BaseResult, BaseResponse and APkVersion
 * types. Many path groups repeat one cycle: submit, the applicant's list (lists), the approver's
 * list (listes), view, approve (su), refuse (nos) and delete, plus an optional kj list and update
 * pair. Nothing here holds state, so any order of calls is kept by the callers.
 */
package com.selretro.shijun.imp

import com.selretro.shijun.bean.ASupplierList
import com.selretro.shijun.bean.ASupplyDetailsEntity
import com.selretro.shijun.bean.AttendanceEntity
import com.selretro.shijun.bean.AttendanceRulesDetailsEntity
import com.selretro.shijun.bean.AttendanceRulesListEntity
import com.selretro.shijun.bean.AuthorityEntity
import com.selretro.shijun.bean.BanZuEntity
import com.selretro.shijun.bean.BanZuListEntity
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.BmaqFkEntity
import com.selretro.shijun.bean.BmsqListEntity
import com.selretro.shijun.bean.BmsqListesEntity
import com.selretro.shijun.bean.BmsqUserListEntity
import com.selretro.shijun.bean.BmsqViewEntity
import com.selretro.shijun.bean.BonusApplyAnnalEntity
import com.selretro.shijun.bean.BonusApplyAnnalSetailsEntity
import com.selretro.shijun.bean.BonusApprovalEntity
import com.selretro.shijun.bean.BounsAmountEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.CurrentAccountApplyAnnalBean
import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity
import com.selretro.shijun.bean.CurrentAccountDetailsEntity
import com.selretro.shijun.bean.DataInfoDetailsEntity
import com.selretro.shijun.bean.DataInfoListEntity
import com.selretro.shijun.bean.EmployeeDataEntity
import com.selretro.shijun.bean.EmployeeInsuranceEntity
import com.selretro.shijun.bean.EmployeeListEntity
import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.bean.EntryApprovalDetailsEntity
import com.selretro.shijun.bean.EntryApprovalEntity
import com.selretro.shijun.bean.FaceApplyAnnalDetailsEntity
import com.selretro.shijun.bean.FaceApplyAnnalEntity
import com.selretro.shijun.bean.FaceApprovalEntity
import com.selretro.shijun.bean.FinanceBanZuEntity
import com.selretro.shijun.bean.FinanceCargoEntity
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.bean.FinancialStatisticsEntity
import com.selretro.shijun.bean.GctimeEntity
import com.selretro.shijun.bean.GlPadEntity
import com.selretro.shijun.bean.IdImageEntity
import com.selretro.shijun.bean.InputInvoiceInfoEntity
import com.selretro.shijun.bean.InvoiceInfoEntity
import com.selretro.shijun.bean.InvoiceListEntity
import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.bean.JGPRStatisticsEntity
import com.selretro.shijun.bean.JGYueEntity
import com.selretro.shijun.bean.JobPricingEntity
import com.selretro.shijun.bean.KQUserEntity
import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.bean.LeaseDetailsEntity
import com.selretro.shijun.bean.LeaseListEntity
import com.selretro.shijun.bean.LeaveAPPlyAnnalListEntity
import com.selretro.shijun.bean.LeaveApplyAnnalDetailsEntity
import com.selretro.shijun.bean.LeaveApprovalEntity
import com.selretro.shijun.bean.LoginEntity
import com.selretro.shijun.bean.ManageAttendanceBanZuEntity
import com.selretro.shijun.bean.ManageAttendanceEntity
import com.selretro.shijun.bean.NumberParticipantsEntity
import com.selretro.shijun.bean.OvertimeEntity
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.bean.PartnerDetailsEntity
import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.bean.PayableEntity
import com.selretro.shijun.bean.PersonalAADEntity
import com.selretro.shijun.bean.PersonalAttendanceEntity
import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.bean.PhoneCodeEntity
import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.bean.PocketBookTjEntity
import com.selretro.shijun.bean.PocketProjectEntity
import com.selretro.shijun.bean.ProjectBanZuDetailsEntity
import com.selretro.shijun.bean.ProjectDetailsEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.ProjectXZListEntity
import com.selretro.shijun.bean.ProtocolEntity
import com.selretro.shijun.bean.QuitApplyAnnalDetailsEntity
import com.selretro.shijun.bean.QuitApplyAnnalEntity
import com.selretro.shijun.bean.QuitApplyInfoEntity
import com.selretro.shijun.bean.QuitApprovalEntity
import com.selretro.shijun.bean.ReceiptStatisticEntity
import com.selretro.shijun.bean.ReceiptStatisticsEntity
import com.selretro.shijun.bean.ReimburseApplyAnnalDetailsEntity
import com.selretro.shijun.bean.ReimburseApplyAnnalEntity
import com.selretro.shijun.bean.ReimburseApprovalEntity
import com.selretro.shijun.bean.ReimbursementEntity
import com.selretro.shijun.bean.ReleaseRecordEntity
import com.selretro.shijun.bean.ReplaceCardDetailsEntity
import com.selretro.shijun.bean.ReplaceCardListEntity
import com.selretro.shijun.bean.ReviewPermissionEntity
import com.selretro.shijun.bean.ReviewProcessEntity
import com.selretro.shijun.bean.SHRedDian
import com.selretro.shijun.bean.SSTBonusBetailsEntity
import com.selretro.shijun.bean.SSTFineDetailsEntity
import com.selretro.shijun.bean.SSTUserInfoEntity
import com.selretro.shijun.bean.SalaryAmountDetailsEntity
import com.selretro.shijun.bean.SalaryAmountEntity
import com.selretro.shijun.bean.SalaryAmountListEntity
import com.selretro.shijun.bean.SalaryApplyAnnalDetailsEntity
import com.selretro.shijun.bean.SalaryApplyAnnalEntity
import com.selretro.shijun.bean.SalaryApplyEntity
import com.selretro.shijun.bean.SalaryApprovalEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SalaryGzEntity
import com.selretro.shijun.bean.SalaryStatisticsEntity
import com.selretro.shijun.bean.SalaryTableEntity
import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.bean.SupplierDetailsEntity
import com.selretro.shijun.bean.SupplierFeeApprovalListEntity
import com.selretro.shijun.bean.SupplierFeeListDetailEntity
import com.selretro.shijun.bean.SupplierListEntity
import com.selretro.shijun.bean.SupplierPayPriceListEntity
import com.selretro.shijun.bean.SupplierPaymentDetailsEntity
import com.selretro.shijun.bean.SupplierPriceListEntity
import com.selretro.shijun.bean.SweepYourFaceEntity
import com.selretro.shijun.bean.TeamLeaderDetailsEntity
import com.selretro.shijun.bean.TeamLeaderListEntity
import com.selretro.shijun.bean.TeamMemberEntity
import com.selretro.shijun.bean.TemporaryWorkerSalaryReViewEntity
import com.selretro.shijun.bean.TemporaryWorkersCountEntity
import com.selretro.shijun.bean.TheLandTaxEntity
import com.selretro.shijun.bean.TotalExpensesEntity
import com.selretro.shijun.bean.TotalSalaryEntity
import com.selretro.shijun.bean.TotalSalaryPersonalEntity
import com.selretro.shijun.bean.UserInfoEntity
import com.selretro.shijun.bean.UserTypeEntity
import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.bean.WagePricingDetailsEntity
import com.selretro.shijun.bean.WagePricingEntity
import com.selretro.shijun.bean.WageReceiptEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.bean.WorkPlanPersonalEntity
import com.selretro.shijun.bean.WorkUsersEntity
import com.selretro.shijun.bean.WorkerJobPricingEntity
import com.selretro.shijun.bean.WriteOffEntity
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.version.APkVersion

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Used through Retrofit's create, which builds a proxy from these annotations, so no method here
 * has a hand-written body. The paths have no leading slash, so each is appended to the base URL's
 * path: a base path of /api/ turns flow/add into /api/flow/add, while a leading slash would
 * replace /api/ entirely. The Observables are cold: the request goes out only on subscribe, and
 * again on every new subscription. With the RxJava 2 adapter, a non-2xx status or an I/O failure
 * reaches onError rather than onNext.
 */
interface API {

    /**
     * 登录
     */
    @POST("login/index")
    fun login(@Body tableKind: RequestBody): Observable<LoginEntity>
    /**
     * 获取考勤用户类型
     */
    @POST("attendance/user_type")
    fun attendanceUserType(@Body tableKind: RequestBody): Observable<UserTypeEntity>
    /**
     * 获取个人信息
     */
    @POST("index/getUser")
    fun getUserInfo(@Body tableKind: RequestBody): Observable<UserInfoEntity>

    /**
     * 获取班组
     */
    @POST("login/banzu")
    fun banZu(@Body tableKind: RequestBody): Observable<BanZuEntity>

    /**
     * 忘记密码
     */
    @POST("login/update_pwd")
    fun getForgetPassWord(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 注册
     */
    @POST("login/reg")
    fun reg(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 查看版本
     */
    @POST("index/ver")
    fun checkApkVersion(@Body tableKind: RequestBody): Observable<APkVersion>

    /**
     * 上传证件图片
     */
    @POST("index/base_image")
    fun baseImage(@Body tableKind: RequestBody): Observable<IdImageEntity>

    /**
     * 上传证件图片
     */
    @POST("login/base_image_two")
    fun baseImageTwo(@Body tableKind: RequestBody): Observable<IdImageEntity>


    /***************************** 劳务 -- 请假 start **********************************/
    /***
     * 请假页面显示
     */
    @POST("leave/add_list")
    fun getLeaveInfo(@Body tableKind: RequestBody): Observable<QuitApplyInfoEntity>

    /**
     * 申请请假
     */
    @POST("leave/add")
    fun getLeaveAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 请假申请列表
     */
    @POST("leave/lists")
    fun getLeaveLists(@Body tableKind: RequestBody): Observable<QuitApplyAnnalEntity>

    /**
     * 请假审批列表
     */
    @POST("leave/listes")
    fun getLeaveListes(@Body tableKind: RequestBody): Observable<QuitApprovalEntity>
    /**
     * 同意请假
     */
    @POST("leave/su")
    fun getLeaveSu(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 拒绝请假
     */
    @POST("leave/nos")
    fun getLeaveNos(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 删除请假申请列表
     */
    @POST("leave/del")
    fun getLeaveDel(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 查看请假申请列表
     */
    @POST("leave/le_view")
    fun getLeaveLeView(@Body tableKind: RequestBody): Observable<QuitApplyAnnalDetailsEntity>
    /***************************** 劳务 -- 请假 end **********************************/

    /***
     * 请假查看班组
     */
    @POST("leave/banzu")
    fun getLeaveBanZu(@Body tableKind: RequestBody): Observable<SelectProjectEntity>

    /***
     * 默认项目
     */
    @POST("leave/project_list")
    fun getLeaveProjectList(@Body tableKind: RequestBody): Observable<SelectProjectEntity>

    /***************************** 审核 -- 请假 start **********************************/
    /**
     * 请假申请
     */
    @POST("audits/qingjia")
    fun getAuditsQingjia(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 请假申请列表
     */
    @POST("audits/lists")
    fun getAuditsLists(@Body tableKind: RequestBody): Observable<LeaveAPPlyAnnalListEntity>

    /**
     * 请假审批列表
     */
    @POST("audits/listes")
    fun getAuditsListes(@Body tableKind: RequestBody): Observable<LeaveApprovalEntity>

    /**
     * 请假详情
     */
    @POST("audits/qjview")
    fun getAuditsQjview(@Body tableKind: RequestBody): Observable<LeaveApplyAnnalDetailsEntity>

    /**
     * 请假同意
     */
    @POST("audits/su")
    fun getAuditsSu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 请假拒绝
     */
    @POST("audits/nos")
    fun getAuditsNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 请假删除
     */
    @POST("audits/del")
    fun getAuditsDel(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***************************** 审核 -- 请假 end **********************************/

    /***************************** 劳务 -- 加班 start **********************************/
    /**
     * 加班申请
     */
    @POST("over/add")
    fun getOverAdd(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 加班申请列表
     */
    @POST("over/lists")
    fun getOverLists(@Body tableKind: RequestBody): Observable<ReplaceCardListEntity>
    /**
     * 加班审批列表
     */
    @POST("over/listes")
    fun getOverListes(@Body tableKind: RequestBody): Observable<ReplaceCardListEntity>
    /**
     * 加班申请查看
     */
    @POST("over/jjview")
    fun getOverJjView(@Body tableKind: RequestBody): Observable<ReplaceCardDetailsEntity>
    /**
     * 加班申请删除
     */
    @POST("over/del")
    fun getOverDel(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 加班同意
     */
    @POST("over/su")
    fun getOverSu(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 加班拒绝
     */
    @POST("over/nos")
    fun getOverNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 加班班组
     */
    @POST("over/banzu")
    fun getOverBanZu(@Body tableKind: RequestBody): Observable<SelectProjectEntity>
    /***************************** 劳务 -- 加班 end **********************************/

    /**
     * 所有项目
     */
    @POST("over/project")
    fun getOverProject(@Body tableKind: RequestBody): Observable<SelectProjectEntity>





    /***************************** 劳务 -- 补卡 start **********************************/
    /**
     * 请求补卡日期
     */
    @POST("check/dates")
    fun getReplaceDate(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 申请补卡
     */
    @POST("check/add")
    fun getReplaceAdd(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 查看补卡审批列表
     */
    @POST("check/listes")
    fun getReplaceApproveList(@Body tableKind: RequestBody): Observable<ReplaceCardListEntity>

    /**
     * 查看补卡申请列表
     */
    @POST("check/lists")
    fun getReplaceApplyList(@Body tableKind: RequestBody): Observable<ReplaceCardListEntity>
    /**
     * 查看补卡详情
     */
    @POST("check/jjview")
    fun getReplaceDetails(@Body tableKind: RequestBody): Observable<ReplaceCardDetailsEntity>
    /**
     * 补卡删除
     */
    @POST("check/del")
    fun getCheckDel(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 补卡同意
     */
    @POST("check/su")
    fun getReplaceCheckSu(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 查看补卡拒绝
     */
    @POST("check/nos")
    fun getReplaceCheckNos(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***************************** 劳务 -- 补卡 end **********************************/

    /***
     * 所有班组
     */
    @POST("check/banzu")
    fun getCheckBanZu(@Body tableKind: RequestBody): Observable<SelectProjectEntity>

    /***
     * 默认出勤项目
     */
    @POST("check/project")
    fun getCheckProject(@Body tableKind: RequestBody): Observable<SelectProjectEntity>








    /***************************** 劳务 -- 管理考勤 start **********************************/
    /***
     * 项目名称
     */
    @POST("attendance/gl_project")
    fun getAttendanceGlProject(@Body tableKind: RequestBody): Observable<ManageAttendanceEntity>
    /***
     * 班组名称
     */
    @POST("attendance/gl_banzu")
    fun getAttendanceGlBanzu(@Body tableKind: RequestBody): Observable<ManageAttendanceBanZuEntity>

    /***
     * 管理考勤根据姓名进行打卡签到
     */
    @POST("attendance/gl_inClock")
    fun getAttendanceGlInClock(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***************************** 劳务 -- 管理考勤 end **********************************/


    /**
     * 数据信息列表
     */
    @POST("Material_Info/index")
    fun getMaterialInfoIndex(@Body tableKind: RequestBody): Observable<DataInfoListEntity>

    /***
     * 数据信息详情查看
     */
    @POST("Material_Info/view")
    fun getMaterialInfoView(@Body tableKind: RequestBody): Observable<DataInfoDetailsEntity>

    /***
     * 数据信息添加
     */
    @POST("Material_Info/add")
    fun getMaterialInfoAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 数据信息删除
     */
    @POST("material_info/del")
    fun getMaterialInfoDel(@Body tableKind: RequestBody): Observable<CommonEntity>











    /**
     * 项目列表
     */
    @POST("project/index")
    fun projectList(@Body tableKind: RequestBody): Observable<ProjectListEntity>

    /**
     * 项目名称
     */
    @POST("project/index")
    fun getProjectName(@Body tableKind: RequestBody): Observable<ProjectListEntity>

    /**
     * 项目添加
     */
    @POST("project/add")
    fun addProject(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 项目修改
     */
    @POST("project/edit")
    fun editProject(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 项目查看
     */
    @POST("project/view")
    fun lookOverProject(@Body tableKind: RequestBody): Observable<ProjectDetailsEntity>

    /**
     * 项目删除
     */
    @POST("project/del")
    fun getProjectDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 班组查看
     */
    @POST("project/banzu_view")
    fun getProjectBanZuInfo(@Body tableKind: RequestBody): Observable<ProjectBanZuDetailsEntity>

    /***
     * 项目下拉框请求
     */
    @POST("project/xiala")
    fun getDropDownList(@Body tableKind: RequestBody): Observable<ProjectXZListEntity>

    /***
     * 项目班组删除
     */
    @POST("project/bz_del")
    fun getProjectBzDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 班组修改
     */
    @POST("project/edit_banzu")
    fun editProjectBanZu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 班组添加
     */
    @POST("project/add_banzu")
    fun addProjectBanZu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 获取班组列表
     */
    @POST("project/banzu_list")
    fun getBanZuList(@Body tableKind: RequestBody): Observable<BanZuListEntity>

    /***
     * 获取班长列表
     */
    @POST("project/banzhang_list")
    fun addBanZhangList(@Body tableKind: RequestBody): Observable<KQUserEntity>
    /***
     * 获取仓库保管列表
     */
    @POST("project/changku_list")
    fun addChangKuList(@Body tableKind: RequestBody): Observable<KQUserEntity>
    /***
     * 获取考勤人员
     */
    @POST("project/kq_user")
    fun getKQUser(@Body tableKind: RequestBody): Observable<KQUserEntity>
    /***
     * 考勤规则添加
     */
    @POST("project/check")
    fun getProjectCheck(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***
     * 考勤规则修改
     */
    @POST("project/edit")
    fun getProjectCheckEdit(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***
     * 考勤规则列表
     */
    @POST("project/check_list")
    fun getProjectCheckList(@Body tableKind: RequestBody): Observable<AttendanceRulesListEntity>
    /***
     * 考勤规则详情
     */
    @POST("project/check_view")
    fun getProjectCheckView(@Body tableKind: RequestBody): Observable<AttendanceRulesDetailsEntity>
    /***
     * 企业考勤匹配
     */
    @POST("attendance/ip_check")
    fun getAttendanceIpCheck(@Body tableKind: RequestBody): Observable<SweepYourFaceEntity>
    /***
     * 打卡
     */
    @POST("attendance/inClock")
    fun getPunch(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***
     * 加班打卡
     */
    @POST("attendance/jiaban")
    fun overtimePunch(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***
     * 工作计划查询
     */
    @POST("attendance/kaoqin")
    fun inquireWorkPlan(@Body tableKind: RequestBody): Observable<WorkPlanPersonalEntity>
    /***
     * 考勤工资统计列表
     */
    @POST("attendance/gz_lists")
    fun gerAttendanceGzLists(@Body tableKind: RequestBody): Observable<WageIssueCountEntity>

    /***
     * 根据传入的年份与月份来显示考勤的
     */
    @POST("attendance/select")
    fun getAttendance(@Body tableKind: RequestBody): Observable<AttendanceEntity>
    /***
     * 根据传入的年份与月份来设置按照时间来显示出加班数据
     */
    @POST("attendance/selectes")
    fun getOvertimeAttendance(@Body tableKind: RequestBody): Observable<OvertimeEntity>
    /***
     * 根据传入的年份与月份来设置按照时间来显示出外勤数据
     */
    @POST("attendance/selects")
    fun getFieldWork(@Body tableKind: RequestBody): Observable<AttendanceEntity>
    /***
     * 薪资发放记录
     */
    @POST("attendance/record")
    fun getPAS(@Body tableKind: RequestBody): Observable<PADEntity>

    /***
     * 考勤记录
     */
    @POST("attendance/records")
    fun getAttendanceRecords(@Body tableKind: RequestBody): Observable<PADEntity>

    /***
     * 个人收入统计
     */
    @POST("attendance/yf_lists")
    fun getYFLists(@Body tableKind: RequestBody): Observable<PersonalDetailsEntity>

    /***
     * 个人发放数据统计
     */
    @POST("attendance/yff_gz")
    fun getAttendanceYffGz(@Body tableKind: RequestBody): Observable<TotalSalaryPersonalEntity>

    /***
     * 个人发放统计
     */
    @POST("attendance/fk_lists")
    fun getFKLists(@Body tableKind: RequestBody): Observable<PersonalDetailsEntity>

    /***
     * 根据年份月份,个人发放数据统计
     */
    @POST("attendance/jj_lists")
    fun getJJLists(@Body tableKind: RequestBody): Observable<PersonalDetailsEntity>

    /***
     * 用户类型
     */
    @POST("login/user_type")
    fun userType(@Body tableKind: RequestBody): Observable<UserTypeEntity>

    /***
     * 新增任务
     */
    @POST("attendance/add")
    fun addWorkPlan(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 班组成员查看
     */
    @POST("attendance/add_list")
    fun getTeamMember(@Body tableKind: RequestBody): Observable<TeamMemberEntity>
    /***
     * 用工清单
     */
    @POST("attendance/users")
    fun getUsers(@Body tableKind: RequestBody): Observable<WorkUsersEntity>
    /***
     * 工作清单
     */
    @POST("attendance/work_list")
    fun getWorkList(@Body tableKind: RequestBody): Observable<EmployeeDataEntity>
    /***
     * 打卡记录
     */
    @POST("attendance/rec")
    fun getAttendanceRec(@Body tableKind: RequestBody): Observable<PersonalAADEntity>
    /***
     * 根据项目与年月查看,轮岗休息工资汇总表
     */
    @POST("attendance/gz_list")
    fun getReleaseRecord(@Body tableKind: RequestBody): Observable<ReleaseRecordEntity>
    /***
     * 项目查看
     */
    @POST("attendance/project")
    fun getAttendanceProject(@Body tableKind: RequestBody): Observable<ProjectListEntity>

    /***
     * 员工个人工资统计
     */
    @POST("collect/gz_sum")
    fun getCollectGzSum(@Body tableKind: RequestBody): Observable<PersonalAttendanceEntity>

    /***
     * 员工列表
     */
    @POST("users/index")
    fun getUsersIndex(@Body tableKind: RequestBody): Observable<EmployeeListEntity>

    /***
     * 一账通获取项目
     */
    @POST("index/getUser_project")
    fun getUserProject(@Body tableKind: RequestBody): Observable<SelectProjectEntity>

    /***
     * 一账通获取班组
     */
    @POST("index/getUser_banzu")
    fun getUserBanZu(@Body tableKind: RequestBody): Observable<SalaryBanZuEntity>

    /***
     * 一账通 二期工人薪资添加与修改信息
     */
    @POST("index/upd_user")
    fun getUpdUser(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 奖金显示班组
     */
    @POST("bonus/banzu")
    fun getWorkBanZ(@Body tableKind: RequestBody): Observable<WorkBanZuEntity>

    /***
     * 一账通工人薪资核算汇总班组
     */
    @POST("collect/sum")
    fun getCollectSum(@Body tableKind: RequestBody): Observable<SalaryTableEntity>
    /***
     * 一账通工人薪资核算获取出勤数据
     */
    @POST("collect/gz_list")
    fun getCollectGzList(@Body tableKind: RequestBody): Observable<SalaryAmountEntity>
    /***
     * 一账通工人薪资核算获取奖金数据
     */
    @POST("collect/jj_list")
    fun getCollectJjList(@Body tableKind: RequestBody): Observable<BounsAmountEntity>
    /***
     * 一账通工人薪资核算获取罚款数据
     */
    @POST("collect/fk")
    fun getCollectFk(@Body tableKind: RequestBody): Observable<SSTFineDetailsEntity>

    /***
     * 公开数据-员工管理-工资发放-点击查看该员工信息
     */
    @POST("collect/user")
    fun getCollectUser(@Body tableKind: RequestBody): Observable<SSTUserInfoEntity>

    /***
     * 一账通工人薪资核算获取奖金申请数据
     */
    @POST("collect/jj_list_sq")
    fun getCollectJjListSq(@Body tableKind: RequestBody): Observable<SSTBonusBetailsEntity>

    /**
     * A collect-group call whose declared result is only the shared CommonEntity. Success or
     * failure is read from that entity's fields, not from a data payload. The body the caller
     * builds decides what the server acts on, since no path or query parameters are declared.
     */
    @POST("collect/jy")
    fun getCollectJy(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Parses into TotalSalaryEntity, while the nearby collect/gz_index for the personal view
     * parses into TotalSalaryPersonalEntity. The converter maps the response onto whichever type
     * is declared, so changing a path here without its type changes which fields callers receive.
     */
    @POST("collect/gz")
    fun getCollectGz(@Body tableKind: RequestBody): Observable<TotalSalaryEntity>
    /***
     * 个人工资统计
     */
    @POST("collect/gz_index")
    fun getCollectGzIndex(@Body tableKind: RequestBody): Observable<TotalSalaryPersonalEntity>
    /***
     公开数据-薪资统计
     */
    @POST("collect/index")
    fun getCollectIndex(@Body tableKind: RequestBody): Observable<SalaryStatisticsEntity>
    /***
     * 汇总项目列表
     */
    @POST("collect/project_list")
    fun getCollextProjectList(@Body tableKind: RequestBody): Observable<ProjectListEntity>

    /**
     * Like collect/jy, a collect-group write that returns CommonEntity. A subscriber learns the
     * outcome from that entity, or from onError if the HTTP exchange or parsing fails.
     */
    @POST("collect/zt")
    fun getCollectZt(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 汇总-获取非结构工人考勤工资显示
     */
    @POST("collect/gz_kq")
    fun getCollectGzKq(@Body tableKind: RequestBody): Observable<SalaryAmountListEntity>

    /***
     * 汇总-获取非结构工人考勤工资显示
     */
    @POST("collect/gz_kq_list")
    fun getCollectGzKqList(@Body tableKind: RequestBody): Observable<SalaryAmountDetailsEntity>
    /***
     * 汇总-获取非结构工人考勤工资显示
     */
    @POST("collect/kq_list_info")
    fun getKqListInfo(@Body tableKind: RequestBody): Observable<GlPadEntity>

    /***
     * 财务统计
     */
    @POST("cost/cw_list")
    fun getCostCwList(@Body tableKind: RequestBody): Observable<FinancialStatisticsEntity>

    //   验证码倒计时，点击获取验证码
    @POST("login/getCodeByPhone")
    fun getCodeByPhone(@Body tableKind: RequestBody): Observable<PhoneCodeEntity>

    //   验证手机验证码
    @POST("login/getcogin")
    fun getCogin(@Body tableKind: RequestBody): Observable<BaseResponse<ProtocolEntity>>

    //   验证手机验证码
    @POST("login/getcogin1")
    fun getCogin1(@Body tableKind: RequestBody): Observable<BaseResponse<ProtocolEntity>>

    /**
     * 报销费用
     */
    @POST("cost/getbaoxiao")
    fun getBaoXiao(@Body tableKind: RequestBody): Observable<BaseResponse<List<LaoWuListBean>>>

    /**
     * 劳务费用
     */
    @POST("cost/getlaowu")
    fun getlaoWu(@Body tableKind: RequestBody): Observable<BaseResponse<List<LaoWuListBean>>>

    /**
     * 奖金费用
     */
    @POST("cost/getjiangjin")
    fun getJiangjin(@Body tableKind: RequestBody): Observable<BaseResponse<List<LaoWuListBean>>>

    /**
     * 供应商费用
     */
    @POST("cost/getgys")
    fun getGysFy(@Body tableKind: RequestBody): Observable<BaseResponse<List<LaoWuListBean>>>



    /***
     ************************************ 奖金申请 start *********************************************/

    @POST("bonus/lists")
    fun getBonusLists(@Body tableKind: RequestBody): Observable<BonusApplyAnnalEntity>

    /**
     * Detail call of the bonus group, parsed into BonusApplyAnnalSetailsEntity. It uses the same
     * jjview segment as the over and check view calls documented above. The record to show is
     * named only inside the request body, since the path carries no parameters.
     */
    @POST("bonus/jjview")
    fun getBonusJJView(@Body tableKind: RequestBody): Observable<BonusApplyAnnalSetailsEntity>

    /**
     * Approver-side list, following the lists versus listes split that the leave group above
     * documents as application list versus approval list. It parses into BonusApprovalEntity, a
     * different class from the applicant list's BonusApplyAnnalEntity.
     */
    @POST("bonus/listes")
    fun getBonusListes(@Body tableKind: RequestBody): Observable<BonusApprovalEntity>

    /**
     * Approve step of the bonus cycle, under the su meaning documented on the leave, overtime and
     * card groups. Only a CommonEntity comes back, so a caller that needs the updated rows must
     * request bonus/listes again.
     */
    @POST("bonus/su")
    fun getBonusSu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse counterpart of bonus/su, with the same CommonEntity result. Both send whatever
     * RequestBody the caller built, so which record is affected, and with what extra fields, is
     * fixed entirely by that body.
     */
    @POST("bonus/nos")
    fun getBonusNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step for a bonus record, returning CommonEntity. Each subscription to the returned
     * Observable sends its own request, so subscribing twice sends the delete twice.
     */
    @POST("bonus/del")
    fun getBonusDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Supplies project choices for the bonus group and reuses ProjectListEntity. That is the same
     * response type as project/index, collect/project_list, gys/project_list and
     * project/project_list, so a change to that bean touches all of them.
     */
    @POST("bonus/project_list")
    fun getBonusProjectList(@Body tableKind: RequestBody): Observable<ProjectListEntity>

    /**
     * Submit step of the bonus cycle. The declared result is the shared CommonEntity rather than a
     * bonus-specific entity.
     */
    @POST("bonus/add")
    fun getBonusAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Update half of the kj pair that also appears under gyfk, bmsq, Claim, flz and Salarys. It
     * answers with CommonEntity, while its list half, bonus/kj_lists, answers with
     * WageReceiptEntity.
     */
    @POST("Bonus/kj_upd")
    fun getBonusKjUpd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Parses into WageReceiptEntity, the same type as Salarys/kj_lists, so a change to that bean's
     * fields affects the results of both calls.
     */
    @POST("bonus/kj_lists")
    fun getBonusKjLists(@Body tableKind: RequestBody): Observable<WageReceiptEntity>

    /***
     ************************************ 奖金申请 end ************************************************
     */

    /********************************** 审批 start ********************************/
    // 审批流程
    @POST("flow/index")
    fun flowIndex(@Body tableKind: RequestBody): Observable<ReviewProcessEntity>

    // 审核权限列表
    @POST("flow/qx_list")
    fun getFlowQXList(@Body tableKind: RequestBody): Observable<ReviewPermissionEntity>
    // 添加审批流程
    @POST("flow/add")
    fun getFlowAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Removes an approval-flow entry. flow/add and flow/del both answer with CommonEntity, while
     * the read side comes from flow/index as ReviewProcessEntity, so a caller must call flow/index
     * again to see the change.
     */
    @POST("flow/del")
    fun getFlowDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 合同图片上传
     */
    @POST("htong/base_image")
    fun getHtongBaseImage(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 发票统计
     */
    @POST("Finance/getInvoiceStatistics")
    fun getInvoiceStatistics(@Body tableKind: RequestBody): Observable<InvoiceStatsticsEntity>

    /**
     * Finance query parsed into PayableEntity. No other call in this interface declares that type,
     * so its fields follow only this endpoint's response.
     */
    @POST("Finance/getzzs")
    fun getFinanceZZS(@Body tableKind: RequestBody): Observable<PayableEntity>


    /**
     * Parsed into TheLandTaxEntity. Like the rest of the Finance group, it receives all its
     * filters through the request body, since no query or path parameters are declared.
     */
    @POST("Finance/getTheLandTax")
    fun getTheLandTax(@Body tableKind: RequestBody): Observable<TheLandTaxEntity>

    /**
     * 进项发票统计
     */
    @POST("Finance/inputInvoiceStatistics")
    fun getInputInvoiceStatistics(@Body tableKind: RequestBody): Observable<InvoiceStatsticsEntity>

    /**
     * 收票统计
     */
    @POST("Finance/receiptStatistics")
    fun getReceiptStatistics(@Body tableKind: RequestBody): Observable<ReceiptStatisticsEntity>

    /**
     * 收票统计详情
     */
    @POST("Finance/getReceiptInfo")
    fun getReceiptInfo(@Body tableKind: RequestBody): Observable<ReceiptStatisticEntity>

    /**
     * 获取线下报销类型
     */
    @POST("Receipt_Type/index")
    fun getReceipTypeIndex(@Body tableKind: RequestBody): Observable<EmployeeListEntity>

    /**
     * 删除线下报销类型
     */
    @POST("Receipt_Type/del")
    fun getReceiptTypeDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 添加线下报销类型
     */
    @POST("Receipt_Type/add")
    fun getReceipTypeAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 发票详情
     */
    @POST("Finance/getInvoiceInfo")
    fun getInvoiceInfo(@Body tableKind: RequestBody): Observable<InvoiceInfoEntity>

    /**
     * 进项发票录入
     */
    @POST("Finance/inputInvoiceEntering")
    fun getFinanceInputInvoiceEntering(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 录入发票
     */
    @POST("Finance/invoiceEntering")
    fun getInvoiceEntering(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 入账
     */
    @POST("Finance/apply")
    fun getFinanceApply(@Body tableKind: RequestBody): Observable<FinanceTaxEntity>

    /**
     * 获取项目列表
     */
    @POST("Finance/getProjectList")
    fun getCWProjectList(@Body tableKind: RequestBody): Observable<FinanceProjectEntity>

    /**
     * 财务合作商
     */
    @POST("Finance/getPartnerList")
    fun getPartnerList(@Body tableKind: RequestBody): Observable<PartnerListEntity>

    /**
     * 供应商详情查看
     */
    @POST("vendor/view")
    fun getVendorView(@Body tableKind: RequestBody): Observable<SupplierDetailsEntity>

    /**
     * 财务供应商列表
     */
    @POST("vendor/index")
    fun getVendorIndex(@Body tableKind: RequestBody): Observable<SupplierListEntity>

    /**
     * 删除供应商
     */
    @POST("vendor/del")
    fun getvendorDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 修改供应商
     */
    @POST("vendor/edit")
    fun getVendorEdit(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 添加供应商
     */
    @POST("vendor/add")
    fun getVendorAdd(@Body tableKind: RequestBody): Observable<CommonEntity>


    /**
     * 合作商详情
     */
    @POST("partner/view")
    fun partnerDetails(@Body tableKind: RequestBody): Observable<PartnerDetailsEntity>

    /**
     * 功能：添加伙伴
     */

    @POST("partner/add")
    fun partnerEntry(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 功能：修改伙伴
     */
    @POST("partner/edit")
    fun partnerEdit(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 功能：伙伴列表
     */
    @POST("partner/index")
    fun partnerList(@Body tableKind: RequestBody): Observable<PartnerListEntity>

    /**
     * 功能：删除伙伴
     */
    @POST("partner/del")
    fun getPartnerDel(@Body tableKind: RequestBody): Observable<CommonEntity>


    /**
     * 功能：添加员工
     */
    @POST("users/add")
    fun getUsersAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 功能：删除员工
     */
    @POST("users/del")
    fun getUsersDel(@Body tableKind: RequestBody): Observable<CommonEntity>
    /***
     *************************************** 劳务公司 start *****************************************
     */
    /***
     * 获取用户个人信息
     */
    @POST("Laborer/merbers")
    fun getLaborerMerbers(@Body tableKind: RequestBody): Observable<BaseResult>
    /***
     * 调入用户
     */
    @POST("Laborer/add_merber")
    fun getLaborerAddMerber(@Body tableKind: RequestBody): Observable<BaseResult>

    /***
     * 班组成员查看
     */
    @POST("Laborer/banzhu_list")
    fun getLaborerBanzhuList(@Body tableKind: RequestBody): Observable<TeamLeaderListEntity>

    /***
     * 班组成员查看详情
     */
    @POST("Laborer/banzhu_view")
    fun getLaborerBanzhuView(@Body tableKind: RequestBody): Observable<TeamLeaderDetailsEntity>

    /***
     * 查看申请信息
     */
    @POST("Laborer/merber")
    fun getLaborerMerber(@Body tableKind: RequestBody): Observable<JobPricingEntity>

    /***
     * 同意或拒绝 调入，调出 申请信息
     */
    @POST("Laborer/suss")
    fun getLaborerSuss(@Body tableKind: RequestBody): Observable<BaseResult>
    /**
     *
     * 创建班组
     */
    @POST("Laborer/add_banzu")
    fun getLaborerAddBanzu(@Body tableKind: RequestBody): Observable<CommonEntity>
    /**
     * 调入调出申请列表
     */
    @POST("Laborer/shenqing")
    fun getLaborerShenqing(@Body tableKind: RequestBody): Observable<PlatformDispatchedEntity>

    /**
     * 司机 渣土车 司机信息
     */
    @POST("Laborer/su_list")
    fun getLaborerSuList(@Body tableKind: RequestBody): Observable<WorkerJobPricingEntity>


    /**
     * One of several Laborer calls typed as the shared BaseResult instead of a dedicated entity,
     * so the caller reads the payload through BaseResult itself.
     */
    @POST("Laborer/que")
    fun getLaborerQue(@Body tableKind: RequestBody): Observable<BaseResult>


    /**
     * Also answers with BaseResult. As with every call here, the Observable emits at most one
     * parsed response and then completes, or fails through onError when the request or the parsing
     * fails.
     */
    @POST("Laborer/tijiao")
    fun getLaborerTijiao(@Body tableKind: RequestBody): Observable<BaseResult>

    /*
     * 平台调度的渣土车登陆成功后上方的信息
     */
    @POST("Laborer/yq_suc")
    fun getLaborerYqSuc(@Body tableKind: RequestBody): Observable<PlatformDispatchedEntity>
    /*
     * 平台调度的渣土车登陆成功后上方的信息
     */
    @POST("Laborer/pq_suc")
    fun getLaborerPqSuc(@Body tableKind: RequestBody): Observable<PlatformDispatchedEntity>


    /*
     * 临时工登陆成功后上方的信息
     */
    @POST("Laborer/salary_sum")
    fun getLaborerSalarySum(@Body tableKind: RequestBody): Observable<TemporaryWorkersCountEntity>

    /**
     * 临时工实时工资
     */
    @POST("Laborer/salary_list")
    fun getLaborerSalaryList(@Body tableKind: RequestBody): Observable<TemporaryWorkerSalaryReViewEntity>

    /**
     * 申请提现
     */
    @POST("Laborer/salary_sq")
    fun getLaborerSalarySq(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 提现列表
     */
    @POST("Laborer/salary_sign")
    fun getLaborerSalarySign(@Body tableKind: RequestBody): Observable<BaseResult>
    /**
     * 查看我发起的申请 列表
     */
    @POST("Laborer/salary_suc")
    fun getLaborerSalarySuc(@Body tableKind: RequestBody): Observable<BaseResult>

    /**
     * 查看我发起的申请 详情
     */
    @POST("Laborer/salary_no")
    fun getLaborerSalaryNo(@Body tableKind: RequestBody): Observable<BaseResult>

    /**
     * 劳务公司调用上传图片接口
     */
    @POST("Laborer/salary_img")
    fun getLaborerSalaryImg(@Body tableKind: RequestBody): Observable<BaseResult>
    /***
     *************************************** 劳务公司 end *****************************************
     */
    /***
     *************************************** 员工管理 start *****************************************
     */


    /***
     * 获取用户个人信息
     */
    @POST("user/aboutUser")
    fun getUserAboutUser(@Body tableKind: RequestBody): Observable<LoginEntity>

    /***
     * 员工列表
     */
    @POST("user/user")
    fun getUserList(@Body tableKind: RequestBody): Observable<EmployeeOutListEntity>

    /***
     * 员工加入
     */
    @POST("user/joins")
    fun getUserJoins(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 员工踢出
     */
    @POST("user/tichu")
    fun getUserTiChu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 税费
     */
    @POST("Finance/gettax")
    fun getFinanceTax(@Body tableKind: RequestBody): Observable<FinanceTaxEntity>

    /***
     ************************************合作商 收款 start******************************************
     */
    @POST("gys/add")
    fun getSupplierFee(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Applicant-side list of the gys group, following the lists and listes split documented for
     * leave. It parses into TotalExpensesEntity, which no other call here declares.
     */
    @POST("gys/lists")
    fun getSupplierFeeList(@Body tableKind: RequestBody): Observable<TotalExpensesEntity>

    /**
     * Approver-side list for the gys group, parsed into SupplierFeeApprovalListEntity. The approve
     * and refuse calls for these rows are gys/su and gys/nos below.
     */
    @POST("gys/listes")
    fun getSupplierFeeApprovalList(@Body tableKind: RequestBody): Observable<SupplierFeeApprovalListEntity>

    /**
     * Detail call for one gys record. This group uses clsq_view where over, check and bonus use
     * jjview, and jgys and bmsq share clsq_view, so when adding a similar call, copy the group's
     * actual segment rather than a pattern.
     */
    @POST("gys/clsq_view")
    fun getSupplierFeeListDetail(@Body tableKind: RequestBody): Observable<SupplierFeeListDetailEntity>

    /**
     * Approve step, matching the su meaning documented on the leave group. Only CommonEntity comes
     * back.
     */
    @POST("gys/su")
    fun getSupplierFeeAgree(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step, paired with gys/su. Both take a caller-built body and give back only
     * CommonEntity.
     */
    @POST("gys/nos")
    fun getSupplierFeeRefuse(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Deletes a gys record and returns CommonEntity, so gys/lists must be requested again to see
     * the record gone.
     */
    @POST("gys/del")
    fun getSupplierFeeListDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Project choices for the gys group, returning ProjectListEntity like the other project_list
     * calls. The gys/banzu call further down returns WorkBanZuEntity, the same type as
     * bonus/banzu.
     */
    @POST("gys/project_list")
    fun getGysProjectList(@Body tableKind: RequestBody): Observable<ProjectListEntity>

    /***
     ************************************合作商 收款 end********************************************
     */

    /***
     ************************************合作商 付款 start******************************************
     */
    @POST("Finance/pro")
    fun getFinancePro(@Body tableKind: RequestBody): Observable<PocketProjectEntity>
    /**
     * Submit step of the gyfk group, answering with CommonEntity. The Finance/pro call just above
     * sits in the same section, but nothing in this interface ties the two calls together.
     */
    @POST("gyfk/add")
    fun getSupplierPriceAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Applicant-side gyfk list, parsed into SupplierPriceListEntity. The approver-side gyfk/listes
     * parses into a different type, SupplierPayPriceListEntity.
     */
    @POST("gyfk/lists")
    fun getSupplierPriceList(@Body tableKind: RequestBody): Observable<SupplierPriceListEntity>
    /**
     * Parsed into FinanceGysEntity, the same type as Finance/getGysList, so both endpoints must
     * answer in a shape that bean can read.
     */
    @POST("gyfk/yuer")
    fun getSupplierPrice(@Body tableKind: RequestBody): Observable<FinanceGysEntity>

    /**
     * Approver-side gyfk list. Its type, SupplierPayPriceListEntity, is reused by gyfk/kj_lists,
     * so a field added for one of those responses appears on both.
     */
    @POST("gyfk/listes")
    fun getSupplierPaymentApprovalList(@Body tableKind: RequestBody): Observable<SupplierPayPriceListEntity>

    /**
     * Detail view in the jjview form, parsed into SupplierPaymentDetailsEntity. The record to show
     * is named only inside the request body.
     */
    @POST("gyfk/jjview")
    fun getSupplierPriceDetail(@Body tableKind: RequestBody): Observable<SupplierPaymentDetailsEntity>

    /**
     * Approve step of the gyfk cycle, under the su meaning; the result is CommonEntity.
     */
    @POST("gyfk/su")
    fun getSupplierPaySu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step of the gyfk cycle, with the same CommonEntity result as its approve partner.
     */
    @POST("gyfk/nos")
    fun getSupplierPayNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step for gyfk records, answering with CommonEntity.
     */
    @POST("gyfk/del")
    fun getSupplierPriceDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Update half of the gyfk kj pair. Its CommonEntity result carries no list, so gyfk/kj_lists
     * is how the change is read back.
     */
    @POST("gyfk/kj_upd")
    fun getSupplierPayFkUp(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * List half of the gyfk kj pair, sharing SupplierPayPriceListEntity with gyfk/listes.
     */
    @POST("gyfk/kj_lists")
    fun getSupplierPayFkList(@Body tableKind: RequestBody): Observable<SupplierPayPriceListEntity>

    /***
     ************************************合作商 付款 end******************************************
     */
    @POST("gys/banzu")
    fun getGysBanzu(@Body tableKind: RequestBody): Observable<WorkBanZuEntity>

    /***
     * 员工成员
     */
    @POST("user/member")
    fun getEmployeeSchedul(@Body tableKind: RequestBody): Observable<EmployeeOutListEntity>

    /***
     ***********************************   租赁 start   **********************************
     */
    /***
     * 添加租赁
     */
    @POST("lease/add")
    fun getLeaseAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 租赁列表
     */
    @POST("lease/index")
    fun getLeaseList(@Body tableKind: RequestBody): Observable<LeaseListEntity>

    /***
     * 租赁编辑保存
     */
    @POST("lease/edit")
    fun getLeaseEdit(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 租赁详情
     */
    @POST("lease/view")
    fun getLeaseView(@Body tableKind: RequestBody): Observable<LeaseDetailsEntity>

    /***
     * 删除租赁
     */
    @POST("lease/del")
    fun getLeaseDel(@Body tableKind: RequestBody): Observable<CommonEntity>


    /***
     ************************************  保险 start   **********************************
     */
    /***
     * 保险列表
     */
    @POST("insur/index")
    fun getInsurIndex(@Body tableKind: RequestBody): Observable<EmployeeInsuranceEntity>

    /***
     * 参保人数
     */
    @POST("insur/info")
    fun getInsurInfo(@Body tableKind: RequestBody): Observable<NumberParticipantsEntity>

    /***
     ************************************  保险 end   **********************************
     */

    @POST("Finance/content")
    fun getFinanceContent(@Body tableKind: RequestBody): Observable<FinanceTaxEntity>

    /**
     * Finance query parsed into FinanceCargoEntity, which no other call here declares.
     */
    @POST("Finance/cargo")
    fun getFinanceCargo(@Body tableKind: RequestBody): Observable<FinanceCargoEntity>

    /***
     * 班组列表
     */
    @POST("Finance/getBanzuList")
    fun getFinanceBanzuList(@Body tableKind: RequestBody): Observable<FinanceBanZuEntity>

    /***
     * 班组添加
     */
    @POST("Finance/addBzlist")
    fun getFinanceAddBzList(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     * 班组金额统计
     */
    @POST("Finance/Bzlist")
    fun getFinanceBzamount(@Body tableKind: RequestBody): Observable<JGPRStatisticsEntity>

    /***
     * 工资列表
     */
    @POST("Finance/Gzlist")
    fun getFinanceGzlist(@Body tableKind: RequestBody): Observable<JGYueEntity>

    /***
     * 获取供应商
     */
    @POST("Finance/getGysList")
    fun getFinanceGysList(@Body tableKind: RequestBody): Observable<FinanceGysEntity>

    /***
     * 获取工程时间
     */
    @POST("Finance/getGctime")
    fun getFinanceProDate(@Body tableKind: RequestBody): Observable<GctimeEntity>

    /***
     * 班组金额
     */
    @POST("Finance/getBzmoney")
    fun getBzmoney(@Body tableKind: RequestBody): Observable<PocketBookTjEntity>

    /***
     * 班组金额添加
     */
    @POST("Finance/addBzmoney")
    fun getPocketBook(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * 录入收票信息
     */
    @POST("Finance/receiptVoucher")
    fun getReceiptVoucher(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Detail call for input invoices, parsed into InputInvoiceInfoEntity, while
     * Finance/getInvoiceInfo uses InvoiceInfoEntity. The statistics for both kinds share
     * InvoiceStatsticsEntity, through getInvoiceStatistics and getInputInvoiceStatistics.
     */
    @POST("Finance/getInputInvoiceInfo")
    fun getFinanceInputInvoiceInfo(@Body tableKind: RequestBody): Observable<InputInvoiceInfoEntity>

    /**
     * 获取项目集合中 list 中的值
     */
    @POST("project/project_list")
    fun getProjectList(@Body tableKind: RequestBody): Observable<ProjectListEntity>

    /**
     * 获取用户权限
     */
    @POST("index/role")
    fun getIndexRole(@Body tableKind: RequestBody): Observable<AuthorityEntity>

    /**
     * 审核红点
     */
    @POST("index/shenhe")
    fun getIndexShenhe(@Body tableKind: RequestBody): Observable<SHRedDian>

    /***
     ************************************ 甲供 start ******************************************
     */
    @POST("jgys/add")
    fun getASupplierAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Applicant-side list for the jgys group, parsed into ASupplierList.
     */
    @POST("jgys/lists")
    fun getASupplierList(@Body tableKind: RequestBody): Observable<ASupplierList>

    /**
     * Detail call for one jgys record, using the same clsq_view segment as gys and bmsq and
     * parsing into ASupplyDetailsEntity.
     */
    @POST("jgys/clsq_view")
    fun getASupplierDetails(@Body tableKind: RequestBody): Observable<ASupplyDetailsEntity>

    /***
     ************************************ 人脸 start ******************************************
     */
    @POST("face/add")
    fun getAddFace(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Applicant-side list for the face group, parsed into FaceApplyAnnalEntity. The approver side
     * is face/listes, with FaceApprovalEntity.
     */
    @POST("face/lists")
    fun getFaceLists(@Body tableKind: RequestBody): Observable<FaceApplyAnnalEntity>

    /**
     * Approver-side face list, following the lists and listes split. The approve and refuse calls
     * for these rows are face/su and face/no.
     */
    @POST("face/listes")
    fun getFaceListes(@Body tableKind: RequestBody): Observable<FaceApprovalEntity>

    /**
     * Detail call in the jjview form, parsed into FaceApplyAnnalDetailsEntity.
     */
    @POST("face/jjview")
    fun getFaceDetails(@Body tableKind: RequestBody): Observable<FaceApplyAnnalDetailsEntity>

    /**
     * Approve step of the face cycle, returning CommonEntity.
     */
    @POST("face/su")
    fun getFaceSu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step paired with face/su. This group's refuse segment is no rather than nos, and
     * Retrofit sends the path exactly as written, so code copied from another group must keep it.
     */
    @POST("face/no")
    fun getFaceNo(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step of the face cycle, with a CommonEntity result.
     */
    @POST("face/del")
    fun getFaceDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     ************************************ 部门申请 start ******************************************
     */
    @POST("bmsq/add")
    fun getBmsqAdd(@Body tableKind: RequestBody): Observable<BaseResult>

    /**
     * Applicant-side bmsq list, parsed into BmsqListEntity. Within this group, bmsq/add and
     * bmsq/del answer with BaseResult while bmsq/su and bmsq/nos answer with CommonEntity, so
     * result handling differs from call to call.
     */
    @POST("bmsq/lists")
    fun getBmsqLists(@Body tableKind: RequestBody): Observable<BmsqListEntity>

    /**
     * Approver-side bmsq list, parsed into BmsqListesEntity.
     */
    @POST("bmsq/listes")
    fun getBmsqListes(@Body tableKind: RequestBody): Observable<BmsqListesEntity>

    /**
     * Detail call using the clsq_view segment, parsed into BmsqViewEntity.
     */
    @POST("bmsq/clsq_view")
    fun getBmsqView(@Body tableKind: RequestBody): Observable<BmsqViewEntity>

    /**
     * Approve step, returning CommonEntity, unlike the BaseResult of bmsq/add.
     */
    @POST("bmsq/su")
    fun getBmsqSu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step, with the same CommonEntity result as bmsq/su.
     */
    @POST("bmsq/nos")
    fun getBmsqNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step. Unlike the su and nos writes of this group, it is declared with BaseResult, so
     * its outcome must be read from BaseResult rather than CommonEntity.
     */
    @POST("bmsq/del")
    fun getBmsqDel(@Body tableKind: RequestBody): Observable<BaseResult>

    /**
     * Returns BmsqUserListEntity, a user list kept apart from the bmsq approval lists by its own
     * type.
     */
    @POST("bmsq/user_list")
    fun getBmsqUserList(@Body tableKind: RequestBody): Observable<BmsqUserListEntity>

    /**
     * List half of the bmsq kj pair, parsed into BmaqFkEntity.
     */
    @POST("bmsq/kj_lists")
    fun getBmsqUserKjList(@Body tableKind: RequestBody): Observable<BmaqFkEntity>

    /**
     * Update half of the bmsq kj pair, answering with CommonEntity. Request bmsq/kj_lists again to
     * see the result.
     */
    @POST("bmsq/kj_upd")
    fun getBmsqKjUpd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     ************************************ 报销 start ******************************************
     */
    @POST("Claim/add")
    fun getClaimAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Applicant-side Claim list, parsed into ReimburseApplyAnnalEntity.
     */
    @POST("Claim/lists")
    fun getClaimLists(@Body tableKind: RequestBody): Observable<ReimburseApplyAnnalEntity>

    /**
     * Approver-side Claim list, parsed into ReimburseApprovalEntity.
     */
    @POST("Claim/listes")
    fun getClaimListes(@Body tableKind: RequestBody): Observable<ReimburseApprovalEntity>

    /**
     * Detail call using a third view segment, cl_view, distinct from jjview and clsq_view. It
     * parses into ReimburseApplyAnnalDetailsEntity.
     */
    @POST("Claim/cl_view")
    fun getClaimClView(@Body tableKind: RequestBody): Observable<ReimburseApplyAnnalDetailsEntity>

    /**
     * Approve step of the Claim cycle, returning CommonEntity.
     */
    @POST("Claim/su")
    fun getClaimSu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step of the Claim cycle, returning CommonEntity.
     */
    @POST("Claim/nos")
    fun getClaimNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step of the Claim cycle, returning CommonEntity.
     */
    @POST("Claim/del")
    fun getClaimDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Extra Claim call outside the shared cycle, parsed into WriteOffEntity, which no other call
     * here declares.
     */
    @POST("Claim/lev")
    fun getClaimLev(@Body tableKind: RequestBody): Observable<WriteOffEntity>

    /**
     * List half of the Claim kj pair, parsed into ReimbursementEntity.
     */
    @POST("Claim/kj_lists")
    fun getClaimKhLists(@Body tableKind: RequestBody): Observable<ReimbursementEntity>

    /**
     * Update half of the Claim kj pair, answering with CommonEntity.
     */
    @POST("Claim/kj_upd")
    fun getClaimKjUpd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     ************************************ 编码 start ******************************************
     */
    @POST("coding/index")
    fun getCodingIndex(@Body tableKind: RequestBody): Observable<InvoiceListEntity>

    /**
     * Adds an entry to the coding list, which coding/index returns as InvoiceListEntity. The
     * result here is CommonEntity only.
     */
    @POST("coding/add")
    fun getCodingAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Removes a coding entry and returns CommonEntity, so coding/index must be requested again to
     * see the list without it.
     */
    @POST("coding/del")
    fun getCodingDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     ************************************ 往来账 start ******************************************
     */
    @POST("flz/add")
    fun getCurrentAccount(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Applicant-side flz list, parsed into CurrentAccountApplyAnnalBean. The approver-side
     * flz/listes uses CurrentAccountApplyAnnalEntity, a separate class.
     */
    @POST("flz/lists")
    fun getCurrentAccountList(@Body tableKind: RequestBody): Observable<CurrentAccountApplyAnnalBean>

    /**
     * Approver-side flz list. Its type, CurrentAccountApplyAnnalEntity, is reused by flz/kj_lists.
     */
    @POST("flz/listes")
    fun getCurrentAccountListes(@Body tableKind: RequestBody): Observable<CurrentAccountApplyAnnalEntity>

    /**
     * Detail call in the jjview form, parsed into CurrentAccountDetailsEntity.
     */
    @POST("flz/jjview")
    fun getCurrentAccountDetails(@Body tableKind: RequestBody): Observable<CurrentAccountDetailsEntity>

    /**
     * Approve step of the flz cycle, returning CommonEntity.
     */
    @POST("flz/su")
    fun getCurrentAccountSu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step of the flz cycle, returning CommonEntity.
     */
    @POST("flz/nos")
    fun getCurrentAccountNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step of the flz cycle, returning CommonEntity.
     */
    @POST("flz/del")
    fun getCurrentAccountDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * List half of the flz kj pair, sharing CurrentAccountApplyAnnalEntity with flz/listes.
     */
    @POST("flz/kj_lists")
    fun getCurrentAccountFkList(@Body tableKind: RequestBody): Observable<CurrentAccountApplyAnnalEntity>

    /**
     * Update half of the flz kj pair, returning CommonEntity.
     */
    @POST("flz/kj_upd")
    fun getCurrentAccountFkUp(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     ************************************ 入职 start ******************************************
     */
    @POST("Entry/listes")
    fun getEntryListes(@Body tableKind: RequestBody): Observable<EntryApprovalEntity>

    /**
     * Detail call for the Entry group, with its own rzview segment, parsed into
     * EntryApprovalDetailsEntity.
     */
    @POST("Entry/rzview")
    fun getEntryView(@Body tableKind: RequestBody): Observable<EntryApprovalDetailsEntity>

    /**
     * Approve step of the Entry cycle, returning CommonEntity.
     */
    @POST("Entry/su")
    fun getEntrySu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step of the Entry cycle, returning CommonEntity.
     */
    @POST("Entry/nos")
    fun getEntryNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step of the Entry cycle, returning CommonEntity.
     */
    @POST("Entry/del")
    fun getEntryDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Edit call of the Entry group. It and the upd, jin and qi calls that follow are all writes
     * returning CommonEntity. Nothing in this interface orders them, so any required sequence is
     * kept by the server or the callers.
     */
    @POST("Entry/edit")
    fun getEntryEdit(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * A second update call beside Entry/edit. Both take only a body, so that body alone tells the
     * server which record and which fields change.
     */
    @POST("Entry/upd")
    fun getEntryUpd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Entry write returning CommonEntity; no data beyond that entity comes back.
     */
    @POST("Entry/jin")
    fun getEntryJin(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Entry write returning CommonEntity, like Entry/jin above.
     */
    @POST("Entry/qi")
    fun getEntryQi(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     ************************************ 工资申请 start ******************************************
     */
    @POST("Salarys/add")
    fun getSalarysAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Loads data for the salary submit step as SalaryApplyEntity. It parallels leave/add_list,
     * which the leave group documents as loading its page, while Salarys/add itself returns only
     * CommonEntity.
     */
    @POST("Salarys/add_list")
    fun getSalarysAddList(@Body tableKind: RequestBody): Observable<SalaryApplyEntity>

    /**
     * Parsed into SalaryBanZuEntity, the same type as index/getUser_banzu, so both endpoints feed
     * one bean shape.
     */
    @POST("Salarys/banzu")
    fun getSalarysBanzu(@Body tableKind: RequestBody): Observable<SalaryBanZuEntity>

    /**
     * Applicant-side salary list, parsed into SalaryApplyAnnalEntity.
     */
    @POST("Salarys/lists")
    fun getSalarysLists(@Body tableKind: RequestBody): Observable<SalaryApplyAnnalEntity>

    /**
     * Approver-side salary list, parsed into SalaryApprovalEntity.
     */
    @POST("Salarys/listes")
    fun getSalarysListes(@Body tableKind: RequestBody): Observable<SalaryApprovalEntity>

    /**
     * Detail call using the gzview segment, parsed into SalaryApplyAnnalDetailsEntity.
     */
    @POST("Salarys/gzview")
    fun getSalarysGzview(@Body tableKind: RequestBody): Observable<SalaryApplyAnnalDetailsEntity>

    /**
     * Returns SalaryGzEntity. This path shares its gz_list segment with attendance/gz_list and
     * collect/gz_list, yet each declares a different type, so the prefix decides the shape.
     */
    @POST("Salarys/gz_list")
    fun getSalarysGzList(@Body tableKind: RequestBody): Observable<SalaryGzEntity>

    /**
     * Approve step of the Salarys cycle, returning CommonEntity.
     */
    @POST("Salarys/su")
    fun getSalarysSu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step of the Salarys cycle, returning CommonEntity.
     */
    @POST("Salarys/nos")
    fun getSalarysNos(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Delete step of the Salarys cycle, returning CommonEntity.
     */
    @POST("Salarys/del")
    fun getSalarysDel(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * List half of the Salarys kj pair, sharing WageReceiptEntity with bonus/kj_lists.
     */
    @POST("Salarys/kj_lists")
    fun getSalarysKjLists(@Body tableKind: RequestBody): Observable<WageReceiptEntity>

    /**
     * Update half of the Salarys kj pair, answering with CommonEntity.
     */
    @POST("Salarys/kj_upd")
    fun getSalarysKjUpd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /***
     ************************************ 工资定价 start ******************************************
     */
    @POST("money/add")
    fun getWageAdd(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Applicant-side money list. It and money/listes both parse into WagePricingEntity, so the
     * same bean carries both lists.
     */
    @POST("money/lists")
    fun getWageList(@Body tableKind: RequestBody): Observable<WagePricingEntity>

    /**
     * Approver-side money list, with the same WagePricingEntity type as money/lists.
     */
    @POST("money/listes")
    fun getWageAPProveList(@Body tableKind: RequestBody): Observable<WagePricingEntity>

    /**
     * Detail call using the plain view segment, parsed into WagePricingDetailsEntity.
     */
    @POST("money/view")
    fun getWageDetails(@Body tableKind: RequestBody): Observable<WagePricingDetailsEntity>

    /**
     * Approve step of the money cycle, returning CommonEntity.
     */
    @POST("money/su")
    fun getWageMoneySu(@Body tableKind: RequestBody): Observable<CommonEntity>

    /**
     * Refuse step of the money cycle. Like every refuse call in this interface, it returns
     * CommonEntity.
     */
    @POST("money/nos")
    fun getWageMoneyNos(@Body tableKind: RequestBody): Observable<CommonEntity>


}
