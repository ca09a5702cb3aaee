package com.jalderex.jobs.feature.jobs.paging;

import java.util.List;

public interface JobsPage {
   List getItems();

   int getCount();

   /**
    * The return type is a boxed Integer, so callers must handle a null value.
    */
   Integer getNextPage();
}
