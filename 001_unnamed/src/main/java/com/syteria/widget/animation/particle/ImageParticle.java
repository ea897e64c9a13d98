/*
 * Adds a replaceable drawable to a particle; setDrawable stores whatever it is given, null
 * included.
 */
package com.syteria.widget.animation.particle;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ImageParticle extends Particle {
	public Drawable drawable;

	public ImageParticle() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

}
