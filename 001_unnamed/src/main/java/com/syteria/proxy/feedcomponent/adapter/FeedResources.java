/*
 * Turns small integer keys, declared per resource kind in the nested ID classes, into Android
 * resource ids and then into colors, drawables, dimensions, strings, text and integers read from
 * the Resources of GlobalEnv.getContext(). Each lookup is a switch from a key to a compiled id,
 * and it returns 0, an empty string or null for keys it lacks; the value getters pass that id
 * straight to Resources. getDrawableId, getViewId and getLayoutId first let an argument that is
 * already a resource id pass through unchanged. Key ranges of different kinds overlap, so a number
 * only has meaning together with the method that reads it. Every field and method is static and
 * nothing is cached, so calls may come in any order once the context is available.
 */
package com.syteria.proxy.feedcomponent.adapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qidian.R;

import mqq.app.MobileQQ;

/**
 * Holds the key tables and the lookup methods. The nested classes only declare int constants; all
 * of the mapping is in the static methods further down, and most of them read the keys of one
 * nested class.
 */
public class FeedResources {


    /**
     * Drawable keys. Two sets of names cover the same numbers. DRAWABLE_n and THEME_ALBUM_* spell
     * out the value, while drawableIdLower* and drawableId* use letters. For example, DRAWABLE_572
     * and drawableIdA are both 572, so either name reaches the same case in getDrawableResId. Keys
     * 603 to 641 are read by getThemeAlbumResName instead; of those, getDrawableResId has a case
     * only for 605.
     */
    public static class DrawableID {
        // Start of this id range.
        public static final int BASE = 546;
        /**
         * BASE itself (546) has no case in getDrawableResId, so 547 is the first key in this block
         * that resolves. No method below subtracts BASE or does any offset arithmetic; keys are
         * compared as plain ints.
         */
        public static final int DRAWABLE_547 = 547;
        public static final int DRAWABLE_548 = 548;
        public static final int DRAWABLE_549 = 549;
        public static final int DRAWABLE_550 = 550;
        public static final int DRAWABLE_551 = 551;
        public static final int DRAWABLE_552 = 552;
        public static final int DRAWABLE_553 = 553;
        public static final int DRAWABLE_554 = 554;
        public static final int DRAWABLE_555 = 555;
        public static final int DRAWABLE_556 = 556;
        public static final int DRAWABLE_557 = 557;
        public static final int DRAWABLE_558 = 558;
        public static final int DRAWABLE_559 = 559;
        public static final int DRAWABLE_560 = 560;
        public static final int DRAWABLE_561 = 561;
        public static final int DRAWABLE_562 = 562;
        public static final int DRAWABLE_563 = 563;
        public static final int DRAWABLE_564 = 564;
        public static final int DRAWABLE_565 = 565;
        public static final int DRAWABLE_566 = 566;
        public static final int DRAWABLE_567 = 567;
        public static final int DRAWABLE_568 = 568;
        public static final int DRAWABLE_569 = 569;
        public static final int DRAWABLE_570 = 570;
        public static final int DRAWABLE_571 = 571;
        public static final int DRAWABLE_572 = 572;
        public static final int DRAWABLE_573 = 573;
        public static final int DRAWABLE_574 = 574;
        public static final int DRAWABLE_575 = 575;
        public static final int DRAWABLE_576 = 576;
        public static final int DRAWABLE_577 = 577;
        public static final int DRAWABLE_578 = 578;
        public static final int DRAWABLE_579 = 579;
        public static final int DRAWABLE_580 = 580;
        /**
         * 581 and 582 are not declared, and getDrawableResId has no case for either, so this block
         * goes straight from 580 to 583.
         */
        public static final int DRAWABLE_583 = 583;
        public static final int DRAWABLE_584 = 584;
        public static final int DRAWABLE_585 = 585;
        public static final int DRAWABLE_586 = 586;
        public static final int DRAWABLE_587 = 587;
        public static final int DRAWABLE_588 = 588;
        public static final int DRAWABLE_589 = 589;
        public static final int DRAWABLE_590 = 590;
        public static final int DRAWABLE_591 = 591;
        public static final int DRAWABLE_592 = 592;
        public static final int DRAWABLE_593 = 593;
        public static final int DRAWABLE_594 = 594;
        public static final int DRAWABLE_595 = 595;
        public static final int DRAWABLE_596 = 596;
        public static final int DRAWABLE_597 = 597;
        public static final int DRAWABLE_598 = 598;
        public static final int DRAWABLE_599 = 599;
        public static final int DRAWABLE_600 = 600;
        /**
         * getThemeAlbumResName returns a resource name for each THEME_ALBUM_* key from 603 to 641;
         * 601 and 602 are not declared.
         */
        public static final int THEME_ALBUM_LINE = 603;
        public static final int THEME_ALBUM_POINT = 604;
        /**
         * 605 is also a case in getDrawableResId, so it resolves both by name and by compiled id.
         * The other theme keys get 0 from getDrawableResId, and so getDrawable gives them its
         * transparent fallback.
         */
        public static final int THEME_ALBUM_HAZYLAYER = 605;
        public static final int THEME_ALBUM_TRAVEL_TIME = 606;
        public static final int THEME_ALBUM_BABY_TIME1 = 607;
        public static final int THEME_ALBUM_BABY_TIME2 = 608;
        public static final int THEME_ALBUM_BABY_DAY_CH = 609;
        /**
         * The digit keys run consecutively, so the key for age digit d is THEME_ALBUM_BABY_AGE_0 +
         * d. For d = 7 that is 610 + 7 = 617, which is THEME_ALBUM_BABY_AGE_7. The _CH key, 620,
         * follows directly after digit 9.
         */
        public static final int THEME_ALBUM_BABY_AGE_0 = 610;
        public static final int THEME_ALBUM_BABY_AGE_1 = 611;
        public static final int THEME_ALBUM_BABY_AGE_2 = 612;
        public static final int THEME_ALBUM_BABY_AGE_3 = 613;
        public static final int THEME_ALBUM_BABY_AGE_4 = 614;
        public static final int THEME_ALBUM_BABY_AGE_5 = 615;
        public static final int THEME_ALBUM_BABY_AGE_6 = 616;
        public static final int THEME_ALBUM_BABY_AGE_7 = 617;
        public static final int THEME_ALBUM_BABY_AGE_8 = 618;
        public static final int THEME_ALBUM_BABY_AGE_9 = 619;
        public static final int THEME_ALBUM_BABY_AGE_CH = 620;
        /**
         * Month digits use the same layout starting at 621. Digit 4 is 621 + 4 = 625,
         * THEME_ALBUM_BABY_MONTH_4, and 631 closes the group as its _CH key.
         */
        public static final int THEME_ALBUM_BABY_MONTH_0 = 621;
        public static final int THEME_ALBUM_BABY_MONTH_1 = 622;
        public static final int THEME_ALBUM_BABY_MONTH_2 = 623;
        public static final int THEME_ALBUM_BABY_MONTH_3 = 624;
        public static final int THEME_ALBUM_BABY_MONTH_4 = 625;
        public static final int THEME_ALBUM_BABY_MONTH_5 = 626;
        public static final int THEME_ALBUM_BABY_MONTH_6 = 627;
        public static final int THEME_ALBUM_BABY_MONTH_7 = 628;
        public static final int THEME_ALBUM_BABY_MONTH_8 = 629;
        public static final int THEME_ALBUM_BABY_MONTH_9 = 630;
        public static final int THEME_ALBUM_BABY_MONTH_CH = 631;
        /**
         * Travel day digits start at 632 and end at 641 for digit 9 (632 + 9). Unlike the age and
         * month groups, there is no _CH key after them, and 642 starts the next plain drawable
         * block.
         */
        public static final int THEME_ALBUM_TRAVEL_DAY_0 = 632;
        public static final int THEME_ALBUM_TRAVEL_DAY_1 = 633;
        public static final int THEME_ALBUM_TRAVEL_DAY_2 = 634;
        public static final int THEME_ALBUM_TRAVEL_DAY_3 = 635;
        public static final int THEME_ALBUM_TRAVEL_DAY_4 = 636;
        public static final int THEME_ALBUM_TRAVEL_DAY_5 = 637;
        public static final int THEME_ALBUM_TRAVEL_DAY_6 = 638;
        public static final int THEME_ALBUM_TRAVEL_DAY_7 = 639;
        public static final int THEME_ALBUM_TRAVEL_DAY_8 = 640;
        public static final int THEME_ALBUM_TRAVEL_DAY_9 = 641;
        public static final int DRAWABLE_642 = 642;
        public static final int DRAWABLE_643 = 643;
        public static final int DRAWABLE_644 = 644;
        public static final int DRAWABLE_645 = 645;
        public static final int DRAWABLE_646 = 646;
        public static final int DRAWABLE_647 = 647;
        public static final int DRAWABLE_648 = 648;
        /**
         * 649 to 655 are skipped. This block runs from 656 to 672 without gaps, and each key in it
         * has its own case in getDrawableResId.
         */
        public static final int DRAWABLE_656 = 656;
        public static final int DRAWABLE_657 = 657;
        public static final int DRAWABLE_658 = 658;
        public static final int DRAWABLE_659 = 659;
        public static final int DRAWABLE_660 = 660;
        public static final int DRAWABLE_661 = 661;
        public static final int DRAWABLE_662 = 662;
        public static final int DRAWABLE_663 = 663;
        public static final int DRAWABLE_664 = 664;
        public static final int DRAWABLE_665 = 665;
        public static final int DRAWABLE_666 = 666;
        public static final int DRAWABLE_667 = 667;
        public static final int DRAWABLE_668 = 668;
        public static final int DRAWABLE_669 = 669;
        public static final int DRAWABLE_670 = 670;
        public static final int DRAWABLE_671 = 671;
        public static final int DRAWABLE_672 = 672;
        /**
         * 701 and 702 share one case in getDrawableResId, so both resolve to the same drawable
         * resource.
         */
        public static final int DRAWABLE_701 = 701;
        public static final int DRAWABLE_702 = 702;
        public static final int DRAWABLE_703 = 703;
        public static final int DRAWABLE_704 = 704;
        public static final int DRAWABLE_705 = 705;
        public static final int DRAWABLE_706 = 706;
        public static final int DRAWABLE_707 = 707;
        /**
         * 708 and 709 have no case in getDrawableResId, so that method returns 0 for them and
         * getDrawable falls back to a transparent drawable.
         */
        public static final int DRAWABLE_708 = 708;
        public static final int DRAWABLE_709 = 709;
        public static final int DRAWABLE_710 = 710;
        public static final int DRAWABLE_711 = 711;
        public static final int DRAWABLE_712 = 712;
        /**
         * 713 to 715 are not declared; the block resumes at 716 and runs to 726.
         */
        public static final int DRAWABLE_716 = 716;
        public static final int DRAWABLE_717 = 717;
        public static final int DRAWABLE_718 = 718;
        public static final int DRAWABLE_719 = 719;
        public static final int DRAWABLE_720 = 720;
        public static final int DRAWABLE_721 = 721;
        public static final int DRAWABLE_722 = 722;
        public static final int DRAWABLE_723 = 723;
        public static final int DRAWABLE_724 = 724;
        public static final int DRAWABLE_725 = 725;
        public static final int DRAWABLE_726 = 726;
        /**
         * These seven keys, 181 to 187, lie below BASE (546), yet getDrawableResId has a case for
         * each of them. BASE is therefore not a lower bound for valid drawable keys.
         */
        public static final int DRAWABLE_181 = 181;
        public static final int DRAWABLE_182 = 182;
        public static final int DRAWABLE_183 = 183;
        public static final int DRAWABLE_184 = 184;
        public static final int DRAWABLE_185 = 185;
        public static final int DRAWABLE_186 = 186;
        public static final int DRAWABLE_187 = 187;
        /**
         * 736 stands alone after the 716 to 726 block and has its own case in getDrawableResId.
         */
        public static final int DRAWABLE_736 = 736;

