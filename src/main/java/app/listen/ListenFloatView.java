/*
 * Shows and keeps in step a small floating player control over app pages while the listen-book
 * player is active. createView inflates one of two layouts, one for the book detail page (mode 1)
 * and one for every other page (mode 0). initViews then wires the clicks, builds an endless
 * cover-rotation animator and reads the current player state. refresh schedules a delayed re-read
 * of play state and progress on the main handler. release stops the animation, detaches the view
 * and drops the view and context, so the next createView rebuilds them. The drag limit and bottom
 * margin also depend on mode.
 */
package app.listen;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.Utils;
import com.talnoria.baselib.view.widget.progress.CircularProgressView;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.media.AudioPlayer;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.ui.listen.detail.ListenBookDetailActivity;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;
import com.talnoria.shucheng.ui.listen.play.ListenBookPlayActivity;
import com.talnoria.shucheng.ui.listen.play.ListenBookPlayFragment;
import com.talnoria.shucheng.ui.main.SplashActivity;

import java.lang.ref.WeakReference;

import app.glide.ImageLoader;
import common.EventDispatcher;

public class ListenFloatView implements EventDispatcher.FloatView, EventDispatcher.FloatLayout, EventDispatcher.Entry {
    protected View rootView;
    private RoundImageView coverView;
    private ImageView playPauseView, closeView;
    /**
     * Held weakly and compared by identity in createView, so a new host page gets a fresh
     * inflation while the same page reuses rootView.
     */
    private WeakReference<Context> contextRef;
    private CircularProgressView progressView;
    private ObjectAnimator rotateAnimator;
    /**
     * Set only in createView, and it decides the layout, the progress colours, whether play/pause
     * is a toggle button or a visibility hint, and the placement values.
     */
    private int mode = 0; /* 0：首页  1：作品详情*/

