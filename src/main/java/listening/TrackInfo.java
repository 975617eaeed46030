package listening;

import audio.PlayTrack;

/** A track of the listening book; {@link #toTrack} takes a still copy of a playing one. */
public class TrackInfo extends PlayTrack {

    /** A copy of the track's book, chapter, duration and played time, as they are now. */
    public static PlayTrack toTrack(PlayTrack track) {
        TrackInfo copy = new TrackInfo();
        copy.setKey(track.getKey());
        copy.setBookId(track.getBookId());
        copy.setChapterId(track.getChapterId());
        copy.setChapterIndex(track.getChapterIndex());
        copy.setDuration(track.getDuration());
        copy.setPlayedTime(track.getPlayedTime());
        return copy;
    }
}
