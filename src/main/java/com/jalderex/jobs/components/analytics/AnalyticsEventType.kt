/*
 * Each value is its constant's name in lower case, in snake_case, and it is the value, not the
 * constant's name, that reaches Firebase. When adding an entry, keep the two in step so the logged
 * name can be found from the code.
 */
package com.jalderex.jobs.components.analytics

/**
 * GA4 event names; value is the name logged to Firebase.
 */
enum class AnalyticsEventType(val value: String) {
    APPLY_NOW("apply_now"),
    APP_LINK("app_link"),
    CLICK_JOB("click_job"),
    CUSTOM_FIRST_OPEN("custom_first_open"),
    CUSTOM_NOTIFICATION_OPEN("custom_notification_open"),
    CV_UPLOAD("cv_upload"),
    CV_VISIBILITY("cv_visibility"),
    DELETE_ACCOUNT("delete_account"),
    GET_JOB_ALERTS("get_job_alerts"),
    JOBSEEKER_APPLICATION("jobseeker_application"),
    KEY("key"),
    LOGIN("login"),
    RECENT_SEARCH("recent_search"),
    RUN_SEARCH("run_search"),
    SAVE_JOB("save_job"),
    SHARE("share"),
    SIGN_OUT("sign_out"),
    SIGN_UP("sign_up"),
    SUBMIT_APPLICATION("submit_application"),
    SUGGESTED_ACTION_ACTIVATION("suggested_action_activation"),
    SWIPE("swipe"),
    TAP("tap"),
    VIEW_SEARCH_RESULTS("view_search_results"),
}
