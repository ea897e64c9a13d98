/*
 * Builds and caches the laid-out text and icon "areas" that feed items draw, and holds the
 * screen-derived sizes, colors, drawables and config line limits those areas are built with. Class
 * loading fixes most sizes. The static block assigns the mutable fields in order, and the
 * constants declared after it read those first values. Each get…Area method looks up a
 * caller-supplied key in one shared concurrent map. On a miss it builds, configures and lays out a
 * new area and stores it; on a hit it resets, re-lays out or returns the entry, depending on the
 * method. reloadConfig re-reads settings, colors, several drawables and widths, then empties the
 * map so later calls rebuild with the new values.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.manage.FeedSpanManager;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FeedConfig;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellActiveAdv;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTheme;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

import unnamed.FeedAreaHandler;

/**
 * All sizing, color and cache state is static and shared by every caller. The single instance adds
 * only sSummaryArea, the area that getSummaryHeight reuses for measuring.
 */
public class AreaManager {
   /**
    * The same factor is written as a literal in sTextWidthWithThumb, so changing this constant
    * alone leaves that width as it is.
    */
   static final float SCREEN_RATIO = 0.7733F;
   protected static final int PADDING_8 = 8;
   protected static final int LINES_10 = 10;
   protected static final int LINES_10_ALT = 10;
   protected static final int LINES_20 = 20;
   protected static final int TYPE_ONE_ALT = 1;
   /**
    * getCommentArea and getCommentReplyArea pass the literals 1 and 2 to CommentTextArea, matching
    * these two values, rather than the names.
    */
   protected static final int TYPE_COMMENT = 1;
   protected static final int TYPE_COMMENT_REPLY = 2;
   public static final int TYPE_ONE = 1;
   public static final int TYPE_TWO = 2;
   public static final int TYPE_THREE = 3;
   public static final int TYPE_FOUR = 4;
   public static final int TYPE_FIVE = 5;
   public static final int TYPE_SIX = 6;
   public static final int TYPE_SEVEN = 7;
   public static final int TYPE_EIGHT = 8;
   private static final int MAGIC_3040 = 3040;
   public static final int defaultMaxWidth = 300;
   private static final String TAG = "AreaManager";
   /**
    * Read without the lock on the fast path of getInstance; volatile makes a non-null read see the
    * fully built instance.
    */
   private static volatile AreaManager sInstance;
   /**
    * Every cached area, keyed by the string the caller supplies. Entries leave only through
    * removeArea, clearAreas and reloadConfig. ConcurrentHashMap rejects null keys, which is why
    * every lookup below checks the key first.
    */
   private static ConcurrentHashMap<String, SubArea> sAreaCache = new ConcurrentHashMap(1024);
   /**
    * Maps a caller's flag value to one shared Paint. The flags only pick the slot; getPaint does
    * not apply them to the Paint.
    */
   private static ConcurrentHashMap<Integer, Paint> sPaintCache = new ConcurrentHashMap(16, 0.75F, 2);
   /**
    * Read once at class load. Later changes to the screen width do not reach this field or the
    * constants built from it, although reloadConfig reads GlobalEnv.getScreenWidth() again for
    * some of the mutable widths.
    */
   public static final int sScreenWidth = GlobalEnv.getScreenWidth();
   /**
    * Each dpN field is dpToPx(N) computed once at class initialization. Static initializers run in
    * source order, so all of these are set before the static block below uses them.
    */
   public static final int dp0_5 = FeedUIHelper.dpToPx(0.5F);
   public static final int dp1 = FeedUIHelper.dpToPx(1.0F);
   public static final int dp1_5 = FeedUIHelper.dpToPx(1.5F);
   public static final int dp2 = FeedUIHelper.dpToPx(2.0F);
   public static final int dp2_5 = FeedUIHelper.dpToPx(2.5F);
   public static final int dp3 = FeedUIHelper.dpToPx(3.0F);
   public static final int dp3_5 = FeedUIHelper.dpToPx(3.5F);
   public static final int dp4 = FeedUIHelper.dpToPx(4.0F);
   public static final int dp5 = FeedUIHelper.dpToPx(5.0F);
   public static final int dp5_5 = FeedUIHelper.dpToPx(5.5F);
   public static final int dp6 = FeedUIHelper.dpToPx(6.0F);
   public static final int dp7 = FeedUIHelper.dpToPx(7.0F);
   public static final int dp8 = FeedUIHelper.dpToPx(8.0F);
   public static final int dp9 = FeedUIHelper.dpToPx(9.0F);
   public static final int dp10 = FeedUIHelper.dpToPx(10.0F);
   public static final int dp10_5 = FeedUIHelper.dpToPx(10.5F);
   public static final int dp11 = FeedUIHelper.dpToPx(11.0F);
   public static final int dp12 = FeedUIHelper.dpToPx(12.0F);
   public static final int dp13 = FeedUIHelper.dpToPx(13.0F);
   public static final int dp13_5 = FeedUIHelper.dpToPx(13.5F);
   public static final int dp14 = FeedUIHelper.dpToPx(14.0F);
   public static final int dp15 = FeedUIHelper.dpToPx(15.0F);
   public static final int dp16 = FeedUIHelper.dpToPx(16.0F);
   public static final int dp17 = FeedUIHelper.dpToPx(17.0F);
   public static final int dp18 = FeedUIHelper.dpToPx(18.0F);
   public static final int dp20 = FeedUIHelper.dpToPx(20.0F);
   public static final int dp22 = FeedUIHelper.dpToPx(22.0F);
   public static final int dp24 = FeedUIHelper.dpToPx(24.0F);
   public static final int dp25 = FeedUIHelper.dpToPx(25.0F);
   public static final int dp28 = FeedUIHelper.dpToPx(28.0F);
   public static final int dp30 = FeedUIHelper.dpToPx(30.0F);
   public static final int dp32 = FeedUIHelper.dpToPx(32.0F);
   public static final int dp34 = FeedUIHelper.dpToPx(34.0F);
   public static final int dp35 = FeedUIHelper.dpToPx(35.0F);
   public static final int dp36 = FeedUIHelper.dpToPx(36.0F);
   public static final int dp37 = FeedUIHelper.dpToPx(37.0F);
   public static final int dp40 = FeedUIHelper.dpToPx(40.0F);
   public static final int dp42 = FeedUIHelper.dpToPx(42.0F);
   public static final int dp43 = FeedUIHelper.dpToPx(43.0F);
   public static final int dp44 = FeedUIHelper.dpToPx(44.0F);
   public static final int dp45 = FeedUIHelper.dpToPx(45.0F);
   public static final int dp47 = FeedUIHelper.dpToPx(47.0F);
   public static final int dp48 = FeedUIHelper.dpToPx(48.0F);
   public static final int dp50 = FeedUIHelper.dpToPx(50.0F);
   public static final int dp53 = FeedUIHelper.dpToPx(53.0F);
   public static final int dp55 = FeedUIHelper.dpToPx(55.0F);
   public static final int dp58 = FeedUIHelper.dpToPx(58.0F);
   public static final int dp60 = FeedUIHelper.dpToPx(60.0F);
   public static final int dp65 = FeedUIHelper.dpToPx(65.0F);
   public static final int dp70 = FeedUIHelper.dpToPx(70.0F);
   public static final int dp80 = FeedUIHelper.dpToPx(80.0F);
   public static final int dp88 = FeedUIHelper.dpToPx(88.0F);
   /**
    * Same conversion as dp0_5; the static block uses it as the height of sDrawable553's bounds.
    */
   public static final int dpHairline = FeedUIHelper.dpToPx(0.5F);
   /**
    * These aliases hold the same int values as the fields they copy at class load.
    */
   public static final int refDp10 = dp10;
   public static final int refDp8 = dp8;
   public static final int refDp10_5 = dp10_5;
   public static final int refDp2 = dp2;
   public static final int dpHairlineAlt = FeedUIHelper.dpToPx(0.5F);
   /**
    * Mutable and reassigned by reloadConfig. The final constants declared after the static block
    * were computed from the first value and do not follow later changes.
    */
   public static int sPadding;
   public static int sPaddingCopy;
   public static int sAvatarSizeScaled;
   private static int sThumbWideWidth;
   private static int sThumbNarrowWidth;
   public static int sContentWidth;
   public static int sMaxWidth;
   public static int sSummaryWidth;
   public static int sIconWidth;
   public static int sNickNameWidth;
   public static int sHeaderWidth;
   /**
    * Final, so reloadConfig cannot change it. sDrawable551's bounds use this height both at class
    * load and after a reload.
    */
   public static final int sIconHeight;
   public static final int sMaxLineWidth;
   public static final int sIconSpacing;
   public static final int sIconSpacingAlt;
   /**
    * The three fields start from the same formula (screen width minus padding on both sides).
    * reloadConfig recomputes sTextWidth and sTextWidthNoPadding but not sTextWidthExpand.
    */
   static int sTextWidth;
   static int sTextWidthExpand;
   static int sTextWidthNoPadding;
   /**
    * Line limits and expand settings read from FeedConfig. They are read at class load and again
    * by reloadConfig.
    */
   static int sFeedTextMaxLine;
   static int sExpandDirect;
   static int sMaxMaxLine;
   static int sMinMaxLine;
   static int sShowNumUnExpand;
   static float sFeedFontSize;
   public static int sThumbGap;
   public static final int sLikeGap;
   public static float sWidthRatio;
   public static float sPaddingRatio;
   /**
    * dp2 plus one extra pixel. It is subtracted twice from sRightWidth to give sTextWidthMain.
    */
   public static final int sLineGap;
   public static int sGapA;
   public static int sGapB;
   public static float sWidthRatioAlt;
   public static int sRightWidth;
   public static int sTextWidthMain;
   public static int sRightSideWidth;
   public static int sSparkleTextWidth;
   public static int sTextWidthCopy;
   public static int sSparkleWidthAlt;
   public static int sLineLimit;
   public static int sWidthMinusGap;
   public static int sWidthRatioRight;
   public static int sRightPadded;
   static float sFontSizeFeed;
   static final int sBigWidth;
   static final int sSmallGap;
   static final int sMinGap;
   static final int sTextWidthWithThumb;
   static final int sHalfWidth11;
   static float sLeftThumbFontSize;
   static float sLeftThumbFontSizeAlt;
   /**
    * Colors are fetched from FeedResources by index. reloadConfig refreshes most of them but not
    * sColorLink or sColorAux.
    */
   static int sColorTitle;
   static int sColorLink;
   static int sColorMinor;
   static int sColorMain;
   static int sColorSub;
   static int sColorAlias;
   static int sColorExtra;
   static int sColorAux;
   static float sFontSize12;
   static float sFontSize14;
   static float sFontSize14Alt;
   static float sFontSize12Alt;
   public static final int sIconSizeSmall;
   /**
    * Drawables are fetched from FeedResources by index. reloadConfig replaces only 548, 550, 551,
    * 552, 553, 554, 557, 664 and 665, so areas keep the first objects for the rest.
    */
   public static Drawable sDrawable7;
   public static Drawable sDrawable547;
   public static Drawable sDrawable661;
   public static Drawable sDrawable560;
   public static Drawable sDrawable561;
   public static Drawable sDrawable550;
   public static Drawable sDrawable551;
   public static Drawable sDrawable552;
   public static Drawable sDrawable553;
   public static Drawable sDrawable548;
   public static Drawable sDrawable712;
   public static Drawable sDrawable554;
   public static Drawable sDrawable555;
   public static Drawable sDrawable556;
   public static Drawable sDrawable557;
   public static Drawable sDrawable596;
   public static Drawable sDrawable597;
   public static Drawable sTopIcon;
   public static Drawable sSideIcon;
   public static Drawable sVoteIcon;
   public static Drawable sWriteIcon;
   public static Drawable sExtraIcon;
   /**
    * Each Alt field is fetched with its own getDrawable call for the same index as its pair.
    */
   public static Drawable sDrawable605;
   public static Drawable sDrawable605Alt;
   public static Drawable sDrawable18;
   public static Drawable sDrawable18Alt;
   public static Drawable sDrawable569;
   /**
    * Final, so it is never refetched; its bounds are set once in the static block.
    */
   public static final Drawable sDrawable563;
   public static Drawable sDrawable588;
   public static Drawable sDrawable664;
   public static Drawable sDrawable665;
   public static Drawable sDrawable718;
   public static Drawable sDrawable660;
   public static Drawable sDrawable719;
   public static Bitmap sBitmapDefault;
   public static Bitmap sBitmapAlt;
   /**
    * Bound to the main looper, so any message posted to it is handled on the main thread.
    */
   public static Handler sMainHandler;
   /**
    * Set from FeedResources.isSupported() by the constructor (through loadFlags) and again by
    * reloadConfig.
    */
   public static boolean isResourceReady;
   /**
    * An instance field despite the s prefix. Only getSummaryHeight uses it: it builds the area
    * once and reconfigures it on every call.
    */
   private FeedTextArea sSummaryArea;

