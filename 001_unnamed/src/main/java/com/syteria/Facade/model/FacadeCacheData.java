package com.syteria.Facade.model;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The facade a user has put on: its views (FacadeViewData) and the style of the dialog that shows
 * it (1 and 2 pick the button art).
 */
public class FacadeCacheData implements SmartParcelable {

    /** ConfigArea type of an area that shows the user's avatar. */
    public static final int AREA_TYPE_AVATAR = 11;

    @NeedParcel
    public long mUin;
    @NeedParcel
    public int mFacadeStyle;
    @NeedParcel
    public ArrayList<FacadeViewData> mFacadeViewDatas;
    /** When the server last sent it (ms). */
    @NeedParcel
    public long mTimeStamp;

    public FacadeCacheData() {
    }

    /**
     * The pictures the facade needs on disk before it can show: each view's picture and the
     * pictures of its image areas, except avatars (those come from the avatar cache). No
     * duplicates, in view order.
     */
    public List<String> getImageWithoutAvatarUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        if (this.mFacadeViewDatas == null) {
            return urls;
        }
        for (FacadeViewData data : this.mFacadeViewDatas) {
            if (data == null) {
                continue;
            }
            addUrl(urls, data.getImageInfo().url);
            if (data.configArea == null) {
                continue;
            }
            for (Iterator it = data.configArea.iterator(); it.hasNext();) {
                ConfigArea area = (ConfigArea) it.next();
                if (area != null && area.type != AREA_TYPE_AVATAR) {
                    addUrl(urls, area.imageUrl);
                }
            }
        }
        return urls;
    }

    private static void addUrl(List<String> urls, String url) {
        if (!TextUtils.isEmpty(url) && !urls.contains(url)) {
            urls.add(url);
        }
    }
}
