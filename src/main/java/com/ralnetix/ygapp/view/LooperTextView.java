/*
 * Rotates a message list through two stacked HomeMessageView lines: every cycle the shown line
 * slides up and away while the next one rises into its place. tipIndex walks the list with
 * wrap-around, and its parity picks which view takes the next message. swapTipViews starts a
 * cycle, and the end of the incoming slide calls it again, so once the view is attached or given a
 * list the rotation keeps going on its own.
 */
package com.ralnetix.ygapp.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.ralnetix.ygapp.enity.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LooperTextView extends FrameLayout {

    /**
     * Count of messages handed out since the last reset. Modulo the list size it gives the next
     * message, and its parity picks which view receives it.
     */
    private int tipIndex = 0;

    private HomeMessageView tipViewOne, tipViewTwo;
    private Animation slideInAnimation, slideOutAnimation;
    private MessageClickListener messageClickListener;
    private List<Message> messages;

    /**
     * Time of the last accepted slide end; any end that arrives within a second of it is dropped.
     */
    private long lastSwitchTime;


    public LooperTextView(Context context) {
        super(context);
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        initAnimations();
    }

    /**
     * Slides vertically in multiples of the view's own height. The 3000 ms start offset keeps each
     * line still for three seconds before the 1000 ms move.
     */
    private Animation createSlideAnimation(float start, float end) {
        Animation animation= new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,start,Animation.RELATIVE_TO_SELF,end);
        animation.setDuration(1000);
        animation.setStartOffset(3000);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
    /**
     * Labels a yyyy-MM-dd HH:mm:ss time by its age: up to 60 s, then whole minutes up to an hour,
     * then today or yesterday with HH:mm up to a day, then MM-dd within this year or the full date
     * otherwise. A null time gives an empty string.
     */
    private String formatTime(String time) {
        if (time==null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        String s = "";
        try {
            d1 = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date newDate = new Date();//获取当前时间

        long diffSecond = (newDate.getTime() - d1.getTime()) / 1000;// 得到时间差为秒
        // Future times give a negative difference and also land here. For example, 150 seconds
        // gives 150 / 60 = 2 minutes, and exactly 3600 seconds gives 60.
        if (diffSecond <= 60) {
            s = "刚刚";
        } else if (diffSecond <= 3600) {
//            1到59分钟之内
            s =(int)(diffSecond/60) + "分钟前";
        } else if (diffSecond  <= 3600 * 24) {
            // Within 24 hours, a different date can only be the day before. A time of 23:30 read
            // at 08:00 is 8.5 hours old, the dates differ, and it shows as yesterday 23:30.
            SimpleDateFormat format0 = new SimpleDateFormat("yyyy-MM-dd");
            String newYear = format0.format(d1);
            String oldYear = format0.format(new Date());
            format0 = new SimpleDateFormat("HH:mm");
            String newHour = format0.format(d1);
            if (newYear.equals(oldYear)) {
                s = "今天 " + newHour;
            } else {
                s = "昨天 " + newHour;
            }
        } else {
            SimpleDateFormat format0 = new SimpleDateFormat("yyyy");
            String newYear = format0.format(d1);
            String oldYear = format0.format(new Date());
            if (newYear.equals(oldYear)) {
                format0 = new SimpleDateFormat("MM-dd");
            } else {
                format0 = new SimpleDateFormat("yyyy-MM-dd");
            }
            s = format0.format(d1);
        }
        return s;
    }

    /**
     * tipViewTwo is added first, so tipViewOne is drawn on top until swapTipViews reorders them.
     */
    private void initViews() {
        tipViewOne = new HomeMessageView(getContext());
        tipViewTwo = new HomeMessageView(getContext());

        addView(tipViewTwo);
        addView(tipViewOne);

        tipViewTwo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on either line lands here, as tipViewOne takes no clicks. The line in front
                // is the one bound before the last, since tipIndex has moved past both; so the click
                // reports messages[tipIndex - 2], once two lines of the list are bound.
                if (null != messageClickListener && messages != null) {
                    if (tipIndex >= 2) {
                        messageClickListener.onMessageClick(messages.get((tipIndex - 2) % messages.size()).getNotid());
                    }
                }
            }
        });
    }

    /**
     * Advances tipIndex and fills the view; an absent or empty list changes nothing. Each field is
     * set only when its guarding string is non-empty, so otherwise the view keeps its old value.
     * An exception from formatTime, as on a time that doesn't parse, is printed and the time is
     * skipped.
     */
    private void bindNextTip(HomeMessageView tipView) {
        Message message = getNextTip();
        if (message == null) {
            return;
        }
        if (!TextUtils.isEmpty(message.getContent())) {
            tipView.setText(message.getTitle());
        }
        if (!TextUtils.isEmpty(message.getContent())){
            tipView.setTitle("["+message.getType()+"]");
        }
        if (!TextUtils.isEmpty(message.getRqsj())){
            try {
                tipView.setTime(formatTime(message.getRqsj()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private void initAnimations() {
        // Moves a view from its place up by its whole height, so it carries the outgoing line
        // away.
        slideInAnimation = createSlideAnimation(0, -1);
        // Moves a view from one height below up into place. Only this animation reports its end,
        // which drives the next cycle.
        slideOutAnimation = createSlideAnimation(1, 0);

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                onSlideFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * A dropped call starts no new cycle, so the rotation halts until onAttachedToWindow or
     * setTipList restarts it.
     */
    private void onSlideFinished() {
        if (System.currentTimeMillis() - lastSwitchTime < 1000) {
            return;
        }
        lastSwitchTime = System.currentTimeMillis();
        swapTipViews();
    }

    /**
     * Reads tipIndex's parity before bindNextTip advances it. Example: at tipIndex 2, tipViewOne
     * gets message 2 and tipIndex becomes 3, so the next call fills tipViewTwo.
     */
    private void swapTipViews() {
        HomeMessageView showTipView, hideTipView;
        if (tipIndex % 2 == 0) {
            showTipView = tipViewOne;
            hideTipView = tipViewTwo;
        } else {
            showTipView = tipViewTwo;
            hideTipView = tipViewOne;
        }
        bindNextTip(showTipView);
        hideTipView.startAnimation(slideInAnimation);
        showTipView.startAnimation(slideOutAnimation);
        // During the 3000 ms offset the outgoing view still sits in place while the incoming one
        // waits a height below. Bringing the outgoing view to the front keeps the current message
        // visible.
        bringChildToFront(hideTipView);
    }

    /**
     * A list of three yields 0, 1, 2, 0 and so on. An empty or absent list returns null without
     * moving tipIndex.
     */
    private Message getNextTip() {
        if (isListEmpty(messages)) {
            return null;
        }

        return messages.get((tipIndex++) % messages.size());
    }

    /**
     * With a non-empty list, tipViewOne gets message 0 and tipIndex becomes 1, so swapTipViews
     * fills tipViewTwo with message 1 and starts the first slide.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        tipIndex = 0;
        bindNextTip(tipViewOne);
        swapTipViews();
    }

    public void setOnMessageClick(MessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    /**
     * Restarts the rotation from message 0, the same way attaching does.
     */
    public void setTipList(List<Message> tipList) {
        this.messages = tipList;
        tipIndex = 0;
        bindNextTip(tipViewOne);
        swapTipViews();
    }

    /**
     * Receives the notid of the message in front when a line is tapped.
     */
    public interface MessageClickListener {
        void onMessageClick(String unid);
    }
}
