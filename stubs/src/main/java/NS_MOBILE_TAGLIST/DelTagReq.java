// Stand-in for a server protocol struct (no registry serves it): the request that deletes a friend tag.
package NS_MOBILE_TAGLIST;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DelTagReq extends JceStruct {
    public long uin;
    public TagInfo tagInfo;

    static TagInfo cache_tagInfo = new TagInfo();

    public DelTagReq() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(uin, 0);
        if (tagInfo != null) {
            os.write(tagInfo, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        uin = is.read(uin, 0, false);
        tagInfo = (TagInfo) is.read(cache_tagInfo, 1, false);
    }
}
