/*
 * Extension point for Glide setup; registerComponents leaves the Registry unchanged unless a
 * subclass overrides it.
 */
package app.glide;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class GlideComponentRegistrar {
    public void registerComponents(Context context, com.bumptech.glide.b_2 glide, Registry registry) {
    }
}
