/*
 * Adapter for the chapter catalog on a listen-book detail page. For each row it sets the title
 * color, a right-side status (download progress or a pay lock) and a playing animation, and it
 * routes taps to playback. A tap goes through onChapterClick, which plays at once for free
 * positions, members, or chapters the permission checker already allows. Otherwise it shows the
 * fragment's loading indicator, asks the server through fetchChapterPermission, and plays only on
 * a positive reply. Download state lives in downloadedFiles (keyed by file-name hashCode) and
 * downloadStates (keyed by URL). Apart from setDownloadedFiles, the setters and add/remove methods
 * do not refresh the list, so callers call notifyDataSetChanged.
 */
package listen.catalog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.net.netprotocol.UserInfoBean;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.netprotocol.AudioPermissionBean;
import com.talnoria.shucheng.ui.listen.detail.catalog.ListenBookCatalogFragment;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;
import com.talnoria.shucheng.ui.listen.view.CusDownloadCompleteView;
import com.talnoria.subject.view.catalog.helper.DownloadCatalogHelper;
import com.talnoria.subject.view.catalog.helper.CatalogItem;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listen.ListenStats;
import app.listen.play.PermissionApi;
import toast.ToastUtil;
import user.UserManager;
import adapter.ViewHolder;
import reader.ui.ChapterPermissionChecker;
import api.ApiClient;
import catalog.CatalogChapter;
import config.AdSwitch;

public class ListenCatalogAdapter extends BaseAdapter{
    private Context context;
    private List<CatalogChapter> chapters;

    private ChapterPermissionChecker permissionChecker;
    private ListenBookCatalogFragment fragment;

    /**
     * Compared with each chapter's getChapterNum(), not with the list position.
     */
    private int playingChapter = -1;  // 正在播放的章节索引

    private SparseArray<File> downloadedFiles;
    private Map<String, CatalogItem> downloadStates;

    public ListenCatalogAdapter(Context context, String bookId, ChapterPermissionChecker permissionChecker,
                                ListenBookCatalogFragment fragment,
                                List<CatalogChapter> chapters) {
        this.context = context;
        this.chapters = chapters;
        this.fragment = fragment;
        this.permissionChecker = permissionChecker;
    }

    /**
     * Asks the server whether this chapter may be played. The loading indicator shown by
     * onChapterClick is hidden on both outcomes.
     */
    private void fetchChapterPermission(String bookId, String chapterId, final int position) {
        PermissionApi.getInstance().checkAudioPermission(bookId, chapterId, "listenbook_detail_chapterlist_vipbuy", new ApiClient.RequestCallback<AudioPermissionBean>() {

            @Override
            public void onError(Throwable th) {
                ToastUtil.show("暂无播放资源");
                if (fragment != null) {
                    fragment.hideLoading();
                }
            }

            @Override
            public void onSuccess(CommonResponse<AudioPermissionBean> response) {
                if (fragment != null) {
                    fragment.hideLoading();
                }
                // Plays only when the code is 100 and the first returned chapter has a non-empty
                // URL. That URL is not used here; playback goes through the router with the
                // position.
                if (response != null && response.getCode() == 100
                        && response.getData() != null
                        && response.getData().getChapterList() != null
                        && response.getData().getChapterList().size() > 0
                        && !TextUtils.isEmpty(response.getData().getChapterList().get(0).getChapterUrl())) {
                    playChapter(position);
                } else if(response != null && response.getCode() != 220 && response.getCode() != 230) {
                    if (TextUtils.isEmpty(response.getMsg())) {
                        ToastUtil.show("暂无播放资源");
                    } else {
                        ToastUtil.show(response.getMsg());
                    }
                }
            }
        }, permissionChecker);
    }

