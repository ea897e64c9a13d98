/*
 * Defines integer report codes as shared constants, each named after its own value; the interface
 * has no methods or state, so types read the codes by name or by implementing it.
 */
package com.syteria.video.common;

/**
 * Interface fields are implicitly public, static and final, so the written modifiers add nothing;
 * callers embed these compile-time constants, so changing one needs them rebuilt.
 */
public interface MaxVideoReportConst {
    /**
     * Each name repeats its value, so renumbering without renaming leaves the name misleading; all
     * values are distinct, so each code maps back to one name.
     */
    public static final int REPORT_CODE_4009 = 4009;
    public static final int REPORT_CODE_4010 = 4010;
    public static final int REPORT_CODE_4011 = 4011;
    public static final int REPORT_CODE_4012 = 4012;
    public static final int REPORT_CODE_5100 = 5100;
    public static final int REPORT_CODE_5101 = 5101;
    public static final int REPORT_CODE_5102 = 5102;
    public static final int REPORT_CODE_5103 = 5103;
    public static final int REPORT_CODE_5104 = 5104;
    public static final int REPORT_CODE_5105 = 5105;
    public static final int REPORT_CODE_5106 = 5106;
    public static final int REPORT_CODE_5107 = 5107;
    public static final int REPORT_CODE_6001 = 6001;
    public static final int REPORT_CODE_7000 = 7000;
    public static final int REPORT_CODE_7001 = 7001;
    /**
     * Zero is also the default for an unset int field or array slot, so such a slot reads as this
     * code.
     */
    public static final int REPORT_CODE_0 = 0;

    /**
     * Declaration order has no effect on any value.
     */
    public static final int REPORT_CODE_1001 = 1001;
    public static final int REPORT_CODE_1002 = 1002;
    public static final int REPORT_CODE_1003 = 1003;
    public static final int REPORT_CODE_1004 = 1004;
    public static final int REPORT_CODE_1005 = 1005;
    public static final int REPORT_CODE_1006 = 1006;
    public static final int REPORT_CODE_1007 = 1007;
    public static final int REPORT_CODE_1100 = 1100;
    public static final int REPORT_CODE_1101 = 1101;
    public static final int REPORT_CODE_1102 = 1102;
    public static final int REPORT_CODE_1103 = 1103;
    public static final int REPORT_CODE_1500 = 1500;
    public static final int REPORT_CODE_1501 = 1501;
    public static final int REPORT_CODE_1502 = 1502;
    public static final int REPORT_CODE_2001 = 2001;
    public static final int REPORT_CODE_2002 = 2002;
    public static final int REPORT_CODE_2003 = 2003;
    public static final int REPORT_CODE_4001 = 4001;
    public static final int REPORT_CODE_4002 = 4002;
    public static final int REPORT_CODE_4003 = 4003;
    public static final int REPORT_CODE_4004 = 4004;
    public static final int REPORT_CODE_4005 = 4005;
    public static final int REPORT_CODE_4006 = 4006;
    public static final int REPORT_CODE_4007 = 4007;
    public static final int REPORT_CODE_4008 = 4008;
}
