package com.valdalin.machine.model

/**
 * Holds one user's profile fields, with several untyped (Any?) values; as a data class, equality
 * and copy cover every constructor parameter, while the derived ageInt and sexStr are not stored.
 */
data class UserModel(
    var age: Any?,
    val avatar: String?,
    var avatar_trans: String?,
    val created_at: String,
    val id: Int,
    val mobile: String?,
    val more_info: Any?,
    var nickname: String?,
    var child_name: String?,
    val orders: Any?,
    val page_source: Int?,
    val platform: Int?,
    val referer: String?,
    //0为其他，1为男；2为女
    var sex: Int?,
    val sex_trans: String?,
    val source: Int?,
    val source_target: Int?,
    val source_target_at: Any?,
    val source_trans: String?,
    val start_degree: Any?,
    val state: Int?,
    //1-新用户
    var new_user: Int?,
    val state_trans: String?,
    val tag: Any?,
    val updated_at: String?,
    val vip: Any?,
    //0-非客服账号  1-是客服账号
    val kefu: Int?,
    //付费课程课程刷新
    var pay_course_state: String?,
    //关注
    var focus_eval_state: String?,
    var qy_kefu_id: String?
) {
    /**
     * Parses age through its string form, so 12, "12" and "12.7" all give 12; a null age becomes
     * "null", fails to parse, and yields 0.
     */
    val ageInt: Int get() {
        return kotlin.runCatching {
            age.toString().toDouble().toInt()
        }.getOrDefault(0)
    }
    /**
     * Codes 0, null or any other value give an empty label.
     */
    val sexStr: String
        get() = when (sex) {
            1 -> "男"
            2 -> "女"
            else -> ""
        }
}
