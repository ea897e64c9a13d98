/*
 * Builds the request that sets a user's photo-wall combine-picture value, sent under the command
 * name setJigsaw and marked as needing login.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_set_photo_wall_combinepic_req;

import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class QZoneSetJigsawRequest extends QZoneRequest {

    public static final String commandName = "setJigsaw";


    public QZoneSetJigsawRequest(long uin, int photoWallCombinePic) {
        super(commandName);
        // When the flag is set, printing MobileQQ.class forces that class to be loaded before the
        // request body is built.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        mobile_sub_set_photo_wall_combinepic_req photo_wall_combinepic_req = new mobile_sub_set_photo_wall_combinepic_req();
        photo_wall_combinepic_req.uin = uin;
        photo_wall_combinepic_req.photoWallCombinePic = photoWallCombinePic;
        // The filled body is stored in the inherited req field, which this constructor sets after
        // calling super.
        this.req = photo_wall_combinepic_req;
    }

    /**
     * This constructor passes no command name to the superclass and sets no body; getCmdString still
     * returns setJigsaw.
     */
    public QZoneSetJigsawRequest() {
    }

    @Override
    public String getCmdString() {
        return commandName;
    }

    @Override
    public boolean isLoginRequired() {
        // Every instance requires login, whichever constructor created it.
        return true;
    }


}
