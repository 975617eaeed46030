/*
 * Binds banner pages that each show three icons, loaded from the first three URLs in the item's
 * data list. An item with fewer than three URLs shows the default drawable in all three icons. A
 * single icon whose load fails falls back to the same drawable on its own. Rows are inflated
 * through the binding factory passed in, and the holder hands that binding back at bind time.
 */
package com.tortemex.news2.reward_task.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tortemex.news2.R
import com.tortemex.news2.databinding.RewardItemTaskTopBannerBinding
import com.tortemex.news2.reward_task.bean.WithdrawalScrollbarInnerBean
import com.tortemex.news2.reward_task.debu.BaseBindingQuickAdapter.BaseBindingHolder
import com.tortemex.news2.widget.GalleryListRecyclingImageView
import com.jaltavia.view.banner.adapter.BannerAdapter

/**
 * description : 会员中心Banner
 */
class RewardTopBannerBindingAdapter(
    private val dataList: ArrayList<WithdrawalScrollbarInnerBean>,
    private val inflate: (LayoutInflater, ViewGroup, Boolean) -> RewardItemTaskTopBannerBinding
) : BannerAdapter<WithdrawalScrollbarInnerBean, BaseBindingHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseBindingHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the parent adds the row itself.
        val vb = inflate.invoke(inflater, parent, false)
        return BaseBindingHolder(vb)
    }

    override fun onBindView(
        holder: BaseBindingHolder,
        data: WithdrawalScrollbarInnerBean,
        position: Int,
        size: Int
    ) {
        // The binding type requested here has to match what inflate produced for this holder.
        val vb = holder.getViewBinding<RewardItemTaskTopBannerBinding>()
        if (data.data == null) {
            vb.icon1.setImageResource(R.drawable.icon_wechat)
            vb.icon2.setImageResource(R.drawable.icon_wechat)
            vb.icon3.setImageResource(R.drawable.icon_wechat)
        } else {
            data.data?.let { imgs ->
                if (imgs.size > 2) {
                    loadIcon(vb.icon1, imgs[0])
                    loadIcon(vb.icon2, imgs[1])
                    loadIcon(vb.icon3, imgs[2])
                } else {
                    vb.icon1.setImageResource(R.drawable.icon_wechat)
                    vb.icon2.setImageResource(R.drawable.icon_wechat)
                    vb.icon3.setImageResource(R.drawable.icon_wechat)
                }
            }
        }
    }

    private fun loadIcon(view: GalleryListRecyclingImageView, url: String) {
        // Each icon gets its own listener, so a failed load resets only that view.
        view.setImageUrl(url, IconLoadListener(view))
    }

    class IconLoadListener(private val view: GalleryListRecyclingImageView) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false after setting the default icon leaves Glide's own failure handling
            // in place.
            view.setImageResource(R.drawable.icon_wechat)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide put the loaded drawable into the view as usual.
            return false
        }
    }

}
