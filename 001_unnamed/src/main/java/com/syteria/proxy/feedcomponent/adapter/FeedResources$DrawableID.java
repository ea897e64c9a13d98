package com.syteria.proxy.feedcomponent.adapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

// Drawable ids used by the feed component
public class FeedResources$DrawableID {
	
	/**
	 * These are compile-time constants and get inlined into the classes that read them. Changing a
	 * value takes effect only after those callers are recompiled.
	 */
	public static final int drawableIdLowerA = 546;
	public static final int drawableIdLowerB = 547;
	public static final int drawableIdLowerC = 548;
	public static final int drawableIdLowerD = 549;
	public static final int drawableIdLowerE = 550;
	public static final int drawableIdLowerF = 551;
	public static final int drawableIdLowerG = 552;
	public static final int drawableIdLowerH = 553;
	public static final int drawableIdLowerI = 554;
	public static final int drawableIdLowerJ = 555;
	public static final int drawableIdLowerK = 556;
	public static final int drawableIdLowerL = 557;
	public static final int drawableIdLowerM = 558;
	public static final int drawableIdLowerN = 559;
	public static final int drawableIdLowerO = 560;
	public static final int drawableIdLowerP = 561;
	public static final int drawableIdLowerQ = 562;
	public static final int drawableIdLowerR = 563;
	public static final int drawableIdLowerS = 564;
	public static final int drawableIdLowerT = 565;
	public static final int drawableIdLowerU = 566;
	public static final int drawableIdLowerV = 567;
	public static final int drawableIdLowerW = 568;
	public static final int drawableIdLowerX = 569;
	public static final int drawableIdLowerY = 570;
	public static final int drawableIdLowerZ = 571;

	/**
	 * Values jump here and skip some numbers, so a new id cannot be derived by adding one to the
	 * previous field.
	 */
	public static final int drawableIdLowerAa = 600;
	public static final int drawableIdLowerAb = 603;
	public static final int drawableIdLowerAc = 604;
	public static final int drawableIdLowerAd = 605;
	public static final int drawableIdLowerAe = 606;
	public static final int drawableIdLowerAf = 607;
	public static final int drawableIdLowerAg = 608;
	public static final int drawableIdLowerAh = 609;
	public static final int drawableIdLowerAi = 610;
	public static final int drawableIdLowerAj = 611;
	public static final int drawableIdLowerAk = 612;
	public static final int drawableIdLowerAl = 613;
	public static final int drawableIdLowerAm = 614;
	public static final int drawableIdLowerAn = 615;
	public static final int drawableIdLowerAo = 616;
	public static final int drawableIdLowerAp = 617;
	public static final int drawableIdLowerAq = 618;
	public static final int drawableIdLowerAr = 619;
	public static final int drawableIdLowerAs = 620;
	public static final int drawableIdLowerAt = 621;
	public static final int drawableIdLowerAu = 622;
	public static final int drawableIdLowerAv = 623;
	public static final int drawableIdLowerAw = 624;
	public static final int drawableIdLowerAx = 625;
	public static final int drawableIdLowerAy = 626;
	public static final int drawableIdLowerAz = 627;

	public static final int drawableIdLowerAA = 628;
	public static final int drawableIdLowerAB = 629;
	public static final int drawableIdLowerAC = 630;
	public static final int drawableIdLowerAD = 631;
	public static final int drawableIdLowerAE = 632;
	public static final int drawableIdLowerAF = 633;
	public static final int drawableIdLowerAG = 634;
	public static final int drawableIdLowerAH = 635;
	public static final int drawableIdLowerAI = 636;
	public static final int drawableIdLowerAJ = 637;
	public static final int drawableIdLowerAK = 638;
	public static final int drawableIdLowerAL = 639;
	public static final int drawableIdLowerAM = 640;
	public static final int drawableIdLowerAN = 641;
	public static final int drawableIdLowerAO = 642;
	public static final int drawableIdLowerAP = 643;
	public static final int drawableIdLowerAQ = 644;
	public static final int drawableIdLowerAR = 645;
	public static final int drawableIdLowerAS = 646;
	public static final int drawableIdLowerAT = 647;
	public static final int drawableIdLowerAU = 648;

