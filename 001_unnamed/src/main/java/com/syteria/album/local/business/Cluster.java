package com.syteria.album.local.business;

import com.syteria.util.image.ImageInfo;

import cooperation.qzone.model.GpsInfo4LocalImage;

import java.util.ArrayList;

public class Cluster {
    private static final String TAG = "Cluster";
    // 是否被标记为与相邻分组合并
    public boolean merged;

    public String name;

    public String description;

    // 分页数
    public int pageCount;
    public ArrayList images = new ArrayList();
    /** The cluster's time range as shown in its header, formatted once and kept. */
    public String timeLabel;
    /** The place name shown beside the time, once resolved from gpsInfo; null until then. */
    public String label;


    public void addImage(ImageInfo image) {
        images.add(image);
    }

    public int getImageCount() {
        return images.size();
    }

    public int getPageCount() {
        return pageCount;
    }

    public void computePageCount(int pageSize) {
        // Ceiling division, so 51 images with pageSize 25 give 3 pages; pageSize must be positive
        // or this throws.
        pageCount = (images.size() + pageSize - 1) / pageSize;
    }

    // 获取最后一张照片
    public ImageInfo getLastImage() {
        // Returns null for an empty cluster; callers that dereference the result must ensure at
        // least one image.
        return images.size() == 0 ? null : (ImageInfo) (images.get(images.size() - 1));
    }

    // 获取第一张照片
    public ImageInfo getFirstImage() {
        return images.size() == 0 ? null : (ImageInfo) (images.get(0));
    }

    // GPS坐标
    public GpsInfo4LocalImage gpsInfo;

    /**
     * Returns the live list, so callers that add to it change this cluster directly; the merge
     * steps rely on this.
     */
    public ArrayList getImages() {
        return images;
    }

}
