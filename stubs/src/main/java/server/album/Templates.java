// Stand-in for the social server (see server.Server): the album templates, the materials of the
// server's own catalogue (server.Catalogue, kind "album-template") that an album may wear.
package server.album;

import NS_MOBILE_MATERIAL.MaterialFile;
import NS_MOBILE_MATERIAL.MaterialItem;
import NS_MOBILE_MATERIAL.material_cate_get_req;
import NS_MOBILE_MATERIAL.material_cate_get_rsp;

import java.util.ArrayList;

import server.Call;
import server.Catalogue;
import server.Server;

/** Registers the templates' handler with server.Server and names the template an album chose. */
final class Templates {
    private static final String KIND = "album-template";

    private Templates() {
    }

    static void install() {
        Server.register("Material.GetCate", new Server.Handler() {
            @Override
            public void handle(Call call) {
                category(call);
            }
        });
    }

    /** The templates of the category the request asks for (the catalogue entries of that group). */
    private static void category(Call call) {
        material_cate_get_req req = call.struct(material_cate_get_req.class);
        if (req == null) {
            call.fail(Call.CODE_SERVER_ERROR);
            return;
        }
        material_cate_get_rsp rsp = new material_cate_get_rsp();
        rsp.vecItem = new ArrayList<MaterialItem>();
        for (Catalogue.Entry entry : Catalogue.of(KIND)) {
            if (entry.group == req.cate_id) {
                rsp.vecItem.add(item(entry));
            }
        }
        call.reply(rsp);
    }

    /** The template a create or edit sent (its id as text, empty for none); 0 when the catalogue has none such. */
    static int chosen(String sent) {
        int id = Albums.parseInt(sent, 0);
        return Catalogue.find(KIND, id) != null ? id : 0;
    }

    /** The template of that id as the program draws it, or null for none. */
    static MaterialItem item(int id) {
        Catalogue.Entry entry = id != 0 ? Catalogue.find(KIND, id) : null;
        return entry != null ? item(entry) : null;
    }

    private static MaterialItem item(Catalogue.Entry entry) {
        MaterialItem item = new MaterialItem();
        item.iItemId = entry.id;
        item.stThumb = new MaterialFile();
        item.stThumb.strUrl = entry.pictureUrl();
        item.stBanner = new MaterialFile();
        item.stBanner.strUrl = entry.pictureUrl();
        return item;
    }
}
