package com.valdalin.machine.http

/**
 * Holds a result: either Success with non-null data or Error with its exception.
 */
sealed class ResState<out T> {

    data class Success<T : Any>(val data: T) : ResState<T>()

    data class Error(val exception: Exception) : ResState<Nothing>()

}
