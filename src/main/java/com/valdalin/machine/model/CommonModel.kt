package com.valdalin.machine.model

/**
 * Equality and hash cover all five fields, so changing content, selected or remark alters both.
 */
data class CommonModel(
    val id: Int,
    var content: String,
    var selected: Boolean,
    val name: String,
    var remark: String
)
