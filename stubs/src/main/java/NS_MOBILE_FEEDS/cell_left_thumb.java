// Stand-in for a server protocol struct (no registry serves it): the left thumbnail cell of a feed.
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_left_thumb extends JceStruct {
    public int thumbtype;
    public int displaytype;
    public int summarytype;
    public int level;
    public int mediatype;
    public s_user user;
    public s_picdata picdata;
    public String title = "";
    public String subtitle = "";
    public String extratext = "";
    public String summary = "";
    public String actionurl = "";
    public int actiontype;
    public String remark = "";
    public String postparams = "";
    public int usepost;

    static s_user cache_user = new s_user();
    static s_picdata cache_picdata = new s_picdata();

    public cell_left_thumb() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(thumbtype, 0);
        os.write(displaytype, 1);
        os.write(summarytype, 2);
        os.write(level, 3);
        os.write(mediatype, 4);
        if (user != null) {
            os.write(user, 5);
        }
        if (picdata != null) {
            os.write(picdata, 6);
        }
        if (title != null) {
            os.write(title, 7);
        }
        if (subtitle != null) {
            os.write(subtitle, 8);
        }
        if (extratext != null) {
            os.write(extratext, 9);
        }
        if (summary != null) {
            os.write(summary, 10);
        }
        if (actionurl != null) {
            os.write(actionurl, 11);
        }
        os.write(actiontype, 12);
        if (remark != null) {
            os.write(remark, 13);
        }
        if (postparams != null) {
            os.write(postparams, 14);
        }
        os.write(usepost, 15);
    }

    @Override
    public void readFrom(JceInputStream is) {
        thumbtype = is.read(thumbtype, 0, false);
        displaytype = is.read(displaytype, 1, false);
        summarytype = is.read(summarytype, 2, false);
        level = is.read(level, 3, false);
        mediatype = is.read(mediatype, 4, false);
        user = (s_user) is.read(cache_user, 5, false);
        picdata = (s_picdata) is.read(cache_picdata, 6, false);
        title = is.readString(7, false);
        subtitle = is.readString(8, false);
        extratext = is.readString(9, false);
        summary = is.readString(10, false);
        actionurl = is.readString(11, false);
        actiontype = is.read(actiontype, 12, false);
        remark = is.readString(13, false);
        postparams = is.readString(14, false);
        usepost = is.read(usepost, 15, false);
    }
}
