/*
 * Each public method turns its arguments into one request to a matching endpoint and returns
 * nothing. It fills the map from BaseBiz.instances.baseRequest with the server's key names, often
 * adding the staffId read from SharedPreferencesManager. It turns the map into a body with
 * Client.INSTANCE.responseBodyFnc, wraps the API call with the inherited observe, and subscribes
 * an observer built around the caller's BaseCallback, which is the only path a result takes back.
 * The class's own state is just the API proxy. The staffId is read again on every call, so a newly
 * stored value is used by the next request.
 */
package com.selretro.shijun.model

import android.util.ArrayMap

import com.selretro.shijun.bean.ASupplierItemEntity
import com.selretro.shijun.bean.ASupplierList
import com.selretro.shijun.bean.ASupplyDetailsEntity
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.BmaqFkEntity
import com.selretro.shijun.bean.BmsqListEntity
import com.selretro.shijun.bean.BmsqListesEntity
import com.selretro.shijun.bean.BmsqUserListEntity
import com.selretro.shijun.bean.BmsqViewEntity
import com.selretro.shijun.bean.BonusApprovalEntity
import com.selretro.shijun.bean.BounsAmountEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.CurrentAccountApplyAnnalBean
import com.selretro.shijun.bean.CurrentAccountApplyAnnalEntity
import com.selretro.shijun.bean.CurrentAccountDetailsEntity
import com.selretro.shijun.bean.EmployeeDataEntity
import com.selretro.shijun.bean.EmployeeInsuranceEntity
import com.selretro.shijun.bean.EmployeeOutListEntity
import com.selretro.shijun.bean.EntryApprovalDetailsEntity
import com.selretro.shijun.bean.EntryApprovalEntity
import com.selretro.shijun.bean.FaceApprovalEntity
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.bean.FinancialStatisticsEntity
import com.selretro.shijun.bean.GlPadEntity
import com.selretro.shijun.bean.LaoWuListBean
import com.selretro.shijun.bean.LeaveApprovalEntity
import com.selretro.shijun.bean.ManageAttendanceBanZuEntity
import com.selretro.shijun.bean.ManageAttendanceEntity
import com.selretro.shijun.bean.NumberParticipantsEntity
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.bean.PersonalAADEntity
import com.selretro.shijun.bean.PersonalAttendanceEntity
import com.selretro.shijun.bean.PersonalDetailsEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.QuitApprovalEntity
import com.selretro.shijun.bean.ReimburseApprovalEntity
import com.selretro.shijun.bean.ReleaseRecordEntity
import com.selretro.shijun.bean.SHRedDian
import com.selretro.shijun.bean.SSTBonusBetailsEntity
import com.selretro.shijun.bean.SSTFineDetailsEntity
import com.selretro.shijun.bean.SSTUserInfoEntity
import com.selretro.shijun.bean.SalaryAmountDetailsEntity
import com.selretro.shijun.bean.SalaryAmountEntity
import com.selretro.shijun.bean.SalaryAmountListEntity
import com.selretro.shijun.bean.SalaryApprovalEntity
import com.selretro.shijun.bean.SalaryStatisticsEntity
import com.selretro.shijun.bean.SalaryTableEntity
import com.selretro.shijun.bean.SupplierFeeApprovalListEntity
import com.selretro.shijun.bean.SupplierFeeItemEntity
import com.selretro.shijun.bean.SupplierFeeListDetailEntity
import com.selretro.shijun.bean.SupplierPayPriceListEntity
import com.selretro.shijun.bean.SupplierPaymentDetailsEntity
import com.selretro.shijun.bean.SupplierPriceListEntity
import com.selretro.shijun.bean.TeamMemberEntity
import com.selretro.shijun.bean.TotalExpensesEntity
import com.selretro.shijun.bean.TotalSalaryEntity
import com.selretro.shijun.bean.TotalSalaryPersonalEntity
import com.selretro.shijun.bean.UserTypeEntity
import com.selretro.shijun.bean.WageIssueCountEntity
import com.selretro.shijun.bean.WorkBanZuEntity
import com.selretro.shijun.bean.WorkPlanItemEntity
import com.selretro.shijun.bean.WorkPlanPersonalEntity
import com.selretro.shijun.bean.WorkUsersEntity
import com.selretro.shijun.client.BaseBiz
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.client.Client
import com.selretro.shijun.client.ClientLoader
import com.selretro.shijun.imp.API
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.SharedPreferencesManager

/**
 * Inherits observe from ClientLoader; every method passes its API call through it before
 * subscribing, so any threading or wrapping rules live there and apply to all requests here alike.
 */
class WorkModel : ClientLoader() {
    /**
     * Built once when the model is constructed, from the fixed base URL and the API interface;
     * every method below calls its own endpoint on this proxy, so changing the base URL changes
     * every request at once.
     */
    private val api =
        Client.INSTANCE.create<API>("https://api.example/api/", API::class.java)

    /**
     * Sends the base request with no fields added, so whatever BaseBiz puts into baseRequest is
     * the whole body; the UserTypeEntity outcome goes to listener through
     * AttendanceUserTypeObserver.
     */
    fun attendanceUserType(listener: BaseCallback<UserTypeEntity>) {
        // baseRequest is used as a mutable String-keyed map whose values may be String, Int or
        // List, as the methods below write all three; responseBodyFnc decides how each kind is
        // encoded.
        val baseRequest = BaseBiz.instances.baseRequest
        // The method returns at once with no value; success or failure is delivered only through
        // the observer that wraps listener, so callers must not expect a result from the call
        // itself.
        this.observe(api.attendanceUserType(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            AttendanceUserTypeObserver(listener)
        )

    }
    //获取考勤系列工种

    fun getTeamMember(listener: BaseCallback<TeamMemberEntity>) {
        // Adds only the stored staffId, under the key id; the team and member data for that staff
        // member comes back as TeamMemberEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getTeamMember(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetTeamMemberObserver(listener)
        )
    }

    //查询班组及成员

