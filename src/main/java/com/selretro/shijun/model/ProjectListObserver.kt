/*
 * Maps RxJava ProjectListEntity emissions onto a BaseCallback: onSuccess receives the full entity
 * when isSuccess is true, and otherwise onError receives its msg.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.ProjectListEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ProjectListObserver(private val listener: BaseCallback<ProjectListEntity>) :Observer<ProjectListEntity>{
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ProjectListEntity) {
        if(t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }

    /**
     * The Throwable is discarded in favour of a fixed message.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {
    }
}
