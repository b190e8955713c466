/*
 * Contract for saving, loading, removing and clearing a Session and its preferences, and for
 * profile, config, event-sync and contact-record calls. Methods that take a continuation argument
 * return Object instead of a typed result. updateCache pairs an event name with a callback.
 */
package app.zenvoto;

import a30.l_2;
import app.session.Session;
import zenvoto.config.ZenvotoConfig;
import zenvoto.events.ZenvotoEventData;
import zenvoto.fields.ZenvotoContactUpdate;
import s20.d_2;

public interface SessionStore {
    void setPreferences(ZenvotoConfig config);

    Object loadSession(d_2 continuation);

    void saveSession(Session session);

    void removeKey(String key);

    void clearSession();

    void deleteSession(Session session);

    void updateCache(String eventName, l_2 callback);

    Object fetchProfile(d_2 continuation);

    Object syncItem(ZenvotoEventData eventData, d_2 continuation);

    Object fetchConfig(d_2 continuation);

    Object upsertRecord(ZenvotoContactUpdate updateData, d_2 continuation);
}
