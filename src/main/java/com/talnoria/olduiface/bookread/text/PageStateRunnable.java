/*
 * Runs on BackgroundExecutor when ViewerListener sees a size change. It reads whether the layout
 * is ready and hands that flag to the UI thread 200 ms later, where the menu, first-chapter flag
 * and current page are updated.
 */
package com.talnoria.olduiface.bookread.text;

import com.talnoria.baselib.util.Utils;

class PageStateRunnable
		implements Runnable
{
	final ViewerListener listener;

	PageStateRunnable(ViewerListener l)
	{
		listener = l;
	}

	private void applyPageState(boolean flag)
	{
		if (listener.viewer.mainMenu != null)
		{
			listener.viewer.mainMenu.setLayoutReady(flag);
			listener.viewer.mainMenu.setPageInfo(listener.viewer.getPageInfo());
		}
		if (listener.viewer.chapterIndex == -1)
		{
			listener.viewer.pageController.setFirstChapter(true);
		}
		// The page controller becomes ready only 3000 ms after this, through
		// PageStateDelayedRunnable.
		Utils.getMainHandler().postDelayed(new PageStateDelayedRunnable(this), 3000L);
		listener.viewer.updateCurrentPage(listener.viewer.textDraw.getCurrentShowingPageBitmap());
	}

	@Override
	public void run()
	{
		boolean flag = listener.viewer.layoutState.isReady();
		listener.viewer.runOnUiDelayed(() -> applyPageState(flag), 200L);
	}
}
