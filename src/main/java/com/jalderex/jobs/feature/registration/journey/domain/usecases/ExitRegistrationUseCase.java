/*
 * A RegistrationUseCase with no state or members, reached through its INSTANCE singleton.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases;

public final class ExitRegistrationUseCase implements RegistrationUseCase {
    public static final ExitRegistrationUseCase INSTANCE = new ExitRegistrationUseCase();
}
