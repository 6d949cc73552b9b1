package com.dorronor.common.listener;

/** A click on a list row: its position and item. */
public interface BaseListener<T> {
    void onItemClick(int position, T item);
}