    fun addWorkPlan(
        time: String,
        data: MutableList<WorkPlanItemEntity>,
        listener: BaseCallback<CommonEntity>
    ) {
        // data is written as the list object itself, not as a string, so the wire format of the
        // plan items depends entirely on how responseBodyFnc serializes lists of
        // WorkPlanItemEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        // time is sent exactly as the caller formats it; nothing here parses or validates the
        // date.
        baseRequest["time"] = time
        baseRequest["data"] = data
        this.observe(api.addWorkPlan(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            AddWorkPlanObserver(listener)
        )
    }

    //工作计划

    fun inquireWorkPlan(listener: BaseCallback<WorkPlanPersonalEntity>) {
        // Same single-field request as getTeamMember (staffId under id) but to the personal work
        // plan endpoint, answered with WorkPlanPersonalEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.inquireWorkPlan(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            InquireWorkPlanObserver(listener)
        )
    }

    //获取个人的工作计划

    fun getReleaseRecord(
        pid: String,
        bid: String,
        uid: String,
        startTime: String,
        endTime: String,
        listener: BaseCallback<ReleaseRecordEntity>
    ) {
        // The requesting staff member goes under id while uid names the worker being filtered; the
        // time range uses start_time and end_time, not the start and end keys most list methods
        // here use.
        val baseRequest = BaseBiz.instances.baseRequest
        // Read at call time from preferences; the caller cannot override which staff id is sent.
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["uid"] = uid
        baseRequest["start_time"] = startTime
        baseRequest["end_time"] = endTime
        this.observe(api.getReleaseRecord(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            ReleaseRecordObserver(listener)
        )
    }

    //薪酬发布记录

    fun getProjectName(listener: BaseCallback<ProjectListEntity>) {
        // No fields are added beyond the base request; the project list returned is
        // ProjectListEntity, the same type as the three other project list calls.
        val baseRequest = BaseBiz.instances.baseRequest
        this.observe(api.getProjectName(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            ProjectNameObserver(listener)
        )
    }

    //获取班组所属的项目

    fun getCollextProjectList(listener: BaseCallback<ProjectListEntity>) {
        // Builds the same map as getBonusProjectList and getGysProjectList (staffId under id,
        // ProjectListEntity back); only the endpoint and observer class differ, so the three can
        // be told apart only by which API method is called.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getCollextProjectList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollextProjectListObserver(listener)
        )
    }

    //薪酬汇总项目列表

    fun getBonusProjectList(listener: BaseCallback<ProjectListEntity>) {
        // Identical body to getCollextProjectList; a change to one key should be checked against
        // the other project list calls.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getBonusProjectList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BonusProjectListObserver(listener)
        )
    }

    // 奖金项目列表

