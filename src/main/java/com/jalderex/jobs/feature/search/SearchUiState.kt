/*
 * Marker type for search UI states; it declares no members.
 */
package com.jalderex.jobs.feature.search

interface SearchUiState
