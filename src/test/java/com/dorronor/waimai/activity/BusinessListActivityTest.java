/*
 * Drives BusinessListActivity against the local AppServer. Each test opens the list for a
 * category, waits for the shop titles, then works the sort, category or filter popup and waits for
 * the reloaded titles. Popups are taken as the latest popup window after a button click. Their
 * rows are read with texts, which lays a view out before collecting, since rows exist only after
 * layout; MallShopListActivityTest reuses texts too.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessListActivityTest {

    @Before
    public void startServer() throws Exception {
        AppServer.start();
    }

    /**
     * The red-packet extra is added only when asked, so its absence, not a false value, marks the
     * normal list.
     */
    private static BusinessListActivity open(String cateId, boolean hongbao) {
        Intent intent = new Intent().putExtra("cate_id", cateId);
        if (hongbao) {
            intent.putExtra("IS_HONGBAO_SHOP_LIST", true);
        }
        return Robolectric.buildActivity(BusinessListActivity.class, intent).setup().get();
    }

    /** The texts of a list's rows (or of a view's rows of lists), laid out as shown. */
    public static List<String> texts(View view, int id) {
        // Width is fixed at 1080 and height capped at 1920, then the view is laid out at its
        // measured height; a list creates only the rows that fit, so rows below 1920 px are not
        // collected.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    /**
     * A view with the id is read as a TextView and not searched further; other groups are searched
     * depth-first in child order, so the id must name a TextView.
     */
    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }

    /**
     * Returns the latest popup window the app has shown after the click.
     */
    private static PopupWindow popup(View button) {
        button.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void listsTheShopsOfACategoryAndOpensATappedShop() {
        BusinessListActivity activity = open("1", false);
        // The list and the title are each awaited, since both come from the server's answers.
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).equals(Arrays.asList("老王快餐", "深夜烧烤", "好味面馆")));
        Wait.until(() -> activity.tvTitle.getText().toString().equals("美食"));

        // The third row, 好味面馆, carries shop id 103; the shadow only records the started intent and
        // does not launch it.
        activity.businessList.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("103", started.getStringExtra(ShopActivity.SHOP_ID));

        // opened by the web page for a red packet: the shops that take it, of every category
        BusinessListActivity hongbao = open("2", true);
        Wait.until(() -> texts(hongbao.businessList, R.id.tv_shop_title).equals(Arrays.asList("深夜烧烤", "一点点奶茶")));
        assertEquals("红包可用商家", hongbao.tvTitle.getText().toString());
    }

    @Test
    public void aChosenSortReordersTheListAndIsMarked() {
        BusinessListActivity activity = open("1", false);
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).size() == 3);
        PopupWindow pop = popup(activity.llSequence);
        ViewGroup sorts = (ViewGroup) pop.getContentView();
        assertEquals("综合排序", texts(sorts, com.yida.waimai.R.id.tv_title).get(0));

        // The second entry is 销量最高; picking it reorders the list, relabels the button and closes
        // the popup.
        sorts.getChildAt(1).performClick();
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).equals(Arrays.asList("好味面馆", "老王快餐", "深夜烧烤")));
        assertEquals("销量最高", activity.tvSequence.getText().toString());
        assertFalse(pop.isShowing());
        // Layout pass only, so the rows' markers reflect the new choice.
        texts(sorts, com.yida.waimai.R.id.tv_title);
        assertEquals(View.VISIBLE, sorts.getChildAt(1).findViewById(R.id.iv_choose_state).getVisibility());
        assertEquals(View.GONE, sorts.getChildAt(0).findViewById(R.id.iv_choose_state).getVisibility());
    }

    @Test
    public void aPrimaryCategoryFillsTheSecondaryListAndAChildReloads() {
        BusinessListActivity activity = open("1", false);
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).size() == 3);
        // The category popup holds two lists: primary first, secondary second.
        ViewGroup lists = (ViewGroup) popup(activity.llAllSort).getContentView();
        ViewGroup primary = (ViewGroup) lists.getChildAt(0);
        ViewGroup secondary = (ViewGroup) lists.getChildAt(1);
        Wait.until(() -> texts(primary, com.yida.waimai.R.id.tv_title).equals(Arrays.asList("美食", "甜品饮品", "超市便利")));
        // Before any click the secondary list shows the first primary category's children.
        assertEquals(Arrays.asList("全部美食", "快餐简餐", "小吃夜宵"), texts(secondary, com.yida.waimai.R.id.tv_title));

        primary.getChildAt(1).performClick();
        // texts over both lists returns the three primary titles first, so the new children are
        // entries 3 to 5.
        assertEquals(Arrays.asList("全部甜品饮品", "奶茶果汁", "蛋糕甜点"), texts(lists, com.yida.waimai.R.id.tv_title).subList(3, 6));
        secondary.getChildAt(1).performClick();
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).equals(Arrays.asList("一点点奶茶")));
        assertEquals("奶茶果汁", activity.tvAllSort.getText().toString());

        // a category without children is chosen at once
        popup(activity.llAllSort);
        // Reopening the popup and laying it out again makes its rows clickable before the third
        // primary category is tapped.
        texts(lists, com.yida.waimai.R.id.tv_title);
        primary.getChildAt(2).performClick();
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).equals(Arrays.asList("便民超市")));
    }

    @Test
    public void aFilterChipTogglesItsCondition() {
        BusinessListActivity activity = open("1", false);
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).size() == 3);
        ViewGroup chips = (ViewGroup) popup(activity.llFilter).getContentView();
        // Layout pass, so the chip rows exist before one is clicked.
        texts(chips, com.yida.waimai.R.id.tv_title);

        // The first chip narrows the list to one shop; tapping it again lifts the condition and
        // all three return.
        chips.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).equals(Arrays.asList("深夜烧烤")));
        chips.getChildAt(0).findViewById(R.id.rl_item).performClick();
        Wait.until(() -> texts(activity.businessList, R.id.tv_shop_title).size() == 3);
    }
}
