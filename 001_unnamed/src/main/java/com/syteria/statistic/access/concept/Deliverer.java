/*
 * Base for the final sending step. Collector passes it the assembled string and the event count,
 * and clears its retry list only when deliver returns RESULT_OK.
 */
package com.syteria.statistic.access.concept;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.ArgumentCheckDeliverer;

public abstract class Deliverer 
{
	/** 发送成功 */
	public static final int RESULT_OK = 0;
	
	/** 传送失败 */
	public static final int RESULT_FAILED = -1;	
	
	/** 默认的发送器 */
	public static Deliverer DEFAULT = new ArgumentCheckDeliverer();
	
	public Deliverer()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	/**
	 * 发送器的主方法，发送组包后的数据
	 *  
	 * @param statistic 组包后的待发送内容
	 * @param count		包含事件的条数，如果只有一条，则此参数为1
	 * @return			返回RESULT_OK(成功)或RESULT_FAILED(失败)
	 */
	public abstract int deliver(String statistic, int count);
}
