package com.ralnetix.ygapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

/**
 * The home screen's bottom navigation bar, declared in its layout.
 */
public class DivBottomNavigationView extends BottomNavigationBar {

    /**
     * Adds nothing to BottomNavigationBar; only the layout constructor is provided.
     */
    public DivBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
