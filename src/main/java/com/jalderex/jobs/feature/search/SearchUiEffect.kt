/*
 * Marker type for one-off search UI effects; it declares no members.
 */
package com.jalderex.jobs.feature.search

interface SearchUiEffect
