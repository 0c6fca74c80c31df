/*
 * Tests for a category screen built from the same two string extras the home screen sends. They
 * cover the title and tab names, the All grid's ids, favourites marked and unmarked across the
 * tabs, and the link in shared text. open builds the screen visible. tab switches the pager and
 * takes that fragment's root view as its GridView. longPress calls the grid's listener directly,
 * with a null view and the position as id. Preferences persist between steps within a test, so the
 * order of actions matters.
 */
package com.quavelin.tinderstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A sticker category's tabs: sharing from them and the favourites. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private FBShareStickerFragmentActivity open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FBShareStickerFragmentActivity.class)
                .putExtra("category", category).putExtra("number", "4");
        // visible attaches the window so the pager lays out and creates its fragments.
        return Robolectric.buildActivity(FBShareStickerFragmentActivity.class, intent).setup().visible().get();
    }

    private GridView tab(FBShareStickerFragmentActivity screen, int page) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
        pager.setCurrentItem(page);
        // Relies on the fragment manager listing the All fragment first and Favourites second.
        return (GridView) screen.getSupportFragmentManager().getFragments().get(page).getView();
    }

    private void longPress(GridView grid, int position) {
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
    }

    @Test
    public void categoryScreenHasItsTitleTabsAndStickers() {
        FBShareStickerFragmentActivity screen = open("teddy_sticker_");
        assertEquals("Teddy Stickers", screen.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabs);
        assertEquals("All", tabs.getTabAt(0).getText());
        assertEquals("Favourites", tabs.getTabAt(1).getText());
        GridView all = tab(screen, 0);
        // Matches the "4" sent as the number extra.
        assertEquals(4, all.getAdapter().getCount());
        // Position 2 holds sticker 3, because names are numbered from 1.
        assertEquals(screen.getResources().getIdentifier("teddy_sticker_3", "drawable", screen.getPackageName()), all.getAdapter().getItem(2));
    }

    @Test
    public void markedStickersShowInFavouritesOfTheirCategoryAndUnmarkThere() {
        FBShareStickerFragmentActivity screen = open("heart_sticker_");
        GridView all = tab(screen, 0);
        // Stickers 4 and 2 are marked in that order; Favourites sorts names, so heart_sticker_2
        // comes first.
        longPress(all, 3);
        longPress(all, 1);
        // Showing the tab calls setUserVisibleHint, which reloads the grid from preferences.
        GridView favourites = tab(screen, 1);
        assertEquals(2, favourites.getAdapter().getCount());
        assertEquals(all.getAdapter().getItem(1), favourites.getAdapter().getItem(0));
        // Unmarking position 0 removes heart_sticker_2, and the grid refreshes without a tab
        // switch, leaving heart_sticker_4.
        longPress(favourites, 0);
        assertEquals(1, favourites.getAdapter().getCount());
        assertEquals(all.getAdapter().getItem(3), favourites.getAdapter().getItem(0));

        // Favourites are stored under a key per category, so rose's tab is empty even though heart
        // has one.
        assertEquals(0, tab(open("rose_sticker_"), 1).getAdapter().getCount());
    }

    @Test
    public void sharedTextCarriesTheAppLinkUnlessDisabled() {
        // Without mounted storage, ShareHelper would only show a toast and start nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FBShareStickerFragmentActivity screen = open("love_sticker_");
        GridView all = tab(screen, 0);
        String link = screen.getString(R.string.app_bitly_link);

        // A tap on position 2 shares love_sticker_3.
        all.performItemClick(null, 2, 2);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The preference defaults to false, so the link ends the text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        PreferenceManager.getDefaultSharedPreferences(screen).edit().putBoolean("disableLink", true).commit();
        // Marks love_sticker_3 so the Favourites tab has one cell to tap.
        longPress(all, 2);
        tab(screen, 1).performItemClick(null, 0, 0);
        share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With disableLink true, the text stops after the app's name.
        assertEquals("Share Via Love Stickers", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
