package com.valdalin.machine.http

object HttpValue {
    /**
     * Base URL of the API server, ending with "/", from the system property "api.host".
     */
    val host: String
        get() = System.getProperty("api.host") ?: "http://localhost:8080/"

    const val url_sms = "api/sms/code"
    const val url_login = "api/login"
    const val url_organization = "api/organization"
}
