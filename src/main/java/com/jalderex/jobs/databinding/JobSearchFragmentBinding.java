/*
 * Binds a search screen rooted in a FrameLayout. The root contains a scroll view, two guidelines,
 * a logo, a RecyclerView of recent searches, a ComposeView of suggested actions, several text
 * buttons and a WaitableButtonView. bind looks up the thirteen child ids in a fixed order and
 * returns a binding when all of them exist; otherwise it throws a NullPointerException naming the
 * first missing id. rootLayout and rootView both hold the root itself.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;
import com.jalderex.jobs.components.ui.WaitableButtonView;

public final class JobSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WaitableButtonView browseButton;

  @NonNull
  public final TextView clearAllButton;

  @NonNull
  public final TextView continueSearchingText;

  @NonNull
  public final View jobSearchFragmentBottom;

  @NonNull
  public final TextView jobSearchInlineTextView;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView jobSearchRegisterButton;

  @NonNull
  public final ScrollView jobSearchScrollView;

  @NonNull
  public final Guideline jobsSearchGuidelineTextEnd;

  @NonNull
  public final Guideline jobsSearchGuidelineTextStart;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView recentSearchesRecycleView;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final ComposeView suggestedActions;

  /**
   * Stores the fifteen references as given; rootView and rootLayout are separate parameters, but
   * bind passes the same object for both.
   */
  public JobSearchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull WaitableButtonView browseButton, @NonNull TextView clearAllButton,
      @NonNull TextView continueSearchingText, @NonNull View jobSearchFragmentBottom,
      @NonNull TextView jobSearchInlineTextView, @NonNull FrameLayout rootLayout,
      @NonNull TextView jobSearchRegisterButton, @NonNull ScrollView jobSearchScrollView,
      @NonNull Guideline jobsSearchGuidelineTextEnd, @NonNull Guideline jobsSearchGuidelineTextStart,
      @NonNull ImageView logo, @NonNull RecyclerView recentSearchesRecycleView,
      @NonNull TextView signInButton, @NonNull ComposeView suggestedActions) {
    this.rootView = rootView;
    this.browseButton = browseButton;
    this.clearAllButton = clearAllButton;
    this.continueSearchingText = continueSearchingText;
    this.jobSearchFragmentBottom = jobSearchFragmentBottom;
    this.jobSearchInlineTextView = jobSearchInlineTextView;
    this.rootLayout = rootLayout;
    this.jobSearchRegisterButton = jobSearchRegisterButton;
    this.jobSearchScrollView = jobSearchScrollView;
    this.jobsSearchGuidelineTextEnd = jobsSearchGuidelineTextEnd;
    this.jobsSearchGuidelineTextStart = jobsSearchGuidelineTextStart;
    this.logo = logo;
    this.recentSearchesRecycleView = recentSearchesRecycleView;
    this.signInButton = signInButton;
    this.suggestedActions = suggestedActions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobSearchFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break and names the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.browseButton;
      // findChildViewById is generic, so its result is cast to WaitableButtonView at this
      // assignment; a view with this id of another class throws ClassCastException instead of
      // reaching the null check.
      WaitableButtonView browseButton = ViewBindings.findChildViewById(rootView, id);
      if (browseButton == null) {
        break missingId;
      }

      id = R.id.clearAllButton;
      TextView clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.continueSearchingText;
      TextView continueSearchingText = ViewBindings.findChildViewById(rootView, id);
      if (continueSearchingText == null) {
        break missingId;
      }

      id = R.id.jobSearchFragmentBottom;
      View jobSearchFragmentBottom = ViewBindings.findChildViewById(rootView, id);
      if (jobSearchFragmentBottom == null) {
        break missingId;
      }

      id = R.id.jobSearchInlineTextView;
      TextView jobSearchInlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (jobSearchInlineTextView == null) {
        break missingId;
      }

      // Sits among the lookups but is only a cast. It never changes id or breaks out, and a root
      // that is not a FrameLayout throws ClassCastException here, before the remaining lookups
      // run.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.jobSearchRegisterButton;
      TextView jobSearchRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (jobSearchRegisterButton == null) {
        break missingId;
      }

      id = R.id.jobSearchScrollView;
      ScrollView jobSearchScrollView = ViewBindings.findChildViewById(rootView, id);
      if (jobSearchScrollView == null) {
        break missingId;
      }

      // Guidelines are ConstraintLayout helper views, so they are found and null-checked like the
      // rest.
      id = R.id.jobsSearchGuidelineTextEnd;
      Guideline jobsSearchGuidelineTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (jobsSearchGuidelineTextEnd == null) {
        break missingId;
      }

      id = R.id.jobsSearchGuidelineTextStart;
      Guideline jobsSearchGuidelineTextStart = ViewBindings.findChildViewById(rootView, id);
      if (jobsSearchGuidelineTextStart == null) {
        break missingId;
      }

      // Example: a layout lacking only the logo passes the first nine checks, breaks here with id
      // set to R.id.logo, and the message ends with that id's resource name.
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.recentSearchesRecycleView;
      RecyclerView recentSearchesRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesRecycleView == null) {
        break missingId;
      }

      id = R.id.signInButton;
      TextView signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.suggestedActions;
      ComposeView suggestedActions = ViewBindings.findChildViewById(rootView, id);
      if (suggestedActions == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again for the rootView
      // argument.
      return new JobSearchFragmentBinding((FrameLayout) rootView, browseButton, clearAllButton,
          continueSearchingText, jobSearchFragmentBottom, jobSearchInlineTextView, rootLayout,
          jobSearchRegisterButton, jobSearchScrollView, jobsSearchGuidelineTextEnd,
          jobsSearchGuidelineTextStart, logo, recentSearchesRecycleView, signInButton,
          suggestedActions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
