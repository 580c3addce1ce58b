/*
 * Drives store search on two screens: SearchMain from the home page, and SearchStore from
 * ChoiceStore. Both type a keyword with Screens.search and wait for lv_main to hold the expected
 * count. SearchMain opens a details screen chosen by the store's type, while SearchStore finishes
 * and returns the picked store as its result.
 */
package com.mt.mito.activity.frontPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mt.mito.R;
import com.mt.mito.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store search: SearchMain from the home page, SearchStore from the store picker. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void startServer() {
        TestServer.server();
    }

    /**
     * Waits for the same adapter count as elsewhere, on R.id.lv_main, the result list of both
     * search screens.
     */
    private static ListView results(android.app.Activity screen, int rows) throws Exception {
        ListView list = screen.findViewById(R.id.lv_main);
        TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void searchMainListsTheStoresAndOpensEachOnesDetailsByStoreType() throws Exception {
        SearchMain search = Screens.fromHome(R.id.edit, SearchMain.class);
        // An empty keyword lists all 5 stores.
        Screens.search(search, "");
        ListView list = results(search, 5);
        assertTrue(Screens.texts(list).contains("迷雾密室(西湖店)|"));
        // s1 is a 密室 store (storeType 1), s3 a 剧本 store (storeType 0)
        shadowOf(list).performItemClick(0);
        assertEquals("s1", Screens.started(search, MsMerchantDetailsActivity.class).getStringExtra("id"));
        // Position 2 is s3, so a store of the other type opens MerchantDetailsActivity.
        shadowOf(list).performItemClick(2);
        assertEquals("s3", Screens.started(search, MerchantDetailsActivity.class).getStringExtra("id"));

        // The keyword narrows the list to 2 stores, both with 剧本杀 in their names, in the order
        // asserted below.
        Screens.search(search, "剧本杀");
        list = results(search, 2);
        assertEquals("推理社剧本杀馆|4.9分|浙江省杭州市上城区解放路66号|长夜剧本杀|5.0分|浙江省杭州市滨江区江南大道3号|",
                Screens.texts(list));
    }

    @Test
    public void searchStoreFindsStoresByKeywordAndHandsBackThePick() throws Exception {
        // ChoiceStore is built with the dramaName extra its opener sends.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), ChoiceStore.class).putExtra("dramaName", "雾都谜案");
        ChoiceStore picker = Robolectric.buildActivity(ChoiceStore.class, pick).setup().get();
        SearchStore search = Screens.open(SearchStore.class, Screens.click(picker, R.id.edit, SearchStore.class));
        Screens.search(search, "迷雾");
        ListView list = results(search, 1);
        shadowOf(list).performItemClick(0);
        assertTrue(search.isFinishing());
        // The picker receives result code 1001 with storeIds and storeNames; a single pick still
        // uses the plural keys.
        assertEquals(1001, shadowOf(search).getResultCode());
        assertEquals("s1", shadowOf(search).getResultIntent().getStringExtra("storeIds"));
        assertEquals("迷雾密室(西湖店)", shadowOf(search).getResultIntent().getStringExtra("storeNames"));
    }
}
