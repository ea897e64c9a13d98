/*
 * Maps command strings to methods found by reflection and calls the matching method with a request
 * and, when given, a response handler. loadMethods must run before dispatchCmd can find anything,
 * and destroy drops the table.
 */
package com.syteria.preview.service;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Method;
import java.util.HashMap;

import mqq.app.MobileQQ;

import unnamed.CmdHandlerHolder;

public class ServiceCmdDispatcher {
    private HashMap mCmdMap;

    public ServiceCmdDispatcher() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.mCmdMap = new HashMap();
    }

    public void loadMethods(Object obj, Class clazz) {
        // getMethods returns only public methods, inherited ones included, so a non-public
        // annotated method is never registered.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(ServiceCmd.class)) {
                method.setAccessible(true);
                ServiceCmd cmdAnnotation = method.getAnnotation(ServiceCmd.class);
                CmdHandlerHolder handlerHolder = new CmdHandlerHolder(this);
                handlerHolder.target = obj;
                handlerHolder.method = method;
                // An empty value is skipped; if two methods share a value, the one seen last wins,
                // and getMethods gives no fixed order.
                if (cmdAnnotation != null && !TextUtils.isEmpty(cmdAnnotation.value())) {
                    this.mCmdMap.put(cmdAnnotation.value(), handlerHolder);
                }
            }
        }
    }

    public Message dispatchCmd(String cmd, Object request, Handler response) {
        if (request != null) {
            CmdHandlerHolder handlerHolder = (CmdHandlerHolder) this.mCmdMap.get(cmd);
            if (!(handlerHolder == null || handlerHolder.method == null)) {
                try {
                    // A non-null response selects the two-argument call (request, response);
                    // otherwise the request is passed alone.
                    if (response != null) {
                        handlerHolder.method.invoke(handlerHolder.target, new Object[]{request, response});
                    } else {
                        handlerHolder.method.invoke(handlerHolder.target, new Object[]{request});
                    }
                } catch (Exception e) {
                    // Invocation failures are printed and not rethrown, so the caller sees only
                    // the null return.
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void destroy() {
        if (this.mCmdMap != null) {
            this.mCmdMap.clear();
            this.mCmdMap = null;
        }
    }
}
