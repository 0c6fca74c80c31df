/*
 * Tests the path from the quotes grid into the quote pager. The grid must open the pager at the
 * tapped cell, and the share button must write the current page's image and start a chooser. The
 * Stack transformer and the page-object map are checked during a drag and after a jump. Back and
 * Up must alternate between trying an interstitial and closing, across screens, through the
 * "show_interstitial" preference. openPagerFromGrid uses the intent the grid really starts rather
 * than one built by hand.
 */
package com.quavelin.tinderstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.quavelin.tinderstickers.lib.ClipLabsJazzyViewPager;
import com.quavelin.tinderstickers.util.LoveQuoteImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The quotes grid, the quote pager with its Stack transition, sharing a quote, Back and Up. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    private FBStickersFragmentActivity openPagerFromGrid(int cell) {
        FBCodesStickersGrid grid = Robolectric.buildActivity(FBCodesStickersGrid.class).setup().get();
        GridView cells = (GridView) grid.findViewById(R.id.stickers_grid1);
        // The grid shows all 36 quotes.
        assertEquals(36, cells.getAdapter().getCount());
        cells.performItemClick(null, cell, cell);
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // Built from the intent the grid started, so its extras come from the grid itself.
        return Robolectric.buildActivity(FBStickersFragmentActivity.class, intent).setup().visible().get();
    }

    @Test
    public void tappedQuoteOpensThePagerAtItAndSharesThePageOnScreen() throws Exception {
        FBStickersFragmentActivity pager = openPagerFromGrid(5);
        // After opening, the pager has stored showTutorial as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(pager).getBoolean("showTutorial", false));
        ClipLabsJazzyViewPager view = (ClipLabsJazzyViewPager) pager.findViewById(R.id.pager);
        // Cell 5 opens page 5; both use the same zero-based index.
        assertEquals(5, view.getCurrentItem());
        assertEquals(36, view.getAdapter().getCount());

        // Moving to page 7 before sharing checks that the share takes the current page, not the
        // page the pager opened at.
        view.setCurrentItem(7);
        // Storage is set to mounted before the click because ShareHelper checks the state at share
        // time.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        pager.findViewById(R.id.Btnshare).performClick();
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        // The started activity is the chooser, and the share intent travels inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals("Share Via Love Stickers\n\n" + pager.getString(R.string.app_bitly_link), share.getStringExtra(Intent.EXTRA_TEXT));
        File written = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The fixed file in the "Love Sticker" folder under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Love Sticker/wallpaper.jpg"), written);
        assertTrue(written.length() > 0);
        // The file holds page 7's quote, not the page the pager opened at.
        int shared = BitmapFactory.decodeFile(written.getPath()).getPixel(80, 80);
        // One pixel from the written file is compared with the same pixel of page 7's resource.
        int quote = BitmapFactory.decodeResource(pager.getResources(), LoveQuoteImages.loveQuoteIds[7]).getPixel(80, 80);
        // Shifts of 0, 8 and 16 pick the blue, green and red bytes of the ARGB int; each may
        // differ by up to 8, since JPEG is lossy.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertEquals(quote >> shift & 0xff, shared >> shift & 0xff, 8);
        }

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        pager.findViewById(R.id.Btnshare).performClick();
        // With storage removed, no chooser starts and only the toast appears.
        assertNull(shadowOf(pager).getNextStartedActivity());
        assertEquals("Please Insert a sdcard to send this Sticker", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stackLeavesTheOutgoingPageStillAndThePagerDropsPagesItDestroys() {
        ClipLabsJazzyViewPager view = (ClipLabsJazzyViewPager) openPagerFromGrid(5).findViewById(R.id.pager);
        // The pager has created page 5 and its right-hand neighbour, page 6, so both have child
        // views.
        View current = view.findViewFromObject(5);
        View next = view.findViewFromObject(6);
        view.beginFakeDrag();
        // A drag of -100 px moves toward page 6, which puts page 5 between -1 and 0. Its screen
        // position is left minus scrollX plus translation, and 0 within 1 px means the translation
        // exactly cancels the drag.
        view.fakeDragBy(-100);
        // The outgoing page stays where it was on screen; the incoming one scrolls over it.
        assertEquals(0, current.getLeft() - view.getScrollX() + current.getTranslationX(), 1);
        // The incoming page gets no translation and moves with the scroll.
        assertEquals(0, next.getTranslationX(), 0);
        view.endFakeDrag();

        // A jump to 20 without smooth scrolling destroys pages far from it; page 5's map entry
        // stays, but no child matches it any more.
        view.setCurrentItem(20, false);
        assertNull(view.findViewFromObject(5));
        // The view found for page 20 is a direct child of the pager.
        assertTrue(view.findViewFromObject(20).getParent() == view);
    }

    @Test
    public void firstBackTriesAnInterstitialAndTheNextCloses() {
        FBStickersFragmentActivity pager = openPagerFromGrid(0);
        pager.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        // The first Up does not close the screen; it tries the interstitial and sets
        // show_interstitial.
        assertFalse(pager.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(pager).getBoolean("show_interstitial", false));
        pager.onBackPressed();
        // The second press, here Back, closes the screen.
        assertTrue(pager.isFinishing());

        // The alternation goes on across screens.
        Intent category = new Intent(RuntimeEnvironment.getApplication(), FBShareStickerFragmentActivity.class)
                .putExtra("category", "rose_sticker_").putExtra("number", "4");
        FBShareStickerFragmentActivity tabs = Robolectric.buildActivity(FBShareStickerFragmentActivity.class, category).setup().get();
        // The flag is shared through preferences: on the category screen, Back does not finish and
        // leaves show_interstitial false, and the following Up finishes.
        tabs.onBackPressed();
        assertFalse(tabs.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(pager).getBoolean("show_interstitial", true));
        tabs.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(tabs.isFinishing());

        FBCodesStickersGrid grid = Robolectric.buildActivity(FBCodesStickersGrid.class).setup().get();
        // In this state, Up on the grid closes it at once.
        grid.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(grid.isFinishing());
    }
}
