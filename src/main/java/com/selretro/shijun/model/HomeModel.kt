/*
 * Wraps the server endpoints of the API interface in callback-style methods. Every method takes
 * the map from BaseBiz.instances.baseRequest and usually adds the staff id stored under "staffId"
 * in SharedPreferencesManager. It passes the map through Client.INSTANCE.responseBodyFnc to the
 * matching api function, runs that call through ClientLoader's observe, and subscribes an
 * Observer. The Observer forwards each emitted entity to BaseCallback.onSuccess and each error's
 * message (or "" when there is none) to BaseCallback.onError. The methods share only the api proxy
 * and the stored preferences, return nothing, and keep no handle to their subscription.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.AttendanceEntity
import com.selretro.shijun.bean.BonusApplyAnnalEntity
import com.selretro.shijun.bean.BonusApplyAnnalSetailsEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.FaceApplyAnnalDetailsEntity
import com.selretro.shijun.bean.FaceApplyAnnalEntity
import com.selretro.shijun.bean.IdImageEntity
import com.selretro.shijun.bean.LeaveAPPlyAnnalListEntity
import com.selretro.shijun.bean.LeaveApplyAnnalDetailsEntity
import com.selretro.shijun.bean.OvertimeEntity
import com.selretro.shijun.bean.PADEntity
import com.selretro.shijun.bean.ProtocolEntity
import com.selretro.shijun.bean.QuitApplyAnnalDetailsEntity
import com.selretro.shijun.bean.QuitApplyAnnalEntity
import com.selretro.shijun.bean.QuitApplyInfoEntity
import com.selretro.shijun.bean.ReimburseApplyAnnalDetailsEntity
import com.selretro.shijun.bean.ReimburseApplyAnnalEntity
import com.selretro.shijun.bean.ReplaceCardDetailsEntity
import com.selretro.shijun.bean.ReplaceCardListEntity
import com.selretro.shijun.bean.SalaryApplyAnnalDetailsEntity
import com.selretro.shijun.bean.SalaryApplyAnnalEntity
import com.selretro.shijun.bean.SalaryApplyEntity
import com.selretro.shijun.bean.SalaryBanZuEntity
import com.selretro.shijun.bean.SalaryGzEntity
import com.selretro.shijun.bean.SelectProjectEntity
import com.selretro.shijun.bean.SweepYourFaceEntity
import com.selretro.shijun.bean.WagePricingDetailsEntity
import com.selretro.shijun.bean.WagePricingEntity
import com.selretro.shijun.bean.WriteOffEntity
import com.selretro.shijun.client.BaseBiz
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.client.Client
import com.selretro.shijun.client.ClientLoader
import com.selretro.shijun.imp.API
import com.selretro.shijun.imp.BaseCallback
import com.selretro.shijun.manager.SharedPreferencesManager

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Extends ClientLoader only to reach its observe function. The class holds no state besides the
 * api proxy, so one instance can serve any number of calls, made in any order.
 */
class HomeModel : ClientLoader() {
    /**
     * Built once per HomeModel from a fixed base URL and the API interface. Every method below
     * calls one function of this proxy, so changing the host or the interface affects all of them
     * at once.
     */
    private val api: API = Client.INSTANCE.create("https://api-host.example/api/", API::class.java)


