/*
 * Binds the job alert settings panel: a title, an on/off switch, a radio group and three frequency
 * radio buttons under a ConstraintLayout root. bind looks up six children in a fixed order, casts
 * each hit to its widget type, and builds the binding only when all of them are present. The first
 * missing id raises a NullPointerException naming it. The root is stored twice, as rootView and as
 * jobAlertConfigLayout.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.jalderex.jobs.R;

public final class JobAlertConfigBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialRadioButton alertFrequencyDailyRadioButton;
    public final MaterialRadioButton alertFrequencyFirstOptionRadioButton;
    public final MaterialRadioButton alertFrequencyWeeklyRadioButton;
    public final ConstraintLayout jobAlertConfigLayout;
    public final AppCompatTextView jobAlertConfigTitle;
    /**
     * Typed as the platform android.widget.Switch, so a layout using a different switch class
     * under this id fails its cast in bind.
     */
    public final Switch jobAlertSwitch;
    /**
     * Bound separately from the three radio buttons; which buttons sit inside this group is set by
     * the layout, not by this class.
     */
    public final RadioGroup jobAlertsFrequencyRadioGroup;

    public JobAlertConfigBinding(ConstraintLayout rootView, MaterialRadioButton alertFrequencyDailyRadioButton,
            MaterialRadioButton alertFrequencyFirstOptionRadioButton, MaterialRadioButton alertFrequencyWeeklyRadioButton,
            ConstraintLayout jobAlertConfigLayout, AppCompatTextView jobAlertConfigTitle, Switch jobAlertSwitch,
            RadioGroup jobAlertsFrequencyRadioGroup) {
        this.rootView = rootView;
        this.alertFrequencyDailyRadioButton = alertFrequencyDailyRadioButton;
        this.alertFrequencyFirstOptionRadioButton = alertFrequencyFirstOptionRadioButton;
        this.alertFrequencyWeeklyRadioButton = alertFrequencyWeeklyRadioButton;
        this.jobAlertConfigLayout = jobAlertConfigLayout;
        this.jobAlertConfigTitle = jobAlertConfigTitle;
        this.jobAlertSwitch = jobAlertSwitch;
        this.jobAlertsFrequencyRadioGroup = jobAlertsFrequencyRadioGroup;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Takes an inflated root and inflates nothing; findChildViewById searches only the root's
     * descendants, so every one of the six ids must belong to a child view.
     */
    public static JobAlertConfigBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the error names the missing view
        int viewId = R.id.alertFrequencyDailyRadioButton;
        MaterialRadioButton alertFrequencyDailyRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.alertFrequencyDailyRadioButton);
        if (alertFrequencyDailyRadioButton != null) {
            viewId = R.id.alertFrequencyFirstOptionRadioButton;
            MaterialRadioButton alertFrequencyFirstOptionRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.alertFrequencyFirstOptionRadioButton);
            if (alertFrequencyFirstOptionRadioButton != null) {
                viewId = R.id.alertFrequencyWeeklyRadioButton;
                MaterialRadioButton alertFrequencyWeeklyRadioButton = (MaterialRadioButton) ViewBindings.findChildViewById(view, R.id.alertFrequencyWeeklyRadioButton);
                if (alertFrequencyWeeklyRadioButton != null) {
                    // The root is cast after the three radio buttons are found, without updating
                    // viewId, so a root that is not a ConstraintLayout throws ClassCastException
                    // here.
                    ConstraintLayout jobAlertConfigLayout = (ConstraintLayout) view;
                    viewId = R.id.jobAlertConfigTitle;
                    AppCompatTextView jobAlertConfigTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.jobAlertConfigTitle);
                    if (jobAlertConfigTitle != null) {
                        viewId = R.id.jobAlertSwitch;
                        Switch jobAlertSwitch = (Switch) ViewBindings.findChildViewById(view, R.id.jobAlertSwitch);
                        if (jobAlertSwitch != null) {
                            viewId = R.id.jobAlertsFrequencyRadioGroup;
                            RadioGroup jobAlertsFrequencyRadioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.jobAlertsFrequencyRadioGroup);
                            if (jobAlertsFrequencyRadioGroup != null) {
                                // Reached only when all six lookups succeed; jobAlertConfigLayout
                                // fills both the rootView and the jobAlertConfigLayout parameters.
                                return new JobAlertConfigBinding(jobAlertConfigLayout, alertFrequencyDailyRadioButton, alertFrequencyFirstOptionRadioButton, alertFrequencyWeeklyRadioButton, jobAlertConfigLayout, jobAlertConfigTitle, jobAlertSwitch, jobAlertsFrequencyRadioGroup);
                            }
                        }
                    }
                }
            }
        }
        // Example: if jobAlertSwitch is absent, viewId holds R.id.jobAlertSwitch at this point, so
        // the message ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