        /**
         * Every field is static, so an instance holds nothing; constructing one only runs the flag
         * check below.
         */
        public DrawableID() {
            // When NotDoVerifyClasses.sForceLoadMobileQQ is true, the MobileQQ class literal is
            // evaluated and its name is discarded; when it is false, the constructor does nothing.
            // In both cases no state in this class changes.
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Same value as BASE, 546. getDrawableResId(546) falls to its default, so this name
         * resolves to 0.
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
         * After drawableIdLowerZ (571), the lower-case letter series jumps to 600. The values 572
         * to 599 are carried by drawableIdA to drawableIdZ, declared further down, which skip 581
         * and 582 just as the DRAWABLE_ list does.
         */
        public static final int drawableIdLowerAa = 600;

        /**
         * drawableIdLowerAb to drawableIdLowerAN repeat the THEME_ALBUM_* values 603 to 641 one
         * for one, so they too are for getThemeAlbumResName; only drawableIdLowerAd (605) also
         * resolves through getDrawableResId.
         */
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

        /**
         * drawableIdLowerAO to drawableIdLowerAU (642 to 648) are second names for DRAWABLE_642 to
         * DRAWABLE_648, and each has a case in getDrawableResId.
         */
        public static final int drawableIdLowerAO = 642;

        public static final int drawableIdLowerAP = 643;

        public static final int drawableIdLowerAQ = 644;

        public static final int drawableIdLowerAR = 645;

        public static final int drawableIdLowerAS = 646;

        public static final int drawableIdLowerAT = 647;

        public static final int drawableIdLowerAU = 648;

        /**
         * The letter series jumps from 648 to 656 here, matching the gap in the DRAWABLE_ list.
         */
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

        /**
         * drawableIdLowerBm to drawableIdLowerBx cover 701 to 712. The two names for 708 and 709,
         * drawableIdLowerBt and drawableIdLowerBu, resolve to 0 because getDrawableResId has no
         * case for them.
         */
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
         * drawableIdLowerBJ to drawableIdLowerBP carry 181 to 187, the keys below BASE.
         * drawableIdA (572) is declared between BO and BP; the order of declaration has no effect
         * on any lookup.
         */
        public static final int drawableIdLowerBJ = 181;

        public static final int drawableIdLowerBK = 182;

        public static final int drawableIdLowerBL = 183;

        public static final int drawableIdLowerBM = 184;

        public static final int drawableIdLowerBN = 185;

        public static final int drawableIdLowerBO = 186;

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
         * drawableIdLowerBQ is 736, matching DRAWABLE_736. drawableIdLowerBR to drawableIdLowerBU
         * (737 to 740) have no DRAWABLE_ counterpart and no case in getDrawableResId, so all four
         * resolve to 0.
         */
        public static final int drawableIdLowerBQ = 736;

        public static final int drawableIdLowerBR = 737;

        public static final int drawableIdLowerBS = 738;

        public static final int drawableIdLowerBT = 739;

        public static final int drawableIdLowerBU = 740;
    }

    /**
     * Color keys 1 to 28 for getColor; 15 to 17 and 19 are not declared. getDrawableResId also has
     * cases for keys 1 to 9, 18, 21 and 22, and returns the same ids that getColor uses for them.
     * The other color keys give 0 there.
     */
    public static class ColorID {
        public static final int COLOR_1 = 1;
        public static final int COLOR_2 = 2;
        public static final int COLOR_3 = 3;
        public static final int COLOR_4 = 4;
        public static final int COLOR_5 = 5;
        public static final int COLOR_6 = 6;
        public static final int COLOR_7 = 7;
        public static final int COLOR_8 = 8;
        public static final int COLOR_9 = 9;
        public static final int COLOR_10 = 10;
        public static final int COLOR_11 = 11;
        public static final int COLOR_12 = 12;
        public static final int COLOR_13 = 13;
        public static final int COLOR_14 = 14;
        /**
         * COLOR_18 follows COLOR_14 directly. getColor has a case for every key declared here, so
         * each of these names resolves to a non-zero id there.
         */
        public static final int COLOR_18 = 18;
        public static final int COLOR_20 = 20;
        public static final int COLOR_21 = 21;
        public static final int COLOR_22 = 22;
        public static final int COLOR_23 = 23;
        public static final int COLOR_24 = 24;
        public static final int COLOR_25 = 25;
        public static final int COLOR_26 = 26;
        public static final int COLOR_27 = 27;
        public static final int COLOR_28 = 28;

