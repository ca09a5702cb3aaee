/*
 * Maps a Uri by its path segments to a search, saved jobs or job details target. A search link
 * puts job type prefixes, a title and an optional location into one slug segment. Query parameters
 * fill the remaining filters, and anything the link leaves out comes from Filters.createDefault().
 * parseSearch combines both sources into one JobsListArguments.SearchByProvidedValues, and
 * transformPostedBy supplies the posted-by set.
 */
package com.jalderex.jobs.feature.main.deeplink.domain.mapper

import android.net.Uri
import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.domain.model.DistanceFilter
import com.jalderex.jobs.feature.filters.domain.model.FilterSector
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget
import com.jalderex.jobs.utils.extensions.getQueryBoolean
import com.jalderex.jobs.utils.extensions.getQueryInt

/**
 * Mapper for deep links in URI format, for example, a path of /jobs/<search>/<jobID>
 */
class UriToDestinationMapper : UriDeepLinkMapper {

    override fun toDeepLink(uri: Uri): DeepLinkTarget? {
        val segments = uri.pathSegments

        // Checks run in this order and compare segment counts exactly. /jobs and /jobs/<slug> are
        // searches, /account/jobs is saved jobs, and /jobs/<a>/<id> is job details. Any other
        // shape returns null.
        return when {
            segments.size == 1 && segments[0] == "jobs" -> parseSearch(uri)

            segments.size == 2 && segments[0] == "jobs" -> parseSearch(uri)

            segments.size == 2 && segments[0] == "account" && segments[1] == "jobs" -> DeepLinkTarget.SavedJobs

            segments.size == 3 && segments[0] == "jobs" -> parseJobDetails(uri)

            else -> null
        }
    }

    private fun parseJobDetails(
        uri: Uri,
    ): DeepLinkTarget? = uri.pathSegments[2].toLongOrNull()?.let { id -> DeepLinkTarget.JobDetails(jobId = id) }

