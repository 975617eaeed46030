/*
 * Shows an audiobook's chapter catalog in a list, links it to the shared player, and lets the user
 * play, reverse the order or download chapters. The constructor resolves a permission checker and
 * book info for the book. onCreateView builds the catalog presenter and the detail presenter, and
 * onViewCreated looks up the views and starts the catalog query. After that, presenter callbacks
 * push chapters, downloaded files, download tasks and last-read info into the adapter. On resume
 * the book state is resolved again, and the fragment either attaches a player listener when this
 * book is the one loaded in the player or loads last-read info. Views are only assigned in
 * initViews, so the play button and the adapter calls depend on onViewCreated having run.
 */
package com.talnoria.shucheng.ui.listen.detail.catalog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.talnoria.baselib.util.HuaweiUtils;
import com.talnoria.baselib.view.fragment.LazyBaseFragment;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.media.AudioPlayer.PlayerAction;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;
import com.talnoria.shucheng.ui.listen.play.ListenBookPlayFragment;
import com.talnoria.subject.view.catalog.helper.CatalogItem;
import com.talnoria.subject.view.catalog.mvp.CatalogPresenter;
import com.talnoria.baselib.routerService.Router;

import java.io.File;
import java.util.List;

import app.listen.ListenStats;
import bookinfo.CommonInfoManager;

import listen.catalog.ListenCatalogAdapter;
import catalog.ChapterDownloadDialog;

import player.AdStatReporter;
import playback.PlayItem;

import stats.AdStatsReporter;
import booktype.BookType;

import reader.ui.ChapterPermissionChecker;
import reader.SharedPermissionChecker;

import model.LastReadInfo;

import catalog.CatalogChapter;

