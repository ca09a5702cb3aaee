/*
 * Binds a text-only variant of the education degree row: the degree field with its input layout,
 * plus a free-text grade field with its own input layout. inflate adds the layout to a given
 * parent and binds the parent, which becomes rootView. bind finds the four children in a fixed
 * order and throws naming the first one missing.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;

import java.util.Objects;

public final class ItemEditEducationDegreeTextBinding implements ViewBinding {
    public final View rootView;
    /**
     * Found by the same ids, and held in fields with the same names, as in
     * ItemEditEducationDegreeBinding.
     */
    public final TextInputEditText educationDegreeField;
    public final TextInputLayout educationDegreeLayout;
    public final TextInputEditText educationGradeOtherField;
    public final TextInputLayout educationGradeOtherLayout;

    public ItemEditEducationDegreeTextBinding(View view, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2) {
        this.rootView = view;
        this.educationDegreeField = textInputEditText;
        this.educationDegreeLayout = textInputLayout;
        this.educationGradeOtherField = textInputEditText2;
        this.educationGradeOtherLayout = textInputLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Tries the degree field, the degree layout, the grade-other field and the grade-other layout,
     * in that order. No cast is applied to the root, so any view whose descendants carry these ids
     * can be bound.
     */
    public static ItemEditEducationDegreeTextBinding bind(View view) {
        int i2 = R.id.itemEditEducationDegree;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.itemEditEducationDegree);
        if (textInputEditText != null) {
            i2 = R.id.itemEditEducationDegreeInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.itemEditEducationDegreeInputLayout);
            if (textInputLayout != null) {
                i2 = R.id.itemEditEducationGradeOther;
                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.itemEditEducationGradeOther);
                if (textInputEditText2 != null) {
                    i2 = R.id.itemEditEducationGradeOtherInputLayout;
                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.itemEditEducationGradeOtherInputLayout);
                    if (textInputLayout2 != null) {
                        return new ItemEditEducationDegreeTextBinding(view, textInputEditText, textInputLayout, textInputEditText2, textInputLayout2);
                    }
                }
            }
        }
        // For example, with the grade-other layout absent, three lookups succeed and the message
        // names itemEditEducationGradeOtherInputLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    // Inflates the layout straight into the parent and binds to the parent.
    public static ItemEditEducationDegreeTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Throws NullPointerException with the message "parent" when no parent is given, before
        // inflating.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.item_edit_education_degree_text, viewGroup);
        // The parent serves as the root, so getRoot returns it.
        return bind(viewGroup);
    }
}
