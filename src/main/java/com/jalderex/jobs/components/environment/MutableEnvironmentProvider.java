/*
 * Adds a setter so holders of this type can replace the current Environment.
 */
package com.jalderex.jobs.components.environment;

public interface MutableEnvironmentProvider extends
	EnvironmentProvider {
	void setEnvironment(Environment environment);
}