public class ListenBookCatalogFragment extends LazyBaseFragment implements CatalogPresenter.CatalogView, View.OnClickListener,
        ListenBookDetailCatalogPresenter.DetailCatalogView {
    private ListView listView;
    private ProgressBar progressBar;
    private View topLayout;
    private ListenCatalogAdapter adapter;
    private String bookId;
    private CatalogPresenter presenter;
    private ListenBookDetailCatalogPresenter detailPresenter;
    private View rootView;
    private TextView playText;
    private ImageView playIcon;
    private List<CatalogChapter> chapters;
    private String sourceTag;

    private CommonInfoManager bookInfo;
    private ChapterPermissionChecker permissionChecker;

    public static ListenBookCatalogFragment newInstance(String bookId) {
        return new ListenBookCatalogFragment(bookId);
    }

    public ListenBookCatalogFragment(String bookId) {
        this.bookId = bookId;
        initBookState();
    }


    /**
     * Called from both the constructor and onResume. When the shared checker already holds this
     * book, it is reused along with its book info, and book info is built from the parsed id if it
     * is missing. Otherwise the fragment keeps a checker of its own and replaces that checker's
     * book info only when it is null or carries another id. Exceptions are printed and swallowed,
     * so bookInfo can stay null, and that null would then reach the detail presenter in
     * onCreateView.
     */
    private void initBookState() {
        try {
            if (SharedPermissionChecker.getInstance().isSameBook(bookId)) {
                permissionChecker = SharedPermissionChecker.getInstance();
                bookInfo = SharedPermissionChecker.getInstance().getBookInfo();
                if (bookInfo == null) {
                    bookInfo = permissionChecker.createBookInfo(HuaweiUtils.parseBookId(bookId));
                    permissionChecker.setBookInfo(bookInfo);
                }
            } else {
                // The check is true only on the first call, so later resumes reuse the same
                // checker instead of creating a new one.
                if (permissionChecker == null) {
                    permissionChecker = new ChapterPermissionChecker();
                }
                // rebuild the book info when it belongs to another book
                if (permissionChecker.getBookInfo() == null || !TextUtils.equals(permissionChecker.getBookInfo().getBookId(), bookId)) {
                    bookInfo = permissionChecker.createBookInfo(HuaweiUtils.parseBookId(bookId));
                    permissionChecker.setBookInfo(bookInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While playing, the label shows the playing text with a pause icon; otherwise it shows the
     * resume text with a play icon.
     */
    private void updatePlayButton(boolean isPlay) {
        if (isPlay) {
            playText.setText("正在播放");
            playIcon.setImageResource(R.drawable.icon_listen_pause2);
        } else {
            playText.setText("继续播放");
            playIcon.setImageResource(R.drawable.icon_listen_play2);
        }
    }

    private AdStatReporter playerListener;

    /**
     * Marks the started track's chapter as playing and switches the button to the playing state. A
     * pause only changes the button, and an update only redraws the list. The listener is built
     * once in onResume and removed in onDestroy.
     */
    private AdStatReporter createPlayerListener() {
        return new AdStatReporter() {
            @Override
            public void onTrackStart(PlayItem track) {
                if (track == null) {
                    return;
                }
                try {
                    adapter.setPlayingChapter(track.getChapter());
                    adapter.notifyDataSetChanged();
                    updatePlayButton(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTrackPause(PlayItem track) {
                updatePlayButton(false);
            }

            @Override
            public void onTrackUpdate(PlayItem track) {
                adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_listenbook_catalog, container, false);
        // The presenters are created here rather than in the constructor, and they take the
        // bookInfo that initBookState resolved at construction time.
        presenter = new CatalogPresenter(this, bookId);
        detailPresenter = new ListenBookDetailCatalogPresenter(this, bookId, bookInfo);
        return rootView;
    }

    /**
     * presenter is null until onCreateView has run, so an earlier call does nothing; the results
     * arrive through onChaptersLoaded.
     */
    private void loadCatalog() {
        if (presenter != null) {
            showLoading();
            presenter.queryCatalog(bookId);
        }
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadCatalog();
    }


    private void initViews() {
        listView = rootView.findViewById(R.id.list);
        listView.setNestedScrollingEnabled(true);
        // The adapter gets the checker that is current at this point; onResume hands it the
        // checker again because initBookState may have replaced it.
        adapter = new ListenCatalogAdapter(getContext(), bookId, permissionChecker, this, null);
        listView.setAdapter(adapter);
        playText = rootView.findViewById(R.id.ftb_play);
        playText.setOnClickListener(this);
        playIcon = rootView.findViewById(R.id.img_play);
        rootView.findViewById(R.id.btn_down).setOnClickListener(this);
        CheckBox checkBox = rootView.findViewById(R.id.btn_order);
        // isChecked is ignored. Each change asks for one reversal of whatever order is current,
        // and the presenter ignores the request while no chapters have been set.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onOrderChanged(buttonView, isChecked);
        });
        progressBar = rootView.findViewById(com.meishu.sdk.R.id.progress_bar);
        topLayout = rootView.findViewById(R.id.layout_top);
    }

    private void onOrderChanged(CompoundButton buttonView, boolean isChecked) {
        if (detailPresenter != null) {
            detailPresenter.reverseChapterOrder();
        }
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onChaptersLoaded(List<CatalogChapter> chapters) {
        // A null or empty list, or a missing adapter, starts a fresh catalog request with the
        // audio book type instead of rendering anything, and the loading bar stays visible.
        if (adapter == null || chapters == null || chapters.isEmpty()) {
            // nothing to show yet, request the catalog
            if (presenter != null) {
                showLoading();
                presenter.requestCatalog(getContext(), bookId, false, BookType.AUDIO.getType());
            }
            return;
        }
        // The same list object goes to the detail presenter, which reverses it in place and passes
        // it back through this method.
        this.chapters = chapters;
        if (detailPresenter != null) {
            detailPresenter.setChapters(chapters);
            detailPresenter.loadDownloadedFiles();
        }
        hideLoading();
        adapter.setChapters(chapters);
        adapter.notifyDataSetChanged();
        topLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLastReadLoaded(LastReadInfo lastChapter) {
        // Only reached when this book is not the one in the player, so the button shows the resume
        // state and the last-read chapter is highlighted.
        if (lastChapter != null) {
            adapter.setPlayingChapter(lastChapter.getChapter());
            adapter.notifyDataSetChanged();
            updatePlayButton(false);
        }
    }

    @Override
    public void onDownloadedFilesLoaded(SparseArray<File> downloadedFiles) {
        if (adapter != null) {
            adapter.setDownloadedFiles(downloadedFiles);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadTasksLoaded(List<CatalogItem> downloadTasks) {
        if (adapter != null) {
            adapter.setDownloadTasks(downloadTasks);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadTaskUpdated(CatalogItem task) {
        if (adapter != null) {
            adapter.addDownloadTask(task);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownloadTaskRemoved(String chapterId) {
        if (adapter != null) {
            adapter.removeDownloadTask(chapterId);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public Boolean isSwipeEnabled() {
        return adapter != null && getHostActivity() != null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener exists only if some onResume found this book loaded in the player.
        if (playerListener != null) {
            ListenBookHelper.getInstance().removeListener(playerListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again because the shared checker may now hold this book, or another one, since the
        // last resume.
        initBookState();
        if (detailPresenter != null) {
            detailPresenter.registerDownloadListener();
        }
        if (ListenBookHelper.isCurrentBook(bookId)) {
            if (ListenBookHelper.getInstance().getCurrentTrack() != null) {
                adapter.setPlayingChapter(ListenBookHelper.getInstance().getCurrentTrack().getChapter());
            }
            updatePlayButton(ListenBookHelper.isPlayingNow());
            if (playerListener == null) {
                playerListener = createPlayerListener();
            }
            ListenBookHelper.getInstance().addListener(playerListener);
        } else {
            if (detailPresenter != null) {
                detailPresenter.loadDownloadInfo();
                // Only the icon is reset here; the label text keeps whatever it showed before.
                playIcon.setImageResource(R.drawable.icon_listen_play2);
            }
        }
        // Hands over the checker that initBookState may just have replaced.
        adapter.setPermissionChecker(permissionChecker);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ftb_play) {
            // If the player already holds this book, the click toggles between play and pause.
            // Otherwise it opens the play screen through the router with NO_CHAPTER and logs the
            // click; any error from this is printed and swallowed.
            if (ListenBookHelper.isCurrentBook(bookId)) {
                if (!ListenBookHelper.isPlayingNow()) {
                    ListenBookHelper.getInstance().dispatchPlayerAction(PlayerAction.PLAY, false);
                } else {
                    ListenBookHelper.getInstance().dispatchPlayerAction(PlayerAction.PAUSE, false);
                }
            } else {
                try {
                    Router.open(v.getContext(), "fread://interestingnovel/listenbook_play",
                            new Pair<>("bookId", bookId),
                            new Pair<>("chapterNum", ListenBookPlayFragment.NO_CHAPTER),
                            new Pair<>("from", "listendetail_all"));
                    ListenStats.logDetailBookClick("listenbook_detail_playall", bookId, sourceTag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Every other click is treated as the download button. The dialog receives the current
            // chapters, which are still null before the first load, along with the detail
            // presenter.
            AdStatsReporter.reportClick(this.context, "listenbook_detail_download_alert", "listenbookDetail", "button");
            new ChapterDownloadDialog(getActivity(), bookId, chapters, detailPresenter).show();
        }
    }

    /**
     * Retries the chapters the presenter kept after a membership prompt, and does nothing when
     * none were kept.
     */
    public void startDownload() {
        if (detailPresenter != null) {
            detailPresenter.downloadPendingChapters(this.bookId);
        }
    }

}
