/*
 * Sends the login, registration, verification-code, lookup, image, role and password-reset
 * requests to the backend, and turns each reply into a callback. Every method follows one path: it
 * fills a string-keyed map, passes it through Client.INSTANCE.responseBodyFnc to the matching API
 * call, wraps the call in the inherited observe, and subscribes an Observer. That Observer calls
 * onSuccess with the whole reply when its isSuccess flag is true, and onError with the server's
 * msg when it is false. A thrown error ends in onError with one fixed message. Calls share no
 * state beyond the api field, and they need no order among themselves.
 */
package com.selretro.shijun.model

import android.util.ArrayMap
import android.util.Log
import com.selretro.shijun.bean.AuthorityEntity
import com.selretro.shijun.bean.BanZuEntity
import com.selretro.shijun.bean.CommonEntity
import com.selretro.shijun.bean.IdImageEntity
import com.selretro.shijun.bean.LoginEntity
import com.selretro.shijun.bean.PhoneCodeEntity
import com.selretro.shijun.bean.ProtocolEntity
import com.selretro.shijun.bean.UserTypeEntity
import com.selretro.shijun.client.BaseBiz
import com.selretro.shijun.client.BaseResponse
import com.selretro.shijun.client.Client
import com.selretro.shijun.client.ClientLoader
import com.selretro.shijun.imp.API
import com.selretro.shijun.imp.BaseCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Each method returns at once; results arrive later, only through the BaseCallback given to that
 * call, so callers must not expect the listener to have fired on return.
 */
class LoginModel : ClientLoader() {

    /**
     * Built once per LoginModel from the fixed base URL and the API interface, then reused by
     * every request method below.
     */
    private val api: API = Client.INSTANCE.create("https://backend.example/api/", API::class.java)

