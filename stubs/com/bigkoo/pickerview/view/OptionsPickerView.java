package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

// Stand-in for Android-PickerView's OptionsPickerView (one column): a dialog with the title and the options as a
// single-choice list, the first one chosen; "确定" reports the chosen index to the listener.
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items;
    private CharSequence title;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        final int[] chosen = {0};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, 0, (dialog, which) -> chosen[0] = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onOptionsSelect(chosen[0], 0, 0,
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)))
                .show();
    }
}
