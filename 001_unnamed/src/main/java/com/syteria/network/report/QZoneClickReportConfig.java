/*
 * Declares a ClickReport.ClickReportData implementation that returns a fixed set of three report
 * keys from getReportKeys. Next to it sits a long flat table of public constants: mostly CODE_ int
 * and VALUE_ String pairs, a few NAME_ strings, one boolean, and many VALUE_ strings with no code.
 * Class initialization first builds INSTANCE and then runs the static block that fills
 * REPORT_KEYS. The static block runs after INSTANCE exists, so the constructor never sees the
 * keys. Every instance returns the same static set, and the constructor's only work is optionally
 * forcing MobileQQ to load.
 */
package com.syteria.network.report;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.HashSet;

import mqq.app.MobileQQ;

/**
 * Each public static final int or String here is a compile-time constant, so javac copies its
 * value into every class that reads it. A changed value reaches callers only when those callers
 * are recompiled as well.
 */
public class QZoneClickReportConfig implements ClickReport.ClickReportData {
    /**
     * Pairs are matched only by the suffix they share in their names; nothing in the class links a
     * CODE_ field to its VALUE_ field. VALUE_A is the text "15", not the int 15, so a caller
     * comparing it with a number must parse it first: Integer.parseInt(VALUE_A) gives 15.
     */
    public static final int CODE_A = 9;
    public static final String VALUE_A = "15";

    public static final int CODE_B = 11;
    public static final String VALUE_B = "17";

    public static final int CODE_C = 2;
    public static final String VALUE_C = "18";

    /**
     * Codes are not unique. CODE_D, CODE_H, CODE_J, CODE_R and CODE_T are all 1, with values
     * "455", "313", "7", "3" and "1". A code alone cannot tell which pair it came from; only the
     * code and the value together pick out one entry.
     */
    public static final int CODE_D = 1;
    public static final String VALUE_D = "455";

    public static final int CODE_E = 4;
    public static final String VALUE_E = "1";

    public static final int CODE_F = 23;
    public static final String VALUE_F = "2";

    public static final int CODE_G = 32;
    public static final String VALUE_G = "3";

    /**
     * CODE_H_2, CODE_H_3 and CODE_H_4 further down (313, 8 and 302) are separate fields with
     * literal values of their own. None of them is computed from CODE_H, which is 1.
     */
    public static final int CODE_H = 1;
    public static final String VALUE_H = "313";

    public static final int CODE_I = 33;
    public static final String VALUE_I = "6";

    public static final int CODE_J = 1;
    public static final String VALUE_J = "7";

    /**
     * The code 309 appears three times, in CODE_K, CODE_LE and CODE_LCT_2, with the values "301",
     * "2" and "430". Any lookup keyed on the code alone would merge these three pairs.
     */
    public static final int CODE_K = 309;
    public static final String VALUE_K = "301";

    public static final int CODE_L = 4;
    public static final String VALUE_L = "5";


    public static final int CODE_M = 306;
    public static final String VALUE_M = "22";

    public static final int CODE_N = 4;
    public static final String VALUE_N = "23";

    /**
     * CODE_O and CODE_P below both hold 307 and differ only in their values, "604" and "1".
     */
    public static final int CODE_O = 307;
    public static final String VALUE_O = "604";

    public static final int CODE_P = 307;
    public static final String VALUE_P = "1";

    public static final int CODE_Q = 4;
    public static final String VALUE_Q = "2";

    public static final int CODE_R = 1;
    public static final String VALUE_R = "3";

    public static final int CODE_S = 14;
    public static final String VALUE_S = "4";

    public static final int CODE_T = 1;
    public static final String VALUE_T = "1";

    public static final int CODE_U = 4;
    public static final String VALUE_U = "2";

    public static final int CODE_V = 5;
    public static final String VALUE_V = "5";

    public static final int CODE_W = 355;
    public static final String VALUE_W = "6";

    /**
     * VALUE_X, VALUE_Y and VALUE_Z are the only constants the static block adds to REPORT_KEYS.
     * Renaming them or changing their text changes what getReportKeys returns, while no other
     * constant affects that set. Their text is not numeric, so Integer.parseInt on them would
     * throw NumberFormatException.
     */
    public static final int CODE_X = 1;
    public static final String VALUE_X = "feedsFilter20130201";

    public static final int CODE_Y = 326;
    public static final String VALUE_Y = "cancelBtns20130201";

    public static final int CODE_Z = 1;
    public static final String VALUE_Z = "sendGift20130311";

    /**
     * CODE_LA, CODE_LB, CODE_LC_2, CODE_LD_2, CODE_LE_2, CODE_LF_2 and CODE_LG_2 run from 21 to 27
     * in declaration order. Each is paired with a word rather than a digit string. The first four
     * pair with NAME_ fields and the last three with VALUE_ fields, so the prefix does not tell
     * word strings from digit strings.
     */
    public static final int CODE_LA = 21;
    public static final String NAME_LA = "getMainPage";
    /**
     * FLAG_LA is the only boolean and is a constant false. javac treats an if on a false
     * compile-time constant as dead code, so flipping it changes a caller's behaviour only after
     * that caller is rebuilt.
     */
    public static final boolean FLAG_LA = false;

    public static final int CODE_LAA = 327;
    public static final String VALUE_LAA = "6";

