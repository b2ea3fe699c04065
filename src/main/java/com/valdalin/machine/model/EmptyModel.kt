/*
 * Wraps a single nullable payload of any type, which can be reassigned.
 */
package com.valdalin.machine.model

data class EmptyModel(var data: Any?)
