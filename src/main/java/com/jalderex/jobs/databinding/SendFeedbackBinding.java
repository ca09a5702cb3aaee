/*
 * Binds the send-feedback screen. bind looks up the feedback EditText, the toolbar and the
 * validation text under a ConstraintLayout root. It returns a binding only when all three are
 * found and otherwise throws a NullPointerException naming the first missing id.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class SendFeedbackBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final EditText feedbackText;

    /**
     * Bound from sendFeedbackToolbar and typed as the appcompat Toolbar, so a view of another
     * class at that id fails the cast in bind.
     */
    public final Toolbar toolbar;

    public final TextView validationDescription;

    public SendFeedbackBinding(
        ConstraintLayout constraintLayout,
        EditText editText,
        Toolbar toolbar,
        TextView textView
    ) {
        this.rootView = constraintLayout;
        this.feedbackText = editText;
        this.toolbar = toolbar;
        this.validationDescription = textView;
    }

    public static SendFeedbackBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.feedbackText;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.feedbackText);
        if (editText != null) {
            id = R.id.sendFeedbackToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.sendFeedbackToolbar);
            if (toolbar != null) {
                id = R.id.validationDescription;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.validationDescription);
                if (textView != null) {
                    // Reached only when all three lookups succeed. The root cast can still throw
                    // ClassCastException if the layout root is not a ConstraintLayout.
                    return new SendFeedbackBinding((ConstraintLayout) view, editText, toolbar, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
