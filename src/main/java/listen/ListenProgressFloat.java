/*
 * Pushes the current book's play progress and label into a SeekBar and TextView passed in by the
 * owner; createView returns null, so it never adds a view of its own. show and scheduleUpdate post
 * updateTask to the main handler. It is posted immediately in ALL read mode and after one second
 * otherwise, and the scheduled flag merges repeated requests into one run. Each run notifies the
 * optional callback after updating the views.
 */
package listen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnoria.baselib.util.Utils;
import com.talnoria.olduiface.bookread.text.TextViewerActivity;
import com.talnoria.subject.view.listen.ListenPlayActivity;
import com.tts.player.TtsPlayer;
import com.tts.player.TtsSettings;

import common.EventDispatcher;

import bookdb.BookRepository;

import book.BookInfo;

public class ListenProgressFloat implements EventDispatcher.FloatItem {
	private SeekBar seekBar;
	private TextView titleView;
	private ListenProgressCallback callback;

	/**
	 * True from posting updateTask until it runs. scheduleUpdate calls in that window are dropped.
	 */
	private boolean scheduled;

	public ListenProgressFloat(SeekBar seekBar, TextView titleView) {
		this.seekBar = seekBar;
		this.titleView = titleView;
	}

	@Override
	public void show() {
		scheduleUpdate();
	}

	@Override
	public boolean canShowIn(Context context) {
		return !(context instanceof TextViewerActivity)
			&& !(context instanceof ListenPlayActivity);
	}

	private Runnable updateTask = new Runnable() {
		@Override
		public void run() {
			BookInfo bookInfo = BookRepository.getCurrentBook();
			if (bookInfo != null) {
				if (seekBar != null) {
					// The percent is multiplied by 1000 and truncated, so 0.4567 gives 456.
					int progress = (int) (bookInfo.playInfo.percent * 1000);
					seekBar.setProgress(progress);
				}
				if (titleView != null) {
					titleView.setText(bookInfo.playInfo.label);
				}
			}
			if (callback != null) {
				callback.onUpdate();
			}
			// Cleared at the end of each run so that the next scheduleUpdate can post again.
			scheduled = false;
		}
	};

	/**
	 * Runs on the caller's thread and clears scheduled even if a posted run is still pending; that
	 * pending run still executes later.
	 */
	public void runNow() {
		updateTask.run();
	}

	public void setCallback(ListenProgressCallback callback) {
		this.callback = callback;
	}

	public void scheduleUpdate() {
		if (!scheduled) {
			scheduled = true;
			if (TtsPlayer.readMode == TtsSettings.ReadMode.ALL) {
				Utils.getMainHandler().post(updateTask);
			} else {
				Utils.getMainHandler().postDelayed(updateTask, 1000);
			}
		}
	}

	/**
	 * No view of its own, so removeFromParent and hide have nothing to act on.
	 */
	@Override
	public View createView(Context context, ViewGroup parent) {
		return null;
	}

	@Override
	public boolean shouldShow() {
		return true;
	}

	@Override
	public void removeFromParent() {

	}

	@Override
	public boolean isPersistent() {
		return false;
	}

	@Override
	public void hide() {

	}

	public static interface ListenProgressCallback {
		public void onUpdate();
	}
}
