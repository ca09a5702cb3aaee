package com.jalderex.jobs.feature.profile;

import kotlin.coroutines.Continuation;

/**
 * fetchProfile suspends; the remaining validators and the country mapping run synchronously.
 */
public interface ProfileRepository {
    Object fetchProfile(Continuation continuation);

    LocationType toState(CountryItem countryItem);

    CityValidationResult validateCity(String city);

    CityValidationResult validateLicenseType(String licenseType);

    CityValidationResult validateSkill(String skill);

    CityValidationResult validateStartDate(String startDate);
}
