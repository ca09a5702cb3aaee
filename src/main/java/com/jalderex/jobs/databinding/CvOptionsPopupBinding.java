/*
 * Binds the CV options popup. bind finds the replace button and then the view button under a
 * LinearLayout root and returns them with the root, or throws a NullPointerException naming the
 * first one missing.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class CvOptionsPopupBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView replaceButton;

    public final TextView viewButton;

    public CvOptionsPopupBinding(
        LinearLayout linearLayout,
        TextView textView,
        TextView textView2
    ) {
        this.rootView = linearLayout;
        this.replaceButton = textView;
        this.viewButton = textView2;
    }

    /**
     * The root is cast to LinearLayout only after both children are found. A root of another type
     * therefore fails with a ClassCastException, but only once both buttons exist; a missing
     * button is reported first.
     */
    public static CvOptionsPopupBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.cvOptionsPopupReplaceButton;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cvOptionsPopupReplaceButton);
        if (textView != null) {
            id = R.id.cvOptionsPopupViewButton;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.cvOptionsPopupViewButton);
            if (textView2 != null) {
                return new CvOptionsPopupBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
