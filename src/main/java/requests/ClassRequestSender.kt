package requests

import analysis.outcome.ErrorCallback
import appkey.AppKeyProvider
import classrequest.ClassRequest
import queue.RequestQueue

class ClassRequestSender(private val targetClass: Class<*>) : Route {
    override fun send(errorCallback: ErrorCallback?) {
        // Ignores errorCallback; a null app key throws NullPointerException rather than reporting.
        RequestQueue.enqueue(
            ClassRequest(
                targetClass,
                AppKeyProvider.getAppKey()!!,
                null
            )
        )
    }
}
