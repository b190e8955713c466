/*
 * Defines two navigation destinations as NavDirections value objects, each holding one string
 * argument and created through the companion factory functions. Each class returns a fixed action
 * id from ViewIds and puts its string into a Bundle under a fixed key. Equality and hashCode
 * depend only on that string, so two instances with the same argument count as the same
 * destination.
 */
package app.resources4

import android.os.Bundle
import androidx.navigation.NavDirections

abstract class ScreenDirections {
    class ActionTakenPictureArgs(
        val localImagePath: String
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.actionTakenPictureFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing a returned Bundle
                // does not affect later reads.
                val result = Bundle()
                result.putString("localImagePath", this.localImagePath)
                return result
            }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ActionTakenPictureArgs -> false
                // Two instances are equal only when they are the same class and hold the same
                // localImagePath string.
                localImagePath != other.localImagePath -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            return localImagePath.hashCode()
        }

        override fun toString(): String {
            // The string uses the destination name ActionTakenPictureFragment rather than the
            // class name.
            return "ActionTakenPictureFragment(localImagePath=${localImagePath})"
        }
    }

    class ToTestMeArgs(
        val argsVariantId: String
    ) : NavDirections {
        override val actionId: Int
            get() = ViewIds.toTestMe

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key is snake_case, args_variant_id, so it does not match the property name
                // argsVariantId.
                result.putString("args_variant_id", this.argsVariantId)
                return result
            }

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is ToTestMeArgs -> false
                argsVariantId != other.argsVariantId -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            return argsVariantId.hashCode()
        }

        override fun toString(): String {
            return "ToTestMe(argsVariantId=${argsVariantId})"
        }
    }

    companion object {
        /**
         * The factories declare NavDirections as their return type, so callers do not depend on
         * the concrete argument classes.
         */
        fun actionTakenPicture(localImagePath: String): NavDirections =
            ActionTakenPictureArgs(localImagePath)

        fun toTestMe(argsVariantId: String): NavDirections = ToTestMeArgs(argsVariantId)
    }
}
