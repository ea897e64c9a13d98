/*
 * Builds a table that turns a FeedElement into a small int for switching. The index is the
 * constant's ordinal(), and the value is 1 to 24 for the 24 constants listed below and 0 for every
 * other constant. The table is filled once, in the static initializer, when the class is first
 * initialized. The array is public, so any code can write its elements.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * Maps FeedElement ordinals to switch case indices.
 */
public class FeedElementSwitchMap3
{

    /**
     * Length is FeedElement.values().length, so every ordinal is a valid index and the size
     * follows the enum with no edit here. New int arrays start zero-filled and no listed constant
     * is given 0, so 0 means no case. Example: if PHOTO had ordinal 7, element 7 would hold 11.
     */
    public static final int[] $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement = new int[FeedElement.values().length];

    /**
     * Each assignment has its own try. If the loaded FeedElement lacks one of these constants,
     * reading it throws NoSuchFieldError, which is dropped; that slot stays 0 while the remaining
     * assignments still run.
     */
    static
    {
        try
        {
            // Numbers follow the order listed here, starting at 1. A switch reading this table
            // must use the same numbers, so renumbering an entry changes which case that element
            // reaches.
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PRAISE_BUTTON.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SUPERLIKE_ANIMATION.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_BUTTON.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_GUIDE_ITEM.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RAPID_COMMENT_IMMEDIATELY.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_ITEM.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VISIT.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FORWARD_BUTTON.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.USER_AVATAR.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            // Numbers are distinct across all entries, so no two listed elements share a case.
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.CONTENT.ordinal()] = 10;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PHOTO.ordinal()] = 11;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.USER_NICKNAME.ordinal()] = 12;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FRIEND_NICKNAME.ordinal()] = 13;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.ACTION_BUTTON.ordinal()] = 14;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEEDBACK.ordinal()] = 15;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO_ADV_GET_MORE.ordinal()] = 16;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            // LEFT_THUMB_PIC and LEFT_THUMB get separate numbers, 17 and 18, so a switch over this
            // table can handle them as different cases.
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LEFT_THUMB_PIC.ordinal()] = 17;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LEFT_THUMB.ordinal()] = 18;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VIDEO_REMARK.ordinal()] = 19;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.CONTENT_EXTERNAL_URL_CLICK.ordinal()] = 20;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO.ordinal()] = 21;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PRAISE_LIST.ordinal()] = 22;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PLAYBAR.ordinal()] = 23;
        }
        catch (NoSuchFieldError e)
        {

        }

        try
        {
            // Last entry, at 24. A further case would take 25, and the array size already adapts
            // through values().length.
            $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DROPDOWN_BUTTON.ordinal()] = 24;
        }
        catch (NoSuchFieldError e)
        {

        }
    }
}
