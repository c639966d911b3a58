package com.syvatix.aphone.baseapp.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动；单击仍然是普通的点击。
 * 未放大时不拦截左右滑动，放在ViewPager中可以翻页。
 */
public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	/** 适应视图的基本矩阵 */
	private final Matrix baseMatrix = new Matrix();
	/** 用户的缩放和平移 */
	private final Matrix userMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private float scale = 1f;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return performClick();
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoom(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					userMatrix.postTranslate(-distanceX, -distanceY);
					apply();
				}
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (getParent() != null) {
			// 放大或双指时自己处理拖动，否则让父视图(如ViewPager)翻页
			getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
		}
		return true;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 父类构造中设置android:src时本类字段还未初始化
		if (userMatrix != null) {
			reset();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		reset();
	}

	private void zoom(float factor, float focusX, float focusY) {
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		factor = target / scale;
		scale = target;
		userMatrix.postScale(factor, factor, focusX, focusY);
		apply();
	}

	/** 重新适应视图大小，去掉缩放 */
	private void reset() {
		Drawable d = getDrawable();
		scale = 1f;
		userMatrix.reset();
		baseMatrix.reset();
		if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	/** 限制平移使图片不离开视图，然后显示 */
	private void apply() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(userMatrix);
		Drawable d = getDrawable();
		if (d != null) {
			RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
			float dx = fit(rect.left, rect.right, getWidth());
			float dy = fit(rect.top, rect.bottom, getHeight());
			userMatrix.postTranslate(dx, dy);
			drawMatrix.postTranslate(dx, dy);
		}
		setImageMatrix(drawMatrix);
	}

	/** 一个方向上的平移：图片比视图小时居中，否则不留空边 */
	private static float fit(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}
}
