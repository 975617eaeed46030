package com.tortemex.news2.reward_task.bean

/**
 * One short drama of the drama feed, as a page of DramaBean holds it.
 */
class DJXDrama