        /**
         * Same flag-gated MobileQQ reference as the other constructors; ColorID keeps no instance
         * state.
         */
        public ColorID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Dimension keys 274 to 287, read through the private getDimensionResId by
     * getDimensionPixelSize and getDimension. Each of them has a case there, while BASE (273) maps
     * to 0.
     */
    public static class DimensionID {
        // Start of this id range.
        public static final int BASE = 273;
        public static final int DIMEN_274 = 274;
        public static final int DIMEN_275 = 275;
        public static final int DIMEN_276 = 276;
        public static final int DIMEN_277 = 277;
        public static final int DIMEN_278 = 278;
        public static final int DIMEN_279 = 279;
        public static final int DIMEN_280 = 280;
        public static final int DIMEN_281 = 281;
        public static final int DIMEN_282 = 282;
        public static final int DIMEN_283 = 283;
        public static final int DIMEN_284 = 284;
        public static final int DIMEN_285 = 285;
        public static final int DIMEN_286 = 286;
        public static final int DIMEN_287 = 287;

        /**
         * Like every nested class here, DimensionID only holds constants; constructing it has no
         * effect on the lookups.
         */
        public DimensionID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Animation keys 4098 to 4101 for getAnimationResId; BASE (4097) has no case and yields 0.
     * This range lies above every other key range in the class, so it overlaps none of them.
     */
    public static class AnimationID {
        // Start of this id range.
        public static final int BASE = 4097;
        public static final int ANIM_4098 = 4098;
        public static final int ANIM_4099 = 4099;
        public static final int ANIM_4100 = 4100;
        public static final int ANIM_4101 = 4101;

        public AnimationID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * The single integer key, 820, is read by getIntegerValue. Any other value, BASE 819 included,
     * leaves the resource id at 0 there.
     */
    public static class IntegerID {
        // Start of this id range.
        public static final int BASE = 819;
        public static final int INTEGER_820 = 820;

        public IntegerID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * String keys 1093 to 1099, read by getStringValue, which returns a plain String built from
     * each id.
     */
    public static class StringID {
        // Start of this id range.
        public static final int BASE = 1092;
        public static final int STRING_1093 = 1093;
        public static final int STRING_1094 = 1094;
        public static final int STRING_1095 = 1095;
        public static final int STRING_1096 = 1096;
        public static final int STRING_1097 = 1097;
        public static final int STRING_1098 = 1098;
        public static final int STRING_1099 = 1099;

        public StringID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Text keys 1366 and 1367, read by getTextValue, which returns a CharSequence rather than a
     * String.
     */
    public static class TextID {
        // Start of this id range.
        public static final int BASE = 1365;
        public static final int TEXT_1366 = 1366;
        public static final int TEXT_1367 = 1367;

        public TextID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Style keys 1639 to 1654 for getStyleableValue. The numbers 1640 to 1654 are also layout
     * keys, so the same int yields an attribute position here and a layout id from getAttrResId.
     */
    public static class StyleID {
        // Start of this id range.
        public static final int BASE = 1638;
        /**
         * STYLE_1639 is the first group key; getStyleableValue returns R.styleable.q for it.
         */
        public static final int STYLE_1639 = 1639;
        public static final int STYLE_1640 = 1640;
        public static final int STYLE_1641 = 1641;
        public static final int STYLE_1642 = 1642;
        public static final int STYLE_1643 = 1643;
        public static final int STYLE_1644 = 1644;
        /**
         * STYLE_1645 is the second group key and returns R.styleable.ab; keys 1646 to 1654 after
         * it give positions inside that group.
         */
        public static final int STYLE_1645 = 1645;
        public static final int STYLE_1646 = 1646;
        public static final int STYLE_1647 = 1647;
        public static final int STYLE_1648 = 1648;
        public static final int STYLE_1649 = 1649;
        public static final int STYLE_1650 = 1650;
        public static final int STYLE_1651 = 1651;
        public static final int STYLE_1652 = 1652;
        public static final int STYLE_1653 = 1653;
        public static final int STYLE_1654 = 1654;

        public StyleID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    /**
     * Layout keys for getAttrResId, reached through getLayoutId. BASE equals StyleID.BASE (1638),
     * and LAYOUT_1640 to LAYOUT_1654 share their numbers with STYLE_1640 to STYLE_1654, so each
     * key must go to its matching lookup.
     */
    public static class LayoutID {
        // Start of this id range.
        public static final int BASE = 1638;
        /**
         * 1639 is not declared and 1659 is also missing from this list; both have no case in
         * getAttrResId.
         */
        public static final int LAYOUT_1640 = 1640;
        public static final int LAYOUT_1641 = 1641;
        public static final int LAYOUT_1642 = 1642;
        public static final int LAYOUT_1644 = 1644;
        public static final int LAYOUT_1645 = 1645;
        public static final int LAYOUT_1646 = 1646;
        public static final int LAYOUT_1647 = 1647;
        public static final int LAYOUT_1648 = 1648;
        public static final int LAYOUT_1649 = 1649;
        public static final int LAYOUT_1650 = 1650;
        public static final int LAYOUT_1651 = 1651;
        public static final int LAYOUT_1652 = 1652;
        public static final int LAYOUT_1653 = 1653;
        public static final int LAYOUT_1654 = 1654;
        public static final int LAYOUT_1655 = 1655;
        public static final int LAYOUT_1657 = 1657;
        public static final int LAYOUT_1658 = 1658;
        public static final int LAYOUT_1660 = 1660;
        public static final int LAYOUT_1661 = 1661;
        public static final int LAYOUT_1662 = 1662;
        public static final int LAYOUT_1666 = 1666;
        public static final int LAYOUT_1667 = 1667;
        public static final int LAYOUT_1668 = 1668;
        public static final int LAYOUT_1669 = 1669;
        public static final int LAYOUT_1670 = 1670;
        public static final int LAYOUT_1671 = 1671;
        public static final int LAYOUT_1672 = 1672;
        public static final int LAYOUT_1673 = 1673;
        public static final int LAYOUT_1674 = 1674;
        public static final int LAYOUT_1675 = 1675;
        public static final int LAYOUT_1676 = 1676;
        public static final int LAYOUT_1677 = 1677;

        /**
         * Same flag-gated reference as in DrawableID; LayoutID instances carry no state.
         */
        public LayoutID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * Equals BASE (1638). getAttrResId has no case for it, so getLayoutId(layoutIdLowerA)
         * returns 0.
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
         * The upper-case names continue where the lower-case series ends: layoutIdA to layoutIdG
         * cover 1671 to 1677, each with a case in getAttrResId.
         */
        public static final int layoutIdA = 1671;

        public static final int layoutIdB = 1672;

        public static final int layoutIdC = 1673;

        public static final int layoutIdD = 1674;

        public static final int layoutIdE = 1675;

        public static final int layoutIdF = 1676;

        public static final int layoutIdG = 1677;

        /**
         * 1678 has no LAYOUT_ constant and no case in getAttrResId, so this name resolves to 0
         * through getLayoutId.
         */
        public static final int layoutIdH = 1678;
    }

