/*
 * Tests the shop path from the product list through the cart and order preview to addresses, as
 * well as orders, partner sites, the QR screen and the two Network helpers called directly.
 * openProduct and openOrderPreview chain the screen steps several tests share, asserting each
 * screen reached before the next click. The helper tests pass an Answer listener, post to the test
 * backend or to a closed local port, and wait in Answer.await while the main looper is idled until
 * a response or error arrives. Results are read from screen text, SharedPreferences, the WebView
 * shadow and the count of live timer threads.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratanex.Activity.AndroidQRCodeScanner;
import com.bratanex.Activity.ConfirmOrderActivity;
import com.bratanex.Activity.MyOrderActivity;
import com.bratanex.Activity.ProductDetailsActivity;
import com.bratanex.Activity.SelectAdressActivity;
import com.bratanex.Activity.ShopingCartActivity;
import com.bratanex.Activity.UpdateAdressActivity;
import com.bratanex.Activity.WebViewActivity;
import com.bratanex.Network.Network;
import com.bratanex.Network.Network_2;
import com.bratanex.Network.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

public class ShopTest extends AppTest {

    /**
     * Signs in, opens the product list and taps the entry labelled Product, ending on
     * ProductDetailsActivity.
     */
    private void openProduct() {
        signIn();
        app.menu("Products");
        assertTrue(app.screenText().contains("All Product"));
        app.click("Product");
        assertTrue(app.top() instanceof ProductDetailsActivity);
    }

    /**
     * Builds on openProduct: Buy leads to the cart screen, and Place Order there opens
     * ConfirmOrderActivity.
     */
    private void openOrderPreview() {
        openProduct();
        app.click("btnBuy");
        assertTrue(app.top() instanceof ShopingCartActivity);
        assertTrue(app.screenText().contains("Cart item"));
        app.click("Place Order");
        assertTrue(app.top() instanceof ConfirmOrderActivity);
    }

    @Test
    public void quantityGoesUpAndDownButNotBelowOne() throws InterruptedException {
        openProduct();
        app.click("tv_Plus");
        app.click("tv_Plus");
        // The quantity is the line right after "Quantity" in the screen text; two plus clicks take
        // it from 1 to 3.
        assertEquals("3", app.screenText().split("Quantity\n")[1].split("\n")[0]);
        app.click("tv_Minus");
        app.click("tv_Minus");
        app.click("tv_Minus");
        // Three minus clicks from 3 give 2, then 1, then 1 again, so the quantity stops at one.
        assertEquals("1", app.screenText().split("Quantity\n")[1].split("\n")[0]);
        // Counts live timer threads while the product page is open, to compare with the count
        // after leaving.
        int timers = sliderTimers();
        app.back();
        // Polls up to 100 times at 10 ms, about one second, until the count changes, since the
        // timer thread may end after back returns.
        for (int i = 0; i < 100 && sliderTimers() == timers; i++) Thread.sleep(10);
        // Exactly one timer thread must have gone.
        assertEquals("leaving the product page stops its slider", timers - 1, sliderTimers());
    }

    /**
     * Counts alive threads whose name starts with "Timer-", the default name java.util.Timer gives
     * its thread; timers elsewhere in the JVM count too, so callers compare two counts rather than
     * an absolute number.
     */
    private static int sliderTimers() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) if (thread.getName().startsWith("Timer-") && thread.isAlive()) count++;
        return count;
    }

    @Test
    public void buyGoesThroughTheCartToTheOrderPreview() {
        openOrderPreview();
        String screen = app.screenText();
        // The preview must begin with the shipping labels in this order, with no address text
        // between them.
        assertTrue(screen, screen.startsWith("Order Preview\nShip to\nAddress\nLandmark\nCity\nState\nPin Code\nMobile\nEmail"));
        assertTrue(screen, screen.contains("Total Price") && screen.contains("Confirm Order"));
        app.click("btnBack");
        assertTrue(app.top().toString(), app.top() instanceof ShopingCartActivity);
    }

    @Test
    public void addedAddressIsSelectedAndEdited() {
        openOrderPreview();
        app.click("btn_AddAddress");
        assertTrue(app.top() instanceof SelectAdressActivity);
        app.click("Add New Address");
        app.type("edt_address_name", "Asha Verma");
        app.type("edt_address_mobile", "9811111111");
        app.type("edt_address_address1", "12 Park Street");
        app.type("edt_address_pincode", "110001");
        app.type("edt_address_city", "Delhi");
        app.type("edt_address_state", "Delhi");
        // Saving the new address shows a toast and returns to the address list.
        app.click("Save Address");
        assertEquals("Address saved", app.toast());
        assertTrue(app.top().toString(), app.top() instanceof SelectAdressActivity);

        app.click("tv_Edit");
        assertTrue(app.top() instanceof UpdateAdressActivity);
        String form = app.screenText();
        assertTrue(form, form.startsWith("Asha Verma\n9811111111\n12 Park Street\n[Address line 2]\n110001\n[Landmark]\nDelhi\nDelhi"));
        assertTrue(form.contains("Update Address"));
        app.type("edt_address_city", "New Delhi");
        app.click("Save Address");
        SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("USER_DATA", Context.MODE_PRIVATE);
        assertEquals("New Delhi", saved.getString("city", ""));
        assertEquals("12 Park Street", saved.getString("address1", ""));
        assertTrue(app.top() instanceof SelectAdressActivity);
    }

    @Test
    public void myOrdersListsTheOrders() {
        signIn();
        app.menu("My Orders");
        assertTrue(app.top() instanceof MyOrderActivity);
        // The order list must start with two entries, each an Order label followed by View
        // Details.
        assertTrue(app.screenText(), app.screenText().startsWith("Order\nView Details\nOrder\nView Details"));
        assertTrue(app.screenText().contains("My Orders"));
    }

    @Test
    public void partnerTileOpensItsSite() {
        signIn();
        app.click("Lime Road");
        WebViewActivity site = (WebViewActivity) app.top();
        assertEquals("Lime Road", site.getSupportActionBar().getTitle());
        // The partner tile opens WebViewActivity titled with the tile name, and its webView loads
        // the partner's home page.
        assertEquals("https://www.limeroad.com/", shadowOf((WebView) app.view("webView")).getLastLoadedUrl());
    }

    @Test
    public void qrScreenOpens() {
        signIn();
        app.menu("Scan QR");
        assertTrue(app.top() instanceof AndroidQRCodeScanner);
        assertTrue(app.screenText().contains("Point the camera at a QR code"));
    }

    /** Takes what a Network helper hands its listener. */
    static class Answer implements ResponseListener {
        /**
         * Set by the listener callbacks and polled by await; a JSONArray response is ignored and
         * leaves both null.
         */
        JSONObject json;
        String error;

        @Override
        public void listenError(String message) {
            error = message;
        }

        @Override
        public void listenResponse(JSONArray jsonArray) {
        }

        @Override
        public void listenResponse(JSONObject jsonObject) {
            json = jsonObject;
        }

        /**
         * Waits up to 10 seconds for json or error, idling the main looper on each 20 ms round so
         * callbacks posted there can run; on timeout it returns with both still null, and a caller
         * reading json then fails with NullPointerException.
         */
        Answer await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (json == null && error == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    @Test
    public void networkPostsAndHandsTheAnswerToTheListener() throws Exception {
        Answer answer = new Answer();
        // Posts a JSON body with the track id to orderdetails on the test backend; the answer for
        // BX1001 carries status true and the user's name.
        Network.networkCommunicate(RuntimeEnvironment.getApplication(), "{\"trackid\":\"BX1001\"}",
                backend.url() + "orderdetails", answer);
        JSONObject json = answer.await().json;
        assertTrue(json.getBoolean("status"));
        assertEquals("Asha Verma", json.getJSONObject("data").getString("name"));

        Answer unknown = new Answer();
        // Works with a null context; an unknown track id comes back as a JSON answer with the
        // message Invalid user, not through listenError.
        Network.networkCommunicate(null, "{\"trackid\":\"BX9999\"}", backend.url() + "orderdetails", unknown);
        assertEquals("Invalid user", unknown.await().json.getString("message"));
    }

    @Test
    public void network2HandsTheAnswerForEachDataType() throws Exception {
        // Each row gives the data type, the body and the path; get_json sends an empty body and
        // puts the track id in the query string instead.
        String[][] calls = {
                {"string_json", "{\"trackid\":\"BX1001\"}", "orderdetails"},
                {"get_json", "", "orderdetails?trackid=BX1001"},
                {"post_json", "{\"trackid\":\"BX1001\"}", "orderdetails"}};
        for (String[] call : calls) {
            Answer answer = new Answer();
            Network_2.networkCommunicate(RuntimeEnvironment.getApplication(), call[0], call[1], backend.url() + call[2], answer);
            JSONObject json = answer.await().json;
            // For every data type the error must stay null and the JSON must hold the same mobile
            // number.
            assertNull(call[0], answer.error);
            assertEquals(call[0], "9800000001", json.getJSONObject("data").getString("mobile"));
        }
    }

    @Test
    public void unreachableAddressGivesServerError() throws Exception {
        int port;
        // Binds a server socket to an ephemeral loopback port and closes it at once, so the port
        // number is known but nothing in this test listens on it.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        String url = "http://127.0.0.1:" + port + "/api/v1/orderdetails";
        Answer first = new Answer();
        Network.networkCommunicate(null, "{\"trackid\":\"BX1001\"}", url, first);
        // Both helpers report the failed connection through listenError with the message Server
        // Error.
        assertEquals("Server Error", first.await().error);
        Answer second = new Answer();
        Network_2.networkCommunicate(null, "post_json", "{\"trackid\":\"BX1001\"}", url, second);
        assertEquals("Server Error", second.await().error);
    }
}
