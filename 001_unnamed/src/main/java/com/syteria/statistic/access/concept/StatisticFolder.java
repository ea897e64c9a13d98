/*
 * Thread-safe buffer of pending events. Producers add from any thread, and the collector empties
 * it in one batch per send.
 */
package com.syteria.statistic.access.concept;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import mqq.app.MobileQQ;

public class StatisticFolder 
{
	/** 用户操作事件的临时缓冲区，线程安全 */
	protected volatile ConcurrentLinkedQueue<Statistic> queue;
	
	public StatisticFolder()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		queue = new ConcurrentLinkedQueue<Statistic>();
	}

	// 增加一条新的统计数据
	public void add(Statistic statistic)
	{
		queue.add(statistic);
	}
	
	// 取出其中一条数据
	public Statistic pollStatistic()
	{
		return queue.poll();
	}
	
	// 取出不超过batchLength条数据
	public List<Statistic> pollBatch(int batchLength)
	{
		// drainAll on an empty queue passes 0, so it gets null here rather than an empty list.
		if (batchLength < 1)
		{
			return null;
		}
		
		// 生成即将返回的数据
		List<Statistic> result = new ArrayList<Statistic>();
		
		// 最多取出当前队列中的条数
		int length = Math.min(batchLength, size());
		
		// length is fixed before polling. Events added meanwhile stay for the next batch, and a
		// null poll is skipped, so the result can be shorter than length.
		for (int i = 0; i < length; ++i)
		{
			Statistic item = pollStatistic();
			if (item != null)
			{
				// 放入结果集合
				result.add(item);
			}
		}
		
		return result;
	}
	
	// 取出全部数据
	public List<Statistic> drainAll()
	{
		return pollBatch(size());
	}
	
	// 获取当前采集器中的采集数据的行数
	public int size()
	{
		return queue.size();
	}
}
