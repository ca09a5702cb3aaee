/*
 * A stateless RegistrationUseCase with no members, reached through its INSTANCE singleton.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases;

public final class ResetRegistrationUseCase implements RegistrationUseCase {
    public static final ResetRegistrationUseCase INSTANCE = new ResetRegistrationUseCase();
}
