package common

import android.util.Log

/** Logs this text under the given tag. */
fun String.TRACE(tag: String = "TRACE") {
    Log.d(tag, this)
}
