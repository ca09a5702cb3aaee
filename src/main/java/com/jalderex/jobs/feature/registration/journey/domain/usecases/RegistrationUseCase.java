/*
 * A memberless marker type for registration use cases. It nests a stateless
 * DefaultRegistrationUseCase, which is shared through INSTANCE.
 */
package com.jalderex.jobs.feature.registration.journey.domain.usecases;

public interface RegistrationUseCase {
    final class DefaultRegistrationUseCase implements RegistrationUseCase {
        public static final RegistrationUseCase.DefaultRegistrationUseCase INSTANCE =
                new RegistrationUseCase.DefaultRegistrationUseCase();
    }
}
