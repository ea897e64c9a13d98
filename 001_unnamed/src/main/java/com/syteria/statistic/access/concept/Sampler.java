/*
 * Base for the per-batch send decision. getSampleRate defaults to 1, and Collector stamps that
 * value on events. shouldSample decides whether a batch is delivered.
 */
package com.syteria.statistic.access.concept;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.AlwaysSampler;

public abstract class Sampler
{
	/** 全局默认采样器 */
	public static Sampler DEFAULT = new AlwaysSampler();
	
	public Sampler()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	public int getSampleRate()
	{
		return 1;
	}
	
	public abstract boolean shouldSample();
}
