package com.selretro.shijun.client

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Base of the models: requests run on the io scheduler and their results arrive on the main thread.
 */
open class ClientLoader {

    fun <T> observe(observable: Observable<T>): Observable<T> {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun errorEncode(e: Throwable): String = ClientErrorEncode.getInstance().errorEncode(e)
}