    /**
     * Values repeat as freely as codes: VALUE_LAB and VALUE_LAC are both "1", with codes 1 and 2.
     * Two fields with equal text hold the same interned String constant.
     */
    public static final int CODE_LAB = 1;
    public static final String VALUE_LAB = "1";

    public static final int CODE_LAC = 2;
    public static final String VALUE_LAC = "1";

    public static final int CODE_LAD = 1;
    public static final String VALUE_LAD = "304";

    public static final int CODE_LAE = 2;
    public static final String VALUE_LAE = "9";

    /**
     * VALUE_LAF through VALUE_LAL are words, not numbers. Text received at run time must be
     * compared with equals, because == compares object identity, and a String built at run time is
     * a different object from the literal even when the text is the same.
     */
    public static final int CODE_LAF = 3;
    public static final String VALUE_LAF = "playVideoList";

    public static final int CODE_LAG = 4;
    public static final String VALUE_LAG = "decofeeds";

    public static final int CODE_LAH = 1;
    public static final String VALUE_LAH = "hostavatar";

    public static final int CODE_LAI = 2;
    public static final String VALUE_LAI = "personal";

    public static final int CODE_LAJ = 1;
    public static final String VALUE_LAJ = "guestavatar";

    public static final int CODE_LAK = 4;
    public static final String VALUE_LAK = "qzone";

    public static final int CODE_LAL = 1;
    public static final String VALUE_LAL = "userhome";

    public static final int CODE_LAM = 2;
    public static final String VALUE_LAM = "302";

    public static final int CODE_LAN = 3;
    public static final String VALUE_LAN = "34";

    public static final int CODE_LAO = 4;
    public static final String VALUE_LAO = "1";

    /**
     * The code 302 is the most reused. It appears in CODE_LAP, CODE_LBR, CODE_LBL_2, CODE_LBP_2,
     * CODE_LCE, CODE_LCN, CODE_LCH_2, CODE_LCP_2, CODE_LDE_2 and CODE_H_4, each with a different
     * value.
     */
    public static final int CODE_LAP = 302;
    public static final String VALUE_LAP = "2";

    public static final int CODE_LAQ = 7;
    public static final String VALUE_LAQ = "3";

    public static final int CODE_LAR = 1;
    public static final String VALUE_LAR = "4";

    public static final int CODE_LAS = 2;
    public static final String VALUE_LAS = "5";

    public static final int CODE_LAT = 3;
    public static final String VALUE_LAT = "6";

    public static final int CODE_LAU = 4;
    public static final String VALUE_LAU = "7";

    public static final int CODE_LAV = 101;
    public static final String VALUE_LAV = "3";

    public static final int CODE_LAW = 401;
    public static final String VALUE_LAW = "308";

    public static final int CODE_LAX = 406;
    public static final String VALUE_LAX = "3";

    public static final int CODE_LAY = 320;
    public static final String VALUE_LAY = "14";

    public static final int CODE_LAZ = 321;
    public static final String VALUE_LAZ = "30";

    /**
     * CODE_LC is 12 and CODE_LC_2 is 23. The _2 suffix only makes a new field name where the plain
     * name is already taken; it does not mean the value is derived from the unsuffixed field.
     */
    public static final int CODE_LC = 12;
    public static final String VALUE_LC = "30";

    public static final int CODE_LD = 13;
    public static final String VALUE_LD = "1";

    public static final int CODE_LE = 309;
    public static final String VALUE_LE = "2";

    public static final int CODE_LF = 1;
    public static final String VALUE_LF = "3";

    public static final int CODE_LG = 9;
    public static final String VALUE_LG = "4";

    public static final int CODE_LH = 32;
    public static final String VALUE_LH = "5";

    public static final int CODE_LI = 301;
    public static final String VALUE_LI = "6";

    public static final int CODE_LJ = 1;
    public static final String VALUE_LJ = "huangzuan";

    public static final int CODE_LK = 6;
    public static final String VALUE_LK = "lvzuan";

    public static final int CODE_LL = 1;
    public static final String VALUE_LL = "piaowu";

    public static final int CODE_LM = 16;
    public static final String VALUE_LM = "31";

    public static final int CODE_LN = 2;
    public static final String VALUE_LN = "1";

    public static final int CODE_LO = 1;
    public static final String VALUE_LO = "2";

    public static final int CODE_LP = 4;
    public static final String VALUE_LP = "328";

    public static final int CODE_LQ = 1;
    public static final String VALUE_LQ = "14";

    public static final int CODE_LR = 303;
    public static final String VALUE_LR = "1";

    public static final int CODE_LS = 22;
    public static final String VALUE_LS = "2";

    public static final int CODE_LT = 350;
    public static final String VALUE_LT = "303";

    public static final int CODE_LU = 1;
    public static final String VALUE_LU = "6";

    public static final int CODE_LV = 2;
    public static final String VALUE_LV = "7";

    public static final int CODE_LW = 1;
    public static final String VALUE_LW = "1";

    public static final int CODE_LX = 2;
    public static final String VALUE_LX = "2";

    public static final int CODE_LY = 1;
    public static final String VALUE_LY = "308";

    public static final int CODE_LZ = 2;
    public static final String VALUE_LZ = "62";


