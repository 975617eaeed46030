/*
 * Floating "continue listening" widget for the book id kept in DateStore. createView inflates the
 * layout once per context, and initViews then wires the three click targets, reads the last-read
 * progress and starts loadCover. loadCover fetches book info on the background executor and sets
 * the cover image on the main thread. A tap on the cover or the play button opens the listen
 * player route, built from the progress, and then unregisters and detaches the float; a tap on
 * close also clears the stored book. canShowIn and shouldShow decide where and when the widget
 * shows, and show and hide switch its visibility on the main thread.
 */
package listen;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.core.util.Pair;

import t6.BookInfoRequest;

import com.talnoria.baselib.net.netprotocol.BookInfoBean;
import com.talnoria.baselib.net.netprotocol.CommonResponse;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.baselib.util.ActivityTracker;
import com.talnoria.baselib.util.NetUtil;
import com.talnoria.baselib.util.Utils;
import com.talnoria.interestingnovel.lite.R;
import com.talnoria.shucheng.modularize.common.CommonModuleActivity;
import com.talnoria.shucheng.modularize.common.PageIds;
import com.talnoria.shucheng.modularize.view.RoundImageView;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;
import com.talnoria.shucheng.ui.main.MainActivity;
import com.talnoria.shucheng.ui.main.SplashActivity;
import com.talnoria.subject.view.catalog.activity.ListenCatalogActivity;
import com.talnoria.subject.view.listen.ListenPlayActivity;

import executor.BackgroundExecutor;

import common.EventDispatcher;

import app.glide.ImageLoader;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

import data.ReadRecordManager;

import model.LastReadInfo;

import store.DateStore;

public class ListenFloatView implements EventDispatcher.FloatItem {
	/**
	 * Held weakly so the float does not keep an activity alive. createView compares against it to
	 * decide whether to re-inflate, and every click handler sets it to null so the next createView
	 * builds a fresh view.
	 */
	private WeakReference<Context> contextRef;
	protected View rootView;
	private RoundImageView coverView;
	private ImageView playButton;
	private ImageView closeButton;
	private BookInfoBean bookInfo;

	/**
	 * Captured in initViews. It stays null when there is no stored listen book or no record for
	 * it, and clicks then fall back to the DateStore id with chapter 0.
	 */
	private LastReadInfo playProgress;

	/**
	 * Expects rootView to be inflated already; createView calls it right after inflating.
	 */
	private void initViews(final Context context) {
		coverView = rootView.findViewById(R.id.listen_book_cover);
		playButton = rootView.findViewById(R.id.play_or_pause);
		playButton.setOnClickListener(clickListener);
		closeButton = rootView.findViewById(R.id.close_play);
		closeButton.setOnClickListener(clickListener);

		coverView.setIsCircular(true);
		coverView.setImageResource(R.drawable.default_book_bg);
		coverView.setOnClickListener(clickListener);

		// With no stored listen book id, progress stays null and the cover keeps the default
		// drawable.
		String bookId = DateStore.getListenBookId();
		if (!TextUtils.isEmpty(bookId)) {
			playProgress = ReadRecordManager.getLastReadInfo(bookId);
			loadCover(bookId);
		}
	}

