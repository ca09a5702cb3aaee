package com.jalderex.jobs.feature.jobs.result.ui.mapper;

import com.jalderex.jobs.feature.jobs.data.Job;
import com.jalderex.jobs.feature.jobs.data.SearchedJobType;
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject;

public interface JobViewObjectMapper {
    JobListViewObject map(Job job, SearchedJobType searchedJobType, boolean isInExactCriteria,
                          boolean fallbackEasyApplyButton);

    abstract class DefaultImpls {
        /**
         * Default-argument entry point. Bit 2 of mask marks searchedJobType as omitted, and it is
         * then passed as null. No other bit changes any argument.
         */
        public static JobListViewObject map$default(JobViewObjectMapper jobViewObjectMapper, Job job,
                                                    SearchedJobType searchedJobType,
                                                    boolean isInExactCriteria,
                                                    boolean fallbackEasyApplyButton,
                                                    int mask,
                                                    Object defaultMaskMarker) {
            // A non-null marker signals a super call, which cannot use defaults here, so it
            // throws.
            if (defaultMaskMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: map");
            }
            if ((mask & 2) != 0) {
                searchedJobType = null;
            }
            return jobViewObjectMapper.map(job, searchedJobType, isInExactCriteria, fallbackEasyApplyButton);
        }
    }
}
