/*
 * Builds, in its constructor, an upload_finish_req about a finished picture upload and stores it
 * as the inherited req. The request carries extra business parameters from the login data.
 * getCmdString returns the fixed command rptUploadFinish.
 */
package com.syteria.publish.business.protocol;

import NS_MOBILE_PHOTO.upload_finish_req;

import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;

/**
 * 图片上传成功后的反馈上报
 */
public class QzoneUploadPicFinishRequest extends QZoneRequest
{
    private static final String cmdName = "rptUploadFinish";

    public QzoneUploadPicFinishRequest(long paramLong1, String paramString1, int paramInt1, int paramInt2, int paramInt3, String paramString2, int paramInt4)
    {
        super(cmdName);
        int i;
        int j;
        // Derives two opposite flags from paramString1. Null or empty gives i=1 and j=0; any text
        // gives i=0 and j=1, so exactly one of them is 1.
        if (TextUtils.isEmpty(paramString1))
        {
            i = 1;
            j = 0;
        }
        else
        {
            i = 0;
            j = 1;
        }
        // j goes before i in the argument list, and the seventh argument is null.
        upload_finish_req localupload_finish_req = new upload_finish_req(paramLong1, j, i, paramString1, paramInt1, paramInt2, null, paramInt3, paramString2);
        // Creates busi_param when it is missing, so the four puts below cannot hit a null map.
        if (localupload_finish_req.busi_param == null)
            localupload_finish_req.busi_param = new HashMap();
        // Key 25 holds the nickname, with a fixed text passed as the fallback argument.
        localupload_finish_req.busi_param.put(Integer.valueOf(25), LoginData.getInstance().getNickName("我"));
        // Key 41 holds the text "quickpic_use=" followed by paramInt4, e.g. 1 gives
        // "quickpic_use=1".
        localupload_finish_req.busi_param.put(Integer.valueOf(41), "quickpic_use=" + paramInt4);
        // Keys 32 and 33 hold the VIP type and level as decimal strings.
        localupload_finish_req.busi_param.put(Integer.valueOf(32), Integer.toString(LoginData.getInstance().getVipType()));
        localupload_finish_req.busi_param.put(Integer.valueOf(33), Integer.toString(LoginData.getInstance().getVipLevel()));
        this.req = localupload_finish_req;
    }

    @Override
    public String getCmdString()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrynevRnYur8DWRLxpXitUGyvJHnTL/Y8reupSpW709EjAkQnA4LN1qA=",
                0);
        return "rptUploadFinish";
    }

    @Override
    public String getServiceName()
    {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelrynevRnYur8DWRLxpXitUGyvJHnTL/Y8rXep/xXvS5fMTLZ3dL3DZety4hlE9IBYV8xRscquykUN",
                0);
        return getDefaultServiceName();
    }
}
