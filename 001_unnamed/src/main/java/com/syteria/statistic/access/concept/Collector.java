/*
 * Runs the batch-and-send loop. The thread calls sendPending repeatedly. Each call sleeps for
 * intervalMillis, then, holding sendLock, asks the Condition or a pending requestFlush whether to
 * send. If so it drains the folder, stamps each event's sample rate and merges in the batch kept
 * from the previous attempt. It then assembles the list into a string and, if the Sampler agrees,
 * hands it to the Deliverer. add is safe from any thread because the folder wraps a concurrent
 * queue. Components should be set before start, and start replaces any running thread.
 */
package com.syteria.statistic.access.concept;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.access.WnsKeys;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * 统计事件生成与发送器，这个类要实例化出来（并初始化），然后在一条独立线程中运行。
 * 它不停检测用户行为事件的队列，并负责在满足某些条件的时候将它们打包并发送出去。
 */
public class Collector implements Runnable
{
	/** 日志信息使用的标签 */
	public static final String TAG = "Statistic.Collector";
	
    /** 多线程用的线程体 */
    protected volatile Thread thread;
    
    /** 串行化发送流程，保护待发送列表与事件队列 */
    private final Object sendLock = new Object();
    
    /** 用于存放上报条件的类*/
    protected Condition condition;
    
    /** 用于存放采样类 */
    protected Sampler sampler;
    
    /** 用于存放组包类 */
    protected Assembler assembler;
    
    /** 用于存放发送类 */
    protected Deliverer deliverer;
    
    /** 用于存放所有的用户行为 */
    protected StatisticFolder folder;
    
    /** 保存上一批事件的临时区，发送失败时与下一批一起重发 */
    protected List<Statistic> pendingStatistics;
    
    /** 发送线程是否继续运行 */
    protected volatile boolean running;	
	
	/** 每次循环的休眠时间，默认为3秒 */
    protected long intervalMillis;
    
    /** 最后一次的发包时间，用于监测超时提交 */
    protected volatile long lastActiveTime;
    
    /** 收到命令需要立刻向后台提交的标志位，检查发送条件时清零 */
    protected volatile boolean flushRequested;
    
    /** 为真时下一次发送不做采样，直接提交 */
    protected volatile boolean forceFlush;
	
	/**
	 * Starts with the shared defaults, so a bare Collector runs even when no subclass injects its
	 * own parts.
	 */
	public Collector()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// 赋予默认条件、采样器、组包器、发送器
		condition = Condition.DEFAULT;
		sampler = Sampler.DEFAULT;
		assembler = Assembler.defaultAssembler;
		deliverer = Deliverer.DEFAULT;
		
		pendingStatistics = new ArrayList<Statistic>();
		
		// 设置运行态为真
		running = true;
		
		// 默认情况下，每次循环休眠3秒
		intervalMillis = 3000;
		
