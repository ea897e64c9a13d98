// Stand-in for the social server (see server.Server): the quick-comment emoticons, a catalogue of
// the server's own (server.Catalogue): its tabs, each with its emoticons and their pictures.
package server.feeds;

import NS_MOBILE_USERLOGO_TIMESTAMP.mobile_get_rc_tab_rsp;
import NS_MOBILE_USERLOGO_TIMESTAMP.rc_item;
import NS_MOBILE_USERLOGO_TIMESTAMP.rc_tab;

import java.util.ArrayList;

import server.Call;
import server.Catalogue;
import server.Server;

/** getRcTabList: the catalogue's emoticon tabs, as of when the replacement started. */
final class QuickComments {
    private static final long SINCE = System.currentTimeMillis() / 1000L;

    private QuickComments() {
    }

    static void install() {
        Server.register("getRcTabList", new Server.Handler() {
            @Override
            public void handle(Call call) {
                mobile_get_rc_tab_rsp rsp = new mobile_get_rc_tab_rsp();
                rsp.tabs = new ArrayList<rc_tab>();
                for (Catalogue.Entry entry : Catalogue.of("emoticon-tab")) {
                    rc_tab tab = new rc_tab();
                    tab.tab_id = entry.id;
                    tab.icon_url = entry.pictureUrl();
                    tab.items = new ArrayList<rc_item>();
                    for (Catalogue.Entry emoticon : Catalogue.of("emoticon")) {
                        if (emoticon.group == entry.id) {
                            rc_item item = new rc_item();
                            item.id = emoticon.id;
                            item.text = emoticon.name;
                            item.url = emoticon.pictureUrl();
                            tab.items.add(item);
                        }
                    }
                    rsp.tabs.add(tab);
                }
                rsp.timestamp = SINCE;
                call.reply(rsp);
            }
        });
    }
}
