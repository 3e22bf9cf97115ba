package com.bigkoo.pickerview.listener;

import android.view.View;

// Stand-in for Android-PickerView's OnOptionsSelectListener: the confirmed option (options2/3 are 0: one column).
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
