/*
 * Base for migration holders; emptyMigrations returns an immutable empty list for holders that
 * have none.
 */
package com.jalderex.jobs.components.storage.database;

import java.util.Collections;
import java.util.List;

public abstract class BaseMigrations implements MigrationsContract { public static List emptyMigrations() { return Collections.emptyList(); } }
