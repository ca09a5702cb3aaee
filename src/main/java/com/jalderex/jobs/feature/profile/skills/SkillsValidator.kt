/*
 * Checks skill names and the skill count against limits from SkillsConfig and returns the first
 * failing rule as a sealed result. The config is read again on each call.
 */
package com.jalderex.jobs.feature.profile.skills

class SkillsValidator(
    private val skillsValidationConfig: SkillsConfig,
) : SkillsMapper {
    override fun validateSkillNames(skills: List<String>): SkillNameValidationResult {
        val maxSkillLength = skillsValidationConfig.getSkillNameMaxLength()
        val skillPattern = skillsValidationConfig.skillPattern

        return when {
            // The check is >=, so a name exactly at the limit fails. With a limit of 150, a
            // 150-character name gives TooManyCharacters(150), while a 149-character name passes.
            // An empty list is Valid.
            skills.any { it.length >= maxSkillLength } ->
                SkillNameValidationResult.TooManyCharacters(maxSkillLength)

            // The pattern describes an invalid skill (numbers only), so one match rejects the
            // list. The length check runs first.
            skills.any { skillPattern.matcher(it).matches() } ->
                SkillNameValidationResult.InvalidCharacters

            else -> SkillNameValidationResult.Valid
        }
    }

    override fun validateSkillsCount(count: Int): SkillsCountValidationResult {
        val maxSkillsCount = skillsValidationConfig.getSkillsMaxCount()

        // The limit itself is allowed. With a limit of 50, 50 skills are WithinLimit and 53 give
        // TooManySkills(3).
        return if (count.toLong() > maxSkillsCount) {
            SkillsCountValidationResult.TooManySkills(count.toLong() - maxSkillsCount)
        } else {
            SkillsCountValidationResult.WithinLimit
        }
    }
}
