/*
 * Read-only access to the current Environment, as a snapshot and as a Flow.
 */
package com.jalderex.jobs.components.environment;

public interface EnvironmentProvider {
	Environment getEnvironment();

	kotlinx.coroutines.flow.Flow<Environment> getEnvironmentFlow();
}