    /**
     * CODE_H_2 and CODE_H_3 hold literal numbers of their own (313 and 8). Editing CODE_H above
     * does not affect them.
     */
    public static final int CODE_H_2 = 313;
    public static final String VALUE_H_2 = "302";

    public static final int CODE_H_3 = 8;
    public static final String VALUE_H_3 = "63";


    /**
     * NAME_LB has no VALUE_LB partner. The VALUE_LBA to VALUE_LBZ fields that follow are
     * independent constants, tied to it only by the shared prefix in their names.
     */
    public static final int CODE_LB = 22;
    public static final String NAME_LB = "getActiveFeeds";

    /**
     * CODE_LBA through CODE_LBE are 209, 212, 213, 214 and 215, so codes within a run need not be
     * consecutive. Every value is written out literally and never computed from its position.
     */
    public static final int CODE_LBA = 209;
    public static final String VALUE_LBA = "17";

    public static final int CODE_LBB = 212;
    public static final String VALUE_LBB = "1";

    public static final int CODE_LBC = 213;
    public static final String VALUE_LBC = "17";

    public static final int CODE_LBD = 214;
    public static final String VALUE_LBD = "1";

    public static final int CODE_LBE = 215;
    public static final String VALUE_LBE = "2";

    public static final int CODE_LBF = 425;
    public static final String VALUE_LBF = "410";

    public static final int CODE_LBG = 1;
    public static final String VALUE_LBG = "1";

    public static final int CODE_LBH = 2;
    public static final String VALUE_LBH = "2";

    public static final int CODE_LBI = 3;
    public static final String VALUE_LBI = "1";

    public static final int CODE_LBJ = 4;
    public static final String VALUE_LBJ = "308";

    public static final int CODE_LBK = 5;
    public static final String VALUE_LBK = "46";

    public static final int CODE_LBL = 6;
    public static final String VALUE_LBL = "14";

    public static final int CODE_LBM = 7;
    public static final String VALUE_LBM = "32";

    public static final int CODE_LBN = 1;
    public static final String VALUE_LBN = "33";

    public static final int CODE_LBO = 2;
    public static final String VALUE_LBO = "357";

    public static final int CODE_LBP = 3;
    public static final String VALUE_LBP = "2";;

    public static final int CODE_LBQ = 4;
    public static final String VALUE_LBQ = "3";

    public static final int CODE_LBR = 302;
    public static final String VALUE_LBR = "1";

    public static final int CODE_LBS = 32;
    public static final String VALUE_LBS = "308";

    public static final int CODE_LBT = 4;
    public static final String VALUE_LBT = "11";

    public static final int CODE_LBU = 1;
    public static final String VALUE_LBU = "8";

    public static final int CODE_LBV = 2;
    public static final String VALUE_LBV = "11";

    public static final int CODE_LBW = 347;
    public static final String VALUE_LBW = "6";

    public static final int CODE_LBX = 1;
    public static final String VALUE_LBX = "427";

    public static final int CODE_LBY = 2;
    public static final String VALUE_LBY = "1";

    public static final int CODE_LBZ = 3;
    public static final String VALUE_LBZ = "2";


    /**
     * The _2 block from CODE_LBA_2 to CODE_LBZ_2 reuses the letter names of the LBA to LBZ block
     * above but holds unrelated numbers. For example, CODE_LBA is 209 while CODE_LBA_2 is 8, so a
     * field must be picked by its full name.
     */
    public static final int CODE_LBA_2 = 8;
    public static final String VALUE_LBA_2 = "1";

    public static final int CODE_LBB_2 = 4;
    public static final String VALUE_LBB_2 = "4";

    public static final int CODE_LBC_2 = 17;
    public static final String VALUE_LBC_2 = "32";

    public static final int CODE_LBD_2 = 334;
    public static final String VALUE_LBD_2 = "33";

    public static final int CODE_LBE_2 = 5;
    public static final String VALUE_LBE_2 = "34";

    public static final int CODE_LBF_2 = 6;
    public static final String VALUE_LBF_2 = "39";

    public static final int CODE_LBG_2 = 1;
    public static final String VALUE_LBG_2 = "40";

    public static final int CODE_LBH_2 = 2;
    public static final String VALUE_LBH_2 = "31";

    public static final int CODE_LBI_2 = 312;
    public static final String VALUE_LBI_2 = "45";

    public static final int CODE_LBJ_2 = 2;
    public static final String VALUE_LBJ_2 = "328";


    public static final int CODE_LBK_2 = 9;
    public static final String VALUE_LBK_2 = "6";

    public static final int CODE_LBL_2 = 302;
    public static final String VALUE_LBL_2 = "9";

    public static final int CODE_LBM_2 = 5;
    public static final String VALUE_LBM_2 = "1";

    public static final int CODE_LBN_2 = 8;
    public static final String VALUE_LBN_2 = "8";

    public static final int CODE_LBO_2 = 9;
    public static final String VALUE_LBO_2 = "10";

    public static final int CODE_LBP_2 = 302;
    public static final String VALUE_LBP_2 = "1";

    public static final int CODE_LBQ_2 = 14;
    public static final String VALUE_LBQ_2 = "2";


