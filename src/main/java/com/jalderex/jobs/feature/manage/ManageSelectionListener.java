/*
 * Declares a callback that is handed a ManageViewModel.ManageState and returns nothing.
 */
package com.jalderex.jobs.feature.manage;

public interface ManageSelectionListener {
    void onSelection(ManageViewModel.ManageState manageState);
}
