/*
 * Binds a key/value row. bind finds the key and value TextViews under a LinearLayout root and
 * keeps them with the root, or throws a NullPointerException naming whichever of the two is
 * missing first.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class KeyValueBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView key;

    public final TextView value;

    public KeyValueBinding(
        LinearLayout linearLayout,
        TextView textView,
        TextView textView2
    ) {
        this.rootView = linearLayout;
        this.key = textView;
        this.value = textView2;
    }

    public static KeyValueBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.key;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.key);
        if (textView != null) {
            id = R.id.value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.value);
            if (textView2 != null) {
                // The root is cast only here, so a missing child is reported before a wrong root
                // type, which throws ClassCastException.
                return new KeyValueBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
