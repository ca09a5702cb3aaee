/*
 * Gives the work-experience edit form typed access to its views: job title and company inputs, a
 * current-job checkbox, start and end month and year dropdowns with error texts, and save, delete
 * and cancel controls. bind searches the inflated ConstraintLayout root for each required id in a
 * fixed order and wraps the four dropdown includes in LayoutDropdownBinding. It builds the
 * instance only when every lookup succeeds. A missing id ends the search and throws a
 * NullPointerException naming that id. The root is exposed both through getRoot and as
 * editWorkExperienceLayout.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.dropdown.DropdownConstraintLayout;
import com.jalderex.jobs.components.ui.textfield.TextInputEditText;
import com.jalderex.jobs.components.ui.textfield.TextInputLayout;

/**
 * Instances only carry references. Reading values, showing errors and handling clicks all happen
 * in calling code through these fields, and because the fields are final, a binding always points
 * at the views it was built with.
 */
public final class EditWorkExperienceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The anchor is declared as a plain View, so only generic View operations are available on it
   * without a cast.
   */
  @NonNull
  public final View editWorkExperienceAnchor;

  @NonNull
  public final TextView editWorkExperienceCancel;

  /**
   * The company and job-title entries each come as a TextInputEditText plus a TextInputLayout, and
   * bind requires all four. Per the imports, these are the app's own textfield classes, not the
   * Material ones.
   */
  @NonNull
  public final TextInputEditText editWorkExperienceCompany;

  @NonNull
  public final TextInputLayout editWorkExperienceCompanyInputLayout;

  /**
   * bind requires the current-job checkbox whether or not the end-date views are in use, so
   * removing it from the layout makes binding fail.
   */
  @NonNull
  public final MaterialCheckBox editWorkExperienceCurrentJob;

  @NonNull
  public final AppCompatButton editWorkExperienceDelete;

  /**
   * Besides one error TextView per dropdown, there is a separate error view for the end date as a
   * whole. bind requires all five error views.
   */
  @NonNull
  public final TextView editWorkExperienceEndDateError;

  @NonNull
  public final TextView editWorkExperienceEndDateTitle;

  /**
   * Four fields share the LayoutDropdownBinding type: start month, start year, end month and end
   * year. Each wraps a separate include, and since the types match, a mix-up between them would
   * compile, so the names are the only guard.
   */
  @NonNull
  public final LayoutDropdownBinding editWorkExperienceEndMonthDropdown;

  @NonNull
  public final TextView editWorkExperienceEndMonthDropdownError;

  @NonNull
  public final LayoutDropdownBinding editWorkExperienceEndYearDropdown;

  @NonNull
  public final TextView editWorkExperienceEndYearDropdownError;

  /**
   * A ConstraintLayout Guideline only positions other views and is not drawn. It is still a
   * required id in bind.
   */
  @NonNull
  public final Guideline editWorkExperienceGuidelineHeader;

  @NonNull
  public final TextInputEditText editWorkExperienceJobTitle;

  @NonNull
  public final TextInputLayout editWorkExperienceJobTitleInputLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout editWorkExperienceLayout;

  /**
   * Save appears twice, as this TextView and as editWorkExperienceSaveButton, each under its own
   * id. bind requires both.
   */
  @NonNull
  public final TextView editWorkExperienceSave;

  @NonNull
  public final AppCompatButton editWorkExperienceSaveButton;

  /**
   * The search from the root reaches all descendants, so views nested inside this ScrollView are
   * found without binding the ScrollView first.
   */
  @NonNull
  public final ScrollView editWorkExperienceScroll;

  @NonNull
  public final TextView editWorkExperienceStartDateTitle;

  @NonNull
  public final LayoutDropdownBinding editWorkExperienceStartMonthDropdown;

  @NonNull
  public final TextView editWorkExperienceStartMonthDropdownError;

  @NonNull
  public final LayoutDropdownBinding editWorkExperienceStartYearDropdown;

  @NonNull
  public final TextView editWorkExperienceStartYearDropdownError;

  @NonNull
  public final TextView editWorkExperienceTitle;

  /**
   * This field has the app's DropdownConstraintLayout type and is looked up last in bind. A view
   * of another class under this id fails the cast on assignment.
   */
  @NonNull
  public final DropdownConstraintLayout workExperienceDropdown;

  /**
   * Assigns each argument to the field of the same name without checks. Four parameters share
   * LayoutDropdownBinding and many share TextView, so a reordering would compile; keep this order
   * aligned with the call at the end of bind.
   */
  public EditWorkExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View editWorkExperienceAnchor, @NonNull TextView editWorkExperienceCancel,
      @NonNull TextInputEditText editWorkExperienceCompany,
      @NonNull TextInputLayout editWorkExperienceCompanyInputLayout,
      @NonNull MaterialCheckBox editWorkExperienceCurrentJob,
      @NonNull AppCompatButton editWorkExperienceDelete,
      @NonNull TextView editWorkExperienceEndDateError,
      @NonNull TextView editWorkExperienceEndDateTitle,
      @NonNull LayoutDropdownBinding editWorkExperienceEndMonthDropdown,
      @NonNull TextView editWorkExperienceEndMonthDropdownError,
      @NonNull LayoutDropdownBinding editWorkExperienceEndYearDropdown,
      @NonNull TextView editWorkExperienceEndYearDropdownError,
      @NonNull Guideline editWorkExperienceGuidelineHeader,
      @NonNull TextInputEditText editWorkExperienceJobTitle,
      @NonNull TextInputLayout editWorkExperienceJobTitleInputLayout,
      @NonNull ConstraintLayout editWorkExperienceLayout, @NonNull TextView editWorkExperienceSave,
      @NonNull AppCompatButton editWorkExperienceSaveButton,
      @NonNull ScrollView editWorkExperienceScroll,
      @NonNull TextView editWorkExperienceStartDateTitle,
      @NonNull LayoutDropdownBinding editWorkExperienceStartMonthDropdown,
      @NonNull TextView editWorkExperienceStartMonthDropdownError,
      @NonNull LayoutDropdownBinding editWorkExperienceStartYearDropdown,
      @NonNull TextView editWorkExperienceStartYearDropdownError,
      @NonNull TextView editWorkExperienceTitle,
      @NonNull DropdownConstraintLayout workExperienceDropdown) {
    this.rootView = rootView;
    this.editWorkExperienceAnchor = editWorkExperienceAnchor;
    this.editWorkExperienceCancel = editWorkExperienceCancel;
    this.editWorkExperienceCompany = editWorkExperienceCompany;
    this.editWorkExperienceCompanyInputLayout = editWorkExperienceCompanyInputLayout;
    this.editWorkExperienceCurrentJob = editWorkExperienceCurrentJob;
    this.editWorkExperienceDelete = editWorkExperienceDelete;
    this.editWorkExperienceEndDateError = editWorkExperienceEndDateError;
    this.editWorkExperienceEndDateTitle = editWorkExperienceEndDateTitle;
    this.editWorkExperienceEndMonthDropdown = editWorkExperienceEndMonthDropdown;
    this.editWorkExperienceEndMonthDropdownError = editWorkExperienceEndMonthDropdownError;
    this.editWorkExperienceEndYearDropdown = editWorkExperienceEndYearDropdown;
    this.editWorkExperienceEndYearDropdownError = editWorkExperienceEndYearDropdownError;
    this.editWorkExperienceGuidelineHeader = editWorkExperienceGuidelineHeader;
    this.editWorkExperienceJobTitle = editWorkExperienceJobTitle;
    this.editWorkExperienceJobTitleInputLayout = editWorkExperienceJobTitleInputLayout;
    this.editWorkExperienceLayout = editWorkExperienceLayout;
    this.editWorkExperienceSave = editWorkExperienceSave;
    this.editWorkExperienceSaveButton = editWorkExperienceSaveButton;
    this.editWorkExperienceScroll = editWorkExperienceScroll;
    this.editWorkExperienceStartDateTitle = editWorkExperienceStartDateTitle;
    this.editWorkExperienceStartMonthDropdown = editWorkExperienceStartMonthDropdown;
    this.editWorkExperienceStartMonthDropdownError = editWorkExperienceStartMonthDropdownError;
    this.editWorkExperienceStartYearDropdown = editWorkExperienceStartYearDropdown;
    this.editWorkExperienceStartYearDropdownError = editWorkExperienceStartYearDropdownError;
    this.editWorkExperienceTitle = editWorkExperienceTitle;
    this.workExperienceDropdown = workExperienceDropdown;
  }

  /**
   * Returns the ConstraintLayout root, which is the same instance as editWorkExperienceLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view inflated from the work-experience layout. id is set just before each lookup, so
   * on a null result the break leaves the failing id for the error message. Lookups run in the
   * order below, so when several ids are absent only the first one is reported.
   */
  @NonNull
  public static EditWorkExperienceBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps past the return to the throw after this block.
    missingId: {
      id = R.id.editWorkExperienceAnchor;
      // Searches the root's descendants; a null result means this layout has no view with that id.
      View editWorkExperienceAnchor = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceAnchor == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceCancel;
      TextView editWorkExperienceCancel = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceCancel == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceCompany;
      TextInputEditText editWorkExperienceCompany = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceCompany == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceCompanyInputLayout;
      TextInputLayout editWorkExperienceCompanyInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceCompanyInputLayout == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceCurrentJob;
      MaterialCheckBox editWorkExperienceCurrentJob = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceCurrentJob == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceDelete;
      AppCompatButton editWorkExperienceDelete = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceDelete == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceEndDateError;
      TextView editWorkExperienceEndDateError = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceEndDateError == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceEndDateTitle;
      TextView editWorkExperienceEndDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceEndDateTitle == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceEndMonthDropdown;
      // Only the include's root is found here. LayoutDropdownBinding.bind then receives it and is
      // responsible for the dropdown's inner views.
      View editWorkExperienceEndMonthDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceEndMonthDropdown == null) {
        break missingId;
      }
      // The include is wrapped immediately after its null check, so the next lookup starts only
      // after this wrapper exists.
      LayoutDropdownBinding binding_editWorkExperienceEndMonthDropdown = LayoutDropdownBinding.bind(editWorkExperienceEndMonthDropdown);

      id = R.id.editWorkExperienceEndMonthDropdownError;
      TextView editWorkExperienceEndMonthDropdownError = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceEndMonthDropdownError == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceEndYearDropdown;
      View editWorkExperienceEndYearDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceEndYearDropdown == null) {
        break missingId;
      }
      LayoutDropdownBinding binding_editWorkExperienceEndYearDropdown = LayoutDropdownBinding.bind(editWorkExperienceEndYearDropdown);

      id = R.id.editWorkExperienceEndYearDropdownError;
      TextView editWorkExperienceEndYearDropdownError = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceEndYearDropdownError == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceGuidelineHeader;
      Guideline editWorkExperienceGuidelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceGuidelineHeader == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceJobTitle;
      TextInputEditText editWorkExperienceJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceJobTitle == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceJobTitleInputLayout;
      TextInputLayout editWorkExperienceJobTitleInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceJobTitleInputLayout == null) {
        break missingId;
      }

      // The root supplies this field directly, because the descendant search would not find the
      // root's own id. id is not updated here, and no break can occur before its next assignment.
      ConstraintLayout editWorkExperienceLayout = (ConstraintLayout) rootView;

      id = R.id.editWorkExperienceSave;
      TextView editWorkExperienceSave = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceSave == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceSaveButton;
      AppCompatButton editWorkExperienceSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceSaveButton == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceScroll;
      ScrollView editWorkExperienceScroll = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceScroll == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceStartDateTitle;
      TextView editWorkExperienceStartDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceStartDateTitle == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceStartMonthDropdown;
      View editWorkExperienceStartMonthDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceStartMonthDropdown == null) {
        break missingId;
      }
      LayoutDropdownBinding binding_editWorkExperienceStartMonthDropdown = LayoutDropdownBinding.bind(editWorkExperienceStartMonthDropdown);

      id = R.id.editWorkExperienceStartMonthDropdownError;
      TextView editWorkExperienceStartMonthDropdownError = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceStartMonthDropdownError == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceStartYearDropdown;
      View editWorkExperienceStartYearDropdown = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceStartYearDropdown == null) {
        break missingId;
      }
      LayoutDropdownBinding binding_editWorkExperienceStartYearDropdown = LayoutDropdownBinding.bind(editWorkExperienceStartYearDropdown);

      id = R.id.editWorkExperienceStartYearDropdownError;
      TextView editWorkExperienceStartYearDropdownError = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceStartYearDropdownError == null) {
        break missingId;
      }

      id = R.id.editWorkExperienceTitle;
      TextView editWorkExperienceTitle = ViewBindings.findChildViewById(rootView, id);
      if (editWorkExperienceTitle == null) {
        break missingId;
      }

      id = R.id.workExperienceDropdown;
      // This is the last required lookup. Reaching the return below means all 26 lookups
      // succeeded.
      DropdownConstraintLayout workExperienceDropdown = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceDropdown == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as editWorkExperienceLayout. The four dropdowns
      // go in as their bindings rather than their Views.
      return new EditWorkExperienceBinding((ConstraintLayout) rootView, editWorkExperienceAnchor,
          editWorkExperienceCancel, editWorkExperienceCompany, editWorkExperienceCompanyInputLayout,
          editWorkExperienceCurrentJob, editWorkExperienceDelete, editWorkExperienceEndDateError,
          editWorkExperienceEndDateTitle, binding_editWorkExperienceEndMonthDropdown,
          editWorkExperienceEndMonthDropdownError, binding_editWorkExperienceEndYearDropdown,
          editWorkExperienceEndYearDropdownError, editWorkExperienceGuidelineHeader,
          editWorkExperienceJobTitle, editWorkExperienceJobTitleInputLayout,
          editWorkExperienceLayout, editWorkExperienceSave, editWorkExperienceSaveButton,
          editWorkExperienceScroll, editWorkExperienceStartDateTitle,
          binding_editWorkExperienceStartMonthDropdown, editWorkExperienceStartMonthDropdownError,
          binding_editWorkExperienceStartYearDropdown, editWorkExperienceStartYearDropdownError,
          editWorkExperienceTitle, workExperienceDropdown);
    }
    // Resolves the number held in id into a name of the form package:id/editWorkExperienceTitle
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially built binding escapes; the caller receives this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
