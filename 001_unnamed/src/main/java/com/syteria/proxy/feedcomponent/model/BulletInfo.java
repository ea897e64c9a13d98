/*
 * Converts bullet-curtain entries from the server into display records, one per entry, with the
 * sender's nickname placed in front of the text.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_BULLET_CURTAIN.single_bullet;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class BulletInfo {
    public long uin;
    public String content;
    public String background;
    public int jumpType;
    public String jumpSchema;
    public String jumpKeyword = "";

    public BulletInfo() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Joins the nickname and the text with a full-width colon, for example "nick：hi". background
     * is the map entry stored under key 4. A null bullet or a null background map throws
     * NullPointerException.
     */
    public BulletInfo(single_bullet bullet) {
        uin = bullet.uin;
        content = bullet.nickname + "：" + bullet.content;
        background = bullet.background.get(4);
        jumpType = bullet.jump_type;
        jumpSchema = bullet.jump_schema;
        jumpKeyword = bullet.jump_keyword;
    }


    /**
     * Returns a list in every case, empty for null or empty input, so callers need no null check.
     * A null element in the input would throw in the constructor.
     */
    public static ArrayList<BulletInfo> createList(ArrayList<single_bullet> bullets) {
        ArrayList<BulletInfo> list = new ArrayList();
        if (bullets != null && !bullets.isEmpty()) {
            Iterator<single_bullet> it = bullets.iterator();
            while (it.hasNext()) {
                single_bullet bullet = it.next();
                list.add(new BulletInfo(bullet));
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return "uin=" + uin + ", content=" + content + ", background=" + background
                + ", type=" + jumpType + ", jump=" + jumpSchema + ", word=" + jumpKeyword;
    }
}
