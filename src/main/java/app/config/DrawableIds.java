/*
 * Named integer identifiers in public static fields that are not final, so any code may reassign
 * them and none is a compile-time constant. Values rise with the names in character order. The
 * first four names are spread out, and the last twenty run without gaps.
 */
package app.config;

public abstract class DrawableIds {
    public static int bg_80000000_6 = 2131165305;
    public static int bg_add_service_button = 2131165306;
    public static int bg_ffffff_6 = 2131165307;
    /**
     * Jumps from 2131165307 to 2131165334. The next field jumps again, to 2131165344.
     */
    public static int ic_launcher_background = 2131165334;
    public static int image_kefu_qr_code = 2131165344;
    /**
     * From here to shape_white_top_22 the values go up by one per field, 2131165480 to 2131165499.
     */
    public static int selector_login_privacy_check = 2131165480;
    public static int selector_sex_bg = 2131165481;
    public static int selector_tab_course = 2131165482;
    public static int selector_tab_mine = 2131165483;
    public static int selector_tab_report = 2131165484;
    public static int sex_and_age_set_bg = 2131165485;
    public static int shape_9075fb_23 = 2131165486;
    public static int shape_9a84ff_12 = 2131165487;
    public static int shape_9a84ff_22 = 2131165488;
    public static int shape_f0f3fd_22 = 2131165489;
    public static int shape_f7f7f7_23 = 2131165490;
    public static int shape_f8f8f8_12 = 2131165491;
    public static int shape_login_bg = 2131165492;
    public static int shape_report_bg = 2131165493;
    public static int shape_submit_result_button = 2131165494;
    public static int shape_trans_3a3b3f_15 = 2131165495;
    public static int shape_translate_80_18 = 2131165496;
    public static int shape_white_10 = 2131165497;
    public static int shape_white_25 = 2131165498;
    public static int shape_white_top_22 = 2131165499;
}
