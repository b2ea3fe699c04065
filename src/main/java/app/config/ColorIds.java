/*
 * Named integer identifiers kept in public static fields that are not final, so any code may
 * reassign them and none can serve as a switch case label. Values rise with the names in character
 * order: black first, white last.
 */
package app.config;

public abstract class ColorIds {
    public static int black = 2131034145;
    public static int color_000000 = 2131034160;
    public static int color_0C0A01 = 2131034161;
    public static int color_2f7de2 = 2131034162;
    public static int color_917BF7 = 2131034163;
    public static int color_c2c1c1 = 2131034164;
    public static int color_t10000000 = 2131034165;
    public static int color_t30000000 = 2131034166;
    public static int color_translate = 2131034167;
    public static int purple_200 = 2131034902;
    public static int purple_500 = 2131034903;
    public static int purple_700 = 2131034904;
    public static int teal_200 = 2131034917;
    public static int teal_700 = 2131034918;
    public static int white = 2131034949;
}
