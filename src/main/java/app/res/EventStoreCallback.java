/*
 * Declares storage operations for events, sessions, messages, records and attributes. All return
 * void, and every one except removeExpired reports through a Callback argument.
 */
package app.res;

import events.Callback;
import events.Event;
import events.Record;
import events.Session;
import java.util.Map;

public interface EventStoreCallback {
  void removeExpired(long currentTime);

  void insertEvent(String value, String nodeId, boolean success, long currentTime, Callback callback);

  void updateSession(Session session, Callback callback);

  void insertMessage(
    Event event,
    int result,
    String sessionUsername,
    int status,
    String feed,
    Callback callback
  );

  void fetchRecords(Record.Kind kind, Callback callback);

  void updateRecord(Event event, Callback callback, long limit);

  void loadByKey(String url, Callback callback);

  /**
   * The raw Map carries no key or value types, so implementations must check or cast entries
   * themselves.
   */
  void saveAttributes(Map publicAttributes, Callback callback);
}
