/*
 * Shows a ranked list of books for the book id passed in the launch intent. onCreate composes the
 * screen and then calls init, which closes the activity when the id is missing or empty, and
 * otherwise shows loading and asks a GiftRankPresenter to fetch the rank. The presenter answers
 * through onRankLoaded, which hides loading and stores any non-empty list in a Compose state.
 * Writing that state recomposes view, whose LazyColumn draws a header row followed by one itemView
 * per entry.
 */
package com.talnoria.shucheng.ui.giftRank

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowCompat
import com.talnoria.baselib.view.activity.BaseComposeActivity
import com.talnoria.interestingnovel.lite.R
import com.talnoria.netprotocol.RewardRankBean
import app.glide.glideImagePainter
import theme.AppColors
import theme.AppTheme
import unnamed.GiftRankPresenter

class GiftRankActivity : BaseComposeActivity(),GiftRankPresenter.View {

    /**
     * Written only by init, so it stays null when the activity closes early for a missing book id.
     */
    var presenter: GiftRankPresenter? = null
        private set

    /**
     * Held in mutableStateOf so that assigning a new list recomposes the LazyColumn that reads it
     * through giftRankBeans.
     */
    private val giftRankBeansState = mutableStateOf<List<RewardRankBean>>(ArrayList())

    private var bookId: String? = ""