    /**
     * CODE_LBR_2 through CODE_LBW_2 climb 1 to 6, then CODE_LBX_2, CODE_LBY_2 and CODE_LBZ_2 jump
     * to 101, 102 and 208. The step is not constant, so a value cannot be derived by adding to the
     * previous field.
     */
    public static final int CODE_LBR_2 = 1;
    public static final String VALUE_LBR_2 = "411";

    public static final int CODE_LBS_2 = 2;
    public static final String VALUE_LBS_2 = "1";

    public static final int CODE_LBT_2 = 3;
    public static final String VALUE_LBT_2 = "2";

    public static final int CODE_LBU_2 = 4;
    public static final String VALUE_LBU_2 = "1";

    public static final int CODE_LBV_2 = 5;
    public static final String VALUE_LBV_2 = "2";

    public static final int CODE_LBW_2 = 6;
    public static final String VALUE_LBW_2 = "302";

    public static final int CODE_LBX_2 = 101;
    public static final String VALUE_LBX_2 = "14";

    public static final int CODE_LBY_2 = 102;
    public static final String VALUE_LBY_2 = "210";

    public static final int CODE_LBZ_2 = 208;
    public static final String VALUE_LBZ_2 = "211";


    public static final int CODE_LC_2 = 23;
    public static final String NAME_LC_2 = "getApplist";

    public static final int CODE_LCA = 1;
    public static final String VALUE_LCA = "7";

    public static final int CODE_LCB = 3;
    public static final String VALUE_LCB = "437";

    public static final int CODE_LCC = 2;
    public static final String VALUE_LCC = "1";

    public static final int CODE_LCD = 4;
    public static final String VALUE_LCD = "2";

    public static final int CODE_LCE = 302;
    public static final String VALUE_LCE = "1";

    public static final int CODE_LCF = 22;
    public static final String VALUE_LCF = "2";

    public static final int CODE_LCG = 1;
    public static final String VALUE_LCG = "308";

    public static final int CODE_LCH = 2;
    public static final String VALUE_LCH = "47";

    public static final int CODE_LCI = 3;
    public static final String VALUE_LCI = "48";

    public static final int CODE_LCJ = 4;
    public static final String VALUE_LCJ = "1";

    public static final int CODE_LCK = 5;
    public static final String VALUE_LCK = "2";

    public static final int CODE_LCL = 6;
    public static final String VALUE_LCL = "308";

    public static final int CODE_LCM = 7;
    public static final String VALUE_LCM = "52";

    public static final int CODE_LCN = 302;
    public static final String VALUE_LCN = "53";

    public static final int CODE_LCO = 28;
    public static final String VALUE_LCO = "308";

    public static final int CODE_LCP = 1;
    public static final String VALUE_LCP = "63";

    public static final int CODE_LCQ = 2;
    public static final String VALUE_LCQ = "1";

    /**
     * CODE_LCR and VALUE_LCR carry the same digits, 328. In most pairs they differ; CODE_LCS, for
     * example, is 4 with "16". Parsing a value does not in general give back its code.
     */
    public static final int CODE_LCR = 328;
    public static final String VALUE_LCR = "328";

    public static final int CODE_LCS = 4;
    public static final String VALUE_LCS = "16";

    public static final int CODE_LCT = 5;
    public static final String VALUE_LCT = "1";

    public static final int CODE_LCU = 354;
    public static final String VALUE_LCU = "2";


    public static final int CODE_LCV = 1;
    public static final String VALUE_LCV = "355";

    public static final int CODE_LCW = 2;
    public static final String VALUE_LCW = "2";

    public static final int CODE_LCX = 3;
    public static final String VALUE_LCX = "3";

    public static final int CODE_LCY = 42;
    public static final String VALUE_LCY = "4";

    public static final int CODE_LCZ = 2;
    public static final String VALUE_LCZ = "5";


    public static final int CODE_LCA_2 = 1;
    public static final String VALUE_LCA_2 = "1";

    public static final int CODE_LCB_2 = 2;
    public static final String VALUE_LCB_2 = "429";

    public static final int CODE_LCC_2 = 1;
    public static final String VALUE_LCC_2 = "1";

    public static final int CODE_LCD_2 = 2;
    public static final String VALUE_LCD_2 = "2";

    public static final int CODE_LCE_2 = 57;
    public static final String VALUE_LCE_2 = "3";

    public static final int CODE_LCF_2 = 1;
    public static final String VALUE_LCF_2 = "1";

    /**
     * CODE_LCG_2 is 0, which is also the default of an int field, so its value cannot be told
     * apart from one that was never assigned. CODE_LM_2 further down is 0 as well.
     */
    public static final int CODE_LCG_2 = 0;
    public static final String VALUE_LCG_2 = "2";

    public static final int CODE_LCH_2 = 302;
    public static final String VALUE_LCH_2 = "3";

    public static final int CODE_LCI_2 = 16;
    public static final String VALUE_LCI_2 = "4";

    public static final int CODE_LCJ_2 = 1;
    public static final String VALUE_LCJ_2 = "7";

    public static final int CODE_LCK_2 = 359;
    public static final String VALUE_LCK_2 = "447";

    public static final int CODE_LCL_2 = 1;
    public static final String VALUE_LCL_2 = "1";

    public static final int CODE_LCM_2 = 2;
    public static final String VALUE_LCM_2 = "2";

    public static final int CODE_LCN_2 = 1;
    public static final String VALUE_LCN_2 = "3";

