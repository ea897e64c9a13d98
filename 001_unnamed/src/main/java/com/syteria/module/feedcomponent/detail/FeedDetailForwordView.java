/*
 * Builds the text blocks of the forwarded original feed on the detail page, following the same
 * steps as the detail content view. Title, summary and picture blocks are made through
 * AreaManager, styled, wired to this view's click listeners, attached and appended to the
 * inherited shells list in that order. The only difference in the flow is the true passed as the
 * last argument when the expandable summary is made. A local lastArea decides which block gets the
 * digest-mode bottom style.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.AreaManager;
import com.syteria.module.feedcomponent.ui.FeedForwardView;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;

import mqq.app.MobileQQ;

/**
 * 详情页中展示被转发原Feed的标题、摘要和图片等内容的视图。
 */
public class FeedDetailForwordView extends FeedForwardView {
    public FeedDetailForwordView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    }

    public FeedDetailForwordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedDetailForwordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null data adds nothing. For example, in digest mode a non-forward feed with a summary and a
     * picture but no title gives the summary STYLE_TITLE on top. The picture gets STYLE_SUMMARY on
     * top, and as the last block it also gets the bottom style chosen by isDisplayAltColor.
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
        // A title is built only when isForward is false and the title text is non-empty.
        // displayTitle then stops a later summary from also taking the title style.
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
            // The superlike block takes no long-click listener and is not tracked as lastArea, so it gets
            // no bottom style.
            superLikeArea.setTopStyle(AreaManager.STYLE_SUMMARY);
            superLikeArea.setBodyStyle(AreaManager.STYLE_NONE);
            superLikeArea.setOnAreaClickListener(this.areaClickListener);
            superLikeArea.attach(this);
            shells.add(superLikeArea);
        } else if (!this.hideSummary && summary != null && !TextUtils.isEmpty(summary.text)) {
            lastArea = SubAreaShell.create(AreaManager.getInstance().getExpandableSummaryArea(summary, isDigestMode
                    , summary.cellKey, true));
            // The title style marks the first block in digest mode, so the summary takes it only
            // when no title was shown.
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
        // A picture is shown only if its desc is non-empty, and it then replaces lastArea.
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

        // If only the superlike summary was added, lastArea is still null and no bottom style is
        // applied. Non-digest mode never sets one.
        if (isDigestMode && lastArea != null) {
            lastArea.setBottomStyle(isDisplayAltColor ? AreaManager.STYLE_ALT : AreaManager.STYLE_NONE);
        }
    }
}
