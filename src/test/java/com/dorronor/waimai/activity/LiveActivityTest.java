/*
 * Checks LiveActivity's tab switching under Robolectric. pages idles the main looper so pending
 * fragment transactions commit, then copies the fragment manager's list; text reads a page's root
 * view as a TextView. The single test opens the first page, switches to the attention tab, then
 * taps back and forth, showing that pages are hidden and shown rather than recreated or added
 * again.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorronor.waimai.R;
import com.dorronor.waimai.fragment.LiveAttentionListFragment;
import com.dorronor.waimai.fragment.LivePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The live pages: LiveActivity shows its first page and its tabs switch pages, each kept. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    private static List<Fragment> pages(LiveActivity activity) {
        // Fragment transactions commit on the looper, so without idling the list would miss the
        // newest page.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is copied, so later transactions cannot change a list the test already holds.
        return new ArrayList<>(activity.getSupportFragmentManager().getFragments());
    }

    private static String text(Fragment page) {
        return ((TextView) page.getView()).getText().toString();
    }

    @Test
    public void firstPageShowsAndTabsSwitchBackAndForthKeepingEachPage() {
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        TextView home = activity.findViewById(R.id.mTvTabHome);
        TextView attention = activity.findViewById(R.id.mTvTabAttention);
        List<Fragment> first = pages(activity);
        assertEquals(1, first.size());
        // Kept so that assertSame can later prove the same instance survived the switching.
        Fragment livePage = first.get(0);
        assertTrue(livePage instanceof LivePageFragment);
        assertEquals("直播", text(livePage));
        assertTrue(home.isSelected());

        attention.performClick();
        List<Fragment> both = pages(activity);
        assertEquals(2, both.size());
        Fragment attentionPage = both.get(1);
        assertTrue(attentionPage instanceof LiveAttentionListFragment);
        assertEquals("关注", text(attentionPage));
        // Switching hides the live page rather than removing it, so both pages stay in the
        // manager.
        assertTrue(livePage.isHidden());
        assertFalse(attentionPage.isHidden());
        assertTrue(attention.isSelected());
        assertFalse(home.isSelected());

        home.performClick();
        // Tapping the already selected tab again adds no page; the final count stays 2.
        home.performClick();
        attention.performClick();
        home.performClick();
        List<Fragment> after = pages(activity);
        assertEquals(2, after.size());
        // assertSame, not equality, proves that neither page was recreated.
        assertSame(livePage, after.get(0));
        assertSame(attentionPage, after.get(1));
        assertFalse(livePage.isHidden());
        assertTrue(attentionPage.isHidden());
        assertTrue(home.isSelected());
    }
}
