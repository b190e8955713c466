/*
 * Empty singleton whose only member is the shared INSTANCE.
 */
package app.service.provider;

public final class LocaleHolder {
	public static final LocaleHolder INSTANCE = new LocaleHolder();
}
