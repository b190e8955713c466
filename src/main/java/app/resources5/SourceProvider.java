/*
 * Hilt entry point on the singleton component; getSource returns its Startable binding.
 */
package app.resources5;

@dagger.hilt.EntryPoint
@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface SourceProvider {
    Startable getSource();
}
