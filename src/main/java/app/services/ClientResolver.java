/*
 * Gets a PageListener from ClientModule for the given tracker, passes it through ValueResolver,
 * and casts the result.
 */
package app.services;

import app.lifecycle.DataLayerTracker;
import app.lifecycle.PageListener;
import app.messages.MessageCenter;
import app.values.ValueResolver;

public abstract class ClientResolver implements MessageCenter {

  public static PageListener resolveClient(DataLayerTracker client) {
    PageListener listener = ClientModule.INSTANCE.provideClient(client);
    return (PageListener) ValueResolver.resolveValue(listener);
  }
}