    // 监听器
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.close_play) {
                // 关闭
                ListenBookHelper.getInstance().sendPlayerAction(AudioPlayer.PlayerAction.CLOSE);
            } else if (v.getId() == R.id.play_or_pause) {
                // A selected play/pause button stands for "playing", so the action sent is the
                // opposite of the current state.
                boolean isPlaying = playPauseView.isSelected();
                // The player action is dispatched only when Utils.checkRateLimit passes for this
                // view's hash with 500.
                if (ListenBookHelper.getInstance() != null && Utils.checkRateLimit(v.hashCode(), 500)) {
                    if (!isPlaying) {
                        ListenBookHelper.getInstance().dispatchPlayerAction(AudioPlayer.PlayerAction.PLAY, false);
                    } else {
                        ListenBookHelper.getInstance().dispatchPlayerAction(AudioPlayer.PlayerAction.PAUSE, false);
                    }
                }
                // Flips the button at once to the requested state, and refreshState later sets it
                // again from the player itself.
                if (playPauseView != null) playPauseView.setSelected(!isPlaying);
            } else if (v.getId() == R.id.listen_book_cover) {
                if (ListenBookHelper.getInstance() != null && Utils.checkRateLimit(v.hashCode(), 500)) {
                    // On default pages a cover tap always opens the full player. On the detail
                    // page it does so only while audio plays, and otherwise it starts playback;
                    // the else-if is simply the complement of this test.
                    if (mode == 0 || ListenBookHelper.isPlayingNow()) { //首页，或作品详情（在播放状态）
                        // Opens the play screen with the current book id and
                        // ListenBookPlayFragment.NO_CHAPTER as the chapter, tagging the source as
                        // the float.
                        Router.openWithParams(v.getContext(),
                                "fread://interestingnovel/listenbook_play",
                                new Pair<>("bookId", ListenBookHelper.getInstance().getBookId()),
                                new Pair<>("chapterNum", ListenBookPlayFragment.NO_CHAPTER),
                                new Pair<>("from", "float_listen")
                        );
                    } else if (mode != 0 && !ListenBookHelper.isPlayingNow()){//作品详情,小浮窗（不在播放状态），点击则播放作品
                        ListenBookHelper.getInstance().dispatchPlayerAction(AudioPlayer.PlayerAction.PLAY, false);
                    }
                }
            }
        }
    };


    /**
     * Needs rootView already inflated. stopRotation runs first so the animator tied to the
     * previous cover view is cancelled before the field is replaced; the context parameter is not
     * read here.
     */
    private void initViews(Context context) {
        stopRotation();
        coverView = rootView.findViewById(R.id.listen_book_cover);
        progressView = rootView.findViewById(R.id.listen_progress);
        // The mode 0 layout has separate play/pause and close buttons. In mode 1, img_play gets no
        // listener and only shows or hides as a hint.
        if (mode == 0) {
            playPauseView = rootView.findViewById(R.id.play_or_pause);
            playPauseView.setOnClickListener(clickListener);
            closeView = rootView.findViewById(R.id.close_play);
            closeView.setOnClickListener(clickListener);
            progressView.setBackColor(R.color.listen_progress_back_color);
            progressView.setProgColor(R.color.white);
            // Clears any listener on the root so that only the child views react to taps.
            rootView.setOnClickListener(null);
        } else {
            playPauseView = rootView.findViewById(R.id.img_play);
            progressView.setBackColor(R.color.white);
            progressView.setProgColor(R.color.gray_38);
        }
        // One full turn every 10 seconds at linear speed, restarting forever, so the cover spins
        // at a constant rate until refreshState cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(coverView, "rotation", 0, 360);
        rotateAnimator.setDuration(10 * 1000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        coverView.setIsCircular(true);
        // Placeholder cover until refreshState loads the listening book's source image.
        coverView.setImageResource(R.drawable.default_book_bg);
        coverView.setOnClickListener(clickListener);
        refreshState();
        refreshProgress();
    }

    /**
     * Hides the whole float when the player is inactive. Otherwise it shows the float and spins
     * the cover only while playing; the isStarted check keeps repeated refreshes from snapping the
     * cover back to 0 degrees.
     */
    private void refreshState() {
        if (ListenBookHelper.isPlayerActive()) {
            rootView.setVisibility(View.VISIBLE);
            if (ListenBookHelper.isPlayingNow()) {
                if (!rotateAnimator.isStarted()) {
                    startRotation();
                }
                if (mode == 0) {
                    playPauseView.setSelected(true);
                } else {
                    // In mode 1 the play hint is hidden while playing and shown when paused, where
                    // tapping the cover starts playback.
                    playPauseView.setVisibility(View.INVISIBLE);
                }
            } else {
                stopRotation();
                if (mode == 0) {
                    playPauseView.setSelected(false);
                } else {
                    playPauseView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rootView.setVisibility(View.GONE);
            stopRotation();
        }
        // Reloads the cover on every refresh, even while the float is hidden, whenever the
        // listening book has a non-empty source.
        if (ListenBookHelper.getInstance().getListeningBook() != null && !TextUtils.isEmpty(ListenBookHelper.getInstance().getListeningBook().getSource())) {
            ImageLoader.getInstance().loadUrl(rootView.getContext(), coverView, ListenBookHelper.getInstance().getListeningBook().getSource(), 0);
        }
    }

    private void startRotation() {
        if (rotateAnimator == null) {
            return;
        }
        // Cancelling first makes each start begin from the first frame.
        rotateAnimator.cancel();
        rotateAnimator.start();
    }

    private void stopRotation() {
        if (rotateAnimator == null) {
            return;
        }
        rotateAnimator.cancel();
    }

    @Override
    public void refresh() {
        if (rootView == null) {
            return;
        }
        // Waits 1000 ms before reading the state. rootView is checked again inside the runnable
        // because release may have cleared it in the meantime.
        Utils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootView == null) {
                    return;
                }
                refreshState();
                refreshProgress();
            }
        }, 1000);

    }

    @Override
    public void hide() {
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        // A cleared weak reference yields null, which never equals a real context, so a collected
        // context also forces a rebuild. Calling again with the same context returns the cached
        // view without re-reading state.
        if ((contextRef == null ? null : contextRef.get()) != context) {
            contextRef = new WeakReference<>(context);
            if (context instanceof ListenBookDetailActivity) {
                //作品详情
                mode = 1;
                rootView = LayoutInflater.from(context).inflate(R.layout.listenbook_float_layout, container, false);
            } else {
                //默认模式
                mode = 0;
                rootView = LayoutInflater.from(context).inflate(R.layout.listen_float_layout, container, false);
            }
            initViews(context);
        }
        return rootView;
    }

    @Override
    public void detach() {
        if (rootView != null) {
            // Removes the view from whichever ViewGroup holds it, and does nothing when it is not
            // attached.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
    }

    @Override
    public boolean shouldShow(Context context) {
        // 听书界面的时候不显示
        return !(context instanceof ListenBookPlayActivity) && !(context instanceof SplashActivity) && context.getClass().getName().startsWith("com.talnoria");
    }

    @Override
    public boolean isPlaying() {
        // Reports the player as active rather than strictly playing, so a paused player still
        // counts.
        return ListenBookHelper.isPlayerActive();
    }

    @Override
    public boolean isDraggable() {
        return true;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getMaxY() {
        // Screen height of the top activity minus 80 dp on the detail page and 150 dp elsewhere.
        // For example, a 2000 px screen at density 3 gives 1760 in mode 1 and 1550 in mode 0.
        return mode == 1 ? Utils.getScreenHeight(ActivityTracker.getTopActivity()) - Utils.dipToPixelInt(80) : Utils.getScreenHeight(ActivityTracker.getTopActivity()) - Utils.dipToPixelInt(150);
    }

    @Override
    public int getBottomMargin() {
        //作品详情没有底部菜单，bottomMargin = 0  ;其他bottomMargin =  Utils.dipToPixelInt(15)
        return mode == 0 ? Utils.dipToPixelInt(15) : 0;
    }

    /**
     * Does nothing until initViews has found the progress view; after that it copies the helper's
     * percentage.
     */
    public void refreshProgress() {
        if (progressView == null) return;
        progressView.setProgress(ListenBookHelper.getInstance().getProgressPercent());
    }

    /** Lets go of the float: its view leaves the page and the cover stops turning. */
    @Override
    public void release() {
        // Because contextRef becomes null, a later createView rebuilds the view even for the same
        // context.
        stopRotation();
        detach();
        rootView = null;
        contextRef = null;
    }
}
