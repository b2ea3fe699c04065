package com.valdalin.machine.http

/**
 * The server's reply envelope {code, data, message}. dataState and error are set by executeResp and
 * are not part of the JSON.
 */
class BaseResp<T> {
    var code: Int = 0
    var data: T? = null
    var message: String? = null

    @Transient
    var dataState: DataState? = null

    @Transient
    var error: Throwable? = null

    /**
     * A 200 with no data (STATE_EMPTY) counts as done too.
     */
    val isSuccess: Boolean
        get() = dataState == DataState.STATE_SUCCESS || dataState == DataState.STATE_EMPTY

    val errorMsg: String?
        get() = message ?: error?.message
}
