// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central): a plain
// line chart that draws the points it is given, with only the members this app calls.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a LineChart. */
public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();
    private int valueTextColor;

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    /** Adds the entry to the data set at that index; nothing happens without such a set. */
    public void addEntry(Entry entry, int dataSetIndex) {
        LineDataSet dataSet = getDataSetByIndex(dataSetIndex);
        if (dataSet != null) {
            dataSet.addEntry(entry);
        }
    }

    /** Removes all data sets. */
    public void clearValues() {
        dataSets.clear();
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet dataSet : dataSets) {
            count += dataSet.getEntryCount();
        }
        return count;
    }

    public float getXMax() {
        float max = 0f;
        for (LineDataSet dataSet : dataSets) {
            max = Math.max(max, dataSet.getXMax());
        }
        return max;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Nothing is cached here, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }
}
