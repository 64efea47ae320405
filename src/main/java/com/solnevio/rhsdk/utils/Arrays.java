/*
 * Linear membership test for object arrays.
 */
package com.solnevio.rhsdk.utils;

public class Arrays {

    public static <T> boolean contain(T[] array, T value) {
        for (T item : array) {
            // equals is called on each element, so the array must hold no nulls; a null value
            // simply never matches.
            if (item.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
