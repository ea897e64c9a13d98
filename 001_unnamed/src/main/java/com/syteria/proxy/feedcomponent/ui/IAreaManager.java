/*
 * Declares, with no behaviour of its own, a contract for binding feed model objects and setting,
 * showing, removing and reporting named area values. The cell bind methods each take a model
 * object followed by getAll, name and getAllNest. The left-thumb methods add includeSon. The value
 * methods come in plain and Flagged forms, and the Flagged forms add an isSend boolean.
 */
package com.syteria.proxy.feedcomponent.ui;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellSummary;
import com.syteria.proxy.feedcomponent.model.CellTitleInfo;
import com.syteria.proxy.feedcomponent.model.Comment;
import com.syteria.proxy.feedcomponent.model.Reply;

public interface IAreaManager {
    void clearAreas();

    void bindBusinessFeed(BusinessFeedData feed);

    /**
     * Shares its exact parameter list with refreshLeftThumb.
     */
    void bindLeftThumb(CellLeftThumb leftThumb, boolean getAll, String name, boolean getAllNest, boolean includeSon);

    void bindPictureInfo(CellPictureInfo picInfo, boolean getAll, String name, boolean getAllNest);

    void bindSummary(CellSummary summary, boolean getAll, String name, boolean getAllNest);

    void bindTitleInfo(CellTitleInfo title, boolean getAll, String name, boolean getAllNest);

    /**
     * Takes the key as a String named upkeyOrId, whereas bindReply takes an int named upkey.
     */
    void bindComment(Comment comment, int appId, String upkeyOrId);

    void bindReply(Comment comment, Reply reply, int appId, int upkey, String msg);

    void showMessage(String msg);

    void putAreaValue(String name, String value);

    void putAreaTriple(String name, String value, String value2);

    /**
     * Same arguments as putAreaTriple, with an isSend flag added at the end.
     */
    void putAreaTripleFlagged(String name, String value, String value2, boolean isSend);

    void putAreaValueFlagged(String name, String value, boolean isSend);

    void showAreaToggle(String name, boolean getAll, String name2, boolean getAllNest);

    /**
     * Unlike showAreaToggle, its first flag is getAllFather, and it takes isSend and includeSon in
     * place of getAllNest.
     */
    void showAreaToggleEx(String name, boolean getAllFather, String name2, boolean isSend, boolean includeSon);

    void hideAreas();

    void refreshLeftThumb(CellLeftThumb leftThumb, boolean getAll, String name, boolean getAllNest, boolean includeSon);

    void removeAreaValue(String name, String value);

    /**
     * Flagged counterpart of removeAreaValue, following the same pattern as the put methods.
     */
    void removeAreaValueFlagged(String name, String value, boolean isSend);

    void reportAreaEvent(String name, String value);

    void logAreaEvent(String name, String value);

    void onAreaExposure(String name, String value);

    void onAreaDismiss(String name, String value);
}
