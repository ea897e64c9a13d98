/*
 * Wraps one QLBSEngine behind a public API that starts, stops and releases location collection and
 * reads cell, GPS and WiFi data. The constructor builds the engine from the Android context and
 * the callback object. Every public method then writes a fixed string to the CrowdLogCat singleton
 * at level 0 and forwards to the engine. Running state, readiness and status all come from the
 * engine, so any call ordering it needs around start, stop and release applies here unchanged.
 */
package com.syteria.lbs.api;

import android.content.Context;

import com.syteria.lbs.api.model.CellInfo;
import com.syteria.lbs.api.model.GpsInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class QLBSService {
    /**
     * LBS engine
     */
    private QLBSEngine engine = null;
    /**
     * uin
     */
    private String user = null;
    /**
     * password
     */
    private String password = null;
    /**
     * appkey
     */
    private String appKey = null;

    /**
     * Constructor
     * @param context
     * @param user 用户帐号
     * @param password 用户密码
     * @param appKey 用户的appKey
     * @param notification 用户回调
     */
    public QLBSService(Context context, QLBSNotification notification, String user, String password, String appKey){
        // Both checks run before the engine is built, so a null user or password throws
        // NullPointerException without creating a QLBSEngine.
        if(user == null)
            throw new NullPointerException("user == null");
        if(password == null)
            throw new NullPointerException("password == null");

        engine = new QLBSEngine(context, notification);
        this.user = user;
        this.password = password;
        this.appKey = appKey;
    }

    /**
     * 打开/关闭实时上传功能
     */
    public void setRealtimeEnabled(boolean enabled) {
        // Each wrapper logs first, so the entry is written even when the engine call that follows
        // throws.
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnxNi+dSVQtGyuIuiRifw3ZjIkUP2Gv3B+qAQZRRTibFkA==", 0);
        engine.setRealtimeEnabled(enabled);
    }


    /**
     * 设置定位周期
     */
    public void setInterval(int minutes) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnyf6DGRxP43RcaJkSEVx/NEo5bpl3D4XIp6GgNdoDbX3g==", 0);
        // The value is passed through unchecked, so the engine decides what zero or negative
        // minutes do.
        engine.setInterval(minutes);
    }

    /**
     * 启动服务
     */
    public void start(){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnxqgJNzuJunT/iPYwPVLyVvx/9ETe3c8ug=", 0);
        engine.start();
    }

    /**
     * 关闭服务，将会关闭LBS引擎
     */
    public void stop(){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnyG5Fn0gEZGa3vXxCbvS0b7zFGxyq7KRQ0=", 0);
        engine.stop();
    }

    /**
     * 释放服务，将会同时释放QLBS引擎
     */
    public void release(){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnwhfk+7xLyjQpCZFLY2F1eQ", 0);
        // Only the engine is released here, and this object still holds the engine reference, so
        // later calls still reach the released engine.
        engine.release();
    }

    /**
     * 当前服务是否正在运行
     * @return 启动则返回true，未启动则返回false
     */
    public boolean isRunning(){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnxe7zdlBA7fcc3KLOsrSQNZzFGxyq7KRQ0=", 0);
        return engine.isRunning();
    }

    /**
     * 获取当前引擎的状态
     */
    public int getStatus() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnw/3QIaWa0x6kZjPNdD+5kpzFGxyq7KRQ0=", 0);
        // The int code is passed through unchanged, and its meanings come from the engine.
        return engine.getStatus();
    }

    /**
     * 获取当前位置信息
     *
     * @return 当前位置信息的Json字符串
     */
    public String getLocationJson() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnw3ua7ol8jvNxMCnF/GzvCP", 0);
        return engine.getLocationJson();
    }

    /**
     * 获取GPS信息
     *
     * @return GPS信息
     */
    public GpsInfo getGpsInfo() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnxzlXNH6UmSaX1YD7DEVk2p", 0);
        return engine.getGpsInfo();
    }

    /**
     * 获取当前小区信息（不强制收集）<br>
     * 如果需要强制收集1次，请调用getCellInfoRefresh(true)
     *
     * @return 小区信息
     */
    public CellInfo getCellInfo() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnw/3QIaWa0x6hcyQBi+dEvy", 0);
        // Goes through getCellInfoRefresh(false) rather than straight to the engine, so one call
        // writes two log entries, this method's and then the refresh method's.
        return getCellInfoRefresh(false);
    }

    /**
     * 获取当前小区信息
     *
     * @param refreshFirstly
     *            是否强制收集1次
     * @return 小区信息
     */
    public CellInfo getCellInfoRefresh(boolean refreshFirstly) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnw/3QIaWa0x6tqyYkJWR5sxt7iUn6a9Zr0=", 0);
        return engine.getCellInfo(refreshFirstly);
    }

    /**
     * 获取WiFi信息列表
     */
    public ArrayList getWifiInfos() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnxJAZjQAH1TQx8F/fJHkOUs6cg6mE7/vKueK8D8/jFUvQ==", 0);
        // Calls a different engine method from getWifiInfosRefresh. The result is a raw ArrayList,
        // so callers must cast its elements themselves.
        return engine.getWifiInfos();
    }

    /**
     * 获取WiFi的信息（不强制收集）<br>
     * 如果需要强制收集1次，请调用getWifiInfosRefresh(true)
     *
     * @return AP列表
     */
    public ArrayList getWifiInfosDefault() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnzsWMwy0lilxhmrrHHdUxFdnivA/P4xVL0=", 0);
        // As with getCellInfo, one call logs twice before the engine is asked for the list without
        // forcing a collection.
        return getWifiInfosRefresh(false);
    }

    /**
     * 获取WiFi的信息
     *
     * @param refreshFirstly
     *            是否强制收集1次
     *
     * @return AP列表
     */
    public ArrayList getWifiInfosRefresh(boolean refreshFirstly) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnzsWMwy0lilxhmrrHHdUxFdn0bHFkrrk4IuwhqtYI6VRw==", 0);
        return engine.getWifiInfosRefresh(refreshFirstly);
    }

    /**
     * 获取邻居小区信息（由不强制收集的引擎列表经LBSUtil转换而来）
     */
    public ArrayList getNeighborCells() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnzsWMwy0lilxuiR/F0R25rXzFGxyq7KRQ0=", 0);
        return LBSUtil.toList(engine.getWifiInfosRefresh(false));
    }

    /**
     * LBS是否已完成初始化
     * @return  完成初始化则返回true，否则false
     */
    public boolean isReady(){
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXNgK5SGgfy92f3slFKZ+OfIgh2v3MJRnz0e82J5wevL2Kdsy8o8TdeES3+hZOgwIU=", 0);
        return engine.isReady();
    }
}
