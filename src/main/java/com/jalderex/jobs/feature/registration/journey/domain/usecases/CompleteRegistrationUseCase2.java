/*
 * A stateless RegistrationUseCase with no members, shared through its INSTANCE singleton.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases;

public final class CompleteRegistrationUseCase2 implements RegistrationUseCase {
    public static final CompleteRegistrationUseCase2 INSTANCE = new CompleteRegistrationUseCase2();
}
