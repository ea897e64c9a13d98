// Stand-in for a server protocol struct (no registry serves it): the common cell of a feed (keys, app, time, action, flags).
package NS_MOBILE_FEEDS;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class cell_comm extends JceStruct {
    public String feedskey = "";
    public int appid;
    public int subid;
    public String refer = "";
    public long time;
    public int actiontype;
    public String actionurl = "";
    public int originaltype;
    public int operatemask;
    public int uflag;
    public String ugckey = "";
    public String clientkey = "";
    public String orglikekey = "";
    public String curlikekey = "";
    public int feedstype;
    public int feedsattr;
    public long show_mask;
    public String ugcrightkey = "";
    public String interestkey = "";
    public int recomtype;
    public String feedsid = "";
    public long adv_stytle;
    public long adv_subtype;
    public int recomlayout;

    public cell_comm() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (feedskey != null) {
            os.write(feedskey, 0);
        }
        os.write(appid, 1);
        os.write(subid, 2);
        if (refer != null) {
            os.write(refer, 3);
        }
        os.write(time, 4);
        os.write(actiontype, 5);
        if (actionurl != null) {
            os.write(actionurl, 6);
        }
        os.write(originaltype, 7);
        os.write(operatemask, 8);
        os.write(uflag, 9);
        if (ugckey != null) {
            os.write(ugckey, 10);
        }
        if (clientkey != null) {
            os.write(clientkey, 11);
        }
        if (orglikekey != null) {
            os.write(orglikekey, 12);
        }
        if (curlikekey != null) {
            os.write(curlikekey, 13);
        }
        os.write(feedstype, 14);
        os.write(feedsattr, 15);
        os.write(show_mask, 16);
        if (ugcrightkey != null) {
            os.write(ugcrightkey, 17);
        }
        if (interestkey != null) {
            os.write(interestkey, 18);
        }
        os.write(recomtype, 19);
        if (feedsid != null) {
            os.write(feedsid, 20);
        }
        os.write(adv_stytle, 21);
        os.write(adv_subtype, 22);
        os.write(recomlayout, 23);
    }

    @Override
    public void readFrom(JceInputStream is) {
        feedskey = is.readString(0, false);
        appid = is.read(appid, 1, false);
        subid = is.read(subid, 2, false);
        refer = is.readString(3, false);
        time = is.read(time, 4, false);
        actiontype = is.read(actiontype, 5, false);
        actionurl = is.readString(6, false);
        originaltype = is.read(originaltype, 7, false);
        operatemask = is.read(operatemask, 8, false);
        uflag = is.read(uflag, 9, false);
        ugckey = is.readString(10, false);
        clientkey = is.readString(11, false);
        orglikekey = is.readString(12, false);
        curlikekey = is.readString(13, false);
        feedstype = is.read(feedstype, 14, false);
        feedsattr = is.read(feedsattr, 15, false);
        show_mask = is.read(show_mask, 16, false);
        ugcrightkey = is.readString(17, false);
        interestkey = is.readString(18, false);
        recomtype = is.read(recomtype, 19, false);
        feedsid = is.readString(20, false);
        adv_stytle = is.read(adv_stytle, 21, false);
        adv_subtype = is.read(adv_subtype, 22, false);
        recomlayout = is.read(recomlayout, 23, false);
    }
}