    fun getWorkBanZ(id: String, listener: BaseCallback<WorkBanZuEntity>) {
        // The caller's id is sent unchanged under id, with no staffId; getGysBanzu returns the
        // same WorkBanZuEntity but sends its id under pid and the staffId under id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getWorkBanZ(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetWorkBanZObserver(listener)
        )
    }

    //获取班组

    fun getUsers(id: String, listener: BaseCallback<WorkUsersEntity>) {
        // The parameter named id is written under the key bid, so callers pass a team id here
        // despite the parameter name.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["bid"] = id
        this.observe(api.getUsers(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetUsersObserver(listener)
        )
    }

    //获取班组成员

    fun getEmployeeSchedul(
        pId: String,
        bId: String,
        listener: BaseCallback<EmployeeOutListEntity>
    ) {
        // Filters by pid and bid and adds the staffId under id; the result type
        // EmployeeOutListEntity is shared with getUserList.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["pid"] = pId
        baseRequest["bid"] = bId
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getEmployeeSchedul(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EmployeeSchedulObserver(listener)
        )
    }

    //劳务人员出场列表

    fun getUserTiChu(id: String, listener: BaseCallback<CommonEntity>) {
        // Sends only the record id the caller supplies; no staffId is attached, so the request
        // carries no record of who performed the action.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getUserTiChu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetUserTiChuObserver(listener)
        )
    }

    //劳务人员辞退

    fun getUserList(listener: BaseCallback<EmployeeOutListEntity>) {
        // Sends the base request alone and gets back EmployeeOutListEntity, the same shape
        // getEmployeeSchedul uses, so one adapter can show both lists.
        val baseRequest = BaseBiz.instances.baseRequest
        this.observe(api.getUserList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetUserListObserver(listener)
        )
    }

    //复工人员列表

    fun getUserJoins(
        uId: String,
        bId: String,
        pId: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // All three ids come from the caller under uid, bid and pid; no staffId is added, unlike
        // the listing calls that use the same keys.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = uId
        baseRequest["bid"] = bId
        baseRequest["pid"] = pId
        this.observe(api.getUserJoins(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetUserJoinsObserver(listener)
        )
    }

    //复工人员入场

    fun getEntryListes(
        start: String,
        end: String,
        pid: String,
        bid: String,
        static: String,
        name: String,
        listener: BaseCallback<EntryApprovalEntity>
    ) {
        // The staffId goes under uid and the filter static is sent under the same key name; all
        // six filters are written on every call, whatever their values, so the server always sees
        // every key.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getEntryListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntryListObserver(listener)
        )
    }

    //入场申请列表

    fun getEntryUpd(
        id: String,
        dayPrice: String,
        jbPrice: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // dayPrice and jbPrice stay strings, sent under day_price and jb_price; no numeric check
        // or rounding happens here, so a value like "12.5" reaches the server as typed.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["day_price"] = dayPrice
        baseRequest["jb_price"] = jbPrice
        this.observe(api.getEntryUpd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntryUpdObserver(listener)
        )
    }

    //入场申请编辑

    fun getEntrySu(id: String, listener: BaseCallback<CommonEntity>) {
        // Approve and reject calls share one shape: the acting staffId under user_id plus the
        // record id. getEntrySu and getEntryNos differ only in endpoint and observer, so the
        // choice of method alone decides the outcome.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getEntrySu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntrySuObserver(listener)
        )
    }

    //入场申请通过

    fun getEntryNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getEntrySu; same two keys, different endpoint.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getEntryNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntryNoObserver(listener)
        )
    }

    //入场申请拒绝

    fun getEntryQi(id: String, listener: BaseCallback<CommonEntity>) {
        // Sends only the record id; unlike the approve and reject calls, no staffId is attached.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getEntryQi(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntryQiObserver(listener)
        )
    }

    //入场员工重新进场

    fun getEntryJin(id: String, listener: BaseCallback<CommonEntity>) {
        // Same one-key body as getEntryQi and getEntryDel; the endpoint alone determines the
        // effect.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getEntryJin(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntryJinObserver(listener)
        )

    }

    //入场员工删除

    fun getEntryDel(id: String, listener: BaseCallback<CommonEntity>) {
        // Sends only the record id, with no staffId, to the delete endpoint; the CommonEntity
        // result is the only sign of whether it worked.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getEntryDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntryDelObserver(listener)
        )

    }

    //入场员工详情

    fun getEntryView(id: String, listener: BaseCallback<EntryApprovalDetailsEntity>) {
        // The staffId is written twice, under user_id and under uid, next to the record id; both
        // keys always carry the same value, so the server may read either.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getEntryView(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            EntryViewObserver(listener)
        )
    }

    /**
     * Sends the full profile in one request; each parameter maps to one snake_case key (userTypeId
     * to user_type_id, openBank to open_bank, idCardCode to id_card_code, cardTime to card_time),
     * and nothing is trimmed or checked here, so whatever the caller passes for fields it did not
     * change is sent as well.
     */
    fun getEntryEdit(
        id: String,
        name: String,
        userTypeId: String,
        openBank: String,
        cardNumber: String,
        idCardCode: String,
        sex: String,
        nation: String,
        day: String,
        address: String,
        qfjg: String,
        cardTime: String,
        phone: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["name"] = name
        baseRequest["user_type_id"] = userTypeId
        baseRequest["open_bank"] = openBank
        baseRequest["card_number"] = cardNumber
        baseRequest["id_card_code"] = idCardCode
        baseRequest["sex"] = sex
        baseRequest["nation"] = nation
        baseRequest["day"] = day
        baseRequest["address"] = address
        // qfjg is written under the key of the same name, as are sex, nation, day, address and
        // phone; only the multi-word parameters are renamed.
        baseRequest["qfjg"] = qfjg
        baseRequest["card_time"] = cardTime
        baseRequest["phone"] = phone
        // The chain is split across two lines but behaves like every other method: wrap with
        // observe, then subscribe EntryEditObserver holding listener.
        this.observe(api.getEntryEdit(Client.INSTANCE.responseBodyFnc(baseRequest)))
            .subscribe(EntryEditObserver(listener))

    }

    /**
     * The staffId goes under user_id here, while getLeaveListes sends it as uid; both write the
     * filter under status, whereas getEntryListes and getSalarysListes use the key static, so key
     * names must be copied from the matching method, not guessed.
     */
    fun getAuditsListes(
        start: String,
        end: String,
        pid: String,
        bid: String,
        status: String,
        name: String,
        listener: BaseCallback<LeaveApprovalEntity>
    ) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["status"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getAuditsListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAuditsListesObserver(listener)
        )
    }

    //请假管理列表

    fun getAuditsSu(id: String, listener: BaseCallback<CommonEntity>) {
        // Approval call with the acting staffId under user_id and the leave record id;
        // getAuditsNos sends the identical map to the reject endpoint.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getAuditsSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAuditsSuObserver(listener)
        )
    }

    //请假申请通过

    fun getAuditsNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getAuditsSu; the two differ only in the endpoint called.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getAuditsNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAuditsNosObserver(listener)
        )
    }

    //请假申请拒绝

    fun getLeaveListes(
        start: String,
        end: String,
        pid: String,
        bid: String,
        status: String,
        name: String,
        listener: BaseCallback<QuitApprovalEntity>
    ) {
        // Staff id under uid and filter under status, the same filter key as getAuditsListes but a
        // different key for the staff id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["status"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getLeaveListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            LeaveListesObserver(listener)
        )
    }

    //离场申请列表

    fun getLeaveSu(id: String, listener: BaseCallback<CommonEntity>) {
        // Approval call for the list from getLeaveListes: acting staffId under user_id plus the
        // record id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getLeaveSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            LeaveSuObserver(listener)
        )
    }

    //离场申请通过

    fun getLeaveNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getLeaveSu, same two keys.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getLeaveNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            LeaveNosObserver(listener)
        )
    }

    //离场申请拒绝

    fun getSalarysListes(
        status: String,
        name: String,
        start: String,
        end: String,
        pid: String,
        bid: String,
        listener: BaseCallback<SalaryApprovalEntity>
    ) {
        // The parameter status is written under the key static. Parameters come in the order
        // status, name, start, end, pid, bid, unlike getBonusListes, which takes start and end
        // first, so positional call sites must follow each signature.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getSalarysListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            SalarysListesObserver(listener)
        )
    }

    //工资审批列表

    fun getSalarysSu(id: String, amount: String, listener: BaseCallback<CommonEntity>) {
        // Approval here also carries amount, sent as the string given; the reject call
        // getSalarysNos sends no amount, so only approval can change the figure the server
        // records.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        baseRequest["amount"] = amount
        this.observe(api.getSalarysSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            SalarysSuObserver(listener)
        )
    }

    //工资申请审批通过

    fun getSalarysNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getSalarysSu; no amount is sent.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getSalarysNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            SalarysNosObserver(listener)
        )
    }

    //工资申请审批拒绝

    fun getClaimListes(
        status: String,
        name: String,
        start: String,
        end: String,
        pid: String,
        bid: String,
        listener: BaseCallback<ReimburseApprovalEntity>
    ) {
        // Builds exactly the same map as getSalarysListes (uid, static from status, name, start,
        // end, pid, bid); only the endpoint and result type ReimburseApprovalEntity differ.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getClaimListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            ClaimListesObserver(listener)
        )
    }

    //报销审批列表

    fun getClaimSu(id: String, listener: BaseCallback<CommonEntity>) {
        // Approval with the acting staffId under user_id and the claim id; unlike getSalarysSu, no
        // amount is sent.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getClaimSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            ClaimSuObserver(listener)
        )

    }

    //报销申请通过

    fun getClaimNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getClaimSu with the same two keys.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getClaimNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            ClaimNosObserver(listener)
        )
    }

    //报销申请拒绝

    fun getBonusListes(
        start: String,
        end: String,
        pid: String,
        bid: String,
        status: String,
        name: String,
        listener: BaseCallback<BonusApprovalEntity>
    ) {
        // Same keys as getSalarysListes, with status under static, but the parameters start with
        // start, end, pid, bid and end with status, name.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getBonusListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BonusListesObserver(listener)
        )
    }

    // 奖金审批列表

    fun getBonusSu(id: String, listener: BaseCallback<CommonEntity>) {
        // Approval with user_id and id only; no amount travels with bonus approvals.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getBonusSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BonusSuObserver(listener)
        )

    }

    //奖金申请审批通过

    fun getBonusNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getBonusSu.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getBonusNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BonusNosObserver(listener)
        )
    }

    //奖金申请审批拒绝

    fun getAttendanceRecords(
        start: String,
        end: String,
        pid: String,
        bid: String,
        id: String,
        listener: BaseCallback<PADEntity>
    ) {
        // The parameter id names the person being looked up and is sent as user_id, while the key
        // id carries the stored staffId; swapping the two sends the staffId as the target person.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["user_id"] = id
        baseRequest["start"] = start
        baseRequest["end"] = end
        this.observe(api.getAttendanceRecords(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAttendanceRecordsObserver(
                listener
            )
        )
    }

//  工资核算

    fun gerAttendanceGzLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        userId: String,
        listener: BaseCallback<WageIssueCountEntity>
    ) {
        // Same split as getAttendanceRecords: staffId under id, the viewed user under user_id,
        // with the date range and pid, bid as filters.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["user_id"] = userId
        this.observe(api.gerAttendanceGzLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GerAttendanceGzListsObserver(listener)
        )
    }

