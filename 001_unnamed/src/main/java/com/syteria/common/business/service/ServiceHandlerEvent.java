/*
 * Holds integer event codes as compile-time constants, plus a constructor whose only work is a
 * conditional print that touches the MobileQQ class. Most values fall in two blocks: 999900 to
 * 999998, and 1000001 upward, with 1000900 to 1000903 set apart. Nothing in the class reads or
 * changes the codes, so callers only compare against them or pass them along. Several names share
 * one value, so code that dispatches on these codes sees those names as one event. Because each
 * constant is static, final and set from a literal, javac copies its value into every class that
 * uses it, so changing a number needs those classes recompiled.
 */
package com.syteria.common.business.service;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * Has no instance fields, so all instances are alike. The constants are reached through the class
 * name and need no instance.
 */
public class ServiceHandlerEvent
{
  /**
   * Listed out of numeric order, ahead of the 100000x block. Its value belongs to the 999900 to
   * 999998 run further down, between 999990 and 999992, so a search for a value in that range
   * should include this line.
   */
  public static final int SERVICE_EVENT_999991 = 999991;
  /**
   * This block climbs from 1000001 to 1000116 but skips numbers such as 1000003, 1000005, 1000047
   * and 1000059. A skipped value has no name here, so a constant must be added before code can
   * refer to it by name.
   */
  public static final int SERVICE_EVENT_1000001 = 1000001;
  public static final int SERVICE_EVENT_1000002 = 1000002;
  public static final int SERVICE_EVENT_1000004 = 1000004;
  public static final int SERVICE_EVENT_1000007 = 1000007;
  public static final int SERVICE_EVENT_1000010 = 1000010;
  public static final int SERVICE_EVENT_1000011 = 1000011;
  public static final int SERVICE_EVENT_1000013 = 1000013;
  public static final int SERVICE_EVENT_1000015 = 1000015;
  /**
   * Equals SERVICE_EVENT_1000015, so the two names are interchangeable and == between them is
   * true. A switch cannot list both as case labels, because javac rejects duplicate case constants
   * in one switch.
   */
  public static final int SERVICE_EVENT_1000015_ALT = 1000015;
  public static final int SERVICE_EVENT_1000016 = 1000016;
  public static final int SERVICE_EVENT_1000017 = 1000017;
  public static final int SERVICE_EVENT_1000018 = 1000018;
  public static final int SERVICE_EVENT_1000021 = 1000021;
  public static final int SERVICE_EVENT_1000022 = 1000022;
  public static final int SERVICE_EVENT_1000023 = 1000023;
  public static final int SERVICE_EVENT_1000024 = 1000024;
  public static final int SERVICE_EVENT_1000025 = 1000025;
  /**
   * Another second name for the value just above it (1000025). The same rule on == and case labels
   * applies to every _ALT constant in the class.
   */
  public static final int SERVICE_EVENT_1000025_ALT = 1000025;
  public static final int SERVICE_EVENT_1000026 = 1000026;
  public static final int SERVICE_EVENT_1000027 = 1000027;
  public static final int SERVICE_EVENT_1000028 = 1000028;
  public static final int SERVICE_EVENT_1000029 = 1000029;
  public static final int SERVICE_EVENT_1000030 = 1000030;
  public static final int SERVICE_EVENT_1000031 = 1000031;
  public static final int SERVICE_EVENT_1000032 = 1000032;
  public static final int SERVICE_EVENT_1000033 = 1000033;
  public static final int SERVICE_EVENT_1000034 = 1000034;
  public static final int SERVICE_EVENT_1000035 = 1000035;
  public static final int SERVICE_EVENT_1000036 = 1000036;
  public static final int SERVICE_EVENT_1000037 = 1000037;
  public static final int SERVICE_EVENT_1000038 = 1000038;
  public static final int SERVICE_EVENT_1000039 = 1000039;
  public static final int SERVICE_EVENT_1000040 = 1000040;
  public static final int SERVICE_EVENT_1000041 = 1000041;
  public static final int SERVICE_EVENT_1000041_ALT = 1000041;
  public static final int SERVICE_EVENT_1000042 = 1000042;
  public static final int SERVICE_EVENT_1000043 = 1000043;
  public static final int SERVICE_EVENT_1000044 = 1000044;
  public static final int SERVICE_EVENT_1000045 = 1000045;
  public static final int SERVICE_EVENT_1000046 = 1000046;
  public static final int SERVICE_EVENT_1000048 = 1000048;
  public static final int SERVICE_EVENT_1000049 = 1000049;
  public static final int SERVICE_EVENT_1000050 = 1000050;
  public static final int SERVICE_EVENT_1000051 = 1000051;
  public static final int SERVICE_EVENT_1000052 = 1000052;
  public static final int SERVICE_EVENT_1000053 = 1000053;
  public static final int SERVICE_EVENT_1000054 = 1000054;
  public static final int SERVICE_EVENT_1000055 = 1000055;
  public static final int SERVICE_EVENT_1000056 = 1000056;
  public static final int SERVICE_EVENT_1000057 = 1000057;
  public static final int SERVICE_EVENT_1000058 = 1000058;
  public static final int SERVICE_EVENT_1000060 = 1000060;
  public static final int SERVICE_EVENT_1000061 = 1000061;
  public static final int SERVICE_EVENT_1000062 = 1000062;
  public static final int SERVICE_EVENT_1000063 = 1000063;
  public static final int SERVICE_EVENT_1000064 = 1000064;
  public static final int SERVICE_EVENT_1000065 = 1000065;
  public static final int SERVICE_EVENT_1000066 = 1000066;
  public static final int SERVICE_EVENT_1000067 = 1000067;
  public static final int SERVICE_EVENT_1000068 = 1000068;
  public static final int SERVICE_EVENT_1000069 = 1000069;
  /**
   * 1000069, 1000070 and 1000071 each have two names in a row. A switch may use either name of
   * each pair, but not both.
   */
  public static final int SERVICE_EVENT_1000069_ALT = 1000069;
  public static final int SERVICE_EVENT_1000070 = 1000070;
  public static final int SERVICE_EVENT_1000070_ALT = 1000070;
  public static final int SERVICE_EVENT_1000071 = 1000071;
  public static final int SERVICE_EVENT_1000071_ALT = 1000071;
  public static final int SERVICE_EVENT_1000072 = 1000072;
  public static final int SERVICE_EVENT_1000073 = 1000073;
  public static final int SERVICE_EVENT_1000074 = 1000074;
  public static final int SERVICE_EVENT_1000075 = 1000075;
  /**
   * The main run jumps from 1000075 to 1000080, so 1000076 to 1000079 have no names.
   */
  public static final int SERVICE_EVENT_1000080 = 1000080;
  public static final int SERVICE_EVENT_1000081 = 1000081;
  public static final int SERVICE_EVENT_1000082 = 1000082;
  public static final int SERVICE_EVENT_1000083 = 1000083;
  public static final int SERVICE_EVENT_1000083_ALT = 1000083;
  public static final int SERVICE_EVENT_1000084 = 1000084;
  public static final int SERVICE_EVENT_1000085 = 1000085;
  public static final int SERVICE_EVENT_1000086 = 1000086;
  public static final int SERVICE_EVENT_1000087 = 1000087;
  public static final int SERVICE_EVENT_1000087_ALT = 1000087;
  public static final int SERVICE_EVENT_1000088 = 1000088;
  public static final int SERVICE_EVENT_1000089 = 1000089;
  public static final int SERVICE_EVENT_1000090 = 1000090;
  public static final int SERVICE_EVENT_1000091 = 1000091;
  public static final int SERVICE_EVENT_1000092 = 1000092;
  public static final int SERVICE_EVENT_1000093 = 1000093;
  public static final int SERVICE_EVENT_1000094 = 1000094;
  public static final int SERVICE_EVENT_1000095 = 1000095;
  public static final int SERVICE_EVENT_1000096 = 1000096;
  public static final int SERVICE_EVENT_1000097 = 1000097;
  public static final int SERVICE_EVENT_1000098 = 1000098;
  public static final int SERVICE_EVENT_1000099 = 1000099;
  public static final int SERVICE_EVENT_1000100 = 1000100;
  public static final int SERVICE_EVENT_1000101 = 1000101;
  public static final int SERVICE_EVENT_1000102 = 1000102;
  public static final int SERVICE_EVENT_1000103 = 1000103;
  public static final int SERVICE_EVENT_1000104 = 1000104;
  public static final int SERVICE_EVENT_1000105 = 1000105;
  public static final int SERVICE_EVENT_1000106 = 1000106;
  public static final int SERVICE_EVENT_1000107 = 1000107;
  public static final int SERVICE_EVENT_1000108 = 1000108;
  public static final int SERVICE_EVENT_1000109 = 1000109;
  public static final int SERVICE_EVENT_1000110 = 1000110;
  public static final int SERVICE_EVENT_1000111 = 1000111;
  public static final int SERVICE_EVENT_1000112 = 1000112;
  public static final int SERVICE_EVENT_1000113 = 1000113;
  public static final int SERVICE_EVENT_1000114 = 1000114;
  public static final int SERVICE_EVENT_1000115 = 1000115;
  public static final int SERVICE_EVENT_1000116 = 1000116;
  /**
   * A separate group of four consecutive values, 1000900 to 1000903, well past the 1000116 end of
   * the main run.
   */
  public static final int SERVICE_EVENT_1000900 = 1000900;
  public static final int SERVICE_EVENT_1000901 = 1000901;
  public static final int SERVICE_EVENT_1000902 = 1000902;
  public static final int SERVICE_EVENT_1000903 = 1000903;
  /**
   * Starts the 9999xx block, which ends at 999998 and has gaps: 999901 and 999910 to 999913, among
   * others, have no name. Every value here is below 1000000, so one comparison against 1000000
   * separates this block from the 100000x values.
   */
  public static final int SERVICE_EVENT_999900 = 999900;
  private static final int SERVICE_EVENT_999900_PRIVATE = 999900;
  public static final int SERVICE_EVENT_999902 = 999902;
  public static final int SERVICE_EVENT_999903 = 999903;
  public static final int SERVICE_EVENT_999904 = 999904;
  public static final int SERVICE_EVENT_999905 = 999905;
  public static final int SERVICE_EVENT_999906 = 999906;
  public static final int SERVICE_EVENT_999907 = 999907;
  public static final int SERVICE_EVENT_999908 = 999908;
  public static final int SERVICE_EVENT_999909 = 999909;
  public static final int SERVICE_EVENT_999914 = 999914;
  public static final int SERVICE_EVENT_999916 = 999916;
  public static final int SERVICE_EVENT_999924 = 999924;
  public static final int SERVICE_EVENT_999927 = 999927;
  public static final int SERVICE_EVENT_999929 = 999929;
  public static final int SERVICE_EVENT_999935 = 999935;
  public static final int SERVICE_EVENT_999937 = 999937;
  public static final int SERVICE_EVENT_999942 = 999942;
  public static final int SERVICE_EVENT_999944 = 999944;
  public static final int SERVICE_EVENT_999946 = 999946;
  public static final int SERVICE_EVENT_999947 = 999947;
  /**
   * The block jumps from 999947 to 999960, leaving 999948 to 999959 without names.
   */
  public static final int SERVICE_EVENT_999960 = 999960;
  public static final int SERVICE_EVENT_999961 = 999961;
  public static final int SERVICE_EVENT_999962 = 999962;
  public static final int SERVICE_EVENT_999964 = 999964;
  public static final int SERVICE_EVENT_999969 = 999969;
  public static final int SERVICE_EVENT_999971 = 999971;
  public static final int SERVICE_EVENT_999974 = 999974;
  public static final int SERVICE_EVENT_999976 = 999976;
  /**
   * Same value as SERVICE_EVENT_999976 and the only second name in the 9999xx block, so
   * dispatching code treats the two as one case.
   */
  public static final int SERVICE_EVENT_999976_ALT = 999976;
  public static final int SERVICE_EVENT_999977 = 999977;
  public static final int SERVICE_EVENT_999978 = 999978;
  public static final int SERVICE_EVENT_999979 = 999979;
  public static final int SERVICE_EVENT_999980 = 999980;
  public static final int SERVICE_EVENT_999981 = 999981;
  public static final int SERVICE_EVENT_999982 = 999982;
  public static final int SERVICE_EVENT_999983 = 999983;
  public static final int SERVICE_EVENT_999984 = 999984;
  public static final int SERVICE_EVENT_999985 = 999985;
  public static final int SERVICE_EVENT_999986 = 999986;
  public static final int SERVICE_EVENT_999987 = 999987;
  public static final int SERVICE_EVENT_999988 = 999988;
  public static final int SERVICE_EVENT_999989 = 999989;
  public static final int SERVICE_EVENT_999990 = 999990;
  public static final int SERVICE_EVENT_999992 = 999992;
  public static final int SERVICE_EVENT_999993 = 999993;
  public static final int SERVICE_EVENT_999994 = 999994;
  public static final int SERVICE_EVENT_999995 = 999995;
  public static final int SERVICE_EVENT_999997 = 999997;
  /**
   * Highest of the 9999xx values. 999996 and 999999 have no name, and 999991 is declared at the
   * top of the class instead of here.
   */
  public static final int SERVICE_EVENT_999998 = 999998;

  /**
   * Does no setup of its own. Each construction reads the static flag
   * NotDoVerifyClasses.sForceLoadMobileQQ afresh, so the flag's value at that moment decides
   * whether anything is printed. When it is true, System.out.print writes the Class object's
   * toString, "class mqq.app.MobileQQ", with no newline, so repeated constructions append to the
   * same output line. When it is false, the constructor has no visible effect.
   */
  public ServiceHandlerEvent()
  {
    // References MobileQQ so the class gets linked during verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }
}
