/*
 * Part of the backend stand-in (see Backend.java): the endpoints that the shop screens and the Network helpers
 * call. The shop screens call none; "orderdetails" is what the app's Network / Network_2 helpers post to: the
 * user's delivery details and the orders recorded for them.
 */
package com.bratanex.stub;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class ShopApi {

    static void register(Backend backend) {
        backend.serve("orderdetails", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return Backend.refuse("Invalid user");
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("trackid", Backend.text(user, "trackid"));
            details.put("name", Backend.text(user, "name"));
            details.put("mobile", Backend.text(user, "mobile"));
            details.put("email", Backend.text(user, "email"));
            details.put("orders", backend.rowsOf("orders", Backend.text(user, "trackid")));
            return Backend.answer(true, "Order details", details);
        });
    }
}
