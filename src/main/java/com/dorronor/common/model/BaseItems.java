package com.dorronor.common.model;

/** A JSON object holding a list under "items". */
public class BaseItems<T> {
    public T items;
}
