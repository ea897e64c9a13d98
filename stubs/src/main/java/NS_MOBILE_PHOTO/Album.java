// Stand-in for a server protocol struct (no registry serves it): an album (id, owner, name, text, privacy, counts, cover, rights).
package NS_MOBILE_PHOTO;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Album extends JceStruct {
    public String albumid = "";
    public int priv;
    public String name = "";
    public int total;
    public long uin;
    public int type;
    public long svrtime;
    public String coverurl = "";
    public String desc = "";
    public int allow_share;
    public int opmask;
    public String question = "";
    public String answer = "";

    public Album() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumid != null) {
            os.write(albumid, 0);
        }
        os.write(priv, 1);
        if (name != null) {
            os.write(name, 2);
        }
        os.write(total, 3);
        os.write(uin, 4);
        os.write(type, 5);
        os.write(svrtime, 6);
        if (coverurl != null) {
            os.write(coverurl, 7);
        }
        if (desc != null) {
            os.write(desc, 8);
        }
        os.write(allow_share, 9);
        os.write(opmask, 10);
        if (question != null) {
            os.write(question, 11);
        }
        if (answer != null) {
            os.write(answer, 12);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        albumid = is.readString(0, false);
        priv = is.read(priv, 1, false);
        name = is.readString(2, false);
        total = is.read(total, 3, false);
        uin = is.read(uin, 4, false);
        type = is.read(type, 5, false);
        svrtime = is.read(svrtime, 6, false);
        coverurl = is.readString(7, false);
        desc = is.readString(8, false);
        allow_share = is.read(allow_share, 9, false);
        opmask = is.read(opmask, 10, false);
        question = is.readString(11, false);
        answer = is.readString(12, false);
    }
}
