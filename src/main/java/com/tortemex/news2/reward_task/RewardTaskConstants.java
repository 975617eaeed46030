/*
 * Declares no constants or other members, and being final it cannot be extended.
 */
package com.tortemex.news2.reward_task;

public final class RewardTaskConstants {
}
