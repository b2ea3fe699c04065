package config

import com.valdalin.machine.manager.AccountManager

/** Fills {token} with the stored access token. */
fun String.resolveUrl(): String = replace("{token}", AccountManager.instance.getAccessToken() ?: "")
