// Stand-in for a server protocol struct (no registry serves it): one gift to send: receivers, gift,
// card and timing.
package NS_MOBILE_TEMPLATE_GIFT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class s_send_gift_item extends JceStruct {
    public int giftType;
    public ArrayList<String> receiver;
    public long giftItemId;
    public String content = "";
    public boolean isBack;
    public boolean isPrivate;
    public String url = "";
    public s_gift_card giftCard;
    public boolean isTiming;
    public String sendTime = "";
    public int arch;
    public String s_back_id = "";

    static ArrayList<String> cache_receiver;
    static s_gift_card cache_giftCard;

    public s_send_gift_item() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(giftType, 0);
        if (receiver != null) {
            os.write(receiver, 1);
        }
        os.write(giftItemId, 2);
        if (content != null) {
            os.write(content, 3);
        }
        os.write(isBack, 4);
        os.write(isPrivate, 5);
        if (url != null) {
            os.write(url, 6);
        }
        if (giftCard != null) {
            os.write(giftCard, 7);
        }
        os.write(isTiming, 8);
        if (sendTime != null) {
            os.write(sendTime, 9);
        }
        os.write(arch, 10);
        if (s_back_id != null) {
            os.write(s_back_id, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        giftType = is.read(giftType, 0, false);
        if (cache_receiver == null) {
            cache_receiver = new ArrayList<String>();
            cache_receiver.add("");
        }
        receiver = (ArrayList<String>) is.read(cache_receiver, 1, false);
        giftItemId = is.read(giftItemId, 2, false);
        content = is.readString(3, false);
        isBack = is.read(isBack, 4, false);
        isPrivate = is.read(isPrivate, 5, false);
        url = is.readString(6, false);
        if (cache_giftCard == null) {
            cache_giftCard = new s_gift_card();
        }
        giftCard = (s_gift_card) is.read(cache_giftCard, 7, false);
        isTiming = is.read(isTiming, 8, false);
        sendTime = is.readString(9, false);
        arch = is.read(arch, 10, false);
        s_back_id = is.readString(11, false);
    }
}
