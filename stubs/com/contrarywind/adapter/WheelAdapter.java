// Stand-in glue for Android-PickerView: the item source a WheelView (com.contrarywind.view) shows.
// Written for the app's callers only (view/PickerView hands WheelView an ArrayWheelAdapter).
package com.contrarywind.adapter;

/**
 * The items of a wheel.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