    /**
     * Takes the password as given and puts it in the request map under password, next to phone and
     * saas_id.
     */
    fun login(phone: String, password: String, saasId: String, listener: BaseCallback<LoginEntity>) {
        val map = ArrayMap<String, Any>()
        map["phone"] = phone
        map["password"] = password
        map["saas_id"] = saasId
        // The Disposable from onSubscribe is not kept and onComplete does nothing, so after a call
        // starts, only onNext or onError reaches the listener.
        observe(api.login(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<LoginEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }


                    // A reply that arrives but has isSuccess false still counts as a failure, so
                    // the listener gets the server's own msg rather than the fixed message used in
                    // onError.
                    override fun onNext(t: LoginEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    // This is the only method that also logs the throwable's message; the others
                    // just pass the fixed text to the listener.
                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                        Log.e("LoginModel ", e.message.toString())
                    }

                })
    }

    /**
     * Every argument is a String and is sent as it stands, without checks here, so empty fields
     * reach the server as empty values.
     */
    fun reg(name: String,
            phone: String,
            password: String,
            idCardCode: String,
            sex: String,
            userTypeId: String,
            cardNumber: String,
            openBank: String,
            isCardImg: String,
            theCardImg: String,
            day: String,
            bid: String,
            nation: String,
            qfjg: String,
            jAddress: String,
            cardTime: String,
            img: String,
            sign: String,
            code: String,
            saasId: String,
            listener: BaseCallback<CommonEntity>) {
        val map = ArrayMap<String, Any>()
        map.put("name", name)
        map.put("phone", phone)
        map.put("password", password)
        map.put("id_card_code", idCardCode)
        map.put("sex", sex)
        map.put("user_type_id", userTypeId)
        map.put("card_number", cardNumber)
        map.put("open_bank", openBank)
        map.put("is_card_img", isCardImg)
        map.put("the_card_img", theCardImg)
        map.put("day", day)
        map.put("bid", bid)
        map.put("nation", nation)
        // The jAddress argument goes under the key address, so the key name differs from the
        // parameter name.
        map.put("address", jAddress)
        map.put("qfjg", qfjg)
        map.put("card_time", cardTime)
        map.put("img", img)
        map.put("sign", sign)
        map.put("code", code)//验证码
        map.put("saas_id", saasId)

        // Same routing as login: isSuccess chooses between onSuccess with the CommonEntity and
        // onError with its msg.
        observe(api.reg(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<CommonEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }


                    override fun onNext(t: CommonEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

    /**
     * Asks for a verification code for phone; reg and getForgetPassWord later send that code back
     * under the key code.
     */
    fun getCodeByPhone(phone: String, saasId: String, listener: BaseCallback<PhoneCodeEntity>) {
        val map = ArrayMap<String, Any>()
        map.put("phone", phone)
        map.put("saas_id", saasId)
        observe(api.getCodeByPhone(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<PhoneCodeEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: PhoneCodeEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

    /**
     * Sends only saas_id, so the user-type list it returns depends on that value alone.
     */
    fun userType(saasId: String, listener: BaseCallback<UserTypeEntity>) {
        val map = ArrayMap<String, Any>()
        map.put("saas_id", saasId)
        observe(api.userType(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<UserTypeEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: UserTypeEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

    /**
     * Like userType, this lookup takes just saas_id and hands the BanZuEntity to the listener
     * unchanged on success.
     */
    fun banZu(saasId: String, listener: BaseCallback<BanZuEntity>) {
        val map = ArrayMap<String, Any>()
        map.put("saas_id", saasId)
        observe(api.banZu(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<BanZuEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: BanZuEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

    /**
     * The image value is a List rather than a String, so responseBodyFnc receives a list inside
     * the map; an empty list is sent as it stands.
     */
    fun baseImageTwo(saasId: String, image: List<String>, listener: BaseCallback<IdImageEntity>) {
        val map = ArrayMap<String, Any>()
        map.put("image", image)
        map.put("saas_id", saasId)
        observe(api.baseImageTwo(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<IdImageEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: IdImageEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

    /**
     * Unlike the other methods, the listener here receives the BaseResponse wrapper around
     * ProtocolEntity, not a bare entity, so callers unwrap the payload themselves.
     */
    fun getCogin(saasId: String, listener: BaseCallback<BaseResponse<ProtocolEntity>>) {
        val map = ArrayMap<String, Any>()
        map.put("saas_id", saasId)
        observe(api.getCogin(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<BaseResponse<ProtocolEntity>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // The isSuccess and msg checks run on the wrapper itself, in the same way as
                    // on the entity types elsewhere.
                    override fun onNext(t: BaseResponse<ProtocolEntity>) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

    /**
     * Unlike every other method, this one sends no saas_id of its own; it relies on whatever the
     * base request map already holds.
     */
    fun getIndexRole(id: String, listener: BaseCallback<AuthorityEntity>) {
        // Starts from BaseBiz.instances.baseRequest rather than a fresh ArrayMap and writes id
        // into that map, so every other entry that map carries goes out with the request.
        val map = BaseBiz.instances.baseRequest
        map["id"] = id
        observe(api.getIndexRole(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<AuthorityEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: AuthorityEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

    /**
     * Sends the new password together with the code from getCodeByPhone; whether that code is
     * accepted is decided by the server's isSuccess.
     */
    fun getForgetPassWord(saasId: String, phone: String, password: String, code: String, listener: BaseCallback<CommonEntity>) {
        val map = ArrayMap<String, Any>()
        map["saas_id"] = saasId
        map["phone"] = phone
        map["password"] = password
        map["code"] = code
        observe(api.getForgetPassWord(Client.INSTANCE.responseBodyFnc(map)))
                .subscribe(object : Observer<CommonEntity> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: CommonEntity) {
                        if (t.isSuccess) {
                            listener.onSuccess(t)
                        } else {
                            listener.onError(t.msg)
                        }
                    }

                    // A transport or parsing failure hides its cause here: the listener gets only
                    // the fixed message, and nothing is logged, unlike in login.
                    override fun onError(e: Throwable) {
                        listener.onError("数据错误")
                    }

                })
    }

}
