/*
 * Immutable record of a country code, its name and py value.
 */
package com.valdalin.machine.model

data class CountryCodeModel(val code: String, val name: String, val py: String)
