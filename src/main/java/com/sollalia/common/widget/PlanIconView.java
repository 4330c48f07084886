/*
 * Shows an icon from a URL on a tinted rounded background and colors optional item and line views
 * to match. setImageUrl shows a fallback for a new URL, then either reuses tint drawables cached
 * for it or starts a load with a PlanIconListener; applyAverageColor turns a bitmap's non-white
 * pixels into a color and builds and caches the drawables in a static map shared by all instances.
 */
package com.sollalia.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;

import com.sollalia.R;

import java.util.HashMap;

import unnamed.PlanIconListener;
import unnamed.RequestQueue;

public class PlanIconView extends RoundedImageView {

	private View itemView;
	
	private View lineView;

	/**
	 * Holds drawables under url, url + "l" for the line view and url + "bg" for the item view;
	 * this class only adds entries and never removes them.
	 */
	private static HashMap<String, Drawable> drawableCache = new HashMap<String, Drawable>();

	/**
	 * Static bridges give code outside this class access to the private reset, image and tint
	 * methods.
	 */
	public static void resetBackgroundsStatic(PlanIconView planIconView) {
		planIconView.resetBackgrounds();
	}

	public static void callSuperSetImageResource(PlanIconView planIconView, int resId) {
		planIconView.superSetImageResourceWithoutClean(resId);
	}

	public static void applyBitmapTint(PlanIconView planIconView, Bitmap bitmap, String url) {
		planIconView.applyAverageColor(bitmap, url);
	}

	public PlanIconView(Context context) {
		super(context);
	}

	public PlanIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlanIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private static HashMap<String, Drawable> getDrawableCache() {
		if (drawableCache == null) {
			drawableCache = new HashMap<String, Drawable>();
		}
		return drawableCache;
	}

	public void setItemView(View itemView) {
		this.itemView = itemView;
	}

	public void setLineView(View lineView) {
		this.lineView = lineView;
	}

	@Override
	public void setImageUrl(String url, int errorResId, boolean animate) {
		// Spaces become '+' before any comparison, so cache keys and imageUrl use the replaced
		// form.
		url = url == null ? null : url.replace(' ', '+');
		// Returns without work for a null or empty URL, or when this URL is both current and
		// loaded and animate is true; with animate false the same URL applies its colors again.
		if (url == null || url.equals("") || (url.equals(imageUrl) && url.equals(loadedUrl) && animate)) {
			return;
		}
		/** 第一阶段: 设置默认图标 */
		imageUrl = url;
		if (!url.equals(loadedUrl)) {
			super.setImageResourceWithoutClean(errorResId);
			resetBackgrounds();
		}

		/** 第二阶段: 设置背景的颜色 */
		if (animating) {
			clearAnimation();
		}
		/** 如果颜色缓存有数据, 则直接设置颜色 */
		Drawable drawable = getDrawableCache().get(url);
		// A cached entry means the colors were computed before, so applyAverageColor runs with no
		// bitmap and reuses the stored drawables.
		if (drawable != null) {
			applyAverageColor(null, url);
		}

		/** 第三阶段: 缓存中没有时, 加载图标 */
		else {
			PlanIconListener listener = new PlanIconListener(this, errorResId, url, animate);
			RequestQueue.getInstance().getImageLoader().load(url, listener, animate);
		}
	}

	private void resetBackgrounds() {
		if (lineView != null) {
			lineView.setBackgroundColor(Color.TRANSPARENT);
		}
		if (itemView != null) {
			itemView.setBackgroundResource(R.drawable.card_bg);
			setBackgroundColor(Color.WHITE);
		}
		// The view's own background ends transparent either way, since this call follows the white
		// one.
		setBackgroundColor(Color.TRANSPARENT);
	}

