/*
 * Builds a static table that turns each FeedElement constant into a small case number, indexed by
 * the constant's ordinal. The table is filled once, when the class is first initialized. The
 * listed constants get numbers 1 to 47 in the order they appear. Every slot that is not assigned
 * stays 0, which matches no numbered case, so a switch driven by the table falls to its default
 * branch for those constants.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.ui.FeedElement;

// Ordinal lookup table for switches over FeedElement; constants missing at runtime are skipped
public class FeedElementSwitchMap2
{
  /**
   * The table is sized from FeedElement.values().length, so every ordinal of the FeedElement class
   * loaded at runtime is a valid index and no store below can go out of bounds. A constant that
   * exists in FeedElement but is not listed here keeps 0.
   */
  public static final int[] $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement = new int[FeedElement.values().length];

  /**
   * Runs once per class load, before the table is first read. Each line is its own try, so one
   * failed lookup cannot stop the rest from being filled.
   */
  static
  {
    // Example: if CONTENT has ordinal 0, slot 0 becomes 1. If CONTENT is absent from the loaded
    // enum, reading it throws NoSuchFieldError before any store happens, so no slot changes and
    // the next line still runs.
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.CONTENT.ordinal()] = 1; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_BUTTON.ordinal()] = 2; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_ITEM.ordinal()] = 3; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_LONG_CLICK.ordinal()] = 4; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REPLY_ITEM.ordinal()] = 5; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REPLY_LONG_CLICK.ordinal()] = 6; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_PIC_LONG_CLICK.ordinal()] = 7; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REPLY_BUTTON.ordinal()] = 8; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FORWARD_BUTTON.ordinal()] = 9; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PRAISE_BUTTON.ordinal()] = 10; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DELETE_BUTTON.ordinal()] = 11; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FAVORITE_BUTTON.ordinal()] = 12; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DELETE_FAVORITE.ordinal()] = 13; } catch (NoSuchFieldError e) { }
    // Values 14 to 17 cover the four video entries. Each must stay distinct from every other value
    // here, since a repeated number would send two constants into the same case.
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VIDEO.ordinal()] = 14; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO.ordinal()] = 15; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO_CLICK.ordinal()] = 16; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO_FLOW.ordinal()] = 17; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.CONTENT_EXTERNAL_URL_CLICK.ordinal()] = 18; } catch (NoSuchFieldError e) { }
    // The stored number need not equal the constant's ordinal: a switch reads the table by ordinal
    // and then selects its case by the stored number.
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.URL.ordinal()] = 19; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.USER_AVATAR.ordinal()] = 20; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.USER_NICKNAME.ordinal()] = 21; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FRIEND_NICKNAME.ordinal()] = 22; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.OPEN_VISITOR.ordinal()] = 23; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VISIT.ordinal()] = 24; } catch (NoSuchFieldError e) { }
    // Values rise by one per line and are all nonzero, because 0 marks a constant that has no
    // entry.
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REDPOCKET_LIST.ordinal()] = 25; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PRAISE_LIST.ordinal()] = 26; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.OPEN_PICTURE_VIEWER.ordinal()] = 27; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PHOTO.ordinal()] = 28; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REFER.ordinal()] = 29; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.ACTION_BUTTON.ordinal()] = 30; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.HABITED_AREA.ordinal()] = 31; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LEFT_THUMB_PIC.ordinal()] = 32; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LEFT_THUMB.ordinal()] = 33; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LBS_INFO.ordinal()] = 34; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.STANDALONE_ICON.ordinal()] = 35; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.STAR_VIP_ICON.ordinal()] = 36; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.YELLOW_VIP_ICON.ordinal()] = 37; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LOVER_ZONE_ICON.ordinal()] = 38; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PERMISSION.ordinal()] = 39; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REMARK.ordinal()] = 40; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VIDEO_REMARK.ordinal()] = 41; } catch (NoSuchFieldError e) { }
    // VIDEO_REMARK gets 41 and AUTO_VIDEO_ADV_GET_MORE gets 42. These two constants share a branch
    // in FeedVideoAutoPlayClickListener's switch.
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO_ADV_GET_MORE.ordinal()] = 42; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FORWARD_LIKE_FOLLOW.ordinal()] = 43; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DETAIL_WIDGET_ENTER_HOST_SPACE_CLICK.ordinal()] = 44; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DETAIL_WIDGET_ENTER_HOST_SPACE_EXPOSE.ordinal()] = 45; } catch (NoSuchFieldError e) { }
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SUMMARY.ordinal()] = 46; } catch (NoSuchFieldError e) { }
    // The last entry sets the highest value, 47, so the table holds at most 47 nonzero slots even
    // if FeedElement has more constants.
    try { $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RICH_TEXT_LONG_CLICKED.ordinal()] = 47; } catch (NoSuchFieldError e) { }
  }
}
