/*
 * Builds the text blocks of a feed on the detail page by overriding addTextShells. Up to three
 * SubAreaShell blocks, for the title, the summary and the picture description, are made through
 * the AreaManager singleton. Each one is styled, given this view's listeners, attached to this
 * view and appended to the inherited shells list in that order. A local lastArea tracks the last
 * styled block, so that in digest mode only that block gets a bottom style. The summary takes one
 * of two forms, chosen by whether the feed is a forward with bit 0x80000 set in feedsAttr.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;

import mqq.app.MobileQQ;

/**
 * 详情页中展示标题、摘要和图片等内容的视图。
 */
public class FeedDetailContentView extends FeedContentView {
    public FeedDetailContentView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    }

    public FeedDetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedDetailContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A null feed adds nothing. isDigestMode chooses the top styles, and isDisplayAltColor only
     * affects the bottom style of the last block. For example, digest mode with a title, a
     * summary, no picture and isDisplayAltColor true gives the title STYLE_TITLE. The summary then
     * gets STYLE_SUMMARY on top and STYLE_ALT at its bottom.
     */
    @Override
    protected void addTextShells(BusinessFeedData data, boolean isForward,
                                boolean isDigestMode, boolean isDisplayAltColor) {
        if (data == null) {
            return;
        }
        CellTitleInfo title = data.getTitleInfoV2();
        SubAreaShell lastArea = null;
        boolean displayTitle = false;
        // A title appears only on non-forward feeds with non-empty title text. displayTitle
        // records this so the summary below knows whether it is the first block.
        if (!isForward && title != null && !TextUtils.isEmpty(title.title)) {
            displayTitle = true;
            lastArea = SubAreaShell.create(AreaManager.getInstance().getTitleArea(title, isDigestMode
                    , title.titleText, data.getFeedCommInfo().isBizRecomFeeds()));
            if (isDigestMode) {
                lastArea.setTopStyle(AreaManager.STYLE_TITLE);
            } else {
                lastArea.setTopStyle(AreaManager.STYLE_SUMMARY);
            }
            lastArea.setBodyStyle(AreaManager.STYLE_NONE);
            lastArea.setOnAreaClickListener(this.areaClickListener);
            lastArea.setOnAreaLongClickListener(this.longClickListener);
            lastArea.attach(this);
            shells.add(lastArea);
        }

        CellSummary summary = data.getCellSummaryV2();
        // 带 0x80000 属性的转发feed以 superlike 方式展示摘要
        if (isForward && (data.getFeedCommInfo().feedsAttr & 0x80000) != 0 && !this.hideSummary &&
                summary != null && !TextUtils.isEmpty(summary.text)) {
            // 不作为最后一个区块，不参与末尾样式设置
            SubAreaShell superLikeArea = SubAreaShell.create(AreaManager.getInstance().getSummaryArea(summary, isDigestMode
                    , summary.cellKey + "superlike"));
            // The superlike block takes no long-click listener and does not replace lastArea, so
            // it never receives the bottom style.
            superLikeArea.setTopStyle(AreaManager.STYLE_SUMMARY);
            superLikeArea.setBodyStyle(AreaManager.STYLE_NONE);
            superLikeArea.setOnAreaClickListener(this.areaClickListener);
            superLikeArea.attach(this);
            shells.add(superLikeArea);
        } else if (!this.hideSummary && summary != null && !TextUtils.isEmpty(summary.text)) {
            lastArea = SubAreaShell.create(AreaManager.getInstance().getExpandableSummaryArea(summary, isDigestMode
                    , summary.cellKey, false));
            // In digest mode only the first block takes STYLE_TITLE, so a summary gets it only
            // when no title came before it.
            if (isDigestMode && !displayTitle) {
                lastArea.setTopStyle(AreaManager.STYLE_TITLE);
            } else {
                lastArea.setTopStyle(AreaManager.STYLE_SUMMARY);
            }
            lastArea.setBodyStyle(AreaManager.STYLE_NONE);
            lastArea.setOnAreaClickListener(this.areaClickListener);
            lastArea.setOnAreaLongClickListener(this.longClickListener);
            lastArea.attach(this);
            lastArea.setMaxLines(-1);
            shells.add(lastArea);
        }

        CellPictureInfo picture = data.getPictureInfo();
        // A picture block needs a non-empty desc. When one is added it becomes lastArea, even
        // after a summary.
        if (picture != null && !TextUtils.isEmpty(picture.desc)) {
            // 普通图片
            lastArea = SubAreaShell.create(AreaManager.getInstance().getPictureArea(picture, isDigestMode,
                    picture.pictureKey, false));
            lastArea.setTopStyle(AreaManager.STYLE_SUMMARY);
            lastArea.setBodyStyle(AreaManager.STYLE_NONE);
            lastArea.setOnAreaClickListener(this.areaClickListener);
            lastArea.setOnAreaLongClickListener(this.longClickListener);
            lastArea.attach(this);
            shells.add(lastArea);
        }

        // lastArea stays null when no title, ordinary summary or picture was added, for example a
        // flagged forward whose only block is the superlike summary. In that case no block gets a
        // bottom style, and outside digest mode none is set at all.
        if (isDigestMode && lastArea != null) {
            lastArea.setBottomStyle(isDisplayAltColor ? AreaManager.STYLE_ALT : AreaManager.STYLE_NONE);
        }
    }
}
