/*
 * Mutable pair of nullable course and hospital IDs, both compared for equality.
 */
package com.valdalin.machine.model

data class CourseEntity(var course_id: String?, var hospital_id: String?)
