/*
 * Base for the rule the collector checks on every loop before packaging queued events. Collector
 * uses DEFAULT until a subclass such as WnsCondition is set.
 */
package com.syteria.statistic.access.concept;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AlwaysTrueCondition;

public abstract class Condition
{
	/** 全局默认条件 */
	public static Condition DEFAULT = new AlwaysTrueCondition();
	
	public Condition()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	// 判断是否需要立刻将数据包提交给后台
	public abstract boolean shouldFlush(Collector collector);
}