    public static final int CODE_LCO_2 = 2;
    public static final String VALUE_LCO_2 = "4";

    public static final int CODE_LCP_2 = 302;
    public static final String VALUE_LCP_2 = "5";

    public static final int CODE_LCQ_2 = 57;
    public static final String VALUE_LCQ_2 = "6";

    public static final int CODE_LCR_2 = 1;
    public static final String VALUE_LCR_2 = "7";

    public static final int CODE_LCS_2 = 2;
    public static final String VALUE_LCS_2 = "8";

    public static final int CODE_LCT_2 = 309;
    public static final String VALUE_LCT_2 = "430";

    public static final int CODE_LCU_2 = 2;
    public static final String VALUE_LCU_2 = "1";

    public static final int CODE_LCV_2 = 6;
    public static final String VALUE_LCV_2 = "2";

    public static final int CODE_LCW_2 = 11;
    public static final String VALUE_LCW_2 = "3";

    public static final int CODE_LCX_2 = 308;
    public static final String VALUE_LCX_2 = "4";

    public static final int CODE_LCY_2 = 17;
    public static final String VALUE_LCY_2 = "5";

    public static final int CODE_LCZ_2 = 346;
    public static final String VALUE_LCZ_2 = "6";


    /**
     * NAME_LD_2 holds "getPhotoList", the same text that appears inside VALUE_LO_2 near the end of
     * the class. The two are separate literals and do not change together.
     */
    public static final int CODE_LD_2 = 24;
    public static final String NAME_LD_2 = "getPhotoList";

    public static final int CODE_LDA = 1;
    public static final String VALUE_LDA = "6";

    public static final int CODE_LDB = 2;
    public static final String VALUE_LDB = "7";

    public static final int CODE_LDC = 3;
    public static final String VALUE_LDC = "326";

    public static final int CODE_LDD = 80;
    public static final String VALUE_LDD = "1";

    public static final int CODE_LDE = 1;
    public static final String VALUE_LDE = "17";

    public static final int CODE_LDF = 2;
    public static final String VALUE_LDF = "18";

    public static final int CODE_LDG = 3;
    public static final String VALUE_LDG = "406";

    public static final int CODE_LDH = 4;
    public static final String VALUE_LDH = "1";

    public static final int CODE_LDI = 5;
    public static final String VALUE_LDI = "2";

    /**
     * CODE_LDJ, CODE_LDP and CODE_LDU are 467, 468 and 469, with pairs whose codes restart at 1 in
     * between. Codes climb and reset within a group, and nothing in the class enforces any order.
     */
    public static final int CODE_LDJ = 467;
    public static final String VALUE_LDJ = "1";

    public static final int CODE_LDK = 1;
    public static final String VALUE_LDK = "2";

    public static final int CODE_LDL = 2;
    public static final String VALUE_LDL = "446";

    public static final int CODE_LDM = 3;
    public static final String VALUE_LDM = "1";

    public static final int CODE_LDN = 4;
    public static final String VALUE_LDN = "2";

    public static final int CODE_LDO = 5;
    public static final String VALUE_LDO = "3";

    public static final int CODE_LDP = 468;
    public static final String VALUE_LDP = "1";

    public static final int CODE_LDQ = 1;
    public static final String VALUE_LDQ = "2";

    public static final int CODE_LDR = 3;
    public static final String VALUE_LDR = "1";

    public static final int CODE_LDS = 2;
    public static final String VALUE_LDS = "2";

    public static final int CODE_LDT = 4;
    public static final String VALUE_LDT = "46";

    public static final int CODE_LDU = 469;
    public static final String VALUE_LDU = "47";

    public static final int CODE_LDV = 1;
    public static final String VALUE_LDV = "48";

    public static final int CODE_LDW = 2;
    public static final String VALUE_LDW = "4";


    /**
     * VALUE_LDX, VALUE_LDY and VALUE_LDZ have no CODE_ partners, unlike the pairs around them.
     * From VALUE_LEA onward most strings stand alone with no code.
     */
    public static final String VALUE_LDX = "3";

    public static final String VALUE_LDY = "11";

    public static final String VALUE_LDZ = "10";

    public static final int CODE_LDA_2 = 308;
    public static final String VALUE_LDA_2 = "43";

    public static final int CODE_LDB_2 = 45;
    public static final String VALUE_LDB_2 = "1";

    public static final int CODE_LDC_2 = 340;
    public static final String VALUE_LDC_2 = "2";

    public static final int CODE_LDD_2 = 2;
    public static final String VALUE_LDD_2 = "29";

    public static final int CODE_LDE_2 = 302;
    public static final String VALUE_LDE_2 = "1";

    public static final int CODE_LDF_2 = 58;
    public static final String VALUE_LDF_2 = "2";

    public static final int CODE_LDG_2 = 448;
    public static final String VALUE_LDG_2 = "431";

    public static final int CODE_LDH_2 = 1;
    public static final String VALUE_LDH_2 = "1";

    public static final int CODE_LDI_2 = 3;
    public static final String VALUE_LDI_2 = "2";

    public static final int CODE_LDJ_2 = 308;
    public static final String VALUE_LDJ_2 = "3";

    public static final int CODE_LDK_2 = 58;
    public static final String VALUE_LDK_2 = "4";

