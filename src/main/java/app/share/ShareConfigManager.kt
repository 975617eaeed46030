/*
 * Requests the share configuration and records in companion-level flags whether its in_company
 * field is "1". requestShareConfig builds the URL and wraps the callback and parser in a
 * LoadContext for the statistics executor. The result arrives in loadComplete, which reads the
 * instance callback at that moment, so callback should be set before the load completes.
 */
package app.share

import app.AppConfig
import app.BeanParsers
import app.NewsApp
import com.tortemex.news2.bean.ShareConfigBean
import com.tortemex.news2.util.AppInfoUtils
import com.jaltavia.loader.LoadContext
import callback.LoadCallback

class ShareConfigManager {
	companion object{
		private var loaded = false
		private var inCompany = false
		fun isLoaded():Boolean = loaded

		fun isInCompany():Boolean = inCompany
		fun setInCompany(value : Boolean){
			inCompany = value
		}
	}

	interface CompanyCallback{
		fun onInCompany()
	}

	var callback : CompanyCallback? = null
	fun requestShareConfig(){
		// This is set before the request runs, so isLoaded returns true even while the load is
		// pending or after it fails.
		loaded = true
		val url = AppInfoUtils.buildUrl(AppConfig.SHARE_CONFIG_URL)
		var shareCallback = object : LoadCallback<ShareConfigBean> {
			override fun postExecute(context: LoadContext<*, *, ShareConfigBean>) {

			}

			override fun loadComplete(context: LoadContext<*, *, ShareConfigBean>) {
				val bean = context.getResult()
				if (bean != null) {
					val data = bean.data
					// Only "1" sets the flag, and no other value resets it to false.
					if (data?.in_company == "1") {
						ShareConfigManager.setInCompany(true)
						callback?.onInCompany()
					}
				}
			}

			override fun loadFail(context: LoadContext<*, *, ShareConfigBean>) {

			}
		}
		val request: LoadContext<*, *, *> = LoadContext<Any, LoadCallback<ShareConfigBean>, ShareConfigBean>(
			url,
			shareCallback,
			ShareConfigBean::class.java,
			BeanParsers.shareConfigParser(),
			257
		)
		NewsApp.getStatistics().execute(request)
	}
}