    /**
     * View keys for getViewResId, reached through getViewId. Unlike the other ID classes, the
     * first key here equals BASE: VIEW_2184 and BASE are both 2184, and getViewResId has a case
     * for it.
     */
    public static class ViewID {
        // Start of this id range.
        public static final int BASE = 2184;
        public static final int VIEW_2184 = 2184;
        public static final int VIEW_2185 = 2185;
        public static final int VIEW_2186 = 2186;
        public static final int VIEW_2187 = 2187;
        public static final int VIEW_2188 = 2188;
        public static final int VIEW_2189 = 2189;
        public static final int VIEW_2190 = 2190;
        public static final int VIEW_2191 = 2191;
        public static final int VIEW_2192 = 2192;
        public static final int VIEW_2193 = 2193;
        /**
         * 2194 is not declared. Before 2333, the other undeclared numbers are 2211, 2249, 2278 to
         * 2280, 2284 to 2288, 2291 to 2293, 2307 and 2330.
         */
        public static final int VIEW_2195 = 2195;
        public static final int VIEW_2196 = 2196;
        public static final int VIEW_2197 = 2197;
        public static final int VIEW_2198 = 2198;
        public static final int VIEW_2199 = 2199;
        public static final int VIEW_2200 = 2200;
        public static final int VIEW_2201 = 2201;
        public static final int VIEW_2202 = 2202;
        public static final int VIEW_2203 = 2203;
        public static final int VIEW_2204 = 2204;
        public static final int VIEW_2205 = 2205;
        public static final int VIEW_2206 = 2206;
        public static final int VIEW_2207 = 2207;
        public static final int VIEW_2208 = 2208;
        public static final int VIEW_2209 = 2209;
        public static final int VIEW_2210 = 2210;
        public static final int VIEW_2212 = 2212;
        public static final int VIEW_2213 = 2213;
        public static final int VIEW_2214 = 2214;
        public static final int VIEW_2215 = 2215;
        public static final int VIEW_2216 = 2216;
        public static final int VIEW_2217 = 2217;
        public static final int VIEW_2218 = 2218;
        public static final int VIEW_2219 = 2219;
        public static final int VIEW_2220 = 2220;
        public static final int VIEW_2221 = 2221;
        public static final int VIEW_2222 = 2222;
        public static final int VIEW_2223 = 2223;
        public static final int VIEW_2224 = 2224;
        public static final int VIEW_2225 = 2225;
        public static final int VIEW_2226 = 2226;
        public static final int VIEW_2227 = 2227;
        public static final int VIEW_2228 = 2228;
        /**
         * VIEW_2229 has no case in getViewResId and resolves to 0; the next key, 2230, shares its
         * case with 2186.
         */
        public static final int VIEW_2229 = 2229;
        public static final int VIEW_2230 = 2230;
        public static final int VIEW_2231 = 2231;
        public static final int VIEW_2232 = 2232;
        public static final int VIEW_2233 = 2233;
        public static final int VIEW_2234 = 2234;
        public static final int VIEW_2235 = 2235;
        public static final int VIEW_2236 = 2236;
        public static final int VIEW_2237 = 2237;
        public static final int VIEW_2238 = 2238;
        public static final int VIEW_2239 = 2239;
        public static final int VIEW_2240 = 2240;
        public static final int VIEW_2241 = 2241;
        public static final int VIEW_2242 = 2242;
        public static final int VIEW_2243 = 2243;
        public static final int VIEW_2244 = 2244;
        /**
         * VIEW_2245 and VIEW_2246 both lack a case in getViewResId and resolve to 0.
         */
        public static final int VIEW_2245 = 2245;
        public static final int VIEW_2246 = 2246;
        public static final int VIEW_2247 = 2247;
        public static final int VIEW_2248 = 2248;
        public static final int VIEW_2250 = 2250;
        public static final int VIEW_2251 = 2251;
        public static final int VIEW_2252 = 2252;
        public static final int VIEW_2253 = 2253;
        public static final int VIEW_2254 = 2254;
        public static final int VIEW_2255 = 2255;
        public static final int VIEW_2256 = 2256;
        public static final int VIEW_2257 = 2257;
        public static final int VIEW_2258 = 2258;
        public static final int VIEW_2259 = 2259;
        public static final int VIEW_2260 = 2260;
        public static final int VIEW_2261 = 2261;
        public static final int VIEW_2262 = 2262;
        public static final int VIEW_2263 = 2263;
        public static final int VIEW_2264 = 2264;
        public static final int VIEW_2265 = 2265;
        public static final int VIEW_2266 = 2266;
        public static final int VIEW_2267 = 2267;
        public static final int VIEW_2268 = 2268;
        public static final int VIEW_2269 = 2269;
        public static final int VIEW_2270 = 2270;
        public static final int VIEW_2271 = 2271;
        public static final int VIEW_2272 = 2272;
        public static final int VIEW_2273 = 2273;
        public static final int VIEW_2274 = 2274;
        public static final int VIEW_2275 = 2275;
        public static final int VIEW_2276 = 2276;
        public static final int VIEW_2277 = 2277;
        public static final int VIEW_2281 = 2281;
        public static final int VIEW_2282 = 2282;
        public static final int VIEW_2283 = 2283;
        public static final int VIEW_2289 = 2289;
        public static final int VIEW_2290 = 2290;
        public static final int VIEW_2294 = 2294;
        public static final int VIEW_2295 = 2295;
        public static final int VIEW_2296 = 2296;
        public static final int VIEW_2297 = 2297;
        public static final int VIEW_2298 = 2298;
        public static final int VIEW_2299 = 2299;
        public static final int VIEW_2300 = 2300;
        public static final int VIEW_2301 = 2301;
        public static final int VIEW_2302 = 2302;
        public static final int VIEW_2303 = 2303;
        public static final int VIEW_2304 = 2304;
        public static final int VIEW_2305 = 2305;
        /**
         * VIEW_2306 has no case in getViewResId and resolves to 0, while its neighbours 2305 and
         * 2308 do have cases.
         */
        public static final int VIEW_2306 = 2306;
        public static final int VIEW_2308 = 2308;
        public static final int VIEW_2309 = 2309;
        public static final int VIEW_2310 = 2310;
        public static final int VIEW_2311 = 2311;
        public static final int VIEW_2312 = 2312;
        public static final int VIEW_2313 = 2313;
        public static final int VIEW_2314 = 2314;
        public static final int VIEW_2315 = 2315;
        public static final int VIEW_2316 = 2316;
        public static final int VIEW_2317 = 2317;
        public static final int VIEW_2318 = 2318;
        public static final int VIEW_2319 = 2319;
        public static final int VIEW_2320 = 2320;
        public static final int VIEW_2321 = 2321;
        public static final int VIEW_2322 = 2322;
        public static final int VIEW_2323 = 2323;
        public static final int VIEW_2324 = 2324;
        public static final int VIEW_2325 = 2325;
        public static final int VIEW_2326 = 2326;
        public static final int VIEW_2327 = 2327;
        public static final int VIEW_2328 = 2328;
        public static final int VIEW_2329 = 2329;
        public static final int VIEW_2331 = 2331;
        public static final int VIEW_2332 = 2332;
        public static final int VIEW_2333 = 2333;
        /**
         * After 2333 the keys jump to 2386; nothing from 2334 to 2385 is declared.
         */
        public static final int VIEW_2386 = 2386;
        public static final int VIEW_2387 = 2387;
        public static final int VIEW_2388 = 2388;
        public static final int VIEW_2389 = 2389;
        public static final int VIEW_2390 = 2390;
        public static final int VIEW_2391 = 2391;
        public static final int VIEW_2392 = 2392;
        public static final int VIEW_2393 = 2393;
        public static final int VIEW_2394 = 2394;
        public static final int VIEW_2395 = 2395;
        public static final int VIEW_2396 = 2396;
        public static final int VIEW_2397 = 2397;
        public static final int VIEW_2398 = 2398;
        public static final int VIEW_2399 = 2399;
        public static final int VIEW_2400 = 2400;
        public static final int VIEW_2401 = 2401;
        public static final int VIEW_2402 = 2402;
        public static final int VIEW_2403 = 2403;
        public static final int VIEW_2404 = 2404;
        public static final int VIEW_2405 = 2405;
        public static final int VIEW_2406 = 2406;
        public static final int VIEW_2407 = 2407;
        public static final int VIEW_2408 = 2408;
        public static final int VIEW_2409 = 2409;
        public static final int VIEW_2410 = 2410;
        public static final int VIEW_2411 = 2411;
        public static final int VIEW_2412 = 2412;
        public static final int VIEW_2413 = 2413;
        public static final int VIEW_2414 = 2414;
        public static final int VIEW_2415 = 2415;
        public static final int VIEW_2416 = 2416;
        public static final int VIEW_2417 = 2417;
        public static final int VIEW_2418 = 2418;
        public static final int VIEW_2419 = 2419;
        public static final int VIEW_2420 = 2420;
        /**
         * 2421 to 2423 are skipped. 2424 to 2427 close the VIEW_ series, while the letter names
         * below go up to 2432.
         */
        public static final int VIEW_2424 = 2424;
        public static final int VIEW_2425 = 2425;
        public static final int VIEW_2426 = 2426;
        public static final int VIEW_2427 = 2427;

