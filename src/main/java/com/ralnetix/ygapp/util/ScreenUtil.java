package com.ralnetix.ygapp.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;

import com.ralnetix.ygapp.base.BaseActivity;

import java.lang.reflect.Field;

/**
 * 屏幕尺寸与单位换算工具.
 */
public class ScreenUtil {

    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10sp at scaledDensity 2.75 gives 27.5 + 0.5, which is 28px.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return BaseActivity.getStatusBarHeight(context);
    }

    /**
     * Widens the edge area from which the right-hand drawer can be swiped open to percent of the
     * screen width. DrawerLayout has no API for it, so its drag helper's edge size is set through
     * reflection; if that fails the default edge stays.
     */
    public static void setDrawerEdgeSize(Activity activity, DrawerLayout drawerLayout, float percent) {
        try {
            // Only the right-hand dragger changes; the left edge keeps its default.
            Field draggerField = DrawerLayout.class.getDeclaredField("mRightDragger");
            draggerField.setAccessible(true);
            ViewDragHelper dragger = (ViewDragHelper) draggerField.get(drawerLayout);

            Field edgeSizeField = ViewDragHelper.class.getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(dragger);
            // percent runs from 0 to 100; for example, 30 on a 1080px-wide screen gives 324px.
            int wanted = (int) (getScreenWidth(activity) * percent / 100);
            // Taking the max means the edge is only ever widened, never narrowed below the
            // default.
            edgeSizeField.setInt(dragger, Math.max(edgeSize, wanted));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
