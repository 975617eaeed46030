/*
 * Marks the viewer's page controller ready. PageStateRunnable posts it on the main handler 3000 ms
 * after it applies the page state.
 */
package com.talnoria.olduiface.bookread.text;

class PageStateDelayedRunnable
		implements Runnable
{
	final PageStateRunnable pageState;

	PageStateDelayedRunnable(PageStateRunnable state)
	{
		pageState = state;
	}

	@Override
	public void run()
	{
		pageState.listener.viewer.pageController.setReady(true);
	}
}
