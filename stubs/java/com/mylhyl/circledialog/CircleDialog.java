/*
 * Stand-in for the CircleDialog library, which no registry serves: a Builder that shows an
 * AlertDialog inside a support DialogFragment with the title, text, items and buttons it was given,
 * and calls back their listeners.
 */
package com.mylhyl.circledialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

public class CircleDialog {

    public static class Builder {
        private final FragmentActivity activity;
        private String title;
        private String text;
        private String[] items;
        private AdapterView.OnItemClickListener itemListener;
        private String positiveText;
        private View.OnClickListener positiveListener;
        private String negativeText;
        private View.OnClickListener negativeListener;
        private ConfigButton negativeConfig;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * items is a String[]; a click calls the listener with the item's position and dismisses.
         */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            this.items = (String[]) items;
            this.itemListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /**
         * The listener may be null: the button then only dismisses.
         */
        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * This stub runs the callback on a new DialogParams and then drops it, so nothing the
         * caller sets there reaches the dialog. The CircleDialog library, by contrast, applies
         * those dialog parameters to the dialog it shows.
         */
        public Builder configDialog(ConfigDialog config) {
            config.onConfig(new DialogParams());
            return this;
        }

        /**
         * Configures the negative button: its ButtonParams.textColor is the button's text colour.
         */
        public Builder configNegative(ConfigButton config) {
            this.negativeConfig = config;
            return this;
        }

        /**
         * Whether back cancels the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Whether a touch outside cancels the dialog.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public DialogFragment show() {
            DialogFragmentImpl fragment = new DialogFragmentImpl();
            fragment.builder = this;
            fragment.setCancelable(cancelable);
            fragment.show(activity.getSupportFragmentManager(), "CircleDialog");
            return fragment;
        }
    }

    public static class DialogFragmentImpl extends DialogFragment {
        private Builder builder;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity())
                    .setTitle(builder.title)
                    .setMessage(builder.text);
            if (builder.items != null) {
                alert.setItems(builder.items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (builder.itemListener != null) {
                            builder.itemListener.onItemClick(((AlertDialog) dialog).getListView(), null, which, which);
                        }
                    }
                });
            }
            if (builder.positiveText != null) {
                alert.setPositiveButton(builder.positiveText, buttonListener(builder.positiveListener));
            }
            if (builder.negativeText != null) {
                alert.setNegativeButton(builder.negativeText, buttonListener(builder.negativeListener));
            }
            final AlertDialog dialog = alert.create();
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
            if (builder.negativeConfig != null) {
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface d) {
                        ButtonParams params = new ButtonParams();
                        params.textColor = dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor();
                        builder.negativeConfig.onConfig(params);
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(params.textColor);
                    }
                });
            }
            return dialog;
        }

        private static DialogInterface.OnClickListener buttonListener(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }
            };
        }
    }
}
