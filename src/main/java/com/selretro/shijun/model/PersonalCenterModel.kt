/*
 * Sends one remote request per public method and hands the answer back through a callback. Each
 * public method writes its arguments under fixed snake_case keys into the map from
 * BaseBiz.instances.baseRequest. It passes that map through Client.INSTANCE.responseBodyFnc into
 * the same-named method of a single API proxy, wraps the call with observe, and subscribes a
 * private BaseObserver subclass built around the caller's listener. The parsed entity or the
 * failure therefore reaches the listener, never a return value. The proxy is the only field; some
 * calls also fetch the current staff id from SharedPreferencesManager under "staffId" rather than
 * taking it as an argument.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.AttendanceRulesDetailsEntity
import com.selretro.shijun.bean.AttendanceRulesListEntity
import com.selretro.shijun.bean.BanZuListEntity
import com.selretro.shijun.bean.BaseResult
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.DataInfoDetailsEntity
import com.selretro.shijun.bean.DataInfoListEntity
import com.selretro.shijun.bean.EmployeeListEntity
import com.selretro.shijun.bean.FinanceBanZuEntity
import com.selretro.shijun.bean.FinanceCargoEntity
import com.selretro.shijun.bean.FinanceGysEntity
import com.selretro.shijun.bean.FinanceProjectEntity
import com.selretro.shijun.bean.FinanceTaxEntity
import com.selretro.shijun.bean.GctimeEntity
import com.selretro.shijun.bean.InputInvoiceInfoEntity
import com.selretro.shijun.bean.InvoiceInfoEntity
import com.selretro.shijun.bean.InvoiceListEntity
import com.selretro.shijun.bean.InvoiceStatsticsEntity
import com.selretro.shijun.bean.JGPRStatisticsEntity
import com.selretro.shijun.bean.JGYueEntity
import com.selretro.shijun.bean.JobPriceEntity
import com.selretro.shijun.bean.JobPricingEntity
import com.selretro.shijun.bean.KQUserEntity
import com.selretro.shijun.bean.LeaseDetailsEntity
import com.selretro.shijun.bean.LeaseListEntity
import com.selretro.shijun.bean.LoginEntity
import com.selretro.shijun.bean.PartnerDetailsEntity
import com.selretro.shijun.bean.PartnerListEntity
import com.selretro.shijun.bean.PayableEntity
import com.selretro.shijun.bean.PlatformDispatchedEntity
import com.selretro.shijun.bean.PocketBookTjEntity
import com.selretro.shijun.bean.PocketProjectEntity
import com.selretro.shijun.bean.ProjectBanZuDetailsEntity
import com.selretro.shijun.bean.ProjectDetailsEntity
import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.bean.ProjectXZListEntity
import com.selretro.shijun.bean.ReceiptStatisticEntity
import com.selretro.shijun.bean.ReceiptStatisticsEntity
import com.selretro.shijun.bean.ReimbursementEntity
import com.selretro.shijun.bean.ReviewPermissionEntity
import com.selretro.shijun.bean.ReviewProcessEntity
import com.selretro.shijun.bean.SupplierDetailsEntity
import com.selretro.shijun.bean.SupplierListEntity
import com.selretro.shijun.bean.TeamLeaderDetailsEntity
import com.selretro.shijun.bean.TeamLeaderListEntity
import com.selretro.shijun.bean.TemporaryWorkerSalaryReViewEntity
import com.selretro.shijun.bean.TemporaryWorkersCountEntity
import com.selretro.shijun.bean.TheLandTaxEntity
import com.selretro.shijun.bean.UserInfoEntity
import com.selretro.shijun.bean.WageReceiptEntity
import com.selretro.shijun.bean.WithWorkersEntity
import com.selretro.shijun.bean.WorkerJobPricingEntity
import com.selretro.shijun.client.BaseBiz
import com.selretro.shijun.client.Client
import com.selretro.shijun.client.ClientLoader
import com.selretro.shijun.imp.API
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.SharedPreferencesManager

/**
 * The model has no mutable fields of its own, so its methods do not depend on one another and may
 * be called in any order or repeatedly. observe and BaseObserver are used unqualified and are
 * resolved outside this class. None of the methods checks, trims or converts its arguments: an
 * empty string is written into the map exactly like any other value.
 */
class PersonalCenterModel : ClientLoader() {
    /**
     * Built once per model instance from a fixed base URL and the API interface; every request
     * below goes through this one proxy. Creating several models creates several proxies, since
     * nothing here caches it.
     */
    private val api: API = Client.INSTANCE.create("https://server.example/api/", API::class.java)

