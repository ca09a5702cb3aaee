package com.jalderex.jobs.feature.registration.journey.presentation.state;

/**
 * Idle and completed states are stateless singletons; neither overrides equals, so comparison is
 * by identity.
 */
public interface RegistrationJourneyState {
    final class IdleJourneyState implements RegistrationJourneyState {
        public static final RegistrationJourneyState.IdleJourneyState INSTANCE =
                new RegistrationJourneyState.IdleJourneyState();
    }

    final class CompletedJourneyState implements RegistrationJourneyState {
        public static final RegistrationJourneyState.CompletedJourneyState INSTANCE =
                new RegistrationJourneyState.CompletedJourneyState();
    }
}
