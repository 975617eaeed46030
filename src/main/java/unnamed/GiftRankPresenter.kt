package unnamed

import api.ApiClient
import com.talnoria.baselib.net.netprotocol.CommonResponse
import com.talnoria.netprotocol.RewardRankBean
import request.GiftRankRequest

/**
 * Loads the gift popularity rank for the gift rank page; the page hears the ranked books, or null
 * when the rank could not be had.
 */
class GiftRankPresenter(private val view: View) {

    interface View {
        fun onRankLoaded(data: List<RewardRankBean>?)
    }

    fun loadGiftRank(bookId: String) {
        GiftRankRequest(bookId).setCallback(object : ApiClient.RequestCallback<List<RewardRankBean>> {
            override fun onSuccess(response: CommonResponse<List<RewardRankBean>>) {
                view.onRankLoaded(if (response.code == 100) response.data else null)
            }

            override fun onError(throwable: Throwable?) {
                view.onRankLoaded(null)
            }
        }).execute()
    }
}
