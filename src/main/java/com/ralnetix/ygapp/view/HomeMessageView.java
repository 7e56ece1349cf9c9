package com.ralnetix.ygapp.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnetix.ygapp.R;

/**
 * One notice line of the home page ticker (header_home_message): its type, its text and its time.
 */
public class HomeMessageView extends FrameLayout {

    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    /**
     * Built in code only; there is no layout constructor.
     */
    public HomeMessageView(Context context) {
        super(context);
        // Inflating with this as root adds the layout's views under this FrameLayout, so the
        // lookups below find them.
        inflate(context, R.layout.header_home_message, this);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        timeView = (TextView) findViewById(R.id.time);
    }

    /**
     * The notice's text.
     */
    public void setText(String text) {
        contentView.setText(text);
    }

    /**
     * The notice's type label, e.g. "[通知]".
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTime(String time) {
        timeView.setText(time);
    }
}
