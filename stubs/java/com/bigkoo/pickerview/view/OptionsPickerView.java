/* Stand-in for the com.bigkoo.pickerview library (not served by any registry): a small working replacement written for this app. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A single-level option picker shown as a list dialog. Each option is labelled with its
 * getPickerViewText() when the element has such a public no-argument method, otherwise with
 * toString(). Tapping an option closes the dialog and calls
 * onOptionsSelect(index, 0, 0, listView).
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final List<T> items = new ArrayList<T>();
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Sets the options; a null list means no options. */
    public void setPicker(List<? extends T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
    }

    public void show() {
        Context ctx = PickerContexts.forDialog(context);
        if (PickerContexts.isGone(ctx)) {
            return;
        }
        dismiss();
        final CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labelOf(items.get(i));
        }
        DialogInterface.OnClickListener onPick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                View v = null;
                if (d instanceof AlertDialog) {
                    v = ((AlertDialog) d).getListView();
                }
                if (v == null) {
                    v = new View(context);
                }
                d.dismiss();
                if (listener != null && which >= 0) {
                    listener.onOptionsSelect(which, 0, 0, v);
                }
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ctx);
        b.setItems(labels, onPick);
        b.setNegativeButton(android.R.string.cancel, null);
        dialog = b.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException ignored) {
                    // the window may already be gone with its activity
                }
            }
            dialog = null;
        }
    }

    private static CharSequence labelOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return (CharSequence) item;
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            Object text = m.invoke(item);
            if (text != null) {
                return text.toString();
            }
        } catch (Exception ignored) {
            // no such method: fall back to toString()
        }
        return String.valueOf(item);
    }
}
