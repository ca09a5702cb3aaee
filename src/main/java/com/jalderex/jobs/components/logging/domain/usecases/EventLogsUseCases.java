package com.jalderex.jobs.components.logging.domain.usecases;

import com.jalderex.jobs.feature.jobs.data.Job;

import java.util.List;

/**
 * Every action takes a single Job. Applied, dismissed, saved and viewed also have list forms.
 */
public interface EventLogsUseCases {
	void logJobApplied(Job job);

	void logJobClicked(Job job);

	void logJobDismissed(Job job);

	void logJobSaved(Job job);

	void logJobSearched(Job job);

	void logJobScrolled(Job job);

	void logJobShared(Job job);

	void logJobViewed(Job job);

	void logJobsApplied(List list);

	void logJobsDismissed(List list);

	void logJobsSaved(List list);

	void logJobsViewed(List list);
}
