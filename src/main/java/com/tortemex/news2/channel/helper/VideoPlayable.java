/*
 * Interface with no members, used as the type of a holder's video player.
 */
package com.tortemex.news2.channel.helper;

public interface VideoPlayable {
}
