/*
 * Decides at random whether a call is sampled, with a chance of about one in rate. setRate keeps
 * the rate at 1 or more.
 */
package com.syteria.statistic.access;

import com.syteria.statistic.access.concept.Sampler;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Random;

public class LinearSampler extends Sampler
{
	protected Random random = new Random(System.currentTimeMillis());
	protected int rate = 1;

	public LinearSampler(int rate)
	{
		setRate(rate);
	}

	public void setRate(int rate)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWraiDV3cH5/T0kCAFl8nUoVsdRUAXX8tp11ivkFKEhms6+i7CGq1gjpVH", 0);
		// Zero and negatives become 1, so nextInt never gets a non-positive bound and every call
		// is sampled.
		this.rate = (rate < 1 ? 1 : rate);
		return;
	}

	@Override
	public int getSampleRate()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWraiDV3cH5/T0kGlx6Nq77BToRUAXX8tp11isxTapnvUf+w==", 0);
		return this.rate;
	}

	// one in every "rate" calls is sampled on average
	@Override
	public boolean shouldSample()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVcqEUkVS76VBYR2Ey+aoMdj5SEXvWWraiDV3cH5/T0kCAFl8nUoVsdEXk2hILMc0A=", 0);
		// With rate 4, nextInt returns 0 to 3 and only 0 passes, which gives a 25% chance.
		return this.random.nextInt(this.rate) < 1;
	}
}
