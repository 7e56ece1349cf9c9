/*
 * Stand-in for the Android-PickerView library, which no registry serves: three linked option
 * wheels (each item shown by its toString()), which call onOptionsSelect with the picked positions
 * on submit.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        listener = builder.listener;
        titleView.setText(builder.titleText);
        if (builder.cancelColor != null) {
            cancelView.setTextColor(builder.cancelColor);
        }
        if (builder.submitColor != null) {
            submitView.setTextColor(builder.submitColor);
        }
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showSecond();
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showThird();
            }
        });
    }

    /**
     * options2.get(i) are the second-level items under first-level item i, and options3.get(i).get(j)
     * the third-level items under second-level item j of i.
     */
    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        // Null second or third lists throw here and all three wheels always show, unlike
        // Android-PickerView, which hides the wheel of a null level.
        this.options2 = options2;
        this.options3 = options3;
        setItems(wheel1, options1);
        showSecond();
    }

    private void showSecond() {
        setItems(wheel2, at(options2, wheel1.getValue()));
        showThird();
    }

    private void showThird() {
        setItems(wheel3, at(at(options3, wheel1.getValue()), wheel2.getValue()));
    }

    /**
     * The list at index, or an empty one when the level above was empty.
     */
    private static <E> List<E> at(List<List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    /**
     * Shows items on the wheel from the first one; an empty list shows one blank entry.
     */
    private static void setItems(NumberPicker wheel, List<?> items) {
        String[] values = new String[Math.max(items.size(), 1)];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected void onSubmit(View v) {
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private Integer cancelColor;
        private Integer submitColor;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        /**
         * The wheels keep their own divider.
         */
        public Builder setDividerColor(int dividerColor) {
            // The color is ignored here, unlike Android-PickerView, which paints the wheel
            // dividers with it.
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
