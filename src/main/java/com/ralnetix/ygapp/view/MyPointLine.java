/*
 * A RelativeLayout that draws a marker behind its children: a light grey filled dot at the height
 * set by yCenter, and a 1 px vertical line through it over the full measured height. Both
 * positions come from layout attributes read once in the constructor.
 */
package com.ralnetix.ygapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralnetix.ygapp.R;

public class MyPointLine extends RelativeLayout {
    private Paint circlePaint;
    private Paint linePaint;
    private final float circleRadius = 15; 
    private final float lineWidth = 1;
    private float marginLeft = 0;
    private float yCenter = 0;
    
    public MyPointLine(Context context) {  
        this(context, null);  
    }  
  
    public MyPointLine(Context context, AttributeSet attrs) {  
        this(context, attrs, 0);  
    }  
  
    public MyPointLine(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        // The left offset and the dot's vertical centre, both in pixels and 0 when unset.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyPointLine, defStyle, 0);  
  
        this.marginLeft = array.getDimensionPixelSize(R.styleable.MyPointLine_marginLeft, 0);  
        this.yCenter = array.getDimensionPixelSize(R.styleable.MyPointLine_yCenter, 0);  
        array.recycle();  
        initView(); 
    }  
  
    private void initView() {  
        // ViewGroups skip onDraw unless this flag is cleared, so without it neither the dot nor
        // the line would appear.
        this.setWillNotDraw(false);  
  
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(lineWidth);  
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.parseColor("#CCCCCC"));  
        
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);  
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#CCCCCC"));  
    }  
  
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        float viewHeight = this.getMeasuredHeight();
        // The horizontal centre sits half a radius to the right of marginLeft. With marginLeft 20
        // it is 27.5, and the dot of radius 15 spans 12.5 to 42.5.
        float centerX = marginLeft + (circleRadius / 2);
        canvas.drawCircle(centerX, yCenter, circleRadius, circlePaint);

        // The line is drawn after the dot, so it passes over it in the same colour.
        canvas.drawLine(centerX, 0, centerX, viewHeight, linePaint);
    }  
}
