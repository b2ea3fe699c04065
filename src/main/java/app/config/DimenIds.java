/*
 * Named integer identifiers in public static fields that are not final, so they are not
 * compile-time constants, and a reassignment anywhere is seen by every later reader. Names run in
 * character order, not numeric order, and values rise by one from app_dp_0_5 through app_sp_9.
 * That gives an unbroken run of 200 values, with fab_margin alone after a gap.
 */
package app.config;

public abstract class DimenIds {
    /**
     * Sorts first because '0' precedes every other digit, so it holds the lowest value of the run,
     * 2131099729.
     */
    public static int app_dp_0_5 = 2131099729;
    public static int app_dp_1 = 2131099730;
    public static int app_dp_10 = 2131099731;
    /**
     * The number in a name is part of the name only: this field holds 2131099732, not 100. It sits
     * between app_dp_10 and app_dp_102 because names are ordered character by character.
     */
    public static int app_dp_100 = 2131099732;
    public static int app_dp_102 = 2131099733;
    public static int app_dp_104 = 2131099734;
    public static int app_dp_106 = 2131099735;
    public static int app_dp_108 = 2131099736;
    /**
     * Comes after app_dp_108 for the same reason: "10" is a prefix of "108" but "11" compares
     * greater at its second digit.
     */
    public static int app_dp_11 = 2131099737;
    public static int app_dp_110 = 2131099738;
    public static int app_dp_112 = 2131099739;
    public static int app_dp_114 = 2131099740;
    public static int app_dp_116 = 2131099741;
    public static int app_dp_118 = 2131099742;
    public static int app_dp_12 = 2131099743;
    public static int app_dp_120 = 2131099744;
    public static int app_dp_122 = 2131099745;
    public static int app_dp_124 = 2131099746;
    public static int app_dp_126 = 2131099747;
    public static int app_dp_128 = 2131099748;
    public static int app_dp_13 = 2131099749;
    public static int app_dp_130 = 2131099750;
    public static int app_dp_132 = 2131099751;
    public static int app_dp_134 = 2131099752;
    public static int app_dp_136 = 2131099753;
    public static int app_dp_138 = 2131099754;
    public static int app_dp_14 = 2131099755;
    public static int app_dp_140 = 2131099756;
    public static int app_dp_142 = 2131099757;
    public static int app_dp_144 = 2131099758;
    public static int app_dp_146 = 2131099759;
    public static int app_dp_148 = 2131099760;
    public static int app_dp_15 = 2131099761;
    public static int app_dp_150 = 2131099762;
    public static int app_dp_152 = 2131099763;
    public static int app_dp_154 = 2131099764;
    public static int app_dp_156 = 2131099765;
    public static int app_dp_158 = 2131099766;
    public static int app_dp_16 = 2131099767;
    public static int app_dp_160 = 2131099768;
    public static int app_dp_162 = 2131099769;
    public static int app_dp_164 = 2131099770;
    public static int app_dp_166 = 2131099771;
    public static int app_dp_168 = 2131099772;
    public static int app_dp_17 = 2131099773;
    public static int app_dp_170 = 2131099774;
    public static int app_dp_172 = 2131099775;
    public static int app_dp_174 = 2131099776;
    public static int app_dp_176 = 2131099777;
    public static int app_dp_178 = 2131099778;
    public static int app_dp_18 = 2131099779;
    public static int app_dp_180 = 2131099780;
    /**
     * Name suffixes step by 2 from 100 up to 180, then by 5 up to 200, then by 10 up to 420.
     */
    public static int app_dp_185 = 2131099781;
    public static int app_dp_19 = 2131099782;
    public static int app_dp_190 = 2131099783;
    public static int app_dp_195 = 2131099784;
    /**
     * Worked example of the one-step rule: 2131099785 minus 2131099729 is 56, so this is the 57th
     * field of the run.
     */
    public static int app_dp_2 = 2131099785;
    public static int app_dp_20 = 2131099786;
    public static int app_dp_200 = 2131099787;
    public static int app_dp_21 = 2131099788;
    public static int app_dp_210 = 2131099789;
    public static int app_dp_22 = 2131099790;
    public static int app_dp_220 = 2131099791;
    public static int app_dp_23 = 2131099792;
    public static int app_dp_230 = 2131099793;
    public static int app_dp_24 = 2131099794;
    public static int app_dp_240 = 2131099795;
    public static int app_dp_25 = 2131099796;
    public static int app_dp_250 = 2131099797;
    public static int app_dp_26 = 2131099798;
    public static int app_dp_260 = 2131099799;
    public static int app_dp_27 = 2131099800;
    public static int app_dp_270 = 2131099801;
    public static int app_dp_28 = 2131099802;
    public static int app_dp_280 = 2131099803;
    public static int app_dp_29 = 2131099804;
    public static int app_dp_290 = 2131099805;
    public static int app_dp_3 = 2131099806;
    public static int app_dp_30 = 2131099807;
    public static int app_dp_300 = 2131099808;
    public static int app_dp_31 = 2131099809;
    public static int app_dp_310 = 2131099810;
    public static int app_dp_32 = 2131099811;
    public static int app_dp_320 = 2131099812;
    public static int app_dp_33 = 2131099813;
    public static int app_dp_330 = 2131099814;
    public static int app_dp_34 = 2131099815;
    public static int app_dp_340 = 2131099816;
    public static int app_dp_35 = 2131099817;
    public static int app_dp_350 = 2131099818;
    public static int app_dp_36 = 2131099819;
    public static int app_dp_360 = 2131099820;
    public static int app_dp_37 = 2131099821;
    public static int app_dp_370 = 2131099822;
    public static int app_dp_38 = 2131099823;
    public static int app_dp_380 = 2131099824;
    public static int app_dp_39 = 2131099825;
    public static int app_dp_390 = 2131099826;
    public static int app_dp_4 = 2131099827;
    public static int app_dp_40 = 2131099828;
    /**
     * app_dp_400, app_dp_410 and app_dp_420 carry the largest suffixes. No app_dp_ name goes
     * beyond 420.
     */
    public static int app_dp_400 = 2131099829;
    public static int app_dp_41 = 2131099830;
    public static int app_dp_410 = 2131099831;
    public static int app_dp_42 = 2131099832;
    public static int app_dp_420 = 2131099833;
    public static int app_dp_43 = 2131099834;
    public static int app_dp_44 = 2131099835;
    public static int app_dp_45 = 2131099836;
    public static int app_dp_46 = 2131099837;
    public static int app_dp_47 = 2131099838;
    public static int app_dp_48 = 2131099839;
    public static int app_dp_5 = 2131099840;
    /**
     * From 50 to 98 the suffixes go up by 2, with app_dp_55 as the single extra odd value.
     */
    public static int app_dp_50 = 2131099841;
    public static int app_dp_52 = 2131099842;
    public static int app_dp_54 = 2131099843;
    public static int app_dp_55 = 2131099844;
    public static int app_dp_56 = 2131099845;
    public static int app_dp_58 = 2131099846;
    public static int app_dp_6 = 2131099847;
    public static int app_dp_60 = 2131099848;
    public static int app_dp_62 = 2131099849;
    public static int app_dp_64 = 2131099850;
    public static int app_dp_66 = 2131099851;
    public static int app_dp_68 = 2131099852;
    public static int app_dp_7 = 2131099853;
    public static int app_dp_70 = 2131099854;
    public static int app_dp_72 = 2131099855;
    public static int app_dp_74 = 2131099856;
    public static int app_dp_76 = 2131099857;
    public static int app_dp_78 = 2131099858;
    public static int app_dp_8 = 2131099859;
    public static int app_dp_80 = 2131099860;
    public static int app_dp_82 = 2131099861;
    public static int app_dp_84 = 2131099862;
    public static int app_dp_86 = 2131099863;
    public static int app_dp_88 = 2131099864;
    public static int app_dp_9 = 2131099865;
    public static int app_dp_90 = 2131099866;
    public static int app_dp_92 = 2131099867;
    public static int app_dp_94 = 2131099868;
    public static int app_dp_96 = 2131099869;
    public static int app_dp_98 = 2131099870;
    /**
     * The app_dp_no_ names start one value past app_dp_98, so no gap separates the groups. Their
     * suffixes cover 1 to 20 and then 25, 30, 35, 40 and 50, with no 45.
     */
    public static int app_dp_no_1 = 2131099871;
    public static int app_dp_no_10 = 2131099872;
    public static int app_dp_no_11 = 2131099873;
    public static int app_dp_no_12 = 2131099874;
    public static int app_dp_no_13 = 2131099875;
    public static int app_dp_no_14 = 2131099876;
    public static int app_dp_no_15 = 2131099877;
    public static int app_dp_no_16 = 2131099878;
    public static int app_dp_no_17 = 2131099879;
    public static int app_dp_no_18 = 2131099880;
    public static int app_dp_no_19 = 2131099881;
    public static int app_dp_no_2 = 2131099882;
    public static int app_dp_no_20 = 2131099883;
    public static int app_dp_no_25 = 2131099884;
    public static int app_dp_no_3 = 2131099885;
    public static int app_dp_no_30 = 2131099886;
    public static int app_dp_no_35 = 2131099887;
    public static int app_dp_no_4 = 2131099888;
    public static int app_dp_no_40 = 2131099889;
    public static int app_dp_no_5 = 2131099890;
    public static int app_dp_no_50 = 2131099891;
    public static int app_dp_no_6 = 2131099892;
    public static int app_dp_no_7 = 2131099893;
    public static int app_dp_no_8 = 2131099894;
    public static int app_dp_no_9 = 2131099895;
    /**
     * The app_sp_ names cover every suffix from 10 to 30, then even suffixes up to 50, plus 8 and
     * 9.
     */
    public static int app_sp_10 = 2131099896;
    public static int app_sp_11 = 2131099897;
    public static int app_sp_12 = 2131099898;
    public static int app_sp_13 = 2131099899;
    public static int app_sp_14 = 2131099900;
    public static int app_sp_15 = 2131099901;
    public static int app_sp_16 = 2131099902;
    public static int app_sp_17 = 2131099903;
    public static int app_sp_18 = 2131099904;
    public static int app_sp_19 = 2131099905;
    public static int app_sp_20 = 2131099906;
    public static int app_sp_21 = 2131099907;
    public static int app_sp_22 = 2131099908;
    public static int app_sp_23 = 2131099909;
    public static int app_sp_24 = 2131099910;
    public static int app_sp_25 = 2131099911;
    public static int app_sp_26 = 2131099912;
    public static int app_sp_27 = 2131099913;
    public static int app_sp_28 = 2131099914;
    public static int app_sp_29 = 2131099915;
    public static int app_sp_30 = 2131099916;
    public static int app_sp_32 = 2131099917;
    public static int app_sp_34 = 2131099918;
    public static int app_sp_36 = 2131099919;
    public static int app_sp_38 = 2131099920;
    public static int app_sp_40 = 2131099921;
    public static int app_sp_42 = 2131099922;
    public static int app_sp_44 = 2131099923;
    public static int app_sp_46 = 2131099924;
    public static int app_sp_48 = 2131099925;
    public static int app_sp_50 = 2131099926;
    /**
     * app_sp_8 and app_sp_9 come last in their group because '8' and '9' sort after the leading
     * digits of all the other suffixes.
     */
    public static int app_sp_8 = 2131099927;
    public static int app_sp_9 = 2131099928;
    /**
     * Stands apart from the run: 2131099995 minus 2131099928 is 67, so it is the one field whose
     * value does not follow its neighbour by one.
     */
    public static int fab_margin = 2131099995;
}
