/*
 * Request states. BaseResp.isSuccess treats both STATE_SUCCESS and STATE_EMPTY as success.
 */
package com.valdalin.machine.http

enum class DataState {
    STATE_LOADING,
    STATE_SUCCESS,
    STATE_EMPTY,
    STATE_FAILED,
    STATE_ERROR
}
