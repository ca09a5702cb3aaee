/*
 * Converts between BooleanAnswer and a nullable Boolean by delegating to BooleanAnswerMapper; a
 * null BooleanAnswer becomes null here without calling the mapper.
 */
package com.jalderex.jobs.feature.profile.storage;

import com.jalderex.jobs.feature.profile.BooleanAnswer;
import com.jalderex.jobs.feature.profile.BooleanAnswerMapper;

public final class ProfileFlagConverter {
    public final Boolean toBooleanValue(BooleanAnswer booleanAnswer) {
        return booleanAnswer != null ? BooleanAnswerMapper.toNullableBoolean(booleanAnswer) : null;
    }

    public final BooleanAnswer fromBooleanValue(Boolean value) {
        return BooleanAnswerMapper.fromNullableBoolean(value);
    }
}
