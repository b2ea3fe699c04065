/*
 * Holds a required access token, optional expiry and type, and a replaceable user.
 */
package com.valdalin.machine.model

data class UserData(
    val access_token: String,
    val expires_at: String?,
    val token_type: String?,
    var user: UserModel?
)
