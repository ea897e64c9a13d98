// Stand-in for a server protocol struct (no registry serves it): the picture cell of a feed (album, pictures, rights, faces, action, the
// album's template).
package NS_MOBILE_FEEDS;

import NS_MOBILE_MATERIAL.MaterialItem;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class cell_pic extends JceStruct {
    public String albumname = "";
    public String albumid = "";
    public int albumnum;
    public String desc = "";
    public int lastupdatetime;
    public ArrayList<s_picdata> picdata;
    public long uin;
    public String news = "";
    public int unread_count;
    public int uploadnum;
    public int albumrights;
    public String albumquestion = "";
    public String albumanswer = "";
    public boolean balbum;
    public Map<Integer, String> busi_param;
    public int actiontype;
    public String actionurl = "";
    public ArrayList<s_user> facemans;
    public int faceman_num;
    public String extend_actionurl = "";
    public int anonymity;
    public String qunid = "";
    public int allow_access;
    public int albumtype;
    public MaterialItem albumTemplate;

    static ArrayList<s_picdata> cache_picdata;
    static HashMap<Integer, String> cache_busi_param;
    static ArrayList<s_user> cache_facemans;
    static MaterialItem cache_albumTemplate = new MaterialItem();

    static {
        ArrayList<s_picdata> c_picdata_1 = new ArrayList<s_picdata>();
        c_picdata_1.add(new s_picdata());
        cache_picdata = c_picdata_1;
        HashMap<Integer, String> c_busi_param_1 = new HashMap<Integer, String>();
        c_busi_param_1.put(0, "");
        cache_busi_param = c_busi_param_1;
        ArrayList<s_user> c_facemans_1 = new ArrayList<s_user>();
        c_facemans_1.add(new s_user());
        cache_facemans = c_facemans_1;
    }

    public cell_pic() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (albumname != null) {
            os.write(albumname, 0);
        }
        if (albumid != null) {
            os.write(albumid, 1);
        }
        os.write(albumnum, 2);
        if (desc != null) {
            os.write(desc, 3);
        }
        os.write(lastupdatetime, 4);
        if (picdata != null) {
            os.write(picdata, 5);
        }
        os.write(uin, 6);
        if (news != null) {
            os.write(news, 7);
        }
        os.write(unread_count, 8);
        os.write(uploadnum, 9);
        os.write(albumrights, 10);
        if (albumquestion != null) {
            os.write(albumquestion, 11);
        }
        if (albumanswer != null) {
            os.write(albumanswer, 12);
        }
        os.write(balbum, 13);
        if (busi_param != null) {
            os.write(busi_param, 14);
        }
        os.write(actiontype, 15);
        if (actionurl != null) {
            os.write(actionurl, 16);
        }
        if (facemans != null) {
            os.write(facemans, 17);
        }
        os.write(faceman_num, 18);
        if (extend_actionurl != null) {
            os.write(extend_actionurl, 19);
        }
        os.write(anonymity, 20);
        if (qunid != null) {
            os.write(qunid, 21);
        }
        os.write(allow_access, 22);
        os.write(albumtype, 23);
        if (albumTemplate != null) {
            os.write(albumTemplate, 24);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFrom(JceInputStream is) {
        albumname = is.readString(0, false);
        albumid = is.readString(1, false);
        albumnum = is.read(albumnum, 2, false);
        desc = is.readString(3, false);
        lastupdatetime = is.read(lastupdatetime, 4, false);
        picdata = (ArrayList<s_picdata>) is.read(cache_picdata, 5, false);
        uin = is.read(uin, 6, false);
        news = is.readString(7, false);
        unread_count = is.read(unread_count, 8, false);
        uploadnum = is.read(uploadnum, 9, false);
        albumrights = is.read(albumrights, 10, false);
        albumquestion = is.readString(11, false);
        albumanswer = is.readString(12, false);
        balbum = is.read(balbum, 13, false);
        busi_param = (Map<Integer, String>) is.read(cache_busi_param, 14, false);
        actiontype = is.read(actiontype, 15, false);
        actionurl = is.readString(16, false);
        facemans = (ArrayList<s_user>) is.read(cache_facemans, 17, false);
        faceman_num = is.read(faceman_num, 18, false);
        extend_actionurl = is.readString(19, false);
        anonymity = is.read(anonymity, 20, false);
        qunid = is.readString(21, false);
        allow_access = is.read(allow_access, 22, false);
        albumtype = is.read(albumtype, 23, false);
        albumTemplate = (MaterialItem) is.read(cache_albumTemplate, 24, false);
    }
}
