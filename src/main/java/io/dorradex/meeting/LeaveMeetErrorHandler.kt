package io.dorradex.meeting

/**
 * Swallows every throwable, so a failed leave shows nothing.
 */
internal object LeaveMeetErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors while leaving are ignored.
    }

}
