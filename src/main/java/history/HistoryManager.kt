package history

import com.tortemex.news2.bean.ReadingHist

/**
 * The news reading history of this process, newest first, read by the reward task pages (the
 * title of the latest article). Web pages add the articles read through HistoryDatabase.
 */
class HistoryManager private constructor() {
    private val items = ArrayList<ReadingHist>()

    fun load(): List<ReadingHist> = synchronized(items) { ArrayList(items) }

    fun add(hist: ReadingHist) = synchronized(items) { items.add(0, hist) }

    companion object {
        private val instance = HistoryManager()

        @JvmStatic
        fun getInstance(): HistoryManager = instance
    }
}
