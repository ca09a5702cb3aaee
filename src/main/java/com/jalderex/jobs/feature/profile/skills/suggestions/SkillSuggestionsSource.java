package com.jalderex.jobs.feature.profile.skills.suggestions;

import kotlin.coroutines.Continuation;

public interface SkillSuggestionsSource {
    Object fetchSuggestions(String str, Continuation continuation);

    /**
     * Answers without suspending, unlike fetchSuggestions, which may suspend for the text.
     */
    boolean isValidSkill(String str);
}
