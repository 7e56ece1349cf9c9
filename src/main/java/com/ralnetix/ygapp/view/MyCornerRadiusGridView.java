/*
 * A GridView that draws its cells clipped to a rounded rectangle the size of the view and takes no
 * touch input. onSizeChanged rebuilds the clip path for each new size, and dispatchDraw applies it
 * around the children's drawing.
 */
package com.ralnetix.ygapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import java.io.Serializable;

public class MyCornerRadiusGridView extends GridView  implements Serializable {
	public MyCornerRadiusGridView(Context context) {
		super(context);
		initView();
	}

	public MyCornerRadiusGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MyCornerRadiusGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	private int cornerSize = 40;
	private int hSpaceHs = 20;
	private int mHScrollItemWidth = 18;
	private int mItemSelectWidth = -1;
	private int defaultSelectPosition = 0;
	private int mHItemSelectColor = Color.BLACK;

	private int mHItemSelectMode = 1;
	private Path path = new Path();
	private RectF rectF = new RectF();

	private void initView() {
		this.setFocusable(false);
		this.setClickable(false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// save and restore keep the clip from affecting whatever is drawn after the children.
		canvas.save();
		canvas.clipPath(path);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning false without calling super keeps every touch away from the grid and its cells
		// and reports it to the parent as unhandled.
		return false;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		path.reset();
		rectF.set(0, 0, w, h);
		// The corner radius is a fixed 10 px in both directions.
		path.addRoundRect(rectF, 10, 10, Path.Direction.CW);
	}
}
