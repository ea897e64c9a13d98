/*
 * Plain holder for banner image data: a public count and a list of ImageInfo entries, which other
 * code fills and reads; the constructor stores nothing.
 */
package com.syteria.album.local.business;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageInfo;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * Banner图片信息数据
 *
 */
public class BannerImageData {
    //Banner总数
    public int count;
    //Banner图片列表
    public ArrayList<ImageInfo> images;

    public BannerImageData() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
}
