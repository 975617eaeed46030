/*
 * Shows the user's coupons as a Compose list of cards and sends a card's button press to the
 * presenter. onCreate sets the content and then calls init, which creates the presenter, shows the
 * loading indicator and asks for the coupons. The presenter answers through onCouponsLoaded, which
 * hides the loading indicator and writes the list into observed state. That write recomposes
 * couponScreen, which draws a title bar and then either a placeholder or one cardView per coupon.
 */
package com.talnoria.shucheng.ui.cardCoupon

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.talnoria.baselib.view.activity.BaseComposeActivity
import com.talnoria.netprotocol.CardCouponBean
import com.talnoria.shucheng.ui.cardCoupon.mvp.CardCouponPresenter
import app.glide.glideImagePainter
import theme.AppSurface
import theme.AppTheme

class CardCouponActivity : BaseComposeActivity(), CardCouponPresenter.CouponListener {
    private var presenter: CardCouponPresenter? = null

    /**
     * neverEqualPolicy makes every assignment count as a change, so passing back the same or an
     * equal list still recomposes. The state starts as an empty ArrayList, not null.
     */
    private val couponBeansState = mutableStateOf<List<CardCouponBean>?>(ArrayList(), neverEqualPolicy())

    /**
     * Reading this property inside couponScreen subscribes that composition to couponBeansState.
     * It accepts null, and couponScreen treats null as zero coupons.
     */
    var couponBeans: List<CardCouponBean>?
        get() = couponBeansState.value
        set(value) {
            couponBeansState.value = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is set before init runs. If couponScreen composes while presenter is still null,
        // showEmpty is false, and an empty LazyColumn is drawn instead of the placeholder.
        setContent { AppSurface(false) { couponScreen() } }
        init()
    }

    /**
     * presenter.isLoading() is not Compose state, so the empty-or-list decision is only
     * re-evaluated when this assignment triggers recomposition.
     */
    override fun onCouponsLoaded(couponBeans: List<CardCouponBean>?) {
        this.hideLoading()
        this.couponBeans = couponBeans
    }

    fun getPresenter(): CardCouponPresenter? {
        return presenter
    }

    /**
     * The presenter is assigned before loadCoupons runs, so a callback made during that call
     * already finds presenter set.
     */
    fun init() {
        presenter = CardCouponPresenter(this)
        this.showLoading()

        presenter?.loadCoupons()
    }

    @Composable
    fun cardView(coupon: CardCouponBean, isLast: Boolean) {
        // Only the last card gets 50dp of bottom padding, which leaves space at the end of the
        // list. With three coupons, idx 2 gets 50dp and idx 0 and 1 get 0dp.
        val modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = if (isLast) 50.dp else 0.dp)
            .height(125.dp)
            .fillMaxWidth()

        ConstraintLayout(modifier = modifier) {
            val colors = AppTheme
            val bgRes: Int
            val nameColor: Color
            val descColor: Color
            val btnBgColor: Color
            val btnTextColor: Color
            // Coupon type 3 uses the blue card style; status 2 means the button is active.
            if (coupon.couponType != 3) {
                // For non-blue cards, status 2 selects bg_couponcard_yellow and the active button
                // colors. Any other status selects bg_couponcard_yellow2 and the disabled colors.
                bgRes = if (coupon.status != 2) com.talnoria.interestingnovel.lite.R.drawable.bg_couponcard_yellow2 else com.talnoria.interestingnovel.lite.R.drawable.bg_couponcard_yellow
                nameColor = colors.yellowCardText
                descColor = colors.yellowCardSubText
                btnBgColor = if (coupon.status != 2) colors.yellowButtonDisabled else colors.yellowButton
                btnTextColor = if (coupon.status != 2) colors.yellowButtonTextDisabled else colors.lightText
            } else {
                bgRes = com.talnoria.interestingnovel.lite.R.drawable.bg_couponcard_blue
                nameColor = colors.lightText
                descColor = colors.blueCardSubText
                btnBgColor = if (coupon.status != 2) colors.blueButtonDisabled else colors.blueButton
                btnTextColor = if (coupon.status != 2) colors.blueButtonTextDisabled else colors.lightText
            }

            // The same resource id is given both as the Glide source and, through painterResource,
            // as the second argument.
            val painter = glideImagePainter(bgRes, painterResource(bgRes))

            Image(
                painter,
                contentScale = ContentScale.FillBounds,
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
            val (btn) = createRefs()
            val btnContentPadding = PaddingValues()
            // The disabled colors are set equal to the enabled ones, so the colors chosen above
            // show whether or not the button is enabled. The button is enabled only when status is
            // 2.
            Button(
                onClick = {
                    coupon.id?.let {
                        presenter?.useCoupon(
                            it.toString(), coupon.couponType.toString(), coupon.name
                        )
                    }
                },
                modifier = Modifier
                    .constrainAs(btn) {
                        // The button sits 44dp below the card top and 20dp from its end, and it is
                        // 92dp wide.
                        top.linkTo(anchor = parent.top, margin = 44.dp)
                        end.linkTo(anchor = parent.end, margin = 20.dp)
                    }
                    .width(92.dp)
                    .height(32.dp),
                enabled = coupon.status == 2,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = btnBgColor,
                    contentColor = btnTextColor,
                    disabledBackgroundColor = btnBgColor,
                    disabledContentColor = btnTextColor
                ),
                contentPadding = btnContentPadding
            ) {
                Text(text = coupon.btnTitle, fontSize = 13.sp)
            }
            // The end padding of 122dp is 20dp margin plus 92dp button plus 10dp gap. This keeps
            // the text column from running under the button.
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 122.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Names are kept to one line and end with an ellipsis, so long names cannot push
                // the 125dp card out of shape.
                Text(
                    text = coupon.name,
                    color = nameColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    text = coupon.desc,
                    color = nameColor,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(10.dp))
                Text(
                    text = coupon.endTime,
                    color = descColor,
                    fontSize = 12.sp
                )
            }
        }
    }

    @Composable
    fun couponScreen() {
        val colors = AppTheme
        Column(
            Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            // The back image is aligned to the start, while the title fills the full width and is
            // centered. The title is therefore centered on the whole bar, not on the space after
            // the image.
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 0.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Tapping the back image finishes the activity.
                Image(
                    painterResource(com.qq.e.union.bd.R.drawable.common_back),
                    contentDescription = null,
                    Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .clickable { finish() }
                )
                Text(
                    text = "我的卡券",
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.titleText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center)
            }

            val coupons = couponBeans
            // The placeholder needs three things: a null or empty list, an existing presenter, and
            // a presenter that is not loading. For example, a load that returned null shows the
            // placeholder, while the state before init shows a list with zero items.
            val showEmpty = (coupons?.size ?: 0) == 0 && presenter != null && !presenter!!.isLoading()

            if (showEmpty) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painterResource(com.qq.e.union.bd.R.drawable.icon_no_data),
                            contentDescription = "无数据图片",
                            modifier = Modifier
                                .width(200.dp)
                                .height(150.dp)
                        )
                        Text(
                            text = "暂无卡券",
                            color = colors.hintText,
                            fontSize = 13.sp
                        )
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.pageBackground),
                    verticalArrangement = Arrangement.Top
                ) {
                    // A null list gives zero items. isLast is true only for the index size - 1,
                    // which is the only card that gets the extra bottom padding.
                    items(couponBeans?.size ?: 0) { idx ->
                        val isLast = idx == couponBeans!!.size - 1
                        cardView(couponBeans!![idx], isLast)
                    }
                }
            }
        }
    }
}
