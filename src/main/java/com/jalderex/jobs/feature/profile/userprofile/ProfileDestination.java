package com.jalderex.jobs.feature.profile.userprofile;

/**
 * Each destination is a singleton INSTANCE. A check against ProfileDestinationGroup matches both
 * First and Second, so test those types first when they need different handling.
 */
public interface ProfileDestination {
    public static final class ProfileDestinationDefault
    implements ProfileDestination {
        public static final ProfileDestinationDefault INSTANCE = new ProfileDestinationDefault();
    }

    public static interface ProfileDestinationGroup
    extends ProfileDestination {
        public static final class ProfileDestinationGroupFirst
        implements ProfileDestinationGroup {
            public static final ProfileDestinationGroupFirst INSTANCE = new ProfileDestinationGroupFirst();
        }

        public static final class ProfileDestinationGroupSecond
        implements ProfileDestinationGroup {
            public static final ProfileDestinationGroupSecond INSTANCE = new ProfileDestinationGroupSecond();
        }
    }

}
