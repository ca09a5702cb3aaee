/*
 * Gives typed access to every widget of the education edit screen, so callers use final fields
 * instead of repeated id lookups. The static bind method takes an already inflated root, walks
 * through twenty-four child ids in a fixed order, casts each hit to its expected widget type, and
 * builds the binding only when all of them are present. The root fills two fields, rootView and
 * editEducationContainer, so both point at one ConstraintLayout. A missing child stops the walk at
 * once and raises a NullPointerException naming that id. A child of the wrong class raises a
 * ClassCastException from its cast instead.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.dropdown.DropdownConstraintLayout;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the view tree
 * it was built from; inflating the layout again needs a new binding.
 */
public final class EditEducationBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value getRoot returns; bind stores this same object in
     * editEducationContainer as well.
     */
    public final ConstraintLayout rootView;
    /**
     * Project dropdown container and the first id bind checks, so a layout without it fails before
     * any other lookup is tried.
     */
    public final DropdownConstraintLayout dropDownLayout;
    public final TextView editEducationAddSubject;
    public final TextView editEducationCancel;
    public final TextView editEducationDateFrom;
    public final ConstraintLayout editEducationDateFromContainer;
    public final TextView editEducationDateFromDescription;
    public final AppCompatImageView editEducationDateFromIcon;
    public final TextView editEducationDateTo;
    public final ConstraintLayout editEducationDateToContainer;
    public final TextView editEducationDateToDescription;
    public final AppCompatImageView editEducationDateToIcon;
    public final AppCompatButton editEducationDelete;
    /**
     * A ConstraintLayout Group, which switches the visibility of the views it references as one
     * unit; which views those are is set in the layout, not here.
     */
    public final Group editEducationEmptyGroup;
    /**
     * Guideline is an invisible ConstraintLayout positioning reference with nothing drawn; it is
     * still required, so bind fails if its id is absent.
     */
    public final Guideline editEducationGuidelineHeader;
    public final TextInputEditText editEducationInstitutionName;
    public final TextInputLayout editEducationNameInputLayout;
    /**
     * Holds the same ConstraintLayout as rootView, because bind passes the cast root for both
     * parameters; it is not a separate child view.
     */
    public final ConstraintLayout editEducationContainer;
    public final TextView editEducationSave;
    /**
     * Declared as plain View, so bind only checks that something with this id exists and accepts
     * any view class for it.
     */
    public final View editEducationSnackBarAnchor;
    public final TextView editEducationTitle;
    public final TextView editEducationType;
    public final ConstraintLayout editEducationTypeContainer;
    public final TextView editEducationTypeDescription;
    public final AppCompatImageView editEducationTypeIcon;
    /**
     * Last id bind checks, so it is only read once all twenty-three earlier lookups have returned
     * non-null views.
     */
    public final NestedScrollView scrollView;

    /**
     * Only assigns fields and does no lookups or null checks, so a binding built directly through
     * this constructor can hold nulls, while one returned by bind never does.
     */
    public EditEducationBinding(ConstraintLayout rootView, DropdownConstraintLayout dropDownLayout,
            TextView editEducationAddSubject, TextView editEducationCancel, TextView editEducationDateFrom,
            ConstraintLayout editEducationDateFromContainer, TextView editEducationDateFromDescription,
            AppCompatImageView editEducationDateFromIcon, TextView editEducationDateTo,
            ConstraintLayout editEducationDateToContainer, TextView editEducationDateToDescription,
            AppCompatImageView editEducationDateToIcon, AppCompatButton editEducationDelete,
            Group editEducationEmptyGroup, Guideline editEducationGuidelineHeader,
            TextInputEditText editEducationInstitutionName, TextInputLayout editEducationNameInputLayout,
            ConstraintLayout editEducationContainer, TextView editEducationSave, View editEducationSnackBarAnchor,
            TextView editEducationTitle, TextView editEducationType, ConstraintLayout editEducationTypeContainer,
            TextView editEducationTypeDescription, AppCompatImageView editEducationTypeIcon,
            NestedScrollView scrollView) {
        this.rootView = rootView;
        this.dropDownLayout = dropDownLayout;
        this.editEducationAddSubject = editEducationAddSubject;
        this.editEducationCancel = editEducationCancel;
        this.editEducationDateFrom = editEducationDateFrom;
        this.editEducationDateFromContainer = editEducationDateFromContainer;
        this.editEducationDateFromDescription = editEducationDateFromDescription;
        this.editEducationDateFromIcon = editEducationDateFromIcon;
        this.editEducationDateTo = editEducationDateTo;
        this.editEducationDateToContainer = editEducationDateToContainer;
        this.editEducationDateToDescription = editEducationDateToDescription;
        this.editEducationDateToIcon = editEducationDateToIcon;
        this.editEducationDelete = editEducationDelete;
        this.editEducationEmptyGroup = editEducationEmptyGroup;
        this.editEducationGuidelineHeader = editEducationGuidelineHeader;
        this.editEducationInstitutionName = editEducationInstitutionName;
        this.editEducationNameInputLayout = editEducationNameInputLayout;
        this.editEducationContainer = editEducationContainer;
        this.editEducationSave = editEducationSave;
        this.editEducationSnackBarAnchor = editEducationSnackBarAnchor;
        this.editEducationTitle = editEducationTitle;
        this.editEducationType = editEducationType;
        this.editEducationTypeContainer = editEducationTypeContainer;
        this.editEducationTypeDescription = editEducationTypeDescription;
        this.editEducationTypeIcon = editEducationTypeIcon;
        this.scrollView = scrollView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
        // a cast.
        return this.rootView;
    }

    /**
     * Needs the root of an already inflated edit education layout and inflates nothing itself.
     * Every lookup uses ViewBindings.findChildViewById, which searches only beneath the given
     * view, so the root's own id never satisfies a lookup. The nested ifs make the checks strictly
     * sequential: the first null result falls straight through to the throw at the end, with
     * viewId still holding the id that failed.
     */
    public static EditEducationBinding bind(@NonNull View view) {
        // Tracks the id being looked up so the error names the missing view
        int viewId = R.id.dropDownLayout;
        // A hit is cast to DropdownConstraintLayout at once; if some other view class carries this
        // id, a ClassCastException is thrown here rather than the missing-view error.
        DropdownConstraintLayout dropDownLayout = (DropdownConstraintLayout) ViewBindings.findChildViewById(view, R.id.dropDownLayout);
        if (dropDownLayout != null) {
            // Each step records its id before the lookup, so at the throw viewId always names the
            // lookup that returned null and not an earlier one that succeeded.
            viewId = R.id.editEducationAddSubject;
            TextView editEducationAddSubject = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationAddSubject);
            if (editEducationAddSubject != null) {
                viewId = R.id.editEducationCancel;
                TextView editEducationCancel = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationCancel);
                if (editEducationCancel != null) {
                    viewId = R.id.editEducationDateFrom;
                    TextView editEducationDateFrom = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationDateFrom);
                    if (editEducationDateFrom != null) {
                        viewId = R.id.editEducationDateFromContainer;
                        // Both date containers are ConstraintLayouts found by their own ids
                        // beneath the root, separate from the root itself.
                        ConstraintLayout editEducationDateFromContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.editEducationDateFromContainer);
                        if (editEducationDateFromContainer != null) {
                            viewId = R.id.editEducationDateFromDescription;
                            TextView editEducationDateFromDescription = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationDateFromDescription);
                            if (editEducationDateFromDescription != null) {
                                viewId = R.id.editEducationDateFromIcon;
                                AppCompatImageView editEducationDateFromIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.editEducationDateFromIcon);
                                if (editEducationDateFromIcon != null) {
                                    viewId = R.id.editEducationDateTo;
                                    TextView editEducationDateTo = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationDateTo);
                                    if (editEducationDateTo != null) {
                                        viewId = R.id.editEducationDateToContainer;
                                        ConstraintLayout editEducationDateToContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.editEducationDateToContainer);
                                        if (editEducationDateToContainer != null) {
                                            viewId = R.id.editEducationDateToDescription;
                                            TextView editEducationDateToDescription = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationDateToDescription);
                                            if (editEducationDateToDescription != null) {
                                                viewId = R.id.editEducationDateToIcon;
                                                AppCompatImageView editEducationDateToIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.editEducationDateToIcon);
                                                if (editEducationDateToIcon != null) {
                                                    viewId = R.id.editEducationDelete;
                                                    AppCompatButton editEducationDelete = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.editEducationDelete);
                                                    if (editEducationDelete != null) {
                                                        viewId = R.id.editEducationEmptyGroup;
                                                        Group editEducationEmptyGroup = (Group) ViewBindings.findChildViewById(view, R.id.editEducationEmptyGroup);
                                                        if (editEducationEmptyGroup != null) {
                                                            viewId = R.id.editEducationGuidelineHeader;
                                                            Guideline editEducationGuidelineHeader = (Guideline) ViewBindings.findChildViewById(view, R.id.editEducationGuidelineHeader);
                                                            if (editEducationGuidelineHeader != null) {
                                                                viewId = R.id.editEducationInstitutionName;
                                                                // The edit text and its wrapping input layout are
                                                                // looked up by separate ids, so both must carry ids
                                                                // in the layout for bind to succeed.
                                                                TextInputEditText editEducationInstitutionName = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editEducationInstitutionName);
                                                                if (editEducationInstitutionName != null) {
                                                                    viewId = R.id.editEducationNameInputLayout;
                                                                    TextInputLayout editEducationNameInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.editEducationNameInputLayout);
                                                                    if (editEducationNameInputLayout != null) {
                                                                        // The root is cast here, after sixteen children have
                                                                        // been found, and viewId is not updated first; a
                                                                        // root that is not a ConstraintLayout throws
                                                                        // ClassCastException at this point, never the
                                                                        // missing-view error.
                                                                        ConstraintLayout editEducationContainer = (ConstraintLayout) view;
                                                                        viewId = R.id.editEducationSave;
                                                                        TextView editEducationSave = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationSave);
                                                                        if (editEducationSave != null) {
                                                                            viewId = R.id.editEducationSnackBarAnchor;
                                                                            // No cast is applied because the field is a plain
                                                                            // View; only the presence of the id is checked.
                                                                            View editEducationSnackBarAnchor = ViewBindings.findChildViewById(view, R.id.editEducationSnackBarAnchor);
                                                                            if (editEducationSnackBarAnchor != null) {
                                                                                viewId = R.id.editEducationTitle;
                                                                                TextView editEducationTitle = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationTitle);
                                                                                if (editEducationTitle != null) {
                                                                                    viewId = R.id.editEducationType;
                                                                                    TextView editEducationType = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationType);
                                                                                    if (editEducationType != null) {
                                                                                        viewId = R.id.editEducationTypeContainer;
                                                                                        ConstraintLayout editEducationTypeContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.editEducationTypeContainer);
                                                                                        if (editEducationTypeContainer != null) {
                                                                                            viewId = R.id.editEducationTypeDescription;
                                                                                            TextView editEducationTypeDescription = (TextView) ViewBindings.findChildViewById(view, R.id.editEducationTypeDescription);
                                                                                            if (editEducationTypeDescription != null) {
                                                                                                viewId = R.id.editEducationTypeIcon;
                                                                                                AppCompatImageView editEducationTypeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.editEducationTypeIcon);
                                                                                                if (editEducationTypeIcon != null) {
                                                                                                    viewId = R.id.scrollView;
                                                                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                                                                                    if (scrollView != null) {
                                                                                                        // Reached only when all twenty-four lookups are
                                                                                                        // non-null; the cast root is passed twice, once as
                                                                                                        // rootView and once as editEducationContainer.
                                                                                                        return new EditEducationBinding(editEducationContainer, dropDownLayout, editEducationAddSubject, editEducationCancel, editEducationDateFrom, editEducationDateFromContainer, editEducationDateFromDescription, editEducationDateFromIcon, editEducationDateTo, editEducationDateToContainer, editEducationDateToDescription, editEducationDateToIcon, editEducationDelete, editEducationEmptyGroup, editEducationGuidelineHeader, editEducationInstitutionName, editEducationNameInputLayout, editEducationContainer, editEducationSave, editEducationSnackBarAnchor, editEducationTitle, editEducationType, editEducationTypeContainer, editEducationTypeDescription, editEducationTypeIcon, scrollView);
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
            }
        }
        // Example: if the layout lacks editEducationSave, viewId was set to R.id.editEducationSave
        // just before that lookup, so getResourceName yields a full name of the form
        // package:id/editEducationSave, and the message ends with it. getResourceName itself
        // throws Resources.NotFoundException if the id cannot be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
