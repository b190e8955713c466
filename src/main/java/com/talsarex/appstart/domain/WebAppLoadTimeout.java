/*
 * A checked exception for a web app that does not report startup in time; its only constructor
 * fixes the message text.
 */
package com.talsarex.appstart.domain;

final class WebAppLoadTimeout extends Exception {
    public WebAppLoadTimeout() {
        super("Error loading web app: we didn't hear from the WebStartupPlugin within 10 seconds. Note that this is NOT a crash / bug. The user-facing effect is an error screen offering a 'retry' option, which may or may not help depending on network conditions. The only way to avoid this error would be bundling web assets into the app.");
    }
}
