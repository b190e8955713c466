/*
 * Holds a SylaRexStep together with a flag telling whether an update is forced.
 */
package app.animation

import zenmetor.SylaRexStep

data class NextStateUpdateData(val sylaRexStep: SylaRexStep, val forceUpdate: Boolean)