   static {
      // The fields are assigned in textual order, and several later lines read earlier ones. For
      // example, sTextWidthMain needs sRightWidth and sLineGap, so moving a line can read a field
      // that is still 0.
      sPadding = AdapterConst.UI.PADDING;
      sPaddingCopy = sPadding;
      // Truncating cast. At density 3.0 this is (int)228.0 = 228 px.
      sAvatarSizeScaled = (int)(76.0F * GlobalEnv.getDensity());
      // reloadConfig recomputes both thumb widths with a truncating cast of density times 85 and
      // 50 instead of dpToPx.
      sThumbWideWidth = FeedUIHelper.dpToPx(85.0F);
      sThumbNarrowWidth = FeedUIHelper.dpToPx(50.0F);
      // Taken from AdapterConst here. reloadConfig instead recomputes it as screen width minus
      // twice sPadding.
      sContentWidth = AdapterConst.UI.CONTENT_WIDTH;
      sMaxWidth = AdapterConst.UI.MAX_WIDTH;
      // For a 1080 px screen where dpToPx(113) is 339, this is 741. reloadConfig later uses a
      // truncated 114 × density instead.
      sSummaryWidth = GlobalEnv.getScreenWidth() - FeedUIHelper.dpToPx(113.0F);
      sIconWidth = FeedUIHelper.dpToPx(80.0F);
      sNickNameWidth = GlobalEnv.getScreenWidth() - FeedUIHelper.dpToPx(109.0F);
      // With dpToPx(174) = 522 on a 1080 px screen this gives 558. getNickNameArea uses it when
      // the feed header has a type.
      sHeaderWidth = GlobalEnv.getScreenWidth() - FeedUIHelper.dpToPx(174.0F);
      sIconHeight = FeedUIHelper.dpToPx(30.0F);
      // Used as the width of sDrawable553's bounds, both here and in reloadConfig.
      sMaxLineWidth = GlobalEnv.getScreenWidth() - dp20;
      sIconSpacing = FeedResources.getDimensionPixelSize(274);
      sIconSpacingAlt = FeedResources.getDimensionPixelSize(275);
      // With sPadding 36 on a 1080 px screen this is 1080 − 72 = 1008. getTitleArea and the
      // summary areas use it as the collapsed width.
      sTextWidth = GlobalEnv.getScreenWidth() - sPadding * 2;
      sTextWidthExpand = GlobalEnv.getScreenWidth() - sPadding * 2;
      sTextWidthNoPadding = GlobalEnv.getScreenWidth() - sPadding * 2;
      // Each read passes the setting group, the key and a number (10, 1, 20, 10, 8). reloadConfig
      // passes the same numbers.
      sFeedTextMaxLine = FeedConfig.getConfigInt("QZoneSetting", "FeedTextMaxLine", 10);
      sExpandDirect = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryExpandDirect", 1);
      sMaxMaxLine = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryMaxMaxLine", 20);
      sMinMaxLine = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryMinMaxLine", 10);
      sShowNumUnExpand = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryShowNumUnExpand", 8);
      sFeedFontSize = FeedResources.getFontSize("feed");
      sThumbGap = dp60;
      sLikeGap = dp65;
      sWidthRatio = 0.9028F;
      sPaddingRatio = 0.019444F;
      sLineGap = dp2 + 1;
      sGapA = dp1;
      sGapB = dp8;
      sWidthRatioAlt = 0.9028F;
      // For 1080 px at density 3: (int)(1080 × 0.9028) = (int)975.024 = 975, minus dp6 = 18, gives
      // 957.
      sRightWidth = (int)((float)GlobalEnv.getScreenWidth() * sWidthRatio) - dp6;
      // Continuing the example: sLineGap = 6 + 1 = 7, so 957 − 14 = 943. This is the width of
      // forward titles, biz summaries and unexpanded summary measuring.
      sTextWidthMain = sRightWidth - sLineGap * 2;
      // Continuing: 957 + 18 − (3 + 24) = 948.
      sRightSideWidth = sRightWidth + dp6 - (sGapA + sGapB);
      // Continuing with sPadding 36: 943 − (7 + 3 + 72) = 861. getSummaryHeight measures expanded
      // text at this width.
      sSparkleTextWidth = sTextWidthMain - (sLineGap + dp1 + sPadding * 2);
      sTextWidthCopy = sTextWidthMain;
      // Continuing: 975 − 18 − 12 = 945.
      sSparkleWidthAlt = (int)((float)GlobalEnv.getScreenWidth() * sWidthRatio) - dp6 - dp4;
      sLineLimit = 2;
      // Content width minus sThumbGap (dp60), using the content width from AdapterConst before any
      // reload.
      sWidthMinusGap = AdapterConst.UI.CONTENT_WIDTH - sThumbGap;
      // sWidthRatioAlt equals sWidthRatio here, so this starts equal to sRightWidth but is a
      // separate field.
      sWidthRatioRight = (int)((float)GlobalEnv.getScreenWidth() * sWidthRatioAlt) - dp6;
      // Continuing: (int)(114 × 3) = 342, so 957 − 342 = 615.
      sRightPadded = sRightWidth - (int)(114.0F * GlobalEnv.getDensity());
      sFontSizeFeed = sFeedFontSize;
      sBigWidth = FeedUIHelper.dpToPx(100.0F);
      sSmallGap = FeedUIHelper.dpToPx(15.0F);
      sMinGap = dp16;
      // For 1080 px at density 3: (int)(1080 × 0.7733) = 835, then 835 − 18 − 14 + 6 = 809.
      sTextWidthWithThumb = (int)((float)GlobalEnv.getScreenWidth() * 0.7733F) - dp6 - sLineGap * 2 + dp2;
      // At density 3, dp4 = 12, so this is 132.
      sHalfWidth11 = dp4 * 11;
      sLeftThumbFontSize = FeedResources.getFontSize("feed_left_thumb");
      // Two units larger than the left-thumb font size. getLeftThumbTitleArea and getActiveAdvArea
      // use it.
      sLeftThumbFontSizeAlt = sLeftThumbFontSize + 2.0F;
      sColorTitle = FeedResources.getColor(2);
      sColorLink = FeedResources.getColor(11);
      sColorMinor = FeedResources.getColor(3);
      sColorMain = FeedResources.getColor(1);
      sColorSub = FeedResources.getColor(4);
      // Copies the int value, so it must be reassigned after sColorMain changes; reloadConfig does
      // this right after re-reading sColorMain.
      sColorAlias = sColorMain;
      sColorExtra = FeedResources.getColor(5);
      sColorAux = FeedResources.getColor(6);
      sFontSize12 = 12.0F;
      sFontSize14 = 14.0F;
      sFontSize14Alt = 14.0F;
      sFontSize12Alt = 12.0F;
      sIconSizeSmall = dp15;
      // Each call fetches a drawable by index. Drawables whose bounds are set at the end of this
      // block draw at those sizes.
      sDrawable7 = FeedResources.getDrawable(7);
      sDrawable547 = FeedResources.getDrawable(547);
      sDrawable661 = FeedResources.getDrawable(661);
      sDrawable560 = FeedResources.getDrawable(560);
      sDrawable561 = FeedResources.getDrawable(561);
      sDrawable550 = FeedResources.getDrawable(550);
      sDrawable551 = FeedResources.getDrawable(551);
      sDrawable552 = FeedResources.getDrawable(552);
      sDrawable553 = FeedResources.getDrawable(553);
      sDrawable548 = FeedResources.getDrawable(548);
      sDrawable712 = FeedResources.getDrawable(712);
      sDrawable554 = FeedResources.getDrawable(554);
      sDrawable555 = FeedResources.getDrawable(555);
      sDrawable556 = FeedResources.getDrawable(556);
      sDrawable557 = FeedResources.getDrawable(557);
      sDrawable596 = FeedResources.getDrawable(596);
      sDrawable597 = FeedResources.getDrawable(597);
      sDrawable605 = FeedResources.getDrawable(605);
      sDrawable605Alt = FeedResources.getDrawable(605);
      sDrawable18 = FeedResources.getDrawable(18);
      sDrawable18Alt = FeedResources.getDrawable(18);
      sDrawable569 = FeedResources.getDrawable(569);
      sDrawable563 = FeedResources.getDrawable(563);
      sDrawable588 = FeedResources.getDrawable(588);
      sDrawable664 = FeedResources.getDrawable(664);
      sDrawable665 = FeedResources.getDrawable(665);
      sDrawable718 = FeedResources.getDrawable(718);
      sDrawable660 = FeedResources.getDrawable(660);
      sDrawable719 = FeedResources.getDrawable(719);
      // The two bitmaps are converted once and reloadConfig does not refresh them.
      sBitmapDefault = GlobalEnv.toBitmap(FeedResources.getDrawable(578));
      sBitmapAlt = GlobalEnv.toBitmap(FeedResources.getDrawable(579));
      // Must come after every drawable field above, because the setBounds calls below need those
      // objects to be non-null.
      sMainHandler = new FeedAreaHandler(Looper.getMainLooper());
      // Bounds are fixed here. reloadConfig sets bounds again only for the drawables it refetches,
      // because new objects do not carry these bounds.
      sDrawable551.setBounds(0, 0, sTextWidth, sIconHeight);
      sDrawable553.setBounds(0, 0, sMaxLineWidth, dpHairline);
      sDrawable548.setBounds(0, 0, dp20, dp20);
      sDrawable563.setBounds(0, 0, dp43, dp40);
      sDrawable550.setBounds(0, 0, dp15, dp15);
      sDrawable719.setBounds(0, 0, dp15, dp15);
   }