    public static final int CODE_LDL_2 = 358;
    public static final String VALUE_LDL_2 = "5";

    public static final int CODE_LDM_2 = 3;
    public static final String VALUE_LDM_2 = "6";

    public static final int CODE_LDN_2 = 5;
    public static final String VALUE_LDN_2 = "7";

    public static final int CODE_LDO_2 = 3;
    public static final String VALUE_LDO_2 = "8";

    public static final int CODE_LDP_2 = 1;
    public static final String VALUE_LDP_2 = "1";

    public static final int CODE_LDQ_2 = 51;
    public static final String VALUE_LDQ_2 = "2";

    public static final int CODE_LDR_2 = 580;
    public static final String VALUE_LDR_2 = "1";

    public static final int CODE_LDS_2 = 1;
    public static final String VALUE_LDS_2 = "302";

    public static final int CODE_LDT_2 = 2;
    public static final String VALUE_LDT_2 = "52";

    public static final int CODE_LDU_2 = 3;
    public static final String VALUE_LDU_2 = "53";

    public static final int CODE_LDV_2 = 4;
    public static final String VALUE_LDV_2 = "1";

    public static final int CODE_LDW_2 = 5;
    public static final String VALUE_LDW_2 = "2";

    public static final int CODE_LDX_2 = 6;
    public static final String VALUE_LDX_2 = "3";

    public static final int CODE_LDY_2 = 7;
    public static final String VALUE_LDY_2 = "4";

    public static final int CODE_LDZ_2 = 581;
    public static final String VALUE_LDZ_2 = "5";


    /**
     * CODE_LE_2 is 25, continuing the run from 21 to 27 noted at CODE_LA. Its word string sits in
     * a VALUE_ field, while the earlier four in that run used NAME_ fields.
     */
    public static final int CODE_LE_2 = 25;
    public static final String VALUE_LE_2 = "QRcode";

    public static final String VALUE_LEA = "10";
    public static final String VALUE_LEB = "12";
    public static final String VALUE_LEC = "13";
    public static final String VALUE_LED = "14";
    public static final String VALUE_LEE = "15";

    /**
     * Within the unpaired runs, a longer digit string is followed by short ones. VALUE_LEF is
     * "582", and VALUE_LEG to VALUE_LEM are "1" to "7". Fields are grouped only by where they are
     * declared and by their names, never by any structure in the code.
     */
    public static final String VALUE_LEF = "582";
    public static final String VALUE_LEG = "1";
    public static final String VALUE_LEH = "2";
    public static final String VALUE_LEI = "3";
    public static final String VALUE_LEJ = "4";
    public static final String VALUE_LEK = "5";
    public static final String VALUE_LEL = "6";
    public static final String VALUE_LEM = "7";

    /**
     * VALUE_LEF, VALUE_LEN and VALUE_LEV hold "582", "583" and "584". Each is followed by its own
     * short run that restarts at "1": seven fields, seven fields, then four.
     */
    public static final String VALUE_LEN = "583";
    public static final String VALUE_LEO = "1";
    public static final String VALUE_LEP = "2";
    public static final String VALUE_LEQ = "3";
    public static final String VALUE_LER = "4";
    public static final String VALUE_LES = "5";
    public static final String VALUE_LET = "6";
    public static final String VALUE_LEU = "7";

    public static final String VALUE_LEV = "584";
    public static final String VALUE_LEW = "1";
    public static final String VALUE_LEX = "2";
    public static final String VALUE_LEY = "3";
    public static final String VALUE_LEZ = "4";

    public static final String VALUE_LFA = "64";
    public static final String VALUE_LFB = "350";
    public static final String VALUE_LFC = "2";
    public static final String VALUE_LFD = "4";
    public static final String VALUE_LFE = "1";
    public static final String VALUE_LFF = "2";

    public static final String VALUE_LFG = "1";
    public static final String VALUE_LFH = "2";

    public static final String VALUE_LFI = "565";

    public static final String VALUE_LFJ = "1";
    public static final String VALUE_LFK = "2";
    public static final String VALUE_LFL = "3";
    public static final String VALUE_LFM = "4";

    public static final String VALUE_LFN = "56";
    public static final String VALUE_LFO = "1";
    public static final String VALUE_LFP = "2";
    public static final String VALUE_LFQ = "3";

    public static final String VALUE_LFR = "368";
    public static final String VALUE_LFS = "2";
    public static final String VALUE_LFT = "3";


    /**
     * VALUE_LFU to VALUE_LFZ are "1" to "5" and then "7", skipping "6". Each literal is fixed
     * where it is written, so inserting a new field here renumbers nothing.
     */
    public static final String VALUE_LFU = "1";
    public static final String VALUE_LFV = "2";
    public static final String VALUE_LFW = "3";
    public static final String VALUE_LFX = "4";
    public static final String VALUE_LFY = "5";
    public static final String VALUE_LFZ = "7";


    /**
     * CODE_LF_2 is 26, the next step in the run of word-paired codes. The VALUE_LF*_2 strings
     * after it have no codes of their own.
     */
    public static final int CODE_LF_2 = 26;
    public static final String VALUE_LF_2 = "watermark";

