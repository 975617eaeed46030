/*
 * Listener contract with two no-argument notifications, for channel changes and channel resets.
 */
package com.tortemex.news2.channel.helper

interface ChannelHelperCallback {

    fun onChannelChanged()

    fun onChannelReset()

}
