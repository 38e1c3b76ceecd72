// Stand-in for OnDismissListener of Android-PickerView (com.bigkoo.pickerview, not served by any
// registry): told when a picker closes, however it was closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    /**
     * o is the picker that closed.
     */
    void onDismiss(Object o);
}
