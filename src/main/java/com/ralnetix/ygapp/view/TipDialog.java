/*
 * Shows one reusable dialog per TipDialog, switching its content between a spinner and an icon
 * with a message. Every show call goes through show, which cancels any pending auto-close, skips a
 * finishing activity, builds the dialog on first use, updates the views, shows the window if
 * hidden and, for icon tips, posts dismiss after TIP_DURATION. dismiss cancels that post before
 * closing, and reset also forgets the dialog.
 */
package com.ralnetix.ygapp.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dialog in the middle of the screen: a spinner with a message while loading, or an icon
 * with a message (error, info, success) that closes by itself after TIP_DURATION ms.
 */
public class TipDialog {

    private static final long TIP_DURATION = 1500;

    private final Context context;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    /**
     * Built on first show; reset() drops it so the next show builds a new one.
     */
    private Dialog dialog;
    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView messageView;

    private TipDialog(Context context) {
        this.context = context;
    }

    public static TipDialog create(Context context) {
        return new TipDialog(context);
    }

    public void showLoading(String message) {
        show(0, message, false);
    }

    public void showError(String message) {
        show(android.R.drawable.ic_dialog_alert, message, true);
    }

    public void showInfo(String message) {
        show(android.R.drawable.ic_dialog_info, message, true);
    }

    public void showSuccess(String message) {
        show(android.R.drawable.checkbox_on_background, message, true);
    }

    /**
     * @param icon 0 shows the spinner instead of an icon.
     */
    private void show(int icon, String message, boolean closesItself) {
        // Cancelled first so the timer of an earlier tip cannot close this one: showError followed
        // by showLoading 1 s later would otherwise lose the spinner 0.5 s after it appears.
        handler.removeCallbacks(dismissRunnable);
        // A page that is closing has no window left to show on.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // progressBar, iconView and messageView exist only after build, so every use below depends
        // on this.
        if (dialog == null) {
            build();
        }
        progressBar.setVisibility(icon == 0 ? View.VISIBLE : View.GONE);
        iconView.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);
        if (icon != 0) {
            iconView.setImageResource(icon);
        }
        messageView.setText(message);
        // An empty or null message hides the text, leaving only the spinner or icon.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // Calling show again while visible only changes the content and keeps the one window.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // A loading tip stays until dismiss or reset is called.
        if (closesItself) {
            handler.postDelayed(dismissRunnable, TIP_DURATION);
        }
    }

    private void build() {
        int padding = dp(16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setMinimumWidth(dp(120));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, 204 of 255, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        content.setBackground(background);

        progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));
        iconView = new ImageView(context);
        content.addView(iconView, new LinearLayout.LayoutParams(dp(40), dp(40)));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(8), 0, 0);
        content.addView(messageView);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Taps outside leave it open; the back key still cancels it, as the dialog stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // A clear window background and no dim, so only the rounded box shows over the page.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0f);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog and lets go of its window; the next show builds it again.
     */
    public void reset() {
        dismiss();
        dialog = null;
    }
}
