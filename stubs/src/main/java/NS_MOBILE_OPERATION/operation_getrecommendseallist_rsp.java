// Stand-in for a server protocol struct (no registry serves it): one page of the recommended seals
// with the seal screens' banners and colours.
package NS_MOBILE_OPERATION;

import NS_MOBILE_AD_BANNER.QueryADBannerUnit;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class operation_getrecommendseallist_rsp extends JceStruct {
    public ArrayList<PersonSeal> static_seal_list;
    public ArrayList<PersonSeal> dynamic_seal_list;
    public ArrayList<QueryADBannerUnit> adbanner_list;
    public ArrayList<QueryADBannerUnit> event_adbanner_list;
    public ArrayList<Integer> offshelf_seal_list;
    public SealColor frame_color;
    public SealColor pressed_color;
    public SealImageItem back_image;
    public int hasmore;
    public String attach_info = "";
    public int show_red_point;
    public UserInfo user_info;

    static ArrayList<PersonSeal> cache_static_seal_list;
    static ArrayList<PersonSeal> cache_dynamic_seal_list;
    static ArrayList<QueryADBannerUnit> cache_adbanner_list;
    static ArrayList<QueryADBannerUnit> cache_event_adbanner_list;
    static ArrayList<Integer> cache_offshelf_seal_list;
    static SealColor cache_frame_color;
    static SealColor cache_pressed_color;
    static SealImageItem cache_back_image;
    static UserInfo cache_user_info;

    public operation_getrecommendseallist_rsp() {
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (static_seal_list != null) {
            os.write(static_seal_list, 0);
        }
        if (dynamic_seal_list != null) {
            os.write(dynamic_seal_list, 1);
        }
        if (adbanner_list != null) {
            os.write(adbanner_list, 2);
        }
        if (event_adbanner_list != null) {
            os.write(event_adbanner_list, 3);
        }
        if (offshelf_seal_list != null) {
            os.write(offshelf_seal_list, 4);
        }
        if (frame_color != null) {
            os.write(frame_color, 5);
        }
        if (pressed_color != null) {
            os.write(pressed_color, 6);
        }
        if (back_image != null) {
            os.write(back_image, 7);
        }
        os.write(hasmore, 8);
        if (attach_info != null) {
            os.write(attach_info, 9);
        }
        os.write(show_red_point, 10);
        if (user_info != null) {
            os.write(user_info, 11);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        if (cache_static_seal_list == null) {
            cache_static_seal_list = new ArrayList<PersonSeal>();
            cache_static_seal_list.add(new PersonSeal());
        }
        static_seal_list = (ArrayList<PersonSeal>) is.read(cache_static_seal_list, 0, false);
        if (cache_dynamic_seal_list == null) {
            cache_dynamic_seal_list = new ArrayList<PersonSeal>();
            cache_dynamic_seal_list.add(new PersonSeal());
        }
        dynamic_seal_list = (ArrayList<PersonSeal>) is.read(cache_dynamic_seal_list, 1, false);
        if (cache_adbanner_list == null) {
            cache_adbanner_list = new ArrayList<QueryADBannerUnit>();
            cache_adbanner_list.add(new QueryADBannerUnit());
        }
        adbanner_list = (ArrayList<QueryADBannerUnit>) is.read(cache_adbanner_list, 2, false);
        if (cache_event_adbanner_list == null) {
            cache_event_adbanner_list = new ArrayList<QueryADBannerUnit>();
            cache_event_adbanner_list.add(new QueryADBannerUnit());
        }
        event_adbanner_list = (ArrayList<QueryADBannerUnit>) is.read(cache_event_adbanner_list, 3, false);
        if (cache_offshelf_seal_list == null) {
            cache_offshelf_seal_list = new ArrayList<Integer>();
            cache_offshelf_seal_list.add(0);
        }
        offshelf_seal_list = (ArrayList<Integer>) is.read(cache_offshelf_seal_list, 4, false);
        if (cache_frame_color == null) {
            cache_frame_color = new SealColor();
        }
        frame_color = (SealColor) is.read(cache_frame_color, 5, false);
        if (cache_pressed_color == null) {
            cache_pressed_color = new SealColor();
        }
        pressed_color = (SealColor) is.read(cache_pressed_color, 6, false);
        if (cache_back_image == null) {
            cache_back_image = new SealImageItem();
        }
        back_image = (SealImageItem) is.read(cache_back_image, 7, false);
        hasmore = is.read(hasmore, 8, false);
        attach_info = is.readString(9, false);
        show_red_point = is.read(show_red_point, 10, false);
        if (cache_user_info == null) {
            cache_user_info = new UserInfo();
        }
        user_info = (UserInfo) is.read(cache_user_info, 11, false);
    }
}
