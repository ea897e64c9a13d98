/*
 * Builds the default statistics collector and exposes it as a process-wide singleton. Construction
 * wires four parts into the Collector base: a time/count condition, a linear sampler, an HTTP
 * assembler that holds the shared common-field Statistic, and an enabled HTTP deliverer. Callers
 * fill the common fields through setReportKeys, build each event row with newDefaultStatistic and
 * pass it to the inherited add. The base class's background loop then batches and sends those
 * rows.
 */
package com.syteria.statistic.access;

import android.content.Context;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.statistic.access.concept.Collector;
import com.syteria.statistic.access.concept.Global;
import com.syteria.statistic.access.concept.Statistic;

import java.util.Random;

import mqq.app.MobileQQ;

/**
 * 默认的用户行为统计数据收集类
 */
public class WnsCollector extends Collector
{
	private static Context context;
	
	/** 全局单例 */
	public static WnsCollector instance = new WnsCollector();
	
	/** 全局Statistic对象，用于记录默认数据 */
	protected Statistic statistic;
	
	/** 随机数生成器 */
	protected Random random;
		
	/** 获取全局单例 */
	public static WnsCollector getInstance()
	{
		// instance is already created when the class loads, so this branch only rebuilds it after
		// the public field has been set to null.
		if (instance == null)
		{
			instance = new WnsCollector();
		}
		
		return instance;
	}
	
	public WnsCollector()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		// 构造Statistic属性的实例
		statistic = new Statistic(WnsKeys.COMMON_KEYS);
		
		// 实例化默认条件生成器
		WnsCondition condition = new WnsCondition(QZoneConfigHelper.getStatisticTimeout(), QZoneConfigHelper.getStatisticMinCount(), true);
		
		// 实例化采样器
		LinearSampler sampler = new LinearSampler(QZoneConfigHelper.getStatisticSampleRate());
		
		// 实例化组包器
		HttpAssembler assembler = new HttpAssembler();
		// The assembler gets this same Statistic object, and setReportKeys and getStatistic later
		// write into that object.
		assembler.setCommonStatistic(statistic);
		
		// 实例化发送器
		HttpDeliverer deliverer = new WapProxyHttpDeliverer("http://report.example/stat.cgi");
		deliverer.setEnabled(true);
		deliverer.getSettings().setEnabled(true);
		
		// 注入以上四个组件
		setCondition(condition);
		// These replace the base class defaults. The sending thread is not started here, so start
		// must still be called on the collector.
		setSampler(sampler);
		setAssembler(assembler);
		setDeliverer(deliverer);
	}
	
	/** 初始化全局上下文 */
	public void initGlobal(Context context)
	{
		Global.init(context);
	}
	
	/** 获取默认请求实例，用于增加监控数据字段 */
	public Statistic getStatistic()
	{
		return statistic;
	}
	
	/** 设置默认请求实例中的三个公共参数 */
	public void setReportKeys(String appId, String releaseVersion, String build)
	{
		statistic.put(WnsKeys.APP_ID, appId);
		statistic.put(WnsKeys.RELEASE_VERSION, releaseVersion);
		// Writes go into the shared common row, not into individual events.
		statistic.put(WnsKeys.BUILD, build);
	}
	
	/** 创建一个包含通用字段的事件实例 */
	public Statistic newDefaultStatistic()
	{
		// 生成新的数据行
		Statistic result = new Statistic(WnsKeys.EVENT_KEYS);
		
		// 自动填写必填字段
		result.put(WnsKeys.RESULT_CODE, 0);
		result.put(WnsKeys.DETAIL, "");
		// TIME is stored in whole seconds, so 12345678 ms becomes 12345.
		result.put(WnsKeys.TIME, System.currentTimeMillis() / 1000);
		// Gives 1 when no sampler is set. sendPending overwrites SAMPLE_RATE on every new event at
		// send time, so this value is only provisional.
		result.put(WnsKeys.SAMPLE_RATE, getSampler() == null ? 1 : getSampler().getSampleRate());
		
		return result;
	}
}