   // ---- sizes, styles and drawables of the feed views (pixels unless named otherwise) ----------
   // Declared after the static block above, since they build on the sizes it sets.

   /** Styles of the edges and body of the areas of a detail (none, title, summary, alternate). */
   public static final int STYLE_NONE = 0;
   /**
    * The style values are plain ints 0 to 3 with no other logic attached in this class.
    */
   public static final int STYLE_TITLE = 1;
   public static final int STYLE_SUMMARY = 2;
   public static final int STYLE_ALT = 3;

   /**
    * These finals are computed once from dpN, sPadding and sScreenWidth as they stand at class
    * load. A reload that changes sPadding leaves them unchanged.
    */
   public static final int SIZE_DP_1 = dp1;
   public static final int SIZE_SCALED_5 = dp5;
   public static final int SIZE_SCALED_10 = dp10;
   public static final int MARGIN_SMALL = dp5;
   public static final int MARGIN_LARGE = dp10;
   public static final int ICON_SIZE = dp20;
   /**
    * With sPadding 36 on a 1080 px screen this is 1008, the same value as TEXT_WIDTH_ALT.
    */
   public static final int LARGE_PIC_MAX_WIDTH = sScreenWidth - sPadding * 2;
   public static final int SEPARATOR_PIC_SIZE = sScreenWidth;
   public static final int TEXT_WIDTH_ALT = sScreenWidth - sPadding * 2;

   /** Content of a feed: padding above it, spacings, and the margins of its parts. */
   public static final int contentPadding = dp10;
   public static final int contentMarginLeft = sPadding;
   public static final int contentHorizontalMargin = sPadding;
   public static final float contentTextSize = 16.0F;
   public static final int titleSpacing = dp5;
   public static final int topTextMarginTop = dp8;
   public static final int forwardSpacing = dp8;
   public static final int albumMarginTop = dp10;
   public static final int dynamicAlbumMarginBottom = dp10;
   public static final int pictureMarginTop = dp8;
   public static final int pictureSideMargin = sPadding;
   public static final int horizontalSpace = dp3;
   public static final int forwardPictureInset = dp20;
   /**
    * Integer division: 1080 gives 540, and an odd 1081 also gives 540.
    */
   public static final int gifScaleWidth = sScreenWidth / 2;
   public static final int listPaddingLeft = sPadding;
   public static final int detailContentMargin = dp12;

   /** Feeds with the picture above the text: the picture's overlap and the text's margin. */
   public static final int picUpOffset = dp10;
   public static final int picUpTextMarginLeft = dp10;

   /** The attachment of a feed: its picture, the text's top margin and the space below. */
   public static final int attachPictureSize = dp60;
   public static final int attachTextMarginTop = dp10;
   public static final int attachExtraSpacing = dp5;

   /** Widths of the cards of containers (birthday, adverts, square cards) and recommended feeds. */
   public static final int birthdayCardWidth = sScreenWidth - sPadding * 4;
   /**
    * (int)(1080 × 0.8F) = 864. advCardWidth uses the same formula.
    */
   public static final int singleAdvCardWidth = (int)(sScreenWidth * 0.8F);
   public static final int advCardWidth = (int)(sScreenWidth * 0.8F);
   public static final int squareCardWidth = sScreenWidth / 2;
   public static final int squareCardHeight = sScreenWidth / 2;
   public static final int advCardPadding = dp5;
   public static final int recommendFeedWidth = sScreenWidth - sPadding * 2;
   /**
    * Continuing at density 3: 864 − 60 = 804.
    */
   public static final int multiAdvSummaryWidth = (int)(sScreenWidth * 0.8F) - dp20;
   public static final int recommendTextInset = dp20;
   public static final int leftTextWidth = sScreenWidth / 2;
   public static final int sRecomTextWidth = dp60;

   /** Action bar of recommended feeds: heights, margins and the width of its button. */
   public static final int feedBottomMargin = dp10;
   public static final int smallMargin = dp5;
   public static final int cardButtonAreaHeight = dp44;
   public static final int actionAreaHeight = dp50;
   public static final int cardTextRightMargin = dp10;
   public static final int buttonPaddingWidth = dp20;
   public static final int buttonCharWidth = dp14;

   /** Comments and replies. */
   public static final int commentTopMargin = dp8;
   public static final int commentBottomMargin = dp8;
   public static final int replyTextSize = dp5;
   public static final int replyAvatarSize = dp30;
   public static final int replyAvatarMargin = dp8;
   public static final int replyPaddingLeft = dp10;

