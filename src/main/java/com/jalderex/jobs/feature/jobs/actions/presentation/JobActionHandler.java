package com.jalderex.jobs.feature.jobs.actions.presentation;

import com.jalderex.jobs.feature.jobs.data.Job;
import com.jalderex.jobs.feature.search.entity.SearchCriteria;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.i0;

public interface JobActionHandler {
   /**
    * Takes the coroutine scope as an i0 instance and reports the outcome to the onResult callback.
    */
   void saveJob(i0 scope, Job job, boolean isSaved, SearchCriteria searchCriteria, Function1 onResult);

   abstract class DefaultImpls {
      // Calls saveJob, replacing the arguments flagged in the mask with their defaults.
      public static void saveJobWithDefaults(JobActionHandler handler, i0 scope, Job job, boolean isSaved,
            SearchCriteria searchCriteria, Function1 onResult, int defaultsMask, Object superCall) {
         // A non-null superCall cannot be handled here and is rejected.
         if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveJob");
         }
         // Bit 4 of the mask sends searchCriteria as null and bit 8 sends onResult as null, so a
         // mask of 12 nulls both. Other bits do not change anything.
         handler.saveJob(scope, job, isSaved, (defaultsMask & 4) != 0 ? null : searchCriteria, (defaultsMask & 8) != 0 ? null : onResult);
      }
   }

   interface JobActionEffect {
      /**
       * Stateless singleton effect: every instance compares equal and has the same constant hash.
       */
      final class GoToAuthDrawer implements JobActionHandler.JobActionEffect {
         public static final JobActionHandler.JobActionEffect.GoToAuthDrawer INSTANCE;

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else {
               return !(other instanceof JobActionHandler.JobActionEffect.GoToAuthDrawer) ? false : true;
            }
         }

         @Override
         public int hashCode() {
            return -1355271788;
         }

         @Override
         public String toString() {
            return "GoToAuthDrawer";
         }

         static {
            INSTANCE = new JobActionHandler.JobActionEffect.GoToAuthDrawer();
         }
      }
   }
}
