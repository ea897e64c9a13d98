// Stand-in for a server protocol struct (no registry serves it): one decorated part of an album
// template header: its images, size, colours and fonts.
package NS_MOBILE_MATERIAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Writes nine numeric layout fields at tags 0 to 8 and four image files at tags 9 to 12, leaving
 * out any null image. On reading, one static prototype per image field is created the first time
 * and then passed to every later read of that tag, so all instances share it.
 */
public final class CustomAlbumItem extends JceStruct {
    public int iItemType;
    public int iDiameter;
    public int iMarginTop;
    public int iAlignment;
    public long iTextColor;
    public long iTextColorClick;
    public int iLargeFontSize;
    public int iMiddleFontSize;
    public int iSmallFontSize;
    public MaterialFile stBgImage;
    public MaterialFile stBgImageClick;
    public MaterialFile stLeftImage;
    public MaterialFile stRightImage;

    static MaterialFile cache_stBgImage;
    static MaterialFile cache_stBgImageClick;
    static MaterialFile cache_stLeftImage;
    static MaterialFile cache_stRightImage;

    public CustomAlbumItem() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iItemType, 0);
        os.write(iDiameter, 1);
        os.write(iMarginTop, 2);
        os.write(iAlignment, 3);
        os.write(iTextColor, 4);
        os.write(iTextColorClick, 5);
        os.write(iLargeFontSize, 6);
        os.write(iMiddleFontSize, 7);
        os.write(iSmallFontSize, 8);
        if (stBgImage != null) {
            os.write(stBgImage, 9);
        }
        if (stBgImageClick != null) {
            os.write(stBgImageClick, 10);
        }
        if (stLeftImage != null) {
            os.write(stLeftImage, 11);
        }
        if (stRightImage != null) {
            os.write(stRightImage, 12);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        iItemType = is.read(iItemType, 0, false);
        iDiameter = is.read(iDiameter, 1, false);
        iMarginTop = is.read(iMarginTop, 2, false);
        iAlignment = is.read(iAlignment, 3, false);
        iTextColor = is.read(iTextColor, 4, false);
        iTextColorClick = is.read(iTextColorClick, 5, false);
        iLargeFontSize = is.read(iLargeFontSize, 6, false);
        iMiddleFontSize = is.read(iMiddleFontSize, 7, false);
        iSmallFontSize = is.read(iSmallFontSize, 8, false);
        if (cache_stBgImage == null) {
            cache_stBgImage = new MaterialFile();
        }
        stBgImage = (MaterialFile) is.read(cache_stBgImage, 9, false);
        if (cache_stBgImageClick == null) {
            cache_stBgImageClick = new MaterialFile();
        }
        stBgImageClick = (MaterialFile) is.read(cache_stBgImageClick, 10, false);
        if (cache_stLeftImage == null) {
            cache_stLeftImage = new MaterialFile();
        }
        stLeftImage = (MaterialFile) is.read(cache_stLeftImage, 11, false);
        if (cache_stRightImage == null) {
            cache_stRightImage = new MaterialFile();
        }
        stRightImage = (MaterialFile) is.read(cache_stRightImage, 12, false);
    }
}
