/*
 * Exposes the default CV upload visibility, the single ProfileVisibility.Visible instance, as a
 * static field with a matching getter.
 */
package com.jalderex.jobs.feature.cv.upload;

import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility;

public abstract class CvUploadDefaults {
    public static final ProfileVisibility.Visible defaultVisibility = ProfileVisibility.Visible.INSTANCE;

    public static final ProfileVisibility.Visible getDefaultVisibility() {
        return defaultVisibility;
    }
}
