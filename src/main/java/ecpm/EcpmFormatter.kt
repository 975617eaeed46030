package ecpm

/** The eCPM of the last reward video, as the "next data" that web requests carry. */
object EcpmFormatter {

    @JvmStatic
    fun isNextDataEnabled(): Boolean = !RewardEcpmStore.lastEcpm.isNullOrEmpty()

    @JvmStatic
    fun getNextData(): String? = RewardEcpmStore.lastEcpm
}
