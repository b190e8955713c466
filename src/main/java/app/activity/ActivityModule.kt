package app.activity

import android.app.Activity
import androidx.lifecycle.Lifecycle as o_2
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityScoped
import androidx.appcompat.app.AppCompatActivity as c_2
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {
    @ActivityScoped
    @Provides
    fun provideFinishAction(activity: Activity): () -> Unit {
        return activity::finish
    }

    @ActivityScoped
    @Provides
    fun provideActivityIntent(activity: Activity) = activity.intent

    /**
     * Cast throws ClassCastException if the activity is not a c_2.
     */
    @ActivityScoped
    @Provides
    fun provideLifecycleOwner(activity: Activity): o_2 {
        return (activity as c_2).lifecycle
    }
}