    /**
     * Opens the play screen through the router, passing the chapter number as a string. An
     * out-of-range position or other failure is printed and swallowed.
     */
    private void playChapter(int position) {
        try {
            CatalogChapter chapter = getItem(position);
            Router.open(context, "fread://interestingnovel/listenbook_play",
                    new Pair<>("bookId", chapter.getBookId()),
                    new Pair<>("chapterNum", "" + chapter.getChapterNum()),
                    new Pair<>("from", "listendetail"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view does not reach getItem for it.
        return chapters == null ? 0 : chapters.size();
    }

    @Override
    public CatalogChapter getItem(int position) {
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // ViewHolder may hand back a reused row, so every visible state below is set again on each
        // bind.
        final ViewHolder viewHolder = ViewHolder.get(context, convertView, parent,
                    R.layout.item_listenbook_detail_catalog, position);

        // User info is read once per bind and captured by the click listeners, so a login after
        // binding is seen only once the row is rebound.
        final UserInfoBean userInfo = UserManager.getInstance().getUserInfo();
        final CatalogChapter chapter = chapters.get(position);
        // For a null chapter the reused row is returned without rebinding.
        if (chapter == null) {
            return viewHolder.getConvertView();
        }

        final TextView titleView = (TextView) viewHolder.getView(R.id.tv_chapter_name);
        final CusDownloadCompleteView progressView = (CusDownloadCompleteView) viewHolder.getView(R.id.vw_progress);
        final ImageView lockIcon = (ImageView) viewHolder.getView(R.id.img_lock);
        final View rightLayout = viewHolder.getView(R.id.layout_right);

        try {
            final CatalogChapter catalogChapter = getItem(position);
            boolean isDownload = false;
            // The playing chapter's color takes priority. In that case isDownload stays false even
            // for a downloaded file, so the progress view can still show if a task exists for it.
            if (catalogChapter.getChapterNum() == playingChapter) {
                titleView.setTextColor(context.getResources().getColor(R.color.common_blue_brand_main));
            } else if (downloadedFiles != null && downloadedFiles.get(DownloadCatalogHelper.getFileName(catalogChapter.getUrl()).hashCode()) != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.black_1));
                isDownload = true;
            } else {
                titleView.setTextColor(context.getResources().getColor(R.color.common_black_auxiliary_text));
            }

            // Right-side state, checked in order: an active download shows progress. Otherwise a
            // chapter without local permission, for a non-member, at or beyond the free chapter
            // count shows the lock. Otherwise the area is hidden.
            if (!isDownload && downloadStates != null && downloadStates.containsKey(catalogChapter.getUrl())) {
                rightLayout.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
                lockIcon.setVisibility(View.GONE);

                CatalogItem catalogItem = downloadStates.get(catalogChapter.getUrl());
                int progress = 0;
                if (catalogItem != null) {
                    // For example, 300 of 1200 bytes gives 0.25 * 100 = 25 percent.
                    progress = (int) ((float)catalogItem.getDownloadedSize() / catalogItem.getTotalSize() * 100);
                }
                progressView.setProgress(progress);
            } else if (!permissionChecker.hasPermission(catalogChapter.getChapterNum())
                    && (userInfo == null || !userInfo.isMember())
                    && catalogChapter.getChapterNum() >= AdSwitch.getFreeChapterCount()) {
                // 显示付费标记
                progressView.setVisibility(View.GONE);
                lockIcon.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                progressView.setVisibility(View.GONE);
                lockIcon.setVisibility(View.GONE);
                rightLayout.setVisibility(View.GONE);
            }

            titleView.setText(catalogChapter.getChapterName());

            // The iv_playing drawable must be an AnimationDrawable for this cast. It animates only
            // when this book is playing now and the row is the playing chapter; the explicit stop
            // keeps recycled rows from animating.
            final AnimationDrawable animationDrawable = (AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_playing)).getDrawable();
            if (animationDrawable != null) {
                if (ListenBookHelper.isPlayingBookNow(catalogChapter.getBookId()) && catalogChapter.getChapterNum() == playingChapter) {
                    viewHolder.getView(R.id.iv_playing).setVisibility(View.VISIBLE);
                    animationDrawable.start();
                } else {
                    viewHolder.getView(R.id.iv_playing).setVisibility(View.GONE);
                    animationDrawable.stop();
                }
            }

            // A handler is attached only while the right area is visible and is cleared otherwise,
            // so a recycled row keeps no earlier handler.
            if (rightLayout.getVisibility() == View.VISIBLE) {
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The visibility set during bind decides the action at tap time: the lock
                        // takes the same path as a row tap, and progress stops the download.
                        if (lockIcon.getVisibility() == View.VISIBLE) {
                            // Ignored when Utils.checkRateLimit rejects it, called with the same
                            // arguments the row tap uses.
                            if (!Utils.checkRateLimit(100001, 1000)) {
                                return;
                            }
                            try {
                                onChapterClick(chapter.getBookId(), chapter.getChapterNum(), position, userInfo);
                            } catch (Exception e) {
                                // Exceptions from onChapterClick are rethrown unchecked rather
                                // than printed.
                                throw new RuntimeException(e);
                            }
                        } else if (progressView.getVisibility() == View.VISIBLE) {
                            DownloadCatalogHelper.stopDownload(catalogChapter.getBookId(), catalogChapter.getUrl());
                            ListenStats.logDetailChapter("listenbook_detail_download_stop", catalogChapter.getBookId(),
                                    catalogChapter.getChapterName(), "" + catalogChapter.getChapterNum());
                        }
                    }
                });

            } else {
                rightLayout.setOnClickListener(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The row listener is set outside the try, so row taps are wired even when the status
        // binding above failed.
        viewHolder.getView(R.id.vp_rt_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.checkRateLimit(100001, 1000)) {
                    return;
                }
                try {
                    onChapterClick(chapter.getBookId(), chapter.getChapterNum(), position, userInfo);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        View rootView = viewHolder.getConvertView();
        // Stores the chapter on the row view under R.id.tag so it can be read back from the view.
        rootView.setTag(R.id.tag, chapter);
        return rootView;
    }

    public void setChapters(List<CatalogChapter> chapters) {
        this.chapters = chapters;
    }

    public void setPermissionChecker(ChapterPermissionChecker permissionChecker) {
        this.permissionChecker = permissionChecker;
    }

    public void setPlayingChapter(int playingChapter) {
        this.playingChapter = playingChapter;
    }

    public void setDownloadTasks(List<CatalogItem> catalogItems) {
        if (downloadStates != null) {
            downloadStates.clear();
        }

        if (catalogItems == null || catalogItems.size() <= 0) return;

        if (downloadStates == null) {
            downloadStates = new HashMap<>();
        }
        for (int i = 0; i < catalogItems.size(); i++) {
            CatalogItem catalogItem = catalogItems.get(i);
            downloadStates.put(catalogItem.getUrl(), catalogItem);
        }
    }

    /**
     * A task that reports a positive total equal to its downloaded size is treated as done, and
     * its file is registered if it exists. An empty path is skipped.
     */
    public void addDownloadTask(CatalogItem item) {
        if (item == null) return;

        if (downloadStates == null) {
            downloadStates = new HashMap<>();
        }
        downloadStates.put(item.getUrl(), item);

        if (item.getTotalSize() > 0 && item.getTotalSize() == item.getDownloadedSize()) {
            String filePath = DownloadCatalogHelper.getFilePath(item.getBookId(), item.getUrl());
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    addDownloadedFile(file);
                }
            }
        }
    }

    /**
     * Does nothing when no tasks were ever set.
     */
    public void removeDownloadTask(String url) {
        if (downloadStates != null) {
            downloadStates.remove(url);
        }
    }

    public void addDownloadedFile(File file) {
        // Created even when file is null, so downloadedFiles is non-null after any call.
        if (downloadedFiles == null) {
            downloadedFiles = new SparseArray<>();
        }
        if (file == null) return;

        downloadedFiles.put(file.getName().hashCode(), file);
    }

    public void setDownloadedFiles(SparseArray<File> downloadedFiles) {
        this.downloadedFiles = downloadedFiles;
        notifyDataSetChanged();
    }

    /**
     * Checks run in this order: an empty bookId aborts, a position below the free chapter count
     * plays, a missing user gets a login toast, a member plays, local permission for chapterIndex
     * plays, and only then is the server asked. The free check compares position, while the
     * permission check uses chapterIndex. With a free count of 5, position 3 plays even without a
     * login.
     */
    public void onChapterClick(String bookId, int chapterIndex, int position, UserInfoBean userInfo) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (position < AdSwitch.getFreeChapterCount()) {
            playChapter(position);
            return;
        }

        if (userInfo == null) {
            ToastUtil.show("请先登录");
            return;
        }
        if (userInfo.isMember()) {
            playChapter(position);
            return;
        }
        if (permissionChecker.hasPermission(chapterIndex)) {
            playChapter(position);
            return;
        }
        if (fragment != null) {
            fragment.showLoading();
        }

        fetchChapterPermission(bookId, chapterIndex + "", position);
    }
}