        /**
         * ViewID, like the other nested classes, has no instance fields; this constructor only
         * runs the same flag check.
         */
        public ViewID() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        /**
         * viewIdLowerA and viewIdLowerB are both 2184, so the two names are interchangeable. Apart
         * from that, the letter series follows the VIEW_ list with one name per number.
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
         * From viewIdA, the upper-case letters run from 2210 to 2236 and skip 2211, just as the
         * VIEW_ list does.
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

        /**
         * viewIdS (2229) has no case in getViewResId and resolves to 0; viewIdT (2230) shares the
         * case of 2186.
         */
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

        /**
         * viewIdLowerAi and viewIdLowerAj (2245, 2246) both resolve to 0 through getViewId.
         */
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
         * viewIdLowerAA to viewIdLowerAZ are declared before viewIdLowerAx to viewIdLowerAz. By
         * value, Aw (2260) is followed by Ax, Ay and Az (2261 to 2263) and then AA (2264);
         * declaration order plays no part in any lookup.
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

        public static final int viewIdLowerAx = 2261;

        public static final int viewIdLowerAy = 2262;

        public static final int viewIdLowerAz = 2263;

        public static final int viewIdLowerBa = 2301;

        public static final int viewIdLowerBb = 2302;

        public static final int viewIdLowerBc = 2303;

        public static final int viewIdLowerBd = 2304;

        public static final int viewIdLowerBe = 2305;

        /**
         * viewIdLowerBf (2306) resolves to 0 through getViewId, since getViewResId has no case for
         * it.
         */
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

        /**
         * viewIdLowerCS to viewIdLowerCW (2428 to 2432) have no VIEW_ constant and no case in
         * getViewResId, so each resolves to 0.
         */
        public static final int viewIdLowerCS = 2428;

        public static final int viewIdLowerCT = 2429;

        public static final int viewIdLowerCU = 2430;

        public static final int viewIdLowerCV = 2431;

        public static final int viewIdLowerCW = 2432;
    }

    /**
     * FeedResources has only static members, so constructing it changes nothing the lookups read;
     * the body is the same flag check as in the nested classes.
     */
    public FeedResources() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Returns false unconditionally; none of the lookups below consult it.
     */
    public static boolean isSupported() {
        return false;
    }

    // Callers use both names; getDrawableId resolves through getDrawableResId. A caller handing an
    // R.drawable value (a resource id, not one of the keys) gets it back as it is.
    public static int getDrawableId(int id) {
        // Worked example: for getDrawableId(547), 547 >>> 24 is 0, so the key goes to
        // getDrawableResId and comes back as that case's id. An id from an earlier call has a
        // non-zero top byte and is returned unchanged, so calling this twice gives the same result
        // as calling it once. A key without a case, or 0, ends as 0.
        return isResourceId(id) ? id : getDrawableResId(id);
    }

    /** Whether id is already a resource id (its package byte set) rather than one of the keys. */
    private static boolean isResourceId(int id) {
        // The unsigned shift keeps only the top byte. Every key in this class is below 2^24
        // (16777216) and shifts to 0, while a compiled id such as 2130842461 shifts to 127. A
        // negative int also counts as a resource id, since -1 >>> 24 is 255.
        return (id >>> 24) != 0;
    }

    /**
     * Switches a raw key to a compiled drawable id without any pass-through test, so a resource id
     * given here falls to the default and yields 0. getDrawableId and getDrawable both call this
     * method.
     */
    public static int getDrawableResId(int id) {
        switch (id) {
            // Keys 1 to 22 are color keys, and these cases return the same ids that getColor uses
            // for them. Color keys without a case here, such as 10 to 14, return 0.
            case 1:
                return 2131297183;
            case 2:
                return 2131297394;
            case 3:
                return 2131297184;
            case 4:
                return 2131297190;
            case 5:
                return 2131297188;
            case 6:
                return 2131297189;
            case 7:
                return 2131297187;
            case 8:
                return 2131297194;
            case 9:
                return 2131297195;
            case 18:
                return 2131297219;
            case 21:
                return 2131297196;
            case 22:
                return 2131297185;
            // 181 to 187 are the keys below DrawableID.BASE.
            case 181:
                return 2130842751;
            case 182:
                return 2130842469;
            case 183:
                return 2130842446;
            case 184:
                return 2130842496;
            case 185:
                return 2130842470;
            case 186:
                return 2130842471;
            case 187:
                return 2130842820;
            case 547:
                return 2130842461;
            case 548:
                return 2130842844;
            case 549:
                return 2130842899;
            case 550:
                return 2130842843;
            case 551:
                return 2130842847;
            case 552:
                return 2130842997;
            case 553:
                return 2130842950;
            case 554:
                return 2130842846;
            case 555:
                return 2130842459;
            case 556:
                return 2130842460;
            case 557:
                return 2130842838;
            case 558:
                return 2130838659;
            case 559:
                return 2130842594;
            case 560:
                return 2130842450;
            case 561:
                return 2130842451;
            case 562:
                return 2130842567;
            case 563:
                return 2130842696;
            case 564:
                return 2130842697;
            case 565:
                return 2130842440;
            case 566:
                return 2130843033;
            case 567:
                return 2130842326;
            case 568:
                return 2130842329;
            case 569:
                return 2130842839;
            case 570:
                return 2130842841;
            case 571:
                return 2130842840;
            case 572:
                return 2130842842;
            case 573:
                return 2130842642;
            case 574:
                return 2130842643;
            case 575:
                return 2130842641;
            case 576:
                return 2130842971;
            case 577:
                return 2130842979;
            case 578:
                return 2130843043;
            case 579:
                return 2130843042;
            case 580:
                return 2130843046;
            case 583:
                return 2130842481;
            case 584:
                return 2130842482;
            case 585:
                return 2130842483;
            case 586:
                return 2130843007;
            case 587:
                return 2130842255;
            case 588:
                return 2130842849;
            case 589:
                // The result depends on the platform level of the running device: SDK_INT 20 or
                // lower takes the first id, and 21 or higher takes the second. On a level-19
                // device key 589 gives 2130842479, and on level 23 it gives 2130842480.
                if (Build.VERSION.SDK_INT <= 20) {
                    return 2130842479;
                }
                return 2130842480;
            case 590:
                return 2130842457;
            case 591:
                return 2130842456;
            case 592:
                return 2130842957;
            case 593:
                return 2130842627;
            case 594:
                return 2130842628;
            case 595:
                return 2130843009;
            case 596:
                return 2130842445;
            case 597:
                return 2130842444;
            case 598:
                return 2130842506;
            case 599:
                return 2130842182;
            case 600:
                return 2130842184;
            // Of the theme-album keys, only 605 has a compiled id here; 603, 604 and 606 to 641
            // fall to the default.
            case 605:
                return 2130842501;
            case 642:
                return 2130842333;
            case 643:
                return 2130842666;
            case 644:
                return 2130842498;
            case 645:
                return 2130842499;
            case 646:
                return 2130842274;
            case 647:
                return 2130842271;
            case 648:
                return 2130842273;
            case 656:
                return 2130842421;
            case 657:
                return 2130842509;
            case 658:
                return 2130843031;
            case 659:
                return 2130842711;
            case 660:
                return 2130842257;
            case 661:
                return 2130842619;
            // 662 and 595 return the same id, so DRAWABLE_662 and DRAWABLE_595 load the same
            // drawable.
            case 662:
                return 2130843009;
            case 663:
                return 2130842898;
            case 664:
                return 2130842851;
            case 665:
                return 2130842850;
            case 666:
                return 2130843003;
            case 667:
                return 2130843001;
            case 668:
                return 2130843002;
            case 669:
                return 2130842495;
            case 670:
                return 2130842494;
            case 671:
                return 2130842999;
            case 672:
                return 2130843000;
            // 701 falls through into the return of 702, so the two keys share one id.
            case 701:
            case 702:
                return 2130842945;
            case 703:
                return 2130842363;
            case 704:
                return 2130842946;
            case 705:
                return 2130842984;
            case 706:
                return 2130842508;
            case 707:
                return 2130842507;
            // There are no cases for 708 and 709, so both reach the default.
            case 710:
                return 2130842472;
            case 711:
                return 2130842428;
            case 712:
                return 2130842845;
            case 716:
                return 2130842886;
            case 717:
                return 2130843040;
            case 718:
                return 2130842949;
            case 719:
                return 2130842885;
            case 720:
                return 2130842958;
            case 721:
                return 2130842959;
            // 592, 722 and 723 all return the same id.
            case 722:
                return 2130842957;
            case 723:
                return 2130842957;
            case 724:
                return 2130842268;
            case 725:
                return 2130842267;
            case 726:
                return 2130842703;
            case 736:
                return 2130842356;
            // Unlisted keys return 0, including BASE 546 and 737 to 740. A caller that passes 0 on
            // to Resources gets a Resources.NotFoundException unless it catches it, as getDrawable
            // does.
            default:
                return 0;
        }
    }

