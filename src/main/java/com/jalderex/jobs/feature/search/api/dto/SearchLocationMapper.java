/*
 * Maps a search location suggestion type to the jobs suggestion location type. Postcode and remote
 * map to their matching values, while city, null and any other value fall back to OTHER.
 */
package com.jalderex.jobs.feature.search.api.dto;

import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType;

public abstract class SearchLocationMapper {
    public static final JobLocationType toSuggestionType(LocationSuggestionType locationSuggestionType) {
        if (locationSuggestionType == null) {
            return JobLocationType.OTHER;
        }
        switch (locationSuggestionType) {
            case POSTCODE:
                return JobLocationType.POSTCODE;
            case REMOTE:
                return JobLocationType.REMOTE;
            case CITY:
                return JobLocationType.OTHER;
            default:
                return JobLocationType.OTHER;
        }
    }
}
