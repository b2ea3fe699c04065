/*
 * Named integer identifiers in public static fields that are not final, so they can be reassigned
 * and none is a compile-time constant. Values rise with the names in character order, in three
 * runs separated by gaps.
 */
package app.config;

public abstract class LayoutIds {
    public static int activity_app_launcher = 2131427356;
    public static int activity_contact_we = 2131427357;
    public static int activity_contact_wxmini = 2131427358;
    public static int activity_login = 2131427359;
    public static int activity_login_account = 2131427360;
    public static int activity_login_organization = 2131427361;
    public static int activity_main = 2131427362;
    public static int activity_organization_submit = 2131427363;
    public static int activity_setting = 2131427364;
    public static int activity_sex_and_age_set = 2131427365;
    public static int activity_switch_account = 2131427366;
    public static int activity_web = 2131427367;
    public static int adapter_country_code = 2131427368;
    /**
     * Jumps by 20, from 2131427368 to 2131427388. It then runs on without gaps through
     * fragment_web.
     */
    public static int dialog_userprivate_notice = 2131427388;
    public static int fragment_age_selector = 2131427389;
    public static int fragment_course = 2131427390;
    public static int fragment_gzh_tips = 2131427391;
    public static int fragment_input = 2131427392;
    public static int fragment_mine = 2131427393;
    public static int fragment_report = 2131427394;
    public static int fragment_sex_selector = 2131427395;
    public static int fragment_web = 2131427396;
    /**
     * Jumps by 3 after fragment_web, from 2131427396 to 2131427399.
     */
    public static int item_mine_function = 2131427399;
    public static int item_switch_account = 2131427400;
}