	private void applyAverageColor(Bitmap bitmap, String url) {

		Drawable drawable = getDrawableCache().get(url);
		int color;

		/** 第一步计算非白色像素颜色的平均值 */
		if (bitmap == null) {
			// With no bitmap the color falls back to white, so any keyed drawable not yet cached
			// is built from white.
			color = Color.WHITE;// 赋值白色 0xffffffff
		} else {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int needColorPixel = ((width * height) / 2);
			int everyPixel = 8;
			int redSum = 0, blueSum = 0, greenSum = 0;
			int colorCount = 0;
			// Samples every eighth pixel index in row-major order across the first half of the
			// bitmap: for a 10 by 10 bitmap, indices 0 to 40, that is pixels (0,0), (8,0), (6,1),
			// (4,2), (2,3) and (0,4).
			for (int i = 0, nowColorPixel; i < needColorPixel - everyPixel; i += everyPixel) {
				nowColorPixel = bitmap.getPixel((i % width), i / width);
				int r = (nowColorPixel & 0x00FF0000) >> 16;
				int g = (nowColorPixel & 0x0000FF00) >> 8;
				int b = (nowColorPixel & 0x000000FF);

				int limit = 221;
				// A pixel counts unless all three channels exceed 221, so only near-white pixels
				// are skipped; if every sample is skipped the color is white.
				if (!(r > limit) || !(g > limit) || !(b > limit)) {
					redSum += r;
					greenSum += g;
					blueSum += b;
					colorCount++;
				}
			}
			if (colorCount == 0) {
				color = Color.WHITE;
			} else {
				color = 0xff000000 | (redSum / colorCount << 16);
				color = (color | greenSum / colorCount << 8);
				color = (color | blueSum / colorCount << 0);
			}
		}

		if (drawable == null) {
			/** 图片周围的默认淡白蒙板 */
			drawable = createBackgroundDrawable(color, false);
			getDrawableCache().put(url, drawable);
		}

		/** 第二步设置背景颜色 */
		super.setImageResourceWithoutClean(R.drawable.network_loading);// 显示默认图标
		setBackgroundDrawable(drawable);

		/** 第三步 设置 LineView 和 ItemView 的背景 */
		if (lineView != null) {
			Drawable drawable2 = getDrawableCache().get(url + "l");
			if (drawable2 == null) {
				/** 只有左侧圆角的背景 */
				drawable2 = createBackgroundDrawable(color, true);
				getDrawableCache().put(url + "l", drawable2);
			}
			lineView.setBackgroundDrawable(drawable2);
		}

		if (itemView != null) {
			/** item背景色 */
			Drawable drawable3 = getDrawableCache().get(url + "bg");
			if (drawable3 == null) {
				/** 降低透明度, 显示浅色 */
				int backColor = color & 0x22ffffff;// 0x22ffffff 透明
				// Masking keeps the RGB and cuts alpha to 0x22: 0xff336699 becomes 0x22336699.
				drawable3 = createBackgroundDrawable(backColor, false);
				getDrawableCache().put(url + "bg", drawable3);
			}
			itemView.setBackgroundDrawable(drawable3);
			int backColor = color & 0x22ffffff;
			setBackgroundColor(backColor);
		}
	}

	/** 生成的是一个带圆角边框的背景 */
	private Drawable createBackgroundDrawable(int color, boolean roundLeftOnly) {
		float cornerRadius = getResources().getDimension(R.dimen.planIcon_anim_radius);
		/** 圆角矩形的边角 */
		float[] radius = roundLeftOnly ? new float[] { cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius } : new float[] { cornerRadius,
				cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius };
		RoundRectShape rr = new RoundRectShape(radius, null, null);
		ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
		shapeDrawable.getPaint().setColor(color);
		shapeDrawable.setPadding((int) cornerRadius, (int) cornerRadius, (int) cornerRadius, (int) cornerRadius);
		// back
		RectShape rr2 = new RectShape();
		ShapeDrawable shapeDrawable2 = new ShapeDrawable(rr2);
		shapeDrawable2.getPaint().setColor(Color.WHITE);
		// The white rectangle sits under the colored rounded shape, so rounded corners and
		// translucent colors show white behind them.
		return new LayerDrawable(new Drawable[] { shapeDrawable2, shapeDrawable });
	}

	private void superSetImageResourceWithoutClean(int resId) {
		super.setImageResourceWithoutClean(resId);
	}

}
