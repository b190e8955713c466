package com.renvivel.common.network;

/**
 * Marker type, passed as null, used to reach the private constructor of
 * {@link NetworkTask.TaskControlException} from its subclasses.
 */
class ConstructorAccessMarker
{
}
