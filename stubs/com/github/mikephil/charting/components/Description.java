// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): a plain
// line chart that draws the points it is given, with only the members this app calls.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
