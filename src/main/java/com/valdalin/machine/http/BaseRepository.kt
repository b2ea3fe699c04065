/*
 * Runs a suspending request, sorts its BaseResp into a DataState, and passes it to the callback.
 * The callback is in finally, so it runs once whether the block succeeds or throws.
 */
package com.valdalin.machine.http

import com.valdalin.machine.MApplication
import common.TRACE
import java.util.concurrent.TimeoutException
import utils.NetworkUtils

/**
 * 仓库基类
 */
open class BaseRepository {


    companion object {
        private const val TAG = "BaseRepository"
    }

     suspend fun <T> executeResp(
        block: suspend () -> BaseResp<T>,
        callback: (BaseResp<T>) -> Unit
    ) {
        var t = BaseResp<T>()
        try {
            t.dataState = DataState.STATE_LOADING
            // The loading state set above is lost here, because t is replaced by the block's own
            // response.
            t = block()
            if (t.code == 200) {
                t.dataState = if (t.data == null) {
                    DataState.STATE_EMPTY
                } else if (t.data is List<*> && (t.data as List<*>).isEmpty()) {
                    DataState.STATE_EMPTY
                } else {
                    DataState.STATE_SUCCESS
                }

            } else {
                t.dataState = DataState.STATE_FAILED
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "executeResp Exception-------------->${e.cause}:::${e.message}".TRACE(TAG)
            t.dataState = DataState.STATE_ERROR
            if (e is TimeoutException) {
                t.message = "您的网络出现问题，请稍后再试"
            }
            t.error = e
            // The offline check runs after the timeout check and sets the same message, so either
            // cause gives one network message.
            if (!NetworkUtils.isNetworkAvailable(MApplication.getContext())) {
                t.message = "您的网络出现问题，请稍后再试"
            }
        } finally {
            callback.invoke(t)
        }
    }

}
