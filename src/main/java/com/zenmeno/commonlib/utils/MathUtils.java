/*
 * Returns a random int from 0 up to but excluding bit, which must be positive.
 */
package com.zenmeno.commonlib.utils;

import java.util.Random;

public class MathUtils {

    public static Integer RandomInt(int bit) {
        return new Random().nextInt(bit);
    }
}
