/*
 * Part of the backend stand-in (see Backend.java): the endpoints that the recharge and bill payment screens
 * call. Stands in for the operator lists, the recharge/bill payment from the wallet and the recharge report of
 * the app's API server.
 */
package com.bratanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RechargeApi {

    /** The operator list (seed "operators" key) each screen's RechargeType pays through. */
    private static final Map<String, String> OPERATORS_OF_TYPE = new LinkedHashMap<>();

    static {
        OPERATORS_OF_TYPE.put("Mobile", "mobile");
        OPERATORS_OF_TYPE.put("DTH", "DTH");
        OPERATORS_OF_TYPE.put("Postpaid", "postpaid");
        OPERATORS_OF_TYPE.put("DataCard", "datacard");
        OPERATORS_OF_TYPE.put("LandLine", "telephone");
        OPERATORS_OF_TYPE.put("Electricity", "electricity");
        OPERATORS_OF_TYPE.put("Gas", "gas");
    }

    static void register(Backend backend) {
        // OperatorModel: {"status": "1", "response": [{operatorname, operator_image, id}]}
        backend.serve("getoperator1", request -> {
            JsonArray operators = operators(backend, request.param("type"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", operators == null ? "0" : "1");
            answer.put("response", operators == null ? new JsonArray() : operators);
            return answer;
        });
        backend.serve("recharge", request -> recharge(backend, request));
        backend.serve("rechargereport", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return Backend.refuse("Invalid user");
            List<JsonObject> rows = backend.rowsOf("recharges", Backend.text(user, "trackid"));
            Collections.reverse(rows);
            return Backend.answer(true, "Recharge report", rows);
        });
    }

    private static JsonArray operators(Backend backend, String type) {
        JsonObject all = backend.data.getAsJsonObject("operators");
        return all.has(type) ? all.getAsJsonArray(type) : null;
    }

    private static Object recharge(Backend backend, Backend.Request request) {
        JsonObject user = backend.user(request);
        if (user == null || !Backend.text(user, "uid").equals(request.param("UID"))) return Backend.refuse("Invalid user");
        String type = request.param("RechargeType");
        JsonArray operators = OPERATORS_OF_TYPE.containsKey(type) ? operators(backend, OPERATORS_OF_TYPE.get(type)) : null;
        JsonObject operator = null;
        for (JsonElement candidate : operators == null ? new JsonArray() : operators) {
            if (Backend.text(candidate.getAsJsonObject(), "id").equals(request.param("provider_id"))) {
                operator = candidate.getAsJsonObject();
            }
        }
        if (operator == null) return Backend.refuse("Unknown operator");
        String number = request.param("number").trim();
        if (number.isEmpty()) return Backend.refuse("Enter the number to recharge");
        double amount = Backend.positive(request.param("amount"));
        if (Double.isNaN(amount)) return Backend.refuse("Invalid amount");
        if (amount > Backend.amount(user, "CurrentBalance")) return Backend.refuse("Insufficient wallet balance");

        Backend.credit(user, "CurrentBalance", -amount);
        String reference = backend.reference("RC");
        JsonObject row = new JsonObject();
        row.addProperty("trackid", Backend.text(user, "trackid"));
        row.addProperty("status", "Success");
        row.addProperty("mobile", number);
        row.addProperty("amount", Backend.money(amount));
        row.addProperty("recharge_date", Backend.now());
        row.addProperty("operator", Backend.text(operator, "operatorname"));
        row.addProperty("referenceno", reference);
        row.addProperty("rechargeType", type);
        row.addProperty("client_id", request.param("client_id"));
        backend.table("recharges").add(row);
        return Backend.answer(true, "Recharge of Rs " + Backend.money(amount) + " to " + number + " is successful. Reference "
                + reference);
    }
}
