/*
 * Relays each ProjectListEntity from an RxJava stream to a BaseCallback, choosing onSuccess or
 * onError with the entity's msg from isSuccess.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 项目列表
 */
class GetCollextProjectListObserver(private val listener: BaseCallback<ProjectListEntity>): Observer<ProjectListEntity> {

    override fun onNext(t: ProjectListEntity) {
        if (t.isSuccess)
            listener.onSuccess(t)
        else
            listener.onError(t.msg)
    }

    /**
     * Every stream failure gives the same fixed message, so the exception's details are dropped.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }

    /**
     * Both remaining callbacks are empty, so the listener hears only through onNext or onError.
     */
    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

}
