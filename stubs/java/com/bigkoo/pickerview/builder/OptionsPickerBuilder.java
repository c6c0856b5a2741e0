/* Stand-in for the com.bigkoo.pickerview library (not served by any registry): a small working replacement written for this app. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the settings of a single-level option picker and builds it. */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private int selected = -1;
    private int cancelColor;
    private boolean hasCancelColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Title shown above the options. */
    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /** Index of the option shown as chosen when the picker opens. */
    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.selected = option1;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        this.hasCancelColor = true;
        return this;
    }

    /** Accepted for compatibility; the choice is made by tapping an option, so there is no submit button. */
    public OptionsPickerBuilder setSubmitColor(int color) {
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> view = new OptionsPickerView<T>(context, listener);
        view.setTitleText(title);
        if (selected >= 0) {
            view.setSelectOptions(selected);
        }
        if (hasCancelColor) {
            view.setCancelColor(cancelColor);
        }
        return view;
    }
}
