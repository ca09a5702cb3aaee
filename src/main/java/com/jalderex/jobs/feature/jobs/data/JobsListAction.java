package com.jalderex.jobs.feature.jobs.data;

/**
 * These stateless actions do not override equals, so compare them by INSTANCE identity.
 */
public interface JobsListAction {
   final class Retry implements JobsListAction {
      public static final JobsListAction.Retry INSTANCE = new JobsListAction.Retry();
   }

   final class Refresh implements JobsListAction {
      public static final JobsListAction.Refresh INSTANCE = new JobsListAction.Refresh();
   }
}
