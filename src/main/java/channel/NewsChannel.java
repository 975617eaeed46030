/*
 * Lists news channel identifiers as enum constants. name() returns each constant's spelling, and
 * ordinal() follows declaration order, so inserting a constant shifts every later ordinal.
 */
package channel;

public enum NewsChannel {
    sy,
    photo,
    rcmd,
    zmt,
    sp,
    sports,
    finance,
    auto,
    travel,
    house,
    tech,
    fashion,
    wine,
    ent,
    mil,
    home,
    youth,
    olym,
    futureh5,
    topic,
    phil,
    lty,
    cmd,
    pet,
    mangod,
    newthing,
    korea,
    fo,
    funny,
    twoses,
    block,
    hkstocks,
    /*圈子*/
    square,
    momentsnew,
    /*音频*/
    audio,
    shortplay
    ;
}
