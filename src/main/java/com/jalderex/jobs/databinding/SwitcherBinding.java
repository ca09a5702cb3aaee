/*
 * Binds a LinearLayout root that holds a SwitchCompat and a TextView, both required. bind looks up
 * switcher and then switcherKey, and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.jalderex.jobs.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalderex.jobs.R;

public final class SwitcherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final TextView switcherKey;

  public SwitcherBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switcher,
      @NonNull TextView switcherKey) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.switcherKey = switcherKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitcherBinding bind(@NonNull View rootView) {
    // id holds the id last attempted so the throw below can name it. switcher is searched first,
    // so it is the one reported when both views are missing.
    int id;
    missingId: {
      id = R.id.switcher;
      SwitchCompat switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.switcherKey;
      TextView switcherKey = ViewBindings.findChildViewById(rootView, id);
      if (switcherKey == null) {
        break missingId;
      }

      return new SwitcherBinding((LinearLayout) rootView, switcher, switcherKey);
    }
    // Only reached through a break. The root is cast to LinearLayout only on success, so a wrongly
    // typed root that has both children fails with ClassCastException at the return instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
