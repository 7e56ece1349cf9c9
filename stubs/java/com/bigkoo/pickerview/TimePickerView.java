/*
 * Stand-in for the Android-PickerView library, which no registry serves: a date picker with year,
 * month and day wheels (each shown as setType says) within a range, which calls onTimeSelect with
 * the picked date on submit. Hours, minutes and seconds are not offered: the picked date has them
 * at zero.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Copies the builder's texts, colours and flags onto the inherited bar and wheels, adds year,
 * month and day wheels, then calls setDate. Changing the year or month reruns updateRanges, so the
 * month and day limits follow the range ends and the length of the month. setDate sets each wheel
 * before updateRanges fixes the limits of the next one. Submit builds a local GregorianCalendar
 * from the three values.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private TimePickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        startDate = builder.startDate != null ? builder.startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        endDate = builder.endDate != null ? builder.endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31);
        titleView.setText(builder.titleText);
        if (builder.cancelText != null) {
            cancelView.setText(builder.cancelText);
        }
        if (builder.submitText != null) {
            submitView.setText(builder.submitText);
        }
        if (builder.titleColor != null) {
            titleView.setTextColor(builder.titleColor);
        }
        if (builder.cancelColor != null) {
            cancelView.setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != null) {
            submitView.setTextColor(builder.submitColor);
        }
        if (builder.titleSize > 0) {
            titleView.setTextSize(builder.titleSize);
        }
        if (builder.titleBgColor != null) {
            titleBar.setBackgroundColor(builder.titleBgColor);
        }
        if (builder.bgColor != null) {
            wheels.setBackgroundColor(builder.bgColor);
        }
        setDialogOutSideCancelable(builder.outSideCancelable);

        year = addWheel();
        month = addWheel();
        day = addWheel();
        NumberPicker[] all = {year, month, day};
        for (int i = 0; i < all.length; i++) {
            all[i].setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            all[i].setFormatter(labelFormatter(builder.labels[i]));
        }
        year.setMinValue(startDate.get(Calendar.YEAR));
        year.setMaxValue(endDate.get(Calendar.YEAR));
        NumberPicker.OnValueChangeListener rangeUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        year.setOnValueChangedListener(rangeUpdater);
        month.setOnValueChangedListener(rangeUpdater);
        for (NumberPicker wheel : all) {
            wheel.setWrapSelectorWheel(builder.cyclic);
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    private static NumberPicker.Formatter labelFormatter(final String label) {
        return new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + label;
            }
        };
    }

    /**
     * Keeps the month and day wheels within the range and the picked month.
     */
    private void updateRanges() {
        int y = year.getValue();
        month.setMinValue(y == startDate.get(Calendar.YEAR) ? startDate.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(y == endDate.get(Calendar.YEAR) ? endDate.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        boolean startMonth = y == startDate.get(Calendar.YEAR) && m == startDate.get(Calendar.MONTH) + 1;
        boolean endMonth = y == endDate.get(Calendar.YEAR) && m == endDate.get(Calendar.MONTH) + 1;
        day.setMinValue(startMonth ? startDate.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(endMonth ? endDate.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(y, m - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Shows date on the wheels, moved into the range if it is outside.
     */
    public void setDate(Calendar date) {
        if (date.before(startDate)) {
            date = startDate;
        } else if (date.after(endDate)) {
            date = endDate;
        }
        year.setValue(date.get(Calendar.YEAR));
        updateRanges();
        month.setValue(date.get(Calendar.MONTH) + 1);
        updateRanges();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View v) {
        Date date = new GregorianCalendar(year.getValue(), month.getValue() - 1, day.getValue()).getTime();
        listener.onTimeSelect(date, v);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"", "", "", "", "", ""};
        private String titleText;
        private String cancelText;
        private String submitText;
        private Integer titleColor;
        private Integer cancelColor;
        private Integer submitColor;
        private Integer titleBgColor;
        private Integer bgColor;
        private int titleSize;
        private boolean outSideCancelable = true;
        private boolean cyclic;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * Which of year, month, day, hour, minute and second are shown; only the first three are
         * offered.
         */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /**
         * The wheels keep their own text size.
         */
        public Builder setContentSize(int contentSize) {
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * Labels shown after the year, month, day, hour, minute and second values.
         */
        public Builder setLabel(String year, String month, String day, String hours, String minutes, String seconds) {
            this.labels = new String[]{year, month, day, hours, minutes, seconds};
            return this;
        }

        /**
         * Every value carries its label.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /**
         * The picker is always shown in a dialog.
         */
        public Builder isDialog(boolean dialog) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
