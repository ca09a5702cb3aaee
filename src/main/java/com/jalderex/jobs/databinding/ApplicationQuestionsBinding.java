/*
 * Wraps the inflated application-questions layout so callers reach its views through typed final
 * fields instead of repeated lookups. The static bind method searches below the root for six
 * required ids in a fixed order and takes the root itself as the layout field. It then either
 * returns a fully populated instance or throws, naming the first id it could not find. The fields
 * are set once in the constructor and never reassigned, so a binding stays tied to the view tree
 * it was built from.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.TwoOptionsModal;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class ApplicationQuestionsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final View applicationQuestionBackground;

  @NonNull
  public final FrameLayout applicationQuestionsBottomSheetContent;

  @NonNull
  public final WormDotsIndicator applicationQuestionsDotsIndicator;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both constructor
   * arguments instead of looking this view up by id.
   */
  @NonNull
  public final CoordinatorLayout applicationQuestionsRootLayout;

  @NonNull
  public final ViewPager2 applicationQuestionsViewPager;

  @NonNull
  public final TwoOptionsModal confirmApplicationQuestionsDismissingModal;

  @NonNull
  public final AppCompatButton continueApplication;

  /**
   * Only stores references and checks nothing, so building an instance directly skips every
   * presence and type check that bind performs.
   */
  public ApplicationQuestionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View applicationQuestionBackground,
      @NonNull FrameLayout applicationQuestionsBottomSheetContent,
      @NonNull WormDotsIndicator applicationQuestionsDotsIndicator,
      @NonNull CoordinatorLayout applicationQuestionsRootLayout,
      @NonNull ViewPager2 applicationQuestionsViewPager,
      @NonNull TwoOptionsModal confirmApplicationQuestionsDismissingModal,
      @NonNull AppCompatButton continueApplication) {
    this.rootView = rootView;
    this.applicationQuestionBackground = applicationQuestionBackground;
    this.applicationQuestionsBottomSheetContent = applicationQuestionsBottomSheetContent;
    this.applicationQuestionsDotsIndicator = applicationQuestionsDotsIndicator;
    this.applicationQuestionsRootLayout = applicationQuestionsRootLayout;
    this.applicationQuestionsViewPager = applicationQuestionsViewPager;
    this.confirmApplicationQuestionsDismissingModal = confirmApplicationQuestionsDismissingModal;
    this.continueApplication = continueApplication;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a CoordinatorLayout. Each lookup result is assigned to a typed local,
   * so a view that has the right id but an incompatible class throws ClassCastException at that
   * assignment, not the missing-view exception.
   */
  @NonNull
  public static ApplicationQuestionsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.applicationQuestionBackground;
      View applicationQuestionBackground = ViewBindings.findChildViewById(rootView, id);
      if (applicationQuestionBackground == null) {
        break missingId;
      }

      id = R.id.applicationQuestionsBottomSheetContent;
      FrameLayout applicationQuestionsBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (applicationQuestionsBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.applicationQuestionsDotsIndicator;
      WormDotsIndicator applicationQuestionsDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (applicationQuestionsDotsIndicator == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, so no null check guards this step. A
      // root of another class fails here with ClassCastException once the first three lookups have
      // passed.
      CoordinatorLayout applicationQuestionsRootLayout = (CoordinatorLayout) rootView;

      id = R.id.applicationQuestionsViewPager;
      ViewPager2 applicationQuestionsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (applicationQuestionsViewPager == null) {
        break missingId;
      }

      id = R.id.confirmApplicationQuestionsDismissingModal;
      TwoOptionsModal confirmApplicationQuestionsDismissingModal = ViewBindings.findChildViewById(rootView, id);
      if (confirmApplicationQuestionsDismissingModal == null) {
        break missingId;
      }

      id = R.id.continueApplication;
      AppCompatButton continueApplication = ViewBindings.findChildViewById(rootView, id);
      if (continueApplication == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, which is why rootView and
      // applicationQuestionsRootLayout end up pointing at one object.
      return new ApplicationQuestionsBinding((CoordinatorLayout) rootView,
          applicationQuestionBackground, applicationQuestionsBottomSheetContent,
          applicationQuestionsDotsIndicator, applicationQuestionsRootLayout,
          applicationQuestionsViewPager, confirmApplicationQuestionsDismissingModal,
          continueApplication);
    }
    // Reached only through a break, while id still holds the last id tried. For example, if the
    // view pager is absent, id equals R.id.applicationQuestionsViewPager, and getResourceName
    // turns it into a package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
