/*
 * Binds an education-degree editing row: a degree text field with its input layout, plus a grade
 * area made of a container, the grade text, a description, an icon and a remove icon. inflate adds
 * the layout's views to a caller-supplied parent and then calls bind on that parent, so the parent
 * becomes rootView. bind finds seven children in a fixed order and throws naming the first one
 * missing. getRoot returns whatever view bind received.
 */
package com.jalderex.jobs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;

import java.util.Objects;

public final class ItemEditEducationDegreeBinding implements ViewBinding {
    /**
     * Typed as plain View because inflate binds the parent rather than a root the layout defines;
     * bind applies no cast to it.
     */
    public final View rootView;
    public final TextInputEditText educationDegreeField;
    public final TextInputLayout educationDegreeLayout;
    /**
     * Typed as TextView rather than the project's TextInputEditText used for the degree field.
     */
    public final TextView educationGradeField;
    public final ConstraintLayout educationGradeContainer;
    public final TextView educationGradeDescription;
    public final AppCompatImageView educationGradeIcon;
    public final AppCompatImageView educationGradeRemove;

    public ItemEditEducationDegreeBinding(View view, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView, ConstraintLayout constraintLayout, TextView textView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        this.rootView = view;
        this.educationDegreeField = textInputEditText;
        this.educationDegreeLayout = textInputLayout;
        this.educationGradeField = textView;
        this.educationGradeContainer = constraintLayout;
        this.educationGradeDescription = textView2;
        this.educationGradeIcon = appCompatImageView;
        this.educationGradeRemove = appCompatImageView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Ids pair with fields in this order: itemEditEducationDegree to educationDegreeField, then
     * the input layout, the grade, the container, the description, the icon and the remove icon.
     * Each cast expects a matching type, so a layout using another class for an id throws
     * ClassCastException before the null check is reached.
     */
    public static ItemEditEducationDegreeBinding bind(View view) {
        int i2 = R.id.itemEditEducationDegree;
        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.itemEditEducationDegree);
        if (textInputEditText != null) {
            i2 = R.id.itemEditEducationDegreeInputLayout;
            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.itemEditEducationDegreeInputLayout);
            if (textInputLayout != null) {
                i2 = R.id.itemEditEducationGrade;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.itemEditEducationGrade);
                if (textView != null) {
                    i2 = R.id.itemEditEducationGradeContainer;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.itemEditEducationGradeContainer);
                    if (constraintLayout != null) {
                        i2 = R.id.itemEditEducationGradeDescription;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.itemEditEducationGradeDescription);
                        if (textView2 != null) {
                            i2 = R.id.itemEditEducationGradeIcon;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.itemEditEducationGradeIcon);
                            if (appCompatImageView != null) {
                                i2 = R.id.itemEditEducationGradeRemove;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.itemEditEducationGradeRemove);
                                if (appCompatImageView2 != null) {
                                    return new ItemEditEducationDegreeBinding(view, textInputEditText, textInputLayout, textView, constraintLayout, textView2, appCompatImageView, appCompatImageView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i2 names the first absent id. For example, if only the remove icon is missing, all six
        // earlier lookups succeed and the message names itemEditEducationGradeRemove.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    // Inflates the layout straight into the parent and binds to the parent.
    public static ItemEditEducationDegreeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Rejects a null parent with a NullPointerException whose message is "parent", before
        // anything is inflated, since bind needs a parent to search.
        Objects.requireNonNull(viewGroup, "parent");
        // The two-argument inflate attaches the views to the parent as its children, so the call's
        // return value is not needed.
        layoutInflater.inflate(R.layout.item_edit_education_degree, viewGroup);
        // Because the parent is bound, getRoot on the result returns the parent rather than a view
        // from the layout.
        return bind(viewGroup);
    }
}
