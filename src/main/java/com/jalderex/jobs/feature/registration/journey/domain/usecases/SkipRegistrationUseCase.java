/*
 * A RegistrationUseCase with no state or members, shared through its INSTANCE singleton.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases;

public final class SkipRegistrationUseCase implements RegistrationUseCase {
    public static final SkipRegistrationUseCase INSTANCE = new SkipRegistrationUseCase();
}
