/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.jalderex.jobs.feature.postregistration;

public interface PostRegistrationCallback {
}
