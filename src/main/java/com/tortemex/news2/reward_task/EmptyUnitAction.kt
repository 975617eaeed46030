package com.tortemex.news2.reward_task

/** An action that does nothing, for callers that must pass one. */
object EmptyUnitAction : () -> Unit {
    override fun invoke() {}
}
