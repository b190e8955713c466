/*
 * Hilt module in the activity component that exposes the current Activity's finish callback,
 * launch Intent and Lifecycle as injectable values, each created at most once per activity scope.
 */
package app.activity

import android.app.Activity
import androidx.lifecycle.Lifecycle
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {
    @ActivityScoped
    @Provides
    fun provideFinishAction(activity: Activity): () -> Unit {
        // A bound reference, so invoking the lambda calls finish on this particular activity
        // instance.
        return activity::finish
    }

    @ActivityScoped
    @Provides
    fun provideActivityIntent(activity: Activity) = activity.intent

    /**
     * Cast throws ClassCastException if the activity is not an AppCompatActivity.
     */
    @ActivityScoped
    @Provides
    fun provideLifecycleOwner(activity: Activity): Lifecycle {
        return (activity as AppCompatActivity).lifecycle
    }
}
