/*
 * Builds a list holding one ConfirmationItem per index.
 */
package com.jalderex.jobs.feature.applicationconfirmation.domain.models;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfirmationModels {
    public static final List createItems(int count) {
        List items = new ArrayList();
        // Count 3 gives items 0, 1, 2; zero or negative gives an empty list.
        for (int i = 0; i < count; i++) {
            items.add(new ConfirmationItem(i));
        }
        return items;
    }
}
