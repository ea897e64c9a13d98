package com.syteria.common.business.model;

import java.util.Map;

import NS_MOBILE_FEEDS.cell_comment;
import NS_MOBILE_FEEDS.cell_detail_content;
import NS_MOBILE_FEEDS.cell_forward;
import NS_MOBILE_FEEDS.cell_goods;
import NS_MOBILE_FEEDS.cell_header;
import NS_MOBILE_FEEDS.cell_id;
import NS_MOBILE_FEEDS.cell_like;
import NS_MOBILE_FEEDS.cell_music;
import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.cell_pic_text;
import NS_MOBILE_FEEDS.cell_recomm_action;
import NS_MOBILE_FEEDS.cell_recomm_header;
import NS_MOBILE_FEEDS.cell_refer;
import NS_MOBILE_FEEDS.cell_remark;
import NS_MOBILE_FEEDS.cell_share;
import NS_MOBILE_FEEDS.cell_summary;
import NS_MOBILE_FEEDS.cell_title;
import NS_MOBILE_FEEDS.cell_userinfo;
import NS_MOBILE_FEEDS.cell_video;
import NS_MOBILE_FEEDS.cell_visitor;

/**
 * The decoded cells of one feed, as the feed models of com.syteria.feed.business.model read
 * them. Decoding is the feed component's (each cell at its position of the map); this class only
 * gives the cells the names those models use. comm, like, lbs, gift, operation, permission and
 * leftThumb keep the names they have there.
 */
public class JceCellData extends com.syteria.proxy.feedcomponent.model.JceCellData {

    public cell_userinfo baseInfo;
    public cell_id id;
    public cell_title titleCell;
    public cell_summary cellSummary;
    public cell_pic pictureCell;
    public cell_pic_text picTextCell;
    public cell_music musicInfo;
    public cell_video videoInfo;
    public cell_remark remarkCell;
    public cell_remark remarkData;
    public cell_comment commentData;
    public cell_like likeData;
    public cell_share shareData;
    public cell_forward forwardData;
    public cell_detail_content contentData;
    public cell_visitor visitorCell;
    public cell_refer cellRefer;
    public cell_recomm_header recommHeaderCell;
    public cell_recomm_action recommActionCell;
    public cell_header headerCell;
    public cell_goods goodsCell;

    /**
     * Decodes all cells of the map (which must not be null), as the feed component does; its
     * constructor calls decodeCells below, which names the cells.
     */
    public JceCellData(Map<Integer, byte[]> cells) {
        super(cells);
    }

    /**
     * Decodes again from another map, replacing every cell.
     */
    @Override
    public void decodeCells(Map<Integer, byte[]> cells) {
        super.decodeCells(cells);
        nameCells();
    }

    private void nameCells() {
        this.baseInfo = this.userInfo;
        this.id = this.cellId;
        this.titleCell = this.title;
        this.cellSummary = this.summary;
        this.pictureCell = this.pic;
        this.picTextCell = this.picText;
        this.musicInfo = this.music;
        this.videoInfo = this.video;
        this.remarkCell = this.remark;
        this.remarkData = this.remark;
        this.commentData = this.comment;
        this.likeData = this.like;
        this.shareData = this.share;
        this.forwardData = this.forward;
        this.contentData = this.detailContent;
        this.visitorCell = this.visitor;
        this.cellRefer = this.refer;
        this.recommHeaderCell = this.recommHeader;
        this.recommActionCell = this.recommAction;
        this.headerCell = this.header;
        this.goodsCell = this.goods;
    }
}
