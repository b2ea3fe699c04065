/*
 * Named integer identifiers in public static fields that are not final, so any code may reassign
 * them and none can be used where a compile-time constant is required. The 105 names mix camelCase
 * and snake_case and are sorted by character code, with values rising along that order. Steps
 * between neighbours vary, so no value can be worked out from its position.
 */
package app.config;

public abstract class ViewIds {
    /**
     * The next field, circle at 2131230849, follows this one at 2131230836, a step of 13. Gaps
     * like this recur throughout the class.
     */
    public static int cbLoginAccountPrivacy = 2131230836;
    public static int circle = 2131230849;
    public static int clSwitchAccountItem = 2131230851;
    public static int etInputNickname = 2131230922;
    public static int etLoginAccountCode = 2131230923;
    public static int etLoginAccountMobile = 2131230924;
    public static int etOrganizationContact = 2131230925;
    public static int etOrganizationMobile = 2131230926;
    public static int etOrganizationName = 2131230927;
    public static int fcvWeb = 2131230932;
    /**
     * Precedes ivContactWeBack because uppercase 'X' has a lower character code than lowercase
     * 'e'. The order is case-sensitive, not alphabetical.
     */
    public static int ivContactWXMiniBack = 2131230991;
    public static int ivContactWeBack = 2131230992;
    public static int ivGZHTipsClose = 2131230994;
    public static int ivGZHTipsQRCode = 2131230995;
    public static int ivInputBack = 2131230997;
    public static int ivLoginAccountCodeIcon = 2131230998;
    public static int ivLoginAccountCountryArrow = 2131230999;
    public static int ivLoginContactInputIcon = 2131231000;
    public static int ivLoginMobileIcon = 2131231001;
    public static int ivLoginMobileInputIcon = 2131231002;
    public static int ivLoginOrganizationInputIcon = 2131231003;
    public static int ivMineFunctionItem = 2131231004;
    public static int ivMineHeaderBG = 2131231005;
    public static int ivMineUserHeader = 2131231006;
    public static int ivOrganizationSubmitBack = 2131231007;
    public static int ivQRCode = 2131231010;
    public static int ivReportEval = 2131231011;
    public static int ivReportTrain = 2131231012;
    public static int ivSettingAgeArrow = 2131231013;
    public static int ivSettingBack = 2131231014;
    public static int ivSettingHeader = 2131231015;
    public static int ivSettingHeaderArrow = 2131231016;
    public static int ivSettingNicknameArrow = 2131231017;
    public static int ivSettingSexArrow = 2131231018;
    public static int ivSwitchAccountBack = 2131231019;
    public static int ivSwitchAccountItemDelete = 2131231020;
    public static int ivSwitchAccountItemHeader = 2131231021;
    /**
     * lineLoginBottom, llLoginOrganizationHint and ly_normalupdate sort by their second letters:
     * 'i', then 'l', then 'y'.
     */
    public static int lineLoginBottom = 2131231038;
    public static int llLoginOrganizationHint = 2131231042;
    public static int ly_normalupdate = 2131231053;
    /**
     * "main" is a prefix of "mainBottomNavigation", so it sorts first, and the two values are
     * adjacent.
     */
    public static int main = 2131231056;
    public static int mainBottomNavigation = 2131231057;
    public static int mobile_navigation = 2131231088;
    /**
     * nav_host_fragment_activity_main precedes the navigation_ names because '_' has a lower
     * character code than 'i'.
     */
    public static int nav_host_fragment_activity_main = 2131231122;
    /**
     * navigation_mine is 2 above navigation_course, while navigation_report is 1 above
     * navigation_mine.
     */
    public static int navigation_course = 2131231130;
    public static int navigation_mine = 2131231132;
    public static int navigation_report = 2131231133;
    public static int oval = 2131231166;
    /**
     * rbMan and rbWomen are adjacent values, with round and then rvMineFunction following, each in
     * character order.
     */
    public static int rbMan = 2131231206;
    public static int rbWomen = 2131231207;
    public static int round = 2131231221;
    public static int rvMineFunction = 2131231226;
    public static int rvSwitchAccount = 2131231227;
    public static int tvAgeAndSexSetTitle = 2131231354;
    public static int tvAgeSelectorCancel = 2131231355;
    public static int tvAgeSelectorConfirm = 2131231356;
    /**
     * The tv names here skip 2131231357 and 2131231358, so even this group is not contiguous.
     */
    public static int tvCountryCodeItem = 2131231359;
    public static int tvCountryNameItem = 2131231360;
    public static int tvInputAge = 2131231361;
    public static int tvInputConfirm = 2131231362;
    public static int tvLoginAccount = 2131231363;
    public static int tvLoginAccountButton = 2131231364;
    public static int tvLoginAccountCodeGet = 2131231365;
    public static int tvLoginAccountCountryCode = 2131231366;
    public static int tvLoginAccountPrivacy = 2131231367;
    public static int tvLoginAccountTitle = 2131231368;
    public static int tvLoginOrganization = 2131231369;
    public static int tvLoginOrganizationButton = 2131231370;
    public static int tvLoginOrganizationTitle = 2131231371;
    public static int tvMineFunctionItem = 2131231372;
    public static int tvMineID = 2131231373;
    public static int tvMineNickname = 2131231374;
    public static int tvMineTitle = 2131231375;
    public static int tvReportTitle = 2131231376;
    public static int tvSettingAge = 2131231377;
    public static int tvSettingAgeTitle = 2131231378;
    public static int tvSettingHeaderTitle = 2131231379;
    public static int tvSettingNickname = 2131231380;
    public static int tvSettingNicknameTitle = 2131231381;
    public static int tvSettingSex = 2131231382;
    public static int tvSettingSexTitle = 2131231383;
    public static int tvSettingSwitchAccount = 2131231384;
    public static int tvSexSelectorCancel = 2131231385;
    public static int tvSexSelectorConfirm = 2131231386;
    public static int tvSubmitResultButton = 2131231387;
    public static int tvSwitchAccountItemNickname = 2131231388;
    public static int tvSwitchAccountItemTag = 2131231389;
    public static int tvSwitchAccountTips = 2131231390;
    /**
     * Follows tvSwitchAccountTips because '_' sorts after uppercase 'S'. The snake_case tv_ names
     * therefore come after all the camelCase tv names.
     */
    public static int tv_content = 2131231393;
    public static int tv_normalupdate = 2131231400;
    public static int tv_quit = 2131231401;
    public static int tv_user_protocol = 2131231404;
    /**
     * The eight view names run without gaps, from 2131231417 to 2131231424.
     */
    public static int viewLoginAccountBG = 2131231417;
    public static int viewLoginAccountCodeBG = 2131231418;
    public static int viewLoginAccountMobileBG = 2131231419;
    public static int viewLoginContactInputBG = 2131231420;
    public static int viewLoginMobileInputBG = 2131231421;
    public static int viewLoginOrganizationBG = 2131231422;
    public static int viewLoginOrganizationInputBG = 2131231423;
    public static int viewStatusBar = 2131231424;
    /**
     * web, webCourse and webProgress are adjacent. The two wv names after them start 12 higher.
     */
    public static int web = 2131231435;
    public static int webCourse = 2131231436;
    public static int webProgress = 2131231437;
    public static int wvAge = 2131231449;
    public static int wvSex = 2131231450;
}
