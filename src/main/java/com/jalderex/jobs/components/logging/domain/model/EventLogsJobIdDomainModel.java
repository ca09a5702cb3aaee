/*
 * Immutable value pairing a job id with a rank. Equality and hashing both use the two fields, so
 * two instances match only when jobId and rank are both equal.
 */
package com.jalderex.jobs.components.logging.domain.model;

public final class EventLogsJobIdDomainModel {

	public final long jobId;

	public final int rank;

	public EventLogsJobIdDomainModel(long jobId, int rank) {
		super();
		this.jobId = jobId;
		this.rank = rank;
	}


	public final long getJobId() {
		return this.jobId;
	}

	public final int getRank() {
		return this.rank;
	}

	@Override
	public boolean equals(Object object) {
		if ( this == object ) {
			return true;
		}
		if ( !(object instanceof EventLogsJobIdDomainModel) ) {
			return false;
		}
		EventLogsJobIdDomainModel eventLogsJobIdDomainModel = (EventLogsJobIdDomainModel) object;
		if ( this.jobId != eventLogsJobIdDomainModel.jobId ) {
			return false;
		}
		return this.rank == eventLogsJobIdDomainModel.rank;
	}

	@Override
	public int hashCode() {
		// Example: jobId 2 and rank 3 give Long.hashCode(2) = 2, then 2 * 31 + 3 = 65.
		return (Long.hashCode( this.jobId ) * 31) + Integer.hashCode( this.rank );
	}

	@Override
	public String toString() {
		return "EventLogsJobIdDomainModel(jobId=" + this.jobId + ", rank=" + this.rank + ")";
	}
}
