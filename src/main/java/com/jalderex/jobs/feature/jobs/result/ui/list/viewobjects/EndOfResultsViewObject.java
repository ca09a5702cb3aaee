/*
 * Stateless list-state marker with a shared INSTANCE; equals is not overridden, so separately
 * constructed instances compare unequal.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects;

public final class EndOfResultsViewObject implements ListStateViewObject {
    public static final EndOfResultsViewObject INSTANCE = new EndOfResultsViewObject();

    public EndOfResultsViewObject() {
    }
}
