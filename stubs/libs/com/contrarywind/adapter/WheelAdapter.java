// Stand-in for the WheelView library's WheelAdapter (com.contrarywind), written for this project.
package com.contrarywind.adapter;

/** The items a WheelView shows. */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
