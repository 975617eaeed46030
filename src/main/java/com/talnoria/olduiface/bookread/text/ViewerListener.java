/*
 * Receives layout and paging events from the reader's layout engine and turns them into actions on
 * the TextViewerActivity it holds. Those actions update the current page, track pages, start
 * reading-time records, clamp the scroll position and trigger title-page and chapter-end features.
 * All state lives in the activity's fields, which these callbacks read and write directly.
 * onSizeChanged starts the PageStateRunnable chain that later marks the page controller ready.
 */
package com.talnoria.olduiface.bookread.text;

import androidx.core.util.Pair;

import app.reader.layout.ItemLayoutListener;
import app.reader.page.TextPage;
import com.talnoria.baselib.routerService.Router;
import com.talnoria.netprotocol.ChapterEndInfoBean;
import executor.BackgroundExecutor;
import stats.AdStatsReporter;
import typeset.LayoutItem;
import booktype.BookType;
import adsdk.InteractionHelper;
import hongbao.HongBaoPopHelper;
import repository.BookRepository;

class ViewerListener implements ItemLayoutListener
{
	final TextViewerActivity viewer;

	ViewerListener(TextViewerActivity activity)
	{
		viewer = activity;
	}

	@Override
	public void onAttach()
	{
		viewer.layoutObserver.setAttached(true);
	}

	@Override
	public void onDetach()
	{
		// Detach handling is skipped once the activity is finishing.
		if (!viewer.isActivityFinished())
		{
			viewer.onLayoutDetached();
		}
	}

	@Override
	public boolean isReady()
	{
		// Ready only while the layout is unlocked and the page loader is idle.
		return !viewer.isLayoutLocked() && !hasPendingPage();
	}

	@Override
	public void onItemAdded(LayoutItem item)
	{
	}

	@Override
	public void onItemRemoved(LayoutItem item)
	{
		viewer.updateCurrentPage(item);
	}

	@Override
	public void onClear()
	{
		viewer.clearPageState();
	}

	@Override
	public void onRefresh()
	{
		viewer.pageRefresher.refresh(true);
	}

	@Override
	public void onItemMeasured(LayoutItem item, int measureMode)
	{
		// Mode 1 work runs only when a text drawer exists and no page turn is in progress. Null
		// items and text pages skip the title-page and chapter-end steps but still update the
		// current page.
		if (measureMode == 1 && viewer.textDraw != null && !viewer.textDraw.isPageTurning())
		{
			if (item == null || item instanceof TextPage)
			{
				/*文章排版*/
			}
			else
			{
				if (item.isTitlePage())
				{
					if (InteractionHelper.canAutoPlay())
					{
						// The allowance is consumed before the route opens, so the next title page
						// opens it only if canAutoPlay is true again.
						InteractionHelper.consumeAutoPlay();
						Router.open(viewer, "fread://interestingnovel/interaction_express", new Pair<>("autoPlay","1") ,new Pair<>("from","1"));
					}
				}
				final ChapterEndInfoBean ci = viewer.chapterManager != null ? viewer.chapterManager.getChapterEndInfo() : null;
				if (ci != null)
				{
					if (item.isChapterEnd())
					{
						HongBaoPopHelper.show(viewer, viewer.chapterManager.getCurrentChapter(), ci.getAuthorHongBaoPop());
					}
				}
				// For title pages the recorder skips time before the new record starts.
				if (item.isTitlePage())
				{
					viewer.readTimeRecorder.skipTime();
				}
				viewer.readTimeRecorder.startRecord();
			}
			viewer.updateCurrentPage(item);
			if (viewer.currentItem != null && viewer.currentItem.isTitlePage() && viewer.currentItem.getChapterIndex() == 0)
			{
				AdStatsReporter.onEvent(viewer, "turn_title_page",new Pair<>("book_id", viewer.getBookId()), new Pair<>("chapter_index",viewer.currentItem.getChapterIndex()));
			}
		}

		if (item != null && !viewer.pageTrackDisabled)
		{
			viewer.pageTracker.track(item);
		}

		// The turn callback fires only when the measured item differs from the remembered one, and
		// it reports mode 2 as true.
		if (item != null && viewer.currentItem != item)
		{
			if (viewer.pageTurnHandler != null)
			{
				viewer.pageTurnHandler.onPageTurned(measureMode == 2);
			}
			viewer.currentItem = item;
		}
	}

	@Override
	public void onScroll(float virtualPos, float relBase)
	{
		viewer.scrollPos = virtualPos;
		viewer.scrollBase = relBase;
		boolean flag = viewer.scrollPos >= 1;
		if (flag)
		{
			// stop just before the end unless nothing follows the current chapter or file
			boolean lastPagingFlag = false;
			if (viewer.isOnlineBook())
			{
				lastPagingFlag = viewer.chapterIndex >= viewer.chapterManager.getChapterCount() - 1;
			}
			else if (BookRepository.isBookType(BookType.EPUB))
			{
				lastPagingFlag = viewer.epubNextChapter == null;
			}
			else if (viewer.fromWhere != null && viewer.fromWhere.equals("RARBrowser"))
			{
				lastPagingFlag = viewer.archiveFileList == null || viewer.archiveFileIndex >= viewer.archiveFileList.size() - 1;
			}
			else
			{
				lastPagingFlag = true;
			}
			// Unless nothing follows, the position is held below 1. Example: reaching 1.0 in
			// chapter 3 of 10 of an online book is pulled back to 0.999, while the last chapter or
			// a plain local file stays at 1.0.
			if (!lastPagingFlag)
			{
				viewer.scrollPos = 0.999f;
			}
		}
	}

	@Override
	public void onLayoutStart()
	{
		// The layout is not reset while the main menu is showing.
		if (viewer.mainMenu == null || !viewer.mainMenu.isShowing())
		{
			viewer.pageController.resetLayout();
		}
	}

	@Override
	public void onLayoutEnd()
	{
		viewer.onLayoutFinished();
	}

	@Override
	public void onInvalidate()
	{
		if (viewer.pageTurnHandler != null)
		{
			viewer.pageTurnHandler.onPageTurned(true);
		}
	}

	@Override
	public boolean canScroll()
	{
		// Returns true only after it has dismissed a popup.
		if (viewer.hasPopupShowing())
		{
			viewer.dismissPopup();
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void onSizeChanged()
	{
		// The readiness check runs off the UI thread, and PageStateRunnable posts its result back
		// to the UI thread.
		BackgroundExecutor.execute(new PageStateRunnable(this));
	}

	public boolean hasPendingPage()
	{
		return viewer.pageLoader.isLoading();
	}
}