    /**
     * Registers a new record from six strings: title, card_code, tel, card_number, open_bank and
     * address. It sends no id, which is the only key that separates it from partnerEdit below.
     */
    fun partnerEntry(
            title: String,
            cardCode: String,
            tel: String,
            cardNumber: String,
            openBank: String,
            address: String,
            listener: BaseCallback<CommonEntity>
    ) {
        // The map is fetched first and then filled key by key. Whatever entries it already holds
        // when returned by BaseBiz are sent along with the keys written here, because nothing in
        // this method clears it.
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["title"] = title
        baseRequest["card_code"] = cardCode
        baseRequest["tel"] = tel
        baseRequest["card_number"] = cardNumber
        baseRequest["open_bank"] = openBank
        baseRequest["address"] = address

        // The standard pipeline, repeated by every method in this class: map → responseBodyFnc →
        // API method → observe → subscribe. The method returns as soon as subscribe is called; the
        // listener hears about the outcome later through the observer.
        observe(api.partnerEntry(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(PartnerEntryObserver(listener))
    }

    /**
     * Adds no behaviour: the body is empty and the callback goes straight to BaseObserver, which
     * therefore owns all success and error handling for this endpoint. Each endpoint gets its own
     * named subclass of this shape.
     */
    private class PartnerEntryObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun partnerEdit(
            id: String,
            title: String,
            cardCode: String,
            tel: String,
            cardNumber: String,
            openBank: String,
            address: String,
            listener: BaseCallback<CommonEntity>
    ) {
        /**
         * Same six keys as partnerEntry, plus id written first so the server can pick the record
         * to update. A caller switching between create and edit only has to add or drop the id.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["title"] = title
        baseRequest["card_code"] = cardCode
        baseRequest["tel"] = tel
        baseRequest["card_number"] = cardNumber
        baseRequest["open_bank"] = openBank
        baseRequest["address"] = address

        /**
         * Routed to api.partnerEdit; the answer is parsed as CommonEntity, the same type used by
         * the create, delete and other write calls in this class.
         */
        observe(api.partnerEdit(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(PartnerEditObserver(listener))
    }

    private class PartnerEditObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun partnerList(title: String, listener: BaseCallback<PartnerListEntity>) {
        /**
         * title is the only filter sent. A blank search still writes the key with an empty value
         * rather than leaving it out, so the server always receives a title field.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["title"] = title

        observe(api.partnerList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(PartnerListObserver(listener))
    }

    private class PartnerListObserver(callback: BaseCallback<PartnerListEntity>) : BaseObserver<PartnerListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getPartnerDel(id: String, listener: BaseCallback<CommonEntity>) {
        /**
         * Deletion sends nothing but the id; there is no confirmation or local bookkeeping here,
         * so removing an entry from the caller's list is up to the listener.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getPartnerDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetPartnerDelObserver(listener))
    }

    private class GetPartnerDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun partnerDetails(id: String, listener: BaseCallback<PartnerDetailsEntity>) {
        /**
         * Detail lookup by id; the response is parsed as PartnerDetailsEntity rather than the list
         * entity used by partnerList.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.partnerDetails(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(PartnerDetailsObserver(listener))
    }

    private class PartnerDetailsObserver(callback: BaseCallback<PartnerDetailsEntity>) : BaseObserver<PartnerDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun projectList(title: String, listener: BaseCallback<ProjectListEntity>) {
        /**
         * Same single-title filter as partnerList, but sent to api.projectList and parsed as
         * ProjectListEntity, a type also shared by getProjectList and getAttendanceProject further
         * down.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["title"] = title

        observe(api.projectList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(ProjectListObserver(listener))
    }

    private class ProjectListObserver(callback: BaseCallback<ProjectListEntity>) : BaseObserver<ProjectListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectDel(id: String, listener: BaseCallback<CommonEntity>) {
        /**
         * Deletes a project by id only, mirroring getPartnerDel; the outcome arrives as a
         * CommonEntity through GetProjectDelObserver.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getProjectDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectDelObserver(listener))
    }

    private class GetProjectDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun addProject(
            title: String,
            address: String,
            startTime: String,
            endTime: String,
            guanlifei: String,
            partnerId: String,
            qyjingliId: String,
            scjingliId: String,
            note: String,
            xmjingliId: String,
            kqId: String,
            listener: BaseCallback<CommonEntity>
    ) {
        /**
         * Eleven caller strings become eleven keys. Descriptive fields are written first, then the
         * id references. Dates such as start_time and end_time are sent in whatever text format
         * the caller produced.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["title"] = title
        baseRequest["address"] = address
        baseRequest["start_time"] = startTime
        baseRequest["end_time"] = endTime
        baseRequest["guanlifei"] = guanlifei
        baseRequest["note"] = note

        /**
         * The five reference ids (kq_id, partner_id, qyjingli_id, scjingli_id, xmjingli_id) are
         * plain strings here. An unset selection is sent as whatever string the caller passes, for
         * example an empty one.
         */
        baseRequest["kq_id"] = kqId
        baseRequest["partner_id"] = partnerId
        baseRequest["qyjingli_id"] = qyjingliId
        baseRequest["scjingli_id"] = scjingliId
        baseRequest["xmjingli_id"] = xmjingliId

        /**
         * Answer parsed as CommonEntity; AddProjectObserver only forwards the listener to
         * BaseObserver.
         */
        observe(api.addProject(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(AddProjectObserver(listener))
    }

    private class AddProjectObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun editProject(
            id: String,
            title: String,
            address: String,
            startTime: String,
            endTime: String,
            guanlifei: String,
            partnerId: String,
            qyjingliId: String,
            scjingliId: String,
            note: String,
            xmjingliId: String,
            kqId: String,
            listener: BaseCallback<CommonEntity>
    ) {
        /**
         * Identical key set to addProject with id added in front. Keeping the two methods in step
         * matters: a key added to one but not the other would be sent on create and silently
         * missing on edit.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["title"] = title
        baseRequest["address"] = address
        baseRequest["start_time"] = startTime
        baseRequest["end_time"] = endTime
        baseRequest["guanlifei"] = guanlifei
        baseRequest["note"] = note

        /**
         * Same five reference keys as in addProject, in the same order, each copied straight from
         * its argument.
         */
        baseRequest["kq_id"] = kqId
        baseRequest["partner_id"] = partnerId
        baseRequest["qyjingli_id"] = qyjingliId
        baseRequest["scjingli_id"] = scjingliId
        baseRequest["xmjingli_id"] = xmjingliId

        observe(api.editProject(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(EditProjectObserver(listener))
    }

    private class EditProjectObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getDropDownList(listener: BaseCallback<ProjectXZListEntity>) {
        /**
         * Sends the map without adding any key of its own. Only what baseRequest already carries
         * reaches the server, and the answer is parsed as ProjectXZListEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getDropDownList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetDropDownListObserver(listener))
    }

    private class GetDropDownListObserver(callback: BaseCallback<ProjectXZListEntity>) : BaseObserver<ProjectXZListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun lookOverProject(
            id: String,
            listener: BaseCallback<ProjectDetailsEntity>
    ) {
        /**
         * Single-id detail request for a project; the result type ProjectDetailsEntity differs
         * from the list type returned by projectList.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        observe(api.lookOverProject(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(LookOverProjectObserver(listener))
    }

    private class LookOverProjectObserver(callback: BaseCallback<ProjectDetailsEntity>) : BaseObserver<ProjectDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getKQUser(listener: BaseCallback<KQUserEntity>) {
        /**
         * No arguments beyond the listener. KQUserEntity is also the response type of
         * addBanZhangList and addChangKuList, so one parser serves all three lists.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getKQUser(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetKQUserObserver(listener))
    }

    private class GetKQUserObserver(callback: BaseCallback<KQUserEntity>) : BaseObserver<KQUserEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun addProjectBanZu(
            partnerId: String,
            infoTitle: String,
            banzhangId: String,
            guanliId: String,
            account: String,
            rzId: String,
            lzId: String,
            qjId: String,
            gzId: String,
            bxId: String,
            jjId: String,
            clsqId: String,
            clckId: String,
            zpsqId: String,
            jxtbId: String,
            fyspId: String,
            rlspId: String,
            gysfkspId: String,
            listener: BaseCallback<CommonEntity>
    ) {
        /**
         * Eighteen values become eighteen keys. For most of them the key is the argument name in
         * snake_case, for example rzId → rz_id and clckId → clck_id.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["partner_id"] = partnerId
        baseRequest["info_title"] = infoTitle
        baseRequest["banzhang_id"] = banzhangId
        baseRequest["guanli_id"] = guanliId
        baseRequest["account"] = account
        baseRequest["rz_id"] = rzId
        baseRequest["lz_id"] = lzId
        baseRequest["qj_id"] = qjId
        baseRequest["gz_id"] = gzId
        baseRequest["bx_id"] = bxId
        baseRequest["jj_id"] = jjId
        baseRequest["clsq_id"] = clsqId
        baseRequest["clck_id"] = clckId
        /**
         * From here the key names stop matching the arguments: zpsqId is sent as bk_id and jxtbId
         * as jb_id. Renaming an argument does not change the wire key.
         */
        baseRequest["bk_id"] = zpsqId
        baseRequest["jb_id"] = jxtbId
        /**
         * fyspId, rlspId and gysfkspId are sent as by1_id, by2_id and by3_id respectively; the
         * numeric suffix follows the argument order.
         */
        baseRequest["by1_id"] = fyspId
        baseRequest["by2_id"] = rlspId
        baseRequest["by3_id"] = gysfkspId

        observe(api.addProjectBanZu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(AddProjectBanZuObserver(listener))
    }

    private class AddProjectBanZuObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun editProjectBanZu(
            id: String,
            partnerId: String,
            infoTitle: String,
            banzhangId: String,
            guanliId: String,
            account: String,
            rzId: String,
            lzId: String,
            qjId: String,
            gzId: String,
            bxId: String,
            jjId: String,
            clsqId: String,
            clckId: String,
            zpsqId: String,
            jxtbId: String,
            fyspId: String,
            rlspId: String,
            gysfkspId: String,
            listener: BaseCallback<CommonEntity>
    ) {
        /**
         * Edit form of addProjectBanZu: id first, then the same eighteen keys with the same
         * mapping, so both calls stay interchangeable apart from the id.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id
        baseRequest["partner_id"] = partnerId
        baseRequest["info_title"] = infoTitle
        baseRequest["banzhang_id"] = banzhangId
        baseRequest["guanli_id"] = guanliId
        baseRequest["account"] = account
        baseRequest["rz_id"] = rzId
        baseRequest["lz_id"] = lzId
        baseRequest["qj_id"] = qjId
        baseRequest["gz_id"] = gzId
        baseRequest["bx_id"] = bxId
        baseRequest["jj_id"] = jjId
        baseRequest["clsq_id"] = clsqId
        baseRequest["clck_id"] = clckId
        /**
         * The same renaming as in the add call applies here: zpsqId → bk_id, jxtbId → jb_id, then
         * by1_id to by3_id for the last three.
         */
        baseRequest["bk_id"] = zpsqId
        baseRequest["jb_id"] = jxtbId
        baseRequest["by1_id"] = fyspId
        baseRequest["by2_id"] = rlspId
        baseRequest["by3_id"] = gysfkspId

        observe(api.editProjectBanZu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(EditProjectBanZuObserver(listener))
    }

    private class EditProjectBanZuObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun addBanZhangList(listener: BaseCallback<KQUserEntity>) {
        /**
         * Parameterless list request answered with KQUserEntity, the same response type as
         * getKQUser.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.addBanZhangList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(AddBanZhangListObserver(listener))
    }

    private class AddBanZhangListObserver(callback: BaseCallback<KQUserEntity>) : BaseObserver<KQUserEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun addChangKuList(listener: BaseCallback<KQUserEntity>) {
        /**
         * Another parameterless KQUserEntity list. It differs from addBanZhangList only in the API
         * method it calls.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.addChangKuList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(AddChangKuListObserver(listener))
    }

    private class AddChangKuListObserver(callback: BaseCallback<KQUserEntity>) : BaseObserver<KQUserEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun flowIndex(listener: BaseCallback<ReviewProcessEntity>) {
        /**
         * Fetches a list with no filter and parses it as ReviewProcessEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.flowIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(FlowIndexObserver(listener))
    }

    private class FlowIndexObserver(callback: BaseCallback<ReviewProcessEntity>) : BaseObserver<ReviewProcessEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getFlowDel(id: String, listener: BaseCallback<CommonEntity>) {
        /**
         * Deletes one flow record by id; the listener receives a CommonEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getFlowDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFlowDelObserver(listener))
    }

    private class GetFlowDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getBanZuList(id: String, listener: BaseCallback<BanZuListEntity>) {
        /**
         * The id here selects the parent whose teams are listed. The answer is BanZuListEntity,
         * not a single team.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getBanZuList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetBanZuListObserver(listener))
    }

    private class GetBanZuListObserver(callback: BaseCallback<BanZuListEntity>) : BaseObserver<BanZuListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectBzDel(id: String, listener: BaseCallback<CommonEntity>) {
        /**
         * Removes a single team entry by its own id; compare getBanZuList, whose id names the
         * parent instead.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getProjectBzDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectBzDelObserver(listener))
    }

    private class GetProjectBzDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectBanZuInfo(id: String, listener: BaseCallback<ProjectBanZuDetailsEntity>) {
        /**
         * Detail view for one team, parsed as ProjectBanZuDetailsEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getProjectBanZuInfo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectBanZuInfoObserver(listener))
    }

    private class GetProjectBanZuInfoObserver(callback: BaseCallback<ProjectBanZuDetailsEntity>) : BaseObserver<ProjectBanZuDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getVendorAdd(
            nickname: String,
            name: String,
            phone: String,
            cardNumber: String,
            openBank: String,
            address: String,
            cardCode: String,
            listener: BaseCallback<CommonEntity>
    ) {
        /**
         * Seven caller strings. nickname and name are separate keys, and getVendorIndex filters on
         * nickname alone.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["nickname"] = nickname
        baseRequest["name"] = name
        baseRequest["phone"] = phone
        baseRequest["card_number"] = cardNumber
        baseRequest["open_bank"] = openBank
        baseRequest["address"] = address
        baseRequest["card_code"] = cardCode

        observe(api.getVendorAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetVendorAddObserver(listener))
    }

    private class GetVendorAddObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getVendorEdit(
            id: String,
            nickname: String,
            name: String,
            phone: String,
            cardNumber: String,
            openBank: String,
            address: String,
            cardCode: String,
            listener: BaseCallback<CommonEntity>
    ) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Edit variant: id first, then the same seven keys as getVendorAdd in the same order.
         */
        baseRequest["id"] = id
        baseRequest["nickname"] = nickname
        baseRequest["name"] = name
        baseRequest["phone"] = phone
        baseRequest["card_number"] = cardNumber
        baseRequest["open_bank"] = openBank
        baseRequest["address"] = address
        baseRequest["card_code"] = cardCode

        observe(api.getVendorEdit(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetVendorEditObserver(listener))
    }

    private class GetVendorEditObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getVendorIndex(nickname: String, listener: BaseCallback<SupplierListEntity>) {
        /**
         * The list filter is nickname, not name; a search typed against name would have to be
         * passed here as nickname.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["nickname"] = nickname

        observe(api.getVendorIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetVendorIndexObserver(listener))
    }

    private class GetVendorIndexObserver(callback: BaseCallback<SupplierListEntity>) : BaseObserver<SupplierListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getvendorDel(id: String, listener: BaseCallback<CommonEntity>) {
        /**
         * Delete by id through api.getvendorDel; the lower-case v matches the API method name
         * exactly.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getvendorDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetvendorDelObserver(listener))
    }

    private class GetvendorDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getVendorView(Id: String, listener: BaseCallback<SupplierDetailsEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The capitalised argument Id is written under the lower-case key id.
         */
        baseRequest["id"] = Id

        observe(api.getVendorView(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetVendorViewObserver(listener))
    }

    private class GetVendorViewObserver(callback: BaseCallback<SupplierDetailsEntity>) : BaseObserver<SupplierDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLeaseAdd(
            head: String,
            name: String,
            phone: String,
            cardNumber: String,
            openBank: String,
            address: String,
            listener: BaseCallback<CommonEntity>

    ) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The arguments arrive as head then name but are written name first; the order of put
         * calls does not change which value goes under which key.
         */
        baseRequest["name"] = name
        baseRequest["head"] = head
        baseRequest["phone"] = phone
        baseRequest["card_number"] = cardNumber
        baseRequest["open_bank"] = openBank
        baseRequest["address"] = address

        observe(api.getLeaseAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLeaseAddObserver(listener))
    }

    private class GetLeaseAddObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLeaseEdit(id: String, head: String, name: String, phone: String, cardNumber: String, openBank: String, address: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same six keys as getLeaseAdd, plus the id that selects the record to change.
         */
        baseRequest["id"] = id
        baseRequest["name"] = name
        baseRequest["head"] = head
        baseRequest["phone"] = phone
        baseRequest["card_number"] = cardNumber
        baseRequest["open_bank"] = openBank
        baseRequest["address"] = address

        observe(api.getLeaseEdit(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLeaseEditObserver(listener))
    }

    private class GetLeaseEditObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLeaseList(name: String, listener: BaseCallback<LeaseListEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Filters the list by name, unlike the vendor list, which filters by nickname.
         */
        baseRequest["name"] = name

        observe(api.getLeaseList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLeaseListObserver(listener))
    }

    private class GetLeaseListObserver(callback: BaseCallback<LeaseListEntity>) : BaseObserver<LeaseListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLeaseDel(id: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Delete by id, answered with CommonEntity.
         */
        baseRequest["id"] = id

        observe(api.getLeaseDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLeaseDelObserver(listener))
    }

    private class GetLeaseDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLeaseView(id: String, listener: BaseCallback<LeaseDetailsEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Detail lookup by id, parsed as LeaseDetailsEntity.
         */
        baseRequest["id"] = id

        observe(api.getLeaseView(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLeaseViewObserver(listener))
    }

    private class GetLeaseViewObserver(callback: BaseCallback<LeaseDetailsEntity>) : BaseObserver<LeaseDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getUsersAdd(name: String, info: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Two-field create: name and info are sent unchanged.
         */
        baseRequest["name"] = name
        baseRequest["info"] = info

        observe(api.getUsersAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetUsersAddObserver(listener))
    }

    private class GetUsersAddObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getUsersIndex(name: String, listener: BaseCallback<EmployeeListEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Filter on name; the response is EmployeeListEntity.
         */
        baseRequest["name"] = name

        observe(api.getUsersIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetUsersIndexObserver(listener))
    }

    private class GetUsersIndexObserver(callback: BaseCallback<EmployeeListEntity>) : BaseObserver<EmployeeListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getUsersDel(id: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Delete by id only.
         */
        baseRequest["id"] = id

        observe(api.getUsersDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetUsersDelObserver(listener))
    }

    private class GetUsersDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getReceipTypeAdd(name: String, info: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Uses exactly the keys of getUsersAdd (name, info); only the API method differs, so the
         * server tells the two apart by endpoint alone.
         */
        baseRequest["name"] = name
        baseRequest["info"] = info

        observe(api.getReceipTypeAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetReceipTypeAddObserver(listener))
    }

    private class GetReceipTypeAddObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getReceipTypeIndex(name: String, listener: BaseCallback<EmployeeListEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Answered with EmployeeListEntity, the same type getUsersIndex uses, so both lists are
         * parsed with one entity class.
         */
        baseRequest["name"] = name

        observe(api.getReceipTypeIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetReceipTypeIndexObserver(listener))
    }

    private class GetReceipTypeIndexObserver(callback: BaseCallback<EmployeeListEntity>) : BaseObserver<EmployeeListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getReceiptTypeDel(id: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Delete by id through api.getReceiptTypeDel.
         */
        baseRequest["id"] = id

        observe(api.getReceiptTypeDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetReceiptTypeDelObserver(listener))
    }

    private class GetReceiptTypeDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    fun getFlowQXList(listener: BaseCallback<ReviewPermissionEntity>) {
        /**
         * No filter; the response is ReviewPermissionEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getFlowQXList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFlowQXListObserver(listener))
    }

    private class GetFlowQXListObserver(callback: BaseCallback<ReviewPermissionEntity>) : BaseObserver<ReviewPermissionEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getFlowAdd(name: String, desc: String, content: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The arguments name and desc are written as flow_name and flow_desc, the only
         * flow_-prefixed keys in this class.
         */
        baseRequest["flow_name"] = name
        baseRequest["flow_desc"] = desc
        /**
         * content is a single string; any structure inside it is assembled by the caller before
         * this call.
         */
        baseRequest["content"] = content

        observe(api.getFlowAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFlowAddObserver(listener))
    }

    private class GetFlowAddObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getMaterialInfoAdd(name: String, unit: String, guige: String, note: String, type: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Five strings sent as name, unit, guige, note and type, each copied unchanged.
         */
        baseRequest["name"] = name
        baseRequest["unit"] = unit
        baseRequest["guige"] = guige
        baseRequest["note"] = note
        baseRequest["type"] = type

        observe(api.getMaterialInfoAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetMaterialInfoAddObserver(listener))
    }

    private class GetMaterialInfoAddObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getMaterialInfoIndex(listener: BaseCallback<DataInfoListEntity>) {
        /**
         * No filter keys; the list is parsed as DataInfoListEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getMaterialInfoIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetMaterialInfoIndexObserver(listener))
    }

    private class GetMaterialInfoIndexObserver(callback: BaseCallback<DataInfoListEntity>) : BaseObserver<DataInfoListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getMaterialInfoDel(id: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Deletes one material record by id.
         */
        baseRequest["id"] = id

        observe(api.getMaterialInfoDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetMaterialInfoDelObserver(listener))
    }

    private class GetMaterialInfoDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getMaterialInfoView(id: String, listener: BaseCallback<DataInfoDetailsEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Single record by id, parsed as DataInfoDetailsEntity rather than the list type.
         */
        baseRequest["id"] = id

        observe(api.getMaterialInfoView(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetMaterialInfoViewObserver(listener))
    }

    private class GetMaterialInfoViewObserver(callback: BaseCallback<DataInfoDetailsEntity>) : BaseObserver<DataInfoDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    fun getCodingAdd(content: String, info: String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * content and info are the only two keys; the shape matches getUsersAdd but the keys
         * differ.
         */
        baseRequest["content"] = content
        baseRequest["info"] = info

        observe(api.getCodingAdd(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetCodingAddObserver(listener))
    }

    private class GetCodingAddObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getCodingIndex( listener: BaseCallback<InvoiceListEntity>) {
        /**
         * No filter. The answer is parsed as InvoiceListEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getCodingIndex(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetCodingIndexObserver(listener))
    }

    private class GetCodingIndexObserver(callback: BaseCallback<InvoiceListEntity>) : BaseObserver<InvoiceListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getCodingDel(id:String, listener: BaseCallback<CommonEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Delete by id only.
         */
        baseRequest["id"] = id

        observe(api.getCodingDel(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetCodingDelObserver(listener))
    }

    private class GetCodingDelObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectCheck(pid: String, morningStartTime: String, morningEndTime: String,
                        afternoonStartTime: String, afternoonEndTime: String, fanwei: String, lat: String, lng: String,
                        address: String, listener: BaseCallback<CommonEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The project reference arrives as pid but is sent under id, the same key
         * getProjectCheckView and getProjectCheckEdit use.
         */
        baseRequest["id"] = pid
        /**
         * The four time strings are forwarded as typed. Nothing here checks that a start precedes
         * its end, so 12:00 to 08:00 would be sent unchanged.
         */
        baseRequest["morning_start_time"] = morningStartTime
        baseRequest["morning_end_time"] = morningEndTime
        baseRequest["afternoon_start_time"] = afternoonStartTime
        baseRequest["afternoon_end_time"] = afternoonEndTime
        /**
         * fanwei, lat and lng stay strings; no number parsing happens here, so a malformed
         * coordinate is only caught, if at all, by the server.
         */
        baseRequest["fanwei"] = fanwei
        baseRequest["lat"] = lat
        baseRequest["lng"] = lng
        baseRequest["address"] = address

        observe(api.getProjectCheck(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectCheckObserver(listener))
    }

    private class GetProjectCheckObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectCheckList(listener: BaseCallback<AttendanceRulesListEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The staff id read from local preferences becomes user_id. When nothing is stored under
         * staffId, the "" fallback is what gets sent.
         */
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")

        observe(api.getProjectCheckList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectCheckListObserver(listener))
    }

    private class GetProjectCheckListObserver(callback: BaseCallback<AttendanceRulesListEntity>) : BaseObserver<AttendanceRulesListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectCheckView(id:String, listener: BaseCallback<AttendanceRulesDetailsEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Single rule by id, returned as AttendanceRulesDetailsEntity.
         */
        baseRequest["id"] = id

        observe(api.getProjectCheckView(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectCheckViewObserver(listener))
    }

    private class GetProjectCheckViewObserver(callback: BaseCallback<AttendanceRulesDetailsEntity>) : BaseObserver<AttendanceRulesDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectCheckEdit(pid: String, morningStartTime: String, morningEndTime: String,
                            afternoonStartTime: String, afternoonEndTime: String, fanwei: String, lat: String, lng: String,
                            address: String, listener: BaseCallback<CommonEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Mirrors getProjectCheck key for key, pid → id included. Create and edit are told apart
         * only by which API method receives the body.
         */
        baseRequest["id"] = pid
        baseRequest["morning_start_time"] = morningStartTime
        baseRequest["morning_end_time"] = morningEndTime
        baseRequest["afternoon_start_time"] = afternoonStartTime
        baseRequest["afternoon_end_time"] = afternoonEndTime
        baseRequest["fanwei"] = fanwei
        baseRequest["lat"] = lat
        baseRequest["lng"] = lng
        baseRequest["address"] = address

        observe(api.getProjectCheckEdit(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectCheckEditObserver(listener))
    }

    private class GetProjectCheckEditObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getProjectList(listener: BaseCallback<ProjectListEntity>) {
        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Scoped to the current user through the stored staff id sent as user_id; unlike
         * projectList it takes no title filter.
         */
        baseRequest["user_id"] = SharedPreferencesManager.loadString("staffId", "")

        observe(api.getProjectList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetProjectListObserver(listener))
    }

    private class GetProjectListObserver(callback: BaseCallback<ProjectListEntity>) : BaseObserver<ProjectListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerAddBanzu(name: String, password: String, tel: String, idCard: String, bankCard: String,
                           openBank: String, address: String, listener: BaseCallback<CommonEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Seven strings become seven keys, with idCard → id_card and bankCard → bank_card; all
         * values are passed through as received.
         */
        baseRequest["name"] = name
        baseRequest["password"] = password
        baseRequest["tel"] = tel
        baseRequest["id_card"] = idCard
        baseRequest["bank_card"] = bankCard
        baseRequest["open_bank"] = openBank
        baseRequest["address"] = address

        observe(api.getLaborerAddBanzu(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerAddBanzuObserver(listener))
    }

    private class GetLaborerAddBanzuObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerBanzhuList( listener: BaseCallback<TeamLeaderListEntity>) {
        /**
         * No filter; the answer is TeamLeaderListEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getLaborerBanzhuList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerBanzhuListObserver(listener))
    }

    private class GetLaborerBanzhuListObserver(callback: BaseCallback<TeamLeaderListEntity>) : BaseObserver<TeamLeaderListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSalarySum(pid: String, banzuId: String, bid: String, time: String, listener: BaseCallback<TemporaryWorkersCountEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Four filters for a salary summary: pid, banzu_id and bid are copied as given.
         */
        baseRequest["pid"] = pid
        baseRequest["banzu_id"] = banzuId
        baseRequest["bid"] = bid
        /**
         * The time argument goes out under the key range, not time. The caller supplies the whole
         * range as one string.
         */
        baseRequest["range"] = time

        observe(api.getLaborerSalarySum(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSalarySumObserver(listener))
    }

    private class GetLaborerSalarySumObserver(callback: BaseCallback<TemporaryWorkersCountEntity>) : BaseObserver<TemporaryWorkersCountEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSalarySq(pid: String, bid: String, amount: String, listener: BaseCallback<CommonEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The current staff id is sent as uid. The amount stays a string, so its format is
         * whatever the caller produced.
         */
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid
        baseRequest["amount"] = amount

        observe(api.getLaborerSalarySq(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSalarySqObserver(listener))
    }

    private class GetLaborerSalarySqObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getAttendanceProject(listener: BaseCallback<ProjectListEntity>) {

        /**
         * No arguments. The answer is ProjectListEntity, as for projectList and getProjectList, so
         * one list screen can consume any of the three.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getAttendanceProject(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetAttendanceProjectObserver(listener))
    }

    private class GetAttendanceProjectObserver(callback: BaseCallback<ProjectListEntity>) : BaseObserver<ProjectListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerMerber(listener: BaseCallback<JobPricingEntity>) {

        /**
         * No arguments; the answer is parsed as JobPricingEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getLaborerMerber(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerMerberObserver(listener))
    }

    private class GetLaborerMerberObserver(callback: BaseCallback<JobPricingEntity>) : BaseObserver<JobPricingEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerAddMerber(bid: String, list: List<JobPriceEntity>, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * bid sits beside a whole list: data holds the List<JobPriceEntity> object itself, so the
         * map carries a non-string value that responseBodyFnc has to turn into the body.
         */
        baseRequest["bid"] = bid
        baseRequest["data"] = list

        observe(api.getLaborerAddMerber(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerAddMerberObserver(listener))
    }

    private class GetLaborerAddMerberObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerMerbers(list: MutableList<WithWorkersEntity>, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Only data is written, holding the caller's mutable list. Changes the caller makes to
         * that list before responseBodyFnc runs would be part of what is sent.
         */
        baseRequest["data"] = list

        observe(api.getLaborerMerbers(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerMerbersObserver(listener))
    }

    private class GetLaborerMerbersObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerPqSuc( listener: BaseCallback<PlatformDispatchedEntity>) {

        /**
         * No arguments; parsed as PlatformDispatchedEntity, the same type getLaborerYqSuc and
         * getLaborerShenqing return.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getLaborerPqSuc(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerPqSucObserver(listener))
    }

    private class GetLaborerPqSucObserver(callback: BaseCallback<PlatformDispatchedEntity>) : BaseObserver<PlatformDispatchedEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerYqSuc(listener: BaseCallback<PlatformDispatchedEntity>) {

        /**
         * Shape identical to getLaborerPqSuc; only the API method differs.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getLaborerYqSuc(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerYqSucObserver(listener))
    }

    private class GetLaborerYqSucObserver(callback: BaseCallback<PlatformDispatchedEntity>) : BaseObserver<PlatformDispatchedEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerQue(id: String, cNum: String, cPrice: String, cSumPrice: String, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * c_num, c_price and c_sum_price are three independent strings. This method does not
         * multiply them, so for 3 at 150 the caller must itself pass 450 as the total.
         */
        baseRequest["id"] = id
        baseRequest["c_num"] = cNum
        baseRequest["c_price"] = cPrice
        baseRequest["c_sum_price"] = cSumPrice

        observe(api.getLaborerQue(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerQueObserver(listener))
    }

    private class GetLaborerQueObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSalaryList(static: String, listener: BaseCallback<TemporaryWorkerSalaryReViewEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * static is the only filter, sent under the same key name.
         */
        baseRequest["static"] = static

        observe(api.getLaborerSalaryList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSalaryListObserver(listener))
    }

    private class GetLaborerSalaryListObserver(callback: BaseCallback<TemporaryWorkerSalaryReViewEntity>) : BaseObserver<TemporaryWorkerSalaryReViewEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSalarySuc(id: String, fAmount: String, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Approves record id with the amount given as f_amount; the amount is not checked against
         * any earlier value here.
         */
        baseRequest["id"] = id
        baseRequest["f_amount"] = fAmount

        observe(api.getLaborerSalarySuc(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSalarySucObserver(listener))
    }

    private class GetLaborerSalarySucObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSalaryNo(id: String, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Carries only the id, with the same body shape as getLaborerSalarySign; which action
         * happens depends on the API method alone.
         */
        baseRequest["id"] = id

        observe(api.getLaborerSalaryNo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSalaryNoObserver(listener))
    }

    private class GetLaborerSalaryNoObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSalarySign(id: String, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same single-id body as getLaborerSalaryNo, sent to a different endpoint and answered
         * with BaseResult.
         */
        baseRequest["id"] = id

        observe(api.getLaborerSalarySign(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSalarySignObserver(listener))
    }

    private class GetLaborerSalarySignObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSalaryImg(id: String, img: String,listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * img is a single string; what it encodes is decided by the caller.
         */
        baseRequest["id"] = id
        baseRequest["img"] = img

        observe(api.getLaborerSalaryImg(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSalaryImgObserver(listener))
    }

    private class GetLaborerSalaryImgObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSuList(static: String,listener: BaseCallback<WorkerJobPricingEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Here the stored staff id travels as bid, whereas other calls send the same value as id,
         * uid or user_id; each endpoint expects its own key.
         */
        baseRequest["bid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static

        observe(api.getLaborerSuList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSuListObserver(listener))
    }

    private class GetLaborerSuListObserver(callback: BaseCallback<WorkerJobPricingEntity>) : BaseObserver<WorkerJobPricingEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerSuss(id: String, sign: String, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The sign value is sent unchanged alongside the record id.
         */
        baseRequest["id"] = id
        baseRequest["sign"] = sign

        observe(api.getLaborerSuss(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerSussObserver(listener))
    }

    private class GetLaborerSussObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerShenqing(static: String,listener: BaseCallback<PlatformDispatchedEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same stored-id-as-bid pattern as getLaborerSuList, with the static filter, answered as
         * PlatformDispatchedEntity.
         */
        baseRequest["bid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static

        observe(api.getLaborerShenqing(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerShenqingObserver(listener))
    }

    private class GetLaborerShenqingObserver(callback: BaseCallback<PlatformDispatchedEntity>) : BaseObserver<PlatformDispatchedEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerTijiao(data: PlatformDispatchedEntity.DataBean, listener: BaseCallback<BaseResult>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Puts a whole DataBean object under data; how it appears in the body is decided by
         * responseBodyFnc.
         */
        baseRequest["data"] = data

        observe(api.getLaborerTijiao(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerTijiaoObserver(listener))
    }

    private class GetLaborerTijiaoObserver(callback: BaseCallback<BaseResult>) : BaseObserver<BaseResult>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getLaborerBanzhuView(id: String,listener: BaseCallback<TeamLeaderDetailsEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Detail lookup by id, parsed as TeamLeaderDetailsEntity.
         */
        baseRequest["id"] = id

        observe(api.getLaborerBanzhuView(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetLaborerBanzhuViewObserver(listener))
    }

    private class GetLaborerBanzhuViewObserver(callback: BaseCallback<TeamLeaderDetailsEntity>) : BaseObserver<TeamLeaderDetailsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getUserAboutUser(listener: BaseCallback<LoginEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Asks for the current user's record: the id comes from stored preferences, not from an
         * argument.
         */
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")

        observe(api.getUserAboutUser(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetUserAboutUserObserver(listener))
    }

    private class GetUserAboutUserObserver(callback: BaseCallback<LoginEntity>) : BaseObserver<LoginEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getSalarysKjLists(
       start:String,
       end:String,
       pid:String,
       bid:String,
       static:String,
       name:String,
       listener: BaseCallback<WageReceiptEntity>
    ) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Seven keys: the stored staff id as id, then static, name, start, end, pid and bid from
         * the arguments, none of them checked.
         */
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid

        observe(api.getSalarysKjLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetSalarysKjListsObserver(listener))
    }

    private class GetSalarysKjListsObserver(callback: BaseCallback<WageReceiptEntity>) : BaseObserver<WageReceiptEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////


    fun getBonusKjLists(
        start:String,
        end:String,
        pid:String,
        bid:String,
        static:String,
        name:String,
        listener: BaseCallback<WageReceiptEntity>
    ) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same seven keys as getSalarysKjLists; the two differ only in the API method called.
         */
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid

        observe(api.getBonusKjLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetBonusKjListsObserver(listener))
    }

    private class GetBonusKjListsObserver(callback: BaseCallback<WageReceiptEntity>) : BaseObserver<WageReceiptEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-项目列表
     *
     */
    fun getCWProjectList(listener: BaseCallback<FinanceProjectEntity>) {

        /**
         * No filter keys; parsed as FinanceProjectEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getCWProjectList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetCWProjectListObserver(listener))
    }

    private class GetCWProjectListObserver(callback: BaseCallback<FinanceProjectEntity>) : BaseObserver<FinanceProjectEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-项目合作单位列表
     *
     */
    fun getPartnerList(listener: BaseCallback<PartnerListEntity>) {

        /**
         * Unlike partnerList, this sends no title key, yet both are parsed as PartnerListEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getPartnerList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetPartnerListObserver(listener))
    }

    private class GetPartnerListObserver(callback: BaseCallback<PartnerListEntity>) : BaseObserver<PartnerListEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-项目登记
     *
     */
    fun getInvoiceEntering(pid:String,makeTime:String,invoiceCode:String,invoiceCoding:String,invoiceType:String,partnerId:String,partnerName:String,registrationNumber:String,partnerAddress:String,partnerTel:String
    ,partnerAccount:String,partnerBankId:String,sundryId:String,quantity:String,unitPrice:String,money:String,taxRate:String,taxBreak:String,totalPrice:String,imgs:String,unit:String,spec:String,listener: BaseCallback<CommonEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Project id goes out as p_id here, while several other calls use pid; the key depends on
         * the endpoint, not on the argument name.
         */
        baseRequest["p_id"] = pid
        baseRequest["make_time"] = makeTime
        baseRequest["invoice_code"] = invoiceCode
        baseRequest["invoice_coding"] = invoiceCoding
        baseRequest["invoice_type"] = invoiceType
        baseRequest["partner_id"] = partnerId
        baseRequest["partner_name"] = partnerName
        baseRequest["registration_number"] = registrationNumber
        baseRequest["partner_address"] = partnerAddress
        baseRequest["partner_tel"] = partnerTel
        baseRequest["partner_account"] = partnerAccount
        baseRequest["partner_bank_id"] = partnerBankId
        baseRequest["sundry_id"] = sundryId
        /**
         * quantity, unit_price, money, tax_rate, tax_break and total_price are all caller strings;
         * no arithmetic links them here, so totals must be computed before the call.
         */
        baseRequest["quantity"] = quantity
        baseRequest["unit_price"] = unitPrice
        baseRequest["money"] = money
        baseRequest["tax_rate"] = taxRate
        baseRequest["tax_break"] = taxBreak
        baseRequest["total_price"] = totalPrice
        /**
         * imgs is one string even when several images are meant; combining them is the caller's
         * job. spec and unit are written after it.
         */
        baseRequest["imgs"] = imgs
        baseRequest["spec"] = spec
        baseRequest["unit"] = unit

        observe(api.getInvoiceEntering(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetInvoiceEnteringObserver(listener))
    }

    private class GetInvoiceEnteringObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-出项发票统计
     *
     */
    fun getInvoiceStatistics(pid:String,starTime:String,endTime:String,listener: BaseCallback<InvoiceStatsticsEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Dates are sent as star_time and end_time; note the key spelling star_time, which
         * getReceiptStatistics, getInputInvoiceStatistics and getFinanceZZS also use.
         */
        baseRequest["star_time"] = starTime
        baseRequest["end_time"] = endTime
        baseRequest["p_id"] = pid

        observe(api.getInvoiceStatistics(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetInvoiceStatisticsObserver(listener))
    }

    private class GetInvoiceStatisticsObserver(callback: BaseCallback<InvoiceStatsticsEntity>) : BaseObserver<InvoiceStatsticsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-实时数据
     *
     */
    fun getTheLandTax(listener: BaseCallback<TheLandTaxEntity>) {

        /**
         * No arguments; parsed as TheLandTaxEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getTheLandTax(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetTheLandTaxObserver(listener))
    }

    private class GetTheLandTaxObserver(callback: BaseCallback<TheLandTaxEntity>) : BaseObserver<TheLandTaxEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-出项-明细
     *
     */
    fun getInvoiceInfo(id:String,listener: BaseCallback<InvoiceInfoEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Detail by id, parsed as InvoiceInfoEntity.
         */
        baseRequest["id"] = id

        observe(api.getInvoiceInfo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetInvoiceInfoObserver(listener))
    }

    private class GetInvoiceInfoObserver(callback: BaseCallback<InvoiceInfoEntity>) : BaseObserver<InvoiceInfoEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-出项-记账凭证录入
     *
     */
    fun getReceiptVoucher(pid:String,dateRecorded:String,itemUnit:String,paymentTerm:String,amountSmall:String,amountWords:String,paymentFor:String,imgs:String,listener: BaseCallback<CommonEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * amount_small and amount_words are both supplied by the caller; nothing here derives the
         * words from the figure, so they must agree before the call.
         */
        baseRequest["p_id"] = pid
        baseRequest["date_recorded"] = dateRecorded
        baseRequest["item_unit"] = itemUnit
        baseRequest["payment_term"] = paymentTerm
        baseRequest["amount_small"] = amountSmall
        baseRequest["amount_words"] = amountWords
        baseRequest["payment_for"] = paymentFor
        baseRequest["imgs"] = imgs

        observe(api.getReceiptVoucher(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetReceiptVoucherObserver(listener))
    }

    private class GetReceiptVoucherObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-出项-出项统计
     *
     */
    fun getReceiptStatistics(pid:String,starTime:String,endTime:String,listener: BaseCallback<ReceiptStatisticsEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same three keys as getInvoiceStatistics (star_time, end_time, p_id), sent to a different
         * endpoint and parsed as ReceiptStatisticsEntity.
         */
        baseRequest["star_time"] = starTime
        baseRequest["end_time"] = endTime
        baseRequest["p_id"] = pid

        observe(api.getReceiptStatistics(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetReceiptStatisticsObserver(listener))
    }

    private class GetReceiptStatisticsObserver(callback: BaseCallback<ReceiptStatisticsEntity>) : BaseObserver<ReceiptStatisticsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 课金申请明细
     *
     */
    fun getReceiptInfo(id:String,listener: BaseCallback<ReceiptStatisticEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Single record by id, parsed as ReceiptStatisticEntity (singular, unlike the statistics
         * call above).
         */
        baseRequest["id"] = id

        observe(api.getReceiptInfo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetReceiptInfoObserver(listener))
    }

    private class GetReceiptInfoObserver(callback: BaseCallback<ReceiptStatisticEntity>) : BaseObserver<ReceiptStatisticEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getFinanceTax(listener: BaseCallback<FinanceTaxEntity>) {

        /**
         * No arguments; FinanceTaxEntity is also the response type of getFinanceApply and
         * getFinanceContent.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getFinanceTax(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceTaxObserver(listener))
    }

    private class GetFinanceTaxObserver(callback: BaseCallback<FinanceTaxEntity>) : BaseObserver<FinanceTaxEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-出项-转过税
     *
     */
    fun getFinanceCargo(listener: BaseCallback<FinanceCargoEntity>) {

        /**
         * No arguments; parsed as FinanceCargoEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getFinanceCargo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceCargoObserver(listener))
    }

    private class GetFinanceCargoObserver(callback: BaseCallback<FinanceCargoEntity>) : BaseObserver<FinanceCargoEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-出项-课金申请列表
     *
     */
    fun getFinanceApply(listener: BaseCallback<FinanceTaxEntity>) {

        /**
         * Empty request like getFinanceTax, parsed with the same FinanceTaxEntity type.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getFinanceApply(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceApplyObserver(listener))
    }

    private class GetFinanceApplyObserver(callback: BaseCallback<FinanceTaxEntity>) : BaseObserver<FinanceTaxEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getFinanceContent(listener: BaseCallback<FinanceTaxEntity>) {

        /**
         * Third parameterless call that yields FinanceTaxEntity; the three differ only by
         * endpoint.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getFinanceContent(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceContentObserver(listener))
    }

    private class GetFinanceContentObserver(callback: BaseCallback<FinanceTaxEntity>) : BaseObserver<FinanceTaxEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * b_id 分组id
     */
    fun getFinanceInputInvoiceEntering(pid:String,bId:String,makeTime:String,invoiceCode:String,invoiceCoding:String,invoiceType:String,partnerId:String,partnerName:String,registrationNumber:String,partnerAddress:String,partnerTel:String
                           ,partnerAccount:String,partnerBankId:String,sundryId:String,quantity:String,unitPrice:String,money:String,taxRate:String,taxBreak:String,totalPrice:String,imgs:String,unit:String,spec:String,listener: BaseCallback<CommonEntity>) {

        /**
         * Same invoice fields as getInvoiceEntering plus b_id, the group id named in the doc
         * comment above.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["p_id"] = pid
        baseRequest["b_id"] = bId
        baseRequest["make_time"] = makeTime
        baseRequest["invoice_code"] = invoiceCode
        baseRequest["invoice_coding"] = invoiceCoding
        baseRequest["invoice_type"] = invoiceType
        /**
         * The counterparty id and name go out as v_id and v_name here, where getInvoiceEntering
         * uses partner_id and partner_name, even though the arguments are named the same.
         */
        baseRequest["v_id"] = partnerId
        baseRequest["v_name"] = partnerName
        baseRequest["registration_number"] = registrationNumber
        /**
         * The remaining partner_ keys keep their names, so only the id and name differ from the
         * other invoice call.
         */
        baseRequest["partner_address"] = partnerAddress
        baseRequest["partner_tel"] = partnerTel
        baseRequest["partner_account"] = partnerAccount
        baseRequest["partner_bank_id"] = partnerBankId
        baseRequest["sundry_id"] = sundryId
        baseRequest["quantity"] = quantity
        baseRequest["unit_price"] = unitPrice
        baseRequest["money"] = money
        baseRequest["tax_rate"] = taxRate
        baseRequest["tax_break"] = taxBreak
        baseRequest["total_price"] = totalPrice
        baseRequest["imgs"] = imgs
        baseRequest["spec"] = spec
        baseRequest["unit"] = unit

        observe(api.getFinanceInputInvoiceEntering(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceInputInvoiceEnteringObserver(listener))
    }

    private class GetFinanceInputInvoiceEnteringObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-项目班组列表
     *
     */
    fun getFinanceBanzuList(pId:String,listener: BaseCallback<FinanceBanZuEntity>) {

        /**
         * Project id sent as pid here, not p_id as in the invoice calls.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["pid"] = pId

        observe(api.getFinanceBanzuList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceBanzuListObserver(listener))
    }

    private class GetFinanceBanzuListObserver(callback: BaseCallback<FinanceBanZuEntity>) : BaseObserver<FinanceBanZuEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 首页-财务-进项发票登记统计(操作)
     *
     */
    fun getInputInvoiceStatistics(startTime:String,endTime:String,pId:String,bId:String,invoiceType:String,listener: BaseCallback<InvoiceStatsticsEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The startTime argument is written under star_time, matching the other statistics calls;
         * b_id and invoice_type narrow the result further.
         */
        baseRequest["star_time"] = startTime
        baseRequest["end_time"] = endTime
        baseRequest["p_id"] = pId
        baseRequest["b_id"] = bId
        baseRequest["invoice_type"] = invoiceType

        observe(api.getInputInvoiceStatistics(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetInputInvoiceStatisticsObserver(listener))
    }

    private class GetInputInvoiceStatisticsObserver(callback: BaseCallback<InvoiceStatsticsEntity>) : BaseObserver<InvoiceStatsticsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取进项发票明细
     *
     */
    fun getFinanceInputInvoiceInfo(id:String,listener: BaseCallback<InputInvoiceInfoEntity>) {

        /**
         * Detail by id, parsed as InputInvoiceInfoEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["id"] = id

        observe(api.getFinanceInputInvoiceInfo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceInputInvoiceInfoObserver(listener))
    }

    private class GetFinanceInputInvoiceInfoObserver(callback: BaseCallback<InputInvoiceInfoEntity>) : BaseObserver<InputInvoiceInfoEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 供应商列表
     *
     */
    fun getFinanceGysList(listener: BaseCallback<FinanceGysEntity>) {

        /**
         * No arguments; parsed as FinanceGysEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getFinanceGysList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceGysListObserver(listener))
    }

    private class GetFinanceGysListObserver(callback: BaseCallback<FinanceGysEntity>) : BaseObserver<FinanceGysEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 提交认证信息
     *
     */
    fun getUpdUser(cardNumber:String,openBank:String,jgName:String,jgNumber:String,status:Int,listener: BaseCallback<CommonEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The record to update is the current user, taken from stored preferences rather than
         * passed in.
         */
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["card_number"] = cardNumber
        baseRequest["open_bank"] = openBank
        baseRequest["jg_number"] = jgNumber
        baseRequest["jg_name"] = jgName
        /**
         * status is written as an Int while the other values are strings, so the map mixes types
         * and responseBodyFnc has to handle both.
         */
        baseRequest["status"] = status

        observe(api.getUpdUser(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetUpdUserObserver(listener))
    }

    private class GetUpdUserObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 个人信息接口
     *
     */
    fun getUserInfo(listener: BaseCallback<UserInfoEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Current-user lookup by the stored staff id, parsed as UserInfoEntity.
         */
        baseRequest["id"] = SharedPreferencesManager.loadString("staffId", "")

        observe(api.getUserInfo(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetUserInfoObserver(listener))
    }

    private class GetUserInfoObserver(callback: BaseCallback<UserInfoEntity>) : BaseObserver<UserInfoEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    fun getFinanceZZS(starTime:String,endTime:String,pid:String,listener: BaseCallback<PayableEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same star_time, end_time and p_id keys as the invoice statistics calls; the answer is
         * PayableEntity.
         */
        baseRequest["star_time"] = starTime
        baseRequest["end_time"] = endTime
        baseRequest["p_id"] = pid

        observe(api.getFinanceZZS(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceZZSObserver(listener))
    }

    private class GetFinanceZZSObserver(callback: BaseCallback<PayableEntity>) : BaseObserver<PayableEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 口袋账本-财务
     *
     */
    fun getFinancePro(listener: BaseCallback<PocketProjectEntity>) {

        /**
         * No arguments; parsed as PocketProjectEntity.
         */
        val baseRequest = BaseBiz.instances.baseRequest

        observe(api.getFinancePro(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceProObserver(listener))
    }

    private class GetFinanceProObserver(callback: BaseCallback<PocketProjectEntity>) : BaseObserver<PocketProjectEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 口袋账本-日填报
     * time  年月
     */
    fun getFinanceProDate(pid:String,time:String,listener: BaseCallback<GctimeEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Sends p_id, whereas getBzmoney below sends the same kind of value as pid.
         */
        baseRequest["time"] = time
        baseRequest["p_id"] = pid

        observe(api.getFinanceProDate(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceProDateObserver(listener))
    }

    private class GetFinanceProDateObserver(callback: BaseCallback<GctimeEntity>) : BaseObserver<GctimeEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 口袋账本-日填报
     * img	   附件
     */
    fun getPocketBook(
        pid:String,
        time:String,
        gcMoney:Double,
        ykInvoice:String,
        jxInvoice:String,
        syInvoice:Double,
        yjInvoice:String,
        gzMoney:Double,
        glMoney:Double,
        money:Double,
        img:String,
        listener: BaseCallback<CommonEntity>
    ) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * The time argument becomes make_time, not time.
         */
        baseRequest["p_id"] = pid
        baseRequest["make_time"] = time
        /**
         * gc_money, sy_invoice, gz_money, gl_money and money are Doubles, while yk_invoice,
         * jx_invoice and yj_invoice stay strings; how each is written into the body is left to
         * responseBodyFnc.
         */
        baseRequest["gc_money"] = gcMoney
        baseRequest["yk_invoice"] = ykInvoice
        baseRequest["jx_invoice"] = jxInvoice
        baseRequest["sy_invoice"] = syInvoice
        baseRequest["yj_invoice"] = yjInvoice
        baseRequest["gz_money"] = gzMoney
        baseRequest["gl_money"] = glMoney
        /**
         * money is taken as given, not summed from the other amounts here.
         */
        baseRequest["money"] = money
        baseRequest["img"] = img


        observe(api.getPocketBook(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetPocketBookObserver(listener))
    }

    private class GetPocketBookObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 口袋账本-财务-查看月下表
     */
    fun getBzmoney(pid:String,time:String,listener: BaseCallback<PocketBookTjEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * time is sent as make_time here too, with pid rather than p_id.
         */
        baseRequest["make_time"] = time
        baseRequest["pid"] = pid

        observe(api.getBzmoney(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetBzmoneyObserver(listener))
    }

    private class GetBzmoneyObserver(callback: BaseCallback<PocketBookTjEntity>) : BaseObserver<PocketBookTjEntity>(callback)

/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 口袋账本-财务-工资清单列表
     */
    fun getFinanceGzlist(pid: String,time: String,bid:String,listener: BaseCallback<JGYueEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * time, bid and pid are passed straight through as strings.
         */
        baseRequest["time"] = time
        baseRequest["bid"] = bid
        baseRequest["pid"] = pid

        observe(api.getFinanceGzlist(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceGzlistObserver(listener))
    }

    private class GetFinanceGzlistObserver(callback: BaseCallback<JGYueEntity>) : BaseObserver<JGYueEntity>(callback)

/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 口袋账本-财务-班组添加月余额
     *
    y_amount是月预填报
    q_amount是日填报汇总
     */
    fun getFinanceAddBzList(
        pid: String,
        time: String,
        bid:String,
        yAmount:String,
        qAmount:String,
    listener: BaseCallback<CommonEntity>) {

        /**
         * Both amounts stay strings, and this method does not compare or add them.
         */
        val baseRequest = BaseBiz.instances.baseRequest
        baseRequest["time"] = time
        baseRequest["bid"] = bid
        baseRequest["pid"] = pid
        baseRequest["y_amount"] = yAmount
        baseRequest["q_amount"] = qAmount

        observe(api.getFinanceAddBzList(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceAddBzListObserver(listener))
    }

    private class GetFinanceAddBzListObserver(callback: BaseCallback<CommonEntity>) : BaseObserver<CommonEntity>(callback)

/////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 口袋账本-财务-班组/项目余额统计
     */
    fun getFinanceBzamount(
        pid: String,
        time: String,
        bid:String,
    listener: BaseCallback<JGPRStatisticsEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same three keys as getFinanceGzlist, sent to a different endpoint and parsed as
         * JGPRStatisticsEntity.
         */
        baseRequest["time"] = time
        baseRequest["bid"] = bid
        baseRequest["pid"] = pid

        observe(api.getFinanceBzamount(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetFinanceBzamountObserver(listener))
    }

    private class GetFinanceBzamountObserver(callback: BaseCallback<JGPRStatisticsEntity>) : BaseObserver<JGPRStatisticsEntity>(callback)

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 报销申请列表
     *
     */
    fun getClaimKhLists(
        start: String,
        end: String,
        pid: String,
        bid: String,
        static: String,
        name: String,
    listener: BaseCallback<ReimbursementEntity>) {

        val baseRequest = BaseBiz.instances.baseRequest
        /**
         * Same filters as the salary and bonus lists, but the stored staff id goes out as uid
         * instead of id.
         */
        baseRequest["uid"] = SharedPreferencesManager.loadString("staffId", "")
        baseRequest["static"] = static
        baseRequest["name"] = name
        baseRequest["start"] = start
        baseRequest["end"] = end
        baseRequest["pid"] = pid
        baseRequest["bid"] = bid

        observe(api.getClaimKhLists(Client.INSTANCE.responseBodyFnc(baseRequest))).subscribe(GetClaimKhListsObserver(listener))
    }

    /**
     * Like every observer here it adds nothing; ReimbursementEntity parsing and callback dispatch
     * happen in BaseObserver.
     */
    private class GetClaimKhListsObserver(callback: BaseCallback<ReimbursementEntity>) : BaseObserver<ReimbursementEntity>(callback)
}
