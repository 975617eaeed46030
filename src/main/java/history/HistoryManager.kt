package history

import com.tortemex.news2.bean.ReadingHist

/**
 * The news reading history of this process, newest first, read by the reward task pages (the
 * title of the latest article). Nothing in the kit adds to it yet, so it starts empty.
 */
class HistoryManager private constructor() {
    private val items = ArrayList<ReadingHist>()

    fun load(): List<ReadingHist> = synchronized(items) { ArrayList(items) }

    companion object {
        private val instance = HistoryManager()

        @JvmStatic
        fun getInstance(): HistoryManager = instance
    }
}
