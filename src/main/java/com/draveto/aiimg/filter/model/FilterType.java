/*
 * Names six filter kinds: none, invert, grey scale, red, green and blue.
 */
package com.draveto.aiimg.filter.model;

public enum FilterType {
    NONE,
    INVERT,
    GREY_SCALE,
    RED,
    GREEN,
    BLUE
}
