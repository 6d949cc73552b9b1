/*
 * Runs MainActivity's home page against AppServer, started before each test, and checks what the
 * page builds from the server's home table and how it reacts to taps, scrolling, results and cart
 * events. start() marks the privacy policy as agreed in Hawk and waits until the module container
 * gains children. module() and texts() then find a module by its first visible text and read the
 * texts of a view tree in layout order. Tests that edit tables from AppServer.get(), namely the
 * home header and the privacy policies, change the live JSON and restore the old values in finally
 * blocks.
 */
package com.dorronor.waimai.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.common.dialog.PrivacyProtocolDialog;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.SaveCommodityUtils;
import com.dorronor.mall.activity.MallSearchActivity;
import com.dorronor.mall.widget.DensityKt;
import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.dorronor.waimai.activity.ConfirmOrderActivity;
import com.dorronor.waimai.activity.MainActivity;
import com.dorronor.waimai.activity.NewSearchActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.dialog.RedPacketDialog;
import com.dorronor.waimai.fragment.WaiMai_HomeFragment;
import com.dorronor.waimai.home.activity.ReceivingAddressActivity;
import com.dorronor.waimai.model.Goods;
import com.dorronor.waimai.model.MessageEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import appserver.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home page in MainActivity, built from the server stand-in's page (appserver/data/home.json). */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    /**
     * Started before each test, so every launch has a home page and a privacy policy to load.
     */
    @Before
    public void server() throws Exception {
        AppServer.start();
    }

    /** A later start: the policy was agreed to before. */
    private static MainActivity start() {
        // With this flag left unset, the privacy dialog holds the page back and no modules appear,
        // so the wait below would never succeed.
        Hawk.put("showPrivacyProtocol", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup modules = activity.findViewById(R.id.llModule);
        Wait.until(() -> modules.getChildCount() > 0);
        return activity;
    }

    /**
     * Assumes the home fragment is the first fragment in the support FragmentManager; the cast
     * fails otherwise.
     */
    private static NewHomeFragment home(MainActivity activity) {
        return (NewHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Depth-first walk: a view that is not VISIBLE is skipped along with all its children, and the
     * text of every non-empty TextView, buttons included, is added in layout order.
     */
    private static void texts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        texts(view, texts);
        return texts;
    }

    /**
     * Matches a module by its first visible text; a module with no visible text makes get(0) throw
     * IndexOutOfBoundsException, and if nothing matches, the method ends in an AssertionError.
     */
    private static View module(Activity activity, String title) {
        ViewGroup modules = activity.findViewById(R.id.llModule);
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (texts(modules.getChildAt(i)).get(0).equals(title)) {
                return modules.getChildAt(i);
            }
        }
        throw new AssertionError("no module " + title);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
     * position must be on screen.
     */
    private static void tapRow(View list, int position) {
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns the live object from the first row of the home table, so edits to it change what
     * later page loads receive.
     */
    private static JsonObject homeModule(String name) {
        for (JsonElement module : AppServer.get().table("home").get(0).getAsJsonObject().getAsJsonArray("modules")) {
            if (module.getAsJsonObject().get("module").getAsString().equals(name)) {
                return module.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Counts RedPacketDialogs among all dialogs shown since the last ShadowDialog.reset, whether
     * or not they are still open.
     */
    private static List<Dialog> redPackets() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RedPacketDialog) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void settle() {
        Wait.settle();
    }

    @Test
    public void firstStartShowsThePrivacyPolicyAndAgreeingLoadsThePageAndItsRedPackets() {
        // No Hawk flag is set here, so this launch counts as the first one and the privacy dialog
        // appears before anything loads.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tvPrivacyContent);
        assertTrue(content.getText().toString().startsWith("欢迎使用外卖！"));
        ViewGroup modules = activity.findViewById(R.id.llModule);
        assertEquals(0, modules.getChildCount());

        // Agreeing stores the flag as false, loads the modules, hides the loading bar and then
        // shows exactly one new-user red packet.
        privacy.findViewById(R.id.tvPrivacyAgree).performClick();
        Wait.until(() -> modules.getChildCount() > 0);
        assertFalse(Hawk.get("showPrivacyProtocol", true));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_loading).getVisibility());
        Wait.until(() -> redPackets().size() == 1);
        assertTrue(texts(redPackets().get(0).getWindow().getDecorView()).contains("¥5 新人红包 满20元可用"));

        // a later start loads at once
        ShadowDialog.reset();
        // The reset clears the shown-dialog list, so the loop below sees only dialogs from this
        // second launch; start() sets the flag itself, and the earlier assert already showed that
        // agreeing stored it.
        start();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof PrivacyProtocolDialog);
        }
    }

    @Test
    public void aPrivacyPolicyThatCantBeHadShowsTheDefaultText() {
        // With the first policy row removed, the dialog must show its default text, which begins
        // differently from the server's policy.
        JsonArray policies = AppServer.get().table("privacy_policy");
        JsonElement policy = policies.remove(0);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
            TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvPrivacyContent);
            assertTrue(content.getText().toString().startsWith("欢迎使用！"));

            // an answer with no policy in it
            ShadowDialog.reset();
            // A JsonNull row gives an answer that has no policy in it; the default text must show
            // in this case too.
            policies.add(JsonNull.INSTANCE);
            Robolectric.buildActivity(MainActivity.class).setup();
            Wait.until(() -> ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
            content = ShadowDialog.getLatestDialog().findViewById(R.id.tvPrivacyContent);
            assertTrue(content.getText().toString().startsWith("欢迎使用！"));
        } finally {
            // remove just returns false if the null row was never added, and the saved policy is
            // then appended back.
            policies.remove(JsonNull.INSTANCE);
            policies.add(policy);
        }
    }

    @Test
    public void closingThePageStopsItsBarrageTimer() {
        Hawk.put("showPrivacyProtocol", false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup modules = controller.get().findViewById(R.id.llModule);
        Wait.until(() -> modules.getChildCount() > 0);
        // Destroying the page must cancel its repeating barrage task; getNextScheduledTaskTime
        // gives Duration.ZERO only when nothing is left queued on the main looper.
        controller.pause().stop().destroy();
        Wait.settle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void theShortSearchBarWidensWithTheScrollUpToTheToolbarsWidth() {
        // short_so selects the narrow search bar; the finally block puts the default have_weather
        // back.
        JsonObject header = homeModule("header");
        header.addProperty("default", "short_so");
        try {
            MainActivity activity = start();
            View toolbar = activity.findViewById(R.id.toolBarLayout);
            View bar = activity.findViewById(R.id.rl_search_bar);
            View scroll = activity.findViewById(R.id.nsvMain);
            // Scrolls to 3, 4 and 5 times the toolbar's height, idling 50 ms after each step so
            // the scroll-driven width updates run; a 100 px toolbar gives offsets 300, 400 and
            // 500.
            for (int i = 3; i < 6; i++) {
                scroll.scrollTo(0, i * toolbar.getHeight());
                Wait.idle(50);
            }
            assertEquals(toolbar.getWidth(), bar.getLayoutParams().width);
        } finally {
            header.addProperty("default", "have_weather");
        }
    }

    @Test
    public void thePageShowsEachModuleInTheServersOrder() {
        // Each module's first visible text must follow the server's module order exactly, so any
        // added, missing or reordered module fails the check.
        MainActivity activity = start();
        ViewGroup modules = activity.findViewById(R.id.llModule);
        List<String> firstTexts = new ArrayList<>();
        for (int i = 0; i < modules.getChildCount(); i++) {
            firstTexts.add(texts(modules.getChildAt(i)).get(0));
        }
        assertEquals(Arrays.asList("新店开业 满30减15", "分类", "公告", "热门搜索", "优惠活动", "老街小面", "特价商品", "限时折扣",
                "商品推荐", "超值砍", "拼团", "限时抢购", "精选商品", "为你推荐", "推荐新闻", "生活圈", "生活分类", "新闻", "附近商家"),
                firstTexts);
        assertEquals(Arrays.asList("精选商品", "保温杯 500ml", "优选生活馆", "¥49"), texts(module(activity, "精选商品")));
        assertTrue(texts(module(activity, "限时折扣")).contains("限时 ¥12"));
        // header, background, floating red packet, barrage ticker, cart button
        assertEquals(Arrays.asList("手动定位", "晴", "26℃", "空气优", "搜索商家、商品"), texts(activity.findViewById(R.id.toolBarLayout)));
        // The page background is the server's color F5F5F5 made opaque, 0xFFF5F5F5, and the same
        // six-digit string is kept in Api.backgroundColor.
        assertEquals(0xFFF5F5F5, ((ColorDrawable) activity.findViewById(R.id.lyRoot).getBackground()).getColor());
        assertEquals("F5F5F5", Api.backgroundColor);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_hongbao).getVisibility());
        assertEquals("王** 1分钟前下了单›", ((TextView) activity.findViewById(R.id.tvBarrage)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyBarrage).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fb_shop_car).getVisibility());

        // the shop list: it fills the page below its category bar, which pins; its tabs choose a category; a shop opens its page
        View shops = module(activity, "附近商家");
        // The shop list's height is the scroll view's measured height minus 110 dp converted with
        // dp2px; a 1000 px scroll view at density 2 gives 1000 - 220 = 780 px.
        assertEquals(activity.findViewById(R.id.nsvMain).getMeasuredHeight() - (int) DensityKt.dp2px(110, activity),
                shops.findViewById(R.id.srlMain).getLayoutParams().height);
        assertEquals(Arrays.asList("附近商家", "全部", "美食", "甜品饮品", "到店自取", "下单后到店取餐", "老街小面", "满30减15",
                "甜心奶茶", "第二杯半价", "家常菜馆", "满50减10"), texts(shops));
        ViewGroup tabs = shops.findViewById(R.id.llShopTabs);
        // Tapping the tab at index 2 selects it, clears the first tab and leaves only that
        // category's shop in rvShops.
        tabs.getChildAt(2).performClick();
        Wait.idle(100);
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("甜心奶茶", "第二杯半价"), texts(shops.findViewById(R.id.rvShops)));
        // The remaining shop row opens ShopActivity with that shop's id, "2".
        tapRow(shops.findViewById(R.id.rvShops), 0);
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra(ShopActivity.SHOP_ID));
    }

    @Test
    public void theHeaderTakesTheStyleItsDefaultNamesAndItsSearchGoesWhereSoSays() {
        JsonObject header = homeModule("header");
        // Parallel arrays: for styles[i], layoutIds[i] must be in the rebuilt bar and absentIds[i]
        // must not; "something else" is expected to fall back to the same layout as short_so.
        String[] styles = {"long_so_two", "short_so", "long_so", "something else", "have_weather"};
        int[] layoutIds = {R.id.fl_background, R.id.rl_search_bar, R.id.rl_search_box, R.id.rl_search_bar, R.id.tv_weather};
        int[] absentIds = {R.id.tv_weather, R.id.rl_search_box, R.id.fl_background, R.id.rl_search_box, R.id.fl_background};
        try {
            MainActivity activity = start();
            ViewGroup toolbar = activity.findViewById(R.id.toolBarLayout);
            for (int i = 0; i < styles.length; i++) {
                header.addProperty("default", styles[i]);
                // so alternates with the index: even indexes give mall and MallSearchActivity, odd
                // ones give waimai and NewSearchActivity; for example, index 2 (long_so) must show
                // rl_search_box and open MallSearchActivity.
                header.addProperty("so", i % 2 == 0 ? "mall" : "waimai");
                // Copied to a local because the lambda below can only capture an effectively final
                // value, and layoutIds[i] depends on the changing i.
                int id = layoutIds[i];
                home(activity).refreshData();
                // Waiting for a single child that holds the expected id makes sure the old bar was
                // replaced, not merely joined by the new one.
                Wait.until(() -> toolbar.getChildCount() == 1 && toolbar.getChildAt(0).findViewById(id) != null);
                View bar = toolbar.getChildAt(0);
                assertNull(styles[i], bar.findViewById(absentIds[i]));
                View search = bar.findViewById(R.id.rl_search_box) != null ? bar.findViewById(R.id.rl_search_box) : bar.findViewById(R.id.rl_search_bar);
                search.performClick();
                Class<?> screen = i % 2 == 0 ? MallSearchActivity.class : NewSearchActivity.class;
                // The style is the failure message, naming the entry of the arrays that broke.
                assertEquals(styles[i], screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        } finally {
            header.addProperty("default", "have_weather");
            header.addProperty("so", "waimai");
        }
    }

    @Test
    public void anAddressPickedByHandShowsInTheHeaderAndANewCityOffersRedPacketsAgain() {
        MainActivity activity = start();
        // A refresh in the same city must not show the packet again, so after half a second the
        // count is still 1.
        Wait.until(() -> redPackets().size() == 1);
        home(activity).refreshData();
        Wait.idle(500);
        assertEquals(1, redPackets().size());

        activity.findViewById(R.id.tv_address).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReceivingAddressActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("location_by_self", false));
        // The picker is opened for choosing by hand; its result carries a cityCode, and the new
        // city brings a second red packet.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", "镜湖公园")
                .putExtra("cityCode", "0553").putExtra("lng", 118.377).putExtra("lat", 31.338));
        Wait.until(() -> redPackets().size() == 2);
        // The chosen address must reach both the header label and Api.address, and its longitude
        // must reach Api.LON.
        assertEquals("镜湖公园", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("镜湖公园", Api.address);
        assertEquals(118.377, Api.LON, 0.0001);
    }

    @Test
    public void aDiscountTapOpensTheScreenDiscountGoodsClickListenerPicks() {
        MainActivity activity = start();
        View list = module(activity, "特价商品").findViewById(R.id.rvModuleItems);
        // The two rows take different routes: row 0 opens the shop at product 11, while row 1 goes
        // straight to ConfirmOrderActivity with a quantity of 1.
        tapRow(list, 0);
        Intent choose = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("1", choose.getStringExtra(ShopActivity.SHOP_ID));
        assertEquals("11", choose.getStringExtra("product_id"));
        tapRow(list, 1);
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("2", confirm.getStringExtra("shop_id"));
        assertEquals("21", confirm.getStringExtra("product_id"));
        assertEquals(1, confirm.getIntExtra("number", 0));
    }

    @Test
    public void theCartBadgeFollowsTheCart() {
        MainActivity activity = start();
        TextView badge = activity.findViewById(R.id.tv_commodity_count);
        // Idles 200 ms before checking that the badge is hidden while the cart is empty.
        Wait.idle(200);
        assertEquals(View.GONE, badge.getVisibility());
        Goods goods = new Goods();
        goods.shop_id = "1";
        goods.productId = goods.product_id = "11";
        goods.name = "招牌牛肉面";
        goods.price = goods.oldprice = "16";
        goods.diffprice = "0";
        goods.pagePrice = "1";
        goods.is_discount = goods.is_spec = "0";
        goods.sale_sku = 10;
        // start_selling is 2, and after one addCommodity the badge below reads "2", so the first
        // add puts in that minimum quantity.
        goods.start_selling = 2;
        goods.typeId = goods.cate_id = "c1";
        assertTrue(SaveCommodityUtils.addCommodity(goods, "", goods.name, null));
        // The badge is refreshed through the REFRESH_SHOPITEM event, which is posted after each
        // cart change.
        EventBus.getDefault().post(new MessageEvent(WaiMai_HomeFragment.REFRESH_SHOPITEM));
        Wait.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        // Clearing the cart and posting the event again must hide the badge.
        SaveCommodityUtils.clearAllShopCart();
        EventBus.getDefault().post(new MessageEvent(WaiMai_HomeFragment.REFRESH_SHOPITEM));
        Wait.until(() -> badge.getVisibility() == View.GONE);
    }
}
