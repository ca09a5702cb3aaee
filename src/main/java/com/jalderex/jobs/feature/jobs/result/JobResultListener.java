package com.jalderex.jobs.feature.jobs.result;

import com.jalderex.jobs.feature.jobs.result.ui.list.InitialPageState;

public interface JobResultListener {
   /**
    * Receives the InitialPageState tied to the item that was clicked.
    */
   void onItemClick(InitialPageState state);
}