   /** Likes: the size of the like count text (sp) and its icon. */
   public static final float praiseTextSize = 12.0F;
   /**
    * Holds the drawable object sDrawable550 had at class load. reloadConfig assigns a new object
    * to sDrawable550, but this field keeps the old one.
    */
   public static Drawable praiseIcon = sDrawable550;

   /** The button of a dynamic album: its background and icon. */
   public static Drawable dynamicAlbumButtonBg = sDrawable596;
   /**
    * Holds the same objects as sDrawable596 and sDrawable597, which reloadConfig never replaces.
    */
   public static Drawable dynamicAlbumButtonIcon = sDrawable597;

   /**
    * This is double-checked lazy creation on a volatile field; the inner check under the class
    * lock guarantees that a single instance and a single SubAreaShell.init() call happen.
    */
   public static AreaManager getInstance() {
      if (sInstance == null) {
         synchronized(AreaManager.class) {
            if (sInstance == null) {
               // The constructor runs loadFlags before SubAreaShell.init, so isResourceReady is
               // set before the shell init runs.
               AreaManager instance = new AreaManager();
               // The shell init runs once, inside the lock, before the instance is stored, so a
               // caller who reads the non-null instance finds this init finished.
               SubAreaShell.init();
               sInstance = instance;
            }
         }
      }

      return sInstance;
   }

   private AreaManager() {
      // Calling getName on the class literal makes the VM load that class. The returned name is
      // discarded.
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
         MobileQQ.class.getName();
      }

