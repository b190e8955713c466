// Stand-in route of the loopback backend (LoopbackBackend): the device-update call that takes the push information (POST .../device/pushinformation).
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
    }
}
