/*
 * Gives typed access to the appearance settings screen under a FrameLayout root: three radio
 * buttons (automatic, dark, light), their radio group and a toolbar. bind finds the five children
 * under the root in a fixed order and throws naming the first one missing; getRoot returns the
 * root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class AppearanceSettingsBinding implements ViewBinding {
    public final RadioButton appearanceAutomaticRadioButton;
    public final RadioButton appearanceDarkRadioButton;
    public final RadioButton appearanceLightRadioButton;
    public final RadioGroup appearanceRadioGroup;
    public final ContentScrimToolbar appearanceToolbar;
    /**
     * Declared last but assigned first by the constructor; field order here does not match
     * parameter order.
     */
    public final FrameLayout rootView;

    public AppearanceSettingsBinding(FrameLayout frameLayout, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioGroup radioGroup, ContentScrimToolbar contentScrimToolbar) {
        this.rootView = frameLayout;
        this.appearanceAutomaticRadioButton = radioButton;
        this.appearanceDarkRadioButton = radioButton2;
        this.appearanceLightRadioButton = radioButton3;
        this.appearanceRadioGroup = radioGroup;
        this.appearanceToolbar = contentScrimToolbar;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the automatic, dark and light buttons, then the group, then the toolbar. The
     * buttons are found by searching under the root, not through the group, and bind does not
     * check that they sit inside the group. The root is cast to FrameLayout only after all five
     * are found.
     */
    public static AppearanceSettingsBinding bind(View view) {
        int i2 = R.id.appearanceAutomaticRadioButton;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.appearanceAutomaticRadioButton);
        if (radioButton != null) {
            i2 = R.id.appearanceDarkRadioButton;
            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, R.id.appearanceDarkRadioButton);
            if (radioButton2 != null) {
                i2 = R.id.appearanceLightRadioButton;
                RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, R.id.appearanceLightRadioButton);
                if (radioButton3 != null) {
                    i2 = R.id.appearanceRadioGroup;
                    RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, R.id.appearanceRadioGroup);
                    if (radioGroup != null) {
                        i2 = R.id.appearanceToolbar;
                        ContentScrimToolbar contentScrimToolbar = (ContentScrimToolbar) ViewBindings.findChildViewById(view, R.id.appearanceToolbar);
                        if (contentScrimToolbar != null) {
                            return new AppearanceSettingsBinding((FrameLayout) view, radioButton, radioButton2, radioButton3, radioGroup, contentScrimToolbar);
                        }
                    }
                }
            }
        }
        // i2 holds the id of the lookup that returned null and its resource name goes into the
        // message, e.g. appearanceRadioGroup when only the group is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
