/*
 * Opens BigBusinessActivity from the home page against TestServer and reads its two tabs. Each tab
 * is a RecyclerView of stores, and every store row holds its own image strip. One test checks the
 * names and image counts in both tabs; the other taps a store in each tab and checks which details
 * screen starts, and with which store id.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;

import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mt.mito.R;
import com.mt.mito.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 大商家 (BigBusinessActivity): 密室 stores (storeType 1) in one tab, 剧本 stores (storeType 0) in the other, each with its images. */
@RunWith(RobolectricTestRunner.class)
public class BigBusinessActivityTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    /** Waits for the tab's rows and checks each store's name and image count. */
    private static void stores(RecyclerView list, String[] names, int[] images) throws Exception {
        // Rows come from the server, so the check waits until their count matches before reading
        // them.
        TestServer.until(() -> list.getChildCount() == names.length);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
            RecyclerView strip = list.getChildAt(i).findViewById(R.id.recyclerview);
            // Each row's nested RecyclerView holds one item per store image.
            assertEquals(images[i], strip.getAdapter().getItemCount());
        }
    }

    @Test
    public void tappingAStoreOpensItsDetailsByItsStoreType() throws Exception {
        BigBusinessActivity big = Screens.fromHome(R.id.select_merchants, BigBusinessActivity.class);
        RecyclerView escape = big.findViewById(R.id.recyclerview);
        TestServer.until(() -> escape.getChildCount() == 3);
        // The second row of the 密室 tab is store s2, and it opens MsMerchantDetailsActivity.
        escape.getChildAt(1).performClick();
        assertEquals("s2", Screens.started(big, MsMerchantDetailsActivity.class).getStringExtra("id"));
        ((TabHost) big.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        RecyclerView script = big.findViewById(R.id.recyclerviewJb);
        TestServer.until(() -> script.getChildCount() == 2);
        script.getChildAt(0).performClick();
        // A 剧本 store opens MerchantDetailsActivity instead.
        assertEquals("s3", Screens.started(big, MerchantDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void eachTabListsItsKindOfStoresWithTheirImages() throws Exception {
        BigBusinessActivity big = Screens.fromHome(R.id.select_merchants, BigBusinessActivity.class);
        // Names are checked in the order the server returns them.
        stores(big.findViewById(R.id.recyclerview), new String[]{"迷雾密室(西湖店)", "逃出生天密室", "外滩谜城密室"}, new int[]{2, 1, 1});
        ((TabHost) big.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        stores(big.findViewById(R.id.recyclerviewJb), new String[]{"推理社剧本杀馆", "长夜剧本杀"}, new int[]{2, 1});
    }
}
