/*
 * Thirty-eight named integer identifiers in public static fields that are not final, so they can
 * be reassigned at run time and none is a compile-time constant. Names are in character order and
 * values go up by exactly one per field, from 2131623936 to 2131623973.
 */
package app.config;

public abstract class IconIds {
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_round = 2131623937;
    public static int icon_about_we = 2131623938;
    public static int icon_account_delete = 2131623939;
    /**
     * icon_agree_n and icon_agree_y are separate fields with adjacent values. Nothing in this
     * class links the pair, and the same holds for each _n and _y pair below.
     */
    public static int icon_agree_n = 2131623940;
    public static int icon_agree_y = 2131623941;
    public static int icon_app = 2131623942;
    public static int icon_arrow_down = 2131623943;
    public static int icon_arrow_right = 2131623944;
    public static int icon_back = 2131623945;
    public static int icon_circle_add = 2131623946;
    public static int icon_circle_close = 2131623947;
    public static int icon_contact_we = 2131623948;
    public static int icon_cycle_eval = 2131623949;
    public static int icon_default_header = 2131623950;
    public static int icon_login_code = 2131623951;
    public static int icon_login_contact = 2131623952;
    public static int icon_login_mobile = 2131623953;
    public static int icon_login_organization = 2131623954;
    /**
     * The same _n/_y pairing repeats for the course, mine and report names, each pair one value
     * apart.
     */
    public static int icon_main_course_n = 2131623955;
    public static int icon_main_course_y = 2131623956;
    public static int icon_main_mine_n = 2131623957;
    public static int icon_main_mine_y = 2131623958;
    public static int icon_main_report_n = 2131623959;
    public static int icon_main_report_y = 2131623960;
    public static int icon_man = 2131623961;
    public static int icon_mine_info_bg = 2131623962;
    public static int icon_report_push = 2131623963;
    public static int icon_train_empty = 2131623964;
    public static int icon_train_tip = 2131623965;
    public static int icon_women = 2131623966;
    /**
     * Every image_ name follows every icon_ name because the second letter 'm' sorts after 'c', so
     * the image_ values fill the top of the range.
     */
    public static int image_contact_us_bg = 2131623967;
    public static int image_gzh_code_bg = 2131623968;
    public static int image_gzh_desc = 2131623969;
    public static int image_login_bg = 2131623970;
    public static int image_report_eval = 2131623971;
    public static int image_report_train = 2131623972;
    public static int image_success = 2131623973;
}
