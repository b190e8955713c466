/*
 * Single-method contract for injecting dependencies into a DouglasApplication instance.
 */
package app.resources10;

import com.talsarex.main.DouglasApplication;

public interface AppInjector {
    void inject(DouglasApplication instance);
}
