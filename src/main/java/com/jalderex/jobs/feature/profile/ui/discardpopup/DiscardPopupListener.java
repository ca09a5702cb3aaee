/*
 * Callback for a discard reason being chosen or the popup being dismissed; DefaultImpls gives
 * onDismissed an empty body.
 */
package com.jalderex.jobs.feature.profile.ui.discardpopup;

public interface DiscardPopupListener {

    abstract class DefaultImpls {
        public static void onDismissed(DiscardPopupListener discardPopupListener) {
        }
    }

    public void onDiscardReasonSelected(DiscardReason discardReason);

    public void onDismissed();
}
