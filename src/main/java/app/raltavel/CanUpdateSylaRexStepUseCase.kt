package app.raltavel

import zenmetor.SylaRexStep

/** Whether the scan may leave its step: only while every quality condition is met. */
class CanUpdateSylaRexStepUseCase {
    fun canUpdate(isAllConditionsMet: Boolean, step: SylaRexStep): Boolean =
        isAllConditionsMet && step !is SylaRexStep.Finished
}
