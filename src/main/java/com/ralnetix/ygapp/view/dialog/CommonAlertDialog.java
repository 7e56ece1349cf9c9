/*
 * Builds and shows a reusable alert dialog from one inflated layout, with a title, a swappable
 * content area and a cancel/confirm bar. Construction inflates the view, sets default texts and
 * routes every close path to one ActionListener. The listener can be set or replaced at any time,
 * since each callback reads the field when it fires. Callers configure the dialog through the
 * setters or the Builder, show it with showWithGravity or showAtBottom, and close it with dismiss.
 */
package com.ralnetix.ygapp.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetix.ygapp.R;

/**
 * desp: 通用提示弹窗,只有确认和取消按钮
 */
public class CommonAlertDialog {

    /**
     * Host activity, used both to inflate the layout and as the dialog's context.
     */
    protected Activity activity;
    protected View rootView;
    protected CommonDialog dialog;
    /**
     * Read only when a callback fires, so while it is null every event is skipped.
     */
    protected ActionListener listener;
    protected TextView titleView, tipView, cancelView, confirmView;
    protected LinearLayout bottomLayout, containerLayout;

    /**
     * Protected, so outside code gets instances through Builder or a subclass; init runs here, so
     * all views exist before any setter can be called.
     */
    protected CommonAlertDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.layout_com_alert_dialog, null, false);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_container);
        tipView = (TextView) rootView.findViewById(R.id.tv_tip);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
        // Passing null makes each setter fall back to its default label, so the dialog shows text
        // even if the caller sets nothing.
        setTitle(null);
        setCancelText(null);
        setConfirmText(null);

        dialog = new CommonDialog(activity, R.style.DialogCommon);
        dialog.setContentView(rootView);
        // Back press or outside touch ends here: onCancel is reported, then dismiss() triggers
        // onDismiss. A listener therefore sees both callbacks for one cancel.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null)
                    listener.onCancel(CommonAlertDialog.this);
                dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null)
                    listener.onDismiss(CommonAlertDialog.this);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reporting onConfirm, unlike both cancel paths, so anything
                // onConfirm opens starts after this dialog's dismiss call.
                dismiss();
                if (listener != null)
                    listener.onConfirm(CommonAlertDialog.this);
            }
        });
        // Reports onCancel before dismissing, matching the back-press path, so both cancel routes
        // give the listener the same sequence.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancel(CommonAlertDialog.this);
                dismiss();
            }
        });

    }

    public void dismiss() {
        Log.d("Dialog", "dismiss");
        dialog.dismiss();
    }

    /**
     * Window width and gravity are applied before show(): the width fills the screen and the
     * height wraps the content. Each call applies them again, so showAtBottom simply passes
     * Gravity.BOTTOM.
     */
    public void showWithGravity(int gravity) {
        //设置窗口宽度为充满全屏,高度为包裹内容
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(gravity);
        window.setAttributes(lp);
        dialog.show();
    }

    public void setContent(View view) {
        // A null view is ignored and the current content stays; otherwise the container is
        // cleared, so it holds only the new view.
        if (view == null) return;
        containerLayout.removeAllViews();
        containerLayout.addView(view);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        // Null and the empty string both map to the default title, through TextUtils.isEmpty.
        title = TextUtils.isEmpty(title) ? "提示" : title;
        titleView.setText(title);
    }

    public void setTitleVisibility(boolean visibility) {
        // Uses GONE rather than INVISIBLE, so a hidden title gives up its space in the layout.
        titleView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void showAtBottom() {
        showWithGravity(Gravity.BOTTOM);
    }


    public void setCancelText(String text) {
        text = TextUtils.isEmpty(text) ? "取消" : text;
        cancelView.setText(text);
    }

    public void setBottomVisibility(boolean visibility) {
        bottomLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setConfirmText(String text) {
        text = TextUtils.isEmpty(text) ? "确认" : text;
        confirmView.setText(text);
    }

    public void setContentVisibility(boolean visibility) {
        containerLayout.setVisibility(visibility?View.VISIBLE:View.GONE);

    }

    /**
     * Callbacks receive the wrapper rather than the platform dialog, so a handler can call dismiss
     * or the setters directly.
     */
    public interface ActionListener {


        void onConfirm(CommonAlertDialog dialog);

        void onCancel(CommonAlertDialog dialog);

        void onDismiss(CommonAlertDialog dialog);
    }

    /**
     * Wraps one dialog made in the constructor, and each setter applies at once. create() returns
     * that same instance every time, so calling it again does not build a fresh dialog.
     */
    public static class Builder {
        private CommonAlertDialog dialog;

        public Builder(Activity activity) {
            dialog = new CommonAlertDialog(activity);
        }

        public Builder setContent(View view) {
            dialog.setContent(view);
            return this;
        }

        public Builder setListener(CommonAlertDialog.ActionListener listener) {
            dialog.setListener(listener);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setTitleVisibility(boolean visibility) {
            dialog.setTitleVisibility(visibility);
            return this;
        }

        public CommonAlertDialog create() {
            return dialog;
        }


        public Builder setBottomVisibility(boolean visibility) {
            dialog.setBottomVisibility(visibility);
            return this;
        }

        public Builder setContentVisibility(boolean visibility) {
            dialog.setContentVisibility(visibility);
            return this;
        }
    }
}
