/*
 * Carries one yes/no answer tied to a screening question id as an immutable value that Moshi can
 * serialize. Equality and hashing use both the id and the answer, and toString labels the id
 * simply as "id".
 */
package com.jalderex.jobs.screens.jobs.application.submit.logic;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class ScreeningAnswerDto {
    public final long screeningQuestionId;
    public final boolean userAnswer;

    public ScreeningAnswerDto(long id, boolean answer) {
        this.screeningQuestionId = id;
        this.userAnswer = answer;
    }

    public final long getScreeningQuestionId() {
        return this.screeningQuestionId;
    }

    public final boolean getUserAnswer() {
        return this.userAnswer;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreeningAnswerDto)) {
            return false;
        }
        ScreeningAnswerDto screeningAnswerDto = (ScreeningAnswerDto) obj;
        // The id is compared first, so the answer is only checked once the ids match.
        if (this.screeningQuestionId != screeningAnswerDto.screeningQuestionId) {
            return false;
        }
        return this.userAnswer == screeningAnswerDto.userAnswer;
    }

    @Override
    public int hashCode() {
        // The id hash is multiplied by 31 and 1 is added for true or 0 for false. For example, id
        // 5 answered true gives 5*31+1 = 156, while answered false gives 155.
        int result = Long.hashCode(this.screeningQuestionId) * 31;
        boolean answer = this.userAnswer;
        int answerHash = 0;
        if (answer) {
            answerHash = 1;
        }
        return result + answerHash;
    }

    @Override
    public String toString() {
        return "ScreeningAnswerDto(id=" + this.screeningQuestionId + ", userAnswer=" + this.userAnswer + ')';
    }
}