		// 初始化事件队列
		folder = new StatisticFolder();
	}

	// 后台线程循环执行sendPending，每次先休眠intervalMillis
	
	// 启动发送线程
	public void start()
	{
		// 先结束可能启动着的发送线程
		if (thread != null && thread.isAlive())
		{
			// 歇业
			running = false;
			
			// 中断可能正在休眠的线程
			thread.interrupt();
		}
		
		// 立刻启动新的线程
		thread = new Thread(this, "com.syteria.statistic.access.concept");
		// The old thread stops because it no longer matches the current thread field, even if it
		// never saw the false value.
		running = true;
		// Renames the thread to TAG, replacing the name passed to the constructor.
		thread.setName(TAG);
        // The thread was just created, so it is never alive here and start always runs.
        if (!thread.isAlive())
        {
        	// 开张
            thread.start();
        }
        
        // 设置当前时间为最后活跃时间
        lastActiveTime = System.currentTimeMillis();
	}
	
	// 立即执行一次发送流程
	public void flush()
	{
		// Also sleeps first and still passes through the condition check. It sends only if the
		// condition or flushRequested allows.
		sendPending();
	}
	
	// 输送并不停的检测用户行为事件的队列，并负责在满足某些条件的时候将它们打包并发送出去
	@Override
	public void run()
	{
		// The identity check lets an older thread leave once start has replaced the field, even if
		// it still reads running as true.
		while (running && thread == Thread.currentThread())
		{
			// 发送
			sendPending();
		}
		
		// 停止后，再发送一次剩余数据
		flush();
	}
	
	// 为统计事件监控系统增加其中一条用户行为事件数据
	public void add(Statistic statistic)
	{
		// 放入一个待发送流水池，准备批量发送
		folder.add(statistic);
	}
	
	// 真正执行默认的发送操作（组包发送），同时移除所有已发送的事件
	public void sendPending()
	{		
		// 每次循环初始sleep一次
		sleepInterval();
		
		// Serializes the background loop with direct flush calls, so two batches never interleave
		// their use of pendingStatistics.
		synchronized (sendLock)
		{
		// 检查发送条件，不满足则不发送
		// 或者是否处于强制发包状态
		if (!condition.shouldFlush(this) && !flushRequested)
		{
			// 还不想发包
			return;
		}
		
		// 清除强制发包标志
		flushRequested = false;
				
		// 取出要发送的数据集合
		List<Statistic> list = folder.drainAll();
		// An empty folder yields null here, because drainAll passes 0 to pollBatch. Either case
		// returns without touching pendingStatistics or lastActiveTime.
		if (list == null || list.size() <= 0)
		{
			// 没有新数据发什么包
			return;
		}
		
		// 确定采样率
		int sampleRate = 1;
		
		// A forced send keeps the rate at 1.
		if (forceFlush)
		{
			// 当前数据需要强制提交，因为此数据会包含着上次被丢弃的数据
		}
		else
		{
			if (getSampler() != null)
			{
				// 采样器存在的话，取出采用率
				sampleRate = getSampler().getSampleRate();
			}
		}
		
		// 为每条事件记录本次发送的采样率
		for (Statistic statistic : list)
		{
			// Only new events get the current rate. Events merged from pendingStatistics keep the
			// rate stamped on their earlier attempt.
			statistic.put(WnsKeys.SAMPLE_RATE, sampleRate);
		}
		
		// 保存本次的事件列表
		Object[] signList = list.toArray();
		
		// 合并上次采样未提交的数据
		if (pendingStatistics.size() > 0)
		{
			// 合并上次未提交的数据（如果有的话）
			list.addAll(pendingStatistics);
		}
		
		// 清除上次未提交的数据池，其中的数据只随本次一起发送，不再单独重试
		pendingStatistics.clear();
		
		// 把本次的事件列表备份到pendingStatistics
        for(Object obj : signList)
            pendingStatistics.add((Statistic)obj);

		
		// 调用组包器将其组包起来
		String content = getAssembler().assemble(list);
		// Returning here leaves the new batch in pendingStatistics, so it goes out with the next
		// round.
		if (content == null || content.length() <= 0)
		{
			// 组包失败时不提交
			return;
		}
				
		// 调用采样器看这此发不发
		boolean shouldSample = true;
		if (forceFlush)
		{
			// 当前数据需要强制提交，因为此数据会包含着上次被丢弃的数据
			shouldSample = true;
		}
		else
		{
			// If shouldSample is false, nothing is delivered but resultCode stays RESULT_OK.
			// pendingStatistics is then cleared, and the batch is not kept for a retry.
			if (getSampler() != null)
			{
				// 采样器存在的话，询问是否真的需要提交
				shouldSample = getSampler().shouldSample();
			}
		}
		
		// 重置强制发包标志
		forceFlush = false;
		
		// 初始化执行结果
		int resultCode = Deliverer.RESULT_OK;
		
		//如果采样成功，才执行最终提交
		if(shouldSample)
		{
			// 调用发送器将其发送出去
			resultCode = getDeliverer().deliver(content, list.size());
		}
		
		// 结果为成功时，清空待重发的数据
		if(resultCode == Deliverer.RESULT_OK)
			pendingStatistics.clear();
		
		// 重设最后活跃时间
		updateLastActiveTime();
		}
	}
	
	// 记录最后一次发送的时间
	public void updateLastActiveTime()
	{
		// Runs after every attempt that passed assembly, delivered or not, so WnsCondition's
		// timeout counts from the last attempt.
		this.lastActiveTime = System.currentTimeMillis();
	}
	
	// 按照设置执行一次休眠操作
	public void sleepInterval()
	{
		if (intervalMillis > 0)
		{
			// 间隔一定时间
			try
			{
				// An interrupt from requestFlush or start ends the sleep early. The exception is
				// dropped and the caller goes straight on to the condition check.
				Thread.sleep(intervalMillis);
			}
			catch (InterruptedException ex)
			{			
			}
		}
	}
	
	// 设置立即提交标志并唤醒发送线程，由发送线程执行提交
	public void requestFlush()
	{
		// 设置发送标志位
		flushRequested = true;
		
		// flushRequested is honoured on the next sendPending even without the interrupt. The
		// interrupt only cuts the remaining sleep short.
		if (thread != null && thread.isAlive())
		{
			// 请求立刻工作
			thread.interrupt();
		}
	}
	
	public StatisticFolder getFolder()
	{
		return folder;
	}

	public void setFolder(StatisticFolder folder)
	{
		this.folder = folder;
	}

	public Condition getCondition()
	{
		return condition;
	}

	public void setCondition(Condition condition)
	{
		this.condition = condition;
	}

	public Deliverer getDeliverer()
	{
		return deliverer;
	}

	public void setDeliverer(Deliverer deliverer)
	{
		this.deliverer = deliverer;
	}

	public Sampler getSampler()
	{
		return sampler;
	}

	public void setSampler(Sampler sampler)
	{
		this.sampler = sampler;
	}

	public Assembler getAssembler()
	{
		return assembler;
	}

	public void setAssembler(Assembler assembler)
	{
		this.assembler = assembler;
	}

	public long getLastActiveTime()
	{
		return lastActiveTime;
	}

	public long getIntervalMillis()
	{
		return intervalMillis;
	}

	public void setIntervalMillis(long intervalMillis)
	{
		this.intervalMillis = intervalMillis;
	}
	
	// 获取循环标志位反值
	public boolean isStopped()
	{
		// Read by conditions such as WnsCondition's flush-on-stop check.
		return !running;
	}
	
	// 强制下一次提交不进行采样
	public synchronized void requestForceFlush()
	{
		// Cleared after one send that reaches sampling. It does not set flushRequested, so the
		// send still waits for the condition.
		forceFlush = true;
	}
}