    /**
     * Position 0 is the header slot and is called with a null bean, so it draws only the header
     * row and returns. Every later position draws one entry with a divider under it.
     */
    @Composable
    fun itemView(position: Int, bean: RewardRankBean?) {
        // The first row carries the column headers
        if (position == 0) {
            // The weights 0.4, 0.9 and 0.4 match the entry row below, so each header lines up with
            // its column, the middle one taking 0.9/1.7 of the width.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .fillMaxWidth(),
            ) {
                Text(
                    text = "排名",
                    color = AppColors.textColor,
                    fontSize = 15.sp,
                    modifier = Modifier
                        .weight(0.4f),
                )

                Text(
                    text = "作品",
                    color = AppColors.textColor,
                    modifier = Modifier
                        .weight(0.9f),
                    fontSize = 15.sp,
                )
                Text(
                    text = "人气值",
                    color = AppColors.textColor,
                    modifier = Modifier
                        .weight(0.4f),
                    fontSize = 15.sp,
                )
            }
        }
        if (bean == null) return
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    top = 16.dp,
                )
        ) {
            val (rowRef, dividerRef) = createRefs()
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.constrainAs(rowRef) {
                }) {
                // The icon is picked by list position, not by bean.rank. Since position 0 is the
                // header, positions 1 to 3 are the first three entries.
                val rankIcon = when (position) {
                    1 -> {
                        R.drawable.icon_gift_rank1
                    }
                    2 -> {
                        R.drawable.icon_gift_rank2
                    }
                    3 -> {
                        R.drawable.icon_gift_rank3
                    }

                    else -> {
                        null
                    }
                }
                if (rankIcon != null) {
                    Image(
                        painterResource(id = rankIcon),
                        alignment = Alignment.CenterStart,
                        contentDescription = "rank",
                        contentScale = ContentScale.Inside,
                        modifier = Modifier
                            .weight(0.4f)
                            .padding(start = 4.dp)
                            .width(22.dp)
                            .height(24.dp)
                    )
                } else {
                    // Ranks below 10 get a leading zero to keep two digits, so rank 7 shows "07"
                    // and rank 12 shows "12".
                    Text(
                        text = if (bean.rank!! < 10) "0" + bean.rank else bean.rank.toString(),
                        color = AppColors.textColor,
                        fontSize = 15.sp,
                        modifier = Modifier
                            .weight(0.4f)
                            .padding(start = 6.dp)
                    )
                }

                Text(
                    text = bean.bookName,
                    color = AppColors.textColor,
                    modifier = Modifier
                        .weight(0.9f),
                    fontSize = 15.sp,
                )
                Text(
                    text = bean.score.toString(),
                    color = AppColors.textColor,
                    modifier = Modifier
                        .weight(0.4f),
                    textAlign = TextAlign.Center,
                    fontSize = 15.sp,
                )

            }
            Spacer(
                modifier = Modifier
                    .background(AppColors.dividerColor)
                    .height(0.5.dp)
                    .fillMaxWidth()
                    .constrainAs(dividerRef) {
                        // The divider is tied 16dp below the row, and the layout's own 16dp top
                        // padding sets the gap above the next entry.
                        top.linkTo(rowRef.bottom, margin = 16.dp)
                    }
            )
        }
    }

    /**
     * Assigning the state value is what redraws the list, because the same list is only read
     * through giftRankBeans.
     */
    fun setGiftRankBeans(data: List<RewardRankBean>) {
        this.giftRankBeansState.value = data
    }

    @Composable
    fun view() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

            Image(
                glideImagePainter(
                    R.drawable.bg_gift_rank_top,
                    placeholder = painterResource(id = R.drawable.bg_gift_rank_top),
                ),
                contentDescription = "top",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(341.dp),
            )
            // Content is drawn edge to edge (see onCreate), and the 52dp top padding sets where
            // this back icon sits. Tapping it closes the activity.
            Image(
                painterResource(id = com.qq.e.union.bd.R.drawable.common_back_white),
                contentDescription = "back",
                modifier = Modifier
                    .padding(
                        start = 15.dp,
                        top = 52.dp
                    )
                    .width(30.dp)
                    .height(30.dp)
                    .clickable {
                        finish()
                    }
            )

            // The list starts 284dp down, inside the 341dp header image, so the two overlap by
            // 57dp. The inner 57dp top padding keeps the first row below the title image drawn
            // later at the same 284dp.
            LazyColumn(modifier = Modifier
                .padding(
                    start = 15.dp,
                    top = 284.dp,
                    end = 15.dp,
                    bottom = 28.dp
                )
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            AppColors.gradientStart,
                            AppColors.gradientEnd
                        ),
                        tileMode = TileMode.Decal
                    ),
                    shape = RoundedCornerShape(10.dp)
                )
                .padding(
                    start = 24.dp,
                    end = 25.dp,
                    top = 57.dp,
                    bottom = 25.dp,
                )) {
                // One extra item for the header row
                items(giftRankBeans.size + 1) { position ->
                    itemView(position = position,
                        if (position == 0) null else giftRankBeans[position - 1])
                }
            }
            // Placed after the LazyColumn in the Box, so it is drawn on top of the list's rounded
            // top edge.
            Image(
                painterResource(id = R.drawable.icon_gift_rank_tl),
                contentDescription = "back",
                contentScale = ContentScale.Inside,
                modifier = Modifier
                    .padding(top = 284.dp)
                    .fillMaxWidth()
                    .height(36.dp)
            )
        }
    }

    /**
     * When data is null or empty, the state is left as it was. With only the initial empty list,
     * the screen then shows just the header row.
     */
    override fun onRankLoaded(data: List<RewardRankBean>?) {
        hideLoading()
        if (data == null || data.isEmpty()) return
        setGiftRankBeans(data)
    }

    val giftRankBeans: List<RewardRankBean>
        get() = giftRankBeansState.value

    /** The list comes from the server: the loading indicator shows until onRankLoaded. */
    private fun initView() {
        // Loading stays visible until onRankLoaded calls hideLoading.
        showLoading()
    }

    fun init() {
        // A null or empty extra both count as missing, so the activity finishes before any
        // presenter is created.
        bookId = intent.getStringExtra("bookId")
        if ((bookId ?: "").isEmpty()) {
            finish()
            return
        }
        initView()
        presenter = GiftRankPresenter(this)
        // bookId is known to be non-empty here. The fallback only satisfies the String parameter
        // type.
        presenter!!.loadGiftRank(bookId ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off fitting to system windows, so the composed content is laid out behind the
        // status bar area.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme(false) {
                view()
            }

        }

        // Runs after setContent, so the screen is already set when init shows loading or finishes
        // the activity.
        init()
    }
}