      this.loadFlags();
   }

   protected void loadFlags() {
      // Overridable; the constructor calls it, so a subclass override runs before the subclass's
      // own fields are initialized.
      isResourceReady = FeedResources.isSupported();
   }

   public void refresh() {
      // Only delegates, so the ordering rules of reloadConfig apply.
      this.reloadConfig();
   }

   /** Drops every cached area; they are built again when next asked for. */
   public void clearAreas() {
      sAreaCache.clear();
   }

   /**
    * Order matters here. Drawables are refetched before their bounds are set. sTextWidth is
    * recomputed before sDrawable551's bounds use it. The cache is cleared after widths and colors
    * change, so rebuilt areas pick them up. Areas already handed to callers keep their old layout,
    * and final widths such as sTextWidthMain are not recomputed.
    */
   public void reloadConfig() {
      sFeedTextMaxLine = FeedConfig.getConfigInt("QZoneSetting", "FeedTextMaxLine", 10);
      sExpandDirect = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryExpandDirect", 1);
      sShowNumUnExpand = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryShowNumUnExpand", 8);
      sMaxMaxLine = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryMaxMaxLine", 20);
      sMinMaxLine = FeedConfig.getConfigInt("QZoneSetting", "FeedSummaryMinMaxLine", 10);
      sColorTitle = FeedResources.getColor(2);
      sColorMinor = FeedResources.getColor(3);
      sColorMain = FeedResources.getColor(1);
      sColorSub = FeedResources.getColor(4);
      // Must follow the sColorMain read; otherwise it would keep the old main color.
      sColorAlias = sColorMain;
      sColorExtra = FeedResources.getColor(5);
      sDrawable550 = FeedResources.getDrawable(550);
      sDrawable551 = FeedResources.getDrawable(551);
      sDrawable552 = FeedResources.getDrawable(552);
      sDrawable553 = FeedResources.getDrawable(553);
      sDrawable548 = FeedResources.getDrawable(548);
      sDrawable557 = FeedResources.getDrawable(557);
      sDrawable554 = FeedResources.getDrawable(554);
      // New drawable objects have no bounds from the static block, so each refetched drawable that
      // is drawn at a fixed size gets its bounds again here.
      sDrawable550.setBounds(0, 0, dp20, dp20);
      sDrawable553.setBounds(0, 0, sMaxLineWidth, dpHairline);
      sDrawable548.setBounds(0, 0, dp20, dp20);
      sPadding = AdapterConst.UI.PADDING;
      sPaddingCopy = 0;
      sThumbWideWidth = (int)(85.0F * GlobalEnv.getDensity());
      sThumbNarrowWidth = (int)(50.0F * GlobalEnv.getDensity());
      // Unlike class load, which takes AdapterConst's content width, this derives the width from
      // the screen and the freshly read padding.
      sContentWidth = GlobalEnv.getScreenWidth() - sPadding * 2;
      sSummaryWidth = GlobalEnv.getScreenWidth() - (int)(114.0F * GlobalEnv.getDensity());
      sNickNameWidth = GlobalEnv.getScreenWidth() - FeedUIHelper.dpToPx(109.0F);
      sTextWidth = GlobalEnv.getScreenWidth() - sPadding * 2;
      // Placed after sTextWidth is recomputed so the drawable spans the new text width.
      sDrawable551.setBounds(0, 0, sTextWidth, sIconHeight);
      sTextWidthNoPadding = GlobalEnv.getScreenWidth() - sPadding * 2;
      // PraiseAvatarsArea and GuideCommentArea refresh their own shared colors and bitmaps, so a
      // reload also reaches areas built outside this cache.
      PraiseAvatarsArea.refreshColors();
      sAreaCache.clear();
      isResourceReady = FeedResources.isSupported();
      sDrawable664 = FeedResources.getDrawable(664);
      sDrawable665 = FeedResources.getDrawable(665);
      GuideCommentArea.refreshBitmaps();
   }

   /**
    * A null or empty key returns null without touching the map, which also avoids the
    * NullPointerException ConcurrentHashMap throws for null keys.
    */
   public SubArea getArea(String areaKey) {
      return TextUtils.isEmpty(areaKey) ? null : sAreaCache.get(areaKey);
   }

   /**
    * Returns the entry previously stored under the key. A null or empty key skips the store, so
    * callers with no key get an uncached area each time. A null area with a real key makes the map
    * throw.
    */
   public SubArea putArea(String areaKey, SubArea area) {
      return TextUtils.isEmpty(areaKey) ? null : sAreaCache.put(areaKey, area);
   }

   /**
    * Returns the removed area, or null for a null or empty key or no entry.
    */
   public SubArea removeArea(String areaKey) {
      return TextUtils.isEmpty(areaKey) ? null : sAreaCache.remove(areaKey);
   }

   /**
    * On a miss it creates new Paint(1) (the anti-alias flag) and stores it. Callers set color,
    * size and style on the shared object themselves, so the last caller's settings remain.
    */
   public Paint getPaint(int flags) {
      Paint p = sPaintCache.get(flags);
      if (p == null) {
         p = new Paint(1);
         sPaintCache.put(flags, p);
      }

      return p;
   }

   /**
    * On a hit the cached area is released and reused without binding the comment again, so it
    * keeps the comment it was first built with. Only commentIndex is updated on every call. The
    * cast fails if the key already holds an area of another type.
    */
   public SubArea getCommentArea(Comment comment, int index, String commentKey) {
      CommentTextArea area = null;
      if(commentKey != null) {
         area = (CommentTextArea)sAreaCache.get(commentKey);
      }

      if(area == null) {
         area = new CommentTextArea(1);
         area.bindComment(comment);
         this.putArea(commentKey, area);
      } else {
         area.release();
      }

      area.commentIndex = index;
      return area;
   }

   /**
    * Same reuse rule as getCommentArea, built with type 2 and bound to the reply. Both indexes are
    * overwritten on each call.
    */
   public SubArea getCommentReplyArea(Comment comment, Reply reply, int cIndex, int rIndex, String key) {
      CommentTextArea area = null;
      if(key != null) {
         area = (CommentTextArea)sAreaCache.get(key);
      }

      if(area == null) {
         area = new CommentTextArea(2);
         area.bindReply(comment, reply, rIndex);
         this.putArea(key, area);
      } else {
         area.release();
      }

      area.commentIndex = cIndex;
      area.replyIndex = rIndex;
      return area;
   }

   /**
    * info is read only on a miss. On a hit the area is only prepared for reuse, not laid out
    * again, so a later call with a different expand or isForward value keeps the first layout.
    */
   public SubArea getTitleArea(CellTitleInfo info, boolean expand, String titleKey, boolean isForward) {
      FeedTextArea area = null;
      if(titleKey != null) {
         area = (FeedTextArea)sAreaCache.get(titleKey);
      }

      if(area == null) {
         // setMaxLines(sFeedTextMaxLine) runs first and the forward branch overrides it with 1.
         // Collapsing is allowed only when the title is neither expanded nor forwarded.
         area = new FeedTextArea(5);
         area.setTextSize(sFeedFontSize);
         area.setTextColor(sColorMain);
         area.setText(info.title, 0);
         area.setMaxLines(sFeedTextMaxLine);
         area.setCollapsible(!expand && !isForward);
         if(isForward) {
            area.setMaxLines(1);
            area.setTextColor(Color.BLACK);
            area.setTextSize(16.0F);
            // Forwarded titles use sTextWidthMain (943 in the 1080 px example). Others use
            // sTextWidthExpand or sTextWidth, both 1008 there.
            int maxWidth = sTextWidthMain;
            area.layout(maxWidth, 0);
         } else {
            int maxWidth1 = expand?sTextWidthExpand:sTextWidth;
            area.layout(maxWidth1, 0);
         }

         this.putArea(titleKey, area);
      } else {
         area.prepareForReuse();
      }

      return area;
   }

   /**
    * Built from sum.text with the minor color. A hasMore above 0 turns on strikethrough. A hit is
    * prepared for reuse without new layout.
    */
   public SubArea getSummaryArea(CellSummary sum, boolean expand, String summaryKey) {
      FeedTextArea area = null;
      if(summaryKey != null) {
         area = (FeedTextArea)sAreaCache.get(summaryKey);
      }

      if(area == null) {
         area = new FeedTextArea(42);
         area.setTextSize(sFontSizeFeed);
         area.setTextColor(sColorMinor);
         area.setLineSpacing(FeedUIHelper.dpToPx(5.0F));
         area.setText(sum.text, 0);
         area.setMaxLines(sFeedTextMaxLine);
         area.setCollapsible(!expand);
         area.setStrikethrough(sum.hasMore > 0);
         int maxWidth = expand?sTextWidthExpand:sTextWidth;
         area.layout(maxWidth, 0);
         this.putArea(summaryKey, area);
      } else {
         area.prepareForReuse();
      }

      return area;
   }

   /**
    * This measures height only, using one area kept by the instance. Max line and collapsible
    * state are set on every call from the given expand value. A null summary gives 0.
    */
   public int getSummaryHeight(CellSummary sum, boolean expand) {
      int h = 0;
      if(sum != null) {
         if(this.sSummaryArea == null) {
            this.sSummaryArea = new FeedTextArea(6);
            this.sSummaryArea.setTextSize(sFontSizeFeed);
            this.sSummaryArea.setTextColor(sColorMain);
            this.sSummaryArea.setLineSpacing(FeedUIHelper.dpToPx(3.0F));
         }

         FeedTextArea w = this.sSummaryArea;
         // The configured max is used as the line limit; expanded text is not collapsed.
         w.setMaxLines(sFeedTextMaxLine);
         this.sSummaryArea.setCollapsible(!expand);
         this.sSummaryArea.setStrikethrough(sum.hasMore > 0);
         this.sSummaryArea.setText(sum.summary, 0);
         // Expanded text is measured at sSparkleTextWidth, unexpanded at sTextWidthMain; in the
         // 1080 px example that is 861 and 943. The text measured is sum.summary, not sum.text.
         h = this.sSummaryArea.measureHeight(expand?sSparkleTextWidth:sTextWidthMain);
      }

      return h;
   }

   /**
    * Forwarded summaries keep sLineLimit lines, use sum.minLine and never collapse. Other
    * summaries take their expanded state from FeedSpanManager for this key. On a hit, only
    * forwarded areas get their line limits and zero top padding again before reuse.
    */
   public SubArea getExpandableSummaryArea(CellSummary sum, boolean expand, String expandKey, boolean isForward) {
      Object area = null;
      if(expandKey != null) {
         area = (FeedTextArea)sAreaCache.get(expandKey);
      }

      if(area == null) {
         area = new FeedTextArea(6);
         ((FeedTextArea)area).setTextSize(sFontSizeFeed);
         ((FeedTextArea)area).setTextColor(sColorMain);
         ((FeedTextArea)area).setLineSpacing(FeedUIHelper.dpToPx(5.0F));
         ((FeedTextArea)area).setText(sum.text, 0);
         ((FeedTextArea)area).setMaxLines(sFeedTextMaxLine);
         ((FeedTextArea)area).setCollapsible(true);
         ((FeedTextArea)area).setStrikethrough(sum.hasMore > 0);
         if(isForward) {
            ((FeedTextArea)area).setMaxLines(sLineLimit);
            ((FeedTextArea)area).setMinLine(sum.minLine);
            ((FeedTextArea)area).setPaddingTop(0);
            ((FeedTextArea)area).setCollapsible(false);
            ((FeedTextArea)area).setStrikethrough(false);
            // In the 1080 px example: 943 − 54 = 889 px.
            int maxWidth = sTextWidthMain - dp18;
            ((FeedTextArea)area).layout(maxWidth, 0);
         } else {
            ((FeedTextArea)area).setPaddingTop(sExpandDirect);
            ((FeedTextArea)area).setLetterSpacing(sMaxMaxLine);
            ((FeedTextArea)area).setMarginLeft(sMinMaxLine);
            ((FeedTextArea)area).setMarginRight(sShowNumUnExpand);
            ((FeedTextArea)area).setUnderlineFlag(true);
            ((FeedTextArea)area).setExpanded(FeedSpanManager.getInstance().isSpanSet(expandKey));
            // The expand flag only chooses the layout width here; whether the text shows expanded
            // comes from the FeedSpanManager call above.
            int maxWidth1 = expand?sTextWidthExpand:sTextWidth;
            ((FeedTextArea)area).layout(maxWidth1, 0);
         }

         this.putArea(expandKey, (SubArea)area);
      } else {
         if(isForward) {
            ((FeedTextArea)area).setMinLine(sum.minLine);
            ((FeedTextArea)area).setMaxLines(sLineLimit);
            ((FeedTextArea)area).setPaddingTop(0);
         }

         ((FeedTextArea)area).prepareForReuse();
      }

      CellSummary.SparkleWord sp = sum.sparkleWord;
      // Runs on hits and misses alike. Passing null when there is no sparkle word clears indexes a
      // reused area kept from an earlier feed. The font id and URL are also set on every call.
      if(sp != null && !sp.isEmpty()) {
         ((FeedTextArea)area).setEmojiIndexes(sp.sparkle_color, sp.span_time);
      } else {
         ((FeedTextArea)area).setEmojiIndexes((ArrayList)null, 0);
      }

      ((FeedTextArea)area).setTextAt(sum.getFontId(), sum.getFontUrl());
      return (SubArea)area;
   }

   /**
    * Never cached, so each call allocates and lays out a new area. isForward only chooses sum.text
    * over sum.summary, and maxLines is set to -1 rather than the configured limit.
    */
   public SubArea getPlainSummaryArea(CellSummary sum, boolean expand, String expandKey, boolean isForward) {
      FeedTextArea area = new FeedTextArea(6);
      area.setTextSize(sFontSizeFeed);
      area.setTextColor(sColorMain);
      area.setLineSpacing(FeedUIHelper.dpToPx(3.0F));
      area.setText(isForward?sum.text:sum.summary, 0);
      area.setMaxLines(-1);
      area.setCollapsible(!expand);
      int maxWidth = expand?sTextWidthExpand:sTextWidth;
      area.layout(maxWidth, 0);
      return area;
   }

   /**
    * A hit is returned as is, with no reset or new layout, so changes to sum after the first build
    * are not shown.
    */
   public SubArea getBizSummaryArea(CellSummary sum, String summaryKey) {
      BizSummaryArea area = null;
      if(summaryKey != null) {
         area = (BizSummaryArea)sAreaCache.get(summaryKey);
      }

      if(area == null) {
         area = new BizSummaryArea(60);
         area.setTextSize(sFontSizeFeed);
         area.setLineSpacing(FeedUIHelper.dpToPx(3.0F));
         area.setContent(sum.text, sum.moreInfo);
         area.layout(sTextWidthMain, 0);
         this.putArea(summaryKey, area);
      }

      return area;
   }

   /**
    * forceRefresh builds a new area even on a hit and overwrites the cached entry. Otherwise
    * picInfo is not read on a hit.
    */
   public SubArea getPictureArea(CellPictureInfo picInfo, boolean isSingle, String picKey, boolean forceRefresh) {
      FeedTextArea area = null;
      if(picKey != null) {
         area = (FeedTextArea)sAreaCache.get(picKey);
      }

      if(area == null || forceRefresh) {
         area = new FeedTextArea(7);
         area.setTextSize(sFontSizeFeed);
         area.setText(picInfo.desc, 0);
         int maxWidth = isSingle?sTextWidthExpand:sTextWidth;
         area.layout(maxWidth, 0);
         this.putArea(picKey, area);
      }

      return area;
   }

   /**
    * Built once per key and laid out at PlayBarUserArea.PIC_TEXT_WIDTH. A hit ignores the given
    * visitor and label.
    */
   public SubArea getPlayBarUserArea(String visitor, String fav, String key) {
      PlayBarUserArea area = null;
      if(key != null) {
         area = (PlayBarUserArea)sAreaCache.get(key);
      }

      if(area == null) {
         area = new PlayBarUserArea();
         area.setLabel(fav);
         area.setTextFromPlain(visitor, 0);
         area.layout(PlayBarUserArea.PIC_TEXT_WIDTH, 0);
         this.putArea(key, area);
      }

      return area;
   }

   /**
    * Returns null when there is no display title. The width is computed on every call, and a hit
    * whose width field differs is laid out again and stored again. Text, font size and line limit
    * come only from the first build.
    */
   public SubArea getLeftThumbTitleArea(CellLeftThumb leftThumb, boolean refresh, String titleKey, boolean isForward, boolean hasText) {
      SubArea area = null;
      if(leftThumb != null && !TextUtils.isEmpty(leftThumb.getDisplayTitle())) {
         if(titleKey != null) {
            area = sAreaCache.get(titleKey);
         }

         int maxWidth = 0;
         if(isForward) {
            // Example with sContentWidth 1008, sPadding 36 and density 3: (int)(36 × 2.5) = 90,
            // and a narrow thumb of 150 gives 1008 − 90 − 150 = 768. hasText then subtracts
            // sThumbGap, 180, giving 588.
            maxWidth = sContentWidth - (int)((double)sPadding * 2.5D) - (refresh?sThumbNarrowWidth:sThumbWideWidth);
         } else {
            maxWidth = sContentWidth - sPadding * 2;
         }

         if(hasText) {
            maxWidth -= sThumbGap;
         }

         if(area == null) {
            area = new FeedTextArea(8);
            ((FeedTextArea)area).setTextSize(refresh?14.0F:sLeftThumbFontSizeAlt);
            ((FeedTextArea)area).setTextColor(FeedResources.getColor(23));
            ((FeedTextArea)area).setText(leftThumb.getDisplayTitle(), 0);
            // Two lines only when there is no summary under the title and refresh is false;
            // otherwise one.
            if(TextUtils.isEmpty(leftThumb.getSummary()) && !refresh) {
               ((FeedTextArea)area).setMaxLines(2);
            } else {
               ((FeedTextArea)area).setMaxLines(1);
            }

            if(refresh) {
               ((FeedTextArea)area).setEllipsize(false);
            } else {
               ((FeedTextArea)area).setEllipsize(false);
            }

            area.layout(maxWidth, 0);
            this.putArea(titleKey, area);
         } else if(area.width != maxWidth) {
            area.layout(maxWidth, 0);
            this.putArea(titleKey, area);
         }
      }

      return area;
   }

   /**
    * Same width rule and relayout-on-width-change as getLeftThumbTitleArea, but the area shows the
    * summary, with one line when refresh is set and two otherwise.
    */
   public SubArea getLeftThumbSummaryArea(CellLeftThumb leftThumb, boolean refresh, String titleKey, boolean isForward, boolean hasText) {
      SubArea area = null;
      if(leftThumb == null || TextUtils.isEmpty(leftThumb.getSummary())) {
         return null;
      }

      if(titleKey != null) {
         area = sAreaCache.get(titleKey);
      }

      int maxWidth = 0;
      if(isForward) {
         maxWidth = sContentWidth - (int)((double)sPadding * 2.5D) - (refresh?sThumbNarrowWidth:sThumbWideWidth);
      } else {
         maxWidth = sContentWidth - sPadding * 2;
      }

      if(hasText) {
         maxWidth -= sThumbGap;
      }

      if(area == null) {
         area = new FeedTextArea(9);
         ((FeedTextArea)area).setTextSize(refresh?14.0F:sLeftThumbFontSize);
         ((FeedTextArea)area).setTextColor(FeedResources.getColor(23));
         ((FeedTextArea)area).setText(leftThumb.getSummary(), 0);
         ((FeedTextArea)area).setLineSpacing(FeedUIHelper.dpToPx(1.0F));
         if(!refresh) {
            ((FeedTextArea)area).setMaxLines(2);
         } else {
            ((FeedTextArea)area).setMaxLines(1);
         }

         area.layout(maxWidth, 0);
         this.putArea(titleKey, area);
      } else if(area.width != maxWidth) {
         area.layout(maxWidth, 0);
         this.putArea(titleKey, area);
      }

      return area;
   }

   /**
    * Empty text returns null. The content width is passed through setMaxWidth, and layout receives
    * -2. A hit is returned without new layout.
    */
   public SubArea getColorTextArea(String desc, String textKey) {
      Object textArea = null;
      if(!TextUtils.isEmpty(desc)) {
         if(textKey != null) {
            textArea = (ColorFeedTextArea)sAreaCache.get(textKey);
         }

         if(textArea == null) {
            textArea = new ColorFeedTextArea(10);
            ((ColorFeedTextArea)textArea).setTextSize(sFontSize12);
            ((ColorFeedTextArea)textArea).setTextColor(FeedResources.getColor(9));
            ((ColorFeedTextArea)textArea).setTextWithSpacing(desc, 0, dp15);
            ((ColorFeedTextArea)textArea).setLinkColor(FeedResources.getColor(9));
            ((ColorFeedTextArea)textArea).setMaxWidth(sContentWidth);
            ((ColorFeedTextArea)textArea).layout(-2, 0);
            this.putArea(textKey, (SubArea)textArea);
         }
      }

      return (SubArea)textArea;
   }

   /**
    * isSingle chooses between sDrawable561 and sDrawable560 only when the area is first built; a
    * hit keeps the first choice.
    */
   public SubArea getNoPhotoModeArea(String key, boolean isSingle) {
      Object area = null;
      if(key != null) {
         area = (FeedNoPhotoModeArea)sAreaCache.get(key);
      }

      if(area == null) {
         if(isSingle) {
            area = new FeedNoPhotoModeArea(sDrawable561);
         } else {
            area = new FeedNoPhotoModeArea(sDrawable560);
         }

         ((FeedNoPhotoModeArea)area).layout(-2, 0);
         this.putArea(key, (SubArea)area);
      }

      return (SubArea)area;
   }

   /**
    * Like getColorTextArea, but limited to one line with leading margin 0.
    */
   public SubArea getPhotoShootArea(String desc, String textKey) {
      Object textArea = null;
      if(!TextUtils.isEmpty(desc)) {
         if(textKey != null) {
            textArea = (PhotoShootArea)sAreaCache.get(textKey);
         }

         if(textArea == null) {
            textArea = new PhotoShootArea(11);
            ((PhotoShootArea)textArea).setLeadingMargin(0);
            ((PhotoShootArea)textArea).setTextSize(sFontSize12);
            ((PhotoShootArea)textArea).setTextColor(FeedResources.getColor(9));
            ((PhotoShootArea)textArea).setMaxLines(1);
            ((PhotoShootArea)textArea).setTextWithSpacing(desc, 0, dp15);
            ((PhotoShootArea)textArea).setLinkColor(FeedResources.getColor(9));
            ((PhotoShootArea)textArea).setMaxWidth(sContentWidth);
            ((PhotoShootArea)textArea).layout(-2, 0);
            this.putArea(textKey, (SubArea)textArea);
         }
      }

      return (SubArea)textArea;
   }

   /**
    * One line in the minor color with sDrawable661 as a non-clickable left icon. Empty text
    * returns null, and a hit is returned unchanged.
    */
   public SubArea getFeedTextAreaEx(String txt, String key) {
      FeedTextAreaEx area = null;
      if(!TextUtils.isEmpty(txt)) {
         if(key != null) {
            area = (FeedTextAreaEx)sAreaCache.get(key);
         }

         if(area == null) {
            area = new FeedTextAreaEx(62);
            area.setIconVisible(true);
            area.setIconAlignLeft(true);
            area.setIconClickable(false);
            area.setTextSize(sFontSize12);
            area.setTextColor(sColorMinor);
            area.setMaxLines(1);
            area.setTextWithIcon(txt, 0, sDrawable661);
            area.setMaxWidth(sContentWidth);
            area.layout(-2, 0);
            this.putArea(key, area);
         }
      }

      return area;
   }

   public SubArea getColorTextAreaEx(String desc, String textKey, boolean grayStyle, CellTheme theme) {
      Object textArea = null;
      if(!TextUtils.isEmpty(desc)) {
         // The key is not used for caching; a new area is built on every call.
         if(textArea == null) {
            textArea = new ColorFeedTextAreaEx(64);
            ((ColorFeedTextAreaEx)textArea).setTextSize(sFontSize12);
            ((ColorFeedTextAreaEx)textArea).setTextWithSpacing(desc, 0, dp15);
            ((ColorFeedTextAreaEx)textArea).setLinkColor(FeedResources.getColor(9));
            ((ColorFeedTextAreaEx)textArea).setMaxWidth(sContentWidth);
            ((ColorFeedTextAreaEx)textArea).layout(-2, 0);
            ((ColorFeedTextAreaEx)textArea).setClickEnabled(false);
         }

         // Color is applied on every call after the build. A theme wins over grayStyle, and
         // grayStyle wins over color index 9.
         if(theme != null) {
            ((ColorFeedTextAreaEx)textArea).setTextColor(theme.minorForeColor);
         } else if(grayStyle) {
            ((ColorFeedTextAreaEx)textArea).setTextColor(sColorMinor);
         } else {
            ((ColorFeedTextAreaEx)textArea).setTextColor(FeedResources.getColor(9));
         }
      }

      return (SubArea)textArea;
   }

   /**
    * The "_detail" suffix stores this area apart from the one getFeedTextAreaEx builds under the
    * same base key, since both build FeedTextAreaEx(62). A null key gets no suffix and is not
    * cached.
    */
   public SubArea getDetailTextArea(String txt, String key) {
      FeedTextAreaEx area = null;
      if(!TextUtils.isEmpty(txt)) {
         if(key != null) {
            key = key + "_detail";
            area = (FeedTextAreaEx)sAreaCache.get(key);
         }

         if(area == null) {
            area = new FeedTextAreaEx(62);
            area.setIconVisible(true);
            area.setIconAlignLeft(true);
            area.setIconClickable(false);
            area.setTextSize(sFontSize12);
            area.setTextColor(sColorMinor);
            area.setMaxLines(1);
            area.setTextWithIconFlag(txt, 0, sDrawable661, true);
            area.setMaxWidth(sContentWidth);
            area.layout(-2, 0);
            this.putArea(key, area);
         }
      }

      return area;
   }

   /**
    * Delegates with no theme, so only grayStyle picks the color.
    */
   public SubArea getReferTextArea(String desc, String textKey, boolean grayStyle) {
      return this.getReferTextAreaWithTheme(desc, textKey, grayStyle, (CellTheme)null);
   }

   /**
    * The cached area is built once, but its color is set on every call with the same precedence:
    * theme, then grayStyle, then color index 9. The latest caller's style therefore wins on a
    * shared key.
    */
   public SubArea getReferTextAreaWithTheme(String desc, String textKey, boolean grayStyle, CellTheme theme) {
      ReferTextArea textArea = null;
      if(!TextUtils.isEmpty(desc)) {
         if(textKey != null) {
            textArea = (ReferTextArea)sAreaCache.get(textKey);
         }

         if(textArea == null) {
            textArea = new ReferTextArea(12);
            textArea.setTextSize(sFontSize12);
            textArea.setTextWithSpacing(desc, 0, dp15);
            textArea.setLinkColor(FeedResources.getColor(9));
            textArea.setMaxWidth(sContentWidth);
            textArea.setClickEnabled(true);
            textArea.layout(-2, 0);
            this.putArea(textKey, textArea);
         }

         if(theme != null) {
            textArea.setTextColor(theme.minorForeColor);
         } else if(grayStyle) {
            textArea.setTextColor(sColorMinor);
         } else {
            textArea.setTextColor(FeedResources.getColor(9));
         }
      }

      return textArea;
   }

   /**
    * Narrower than getReferTextAreaWithTheme by dp80, with the title color and color index 21 for
    * links. Once built, the color is not changed again.
    */
   public SubArea getReferTextAreaSmall(String desc, String textKey) {
      ReferTextArea textArea = null;
      if(!TextUtils.isEmpty(desc)) {
         if(textKey != null) {
            textArea = (ReferTextArea)sAreaCache.get(textKey);
         }

         if(textArea == null) {
            textArea = new ReferTextArea(12);
            textArea.setTextSize(sFontSize12);
            textArea.setLinkColor(FeedResources.getColor(21));
            textArea.setTextColor(sColorTitle);
            textArea.setText(desc, 0);
            textArea.setClickEnabled(true);
            textArea.setMaxWidth(sContentWidth - dp80);
            textArea.layout(-2, 0);
            this.putArea(textKey, textArea);
         }
      }

      return textArea;
   }

   /**
    * Uses a fixed 12 sp size and sColorLink. It sets no max width, unlike most text areas here.
    */
   public SubArea getTextAreaEx(String txt, String key) {
      FeedTextAreaEx area = null;
      if(!TextUtils.isEmpty(txt)) {
         if(key != null) {
            area = (FeedTextAreaEx)sAreaCache.get(key);
         }

         if(area == null) {
            area = new FeedTextAreaEx(23);
            area.setTextSize(12.0F);
            area.setDisplayText(txt);
            area.setTextColor(sColorLink);
            area.layout(-2, 0);
            this.putArea(key, area);
         }
      }

      return area;
   }

   /**
    * Delegates with no theme.
    */
   public SubArea getTimeLbsArea(String lbsDesc, String lbsKey, boolean forceRefresh) {
      return this.getTimeLbsAreaWithTheme(lbsDesc, lbsKey, forceRefresh, (CellTheme)null);
   }

   /**
    * forceRefresh lays out the existing cached area again with the new text instead of replacing
    * it. A theme color is applied only when a theme is given, so without one a cached area keeps
    * any theme color set by an earlier call.
    */
   public SubArea getTimeLbsAreaWithTheme(String lbsDesc, String lbsKey, boolean forceRefresh, CellTheme theme) {
      TimeLbsArea area = null;
      if(!TextUtils.isEmpty(lbsDesc)) {
         if(lbsKey != null) {
            area = (TimeLbsArea)sAreaCache.get(lbsKey);
         }

         if(area == null) {
            area = new TimeLbsArea();
            area.setTextSize(sFontSize12Alt);
            area.setTextColor(sColorTitle);
            area.setMaxLines(1);
            area.setText(lbsDesc, 0);
            area.setMaxWidth(sSummaryWidth);
            area.layout(-2, 0);
            this.putArea(lbsKey, area);
         } else if(forceRefresh) {
            area.setText(lbsDesc, 0);
            area.setMaxWidth(sSummaryWidth);
            area.layout(-2, 0);
         }

         if(theme != null) {
            area.setTextColor(theme.minorForeColor);
         }
      }

      return area;
   }

   /**
    * getUser() must be non-null, since its nickName is read before any other check. Landscape
    * feeds rebuild the area and overwrite the cache on every call. Theme, gray color and flash are
    * applied on every call, with gray set after the theme so it wins.
    */
   public SubArea getNickNameArea(BusinessFeedData feedData, boolean grayStyle) {
      NickNameArea area = null;
      if(feedData != null && !TextUtils.isEmpty(feedData.getUser().nickName)) {
         // True when any bit of the mask 28 (binary 11100) is set in feedsAttr.
         boolean beginner = (feedData.getFeedCommInfo().feedsAttr & 28) > 0;
         // The feedType value 4098 is the only one that sets isLandscape.
         boolean isLandscape = feedData.feedType == 4098;
         if(feedData.getNickNameKey() != null) {
            area = (NickNameArea)sAreaCache.get(feedData.getNickNameKey());
         }

         if(area == null || isLandscape) {
            area = new NickNameArea();
            area.bindUser(feedData.getUser(), false, isLandscape, feedData.getFeedCommInfo().isBizRecomFeeds());
            if(isLandscape) {
               // With a non-empty title the landscape name gets a third of the screen (360 px of
               // 1080), otherwise half (540 px).
               if(feedData.getTitleInfoV2() != null && !TextUtils.isEmpty(feedData.getTitleInfoV2().title)) {
                  area.setMaxWidth(sScreenWidth / 3);
               } else {
                  area.setMaxWidth(sScreenWidth / 2);
               }

               area.setTextColor(FeedResources.getColor(23));
               area.setTextSize(16.0F);
            } else if(beginner) {
               area.setMaxWidth(sNickNameWidth);
            } else if(feedData.getHeader() != null && feedData.getHeader().hasType()) {
               area.setMaxWidth(sHeaderWidth);
            } else {
               area.setMaxWidth(sSummaryWidth);
            }

            area.layout(-2, 0);
            this.putArea(feedData.getNickNameKey(), area);
         }

         area.setTheme(feedData.getCellTheme());
         if(grayStyle) {
            area.setTextColor(sColorMinor);
         }

         area.setFlashEnabled(feedData.getUser().isNickNameFlash != 0);
      }

      return area;
   }

   /**
    * An area that lays out to width 0 is dropped and not cached, so each later call builds and
    * measures it again until it has a width.
    */
   public SubArea getStandaloneIconArea(BusinessFeedData feedData) {
      if(feedData == null) {
         return null;
      } else {
         StandaloneIconArea area = null;
         String key = feedData.getStandaloneIconKey();
         if(key != null) {
            area = (StandaloneIconArea)sAreaCache.get(key);
         }

         if(area == null) {
            area = new StandaloneIconArea();
            area.setMedal(feedData.getUser().medal, feedData);
            area.layout(-2, 0);
            if(area.getWidth() == 0) {
               area = null;
            } else {
               this.putArea(key, area);
            }
         }

         return area;
      }
   }

   /**
    * Returns null unless the user's isSweetVip is non-zero. Otherwise it follows the same
    * zero-width rule as the standalone icon.
    */
   public SubArea getLoverZoneIconArea(BusinessFeedData feedData) {
      if(feedData != null && feedData.getUser() != null && feedData.getUser().isSweetVip != 0) {
         LoverZoneIconArea area = null;
         String key = feedData.getLoverZoneKey();
         if(key != null) {
            area = (LoverZoneIconArea)sAreaCache.get(key);
         }

         if(area == null) {
            area = new LoverZoneIconArea();
            area.setFeedData(feedData);
            area.layout(-2, 0);
            if(area.getWidth() == 0) {
               area = null;
            } else {
               this.putArea(key, area);
            }
         }

         return area;
      } else {
         return null;
      }
   }

   /**
    * Same build, measure and zero-width rule as getStandaloneIconArea, bound through setUser.
    */
   public SubArea getStarVipIconArea(BusinessFeedData feedData) {
      if(feedData == null) {
         return null;
      } else {
         StarVipIconArea area = null;
         String key = feedData.getStarVipKey();
         if(key != null) {
            area = (StarVipIconArea)sAreaCache.get(key);
         }

         if(area == null) {
            area = new StarVipIconArea();
            area.setUser(feedData.getUser(), feedData);
            area.layout(-2, 0);
            if(area.getWidth() == 0) {
               area = null;
            } else {
               this.putArea(key, area);
            }
         }

         return area;
      }
   }

   /**
    * Same build, measure and zero-width rule, bound through bindUser.
    */
   public SubArea getYellowVipIconArea(BusinessFeedData feedData) {
      if(feedData == null) {
         return null;
      } else {
         YellowVipIconArea area = null;
         String key = feedData.getYellowVipKey();
         if(key != null) {
            area = (YellowVipIconArea)sAreaCache.get(key);
         }

         if(area == null) {
            area = new YellowVipIconArea();
            area.bindUser(feedData.getUser(), feedData);
            area.layout(-2, 0);
            if(area.getWidth() == 0) {
               area = null;
            } else {
               this.putArea(key, area);
            }
         }

         return area;
      }
   }

   /**
    * Only realState values other than 0 and 1 get an area. Unlike the other icon areas, the entry
    * is cached before layout, and reset, setUser and layout run on every call. A zero-width result
    * returns null while the entry stays in the cache.
    */
   public SubArea getFamousSpaceIconArea(BusinessFeedData feedData) {
      if(feedData != null && feedData.getLocalInfo().realState != 0 && feedData.getLocalInfo().realState != 1) {
         FamousSpaceIconArea area = null;
         String key = feedData.getFamousKey();
         if(key != null) {
            area = (FamousSpaceIconArea)sAreaCache.get(key);
         }

         if(area == null) {
            area = new FamousSpaceIconArea();
            this.putArea(key, area);
         }

         area.reset();
         area.setUser(feedData.getUser(), feedData);
         area.layout(-2, 0);
         if(area.getWidth() == 0) {
            area = null;
         }

         return area;
      } else {
         return null;
      }
   }

   /**
    * With noIcon the text is set plainly with 7; otherwise sDrawable548 is added as an icon sized
    * dp13 with a dp4 leading margin. feedFlag is not read.
    */
   public SubArea getPraiseTextArea(String desc, boolean feedFlag, String textKey, boolean forceRefresh, boolean noIcon) {
      FeedTextAreaEx textArea = null;
      if(textKey != null) {
         textArea = (FeedTextAreaEx)sAreaCache.get(textKey);
      }

      if(textArea == null || forceRefresh) {
         textArea = new FeedTextAreaEx(25);
         textArea.setTextSize(sFontSize14);
         textArea.setTextColor(sColorMinor);
         if(!noIcon) {
            textArea.setEmoTextWithIcon(desc, "praise", sDrawable548, dp13);
            textArea.setLeadingMargin(dp4);
         } else {
            textArea.setText(desc, 7);
         }

         textArea.setMaxWidth(sContentWidth);
         textArea.layout(-2, 0);
         this.putArea(textKey, textArea);
      }

      return textArea;
   }

   /**
    * Always stores the new area under textKey, replacing any earlier entry, and lays it out with
    * sDrawable712 as the icon.
    */
   public SubArea getRedPocketArea(String desc, boolean feedFlag, String textKey, boolean forceRefresh) {
      FeedTextAreaEx textArea = null;
      if(textKey != null) {
         textArea = (FeedTextAreaEx)sAreaCache.get(textKey);
      }

      // The cached area is never reused; a new one replaces it on every call.
      FeedTextAreaEx textArea1 = new FeedTextAreaEx(65);
      textArea1.setTextSize(sFontSize14);
      textArea1.setTextColor(sColorMinor);
      textArea1.setEmoTextWithIcon(desc, "redpocket", sDrawable712, dp13);
      textArea1.setLeadingMargin(dp4);
      textArea1.setMaxWidth(sContentWidth);
      textArea1.layout(-2, 0);
      this.putArea(textKey, textArea1);
      return textArea1;
   }

   /**
    * addSub forces a new area even on a hit. The area is limited to one line and to the screen
    * width minus sLikeGap (1080 − 195 = 885 at density 3).
    */
   public SubArea getColorTextAreaWithSub(String desc, String subDesc, String textKey, boolean addSub) {
      ColorFeedTextArea textArea = null;
      if(textKey != null) {
         textArea = (ColorFeedTextArea)sAreaCache.get(textKey);
      }

      if(textArea == null || addSub) {
         textArea = new ColorFeedTextArea(25);
         textArea.setTextSize(sFontSize14);
         textArea.setMaxLines(1);
         textArea.setTextColor(sColorMain);
         textArea.setLinkColor(sColorMain);
         textArea.setText(desc, 7);
         textArea.setText(subDesc);
         textArea.setMaxWidth(sScreenWidth - sLikeGap);
         textArea.layout(-2, 0);
         this.putArea(textKey, textArea);
      }

      return textArea;
   }

   /**
    * likeInfo is read only on a miss or forceRefresh, and the area is laid out at the full screen
    * width.
    */
   public SubArea getPraiseAvatarsArea(CellLikeInfo likeInfo, String avatarsKey, boolean forceRefresh) {
      PraiseAvatarsArea area = null;
      if(avatarsKey != null) {
         area = (PraiseAvatarsArea)sAreaCache.get(avatarsKey);
      }

      if(area == null || forceRefresh) {
         area = new PraiseAvatarsArea();
         area.setData(likeInfo.likeUsers, likeInfo.likeCount);
         area.layout(sScreenWidth, 0);
         this.putArea(avatarsKey, area);
      }

      return area;
   }

   /**
    * Built with a null icon and clicks enabled; a hit is returned unchanged.
    */
   public SubArea getTextAreaNoExpand(String desc, String textKey) {
      Object textArea = null;
      if(textKey != null) {
         textArea = (FeedTextAreaEx)sAreaCache.get(textKey);
      }

      if(textArea == null) {
         textArea = new FeedTextAreaEx(30);
         ((FeedTextAreaEx)textArea).setTextSize(sFontSize14);
         ((FeedTextAreaEx)textArea).setTextColor(FeedResources.getColor(9));
         ((FeedTextAreaEx)textArea).setTextWithIcon(desc, 7, null);
         ((FeedTextAreaEx)textArea).setLeadingMargin(dp4);
         ((FeedTextAreaEx)textArea).setClickEnabled(true);
         ((FeedTextAreaEx)textArea).setMaxWidth(sContentWidth);
         ((FeedTextAreaEx)textArea).layout(-2, 0);
         this.putArea(textKey, (SubArea)textArea);
      }

      return (SubArea)textArea;
   }

   /**
    * feedData must be non-null, since getActiveAdv is called before any check. The key joins
    * feedKey and the text's hashCode; for feedKey "abc" and upCopy "abc" that is "abc" + 96354 =
    * "abc96354".
    */
   public SubArea getActiveAdvArea(BusinessFeedData feedData) {
      FeedTextArea area = null;
      CellActiveAdv adv = feedData.getActiveAdv();
      if(adv != null && !TextUtils.isEmpty(adv.upCopy)) {
         String upCopy = adv.upCopy;
         String key = feedData.getFeedCommInfo().feedKey + upCopy.hashCode();
         if(key != null) {
            area = (FeedTextArea)sAreaCache.get(key);
         }

         if(area == null) {
            area = new FeedTextArea(40);
            area.setTextColor(sColorMinor);
            area.setMaxLines(1);
            area.setTextSize(sLeftThumbFontSizeAlt);
            area.setMaxWidth(sContentWidth - dp80);
            area.setText(upCopy, 9);
            area.layout(-2, 0);
            this.putArea(key, area);
         }
      }

      return area;
   }

   /**
    * Empty titles return null. The title is set as plain text on one line at 16 sp with clicks
    * off, and layout receives -1.
    */
   public SubArea getTitleOnlyArea(String title, String key) {
      FeedTextArea textArea = null;
      if(!TextUtils.isEmpty(title)) {
         if(key != null) {
            textArea = (FeedTextArea)sAreaCache.get(key);
         }

         if(textArea == null) {
            textArea = new FeedTextArea(5);
            textArea.setTextColor(sColorMain);
            textArea.setMaxLines(1);
            textArea.setTextSize(16.0F);
            textArea.setPlainText(title);
            textArea.setTextStyle(1);
            textArea.setClickEnabled(false);
            textArea.layout(-1, 0);
            this.putArea(key, textArea);
         }
      }

      return textArea;
   }
}
