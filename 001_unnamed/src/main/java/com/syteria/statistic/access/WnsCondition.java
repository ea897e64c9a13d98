/*
 * Decides when the collector should package queued events. A flush needs a non-empty queue plus at
 * least one trigger: the time since the last send attempt is over timeoutMillis, the queue size
 * reaches minCount, or flushOnStop is set and the collector reports stopped. The thresholds are
 * plain fields that can be changed at any time through their setters.
 */
package com.syteria.statistic.access;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.access.concept.Collector;
import com.syteria.statistic.access.concept.Condition;

import mqq.app.MobileQQ;

/**
 * With timeoutMillis 30000 and minCount 50, ten events whose last attempt was 31 s ago are flushed
 * by the timeout. The same ten events 5 s after an attempt wait, unless the collector is stopped.
 */
public class WnsCondition extends Condition
{
	/** 生成请求的时间间隔门槛 */
	protected long timeoutMillis;
	
	/** 生成请求的事件数量门槛 */
	protected int minCount;
	
	/** 在应用停止的时候，需不需要将未发送数据发送出去 */
	protected boolean flushOnStop;
	
	public WnsCondition(long timeoutMillis, int minCount, boolean flushOnStop)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		
		this.timeoutMillis = 30000;
		this.minCount = 50;
		this.flushOnStop = true;
		
		// The setters overwrite the fixed 30000/50/true values just set, so the arguments always
		// decide the thresholds.
		setTimeoutMillis(timeoutMillis);
		setMinCount(minCount);
		setFlushOnStop(flushOnStop);
	}

	// 判断是否需要将数据打包发送
	@Override
	public boolean shouldFlush(Collector collector)
	{		
		// 检查是否有事件，没有事件再好的条件也没有用
		boolean hasStatistics = collector.getFolder().size() > 0;
		
		// 检查距离上次打包有无超时
		boolean timeout = (System.currentTimeMillis() - collector.getLastActiveTime()) > timeoutMillis;
		
		// 检查是否达到设定的事件数量
		boolean eventCountBig = collector.getFolder().size() >= minCount;
		
		// 在应用停止的时候，需不需要将未发送数据发送出去
		boolean stopFlush = flushOnStop && collector.isStopped();
		
		// 请求包超时、事件数量达到一定数量，或需要在停止的时候flush数据，如有数据，则请求被打包
		return hasStatistics && (timeout || eventCountBig || stopFlush);
	}
	
	public long getTimeoutMillis()
	{
		return timeoutMillis;
	}

	public void setTimeoutMillis(long timeoutMillis)
	{
		this.timeoutMillis = timeoutMillis;
	}

	public int getMinCount()
	{
		return minCount;
	}

	public void setMinCount(int minCount)
	{
		this.minCount = minCount;
	}

	public boolean isFlushOnStop()
	{
		return flushOnStop;
	}

	public void setFlushOnStop(boolean flushOnStop)
	{
		this.flushOnStop = flushOnStop;
	}
}
