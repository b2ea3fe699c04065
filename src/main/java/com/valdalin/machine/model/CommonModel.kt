package com.valdalin.machine.model

/**
 * Equality and hash cover all five fields, so changing b, c or e alters both.
 */
data class CommonModel(
    val a: Int,
    var b: String,
    var c: Boolean,
    val d: String,
    var e: String
)
