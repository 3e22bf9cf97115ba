/*
 * Caches child-view lookups per parent view. A SparseArray keyed by view id is stored as the
 * parent's tag, so later calls for an id return the cached child instead of searching again.
 */
package com.belsaren.patient.util;

import android.util.SparseArray;
import android.view.View;

public class ViewFindUtils {

    /**
     * ViewHolder简洁写法：找到的子view缓存在view的tag中
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        // The tag must be unset or already this SparseArray; any other tag object makes this cast
        // fail.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A null result is stored as well, but get then returns null, so a missing id is
            // searched again on every call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
