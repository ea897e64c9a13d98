package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

// View ids used by the feed component
public class FeedResources$ViewID {
	/**
	 * Compile-time constants are inlined into callers, so changing a value needs their
	 * recompilation. The first two fields share one value, and code that compares ids cannot tell
	 * them apart.
	 */
	public static final int viewIdLowerA = 2184;
	public static final int viewIdLowerB = 2184;
	public static final int viewIdLowerC = 2185;
	public static final int viewIdLowerD = 2186;
	public static final int viewIdLowerE = 2187;
	public static final int viewIdLowerF = 2188;
	public static final int viewIdLowerG = 2189;
	public static final int viewIdLowerH = 2190;
	public static final int viewIdLowerI = 2191;
	public static final int viewIdLowerJ = 2192;
	public static final int viewIdLowerK = 2193;
	public static final int viewIdLowerL = 2195;
	public static final int viewIdLowerM = 2196;
	public static final int viewIdLowerN = 2197;
	public static final int viewIdLowerO = 2198;
	public static final int viewIdLowerP = 2199;
	public static final int viewIdLowerQ = 2200;
	public static final int viewIdLowerR = 2201;
	public static final int viewIdLowerS = 2202;
	public static final int viewIdLowerT = 2203;
	public static final int viewIdLowerU = 2204;
	public static final int viewIdLowerV = 2205;
	public static final int viewIdLowerW = 2206;
	public static final int viewIdLowerX = 2207;
	public static final int viewIdLowerY = 2208;
	public static final int viewIdLowerZ = 2209;

	/**
	 * The upper-case names follow viewIdLowerZ and skip 2211.
	 */
	public static final int viewIdA = 2210;
	public static final int viewIdB = 2212;
	public static final int viewIdC = 2213;
	public static final int viewIdD = 2214;
	public static final int viewIdE = 2215;
	public static final int viewIdF = 2216;
	public static final int viewIdG = 2217;
	public static final int viewIdH = 2218;
	public static final int viewIdI = 2219;
	public static final int viewIdJ = 2220;
	public static final int viewIdK = 2221;
	public static final int viewIdL = 2222;
	public static final int viewIdM = 2223;
	public static final int viewIdN = 2224;
	public static final int viewIdO = 2225;
	public static final int viewIdP = 2226;
	public static final int viewIdQ = 2227;
	public static final int viewIdR = 2228;
	public static final int viewIdS = 2229;
	public static final int viewIdT = 2230;
	public static final int viewIdU = 2231;
	public static final int viewIdV = 2232;
	public static final int viewIdW = 2233;
	public static final int viewIdX = 2234;
	public static final int viewIdY = 2235;
	public static final int viewIdZ = 2236;
	public static final int viewIdLowerAa = 2237;
	public static final int viewIdLowerAb = 2238;
	public static final int viewIdLowerAc = 2239;
	public static final int viewIdLowerAd = 2240;
	public static final int viewIdLowerAe = 2241;
	public static final int viewIdLowerAf = 2242;
	public static final int viewIdLowerAg = 2243;
	public static final int viewIdLowerAh = 2244;
	public static final int viewIdLowerAi = 2245;
	public static final int viewIdLowerAj = 2246;
	public static final int viewIdLowerAk = 2247;
	public static final int viewIdLowerAl = 2248;
	public static final int viewIdLowerAm = 2250;
	public static final int viewIdLowerAn = 2251;
	public static final int viewIdLowerAo = 2252;
	public static final int viewIdLowerAp = 2253;
	public static final int viewIdLowerAq = 2254;
	public static final int viewIdLowerAr = 2255;
	public static final int viewIdLowerAs = 2256;
	public static final int viewIdLowerAt = 2257;
	public static final int viewIdLowerAu = 2258;
	public static final int viewIdLowerAv = 2259;
	public static final int viewIdLowerAw = 2260;

	/**
	 * The AA block starts at 2264. The values 2261 to 2263 belong to viewIdLowerAx, viewIdLowerAy
	 * and viewIdLowerAz, which are declared further down.
	 */
	public static final int viewIdLowerAA = 2264;
	public static final int viewIdLowerAB = 2265;
	public static final int viewIdLowerAC = 2266;
	public static final int viewIdLowerAD = 2267;
	public static final int viewIdLowerAE = 2268;
	public static final int viewIdLowerAF = 2269;
	public static final int viewIdLowerAG = 2270;
	public static final int viewIdLowerAH = 2271;
	public static final int viewIdLowerAI = 2272;
	public static final int viewIdLowerAJ = 2273;
	public static final int viewIdLowerAK = 2274;
	public static final int viewIdLowerAL = 2275;
	public static final int viewIdLowerAM = 2276;
	public static final int viewIdLowerAN = 2277;
	public static final int viewIdLowerAO = 2281;
	public static final int viewIdLowerAP = 2282;
	public static final int viewIdLowerAQ = 2283;
	public static final int viewIdLowerAR = 2289;

	
	public static final int viewIdLowerAS = 2290;
	public static final int viewIdLowerAT = 2294;
	public static final int viewIdLowerAU = 2295;
	public static final int viewIdLowerAV = 2296;
	public static final int viewIdLowerAW = 2297;
	public static final int viewIdLowerAX = 2298;
	public static final int viewIdLowerAY = 2299;
	public static final int viewIdLowerAZ = 2300;

