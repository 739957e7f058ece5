// Stand-in for Android-PickerView's OnItemSelectedListener (com.contrarywind.listener).
// Written from the app's callers only (view/PickerView); the library is not served here.
package com.contrarywind.listener;

/**
 * Called when the user has scrolled or tapped the wheel to an item; index is the item's position
 * in the adapter.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
