package reward

/** Told when the user has done what a GDT ad task asks: viewed the ad, or downloaded or installed its app. */
interface AdCompletionCallback {
    fun onViewCompleted()

    fun onInstallCompleted()

    fun onDownloadCompleted()
}
