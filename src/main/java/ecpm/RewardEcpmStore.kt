package ecpm

/** The eCPM of the last reward video shown for a task, kept for the task that asked for it. */
object RewardEcpmStore {
    @JvmStatic
    var lastTaskKey: String? = null

    @JvmStatic
    var lastEcpm: String? = null

    @JvmStatic
    var lastRequestId: String? = null
}
