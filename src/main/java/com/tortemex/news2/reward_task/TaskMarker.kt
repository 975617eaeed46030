/*
 * Declares no members, so implementing it adds no behavior.
 */
package com.tortemex.news2.reward_task

interface TaskMarker
