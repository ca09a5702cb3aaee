/*
 * A callback that receives an Activity to run work against it.
 */
package com.jalderex.jobs.utils.activity

import android.app.Activity

interface ActivityAction {
    fun onActivity(activity: Activity)
}
