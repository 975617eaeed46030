package listening;

/** The listening book's playback cache state: the source the player was last set to. */
public class CacheManager {

    private String playerStatus;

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
}