//个人考勤记录

    fun getJJLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        userId: String,
        listener: BaseCallback<PersonalDetailsEntity>
    ) {
        // No staffId is sent: the key id carries the caller's userId, the reverse of
        // gerAttendanceGzLists, where id holds the staffId and userId goes under user_id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["id"] = userId
        this.observe(api.getJJLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            JjListsObserver(listener)
        )
    }

//员工奖金

    fun getYFLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        userId: String,
        listener: BaseCallback<PersonalDetailsEntity>
    ) {
        // Builds the identical map to getJJLists and getFKLists and returns the same
        // PersonalDetailsEntity; only the endpoint and observer pick which records come back.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["id"] = userId
        this.observe(api.getYFLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetYFListsObserver(listener)
        )
    }

//员工预付工资

    fun getFKLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        userId: String,
        listener: BaseCallback<PersonalDetailsEntity>
    ) {
        // Third of the three identical requests; userId again goes under id, not user_id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["id"] = userId
        this.observe(api.getFKLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            FkListObserver(listener)
        )
    }

//员工处罚

    fun getWorkList(pid: String, bid: String, listener: BaseCallback<EmployeeDataEntity>) {
        // Filters by pid and bid and adds the staffId under id; EmployeeDataEntity is the result.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getWorkList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetWorkListObserver(listener)
        )
    }

//员工档案


    fun getInsurIndex(listener: BaseCallback<EmployeeInsuranceEntity>) {
        // Sends the base request alone; EmployeeInsuranceEntity comes back.
        val baseRequest = BaseBiz.instances.baseRequest
        this.observe(api.getInsurIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            InsurIndexObserver(listener)
        )
    }

//获取工种

    fun getInsurInfo(
        static: String,
        pid: String,
        bid: String,
        uid: String,
        listener: BaseCallback<NumberParticipantsEntity>
    ) {
        // All four filters come from the caller, with static and uid sent unchanged; no staffId is
        // attached.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["uid"] = uid
        baseRequest["static"] = static
        this.observe(api.getInsurInfo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            InsurInfoObserver(listener)
        )
    }

//获取参保人员列表

    fun getIndexShenhe(listener: BaseCallback<SHRedDian>) {
        // Sends only the staffId under id; the SHRedDian result is a single response covering the
        // categories named in the comment below.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getIndexShenhe(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            IndexShenheObserver(listener)
        )
    }

//查询报销新增 考勤 假期 工资 薪酬 奖金 入场审批是否有红点

    fun getAttendanceRec(
        start: String,
        end: String,
        pid: String,
        bid: String,
        id: String,
        type: String,
        listener: BaseCallback<PersonalAADEntity>
    ) {
        // Every key comes from parameters: id is whatever the caller passes, not the staffId, and
        // type is sent unchanged, so the caller alone decides which person and which record kind
        // are returned.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        this.observe(api.getAttendanceRec(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAttendanceRecObserver(listener)
        )
    }

//考勤工资详情

    fun getAttendanceGlProject(listener: BaseCallback<ManageAttendanceEntity>) {
        // Sends the base request alone; observe is called without this but is the same inherited
        // helper.
        val baseRequest = BaseBiz.instances.baseRequest
        observe(api.getAttendanceGlProject(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAttendanceGlProjectObserver(listener)
        )
    }

//考勤管理工程

    fun getAttendanceGlBanzu(pid: String, listener: BaseCallback<ManageAttendanceBanZuEntity>) {
        // Only pid is added, so the team list is scoped to one project chosen by the caller.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["pid"] = pid
        observe(api.getAttendanceGlBanzu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAttendanceGlBanzuObserver(listener)
        )
    }

//考勤管理班组

    fun getAttendanceGlInClock(
        pid: String,
        bid: String,
        order: String,
        file: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // Sends the acting staffId under user_id with pid and bid; order and file are written as
        // the strings received, so no file reading or encoding happens in this method.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        // Fixed to the literal "1"; the method has no parameter for any other type.
        baseRequest["type"] = "1"
        baseRequest["order"] = order
        baseRequest["file"] = file
        observe(api.getAttendanceGlInClock(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAttendanceGlInClockObserver(listener)
        )
    }

//上传 取消 考勤

    fun getCollectIndex(
        pid: String,
        bid: String,
        start: String,
        end: String,
        listener: BaseCallback<SalaryStatisticsEntity>
    ) {
        // Sends the staffId under id with pid, bid and the start to end range; the
        // SalaryStatisticsEntity comes back for that scope.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        this.observe(api.getCollectIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectIndexObserver(listener)
        )
    }

//获取员工考勤详情

    fun getCollectGzList(
        pid: String,
        bid: String,
        start: String,
        end: String,
        listener: BaseCallback<SalaryAmountEntity>
    ) {
        // Same five keys and values as getCollectIndex; only the endpoint and SalaryAmountEntity
        // result differ.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        this.observe(api.getCollectGzList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectGzListObserver(listener)
        )
    }