    /**
     * Maps THEME_ALBUM_* keys to resource names rather than compiled ids, so the caller must
     * resolve the name itself; nothing in this class does so. Within each digit group the names
     * follow key order, so key 610 + d names age digit d.
     */
    public static String getThemeAlbumResName(int id) {
        switch (id) {
            case 603:
                return "qzone_feed_theme_album_line";
            case 604:
                return "qzone_feed_theme_album_point";
            case 605:
                // This is the one name here with a suffix after a dot, and it is returned exactly
                // as written.
                return "qzone_feed_theme_album_hazylayer.9";
            case 606:
                return "qzone_feed_theme_album_travel_time";
            case 607:
                return "qzone_feed_theme_album_baby_time1";
            case 608:
                return "qzone_feed_theme_album_baby_time2";
            case 609:
                return "qzone_feed_theme_album_baby_day_ch";
            case 610:
                return "qzone_feed_theme_album_baby_age_0";
            case 611:
                return "qzone_feed_theme_album_baby_age_1";
            case 612:
                return "qzone_feed_theme_album_baby_age_2";
            case 613:
                return "qzone_feed_theme_album_baby_age_3";
            case 614:
                return "qzone_feed_theme_album_baby_age_4";
            case 615:
                return "qzone_feed_theme_album_baby_age_5";
            case 616:
                return "qzone_feed_theme_album_baby_age_6";
            case 617:
                return "qzone_feed_theme_album_baby_age_7";
            case 618:
                return "qzone_feed_theme_album_baby_age_8";
            case 619:
                return "qzone_feed_theme_album_baby_age_9";
            case 620:
                return "qzone_feed_theme_album_baby_age_ch";
            case 621:
                return "qzone_feed_theme_album_baby_month_0";
            case 622:
                return "qzone_feed_theme_album_baby_month_1";
            case 623:
                return "qzone_feed_theme_album_baby_month_2";
            case 624:
                return "qzone_feed_theme_album_baby_month_3";
            case 625:
                return "qzone_feed_theme_album_baby_month_4";
            case 626:
                return "qzone_feed_theme_album_baby_month_5";
            case 627:
                return "qzone_feed_theme_album_baby_month_6";
            case 628:
                return "qzone_feed_theme_album_baby_month_7";
            case 629:
                return "qzone_feed_theme_album_baby_month_8";
            case 630:
                return "qzone_feed_theme_album_baby_month_9";
            case 631:
                return "qzone_feed_theme_album_baby_month_ch";
            case 632:
                return "qzone_feed_theme_album_travel_day_0";
            case 633:
                return "qzone_feed_theme_album_travel_day_1";
            case 634:
                return "qzone_feed_theme_album_travel_day_2";
            case 635:
                return "qzone_feed_theme_album_travel_day_3";
            case 636:
                return "qzone_feed_theme_album_travel_day_4";
            case 637:
                return "qzone_feed_theme_album_travel_day_5";
            case 638:
                return "qzone_feed_theme_album_travel_day_6";
            case 639:
                return "qzone_feed_theme_album_travel_day_7";
            case 640:
                return "qzone_feed_theme_album_travel_day_8";
            case 641:
                return "qzone_feed_theme_album_travel_day_9";
            // Any key outside 603 to 641 returns an empty string rather than null.
            default:
                return "";
        }
    }

    /**
     * Resolves a color key to a compiled id and reads the color from the context's Resources in
     * one step. Nothing is cached, so each call repeats the whole lookup.
     */
    public static int getColor(int id) {
        int resId;
        switch (id) {
            case 1:
                resId = 2131297183;
                break;
            case 2:
                resId = 2131297394;
                break;
            case 3:
                resId = 2131297184;
                break;
            case 4:
                resId = 2131297190;
                break;
            case 5:
                resId = 2131297188;
                break;
            case 6:
                resId = 2131297189;
                break;
            case 7:
                resId = 2131297187;
                break;
            case 8:
                resId = 2131297194;
                break;
            case 9:
                resId = 2131297195;
                break;
            // Cases 10 to 14 have no counterpart in getDrawableResId, so these color keys resolve
            // here but give 0 there.
            case 10:
                resId = 2131297211;
                break;
            case 11:
                resId = 2131297097;
                break;
            case 12:
                resId = 2131297193;
                break;
            case 13:
                resId = 2131297177;
                break;
            case 14:
                resId = 2131297191;
                break;
            case 18:
                resId = 2131297219;
                break;
            case 20:
                resId = 2131297186;
                break;
            case 21:
                resId = 2131297196;
                break;
            case 22:
            // 22 falls through into 26, so both keys give the same id; 20 and 27 also share an id,
            // in separate cases.
            case 26:
                resId = 2131297185;
                break;
            case 23:
                resId = 2131297192;
                break;
            case 24:
                resId = 2131297197;
                break;
            case 25:
                resId = 2131297224;
                break;
            case 27:
                resId = 2131297186;
                break;
            case 28:
                resId = 2131297198;
                break;
            // A key with no case leaves resId at 0, which Resources.getColor rejects with a
            // Resources.NotFoundException. Unlike getDrawable, this method does not catch it.
            default:
                resId = 0;
                break;
        }
        // Resources.getColor(int) takes no Theme argument, so the color is read without reference
        // to any theme.
        return GlobalEnv.getContext().getResources().getColor(resId);
    }