	public static final int drawableIdLowerAV = 656;
	public static final int drawableIdLowerAW = 657;
	public static final int drawableIdLowerAX = 658;
	public static final int drawableIdLowerAY = 659;
	public static final int drawableIdLowerAZ = 660;

	public static final int drawableIdLowerBa = 661;
	public static final int drawableIdLowerBb = 662;
	public static final int drawableIdLowerBc = 663;
	public static final int drawableIdLowerBd = 664;
	public static final int drawableIdLowerBe = 665;
	public static final int drawableIdLowerBf = 666;
	public static final int drawableIdLowerBg = 667;
	public static final int drawableIdLowerBh = 668;
	public static final int drawableIdLowerBi = 669;
	public static final int drawableIdLowerBj = 670;
	public static final int drawableIdLowerBk = 671;
	public static final int drawableIdLowerBl = 672;

	public static final int drawableIdLowerBm = 701;
	public static final int drawableIdLowerBn = 702;
	public static final int drawableIdLowerBo = 703;
	public static final int drawableIdLowerBp = 704;
	public static final int drawableIdLowerBq = 705;
	public static final int drawableIdLowerBr = 706;
	public static final int drawableIdLowerBs = 707;
	public static final int drawableIdLowerBt = 708;
	public static final int drawableIdLowerBu = 709;
	public static final int drawableIdLowerBv = 710;
	public static final int drawableIdLowerBw = 711;
	public static final int drawableIdLowerBx = 712;
	public static final int drawableIdLowerBy = 716;
	public static final int drawableIdLowerBz = 717;
	public static final int drawableIdLowerBA = 718;
	public static final int drawableIdLowerBB = 719;
	public static final int drawableIdLowerBC = 720;
	public static final int drawableIdLowerBD = 721;
	public static final int drawableIdLowerBE = 722;
	public static final int drawableIdLowerBF = 723;
	public static final int drawableIdLowerBG = 724;
	public static final int drawableIdLowerBH = 725;
	public static final int drawableIdLowerBI = 726;
	/**
	 * From this field on, values drop back below the first block. Neither declaration order nor
	 * name order tracks numeric order.
	 */
	public static final int drawableIdLowerBJ = 181;
	public static final int drawableIdLowerBK = 182;
	public static final int drawableIdLowerBL = 183;
	public static final int drawableIdLowerBM = 184;
	public static final int drawableIdLowerBN = 185;
	public static final int drawableIdLowerBO = 186;

	/**
	 * The upper-case names start here at 572, right after drawableIdLowerZ at 571.
	 * drawableIdLowerBP sits between them with an unrelated value.
	 */
	public static final int drawableIdA = 572;
	public static final int drawableIdLowerBP = 187;
	public static final int drawableIdB = 573;
	public static final int drawableIdC = 574;
	public static final int drawableIdD = 575;
	public static final int drawableIdE = 576;
	public static final int drawableIdF = 577;
	public static final int drawableIdG = 578;
	public static final int drawableIdH = 579;
	public static final int drawableIdI = 580;
    /**
     * This run starts at 583, so values 581 and 582 belong to none of these fields.
     */
    public static final int drawableIdJ = 583;
    public static final int drawableIdK = 584;
    public static final int drawableIdL = 585;
    public static final int drawableIdM = 586;
    public static final int drawableIdN = 587;
    public static final int drawableIdO = 588;
    public static final int drawableIdP = 589;
    public static final int drawableIdQ = 590;
    public static final int drawableIdR = 591;
    public static final int drawableIdS = 592;
    public static final int drawableIdT = 593;
    public static final int drawableIdU = 594;
    public static final int drawableIdV = 595;
    public static final int drawableIdW = 596;
    public static final int drawableIdX = 597;
    public static final int drawableIdY = 598;
    public static final int drawableIdZ = 599;


    /**
     * This last block continues above the highest earlier value, 726.
     */
    public static final int drawableIdLowerBQ = 736;
    public static final int drawableIdLowerBR = 737;
    public static final int drawableIdLowerBS = 738;
    public static final int drawableIdLowerBT = 739;
    public static final int drawableIdLowerBU = 740;

    /**
     * Only holds the verify hook. All ids are static, so no instance is needed.
     */
    public FeedResources$DrawableID() {
        // References MobileQQ so the class is not pre-verified by dalvik
        if (NotDoVerifyClasses.doVerify) {
            MobileQQ.class.getName();
        }
    }

}
