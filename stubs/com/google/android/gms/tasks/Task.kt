// Stand-in for Google Play services' Task (play-services-tasks, not on Maven Central): a completed task, called members only.
package com.google.android.gms.tasks

class Task<T> private constructor(private val value: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null
    val result: T? get() = value

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // Runs synchronously here, whereas Play services posts the listener to the main thread.
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> forResult(value: T): Task<T> = Task(value, null)
    }
}
