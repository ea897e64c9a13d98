/*
 * Base for lazily resolved, environment-specific implementations. A subclass names itself through
 * getAdapterName. getAdapter then asks CommonAdapterManager to build the class registered for that
 * name in the current environment, and falls back to createDefault on any failure. The result is
 * cached per instance, so the lookup runs once unless it produced nothing.
 */
package com.tencent.component.commonadapter.manager;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class CommonAdapter<T> implements ICommonAdapter<T> {
    private static final String TAG = "CommonAdapter";
    /**
     * Set only when the environment class loaded; it stays false after a fallback to
     * createDefault.
     */
    private boolean loaded;
    /**
     * Built from the environment-neutral class name, by loadDelegate only.
     */
    private CommonAdapter<T> delegate;
    private T adapter;

    public CommonAdapter() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.delegate = null;
        this.adapter = null;
    }

    @Override
    public T getAdapter() {
        // A cached result, whether loaded or the default, skips the lookup on later calls.
        if (this.adapter == null) {
            String str = getAdapterName();
            // An empty name leaves adapter null, so null is returned and the lookup runs again on
            // the next call.
            if (!TextUtils.isEmpty(str)) try {
                this.adapter = (T) CommonAdapterManager.instantiateByEnv(str);
                // Example: name "ViewUtilAdapter" with env "env_mq" yields a ViewUtilAdapterMQ
                // instance and sets loaded.
                this.loaded = true;
            } catch (Throwable t) { this.adapter = createDefault(); }
        } return this.adapter;
    }

    /**
     * Builds both the neutral delegate and the environment adapter, replacing any adapter already
     * cached.
     */
    protected CommonAdapter<T> loadDelegate() {
        if (this.delegate == null) {
            String str = getAdapterName();
            // If either creation throws, adapter becomes the default and delegate stays null, so
            // the next call retries the whole load.
            if (!TextUtils.isEmpty(str)) try {
                this.delegate = (CommonAdapter<T>) CommonAdapterManager.instantiateByClassName(str);
                this.adapter = (T) CommonAdapterManager.instantiateByEnv(str);
                this.loaded = true;
            } catch (Throwable t) { this.adapter = createDefault(); }
        } return this.delegate;
    }

    public abstract String getAdapterName();

    public abstract T createDefault();
}
