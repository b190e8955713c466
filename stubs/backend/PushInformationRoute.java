// Stand-in routes of the loopback backend (LoopbackBackend): the device-update calls with the push information (POST .../device/pushinformation) and with the push token (POST .../device/update).
package backend;

final class PushInformationRoute {
    private PushInformationRoute() {
    }

    /** Keeps the last body in the backend state ("push.deviceupdate") and counts the calls. */
    static void register() {
        LoopbackBackend.route("/device/pushinformation", (method, path, query, body) -> {
            if (!"POST".equals(method) || body == null || body.isEmpty()) return null;
            LoopbackBackend.state.put("push.deviceupdate", body);
            LoopbackBackend.state.merge("push.deviceupdate.count", "1", (a, b) -> String.valueOf(Integer.parseInt(a) + 1));
            return "{}";
        });
        // The device update with the push token and channel id (POST .../device/update): the last body in "push.device".
        LoopbackBackend.route("/device/update", (method, path, query, body) -> {
            if (!"POST".equals(method) || body == null || body.isEmpty()) return null;
            LoopbackBackend.state.put("push.device", body);
            return "{}";
        });
    }
}
