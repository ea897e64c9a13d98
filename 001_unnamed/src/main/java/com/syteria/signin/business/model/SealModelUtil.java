/*
 * Turns the server's seal image records into the client's PictureItem and PictureUrl, and picks
 * which size to download. createPictureItemFromSealImage and createPictureItemFromSealImageRich
 * build each size through createPcitureUrlFromSealImageItem and fill a missing size from the next
 * larger one, so a smaller size is set whenever a larger one is. choosePictureUrl then reads one
 * of those filled sizes, depending on the network.
 */
package com.syteria.signin.business.model;

import NS_MOBILE_OPERATION.SealImage;
import NS_MOBILE_OPERATION.SealImageItem;
import NS_MOBILE_OPERATION.SealImageRich;

import android.text.TextUtils;

import com.syteria.common.business.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.utils.NetworkUtil;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * 印章通用类.
 *
 */
public class SealModelUtil {
    
    
    /**
     * 根据网络类型，选择展示的图片
     *
     * @param item
     * @return
     */
    public static PictureUrl choosePictureUrl(PictureItem item) {
        if (item == null)
            return null;
        
        
        PictureUrl downloadUrl = null;
        // On Wi-Fi the big size is used; on any other connection, or none, the middle size is
        // used. Either may be null if the item was built without it.
        if (NetworkUtil.isWifiConnected(BaseApplication.getContext())) {
            downloadUrl = item.bigUrl;
        } else {
            downloadUrl = item.middleUrl;
        }
        return downloadUrl;
    }

    /**
     * 根据印章图片创建图片项，缺失的尺寸由更大的尺寸补上.
     *
     * @param sealImage
     *            the seal image
     * @return the picture item
     */
    public static PictureItem createPictureItemFromSealImage(SealImage sealImage) {
        PictureItem picture = null;
        if (sealImage != null) {
            picture = new PictureItem();
            picture.originalUrl = createPcitureUrlFromSealImageItem(sealImage.original);
            picture.bigUrl = createPcitureUrlFromSealImageItem(sealImage.big);
            // A size counts as missing when its item is null or its url is empty. For example,
            // with only original and middle present, big takes original, middle stays, and small
            // takes middle.
            if ((picture.bigUrl == null) || TextUtils.isEmpty(picture.bigUrl.url)) {
                picture.bigUrl = picture.originalUrl;
            }
            picture.middleUrl = createPcitureUrlFromSealImageItem(sealImage.middle);
            if ((picture.middleUrl == null) || TextUtils.isEmpty(picture.middleUrl.url)) {
                picture.middleUrl = picture.bigUrl;
            }
            picture.smallUrl = createPcitureUrlFromSealImageItem(sealImage.small);
            if ((picture.smallUrl == null) || TextUtils.isEmpty(picture.smallUrl.url)) {
                picture.smallUrl = picture.middleUrl;
            }
            // thumbUrl and imageUrl point to the same PictureUrl object as smallUrl, so changing
            // that object changes all three.
            picture.thumbUrl = picture.smallUrl;
            picture.imageUrl = picture.smallUrl;
        }
        return picture;
    }

    /**
     * 根据印章图片项创建图片地址.
     *
     * @param sealImageItem
     *            the seal image item
     * @return the picture url
     */
    public static PictureUrl createPcitureUrlFromSealImageItem(SealImageItem sealImageItem) {
        PictureUrl pictureUrl = null;
        if (sealImageItem != null) {
            pictureUrl = new PictureUrl();
            pictureUrl.url = sealImageItem.url;
            // The int casts narrow width and height to int.
            pictureUrl.width = (int) sealImageItem.width;
            pictureUrl.height = (int) sealImageItem.height;
        }
        return pictureUrl;
    }

    /**
     * 根据印章富图片创建图片项，原图使用大图.
     *
     * @param sealImageRich
     *            the seal image rich
     * @return the picture item
     */
    public static PictureItem createPictureItemFromSealImageRich(SealImageRich sealImageRich) {
        PictureItem picture = null;
        if (sealImageRich != null) {
            picture = new PictureItem();
            // The rich record has no original size and big is never backfilled; whatever big
            // yields, even null, also becomes originalUrl below, and imageUrl is not set here,
            // unlike the SealImage version.
            picture.bigUrl = createPcitureUrlFromSealImageItem(sealImageRich.big);
            picture.middleUrl = createPcitureUrlFromSealImageItem(sealImageRich.middle);
            if ((picture.middleUrl == null) || TextUtils.isEmpty(picture.middleUrl.url)) {
                picture.middleUrl = picture.bigUrl;
            }
            picture.smallUrl = createPcitureUrlFromSealImageItem(sealImageRich.small);
            if ((picture.smallUrl == null) || TextUtils.isEmpty(picture.smallUrl.url)) {
                picture.smallUrl = picture.middleUrl;
            }
            picture.thumbUrl = picture.smallUrl;

            picture.originalUrl = picture.bigUrl;
        }
        return picture;
    }
}
