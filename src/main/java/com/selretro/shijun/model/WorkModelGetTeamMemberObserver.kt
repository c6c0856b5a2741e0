/*
 * Adapts TeamMemberEntity replies to a BaseCallback, calling onSuccess for replies flagged
 * isSuccess and onError with the reply's msg for the rest.
 */
package com.selretro.shijun.model

import com.selretro.shijun.bean.TeamMemberEntity
import com.selretro.shijun.imp.BaseCallback

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 班组成员
 */
class WorkModelGetTeamMemberObserver(private val listener:BaseCallback<TeamMemberEntity>): Observer<TeamMemberEntity> {
    override fun onNext(t: TeamMemberEntity) {
        if (t.isSuccess){
            listener.onSuccess(t)
        }else{
            listener.onError(t.msg)
        }
    }
    /**
     * Any stream failure yields one fixed message, and the exception is not passed on.
     */
    override fun onError(e: Throwable) {
        listener.onError("数据错误")
    }
    override fun onComplete() {   }
    override fun onSubscribe(d: Disposable) {    }
}
