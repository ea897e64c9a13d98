package com.syteria.common.business.result;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * What the upload service answered for one uploaded photo: where it now is (album, photo id, sort
 * key, url), its size and kind, the original's id and size, and the local file it came from with
 * the key the feed shows it under until the server's feed arrives. Carried in a UniAttribute under
 * "response", so it is a JCE struct.
 */
public final class UploadFileResponse extends JceStruct {

    public String albumId = "";
    public String photoId = "";
    public String slocId = "";
    public String url = "";
    public int width;
    public int height;
    public int picType;
    public String originId = "";
    public int owidth;
    public int oheight;
    /** The local file that was uploaded. */
    public String originUploadUrl = "";
    /** The key of the picture in the feed shown before the server's feed arrives. */
    public String clientFakeKey = "";
    public String qunCode = "";
    public long uploadTime;

    public UploadFileResponse() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumId != null) {
            os.write(albumId, 0);
        }
        if (photoId != null) {
            os.write(photoId, 1);
        }
        if (slocId != null) {
            os.write(slocId, 2);
        }
        if (url != null) {
            os.write(url, 3);
        }
        os.write(width, 4);
        os.write(height, 5);
        os.write(picType, 6);
        if (originId != null) {
            os.write(originId, 7);
        }
        os.write(owidth, 8);
        os.write(oheight, 9);
        if (originUploadUrl != null) {
            os.write(originUploadUrl, 10);
        }
        if (clientFakeKey != null) {
            os.write(clientFakeKey, 11);
        }
        if (qunCode != null) {
            os.write(qunCode, 12);
        }
        os.write(uploadTime, 13);
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumId = is.readString(0, false);
        photoId = is.readString(1, false);
        slocId = is.readString(2, false);
        url = is.readString(3, false);
        width = is.read(width, 4, false);
        height = is.read(height, 5, false);
        picType = is.read(picType, 6, false);
        originId = is.readString(7, false);
        owidth = is.read(owidth, 8, false);
        oheight = is.read(oheight, 9, false);
        originUploadUrl = is.readString(10, false);
        clientFakeKey = is.readString(11, false);
        qunCode = is.readString(12, false);
        uploadTime = is.read(uploadTime, 13, false);
    }
}