    public static final String VALUE_LFA_2 = "3";
    public static final String VALUE_LFB_2 = "1";
    public static final String VALUE_LFC_2 = "2";
    public static final String VALUE_LFD_2 = "8";
    public static final String VALUE_LFE_2 = "29";
    public static final String VALUE_LFF_2 = "30";
    public static final String VALUE_LFG_2 = "31";
    public static final String VALUE_LFH_2 = "36";

    public static final String VALUE_LFI_2 = "1";
    public static final String VALUE_LFJ_2 = "2";

    public static final String VALUE_LFK_2 = "1";
    public static final String VALUE_LFL_2 = "2";
    public static final String VALUE_LFM_2 = "1";
    public static final String VALUE_LFN_2 = "2";

    public static final String VALUE_LFO_2 = "1";
    public static final String VALUE_LFP_2 = "2";
    public static final String VALUE_LFQ_2 = "463";
    public static final String VALUE_LFR_2 = "1";
    public static final String VALUE_LFS_2 = "2";

    public static final String VALUE_LFT_2 = "2";
    public static final String VALUE_LFU_2 = "1";
    public static final String VALUE_LFV_2 = "46";
    public static final String VALUE_LFW_2 = "5";
    public static final String VALUE_LFX_2 = "1";

    public static final String VALUE_LFY_2 = "2";
    public static final String VALUE_LFZ_2 = "3";

    /**
     * VALUE_LGA to VALUE_LGJ count from "5" to "14", but VALUE_LGK is "18". A run of values cannot
     * be assumed to be gap-free.
     */
    public static final String VALUE_LGA = "5";
    public static final String VALUE_LGB = "6";
    public static final String VALUE_LGC = "7";
    public static final String VALUE_LGD = "8";
    public static final String VALUE_LGE = "9";
    public static final String VALUE_LGF = "10";
    public static final String VALUE_LGG = "11";
    public static final String VALUE_LGH = "12";
    public static final String VALUE_LGI = "13";
    public static final String VALUE_LGJ = "14";
    public static final String VALUE_LGK = "18";

    public static final String VALUE_LGL = "1";
    public static final String VALUE_LGM = "2";
    public static final String VALUE_LGN = "594";
    public static final String VALUE_LGO = "2";
    public static final String VALUE_LGP = "3";
    public static final String VALUE_LGQ = "5";
    public static final String VALUE_LGR = "595";

    public static final String VALUE_LGS = "1";
    public static final String VALUE_LGT = "2";
    public static final String VALUE_LGU = "3";
    public static final String VALUE_LGV = "1";

    public static final String VALUE_LGW = "2";
    public static final String VALUE_LGX = "462";
    public static final String VALUE_LGY = "1";
    public static final String VALUE_LGZ = "2";

    /**
     * CODE_LG_2 is 27, the last of the word-paired run that starts with CODE_LA at 21.
     */
    public static final int CODE_LG_2 = 27;
    public static final String VALUE_LG_2 = "publishmood";

    /**
     * VALUE_LGA_2 onward reuse short digit strings again: "1", "2", then "1" to "5" and "10". A
     * String read back at run time cannot say which of the many equal fields it matches.
     */
    public static final String VALUE_LGA_2 = "1";
    public static final String VALUE_LGB_2 = "2";
    public static final String VALUE_LGC_2 = "1";
    public static final String VALUE_LGD_2 = "2";
    public static final String VALUE_LGE_2 = "3";
    public static final String VALUE_LGF_2 = "4";
    public static final String VALUE_LGG_2 = "5";
    public static final String VALUE_LGH_2 = "10";

    public static final String VALUE_LGI_2 = "1";
    public static final String VALUE_LGJ_2 = "2";
    public static final String VALUE_LGK_2 = "3";
    public static final String VALUE_LGL_2 = "4";
    public static final String VALUE_LGM_2 = "5";
    public static final String VALUE_LGN_2 = "6";
    public static final String VALUE_LGO_2 = "7";
    public static final String VALUE_LGP_2 = "8";

    public static final String VALUE_LGQ_2 = "1";
    public static final String VALUE_LGR_2 = "2";

    public static final String VALUE_LGS_2 = "8";

    public static final String VALUE_LGT_2 = "1";
    public static final String VALUE_LGU_2 = "47";
    public static final String VALUE_LGV_2 = "5";

    public static final String VALUE_LGW_2 = "1";
    public static final String VALUE_LGX_2 = "2";

    public static final String VALUE_LGY_2 = "3";
    public static final String VALUE_LGZ_2 = "308";

    public static final String VALUE_LHA = "64";
    public static final String VALUE_LHB = "1";
    public static final String VALUE_LHC = "2";
    public static final String VALUE_LHD = "3";
    public static final String VALUE_LHE = "4";
    public static final String VALUE_LHF = "5";
    public static final String VALUE_LHG = "6";
    public static final String VALUE_LHH = "7";
    public static final String VALUE_LHI = "8";
    public static final String VALUE_LHJ = "9";

    public static final String VALUE_LHK = "302";

    /**
     * VALUE_LFA, VALUE_LHA and VALUE_LHL all read "64", and VALUE_LHL to VALUE_LHO continue with
     * "65", "66" and "67". Equal text in different fields is not linked, so each must be edited
     * separately.
     */
    public static final String VALUE_LHL = "64";
    public static final String VALUE_LHM = "65";
    public static final String VALUE_LHN = "66";
    public static final String VALUE_LHO = "67";

