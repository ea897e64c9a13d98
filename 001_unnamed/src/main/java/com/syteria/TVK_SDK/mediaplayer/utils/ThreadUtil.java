/*
 * Holds the shared bounded thread pool that HttpUtils uses for requests made on threads without a
 * Looper.
 */
package com.syteria.TVK_SDK.mediaplayer.utils;

import android.os.HandlerThread;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import mqq.app.MobileQQ;

import unnamed.AsyncTaskThreadFactory;

/**
 * 线程操作的实用类
 */
public class ThreadUtil 
{
    private static final int DEFAULT_PRIORITY = 1;
    /**
     * Pool sizes scale with the device: with 4 processors the core size is 5 and the maximum is 9.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final ThreadFactory threadFactory = new AsyncTaskThreadFactory();
    /**
     * Threads above the core size start only once all 128 slots are full. Those extra threads exit
     * after one idle second.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(128);
    private static HandlerThread handlerThread;

    
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
                                                                             MAX_POOL_SIZE, 1, TimeUnit.SECONDS, taskQueue,
                                                                             threadFactory);

    
    
    public ThreadUtil() 
    {
    	if(NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    	
	}
}
