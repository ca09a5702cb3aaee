package com.jalderex.jobs.feature.profile.skills;

import java.util.List;

/**
 * findSkillById takes a numeric id; mapSkills works on a whole list.
 */
public interface SkillsMapper {
    SkillsCountValidationResult findSkillById(int id);

    SkillNameValidationResult mapSkills(List list);
}
