// Stand-in for a server protocol struct (no registry serves it): request to set how the photo wall
// combines its pictures.
package NS_MOBILE_MAIN_PAGE;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class mobile_sub_set_photo_wall_combinepic_req extends JceStruct {
    public long uin;
    public int photoWallCombinePic;

    public mobile_sub_set_photo_wall_combinepic_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(photoWallCombinePic, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        photoWallCombinePic = is.read(photoWallCombinePic, 1, false);
    }
}
