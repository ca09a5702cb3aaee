/*
 * Each rawValue is its constant's name in lower case. SAVE_JOB and SAVED_JOBS are two separate
 * screens with different strings. "cv_upload" is a screen value here, even though
 * AnalyticsEventType also has an event with that string.
 */
package com.jalderex.jobs.components.analytics

/**
 * The screen an event comes from (GA4 data_screen_category).
 */
enum class AnalyticsScreen(val rawValue: String) {
    ACCOUNT("account"),
    APPLICATION_CONFIRMATION("application_confirmation"),
    CV_UPLOAD("cv_upload"),
    DAILY_RECOMMENDATIONS("daily_recommendations"),
    DASHBOARD("dashboard"),
    HOMESCREEN("homescreen"),
    JOB_ALERT("job_alert"),
    JOB_APPLY_VIEW("job_apply_view"),
    JOB_DETAILS("job_details"),
    LOGIN_SIGN_UP("login_sign_up"),
    REGISTRATION("registration"),
    SALARY_DRAWER("salary_drawer"),
    SAVED_JOBS("saved_jobs"),
    SAVE_JOB("save_job"),
    SEARCH("search"),
    SEARCH_RESULTS("search_results"),
    SETTINGS("settings"),
    WELCOME("welcome"),
}