	/**
	 * Declared after the AZ block, but their values fill the gap between viewIdLowerAw and
	 * viewIdLowerAA.
	 */
	public static final int viewIdLowerAx = 2261;
	public static final int viewIdLowerAy = 2262;
	public static final int viewIdLowerAz = 2263;

	public static final int viewIdLowerBa = 2301;
	public static final int viewIdLowerBb = 2302;
	public static final int viewIdLowerBc = 2303;
	public static final int viewIdLowerBd = 2304;
	public static final int viewIdLowerBe = 2305;
	public static final int viewIdLowerBf = 2306;
	
	public static final int viewIdLowerBg = 2308;
	public static final int viewIdLowerBh = 2309;
	public static final int viewIdLowerBi = 2310;
	public static final int viewIdLowerBj = 2311;
	public static final int viewIdLowerBk = 2312;
	public static final int viewIdLowerBl = 2313;
	public static final int viewIdLowerBm = 2314;
	public static final int viewIdLowerBn = 2315;
	public static final int viewIdLowerBo = 2316;
	public static final int viewIdLowerBp = 2317;
	public static final int viewIdLowerBq = 2318;
	public static final int viewIdLowerBr = 2319;
	public static final int viewIdLowerBs = 2320;
	public static final int viewIdLowerBt = 2321;
	public static final int viewIdLowerBu = 2322;
	public static final int viewIdLowerBv = 2323;
	public static final int viewIdLowerBw = 2324;
	public static final int viewIdLowerBx = 2325;
	public static final int viewIdLowerBy = 2326;
	public static final int viewIdLowerBz = 2327;
	public static final int viewIdLowerBA = 2328;
	public static final int viewIdLowerBB = 2329;
	public static final int viewIdLowerBC = 2331;
	public static final int viewIdLowerBD = 2332;
	public static final int viewIdLowerBE = 2333;
	/**
	 * The values jump from 2333 to 2386 here, so numbers in between are unused by this class.
	 */
	public static final int viewIdLowerBF = 2386;
	public static final int viewIdLowerBG = 2387;
	public static final int viewIdLowerBH = 2388;
	public static final int viewIdLowerBI = 2389;
	public static final int viewIdLowerBJ = 2390;
	public static final int viewIdLowerBK = 2391;
	public static final int viewIdLowerBL = 2392;

	public static final int viewIdLowerBM = 2393;
	public static final int viewIdLowerBN = 2394;
	public static final int viewIdLowerBO = 2395;
	public static final int viewIdLowerBP = 2396;
	public static final int viewIdLowerBQ = 2397;
	public static final int viewIdLowerBR = 2398;
	public static final int viewIdLowerBS = 2399;
	public static final int viewIdLowerBT = 2400;
	public static final int viewIdLowerBU = 2401;
	public static final int viewIdLowerBV = 2402;
	public static final int viewIdLowerBW = 2403;
	public static final int viewIdLowerBX = 2404;
	public static final int viewIdLowerBY = 2405;
	public static final int viewIdLowerBZ = 2406;

	/**
	 * The upper-case CA run continues directly from viewIdLowerBZ at 2406.
	 */
	public static final int viewIdLowerCA = 2407;
	public static final int viewIdLowerCB = 2408;
	public static final int viewIdLowerCC = 2409;
	public static final int viewIdLowerCD = 2410;
	public static final int viewIdLowerCE = 2411;
	public static final int viewIdLowerCF = 2412;
	public static final int viewIdLowerCG = 2413;
	public static final int viewIdLowerCH = 2414;
	public static final int viewIdLowerCI = 2415;
	public static final int viewIdLowerCJ = 2416;
	public static final int viewIdLowerCK = 2417;
	public static final int viewIdLowerCL = 2418;
	public static final int viewIdLowerCM = 2419;
	public static final int viewIdLowerCN = 2420;
	public static final int viewIdLowerCO = 2424;
    public static final int viewIdLowerCP = 2425;
    public static final int viewIdLowerCQ = 2426;
    public static final int viewIdLowerCR = 2427;
    public static final int viewIdLowerCS = 2428;
    public static final int viewIdLowerCT = 2429;
    public static final int viewIdLowerCU = 2430;
    public static final int viewIdLowerCV = 2431;
    public static final int viewIdLowerCW = 2432;

	/**
	 * Only holds the verify hook. All ids are static, so no instance is needed.
	 */
	public FeedResources$ViewID() {
		// References MobileQQ so the class is not pre-verified by dalvik
		if (NotDoVerifyClasses.doVerify) {
			MobileQQ.class.getName();
		}
	}
	
}