    private fun parseSearch(uri: Uri): DeepLinkTarget {
        val segments = uri.pathSegments

        val defaultFilters: Filters = Filters.createDefault()

        var title = ""
        var location = LocationWithType(locationTitle = "", locationType = JobLocationType.OTHER)
        // Starts from the default job types so that prefixes add to them. Because this is a set, a
        // type already present is not duplicated.
        val types = defaultFilters.jobTypes.toMutableSet()
        var remoteWorkingOption = defaultFilters.workFromHome

        // A bare /jobs link skips slug parsing and keeps an empty title and location, so only
        // query parameters shape that search.
        if (segments.size == 2) {
            // Splits on every occurrence of "jobs". For example, permanent-nurse-jobs-in-leeds
            // splits into "permanent-nurse-" and "-in-leeds".
            val parts: List<String> = segments[1].split("jobs")

            var part = parts[0]

            // Prefixes are tested once each, in this fixed order. So permanent-full-time-nurse
            // strips both prefixes, but full-time-permanent-nurse strips only full-time- and keeps
            // "permanent nurse" as the title.
            if (part.startsWith("permanent-")) {
                // add enum but also remove from text to be used as a title
                types.add(JobType.PERMANENT)
                part = part.removePrefix("permanent-")
            }

            if (part.startsWith("temporary-")) {
                // add enum but also remove from text to be used as a title
                types.add(JobType.TEMPORARY)
                part = part.removePrefix("temporary-")
            }

            if (part.startsWith("contract-")) {
                // add enum but also remove from text to be used as a title
                types.add(JobType.CONTRACT)
                part = part.removePrefix("contract-")
            }

            if (part.startsWith("full-time-")) {
                // add enum but also remove from text to be used as a title
                types.add(JobType.FULL_TIME)
                part = part.removePrefix("full-time-")
            }

            if (part.startsWith("part-time-")) {
                // add enum but also remove from text to be used as a title
                types.add(JobType.PART_TIME)
                part = part.removePrefix("part-time-")
            }

            // Unlike the other prefixes, this one sets the remote working option instead of adding
            // a job type.
            if (part.startsWith("work-from-home-")) {
                // add enum but also remove from text to be used as a title
                remoteWorkingOption = RemoteWorkingOption.REMOTE
                part = part.removePrefix("work-from-home-")
            }

            if (part.startsWith("graduate-")) {
                // add enum but also remove from text to be used as a title
                types.add(JobType.GRADUATE)
                part = part.removePrefix("graduate-")
            }

            // Continuing the example, "nurse-" becomes the title "nurse", and a slug part such as
            // care-assistant- becomes "care assistant".
            title = part.trim('-').replace("-", " ")

            // A location is read only when the slug split into exactly two parts, so a title that
            // itself contains "jobs" gives more parts and no location. For example, "-in-leeds"
            // gives the location "leeds".
            if (parts.size == 2 && parts[1].startsWith("-in-")) {
                val locationString: String = parts[1].removePrefix("-in-").replace("-", " ")
                location = LocationWithType(locationTitle = locationString, locationType = JobLocationType.OTHER)
            }
        }

        // Distance is applied only when there is a location. The proximity value must equal some
        // DistanceFilter's miles, and otherwise, or when it is absent, TEN_MILES is used. Without
        // a location the default distance stays.
        val distance = if (location.locationTitle.isNotEmpty()) {
            uri.getQueryInt(key = "proximity")?.let { miles ->
                DistanceFilter.entries.find { it.miles == miles } ?: DistanceFilter.TEN_MILES
            } ?: DistanceFilter.TEN_MILES
        } else defaultFilters.distance

        // Each query parameter replaces its default only when present. An unrecognised
        // dateCreatedOffSet maps to ANYTIME, not to the default. For multipleParentSectorIds,
        // "1,x,3" keeps sectors 1 and 3, and a list with no numeric entries gives no sectors
        // rather than the defaults. excludeSalaryDescriptions turns on salary-only jobs whatever
        // its value. salaryType and isEarlyBird always keep their defaults.
        val jobsListArguments = JobsListArguments.SearchByProvidedValues(
            jobTitle = title,
            jobLocation = location,
            filters = Filters(
                distance = distance,
                jobTypes = types,
                workFromHome = remoteWorkingOption,
                salaryType = defaultFilters.salaryType,
                fromSalary = uri.getQueryInt(key = "salaryFrom") ?: defaultFilters.fromSalary,
                toSalary = uri.getQueryInt(key = "salaryTo") ?: defaultFilters.toSalary,
                postedBy = transformPostedBy(uri = uri),
                datePosted = uri.getQueryParameter("dateCreatedOffSet")?.let { offSet ->
                    when (offSet) {
                        "lastweek" -> DatePosted.LAST_WEEK
                        "lastthreedays" -> DatePosted.LAST_THREE_DAYS
                        "lasttwoweeks" -> DatePosted.LAST_TWO_WEEKS
                        "today" -> DatePosted.TODAY
                        else -> DatePosted.ANYTIME
                    }
                } ?: defaultFilters.datePosted,
                sectors = uri.getQueryParameter("multipleParentSectorIds")
                    ?.split(",")
                    ?.mapNotNull { sectorId -> sectorId.toIntOrNull() }
                    ?.map { sectorId ->
                        FilterSector(id = sectorId, name = null)
                    }
                    ?: defaultFilters.sectors,
                excludeTrainingJobs = uri.getQueryBoolean(key = "hideTrainingJobs")
                    ?: defaultFilters.excludeTrainingJobs,
                isEarlyBird = defaultFilters.isEarlyBird,
                isEasyApply = uri.getQueryBoolean(key = "isEasyApply") ?: defaultFilters.isEasyApply,
                isVisaSponsorship = uri.getQueryBoolean(key = "visaSponsorship")
                    ?: defaultFilters.isVisaSponsorship,
                isSalaryOnlyJobs = uri.getQueryParameter("excludeSalaryDescriptions") != null ||
                    defaultFilters.isSalaryOnlyJobs,
            ),
        )

        return DeepLinkTarget.Search(args = jobsListArguments)
    }

    /**
     * Builds the posted-by set from three independent query checks: direct and agency each add
     * their value when read as true, and an orgId of 1 adds a third. If none match, the set is
     * empty and the default posted-by filter is not used.
     */
    private fun transformPostedBy(uri: Uri): Set<PostedBy> {
        val postedBy = mutableSetOf<PostedBy>()
        if (uri.getQueryBoolean(key = "direct") == true) {
            postedBy.add(PostedBy.EMPLOYER)
        }
        if (uri.getQueryBoolean(key = "agency") == true) {
            postedBy.add(PostedBy.AGENCY)
        }
        if (uri.getQueryInt(key = "orgId") == 1) {
            postedBy.add(PostedBy.REED)
        }
        return postedBy.toSet()
    }
}
