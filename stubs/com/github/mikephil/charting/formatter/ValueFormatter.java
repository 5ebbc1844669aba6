// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): a plain
// line chart that draws the points it is given, with only the members this app calls.
package com.github.mikephil.charting.formatter;

/** Turns an axis value into its label. */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
