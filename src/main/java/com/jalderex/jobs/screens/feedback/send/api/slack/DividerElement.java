/*
 * A SlackElement with no fields, for which Moshi generates a JSON adapter.
 */
package com.jalderex.jobs.screens.feedback.send.api.slack;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class DividerElement implements SlackElement {
}
