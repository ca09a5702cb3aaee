/*
 * Immutable value for one chart bucket, holding a percentage and whether the bucket is selected.
 * Equality, hashing and the string form all use both fields, and no range check is made on
 * percentage.
 */
package com.jalderex.jobs.components.ui.chart;

public final class BucketChartData {
    public final boolean isSelected;
    public final int percentage;

    public BucketChartData(int percentage, boolean isSelected) {
        this.percentage = percentage;
        this.isSelected = isSelected;
    }

    public final int getPercentage() {
        return this.percentage;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BucketChartData)) {
            return false;
        }
        BucketChartData bucketChartData = (BucketChartData) other;
        if (this.percentage != bucketChartData.percentage) {
            return false;
        }
        return this.isSelected == bucketChartData.isSelected;
    }

    @Override
    public int hashCode() {
        // Combines both fields with a multiplier of 31, e.g. percentage 40 and selected true give
        // 40 * 31 + Boolean.hashCode(true) = 1240 + 1231 = 2471.
        return (Integer.hashCode(this.percentage) * 31) + Boolean.hashCode(this.isSelected);
    }

    @Override
    public String toString() {
        return "BucketChartData(percentage=" + this.percentage + ", isSelected=" + this.isSelected + ")";
    }
}
