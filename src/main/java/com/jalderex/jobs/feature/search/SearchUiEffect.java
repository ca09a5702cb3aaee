package com.jalderex.jobs.feature.search;

/**
 * Marker type with no members, so it constrains nothing about implementations.
 */
public interface SearchUiEffect {
}
