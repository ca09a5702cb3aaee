package com.jalderex.jobs.components.storage.database.migrations;

import androidx.room.migration.AutoMigrationSpec;

// Auto-migration spec with no extra steps.
public final class EmptyMigration implements AutoMigrationSpec {
}
