package com.syteria.album.business.protocol;

import NS_MOBILE_MATERIAL.material_cate_get_req;
import NS_MOBILE_MATERIAL.material_cate_get_rsp;

import com.syteria.common.protocol.request.QZoneRequest;

/**
 * Asks for the album templates (the materials of the album template category) a user may use.
 */
public class QzoneGetMaterialCateRequest extends QZoneRequest {
    public static final String CMD = "Material.GetCate";
    /** The category of the album templates. */
    public static final int CATE_ALBUM_TEMPLATE = 10;

    public QzoneGetMaterialCateRequest(material_cate_get_req req) {
        super(CMD);
        this.req = req;
    }

    public QzoneGetMaterialCateRequest(long uin) {
        super(CMD);
        material_cate_get_req request = new material_cate_get_req();
        request.uin = uin;
        request.cate_id = CATE_ALBUM_TEMPLATE;
        this.req = request;
    }

    @Override
    public String getCmdString() {
        return CMD;
    }

    /** The templates answered, or null when no answer came. */
    public material_cate_get_rsp getResponse() {
        return (material_cate_get_rsp) this.rsp;
    }
}
