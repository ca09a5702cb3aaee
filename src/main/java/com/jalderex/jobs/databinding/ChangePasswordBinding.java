/*
 * Binds the change-password screen's views: three PasswordInput fields for the current, new and
 * confirmed password, a checklist of bullet and text pairs, a ConstraintLayout Group for
 * new-password errors, two spacers, a save button, a loading view and a toolbar. bind resolves
 * each view by id, in a fixed order, from a root that must be a ConstraintLayout, then passes them
 * all to the constructor. The first id that finds nothing stops the walk and is named in a
 * NullPointerException. The finished binding exposes every view as a final public field, and
 * getRoot returns the root.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.GenericLoadingView;
import com.jalderex.jobs.components.ui.textfield.PasswordInput;
import com.jalderex.jobs.components.ui.toolbar.ContentScrimToolbar;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView shouldContainText;

  /**
   * Bullet and text views come in pairs (at least 8, lower case, numbers, upper case). bind needs
   * both halves of every pair, so removing only the text from the layout still makes binding fail.
   */
  @NonNull
  public final View atLeast8Bullet;

  @NonNull
  public final TextView atLeast8Text;

  @NonNull
  public final PasswordInput confirmPasswordInput;

  @NonNull
  public final PasswordInput currentPasswordInput;

  @NonNull
  public final View lowerCaseBullet;

  @NonNull
  public final TextView lowerCaseText;

  @NonNull
  public final Space newPasswordBottomSpace;

  /**
   * A constraint-layout Group is a helper, not a container. It references other views by id and
   * applies visibility changes to all of them at once.
   */
  @NonNull
  public final Group newPasswordErrorsGroup;

  @NonNull
  public final PasswordInput newPasswordInput;

  @NonNull
  public final View numbersBullet;

  @NonNull
  public final TextView numbersText;

  /**
   * Not a separate child: bind fills this with the root cast to ConstraintLayout, so it is the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final GenericLoadingView savingView;

  @NonNull
  public final ContentScrimToolbar toolbar;

  @NonNull
  public final Space toolbarSpacer;

  @NonNull
  public final View upperCaseBullet;

  @NonNull
  public final TextView upperCaseText;

  public ChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shouldContainText, @NonNull View atLeast8Bullet,
      @NonNull TextView atLeast8Text, @NonNull PasswordInput confirmPasswordInput,
      @NonNull PasswordInput currentPasswordInput, @NonNull View lowerCaseBullet,
      @NonNull TextView lowerCaseText, @NonNull Space newPasswordBottomSpace,
      @NonNull Group newPasswordErrorsGroup, @NonNull PasswordInput newPasswordInput,
      @NonNull View numbersBullet, @NonNull TextView numbersText,
      @NonNull ConstraintLayout contentLayout, @NonNull AppCompatButton saveButton,
      @NonNull GenericLoadingView savingView, @NonNull ContentScrimToolbar toolbar,
      @NonNull Space toolbarSpacer, @NonNull View upperCaseBullet,
      @NonNull TextView upperCaseText) {
    this.rootView = rootView;
    this.shouldContainText = shouldContainText;
    this.atLeast8Bullet = atLeast8Bullet;
    this.atLeast8Text = atLeast8Text;
    this.confirmPasswordInput = confirmPasswordInput;
    this.currentPasswordInput = currentPasswordInput;
    this.lowerCaseBullet = lowerCaseBullet;
    this.lowerCaseText = lowerCaseText;
    this.newPasswordBottomSpace = newPasswordBottomSpace;
    this.newPasswordErrorsGroup = newPasswordErrorsGroup;
    this.newPasswordInput = newPasswordInput;
    this.numbersBullet = numbersBullet;
    this.numbersText = numbersText;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
    this.savingView = savingView;
    this.toolbar = toolbar;
    this.toolbarSpacer = toolbarSpacer;
    this.upperCaseBullet = upperCaseBullet;
    this.upperCaseText = upperCaseText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block with id still set to that lookup's id.
    // The code after the block builds the error message from it.
    missingId: {
      id = R.id.changePasswordAndShouldContainTextView;
      // Lookups run in the order of the id names, starting with the "should contain" text. That
      // order decides which missing view is reported first.
      TextView shouldContainText = ViewBindings.findChildViewById(rootView, id);
      if (shouldContainText == null) {
        break missingId;
      }

      id = R.id.changePasswordAtLeast8BulletPointView;
      View atLeast8Bullet = ViewBindings.findChildViewById(rootView, id);
      if (atLeast8Bullet == null) {
        break missingId;
      }

      id = R.id.changePasswordAtLeast8TextView;
      TextView atLeast8Text = ViewBindings.findChildViewById(rootView, id);
      if (atLeast8Text == null) {
        break missingId;
      }

      id = R.id.changePasswordConfirmPasswordInput;
      PasswordInput confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.changePasswordCurrentPasswordInput;
      PasswordInput currentPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordInput == null) {
        break missingId;
      }

      id = R.id.changePasswordLowerCaseLettersBulletPointView;
      View lowerCaseBullet = ViewBindings.findChildViewById(rootView, id);
      if (lowerCaseBullet == null) {
        break missingId;
      }

      id = R.id.changePasswordLowerCaseLettersTextView;
      TextView lowerCaseText = ViewBindings.findChildViewById(rootView, id);
      if (lowerCaseText == null) {
        break missingId;
      }

      id = R.id.changePasswordNewPasswordBottomSpace;
      Space newPasswordBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordBottomSpace == null) {
        break missingId;
      }

      id = R.id.changePasswordNewPasswordErrorsGroup;
      // A Group is found like any other child, since it is itself a view placed in the layout.
      Group newPasswordErrorsGroup = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordErrorsGroup == null) {
        break missingId;
      }

      id = R.id.changePasswordNewPasswordInput;
      PasswordInput newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.changePasswordNumbersBulletPointView;
      View numbersBullet = ViewBindings.findChildViewById(rootView, id);
      if (numbersBullet == null) {
        break missingId;
      }

      id = R.id.changePasswordNumbersTextView;
      TextView numbersText = ViewBindings.findChildViewById(rootView, id);
      if (numbersText == null) {
        break missingId;
      }

      // The cast comes after twelve lookups. A root of another type throws ClassCastException
      // here, and only if those twelve views were all found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.changePasswordSaveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.changePasswordSavingView;
      GenericLoadingView savingView = ViewBindings.findChildViewById(rootView, id);
      if (savingView == null) {
        break missingId;
      }

      id = R.id.changePasswordToolbar;
      ContentScrimToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.changePasswordToolbarSpacer;
      Space toolbarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSpacer == null) {
        break missingId;
      }

      id = R.id.changePasswordUpperCaseLettersBulletPointView;
      View upperCaseBullet = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseBullet == null) {
        break missingId;
      }

      id = R.id.changePasswordUpperCaseLettersTextView;
      TextView upperCaseText = ViewBindings.findChildViewById(rootView, id);
      if (upperCaseText == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object already held in contentLayout, so both
      // fields point at one layout.
      return new ChangePasswordBinding((ConstraintLayout) rootView, shouldContainText,
          atLeast8Bullet, atLeast8Text, confirmPasswordInput, currentPasswordInput, lowerCaseBullet,
          lowerCaseText, newPasswordBottomSpace, newPasswordErrorsGroup, newPasswordInput,
          numbersBullet, numbersText, contentLayout, saveButton, savingView, toolbar, toolbarSpacer,
          upperCaseBullet, upperCaseText);
    }
    // Example: if the save button and the toolbar are both missing, the block exits at the
    // save-button lookup. The message then ends with :id/changePasswordSaveButton, and the toolbar
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // For an absent view this method raises only NullPointerException. A caller that must handle a
    // layout mismatch has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
