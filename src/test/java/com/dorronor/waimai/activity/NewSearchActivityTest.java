/*
 * Checks the "you may like" list of NewSearchActivity against AppServer's you_like table: once the
 * adapter holds as many items as the table, each row's title must match its table entry in order,
 * and tapping a row shows the adapter's toast.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimai.R;
import com.dorronor.waimai.Wait;
import com.google.gson.JsonArray;

import appserver.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "You may like" on the search page: the server's items, a tap gives the adapter's toast. */
@RunWith(RobolectricTestRunner.class)
public class NewSearchActivityTest {

    @After
    public void settle() {
        // Settling after the test lets the list request finish before the next test starts.
        Wait.settle();
    }

    @Test
    public void listsTheYouLikeItemsAndATapToasts() throws Exception {
        AppServer.start();
        NewSearchActivity activity = Robolectric.buildActivity(NewSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_you_like);
        JsonArray items = AppServer.get().table("you_like");
        // An equal item count is taken as the sign that the server's list has loaded.
        Wait.until(() -> list.getAdapter().getItemCount() == items.size());
        View root = activity.getWindow().getDecorView();
        // A measure and layout pass makes the RecyclerView create the view holders read below;
        // without it they would be null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        for (int i = 0; i < items.size(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(items.get(i).getAsJsonObject().get("title").getAsString(),
                    ((TextView) row.findViewById(R.id.tv_comm_title)).getText().toString());
        }
        // The tap goes to the row's ll_comm view, the one whose click shows the toast.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_comm).performClick();
        assertEquals("进入商品详情", ShadowToast.getTextOfLatestToast());
    }
}
