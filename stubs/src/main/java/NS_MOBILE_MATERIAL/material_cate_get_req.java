// Stand-in for a server protocol struct (no registry serves it): request for a category of album
// decoration materials.
package NS_MOBILE_MATERIAL;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class material_cate_get_req extends JceStruct {
    public long uin;
    public int cate_id;

    public material_cate_get_req() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        os.write(cate_id, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        cate_id = is.read(cate_id, 1, false);
    }
}
