/*
 * Exposes DEV as the fixed default Environment, set once when the class loads.
 */
package com.jalderex.jobs.components.environment;

public abstract class EnvironmentDefaults {

	public static final Environment defaultEnvironment;

	static {
		defaultEnvironment = Environment.DEV;
	}


	public static final Environment getDefaultEnvironment() {
		return defaultEnvironment;
	}
}
