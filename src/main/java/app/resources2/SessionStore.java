package app.resources2;

import identity.TelemetryController;

import n30.f_2;

import s20.Continuation;

public interface SessionStore extends TelemetryController {

    f_2 getStatusFlow();

    // Suspending call; the result is delivered through the continuation.
    Object fetchSnapshot(Continuation $completion);

    String readSessionToken();

    void storeSessionToken(String token);

    void storeAccountName(String accountName);

    void storeLocale(String localeTag);
}
