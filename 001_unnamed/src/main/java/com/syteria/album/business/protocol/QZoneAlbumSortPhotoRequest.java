package com.syteria.album.business.protocol;

import NS_MOBILE_PHOTO.EditPhoto;
import NS_MOBILE_PHOTO.edit_batch_photo_req;

import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * Edits a batch of an album's photos at once: their order (sort), or a field all of them take
 * (a shooting time, a description) given by the target photo.
 */
public class QZoneAlbumSortPhotoRequest extends QZoneRequest {
    public static final String CMD = "editBatchPhoto";

    public QZoneAlbumSortPhotoRequest(edit_batch_photo_req req) {
        super(CMD);
        this.req = req;
    }

    /**
     * @param albumId the album
     * @param photoIds the photos (lloc), in their new order when sorting
     * @param target what every photo takes; null when only the order changes
     * @param sort the sort type
     * @param busiParam extra parameters of the edit
     * @param refer where the edit comes from; null for none
     */
    public QZoneAlbumSortPhotoRequest(String albumId, ArrayList<String> photoIds, EditPhoto target, int sort, Map<Integer, String> busiParam, String refer) {
        super(CMD);
        edit_batch_photo_req request = new edit_batch_photo_req();
        request.albumid = albumId;
        request.photoids = photoIds;
        request.edit_photo = target;
        request.sort_type = sort;
        request.busi_param = busiParam;
        this.req = request;
        if (refer != null) {
            setRefer(refer);
        }
    }

    @Override
    public String getCmdString() {
        return CMD;
    }
}
