package listening;

import android.view.View;

import com.talnoria.interestingnovel.lite.R;
import com.talnoria.media.AudioPlayer;
import com.talnoria.shucheng.ui.listen.play.ListenBookHelper;

/**
 * The listening book's playback cache state: the source the player was last set to, and the
 * player page whose controls (play/pause, previous, next) drive the player.
 */
public class CacheManager {

    private String playerStatus;
    private String tag;

    public void setPlayerStatus(String playerStatus) {
        this.playerStatus = playerStatus;
    }

    public String getPlayerStatus() {
        return playerStatus;
    }

    /** Drops the kept state. */
    public void flush() {
        playerStatus = null;
    }

    /** Marks the page (by its view's hash) that last showed the player. */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The player page of the given book: its play button shows in place of the loading bar, and
     * its controls send their actions to the player.
     */
    public void setPlayerView(String bookId, View playerView) {
        View play = playerView.findViewById(R.id.img_play_pause);
        if (play != null) {
            play.setVisibility(View.VISIBLE);
            play.setSelected(ListenBookHelper.isPlayingNow());
            play.setOnClickListener(v -> {
                boolean playing = ListenBookHelper.isPlayingNow();
                if (playing) {
                    ListenBookHelper.getInstance().sendPlayerAction(AudioPlayer.PlayerAction.PAUSE);
                } else {
                    ListenBookHelper.getInstance().dispatchPlayerAction(AudioPlayer.PlayerAction.PLAY, false);
                }
                v.setSelected(!playing);
            });
        }
        View loading = playerView.findViewById(R.id.progress_bar);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        View previous = playerView.findViewById(R.id.previous_chapter);
        if (previous != null) {
            previous.setOnClickListener(v -> ListenBookHelper.getInstance().sendPlayerAction(AudioPlayer.PlayerAction.PRE));
        }
        View next = playerView.findViewById(R.id.next_chapter);
        if (next != null) {
            next.setOnClickListener(v -> ListenBookHelper.getInstance().sendPlayerAction(AudioPlayer.PlayerAction.NEXT));
        }
    }
}
