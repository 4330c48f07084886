/*
 * A ViewPager whose private scroller is swapped, through reflection, for a ViewPagerScroller built
 * with ViewPager's own static interpolator. This lets page animations be scaled through
 * setScrollDurationFactor.
 */
package com.sollalia.ui.widget.slidingnews;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

import unnamed.ViewPagerScroller;

public class CustomViewPager extends ViewPager {
	private ViewPagerScroller scroller = null;

	public CustomViewPager(Context context) {
		super(context);
		initScroller();
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroller();
	}

	/**
	 * Runs from both constructors, after super has created the default scroller it overwrites. Any
	 * reflection failure is swallowed, which leaves the default scroller in place and this field
	 * null.
	 */
	private void initScroller() {
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
			interpolatorField.setAccessible(true);

			// sInterpolator is static, so it is read with a null receiver.
			scroller = new ViewPagerScroller(this, getContext(), 
					(Interpolator) interpolatorField.get(null));
			scrollerField.set(this, scroller);
		} catch (Exception e) {}
	}

	/**
	 * Writes the factor onto the installed scroller, so it needs initScroller to have succeeded.
	 */
	public void setScrollDurationFactor(double scrollFactor) {
		scroller.speedScale = scrollFactor;
	}
}