    /**
     * Picks a size from the ending of the name alone. A null str throws NullPointerException at
     * the first endsWith call.
     */
    public static float getFontSize(String str) {
        // The two suffixes cannot both match, since "feed_left_thumb" ends in "thumb". For
        // "qzone_feed" the first test returns 15.0f; for "x_feed_left_thumb" it fails and the
        // second test returns 13.0f. Any other name, such as "x_header", also gets 15.0f.
        if (str.endsWith("feed")) {
            return 15.0f;
        }
        return str.endsWith("feed_left_thumb") ? 13.0f : 15.0f;
    }

    // Group ids map to styleable arrays, the ids after them to attribute indices within those arrays.
    public static Object getStyleableValue(int id) {
        // The result is an Object, so callers must cast it. 1639 and 1645 return R.styleable.q and
        // R.styleable.ab themselves, the other mapped keys return Integer values through
        // autoboxing, and unmapped keys return null.
        switch (id) {
            // In the first group, 1640 to 1644 map in order to 0 to 4; for example, 1643 gives 3.
            case 1639:
                return R.styleable.q;
            case 1640:
                return 0;
            case 1641:
                return 1;
            case 1642:
                return 2;
            case 1643:
                return 3;
            case 1644:
                return 4;
            case 1645:
                return R.styleable.ab;
            // In the second group the order is not sequential: 1646 gives 0, 1647 to 1653 give 2
            // to 8, and 1654 gives 1. For example, 1650 gives 5.
            case 1646:
                return 0;
            case 1647:
                return 2;
            case 1648:
                return 3;
            case 1649:
                return 4;
            case 1650:
                return 5;
            case 1651:
                return 6;
            case 1652:
                return 7;
            case 1653:
                return 8;
            case 1654:
                return 1;
            // Returns null for 1638, for anything below it and for anything above 1654; casting
            // that result to Integer and unboxing it throws NullPointerException.
            default:
                return null;
        }
    }

    // Callers use both names; getViewId resolves through getViewResId, or keeps an R.id value.
    public static int getViewId(int id) {
        // Worked example: getViewId(2186) and getViewId(2230) both return 2131370591, because the
        // two keys share a case. getViewId(2131370591) returns that same value unchanged.
        return isResourceId(id) ? id : getViewResId(id);
    }

    /** A layout key resolved through getAttrResId; an R.layout value is kept as it is. */
    public static int getLayoutId(int id) {
        // getLayoutId(1653) becomes getAttrResId(1653), which returns 2130904944;
        // getLayoutId(1639) returns 0 because 1639 has no case.
        return isResourceId(id) ? id : getAttrResId(id);
    }

    /**
     * A plain key-to-id switch with no pass-through test; getViewId adds that test. Any key
     * without a case returns 0.
     */
    public static int getViewResId(int id) {
        switch (id) {
            case 2184:
                return 2131362271;
            case 2185:
                return 2131370585;
            // 2186 falls through to the id of 2230.
            case 2186:
            case 2230:
                return 2131370591;
            case 2187:
                return 2131370731;
            case 2188:
                return 2131370735;
            case 2189:
                return 2131370734;
            case 2190:
                return 2131370733;
            case 2191:
                return 2131370601;
            case 2192:
                return 2131370789;
            case 2193:
                return 2131370688;
            case 2195:
                return 2131370682;
            case 2196:
                return 2131370687;
            case 2197:
                return 2131370717;
            // 2198 returns the same id as 2192, so those two keys address one view.
            case 2198:
                return 2131370789;
            case 2199:
                return 2131370681;
            case 2200:
                return 2131370696;
            case 2201:
                return 2131370695;
            case 2202:
                return 2131370691;
            case 2203:
                return 2131370694;
            case 2204:
                return 2131370689;
            case 2205:
                return 2131370719;
            case 2206:
                return 2131370699;
            case 2207:
                return 2131370718;
            case 2208:
                return 2131370678;
            case 2209:
                return 2131370677;
            case 2210:
                return 2131370707;
            case 2212:
                return 2131370716;
            case 2213:
                return 2131370708;
            case 2214:
                return 2131370746;
            case 2215:
                return 2131370740;
            case 2216:
                return 2131370748;
            case 2217:
                return 2131370741;
            case 2218:
                return 2131370742;
            case 2219:
                return 2131370743;
            case 2220:
                return 2131370744;
            case 2221:
                return 2131370745;
            case 2222:
                return 2131370761;
            case 2223:
                return 2131370763;
            case 2224:
                return 2131370765;
            case 2225:
                return 2131370766;
            case 2226:
                return 2131370767;
            case 2227:
                return 2131370762;
            case 2228:
                return 2131370768;
            // 2229 has no case; 2230 was handled together with 2186.
            case 2231:
                return 2131370668;
            case 2232:
                return 2131370671;
            case 2233:
                return 2131370670;
            case 2234:
                return 2131370669;
            case 2235:
                return 2131370676;
            case 2236:
                return 2131370673;
            case 2237:
                return 2131370674;
            case 2238:
                return 2131370675;
            case 2239:
                return 2131370592;
            case 2240:
                return 2131365601;
            case 2241:
                return 2131365602;
            case 2242:
                return 2131370590;
            case 2243:
                return 2131370697;
            case 2244:
                return 2131370680;
            // 2245 and 2246 have no case and fall to the default.
            case 2247:
                return 2131370729;
            case 2248:
                return 2131370728;
            case 2250:
                return 2131370604;
            case 2251:
                return 2131370606;
            case 2252:
                return 2131370608;
            case 2253:
                return 2131370609;
            case 2254:
                return 2131370611;
            case 2255:
                return 2131370607;
            case 2256:
                return 2131370610;
            case 2257:
                return 2131370605;
            case 2258:
                return 2131362231;
            case 2259:
                return 2131362228;
            case 2260:
                return 2131362226;
            case 2261:
                return 2131370626;
            case 2262:
                return 2131370627;
            case 2263:
                return 2131370619;
            case 2264:
                return 2131370620;
            case 2265:
                return 2131370622;
            case 2266:
                return 2131370630;
            case 2267:
                return 2131370616;
            case 2268:
                return 2131370618;
            case 2269:
                return 2131370629;
            case 2270:
                return 2131370631;
            case 2271:
                return 2131370636;
            case 2272:
                return 2131370637;
            case 2273:
                return 2131370634;
            case 2274:
                return 2131370632;
            case 2275:
                return 2131370615;
            case 2276:
                return 2131370613;
            case 2277:
                return 2131370638;
            case 2281:
                return 2131370640;
            case 2282:
                return 2131370641;
            case 2283:
                return 2131370639;
            case 2289:
                return 2131370047;
            case 2290:
                return 2131370643;
            case 2294:
                return 2131370754;
            case 2295:
                return 2131370756;
            case 2296:
                return 2131370757;
            case 2297:
                return 2131370759;
            case 2298:
                return 2131370760;
            case 2299:
                return 2131370705;
            case 2300:
                return 2131370753;
            case 2301:
                return 2131370758;
            case 2302:
                return 2131362276;
            case 2303:
                return 2131370685;
            case 2304:
                return 2131369163;
            case 2305:
                return 2131365757;
            // 2306 has no case, although its neighbours 2305 and 2308 do.
            case 2308:
                return 2131370730;
            case 2309:
                return 2131362647;
            case 2310:
                return 2131370683;
            case 2311:
                return 2131370692;
            case 2312:
                return 2131370625;
            case 2313:
                return 2131370623;
            case 2314:
                return 2131370776;
            case 2315:
                return 2131370777;
            case 2316:
                return 2131370778;
            case 2317:
                return 2131370781;
            case 2318:
                return 2131370780;
            case 2319:
                return 2131370710;
            case 2320:
                return 2131370772;
            case 2321:
                return 2131370782;
            case 2322:
                return 2131370770;
            case 2323:
                return 2131370769;
            case 2324:
                return 2131370771;
            case 2325:
                return 2131370720;
            case 2326:
                return 2131370764;
            case 2327:
                return 2131370779;
            case 2328:
                return 2131370787;
            case 2329:
                return 2131370788;
            case 2331:
                return 2131370732;
            case 2332:
                return 2131370736;
            case 2333:
                return 2131370737;
            case 2386:
                return 2131370701;
            case 2387:
                return 2131370653;
            case 2388:
                return 2131366027;
            case 2389:
                return 2131370712;
            case 2390:
                return 2131370784;
            case 2391:
                return 2131370659;
            case 2392:
                return 2131370714;
            case 2393:
                return 2131370660;
            case 2394:
                return 2131370662;
            case 2395:
                return 2131370664;
            case 2396:
                return 2131370666;
            case 2397:
                return 2131370658;
            case 2398:
                return 2131370657;
            case 2399:
                return 2131370656;
            case 2400:
                return 2131370655;
            case 2401:
                return 2131370654;
            case 2402:
                return 2131370661;
            case 2403:
                return 2131370663;
            case 2404:
                return 2131370665;
            case 2405:
                return 2131370690;
            case 2406:
                return 2131370775;
            case 2407:
                return 2131370774;
            case 2408:
                return 2131370703;
            case 2409:
                return 2131370722;
            case 2410:
                return 2131370725;
            case 2411:
                return 2131370723;
            case 2412:
                return 2131370726;
            case 2413:
                return 2131370727;
            case 2414:
                return 2131370773;
            case 2415:
                return 2131370058;
            case 2416:
                return 2131370057;
            case 2417:
                return 2131370059;
            case 2418:
                return 2131370060;
            case 2419:
                return 2131370061;
            case 2420:
                return 2131370747;
            case 2424:
                return 2131370739;
            case 2425:
                return 2131370750;
            case 2426:
                return 2131370751;
            case 2427:
                return 2131370749;
            // Returns 0 for unmapped keys, including 2428 to 2432 and any key outside the view
            // table.
            default:
                return 0;
        }
    }

