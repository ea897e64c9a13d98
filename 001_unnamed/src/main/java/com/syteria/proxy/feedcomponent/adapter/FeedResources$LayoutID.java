package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

// Layout ids used by the feed component
public class FeedResources$LayoutID {
	/**
	 * Compile-time constants are inlined into callers, so changing a value needs their
	 * recompilation. Values rise with declaration order but skip some numbers.
	 */
	public static final int layoutIdLowerA = 1638;
	public static final int layoutIdLowerB = 1640;
	public static final int layoutIdLowerC = 1641;
	public static final int layoutIdLowerD = 1642;
	public static final int layoutIdLowerE = 1644;
	public static final int layoutIdLowerF = 1645;
	public static final int layoutIdLowerG = 1646;
	public static final int layoutIdLowerH = 1647;
	public static final int layoutIdLowerI = 1648;
	public static final int layoutIdLowerJ = 1649;
	public static final int layoutIdLowerK = 1650;
	public static final int layoutIdLowerL = 1651;
	public static final int layoutIdLowerM = 1652;
	public static final int layoutIdLowerN = 1653;
	public static final int layoutIdLowerO = 1654;
	public static final int layoutIdLowerP = 1655;
	public static final int layoutIdLowerQ = 1657;
	public static final int layoutIdLowerR = 1658;
	public static final int layoutIdLowerS = 1660;
	public static final int layoutIdLowerT = 1661;
	public static final int layoutIdLowerU = 1662;
	public static final int layoutIdLowerV = 1666;
	public static final int layoutIdLowerW = 1667;
	public static final int layoutIdLowerX = 1668;
	public static final int layoutIdLowerY = 1669;
	public static final int layoutIdLowerZ = 1670;

	/**
	 * The upper-case names continue directly after layoutIdLowerZ at 1670.
	 */
	public static final int layoutIdA = 1671;
	public static final int layoutIdB = 1672;
	public static final int layoutIdC = 1673;
	public static final int layoutIdD = 1674;
	public static final int layoutIdE = 1675;
	public static final int layoutIdF = 1676;
	public static final int layoutIdG = 1677;
	public static final int layoutIdH = 1678;

	/**
	 * Only holds the verify hook. All ids are static, so no instance is needed.
	 */
	public FeedResources$LayoutID() {
		// References MobileQQ so the class is not pre-verified by dalvik
		if (NotDoVerifyClasses.doVerify) {
			MobileQQ.class.getName();
		}
	}

}
