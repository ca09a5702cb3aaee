package com.jalderex.jobs.components.storage.database;

/**
 * Intentionally left empty marker type for migration holders.
 */
public interface MigrationsContract { }