    public static final String VALUE_LHP = "1";
    public static final String VALUE_LHQ = "2";

    public static final String VALUE_LHR = "1";
    public static final String VALUE_LHS = "2";
    public static final String VALUE_LHT = "461";

    /**
     * CODE_H_4 is 302, the same int as CODE_LAP, CODE_LBR and others, yet its value is a word. A
     * switch cannot carry two case labels of 302, so code that tells these pairs apart must branch
     * on the value as well.
     */
    public static final int CODE_H_4 = 302;
    public static final String VALUE_H_4 = "uploadphoto";

    /**
     * From here on, each code and its value sit on adjacent lines with no blank line between
     * pairs. The pairing is still only by name.
     */
    public static final int CODE_LI_2 = 54;
    public static final String VALUE_LI_2 = "qzone3rdapp";
    public static final int CODE_LJ_2 = 55;
    public static final String VALUE_LJ_2 = "toolBar";
    public static final int CODE_LK_2 = 77;
    public static final String VALUE_LK_2 = "photoBanner";
    /**
     * VALUE_LL_2, VALUE_LM_2 and VALUE_LN_2 begin with a dot and contain the text of NAME_LC_2,
     * and VALUE_LO_2 does the same with NAME_LD_2. They are separate literals, so changing
     * NAME_LC_2 or NAME_LD_2 leaves them as they are.
     */
    public static final int CODE_LL_2 = 62;
    public static final String VALUE_LL_2 = ".getApplist.localphoto";
    public static final int CODE_LM_2 = 0;
    public static final String VALUE_LM_2 = ".getApplist.shot";
    public static final int CODE_LN_2 = 16;
    public static final String VALUE_LN_2 = ".getApplist.createalbum";
    public static final int CODE_LO_2 = 322;
    public static final String VALUE_LO_2 = ".getPhotoList.localphoto";
    public static final int CODE_LP_2 = 3;
    public static final String VALUE_LP_2 = ".qzone_scheme_refer";

    /**
     * CODE_LR_2, CODE_LU_2 and CODE_LW_2 all hold 308, each with a different word value. Several
     * earlier pairs have "308" as their value text, but an Integer 308 and the String "308" never
     * compare equal through equals.
     */
    public static final int CODE_LQ_2 = 5;
    public static final String VALUE_LQ_2 = "shuoshuoPlus";
    public static final int CODE_LR_2 = 308;
    public static final String VALUE_LR_2 = "shuoshuoPluscamera";
    public static final int CODE_LS_2 = 13;
    public static final String VALUE_LS_2 = "shuoshuoList";
    public static final int CODE_LT_2 = 11;
    public static final String VALUE_LT_2 = "shuoshuoOther";
    public static final int CODE_LU_2 = 308;
    public static final String VALUE_LU_2 = "shuoshuoFeeds";
    public static final int CODE_LV_2 = 12;
    public static final String VALUE_LV_2 = "shuoshuoFeedspic";
    public static final int CODE_LW_2 = 308;
    public static final String VALUE_LW_2 = "shuoshuoFeedsBubble";

    /**
     * The last three pairs again have codes and digit values that differ: 14 with "22", 8 with
     * "1", and 10 with "3".
     */
    public static final int CODE_LX_2 = 14;
    public static final String VALUE_LX_2 = "22";

    public static final int CODE_LY_2 = 8;
    public static final String VALUE_LY_2 = "1";

    public static final int CODE_LZ_2 = 10;
    public static final String VALUE_LZ_2 = "3";

    /**
     * INSTANCE is created before REPORT_KEYS is assigned, because static initializers run in
     * textual order. The constructor therefore runs while REPORT_KEYS is still null, and it must
     * not touch that field or it would throw NullPointerException.
     */
    private static final QZoneClickReportConfig INSTANCE = new QZoneClickReportConfig();

    /**
     * REPORT_KEYS is static but not final, and every instance shares it. It starts empty here; the
     * static block below fills it, which works only because that block comes after this
     * declaration in the text.
     */
    private static HashSet<String> REPORT_KEYS = new HashSet<String>();

    /**
     * The constructor is public, so further instances can be made besides INSTANCE, and all of
     * them return the same static set. When NotDoVerifyClasses.sForceLoadMobileQQ is true,
     * evaluating MobileQQ.class makes the VM load that class, and the name getName returns is
     * thrown away. When the flag is false, the constructor does nothing beyond super().
     */
    public QZoneClickReportConfig() {
        super();
        // 加载 MobileQQ
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    // 上报键集合
    static {
        // The three adds run once, during class initialization. HashSet keeps no order and ignores
        // duplicates, so if two of these strings were ever equal the set would hold fewer than
        // three keys.
        REPORT_KEYS.add(VALUE_X);
        REPORT_KEYS.add(VALUE_Y);
        REPORT_KEYS.add(VALUE_Z);
    }

    /**
     * This overrides the method declared by ClickReport.ClickReportData and takes no arguments, so
     * every call gives the same result.
     */
    @Override
    public HashSet<String> getReportKeys() {
        // The method returns the field itself, not a copy. Because REPORT_KEYS is static, any add
        // or remove by a caller changes the keys that every later caller sees, across all
        // instances.
        return REPORT_KEYS;
    }
}
