package app.callbacks2;

public interface CallbackHooks {

    default void onShow() {
    }

    default void onHide() {
    }

    default void onUpdate() {
    }

    default void onReset() {
    }

    // Default implementations of the hooks; all of them do nothing.
    abstract class CallbackDefaults {
        public static void applyShowDefault(CallbackHooks hooks) {
        }

        public static void applyHideDefault(CallbackHooks hooks) {
        }

        public static void applyUpdateDefault(CallbackHooks hooks) {
        }
    }
}