	private void loadCover(final String bookId) {
		// Without a network connection no request is made, and the default cover stays.
		if (NetUtil.isNetworkAvailable()) {
			Single.create(new SingleOnSubscribe<Object>() {
				@Override
				public void subscribe(@NonNull SingleEmitter<Object> emitter)
						throws Exception {
					// Runs on the background executor thread, because of the subscribeOn below.
					CommonResponse<BookInfoBean> response = new BookInfoRequest(bookId).getResult();
					// Only code 100 emits. For any other code or a null response the emitter is
					// never signalled, so the consumer below does not run.
					if (response != null && response.getCode() == 100) {
						bookInfo = response.getData();
						emitter.onSuccess(bookInfo);
					}
				}
			})
					.subscribeOn(Schedulers.from(BackgroundExecutor.getExecutor())).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Object>() {
						@Override
						public void accept(@NonNull Object o) {
							// The context may already be gone: a click cleared the reference, or
							// it was collected. In that case the cover is not loaded.
							final Context context = contextRef == null ? null : contextRef.get();
							if (context != null) {
								// Reads the bookInfo field that was set just before onSuccess, not
								// the emitted object; both hold the same value.
								ImageLoader.getInstance().loadImage(context, coverView, bookInfo.getImageUrl(),
										R.drawable.default_book_bg, R.drawable.default_book_bg);
							}
						}
					});
		}
	}

	@Override
	public void show() {
		// Posted to the main thread so that callers on any thread can use it. Visibility changes
		// only when the view is not already VISIBLE.
		Utils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
					rootView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int viewId = view.getId();
			if (viewId == R.id.close_play) {
				// Close path: unregister the float, drop the context so a later createView
				// re-inflates, detach the view, and clear the stored book so shouldShow returns
				// false.
				EventDispatcher.removeFloat("goOnListenFloat");
				contextRef = null;
				removeFromParent();
				DateStore.clearListenBook();
			} else if (viewId == R.id.listen_book_cover) {
				String bookId;
				String chapterIndex;
				if (playProgress != null) {
					bookId = playProgress.getBookId();
					// For example, progress at chapter 12 gives "12".
					chapterIndex = "" + playProgress.getChapterIndex();
				} else {
					bookId = DateStore.getListenBookId();
					chapterIndex = "" + 0;
				}
				// Same route and parameters as the play branch, except that toPlay is "0" here and
				// "1" there.
				Router.open(rootView.getContext(), "fread://interestingnovel/listen_play",
						new Pair<String, String>("bookId", bookId),
						new Pair<String, String>("chapterIndex", chapterIndex),
						new Pair<String, String>("from", "listen_history_float"),
						new Pair<String, String>("toPlay", "0"));
				// After navigating, the float is unregistered and detached. Unlike close, the
				// stored listen book id is kept.
				EventDispatcher.removeFloat("goOnListenFloat");
				contextRef = null;
				removeFromParent();

			} else if (viewId == R.id.play_or_pause) {
				String bookId;
				String chapterIndex;
				if (playProgress != null) {
					bookId = playProgress.getBookId();
					chapterIndex = "" + playProgress.getChapterIndex();
				} else {
					bookId = DateStore.getListenBookId();
					chapterIndex = "" + 0;
				}
				Router.open(rootView.getContext(), "fread://interestingnovel/listen_play",
						new Pair<String, String>("bookId", bookId),
						new Pair<String, String>("chapterIndex", chapterIndex),
						new Pair<String, String>("from", "listen_history_float"),
						new Pair<String, String>("toPlay", "1"));
				EventDispatcher.removeFloat("goOnListenFloat");
				contextRef = null;
				removeFromParent();
			}
		}
	};

	@Override
	public View createView(Context context, ViewGroup parent) {
		// Re-inflates only when the given context differs from the one held. This includes a
		// cleared or collected reference. For the same context the existing rootView is returned
		// unchanged.
		WeakReference<Context> curRef = contextRef;
		Context prevContext = curRef == null ? null : curRef.get();
		if (prevContext != context) {
			contextRef = new WeakReference<Context>(context);
			// attachToRoot is false, so the caller is responsible for adding the view to parent.
			rootView = LayoutInflater.from(context)
					.inflate(R.layout.listen_float_layout, parent, false);
			initViews(context);
		}
		return rootView;
	}

	@Override
	public void removeFromParent() {
		// Does nothing when the view was never inflated or has no ViewGroup parent.
		if (rootView != null) {
			ViewParent container = rootView.getParent();
			if (container instanceof ViewGroup) {
				((ViewGroup) container).removeView(rootView);
			}
		}
	}

	@Override
	public boolean canShowIn(Context context) {
		// Excludes the player, splash and listen catalogue screens, any activity whose class name
		// does not start with "com.talnoria", and common module pages whose id is HIDE_FLOAT_PAGE.
		return !(context instanceof ListenPlayActivity)
				&& !(context instanceof SplashActivity)
				&& !(context instanceof ListenCatalogActivity)
				&& context.getClass().getName().startsWith("com.talnoria")
				&& !(
				context instanceof CommonModuleActivity &&
						PageIds.HIDE_FLOAT_PAGE.equals(((CommonModuleActivity) context).getPageId())
				);
	}

	@Override
	public boolean shouldShow() {
		// Becomes true only when the top activity is MainActivity with the store tab selected and
		// the store fragment header visible. That case suppresses the float.
		boolean bookStoreFragmentVisible = false;
		// Any exception while probing the main activity is logged and leaves the flag false, so
		// this check then does not suppress the float.
		try {
			if (ActivityTracker.getTopActivity() instanceof MainActivity) {
				MainActivity mainActivity = (MainActivity) ActivityTracker.getTopActivity();
				bookStoreFragmentVisible = mainActivity.isStoreSelected()
						&& mainActivity.getBookStoreFragment().isHeaderVisible();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Also requires a stored listen book id and an inactive player.
		return !bookStoreFragmentVisible && !TextUtils.isEmpty(DateStore.getListenBookId())
				&& !ListenBookHelper.isPlayerActive();
	}

	@Override
	public void hide() {
		// Uses GONE rather than INVISIBLE, so the hidden float takes no layout space.
		Utils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (rootView != null && rootView.getVisibility() != View.GONE) {
					rootView.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public boolean isPersistent() {
		return true;
	}
}
