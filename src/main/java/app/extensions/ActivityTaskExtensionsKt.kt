package app.extensions

import android.app.Activity
import android.app.ActivityManager

/**
 * True when this activity's task holds no other activity.
 */
fun Activity.isSingleInTask(): Boolean =
    getSystemService(ActivityManager::class.java).appTasks
        .map { it.taskInfo }
        .firstOrNull { it.taskId == taskId }
        ?.let { it.numActivities <= 1 } ?: true