    /**
     * Requests attendance data for the signed-in staff member. Here the stored staff id goes under
     * the key "id", while other methods send it as "user_id" or "uid". Keep the key each endpoint
     * expects rather than making them uniform.
     */
    fun getAttendance(listener: BaseCallback<AttendanceEntity>) {
        // The map returned by BaseBiz.instances.baseRequest is written into in place; this method
        // itself sets only the "id" key below.
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        // If no staff id has been saved, loadString returns the default "". The request is then
        // still sent, with an empty id, instead of failing on the device.
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        // Client.INSTANCE.responseBodyFnc turns the filled map into the argument the API function
        // takes. The resulting call is wrapped by ClientLoader's observe before being subscribed.
        val observable = observe(api.getAttendance(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<AttendanceEntity> {
            // The Disposable is not stored, so nothing in this class can cancel the request once
            // it has been subscribed.
            override fun onSubscribe(d: Disposable) {}
            // Called for each entity the stream emits. The entity is handed over as parsed, with
            // no check here of any result or status field inside it.
            override fun onNext(t: AttendanceEntity) {
                listener.onSuccess(t)
            }
            // Only the message reaches the listener. An exception created without a message
            // arrives as "", and the exception's type is not passed on, so callers cannot tell
            // kinds of failure apart.
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            // Nothing happens on completion; the listener hears of success only through onNext.
            override fun onComplete() {}
        })

    }

    /**
     * Sends a clock-in record: the stored staff id as "user_id" plus the caller's type, order,
     * address and file strings. All four go out unchanged, so any format the server needs must be
     * produced by the caller.
     */
    fun getPunch(
        type: String,
        order: String,
        file: String,
        address: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["type"] = type
        params["order"] = order
        params["address"] = address
        params["file"] = file
        // The key set differs from overtimePunch, which sends no type or address. Each method must
        // be paired with its own api function.
        val observable = observe(api.getPunch(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Same request shape as getAttendance, only the stored staff id under "id", but sent to a
     * different api function. The reply is parsed into the same AttendanceEntity type, so one
     * screen can render both.
     */
    fun getFieldWork(listener: BaseCallback<AttendanceEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getFieldWork(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<AttendanceEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: AttendanceEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Fetches overtime attendance for the stored staff id sent as "id". The reply type is
     * OvertimeEntity, not the AttendanceEntity used by getAttendance and getFieldWork.
     */
    fun getOvertimeAttendance(listener: BaseCallback<OvertimeEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getOvertimeAttendance(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<OvertimeEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: OvertimeEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * A reduced form of getPunch: only user_id, order and file are added. Callers moving between
     * the two must not expect type or address to reach this endpoint.
     */
    fun overtimePunch(
        order: String,
        file: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["order"] = order
        params["file"] = file
        val observable = observe(api.overtimePunch(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Requests a PADEntity for the stored staff id, filtered by the caller's pid, bid and range.
     * Blank strings are sent as they are, because nothing here drops empty values before building
     * the request.
     */
    fun getPAS(
        range: String,
        pid: String,
        bid: String,
        listener: BaseCallback<PADEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["pid"] = pid
        params["bid"] = bid
        params["range"] = range
        val observable = observe(api.getPAS(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<PADEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: PADEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Loads data for the salary application form, keyed only by the stored staff id under "id".
     * There is no caller input besides the listener.
     */
    fun getSalarysAddList(listener: BaseCallback<SalaryApplyEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getSalarysAddList(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SalaryApplyEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SalaryApplyEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends only the caller's id, with no staff id. getUserBanZu returns the same
     * SalaryBanZuEntity type but also adds "user_id", so switching between them changes what the
     * server sees.
     */
    fun getSalarysBanzu(id: String, listener: BaseCallback<SalaryBanZuEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getSalarysBanzu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SalaryBanZuEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SalaryBanZuEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends the caller's id under "id" and the stored staff id under "uid". Here "id" carries a
     * caller value, whereas in getAttendance the same key carries the staff id.
     */
    fun getSalarysGzList(id: String, listener: BaseCallback<SalaryGzEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getSalarysGzList(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SalaryGzEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SalaryGzEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a salary application: the stored staff id as "uid" plus ten caller strings. Each
     * camelCase parameter maps to a snake_case key, for example gzPrice to "gz_price" and wzfPrice
     * to "wzf_price".
     */
    fun getSalarysAdd(
        pid: String,
        bid: String,
        amount: String,
        gzPrice: String,
        jjPrice: String,
        fkPrice: String,
        xsPrice: String,
        yzfPrice: String,
        wzfPrice: String,
        img: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["pid"] = pid
        params["bid"] = bid
        // Amounts and prices stay strings and are neither parsed nor range-checked here. For
        // example, "12.50", "" and "abc" are all sent alike, and any validation is left to the
        // caller or the server.
        params["amount"] = amount
        params["gz_price"] = gzPrice
        params["jj_price"] = jjPrice
        params["fk_price"] = fkPrice
        params["xs_price"] = xsPrice
        params["yzf_price"] = yzfPrice
        params["wzf_price"] = wzfPrice
        params["img"] = img
        val observable = observe(api.getSalarysAdd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists salary applications of the stored staff id (as "uid"). The caller's static value is
     * sent under the key "static", which matches getLeaveLists, getClaimLists, getBonusLists and
     * getFaceLists.
     */
    fun getSalarysLists(
        static: String,
        listener: BaseCallback<SalaryApplyAnnalEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["static"] = static
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getSalarysLists(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SalaryApplyAnnalEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SalaryApplyAnnalEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Deletes a salary application by the caller's id alone. Nothing is read from preferences, so
     * the request does not name the current user.
     */
    fun getSalarysDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getSalarysDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Detail view of one salary application: the record id plus the stored staff id as "user_id".
     * The other detail methods in this class (leave, quit, claim, bonus, replace, overtime, wage
     * and face) build the same pair.
     */
    fun getSalarysGzview(
        id: String,
        listener: BaseCallback<SalaryApplyAnnalDetailsEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getSalarysGzview(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SalaryApplyAnnalDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SalaryApplyAnnalDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a leave request with the stored staff id as "user_id". startTime and endTime are
     * sent exactly as the caller formatted them, with no check here that the start comes before
     * the end.
     */
    fun getAuditsQingjia(
        startTime: String,
        endTime: String,
        note: String,
        type: String,
        img: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["start_time"] = startTime
        params["end_time"] = endTime
        params["type"] = type
        params["note"] = note
        params["img"] = img
        val observable = observe(api.getAuditsQingjia(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists leave requests for "user_id". The filter argument is named status and sent as
     * "status", unlike the salary and quit lists, which send theirs as "static".
     */
    fun getAuditsLists(
        status: String,
        listener: BaseCallback<LeaveAPPlyAnnalListEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["status"] = status
        val observable = observe(api.getAuditsLists(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<LeaveAPPlyAnnalListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: LeaveAPPlyAnnalListEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Deletes a leave request by id only, with no staff id attached.
     */
    fun getAuditsDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getAuditsDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Detail view of one leave request: id plus the stored staff id as "user_id". The reply is a
     * LeaveApplyAnnalDetailsEntity.
     */
    fun getAuditsQjview(
        id: String,
        listener: BaseCallback<LeaveApplyAnnalDetailsEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getAuditsQjview(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<LeaveApplyAnnalDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: LeaveApplyAnnalDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Returns a SelectProjectEntity for the stored staff id sent as "id". getLeaveBanZu returns
     * the same type but is keyed by a caller-supplied id instead of the stored one.
     */
    fun getLeaveProjectList(listener: BaseCallback<SelectProjectEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getLeaveProjectList(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SelectProjectEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SelectProjectEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends only the caller's id and returns a SelectProjectEntity. The same single-key shape is
     * used by getCheckBanZu and getOverBanZu, each against its own api function.
     */
    fun getLeaveBanZu(id: String, listener: BaseCallback<SelectProjectEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getLeaveBanZu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SelectProjectEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SelectProjectEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Fetches a QuitApplyInfoEntity for the stored staff id under "id". There is no other input.
     */
    fun getLeaveInfo(listener: BaseCallback<QuitApplyInfoEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getLeaveInfo(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<QuitApplyInfoEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: QuitApplyInfoEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a quit application: "uid" from preferences plus pid, bid, rzTime as "rz_time",
     * lzTime as "lz_time", info and img. The two times are passed through as strings without
     * parsing.
     */
    fun getLeaveAdd(
        pid: String,
        bid: String,
        rzTime: String,
        lzTime: String,
        info: String,
        img: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["pid"] = pid
        params["bid"] = bid
        params["rz_time"] = rzTime
        params["lz_time"] = lzTime
        params["info"] = info
        params["img"] = img
        val observable = observe(api.getLeaveAdd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists quit applications of the stored staff id ("uid"), with the caller's filter sent under
     * "static".
     */
    fun getLeaveLists(
        static: String,
        listener: BaseCallback<QuitApplyAnnalEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["static"] = static
        val observable = observe(api.getLeaveLists(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<QuitApplyAnnalEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: QuitApplyAnnalEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Deletes a quit application by id only.
     */
    fun getLeaveDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getLeaveDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Detail view of one quit application. It sends id and "user_id" and yields a
     * QuitApplyAnnalDetailsEntity.
     */
    fun getLeaveLeView(id: String, listener: BaseCallback<QuitApplyAnnalDetailsEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getLeaveLeView(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<QuitApplyAnnalDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: QuitApplyAnnalDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a reimbursement claim: "uid" from preferences plus pid, bid, le, amount, info and
     * two separate image strings. img and imgs are independent caller values; neither is derived
     * from the other here.
     */
    fun getClaimAdd(
        pid: String,
        bid: String,
        le: String,
        amount: String,
        info: String,
        img: String,
        imgs: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["pid"] = pid
        params["bid"] = bid
        params["le"] = le
        params["amount"] = amount
        params["info"] = info
        params["imgs"] = imgs
        // "imgs" is put before "img", but each key is set exactly once, so the order of these two
        // lines does not change the values sent.
        params["img"] = img
        val observable = observe(api.getClaimAdd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists reimbursement claims of the stored staff id ("uid"), filtered by the caller's static
     * value under "static".
     */
    fun getClaimLists(
        static: String,
        listener: BaseCallback<ReimburseApplyAnnalEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["static"] = static
        val observable = observe(api.getClaimLists(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReimburseApplyAnnalEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReimburseApplyAnnalEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Deletes a reimbursement claim by id only.
     */
    fun getClaimDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getClaimDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Detail view of one reimbursement claim, using the id and "user_id" pair. The reply is a
     * ReimburseApplyAnnalDetailsEntity.
     */
    fun getClaimClView(
        id: String,
        listener: BaseCallback<ReimburseApplyAnnalDetailsEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getClaimClView(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReimburseApplyAnnalDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReimburseApplyAnnalDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a bonus application: "uid" from preferences plus pid, bid, amount, info and img from
     * the caller.
     */
    fun getBonusAdd(
        pid: String,
        bid: String,
        amount: String,
        info: String,
        img: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["pid"] = pid
        params["bid"] = bid
        // type is hard-coded to "1" on every call; callers cannot choose it. Changing this literal
        // changes every bonus submission sent from the app.
        params["type"] = "1"
        params["amount"] = amount
        params["info"] = info
        params["img"] = img
        val observable = observe(api.getBonusAdd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists bonus applications of the stored staff id ("uid"), filtered by the caller's static
     * value under "static".
     */
    fun getBonusLists(
        static: String,
        listener: BaseCallback<BonusApplyAnnalEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["static"] = static
        val observable = observe(api.getBonusLists(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<BonusApplyAnnalEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: BonusApplyAnnalEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Deletes a bonus application by id only.
     */
    fun getBonusDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getBonusDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Detail view of one bonus application, using the id and "user_id" pair. The reply is a
     * BonusApplyAnnalSetailsEntity.
     */
    fun getBonusJJView(
        id: String,
        listener: BaseCallback<BonusApplyAnnalSetailsEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getBonusJJView(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<BonusApplyAnnalSetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: BonusApplyAnnalSetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends the base request with no keys added and returns a WriteOffEntity. No preference is
     * read, so the result does not depend on who is signed in, as far as this method is concerned.
     */
    fun getClaimLev(listener: BaseCallback<WriteOffEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        val observable = observe(api.getClaimLev(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<WriteOffEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: WriteOffEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends an image and an address with no staff id or other user key added here. The reply is
     * parsed as a SweepYourFaceEntity.
     */
    fun getAttendanceIpCheck(
        img: String,
        address: String,
        listener: BaseCallback<SweepYourFaceEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["img"] = img
        params["address"] = address
        val observable = observe(api.getAttendanceIpCheck(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SweepYourFaceEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SweepYourFaceEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Updates a salary record by id. The caller's fkType is sent under "type" and fImg under
     * "f_img".
     */
    fun getSalarysKjUpd(
        id: String,
        fkType: String,
        fImg: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["type"] = fkType
        params["f_img"] = fImg
        val observable = observe(api.getSalarysKjUpd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Same parameters as getSalarysKjUpd, but the image goes out under "fk_img" instead of
     * "f_img". The three *KjUpd methods use different keys, so they cannot share one map builder
     * without breaking an endpoint.
     */
    fun getBonusKjUpd(
        id: String,
        fkType: String,
        fImg: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["type"] = fkType
        params["fk_img"] = fImg
        val observable = observe(api.getBonusKjUpd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Here fkType is sent as "fk_type" and fImg as "f_img". Compare "type"/"f_img" in
     * getSalarysKjUpd and "type"/"fk_img" in getBonusKjUpd.
     */
    fun getClaimKjUpd(
        id: String,
        fkType: String,
        fImg: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["fk_type"] = fkType
        params["f_img"] = fImg
        val observable = observe(api.getClaimKjUpd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends the bare base request and returns a CommonEntity. There is no caller input and no
     * stored value.
     */
    fun getReplaceDate(listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        val observable = observe(api.getReplaceDate(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Returns a SelectProjectEntity for the stored staff id sent as "id", against the check
     * endpoint. It has the same shape as getLeaveProjectList and getOverProject.
     */
    fun getCheckProject(listener: BaseCallback<SelectProjectEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getCheckProject(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SelectProjectEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SelectProjectEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends only the caller's id and returns a SelectProjectEntity from the check endpoint.
     */
    fun getCheckBanZu(id: String, listener: BaseCallback<SelectProjectEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getCheckBanZu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SelectProjectEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SelectProjectEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a replacement-card application: "uid" plus pid, bid, gzTime as "gz_time", morning,
     * afternoon, info and img. morning and afternoon are separate strings, and neither is checked
     * against the other here.
     */
    fun getReplaceAdd(
        pid: String,
        bid: String,
        gzTime: String,
        morning: String,
        afternoon: String,
        img: String,
        info: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["bid"] = bid
        params["pid"] = pid
        params["gz_time"] = gzTime
        params["morning"] = morning
        params["afternoon"] = afternoon
        params["info"] = info
        params["img"] = img
        val observable = observe(api.getReplaceAdd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists the user's replacement-card applications. The parameter is named static, but its value
     * is sent under the key "status", not "static" as in getSalarysLists.
     */
    fun getReplaceApplyList(
        static: String,
        listener: BaseCallback<ReplaceCardListEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        // The key is "status" even though the argument is named static; renaming one without the
        // other would change what the server receives.
        params["status"] = static
        val observable = observe(api.getReplaceApplyList(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReplaceCardListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReplaceCardListEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists replacement-card applications for approval by the stored staff id ("uid"), filtered by
     * six caller strings. Each filter is always sent, so an unused one reaches the server as ""
     * rather than as a missing key.
     */
    fun getReplaceApproveList(
        start: String,
        end: String,
        pid: String,
        bid: String,
        status: String,
        name: String,
        listener: BaseCallback<ReplaceCardListEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["status"] = status
        params["name"] = name
        params["start"] = start
        params["end"] = end
        params["pid"] = pid
        params["bid"] = bid
        val observable = observe(api.getReplaceApproveList(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReplaceCardListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReplaceCardListEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }


    /**
     * Detail view of one replacement-card record, using the id and "user_id" pair. getOverJjView
     * returns the same ReplaceCardDetailsEntity type.
     */
    fun getReplaceDetails(
        id: String,
        listener: BaseCallback<ReplaceCardDetailsEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getReplaceDetails(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReplaceCardDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReplaceCardDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Deletes a check (replacement-card) record by id only.
     */
    fun getCheckDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getCheckDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends "user_id" and the record id to getReplaceCheckNos.
     */
    fun getReplaceCheckNos(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["id"] = id
        val observable = observe(api.getReplaceCheckNos(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Builds the same two keys as getReplaceCheckNos. Only the api function differs, so choosing
     * which of the two methods to call decides which action the server performs.
     */
    fun getReplaceCheckSu(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["id"] = id
        val observable = observe(api.getReplaceCheckSu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Returns a SelectProjectEntity for the stored staff id under "id", from the overtime
     * endpoint.
     */
    fun getOverProject(listener: BaseCallback<SelectProjectEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getOverProject(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SelectProjectEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SelectProjectEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends only the caller's id and returns a SelectProjectEntity from the overtime endpoint.
     */
    fun getOverBanZu(id: String, listener: BaseCallback<SelectProjectEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getOverBanZu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SelectProjectEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SelectProjectEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits an overtime application: "uid" plus pid, bid, startTime as "start_time", endTime as
     * "end_time", info and img. The times are not compared or parsed here.
     */
    fun getOverAdd(
        pid: String,
        bid: String,
        startTime: String,
        endTime: String,
        img: String,
        info: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["bid"] = bid
        params["pid"] = pid
        params["start_time"] = startTime
        params["end_time"] = endTime
        params["info"] = info
        params["img"] = img
        val observable = observe(api.getOverAdd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists overtime applications but parses the reply as a ReplaceCardListEntity, the same type
     * as getReplaceApplyList. As there, the static argument is sent under "status".
     */
    fun getOverLists(
        static: String,
        listener: BaseCallback<ReplaceCardListEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["status"] = static
        val observable = observe(api.getOverLists(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReplaceCardListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReplaceCardListEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Deletes an overtime application by id only.
     */
    fun getOverDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getOverDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }


    /**
     * Detail view of one overtime application, using the id and "user_id" pair. The reply is
     * parsed into ReplaceCardDetailsEntity, shared with getReplaceDetails.
     */
    fun getOverJjView(id: String, listener: BaseCallback<ReplaceCardDetailsEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getOverJjView(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReplaceCardDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReplaceCardDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Approval list for overtime. Its parameter order is start, end, pid, bid, status, name, while
     * getWageAPProveList expects status, name, start, end, pid, bid. Since all are Strings,
     * swapped positional arguments compile without error.
     */
    fun getOverListes(
        start: String,
        end: String,
        pid: String,
        bid: String,
        status: String,
        name: String,
        listener: BaseCallback<ReplaceCardListEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["status"] = status
        params["name"] = name
        params["start"] = start
        params["end"] = end
        params["pid"] = pid
        params["bid"] = bid
        val observable = observe(api.getOverListes(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<ReplaceCardListEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: ReplaceCardListEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends "user_id" and id to getOverSu. The body is identical to getOverNos; only the api
     * function called differs.
     */
    fun getOverSu(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["id"] = id
        val observable = observe(api.getOverSu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends "user_id" and id to getOverNos. The result is reported through the same CommonEntity
     * callback shape as getOverSu.
     */
    fun getOverNos(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["id"] = id
        val observable = observe(api.getOverNos(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Only image comes from the caller; uid, phone, idcard and name are all read from preferences.
     * Each of those defaults to "", so a missing saved value is sent empty instead of stopping the
     * request.
     */
    fun getHtongBaseImage(
        image: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["phone"] = SharedPreferencesManager.loadString("phone", "")
        params["idcard"] = SharedPreferencesManager.loadString("idcard", "")
        params["image"] = image
        params["name"] = SharedPreferencesManager.loadString("name", "")
        val observable = observe(api.getHtongBaseImage(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends two images, "image" and "face_image", with no stored user data added. The reply is an
     * IdImageEntity.
     */
    fun baseImage(
        image: String,
        faceImage: String,
        listener: BaseCallback<IdImageEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["image"] = image
        params["face_image"] = faceImage
        val observable = observe(api.baseImage(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<IdImageEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: IdImageEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a wage-pricing application: "uid" plus wage, jbPrice as "jb_price", sqMouthWage as
     * "sq_mouth_wage", info and img. The key spelling must match the server, so keep it as
     * written.
     */
    fun getWageAdd(
        wage: String,
        jbPrice: String,
        sqMouthWage: String,
        info: String,
        img: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["wage"] = wage
        params["jb_price"] = jbPrice
        params["sq_mouth_wage"] = sqMouthWage
        params["info"] = info
        params["img"] = img
        val observable = observe(api.getWageAdd(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists wage-pricing applications for "uid" filtered by status. "name" is always sent as "",
     * so this list never filters by name.
     */
    fun getWageList(status: String, listener: BaseCallback<WagePricingEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["status"] = status
        params["name"] = ""
        val observable = observe(api.getWageList(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<WagePricingEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: WagePricingEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Detail view of one wage-pricing application, using the id and "user_id" pair. The reply is a
     * WagePricingDetailsEntity.
     */
    fun getWageDetails(
        id: String,
        listener: BaseCallback<WagePricingDetailsEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getWageDetails(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<WagePricingDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: WagePricingDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Approval list for wage pricing. It shares WagePricingEntity with getWageList but sends all
     * six filters from the caller, including name, each of which may be "".
     */
    fun getWageAPProveList(
        status: String,
        name: String,
        start: String,
        end: String,
        pid: String,
        bid: String,
        listener: BaseCallback<WagePricingEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["status"] = status
        params["name"] = name
        params["start"] = start
        params["end"] = end
        params["pid"] = pid
        params["bid"] = bid
        val observable = observe(api.getWageAPProveList(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<WagePricingEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: WagePricingEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends "user_id" and id to getWageMoneySu. The body is identical to getWageMoneyNos.
     */
    fun getWageMoneySu(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["id"] = id
        val observable = observe(api.getWageMoneySu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends "user_id" and id to getWageMoneyNos; only the api function differs from
     * getWageMoneySu.
     */
    fun getWageMoneyNos(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["id"] = id
        val observable = observe(api.getWageMoneyNos(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends the bare base request. It is the one method here whose listener receives the whole
     * BaseResponse wrapper around ProtocolEntity rather than an entity type directly, so callers
     * must read the wrapper themselves.
     */
    fun getCogin1(listener: BaseCallback<BaseResponse<ProtocolEntity>>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        val observable = observe(api.getCogin1(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<BaseResponse<ProtocolEntity>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: BaseResponse<ProtocolEntity>) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Submits a face application: "uid" plus faceImg as "face_img", pid, bid and img. faceImg and
     * img are separate strings, and neither is derived from the other here.
     */
    fun getAddFace(
        faceImg: String,
        pid: String,
        bid: String,
        img: String,
        listener: BaseCallback<CommonEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["face_img"] = faceImg
        params["pid"] = pid
        params["bid"] = bid
        params["img"] = img
        val observable = observe(api.getAddFace(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Lists face applications of the stored staff id ("uid"), filtered by the caller's static
     * value under "static".
     */
    fun getFaceLists(
        static: String,
        listener: BaseCallback<FaceApplyAnnalEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["uid"] = SharedPreferencesManager.loadString("staffId", "")
        params["static"] = static
        val observable = observe(api.getFaceLists(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<FaceApplyAnnalEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: FaceApplyAnnalEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }


    /**
     * Deletes a face application by id only.
     */
    fun getFaceDel(id: String, listener: BaseCallback<CommonEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        val observable = observe(api.getFaceDel(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<CommonEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: CommonEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }


    /**
     * Detail view of one face application, using the id and "user_id" pair. The reply is a
     * FaceApplyAnnalDetailsEntity.
     */
    fun getFaceDetails(
        id: String,
        listener: BaseCallback<FaceApplyAnnalDetailsEntity>
    ) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["id"] = id
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getFaceDetails(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<FaceApplyAnnalDetailsEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: FaceApplyAnnalDetailsEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Returns a SelectProjectEntity for the stored staff id. Unlike getCheckProject,
     * getLeaveProjectList and getOverProject, which use "id", this one sends the id as "user_id".
     */
    fun getUserProject(listener: BaseCallback<SelectProjectEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        val observable = observe(api.getUserProject(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SelectProjectEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SelectProjectEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

    /**
     * Sends both "user_id" from preferences and the caller's id, and returns a SalaryBanZuEntity.
     * getSalarysBanzu returns the same type but sends only the id.
     */
    fun getUserBanZu(id: String, listener: BaseCallback<SalaryBanZuEntity>) {
        val params: MutableMap<String, Any> = BaseBiz.instances.baseRequest
        params["user_id"] = SharedPreferencesManager.loadString("staffId", "")
        params["id"] = id
        val observable = observe(api.getUserBanZu(Client.INSTANCE.responseBodyFnc(params)))
        observable.subscribe(object : Observer<SalaryBanZuEntity> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(t: SalaryBanZuEntity) {
                listener.onSuccess(t)
            }
            override fun onError(e: Throwable) {
                listener.onError(e.message ?: "")
            }
            override fun onComplete() {}
        })

    }

}
