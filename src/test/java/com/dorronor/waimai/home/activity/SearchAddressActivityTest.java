/*
 * Checks SearchAddressActivity's keyword search, city switching and returned result, and that a
 * reply arriving after the screen is closed is dropped without error. The first test searches in
 * the starting city, switches city by building SelectCityActivity from the intent the search
 * screen started and handing its result back by hand, then searches again and returns a place.
 * search() types a keyword, taps the search button and idles the main looper, so the list is
 * filled before titles() reads it.
 */
package com.dorronor.waimai.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.activity.SelectCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAddressActivityTest {

    @Test
    public void aKeywordSearchListsThePlacesOfTheChosenCityAndATapReturnsOne() {
        // buildIntent sets the starting city, and the results below must all come from it, in the
        // order shown.
        SearchAddressActivity activity = Robolectric.buildActivity(SearchAddressActivity.class,
                SearchAddressActivity.buildIntent(RuntimeEnvironment.getApplication(), "合肥")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_search_address);

        search(activity, "公园");
        assertEquals(Arrays.asList("天鹅湖公园", "逍遥津公园"), titles(list));
        TextView title = list.getChildAt(0).findViewById(R.id.tv_main_title);
        Spanned text = (Spanned) title.getText();
        ForegroundColorSpan[] light = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The highlight span must cover exactly the keyword inside the title.
        assertEquals("公园", text.subSequence(text.getSpanStart(light[0]), text.getSpanEnd(light[0])).toString());

        activity.findViewById(R.id.tv_city_name).performClick();
        Intent cityIntent = shadowOf(activity).getNextStartedActivity();
        // SelectCityActivity is built from the intent the search screen started, and it opens with
        // row 0 checked.
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, cityIntent).setup().get();
        ListView cities = select.findViewById(R.id.lv_city);
        assertEquals(0, cities.getCheckedItemPosition());
        cities.performItemClick(cities.getAdapter().getView(1, null, cities), 1, 1);
        // Separately built activities do not pass results to each other, so the selector's result
        // code and intent are handed to the search screen with receiveResult.
        shadowOf(activity).receiveResult(cityIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("芜湖", ((TextView) activity.findViewById(R.id.tv_city_name)).getText().toString());

        // The same keyword now returns only the place in the newly chosen city.
        search(activity, "公园");
        assertEquals(Collections.singletonList("镜湖公园"), titles(list));
        // Tapping a result returns RESULT_OK with the place's address and coordinates, and the
        // screen finishes.
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("镜湖公园", result.getStringExtra("address"));
        assertEquals(31.338, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(118.377, result.getDoubleExtra("lng", 0), 1e-9);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReplyThatComesAfterTheScreenIsClosedIsDropped() {
        ActivityController<SearchAddressActivity> controller = Robolectric.buildActivity(SearchAddressActivity.class,
                SearchAddressActivity.buildIntent(RuntimeEnvironment.getApplication(), "合肥")).setup();
        ((EditText) controller.get().findViewById(R.id.et_search)).setText("公园");
        // The search starts and the screen is cancelled before any idling, so the reply is still
        // queued when the activity is destroyed.
        controller.get().findViewById(com.yida.waimai.R.id.tvSearch).performClick();
        controller.get().findViewById(R.id.tv_cancel).performClick();
        controller.pause().stop().destroy();
        // Running the queued reply after destroy must not throw; the test passes if this idle
        // completes and the activity stays destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isDestroyed());
    }

    /**
     * Types, taps and idles in that order; without the idle, the list would still hold the earlier
     * results.
     */
    private static void search(SearchAddressActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(keyword);
        activity.findViewById(com.yida.waimai.R.id.tvSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the main title of each laid-out row, in child order.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_main_title)).getText().toString());
        }
        return titles;
    }
}
