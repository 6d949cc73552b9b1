/*
 * Opens MallShopListActivity for category 7 against the local AppServer and waits until the shop
 * titles arrive. It then picks the second entry of the sort popup and checks the new shop order,
 * the sort label and the choice marker. Row texts are read with BusinessListActivityTest's texts
 * helper, which lays the view out first.
 */
package com.dorronor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorronor.waimai.Wait;
import com.yida.waimai.R;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static com.dorronor.waimai.activity.BusinessListActivityTest.texts;

@RunWith(RobolectricTestRunner.class)
public class MallShopListActivityTest {

    /**
     * Waits for outstanding requests so no late answer reaches the next test's setup.
     */
    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void theSortPopupReordersTheShopsOfTheCategory() throws Exception {
        AppServer.start();
        MallShopListActivity activity = Robolectric.buildActivity(MallShopListActivity.class,
                new Intent().putExtra("cateId", "7")).setup().get();
        View list = activity.findViewById(R.id.rv_shop);
        Wait.until(() -> texts(list, R.id.tv_shop_title).equals(Arrays.asList("家居好物旗舰店", "数码配件专营店", "日用百货店")));

        activity.findViewById(R.id.ll_sort).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup sorts = (ViewGroup) pop.getContentView();
        assertEquals(Arrays.asList("综合排序", "销量最高", "评分最高"), texts(sorts, R.id.tv_title));
        // Choosing an entry closes the popup and reloads the list in the new order.
        sorts.getChildAt(1).performClick();
        assertFalse(pop.isShowing());
        Wait.until(() -> texts(list, R.id.tv_shop_title).equals(Arrays.asList("日用百货店", "家居好物旗舰店", "数码配件专营店")));
        assertEquals("销量最高", ((TextView) activity.findViewById(R.id.tv_sort)).getText().toString());
        // Called only for its layout pass, so the popup's rows show the new choice before the
        // marker is read.
        texts(sorts, R.id.tv_title);
        assertEquals(View.VISIBLE, sorts.getChildAt(1).findViewById(R.id.iv_choose_state).getVisibility());
    }
}
