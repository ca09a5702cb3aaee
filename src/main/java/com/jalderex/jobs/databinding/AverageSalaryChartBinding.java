/*
 * Holds direct references to the bucket chart and the ten text views of the average-salary chart
 * layout, so callers read them as fields instead of searching by id. The static bind method looks
 * up each child under a given root in a fixed order. Only when every child is found does it call
 * the constructor; the first missing child ends the search with a NullPointerException naming that
 * id. The root is kept as a plain View with no cast, and getRoot hands it back.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.chart.BucketChart;

public final class AverageSalaryChartBinding implements ViewBinding {

    /**
     * Kept as a plain View, so bind accepts a root of any type without a cast.
     */
    public final View rootView;

    public final BucketChart averageSalaryChart;

    /**
     * Each TextView field is bound from an id carrying the averageSalaryChart prefix, e.g.
     * averageAmount comes from averageSalaryChartAverageAmount, so field names and id names
     * differ.
     */
    public final TextView averageAmount;

    public final TextView averageDescription;

    public final TextView averageYear;

    public final TextView highAmount;

    public final TextView highDescription;

    public final TextView jobTitle;

    public final TextView location;

    public final TextView lowAmount;

    public final TextView lowDescription;

    public final TextView salariesCount;

    /**
     * Children are taken by position in the same order as the fields. The ten TextView parameters
     * share a type, so swapping two still compiles but binds the wrong view. Nothing is
     * null-checked here; only bind guarantees that every field is non-null.
     */
    public AverageSalaryChartBinding(
        View view,
        BucketChart bucketChart,
        TextView textView,
        TextView textView2,
        TextView textView3,
        TextView textView4,
        TextView textView5,
        TextView textView6,
        TextView textView7,
        TextView textView8,
        TextView textView9,
        TextView textView10
    ) {
        this.rootView = view;
        this.averageSalaryChart = bucketChart;
        this.averageAmount = textView;
        this.averageDescription = textView2;
        this.averageYear = textView3;
        this.highAmount = textView4;
        this.highDescription = textView5;
        this.jobTitle = textView6;
        this.location = textView7;
        this.lowAmount = textView8;
        this.lowDescription = textView9;
        this.salariesCount = textView10;
    }

    /**
     * Each lookup runs only if the previous one found its view, so a layout missing two children
     * reports only the first in this order. A found view of the wrong class fails its cast with a
     * ClassCastException instead of the NullPointerException.
     */
    public static AverageSalaryChartBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.averageSalaryChart;
        // The chart is checked first; if it is missing, id still holds averageSalaryChart and that
        // is what the exception names.
        BucketChart bucketChart = (BucketChart) ViewBindings.findChildViewById(view, R.id.averageSalaryChart);
        if (bucketChart != null) {
            id = R.id.averageSalaryChartAverageAmount;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartAverageAmount);
            if (textView != null) {
                id = R.id.averageSalaryChartAverageDescription;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartAverageDescription);
                if (textView2 != null) {
                    id = R.id.averageSalaryChartAverageYear;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartAverageYear);
                    if (textView3 != null) {
                        id = R.id.averageSalaryChartHighAmount;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartHighAmount);
                        if (textView4 != null) {
                            id = R.id.averageSalaryChartHighDescription;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartHighDescription);
                            if (textView5 != null) {
                                id = R.id.averageSalaryChartJobTitle;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartJobTitle);
                                if (textView6 != null) {
                                    id = R.id.averageSalaryChartLocation;
                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartLocation);
                                    if (textView7 != null) {
                                        id = R.id.averageSalaryChartLowAmount;
                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartLowAmount);
                                        if (textView8 != null) {
                                            id = R.id.averageSalaryChartLowDescription;
                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartLowDescription);
                                            if (textView9 != null) {
                                                id = R.id.averageSalaryChartSalariesCount;
                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.averageSalaryChartSalariesCount);
                                                // Reached only when all eleven lookups have
                                                // succeeded.
                                                if (textView10 != null) {
                                                    return new AverageSalaryChartBinding(view, bucketChart, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and id names that lookup. For example, a missing
        // low-amount text gives a message ending in ':id/averageSalaryChartLowAmount'.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Required by ViewBinding; returns the same view that was passed to bind.
     */
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
