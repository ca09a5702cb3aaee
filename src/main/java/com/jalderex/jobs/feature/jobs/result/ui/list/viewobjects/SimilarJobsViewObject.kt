/*
 * Marker interface with no members, which types implement to be grouped.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects

interface SimilarJobsViewObject
