package com.jalderex.jobs.feature.profile.userprofile;

import com.jalderex.jobs.feature.profile.cv.CvStatusData;

import java.util.Date;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Profile and CV are observed as two separate flows.
 */
public interface UserProfileRepository {
    Flow observeProfile();

    Object updateProfileDetails(String str, Date date, Continuation continuation);

    Object saveCv(CvStatusData cvStatusData, Continuation continuation);

    Flow observeCv();
}
