package debug

import common.Logger

/** Debug lines of the reward kit (request fields, web task steps), written to the log. */
object DebugLog {
    private const val TAG = "DebugLog"

    fun print(message: String?) {
        Logger.debug(TAG, message)
    }

    fun log(tag: String?, message: String?) {
        Logger.debug(tag ?: TAG, message)
    }
}
