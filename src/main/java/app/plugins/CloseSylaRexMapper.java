/*
 * Turns a CloseSylaRex event into a Capacitor JSObject. The event's close-type map becomes a
 * kotlinx JSON object, is printed as a string, and is parsed back into a JSObject.
 */
package app.plugins;

import com.talsarex.hybrid.event.NativeToWebEvent;
import com.getcapacitor.JSObject;

import java.util.Map;

import org.json.JSONObject;

import app.extensions.MapExtensionsKtKt;

public abstract class CloseSylaRexMapper {

    public static final JSObject mapCloseSylaRex(NativeToWebEvent.CloseSylaRex event) {
        return buildCloseSylaRex(event);
    }

    public static final JSObject buildCloseSylaRex(NativeToWebEvent.CloseSylaRex event) {
        try {
            Map map = event.getCloseType();
            // A map that cannot be converted fails here and is rethrown below.
            kotlinx.serialization.json.JsonObject jsonObject = MapExtensionsKtKt.toJsonObject(map);

            String jsonString = jsonObject.toString();
            return new JSObject(jsonString);
        } catch (Throwable throwable) {
            // Any failure, including JSObject's checked JSON parse error, leaves unchanged, so
            // callers need no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
