/*
 * Converts decibels to a linear factor; -59 dB yields 1.0, -39 yields 0.1.
 */
package app.util;

public abstract class DecibelUtils {

    public static double dbToLinear(double db) {
        return 1.0 * Math.pow(10, (-59 - db) / 20.0);
    }

}