//人员工资列表

    fun getCollectGzKq(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        listener: BaseCallback<SalaryAmountListEntity>
    ) {
        // Adds type to the getCollectGzList map; getCollectJjList and getCollectGz send this exact
        // set of keys to other endpoints.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        this.observe(api.getCollectGzKq(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            CollectGzKqObserver(listener)
        )
    }

//考勤工资明细列表

    fun getCollectGzKqList(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        userId: String,
        listener: BaseCallback<SalaryAmountDetailsEntity>
    ) {
        // The staffId stays under id while the person being detailed goes under user_id;
        // getCollectJjListSq and getCollectGzIndex send the same eight keys.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        baseRequest["user_id"] = userId
        this.observe(api.getCollectGzKqList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectGzKqListObserver(listener)
        )
    }

//奖金记录

    fun getCollectJjList(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        listener: BaseCallback<BounsAmountEntity>
    ) {
        // Same six keys as getCollectGzKq (id as staffId, pid, bid, start, end, type), answered
        // with BounsAmountEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        this.observe(api.getCollectJjList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectJjListObserver(listener)
        )
    }

    //奖金列表

    fun getCollectJjListSq(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        userId: String,
        listener: BaseCallback<SSTBonusBetailsEntity>
    ) {
        // Per-person version of getCollectJjList: the same keys plus user_id for the chosen
        // person, while id remains the staffId.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        baseRequest["user_id"] = userId
        this.observe(api.getCollectJjListSq(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectJjListSqObserver(listener)
        )
    }

    //奖金申请列表

    fun getCollectFk(id: String, listener: BaseCallback<SSTFineDetailsEntity>) {
        // Sends only the record id the caller gives; no staffId and no date range.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getCollectFk(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            CollectFkObserver(listener)
        )
    }

    //奖励处罚 处罚明细

    fun getCollectGz(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        listener: BaseCallback<TotalSalaryEntity>
    ) {
        // Same six keys as getCollectGzKq and getCollectJjList; TotalSalaryEntity comes back.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        this.observe(api.getCollectGz(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            CollectGzObserver(listener)
        )
    }

    //工资列表

    fun getCollectGzIndex(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        userId: String,
        listener: BaseCallback<TotalSalaryPersonalEntity>
    ) {
        // Per-person version of getCollectGz: the same keys plus user_id, answered with
        // TotalSalaryPersonalEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        baseRequest["user_id"] = userId
        this.observe(api.getCollectGzIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            CollectGzIndexObserver(listener)
        )
    }

    //工资详情

    fun getAttendanceYffGz(
        pid: String,
        bid: String,
        start: String,
        end: String,
        type: String,
        listener: BaseCallback<TotalSalaryPersonalEntity>
    ) {
        // Parameters match getCollectGz, but the staffId goes under user_id here instead of id,
        // and there is no id key; the result type matches getCollectGzIndex.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        this.observe(api.getAttendanceYffGz(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetAttendanceYffGzObserver(listener)
        )
    }

    //工资预览

    fun getCollectSum(
        pid: String,
        bid: String,
        start: String,
        end: String,
        userName: String,
        listener: BaseCallback<SalaryTableEntity>
    ) {
        // Like getCollectIndex but also filters by user_name, which is sent as typed, so matching
        // rules belong to the server.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["user_name"] = userName
        this.observe(api.getCollectSum(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectSumObserver(listener)
        )
    }

    //工资表

    fun getCollectGzSum(
        pid: String,
        bid: String,
        start: String,
        end: String,
        userId: String,
        listener: BaseCallback<PersonalAttendanceEntity>
    ) {
        // The staffId is under id and the chosen person under user_id, the same split as
        // getCollectGzKqList but without type.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["user_id"] = userId
        this.observe(api.getCollectGzSum(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectGzSumObserver(listener)
        )
    }

    //工资详细信息

    fun getCollectUser(id: String, listener: BaseCallback<SSTUserInfoEntity>) {
        // Sends only the id the caller supplies; SSTUserInfoEntity is the result.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getCollectUser(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectUserObserver(listener)
        )
    }

    /**
     * zt is written as an Int, not a String, so this map holds mixed value types; getCollectJy
     * sends the same two keys to another endpoint.
     */
    fun getCollectZt(id: String, zt: Int, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["zt"] = zt
        this.observe(api.getCollectZt(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectZtObserver(listener)
        )
    }

    //结算状态更改

    fun getCollectJy(id: String, zt: Int, listener: BaseCallback<CommonEntity>) {
        // Same id and Int zt as getCollectZt; the endpoint alone decides the different effect.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["zt"] = zt
        this.observe(api.getCollectJy(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCollectJyObserver(listener)
        )
    }

    //一键结算

    fun getSupplierFee(
        time: String,
        gysId: String,
        pid: String,
        bid: String,
        all_amount: String,
        cl: List<SupplierFeeItemEntity>,
        img: List<String>,
        info: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // cl and img are lists written into the map as objects; all_amount is sent as the caller
        // gives it, and nothing here sums the cl items to check it.
        val baseRequest = BaseBiz.instances.baseRequest
        // The applicant is the stored staffId under uid; gys_id carries the caller's gysId.
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["time"] = time
        baseRequest["gys_id"] = gysId
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["all_amount"] = all_amount
        baseRequest["cl"] = cl
        baseRequest["img"] = img
        baseRequest["info"] = info
        this.observe(api.getSupplierFee(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            SupplierFeeObserver(listener)
        )

    }

    //供应商费用申请

    fun getSupplierFeeList(static: String, listener: BaseCallback<TotalExpensesEntity>) {
        // The applicant's staffId under uid plus the static filter; TotalExpensesEntity is the
        // result.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        this.observe(api.getSupplierFeeList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierFeeListObserver(listener)
        )
    }

    //供应商费用列表

    fun getSupplierFeeListDetail(
        id: String,
        listener: BaseCallback<SupplierFeeListDetailEntity>
    ) {
        // The record id plus the viewer's staffId under user_id; the same id and user_id pair is
        // used by getSupplierPriceDetail and getCurrentAccountDetails.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getSupplierFeeListDetail(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierFeeListDetailObserver(listener)
        )
    }

    //费用申请详情

    fun getSupplierFeeListDel(id: String, listener: BaseCallback<CommonEntity>) {
        // Delete sends the acting staffId under user_id, whereas getSupplierPriceDel and
        // getCurrentAccountDel send only the id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getSupplierFeeListDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierFeeListDelObserver(listener)
        )
    }

    //费用申请删除

    fun getSupplierFeeApprovalList(
        static: String,
        start: String,
        end: String,
        type: String,
        pid: String,
        bid: String,
        name: String,
        listener: BaseCallback<SupplierFeeApprovalListEntity>
    ) {
        // Seven filters plus the staffId under uid; getSupplierPaymentApprovalList builds exactly
        // the same keys for the payment side.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["name"] = name
        this.observe(api.getSupplierFeeApprovalList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            SupplierFeeApprovalListObserver(listener)
        )
    }

    //供应商费用审批列表

    fun getSupplierFeeAgree(id: String, listener: BaseCallback<CommonEntity>) {
        // Approve with user_id and id only; getSupplierFeeRefuse sends the same map to the refuse
        // endpoint.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getSupplierFeeAgree(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            SupplierFeeAgreeObserver(listener)
        )
    }

    //供应商费用申请同意

    fun getSupplierFeeRefuse(id: String, listener: BaseCallback<CommonEntity>) {
        // Refuse counterpart of getSupplierFeeAgree.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getSupplierFeeRefuse(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierFeeRefuseObserver(listener)
        )
    }

    //供应商费用申请拒绝

    fun getCurrentAccount(
        pid: String,
        bid: String,
        type: String,
        amount: String,
        info: String,
        remark: String,
        bank_name: String,
        bank_title: String,
        bank_card: String,
        img: String,
        time: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // The time parameter is sent under add_time, and img is one String here, whereas
        // getSupplierFee sends img as a list.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["type"] = type
        baseRequest["amount"] = amount
        baseRequest["info"] = info
        baseRequest["remark"] = remark
        baseRequest["bank_name"] = bank_name
        baseRequest["bank_title"] = bank_title
        baseRequest["bank_card"] = bank_card
        // Key is add_time although the parameter is time; getSupplierPriceAdd uses the same
        // renaming.
        baseRequest["add_time"] = time
        baseRequest["img"] = img
        this.observe(api.getCurrentAccount(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCurrentAccountObserver(listener)
        )
    }

    /**
     * type and name are always sent as empty strings; only static comes from the caller, so this
     * list cannot be filtered by type or name from here.
     */
    fun getCurrentAccountList(
        static: String,
        listener: BaseCallback<CurrentAccountApplyAnnalBean>
    ) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["type"] = ""
        baseRequest["name"] = ""
        baseRequest["static"] = static
        this.observe(api.getCurrentAccountList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCurrentAccountListObserver(listener)
        )
    }

    /**
     * Deletes by record id alone; no staffId is attached.
     */
    fun getCurrentAccountDel(id: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getCurrentAccountDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCurrentAccountDelObserver(listener)
        )
    }

    /**
     * The record id plus the viewer's staffId under user_id, the same pair as the other detail
     * calls.
     */
    fun getCurrentAccountDetails(id: String, listener: BaseCallback<CurrentAccountDetailsEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getCurrentAccountDetails(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCurrentAccountDetailsObserver(listener)
        )
    }

    /**
     * Staff id under uid and static, name, start, end, pid, bid as filters;
     * getCurrentAccountFkList builds the same keys with the parameters in another order.
     */
    fun getCurrentAccountListes(
        static: String,
        name: String,
        start: String,
        end: String,
        pid: String,
        bid: String,
        listener: BaseCallback<CurrentAccountApplyAnnalEntity>
    ) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["name"] = name
        baseRequest["static"] = static
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getCurrentAccountListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            CurrentAccountListObserver(listener)
        )
    }

    //管理 审批列表

    fun getCurrentAccountSu(id: String, amount: String, listener: BaseCallback<CommonEntity>) {
        // Approval carries amount as a string next to user_id and id; getCurrentAccountNos sends
        // no amount.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        baseRequest["amount"] = amount
        this.observe(api.getCurrentAccountSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            CurrentAccountSuObserver(listener)
        )
    }

    //审批需求

    fun getCurrentAccountNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getCurrentAccountSu, with user_id and id only.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getCurrentAccountNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            CurrentAccountNoObserver(listener)
        )
    }

    //管理 拒绝

    fun getCurrentAccountFkList(
        start: String,
        end: String,
        pid: String,
        bid: String,
        static: String,
        name: String,
        listener: BaseCallback<CurrentAccountApplyAnnalEntity>
    ) {
        // Same keys and result type as getCurrentAccountListes but a different endpoint; the
        // parameters start with start and end, so call sites for the two are not interchangeable
        // by position.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getCurrentAccountFkList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCurrentAccountFkListObserver(listener)
        )
    }

    //管理 付款 列表

    fun getSupplierPrice(bid: String, listener: BaseCallback<FinanceGysEntity>) {
        // Only bid is sent, so the supplier list is scoped to one team chosen by the caller.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["bid"] = bid
        this.observe(api.getSupplierPrice(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPriceObserver(listener)
        )
    }

    //待付款供应商

    fun getSupplierPriceAdd(
        pid: String,
        bid: String,
        gysId: String,
        bankTitle: String,
        bankCard: String,
        amount: String,
        remark: String,
        time: String,
        img: String,
        sheng: String,
        yifa: String,
        zong: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // time goes under add_time; sheng, yifa and zong are sent as given strings, and nothing
        // here checks that they agree with amount.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["gys_id"] = gysId
        baseRequest["bank_title"] = bankTitle
        baseRequest["bank_card"] = bankCard
        baseRequest["amount"] = amount
        baseRequest["remark"] = remark
        baseRequest["add_time"] = time
        baseRequest["img"] = img
        baseRequest["yifa"] = yifa
        baseRequest["sheng"] = sheng
        baseRequest["zong"] = zong
        this.observe(api.getSupplierPriceAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPriceAddObserver(listener)
        )
    }

    //新增付款

    fun getSupplierPriceList(
        static: String,
        listener: BaseCallback<SupplierPriceListEntity>
    ) {
        // The staffId under uid plus the static filter, the same shape as getSupplierFeeList but
        // answered with SupplierPriceListEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        this.observe(api.getSupplierPriceList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPriceListObserver(listener)
        )
    }

    //付款列表

    fun getSupplierPriceDel(id: String, listener: BaseCallback<CommonEntity>) {
        // Only the record id is sent; getSupplierFeeListDel, by contrast, also sends user_id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getSupplierPriceDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPriceDelObserver(listener)
        )
    }

    //付款删除

    fun getSupplierPriceDetail(
        id: String,
        listener: BaseCallback<SupplierPaymentDetailsEntity>
    ) {
        // The record id plus the viewer's staffId under user_id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getSupplierPriceDetail(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPriceDetailObserver(listener)
        )
    }

    // 付款详情

    fun getSupplierPaymentApprovalList(
        static: String,
        start: String,
        end: String,
        type: String,
        pid: String,
        bid: String,
        name: String,
        listener: BaseCallback<SupplierPayPriceListEntity>
    ) {
        // Same eight keys as getSupplierFeeApprovalList, answered with SupplierPayPriceListEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["type"] = type
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["name"] = name
        // The call chain is split over two lines; the observer still wraps listener as in every
        // other method.
        this.observe(api.getSupplierPaymentApprovalList(Client.INSTANCE.responseBodyFnc(baseRequest)))
            .subscribe(WorkModelGetSupplierPaymentApprovalListObserver(listener))
    }

    //供应商付款审批列表

    fun getSupplierPaySu(id: String, amount: String, listener: BaseCallback<CommonEntity>) {
        // Approval carries amount with user_id and id; getSupplierPayNos sends the same map
        // without amount.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        baseRequest["amount"] = amount
        this.observe(api.getSupplierPaySu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPaySuObserver(listener)
        )
    }

    //供应商付款审批需求

    fun getSupplierPayNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Counterpart of getSupplierPaySu with user_id and id only.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getSupplierPayNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPayNosObserver(listener)
        )
    }

    //供应商付款 付款

    fun getSupplierPayFkList(
        start: String,
        end: String,
        pid: String,
        bid: String,
        static: String,
        name: String,
        listener: BaseCallback<SupplierPayPriceListEntity>
    ) {
        // Same keys as getSupplierPaymentApprovalList minus type, and the same result type; the
        // parameters begin with start and end.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getSupplierPayFkList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPayFkListObserver(listener)
        )
    }

    //供应商付款

    fun getSupplierPayFkUp(
        id: String,
        fkType: String,
        fImg: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // fImg is sent under fk_img and fkType under fk_type; no staffId is added.
        // getCurrentAccountFkUp and getBmsqKjUpd send the same three keys to their own endpoints.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["fk_type"] = fkType
        baseRequest["fk_img"] = fImg
        this.observe(api.getSupplierPayFkUp(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            WorkModelGetSupplierPayFkUpObserver(listener)
        )
    }

    //供应商付款确认付款

    fun getCurrentAccountFkUp(
        id: String,
        fkType: String,
        fImg: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // Same three-key body as getSupplierPayFkUp, sent to the current-account endpoint.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["fk_type"] = fkType
        baseRequest["fk_img"] = fImg
        this.observe(api.getCurrentAccountFkUp(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCurrentAccountFkUpObserver(listener)
        )
    }

    //财务 付款  付款

    fun getASupplierAdd(
        pid: String,
        bid: String,
        type: String,
        cl: MutableList<ASupplierItemEntity>,
        listener: BaseCallback<CommonEntity>
    ) {
        // cl is written as the list object, so the items are encoded by responseBodyFnc; the
        // staffId is under uid.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["cl"] = cl
        baseRequest["type"] = type
        this.observe(api.getASupplierAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetASupplierAddObserver(listener)
        )
    }

    //新增费用报销

    fun getASupplierList(type: String, listener: BaseCallback<ASupplierList>) {
        // The staffId under uid plus type; ASupplierList is the result.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["type"] = type
        this.observe(api.getASupplierList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetASupplierListObserver(listener)
        )
    }

    //费用报销列表

    fun getASupplierDetails(id: String, listener: BaseCallback<ASupplyDetailsEntity>) {
        // Sends only the record id; no staffId is attached, unlike most other detail calls.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getASupplierDetails(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetASupplierDetailsObserver(listener)
        )
    }

    // 费用报销详情

    fun getCostCwList(
        start: String,
        end: String,
        pid: String,
        listener: BaseCallback<FinancialStatisticsEntity>
    ) {
        // The project goes under p_id here, not pid as elsewhere, and the range under start and
        // end.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["p_id"] = pid
        this.observe(api.getCostCwList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetCostCwListObserver(listener)
        )
    }

    //收入支出统计

    fun getlaoWu(
        start: String,
        end: String,
        pid: String,
        type: String,
        listener: BaseCallback<BaseResponse<List<LaoWuListBean>>>
    ) {
        // start is written under star_time, spelled that way, and pid under p_id; getGysFy,
        // getBaoXiao and getJiangjin build the identical map and share the
        // BaseResponse<List<LaoWuListBean>> result, differing only in endpoint and observer.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["star_time"] = start
        baseRequest["end_time"] = end
        baseRequest["p_id"] = pid
        baseRequest["type"] = type
        this.observe(api.getlaoWu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetLaoWuObserver(listener)
        )
    }

    //劳务费用 工种详情  班组详情
    fun getGysFy(
        start: String,
        end: String,
        pid: String,
        type: String,
        listener: BaseCallback<BaseResponse<List<LaoWuListBean>>>
    ) {
        // Same four keys as getlaoWu, including star_time and p_id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["star_time"] = start
        baseRequest["end_time"] = end
        baseRequest["p_id"] = pid
        baseRequest["type"] = type
        this.observe(api.getGysFy(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GysFyObserver(listener)
        )
    }

    //供应商费用 付款记录
    fun getBaoXiao(
        start: String,
        end: String,
        pid: String,
        type: String,
        listener: BaseCallback<BaseResponse<List<LaoWuListBean>>>
    ) {
        // Same four keys as getlaoWu; only the endpoint and GetBaoXiaoObserver differ.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["star_time"] = start
        baseRequest["end_time"] = end
        baseRequest["p_id"] = pid
        baseRequest["type"] = type
        this.observe(api.getBaoXiao(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetBaoXiaoObserver(listener)
        )
    }

    //费用报销 付款记录
    fun getJiangjin(
        start: String,
        end: String,
        pid: String,
        type: String,
        listener: BaseCallback<BaseResponse<List<LaoWuListBean>>>
    ) {
        // Fourth of the identical record requests; changing a key name here without the other
        // three splits their behaviour.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["star_time"] = start
        baseRequest["end_time"] = end
        baseRequest["p_id"] = pid
        baseRequest["type"] = type
        this.observe(api.getJiangjin(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            JiangjinObserver(listener)
        )
    }

    //奖金发放 付款记录

    fun getFaceListes(
        status: String,
        name: String,
        start: String,
        end: String,
        pid: String,
        bid: String,
        listener: BaseCallback<FaceApprovalEntity>
    ) {
        // Same key mapping as getSalarysListes, status under static and the staffId under uid,
        // answered with FaceApprovalEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        this.observe(api.getFaceListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            FaceListObserver(listener)
        )
    }

    //入场审批列表

    fun getFaceSu(id: String, listener: BaseCallback<CommonEntity>) {
        // Approval with the acting staffId under user_id and the record id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getFaceSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            FaceSuObserver(listener)
        )
    }

    //入场审批通过

    fun getFaceNo(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject counterpart of getFaceSu with the same two keys.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getFaceNo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            FaceNoObserver(listener)
        )
    }

    //入场审批拒绝

    fun getKqListInfo(sid: String, listener: BaseCallback<GlPadEntity>) {
        // Sends only sid, the one method here using that key; GlPadEntity is the result.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["sid"] = sid
        this.observe(api.getKqListInfo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            KqListInfoObserver(listener)
        )
    }

    //考勤管理修改

    fun getGysProjectList(listener: BaseCallback<ProjectListEntity>) {
        // Same body as getCollextProjectList (staffId under id); the endpoint alone decides which
        // projects are listed.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getGysProjectList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GysProjectListObserver(listener)
        )
    }

    //获取供应商所属工程

    fun getGysBanzu(id: String, listener: BaseCallback<WorkBanZuEntity>) {
        // The parameter id is sent as pid, and the key id carries the staffId, the reverse of
        // getWorkBanZ, where id holds the caller's value.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["pid"] = id
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getGysBanzu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GysBanzuObserver(listener)
        )
    }

    //供应商  班组列表

    fun getBmsqAdd(
        pid: String,
        sqName: String,
        yhCode: String,
        yhName: String,
        amount: String,
        imgs: String,
        info: String,
        add_time: String,
        listener: BaseCallback<BaseResult>
    ) {
        // imgs is sent under img, as one String, and the result type is BaseResult rather than
        // CommonEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["sq_name"] = sqName
        baseRequest["yh_code"] = yhCode
        baseRequest["yh_name"] = yhName
        baseRequest["amount"] = amount
        baseRequest["img"] = imgs
        baseRequest["info"] = info
        baseRequest["add_time"] = add_time
        this.observe(api.getBmsqAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetBmsqAddObserver(listener)
        )
    }

    //班组申请

    fun getBmsqLists(status: String, listener: BaseCallback<BmsqListEntity>) {
        // Writes the filter under status, while getBmsqListes and getBmsqUserKjList write theirs
        // under static.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["status"] = status
        this.observe(api.getBmsqLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqListsObserver(listener)
        )
    }

    //班组申请列表

    fun getBmsqDel(id: String, listener: BaseCallback<BaseResult>) {
        // Deletes by id alone and, like getBmsqAdd, reports through BaseResult.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        this.observe(api.getBmsqDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            GetBmsqDelObserver(listener)
        )
    }

    //班组删除

    fun getBmsqView(id: String, listener: BaseCallback<BmsqViewEntity>) {
        // The record id plus the viewer's staffId under user_id; BmsqViewEntity is the result.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getBmsqView(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqViewObserver(listener)
        )
    }

    /**
     * Staff id under uid and status under static, with name and the start to end range; there are
     * no pid or bid filters, unlike the other approval lists.
     */
    fun getBmsqListes(
        start: String,
        end: String,
        status: String,
        name: String,
        listener: BaseCallback<BmsqListesEntity>
    ) {
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        this.observe(api.getBmsqListes(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqListesObserver(listener)
        )
    }

    //完工报用列表

    fun getBmsqNos(id: String, listener: BaseCallback<CommonEntity>) {
        // Reject call with user_id and id only; getBmsqSu adds amount.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        this.observe(api.getBmsqNos(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqNosObserver(listener)
        )
    }

    //完工报用拒绝

    fun getBmsqSu(id: String, amount: String, listener: BaseCallback<CommonEntity>) {
        // Approval carries amount as a string next to user_id and id.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["id"] = id
        baseRequest["amount"] = amount
        this.observe(api.getBmsqSu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqSuObserver(listener)
        )
    }

    //完工报用通过

    fun getBmsqUserList(listener: BaseCallback<BmsqUserListEntity>) {
        // Sends only the staffId, under user_id; BmsqUserListEntity comes back.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        this.observe(api.getBmsqUserList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqUserListObserver(listener)
        )
    }

    //非管理人员 整月档期

    fun getBmsqUserKjList(
        start: String,
        end: String,
        status: String,
        name: String,
        listener: BaseCallback<BmaqFkEntity>
    ) {
        // Same five keys as getBmsqListes, answered with BmaqFkEntity.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = status
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        this.observe(api.getBmsqUserKjList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqUserKjListObserver(listener)
        )
    }

    //班组列表 可以付款列表

    fun getBmsqKjUpd(
        id: String,
        fkType: String,
        fImg: String,
        listener: BaseCallback<CommonEntity>
    ) {
        // Same fk_type and fk_img body as the other payment confirm calls, again with no staffId.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["fk_type"] = fkType
        baseRequest["fk_img"] = fImg
        this.observe(api.getBmsqKjUpd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(
            BmsqKjUpdObserver(listener)
        )
    }
}
