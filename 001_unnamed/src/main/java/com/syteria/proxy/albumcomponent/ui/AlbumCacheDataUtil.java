/*
 * Static helpers that pull template decoration data out of an AlbumCacheData and return null
 * instead of throwing when anything is missing. Every getter first passes the album through
 * isTemplateAlbum. That check null-checks the album and both template objects, and requires a
 * nonzero individual flag and an album type that maps to adapter type 1. Because of it, the later
 * field reads never start from a null template. The item getter feeds the type-5 search, and empty
 * lists are reported as null so callers need only one check.
 */
package com.syteria.proxy.albumcomponent.ui;

import NS_MOBILE_MATERIAL.CustomAlbumItem;
import NS_MOBILE_MATERIAL.PhotoFrameView;

import android.text.TextUtils;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class AlbumCacheDataUtil {

    public AlbumCacheDataUtil() {
        // 引用外部类，避免类校验问题
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * 判断相册是否模板相册
     */
    public static boolean isTemplateAlbum(AlbumCacheData act) {
        // Evaluated left to right, so a null album returns false before any field is read, which
        // lets every getter below accept null. For example, individual = 0 gives false even when
        // both template objects are set.
        return act != null && act.individual != 0 && QZoneAlbumUtil.mapAlbumTypeToAdapterType(act.albumtype) == 1 && act.albumTemplate != null
                && act.albumTemplateData != null;
    }

    /**
     * 获得相册Banner链接地址
     */
    public static String getBannerUrl(AlbumCacheData act) {
        if (isTemplateAlbum(act) && act.albumTemplate != null && act.albumTemplate.stBanner != null
                && !TextUtils.isEmpty(act.albumTemplate.stBanner.strUrl)) {
            return act.albumTemplate.stBanner.strUrl;
        }
        return null;
    }

    /**
     * 获得相册背景的大图地址
     */
    public static String getTemplateBgImageLargeUrl(AlbumCacheData act) {
        if (isTemplateAlbum(act) && act.albumTemplateData.stTmpBgImageLarge != null
                && !TextUtils.isEmpty(act.albumTemplateData.stTmpBgImageLarge.strUrl)) {
            return act.albumTemplateData.stTmpBgImageLarge.strUrl;
        }
        return null;
    }

    /**
     * 获得相册背景的中图地址
     */
    public static String getTemplateBgImageMiddleUrl(AlbumCacheData act) {
        if (isTemplateAlbum(act) && act.albumTemplateData.stTmpBgImageMiddle != null) {
            return act.albumTemplateData.stTmpBgImageMiddle.strUrl;
        }
        return null;
    }

    /**
     * 获得相册模板的项列表
     */
    public static ArrayList<CustomAlbumItem> getTemplateItems(AlbumCacheData act) {
        // An empty vecItems is reported as null, the same as a missing one, so callers test only
        // for null.
        if (isTemplateAlbum(act) && act.albumTemplateData.vecItems != null && !act.albumTemplateData.vecItems.isEmpty()) {
            return act.albumTemplateData.vecItems;
        }
        return null;
    }

    /**
     * 获得相册模板中第一个类型为5的项
     */
    public static CustomAlbumItem getTypeFiveItem(AlbumCacheData act) {
        ArrayList<CustomAlbumItem> items = getTemplateItems(act);
        if (items != null && !items.isEmpty()) {
            Iterator<CustomAlbumItem> iterator = items.iterator();
            // Scans in list order and returns the first match, skipping null entries. For item
            // types [3, null, 5, 5] it returns the element at index 2; with no type 5 it falls
            // through to null.
            while (iterator.hasNext()) {
                CustomAlbumItem item = iterator.next();
                if (item != null && item.iItemType == 5) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 获得相册模板的模板图片列表
     */
    public static ArrayList<PhotoFrameView> getPhotoFrameViews(AlbumCacheData act) {
        // Same rule as the item getter: an empty frame list comes back as null, not as an empty
        // list.
        if (isTemplateAlbum(act) && act.albumTemplateData.vecPhotoFrameView != null && !act.albumTemplateData.vecPhotoFrameView.isEmpty()) {
            return act.albumTemplateData.vecPhotoFrameView;
        }
        return null;
    }

}
