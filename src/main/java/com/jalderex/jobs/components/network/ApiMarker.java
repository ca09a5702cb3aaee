package com.jalderex.jobs.components.network;

/**
 * Marker interface for API entities.
 */
public interface ApiMarker { }
