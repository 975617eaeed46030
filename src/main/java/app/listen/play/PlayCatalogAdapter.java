/*
 * Binds chapter rows for a listening screen: each row shows the chapter name, a playing animation
 * and a lock icon. The row whose chapter index equals playingIndex animates and is tinted blue. A
 * chapter's lock is hidden when the book info marks it unlocked, when the user is a member, or
 * when its index is below the ad limit. Rows whose name key is found in cachedFiles are shown in
 * black, and all others in grey.
 */
package app.listen.play;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;

import ic.BaseListAdapter;
import adapter.ViewHolder;

import java.io.File;

import bookinfo.CommonInfoManager;
import user.UserManager;
import catalog.CatalogChapter;
import config.AdSwitch;
import reader.theme.ThemeManager;

public class PlayCatalogAdapter extends BaseListAdapter<CatalogChapter>{
    /**
     * Keyed by the hash code of the chapter name plus ".txt"; for a chapter named "Ch1" the key is
     * "Ch1.txt".hashCode(), and any non-null entry marks the chapter as cached.
     */
    private SparseArray<File> cachedFiles;
    /**
     * Compared with each chapter's own index, not its list position; it starts at 0, so chapter
     * index 0 counts as playing until setPlayingIndex is called.
     */
    private int playingIndex;
    public PlayCatalogAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(Context parent, View convertView, ViewGroup viewGroup, int position) {
        return ViewHolder.create(mContext, convertView, viewGroup,
                R.layout.item_listenbook_play_catalog, position);
    }

    @Override
    public void bindViewHolder(ViewHolder vholder, int position) {
        UserInfoBean mUserInfoBean = UserManager.getInstance().getUserInfo();
        CommonInfoManager bookInfo = ListenBookHelper.getInstance().getBookInfo();
        TextView mChapterNameTV = (TextView) vholder.getView(R.id.tv_chapter_name);
        ImageView lockView = (ImageView) vholder.getView(R.id.img_lock);
        ThemeManager.getCurrentTheme();
        try {
            CatalogChapter item = getItem(position);
            ImageView iv_playing = (ImageView) vholder.getView(R.id.iv_playing);
            // A null drawable passes this cast and is handled by the else branch, which hides the
            // indicator.
            AnimationDrawable drawable = (AnimationDrawable)iv_playing.getDrawable();
            if (drawable!=null){
                // Stopping the animation on non-playing rows matters because a recycled view would
                // otherwise keep the animation from the row it showed before.
                if (item.getIndex() == playingIndex){
                    vholder.getView(R.id.iv_playing).setVisibility(View.VISIBLE);
                    drawable.start();
                }else{
                    vholder.getView(R.id.iv_playing).setVisibility(View.GONE);
                    drawable.stop();
                }
            }else {
                vholder.getView(R.id.iv_playing).setVisibility(View.GONE);
            }
            // Any one of the three conditions unlocks the row; with an ad limit of 5, chapter
            // indexes 0 to 4 are never shown locked.
            if (bookInfo.getUnlockedChapters().get(item.getIndex()) || (mUserInfoBean != null && mUserInfoBean.isMember()) || item.getIndex()<AdSwitch.getLimit()){
                lockView.setVisibility(View.GONE);
            }else{
                lockView.setVisibility(View.VISIBLE);
            }

            // Colour priority is playing first, then cached, then the grey auxiliary colour; a
            // chapter that is both playing and cached shows blue.
            if (item.getIndex() == playingIndex){
                mChapterNameTV.setTextColor(mContext.getResources().getColor(com.qq.e.union.bd.R.color.common_blue_brand_main));
            }else if (cachedFiles!=null&&cachedFiles.get((item.getName()+".txt").hashCode())!=null){
                mChapterNameTV.setTextColor(mContext.getResources().getColor(com.qq.e.union.bd.R.color.black_1));
            }else{
                mChapterNameTV.setTextColor(mContext.getResources().getColor(com.qq.e.union.bd.R.color.common_black_auxiliary_text));
            }
            mChapterNameTV.setText(item.getName());

        } catch (Exception e) {
            // An exception is only logged, so the row keeps whatever the views held before, which
            // for a recycled view is the previous row's content.
            e.printStackTrace();
        }
    }
    /**
     * Takes a chapter index and only affects rows when they are next bound, since this method does
     * not refresh the list itself.
     */
    public void setPlayingIndex(int index){
        this.playingIndex = index;
    }
}
