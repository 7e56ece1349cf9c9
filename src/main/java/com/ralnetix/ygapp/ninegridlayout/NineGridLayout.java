/*
 * Concrete grid layout whose initViews does nothing, so it adds no cells or views beyond what
 * AbstractNineGridLayout provides.
 */
package com.ralnetix.ygapp.ninegridlayout;

import android.content.Context;
import android.util.AttributeSet;

public class NineGridLayout extends AbstractNineGridLayout {

	public NineGridLayout(Context context) {
		super(context);
	}

	public NineGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override protected void initViews() {

	}

}
