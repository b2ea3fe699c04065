/*
 * Read-only response with an integer code, a non-null UserData payload and a message.
 */
package com.valdalin.machine.model

data class LoginBean(
    val code: Int,
    val data: UserData,
    val message: String
)
