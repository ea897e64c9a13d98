/*
 * Builds, inside its constructor, a quote_photo_universal_req that quotes chat photos into a Qzone
 * album, and stores it as the inherited req. buildRequest combines three parts. The source has its
 * type narrowed to 1 or 2. The destination carries the album, batch and description. Each
 * NetImageInfo becomes one new photo entry. Since the entries are copied when the object is built,
 * later changes to the passed list do not alter the request.
 */
package com.syteria.publish.business.protocol;

import NS_MOBILE_QUN.quote_photo_dst;
import NS_MOBILE_QUN.quote_photo_src;
import NS_MOBILE_QUN.quote_photo_universal_req;
import NS_MOBILE_QUN.s_quote_photo_info;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.image.NetImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Iterator;

public class QzoneQuotePhotoFromAIOToQzoneRequest extends QZoneRequest
{
    private static final String cmdName = "quoteToQzoneFromAIO";
    private ArrayList<NetImageInfo> photoList;
    private String albumId = "";
    private String albumName = "";
    private long batchId;
    private String desc = "";
    private long srcId;
    private long srcType;

    public QzoneQuotePhotoFromAIOToQzoneRequest(String albumId, String albumName, long batchId, String desc, ArrayList<NetImageInfo> photoList, long srcId, long srcType)
    {
        super("quoteToQzoneFromAIO");
        this.albumId = albumId;
        this.albumName = albumName;
        this.batchId = batchId;
        this.desc = desc;
        this.photoList = photoList;
        this.srcId = srcId;
        this.srcType = srcType;
        // Runs after all fields are assigned, because each build step reads them.
        buildRequest();
    }

    private void buildRequest()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrxqGjD0hx33FPekj753szWVXw2l/KjusoiPi8/+lq+tV1lB8XY3uomMKHXRqVOA0dBwsG/YWV10k",
                0);
        quote_photo_universal_req localquote_photo_universal_req = new quote_photo_universal_req();
        quote_photo_src localquote_photo_src = buildSrc();
        // buildSrc and buildDst always return an object, so quote_src and quote_dst are set on
        // every request.
        if (localquote_photo_src != null)
            localquote_photo_universal_req.quote_src = localquote_photo_src;
        quote_photo_dst localquote_photo_dst = buildDst();
        if (localquote_photo_dst != null)
            localquote_photo_universal_req.quote_dst = localquote_photo_dst;
        ArrayList localArrayList = buildPhotos();
        // When buildPhotos returns null for a null or empty list, photos keeps the value of a new
        // quote_photo_universal_req.
        if ((localArrayList != null) && (localArrayList.size() > 0))
            localquote_photo_universal_req.photos = localArrayList;
        this.req = localquote_photo_universal_req;
    }

    private quote_photo_src buildSrc()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrxqGjD0hx33FPekj753szWVXw2l/KjusoiPi8/+lq+tVdKLa0WV5hHXlS0iNCQDBkTG2xSV0ijienivA/P4xVL0=",
                0);
        quote_photo_src localquote_photo_src = new quote_photo_src();
        // srcType 1 maps to 1; 2 and any other value, such as 0 or 5, map to 2.
        if (this.srcType == 1L)
            localquote_photo_src.src_type = 1;
        else if (this.srcType == 2L)
            localquote_photo_src.src_type = 2;
        else
            localquote_photo_src.src_type = 2;
        return localquote_photo_src;
    }

    private quote_photo_dst buildDst()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrxqGjD0hx33FPekj753szWVXw2l/KjusoiPi8/+lq+tVdKLa0WV5hHXlS0iNCQDBkRQdmR00lTNdnivA/P4xVL0=",
                0);
        quote_photo_dst localquote_photo_dst = new quote_photo_dst();
        // The destination type is fixed at 3 for every request this class makes.
        localquote_photo_dst.dst_type = 3;
        localquote_photo_dst.albumid = this.albumId;
        // albumhandset becomes 1 only when albumId is null or empty and albumName equals one fixed
        // name. albumName must be non-null in that case, since equals is called on it.
        if ((TextUtils.isEmpty(this.albumId)) && (this.albumName.equals("\u624b\u673a\u76f8\u518c")))
            localquote_photo_dst.albumhandset = 1L;
        // Batch id and description are copied as given, with no check for null or empty.
        localquote_photo_dst.batchid = this.batchId;
        localquote_photo_dst.desc = this.desc;
        return localquote_photo_dst;
    }

    private ArrayList<s_quote_photo_info> buildPhotos()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrxqGjD0hx33FPekj753szWVXw2l/KjusoiPi8/+lq+tVdKLa0WV5hHXlS0iNCQDBkVoF/7xo4sQOlm6VzccGiLc=",
                0);
        // Stays null for a missing or empty list rather than becoming an empty list; buildRequest
        // relies on that check.
        ArrayList<s_quote_photo_info> localObject = null;
        if ((this.photoList != null) && (!this.photoList.isEmpty()))
        {
            localObject = new ArrayList<>();
            Iterator localIterator = this.photoList.iterator();
            while (localIterator.hasNext())
            {
                NetImageInfo localNetImageInfo = (NetImageInfo)localIterator.next();
                s_quote_photo_info locals_quote_photo_info = new s_quote_photo_info();
                // Each photo entry takes the image's preferred URL together with its uuid, message
                // time, group uin and file id.
                locals_quote_photo_info.url = localNetImageInfo.getPreferredUrl();
                locals_quote_photo_info.uuid = localNetImageInfo.uuid;
                locals_quote_photo_info.msgtime = localNetImageInfo.msgTime;
                // Both chat uins are set to the logged-in user's uin, whatever chat the image came
                // from.
                locals_quote_photo_info.chatSrcUin = LoginData.getInstance().getUin();
                locals_quote_photo_info.chatDstUin = LoginData.getInstance().getUin();
                locals_quote_photo_info.groupUin = localNetImageInfo.groupUin;
                locals_quote_photo_info.qunPicFileID = localNetImageInfo.qunPicFileId;
                localObject.add(locals_quote_photo_info);
            }
        }
        return localObject;
    }

    @Override
    public String getCmdString()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrxqGjD0hx33FPekj753szWVXw2l/KjusoiPi8/+lq+tVgZGqPoaykH0O6oqm+Iujig==",
                0);
        // Unlike the other requests shown, the command comes from getBaseCmdString rather than a
        // literal.
        return getBaseCmdString();
    }

    @Override
    public String getServiceName()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrxqGjD0hx33FPekj753szWVXw2l/KjusoiPi8/+lq+tVdKLa0WV5hHWL+zDd6Vc+YhKhPgUE1+Zbix8R45us2JM=",
                0);
        return getDefaultServiceName();
    }

}
