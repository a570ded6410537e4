/*
 * An enumeration of font styles with a single value, DEFAULT.
 */
package com.selvelor.selvelor_new.utils.style;

public enum FontStyle {
    DEFAULT
}
