/*
 * A settings row inflated from mysetting_view, with a left badge, a centre label, and optional
 * right text and right image, all set from mySettingView attributes. The constructor first reads
 * the attributes into fields, then initView inflates the layout and applies them. setCenterStr and
 * setRightStr change the labels later and reapply the colours read at construction.
 */
package com.ralnetix.ygapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetix.ygapp.R;

public class MySettingItmView extends LinearLayout {
    private TextView leftTv;
    private TextView centerTv;
    private TextView rightTv;
    private ImageView rightIv;

    private String centerStr;
    private String rightStr;
    private int leftResId;
    private int rightResurId;

    private int centercolour;
    private int rightColour;

    public MySettingItmView(Context context) {
        this(context, null);
    }

    public MySettingItmView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MySettingItmView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.mySettingView, defStyleAttr, 0);
        centerStr = array.getString(R.styleable.mySettingView_centerText);
        rightStr = array.getString(R.styleable.mySettingView_rightText);
        // A value of 0 means no resource. For the left badge it clears the background; for the
        // right image it is skipped.
        leftResId = array.getResourceId(R.styleable.mySettingView_leftBackground, 0);
        rightResurId = array.getResourceId(R.styleable.mySettingView_rightImage, 0);
        // Both colours default to black when the attribute is absent.
        centercolour = array.getColor(R.styleable.mySettingView_centerColor, Color.BLACK);
        rightColour = array.getColor(R.styleable.mySettingView_rightColor, Color.BLACK);
        array.recycle();
        initView();
    }

    private void initView() {
        // With attachToRoot true, the layout's views become children of this row and the call
        // returns this view, so the lookups below search those children. left and center are used
        // unconditionally, so the layout must contain them.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.mysetting_view, this, true);
        // The row is focusable and clickable but not focusable in touch mode, so a tap clicks it
        // without first moving focus to it.
        this.setFocusable(true);
        this.setFocusableInTouchMode(false);
        this.setClickable(true);
        leftTv = (TextView) inflate.findViewById(R.id.left);
        centerTv = (TextView) inflate.findViewById(R.id.center);
        rightTv = (TextView) inflate.findViewById(R.id.right);
        rightIv = (ImageView) inflate.findViewById(R.id.iv_right);
        leftTv.setBackgroundResource(leftResId);

        centerTv.setText(centerStr);
        centerTv.setTextColor(centercolour);

        // Without a rightText attribute, the right label keeps the layout's own text and colour.
        if (rightStr != null) {
            rightTv.setText(rightStr);
            rightTv.setTextColor(rightColour);
        }
        if (rightResurId != 0){
            rightIv.setImageResource(rightResurId);
        }
    }

    /**
     * Returns the stored string, which is null if neither the attribute nor setRightStr supplied
     * one.
     */
    public String getRightStr() {
        return rightStr;
    }

    public void setCenterStr(String centerStr) {
        this.centerStr = centerStr;
        centerTv.setText(this.centerStr);
        centerTv.setTextColor(centercolour);
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
        rightTv.setText(this.rightStr);
        rightTv.setTextColor(rightColour);
    }
}