    /**
     * Maps the four animation keys to compiled ids, with no pass-through test. 4097 (BASE) or any
     * other value returns 0, and nothing in this class loads the animation itself.
     */
    public static int getAnimationResId(int id) {
        switch (id) {
            case 4098:
                return 2130968769;
            case 4099:
                return 2130968768;
            case 4100:
                return 2130968766;
            case 4101:
                return 2130968767;
            default:
                return 0;
        }
    }

    /**
     * Maps layout keys to layout resource ids (R.layout values). Gaps such as 1643, 1656 and 1663
     * to 1665 give 0.
     */
    public static int getAttrResId(int id) {
        // 1638, 1639, 1659 and 1678 also fall to the default. This switch has no pass-through
        // test, so a compiled layout id given directly here returns 0; only getLayoutId keeps such
        // an id intact.
        switch (id) {
            case 1640:
                return 2130905086;
            case 1641:
                return 2130905090;
            case 1642:
                return 2130905092;
            case 1644:
                return 2130905063;
            case 1645:
                return 2130905084;
            case 1646:
                return 2130905085;
            case 1647:
                return 2130905097;
            case 1648:
                return 2130905050;
            case 1649:
                return 2130905064;
            case 1650:
                return 2130905080;
            case 1651:
                return 2130905088;
            case 1652:
                return 2130905072;
            case 1653:
                return 2130904944;
            case 1654:
                return 2130905073;
            case 1655:
                return 2130905074;
            case 1657:
                return 2130905075;
            case 1658:
                return 2130905091;
            case 1660:
                return 2130905077;
            case 1661:
                return 2130905095;
            case 1662:
                return 2130905096;
            case 1666:
                return 2130905098;
            case 1667:
                return 2130905093;
            case 1668:
                return 2130905099;
            case 1669:
                return 2130905076;
            case 1670:
                return 2130905081;
            case 1671:
                return 2130905083;
            case 1672:
                return 2130905082;
            case 1673:
                return 2130905094;
            case 1674:
                return 2130904935;
            case 1675:
                return 2130905087;
            case 1676:
                return 2130904947;
            case 1677:
                return 2130904936;
            default:
                return 0;
        }
    }

    // Falls back to a transparent drawable when the resource can't be loaded.
    public static Drawable getDrawable(int id) {
        // Calls getDrawableResId directly rather than getDrawableId, so a compiled id passed here
        // maps to 0 and ends in the fallback below.
        int drawableResId = getDrawableResId(id);
        try {
            // Every step that can fail is inside the try: a missing resource, an id of 0 or a null
            // context all land in the catch.
            return GlobalEnv.getContext().getResources().getDrawable(drawableResId);
        } catch (Exception e) {
            // A new ColorDrawable is built on each failure, so a failed lookup yields a drawable
            // object rather than an exception, and callers do not share the fallback instance.
            return new ColorDrawable(0);
        }
    }

    /**
     * Only getDimensionPixelSize and getDimension call this. Each DimensionID key from 274 to 287
     * has a case; any other value gives 0.
     */
    private static int getDimensionResId(int id) {
        switch (id) {
            case 274:
                return 2131232545;
            case 275:
                return 2131232546;
            case 276:
                return 2131232547;
            case 277:
                return 2131232263;
            case 278:
                return 2131232258;
            case 279:
                return 2131232260;
            case 280:
                return 2131231640;
            case 281:
                return 2131231641;
            case 282:
                return 2131231646;
            case 283:
                return 2131231647;
            case 284:
                return 2131231642;
            case 285:
                return 2131232595;
            case 286:
                return 2131232610;
            case 287:
                return 2131232611;
            // Returns 0 for BASE 273 or any unknown key. Both callers then pass 0 to Resources,
            // which throws a Resources.NotFoundException that neither of them catches.
            default:
                return 0;
        }
    }

    /**
     * Resources.getDimensionPixelSize converts the value to pixels and rounds it to an int,
     * keeping any non-zero size at least one pixel.
     */
    public static int getDimensionPixelSize(int id) {
        return GlobalEnv.getContext().getResources().getDimensionPixelSize(getDimensionResId(id));
    }

    /**
     * Returns the unrounded pixel value as a float. Where getDimensionPixelSize rounds 10.6 to 11,
     * this method returns 10.6.
     */
    public static float getDimension(int id) {
        return GlobalEnv.getContext().getResources().getDimension(getDimensionResId(id));
    }

    /**
     * Resolves a string key and reads the string in one call, using the same context lookup as the
     * other value getters.
     */
    public static String getStringValue(int id) {
        // resId starts at 0, so an unmapped key reaches getString with 0, which throws
        // Resources.NotFoundException.
        int resId = 0;
        switch (id) {
            case 1093:
                resId = 2131564597;
                break;
            case 1094:
                resId = 2131564598;
                break;
            case 1095:
                resId = 2131564599;
                break;
            case 1096:
                resId = 2131564623;
                break;
            case 1097:
                resId = 2131564625;
                break;
            case 1098:
                resId = 2131564659;
                break;
            case 1099:
                resId = 2131564660;
                break;
            default:
                break;
        }
        // getString returns plain text and drops any styling in the resource, which is the
        // difference from getTextValue.
        return GlobalEnv.getContext().getResources().getString(resId);
    }

    /**
     * Resources.getText keeps style spans from the resource, hence the CharSequence return type.
     */
    public static CharSequence getTextValue(int id) {
        int resId = 0;
        switch (id) {
            case 1366:
                resId = 2131564600;
                break;
            case 1367:
                resId = 2131564601;
                break;
            default:
                break;
        }
        // Keys other than 1366 and 1367 leave resId at 0, and getText then throws
        // Resources.NotFoundException.
        return GlobalEnv.getContext().getResources().getText(resId);
    }

    /**
     * Only 820 is mapped; the switch has the same shape as the string and text getters, with a
     * single case.
     */
    public static int getIntegerValue(int id) {
        int resId = 0;
        switch (id) {
            case 820:
                resId = 2131427348;
                break;
            default:
                break;
        }
        // Any other key passes 0 to getInteger, which throws Resources.NotFoundException.
        return GlobalEnv.getContext().getResources().getInteger(resId);
    }
}
