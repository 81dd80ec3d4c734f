/*
 * Part of the backend stand-in (see Backend.java): the endpoints that the team, income, upgrade and activation
 * screens call: the team (from the users' sponsor links), incomes, products, top-ups and activation numbers.
 */
package com.bratanex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TeamApi {

    static void register(Backend backend) {
        backend.serve("membertree", r -> memberTree(backend, r));
        backend.serve("dashboardLinks", r -> dashboardLinks(backend, r));
        backend.serve("GrowthIncomeList", r -> incomes(backend, r));
        backend.serve("getproduct", r -> products(backend, r));
        backend.serve("GetProducts", r -> Backend.answer(true, "Products", backend.table("products")));
        backend.serve("topup", r -> topup(backend, r));
        backend.serve("topupreport", r -> topupReport(backend, r));
        backend.serve("GetAmountAccToProduct", r -> pinAmount(backend, r));
        backend.serve("MakePinRequest", r -> pinRequest(backend, r));
        backend.serve("PinReport", r -> backend.user(r) == null ? Backend.refuse("Invalid user")
                : Backend.answer(true, "Activation numbers", backend.rowsOf("pins", r.param("trackid"))));
        backend.serve("GetActivationNo", r -> activationNumbers(backend, r));
        backend.serve("MakeActivation", r -> activate(backend, r));
    }

    /** The levels below the user: level 1 the users they sponsored, level 2 those users' sponsored, … */
    private static Object memberTree(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        List<Map<String, Object>> levels = new ArrayList<>();
        List<JsonObject> current = sponsoredBy(backend, user);
        while (!current.isEmpty()) {
            List<Map<String, Object>> members = new ArrayList<>();
            List<JsonObject> next = new ArrayList<>();
            int active = 0;
            for (JsonObject member : current) {
                if (active(member)) active++;
                members.add(member(backend, member));
                next.addAll(sponsoredBy(backend, member));
            }
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("level", levels.size() + 1);
            level.put("total", current.size());
            level.put("active", active);
            level.put("nonactive", current.size() - active);
            level.put("members", members);
            levels.add(level);
            current = next;
        }
        return Backend.answer(true, levels.isEmpty() ? "No team yet" : "Team", levels);
    }

    private static Map<String, Object> member(Backend backend, JsonObject user) {
        JsonObject product = active(user) ? productNamed(backend, Backend.text(user, "package")) : null;
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("trackid", Backend.text(user, "trackid"));
        member.put("name", Backend.text(user, "name"));
        member.put("parentid", Backend.text(user, "sponsor"));
        member.put("date", Backend.text(user, "jdate"));
        member.put("activedate", !active(user) ? "" : user.has("activedate") ? Backend.text(user, "activedate") : Backend.text(user, "jdate"));
        member.put("productName", product == null ? "" : Backend.text(product, "ProductName"));
        member.put("investment", value(product, "Investment"));
        member.put("productValue", value(product, "ProductValue"));
        member.put("sponserValue", value(product, "SponserValue"));
        member.put("binaryValue", value(product, "PointValue"));
        return member;
    }

    /** The user's members of the given kind; "Direct": the users they sponsored. */
    private static Object dashboardLinks(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        if (!r.param("member").equalsIgnoreCase("Direct")) return Backend.refuse("Unknown member type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject member : sponsoredBy(backend, user)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Backend.text(member, "uid"));
            row.put("name", Backend.text(member, "name"));
            row.put("trackid", Backend.text(member, "trackid"));
            row.put("email", Backend.text(member, "email"));
            row.put("phone", Backend.text(member, "mobile"));
            row.put("sponsorid", Backend.text(member, "sponsor"));
            row.put("jdate", Backend.text(member, "jdate"));
            row.put("placement", Backend.text(member, "placement"));
            row.put("Package", Backend.text(member, "package"));
            row.put("status", active(member) ? "Active" : "Inactive");
            rows.add(row);
        }
        return Backend.answer(true, "Direct members", rows);
    }

    private static Object incomes(Backend backend, Backend.Request r) {
        if (backend.user(r) == null) return Backend.refuse("Invalid user");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject income : backend.rowsOf("incomes", r.param("trackid"))) {
            if (Backend.text(income, "Types").equalsIgnoreCase(r.param("type"))) rows.add(income);
        }
        return Backend.answer(true, r.param("type"), rows);
    }

    /** The booking amounts; "sponser" asks for a sponsor id when the user has none on record. */
    private static Object products(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        Map<String, Object> answer = Backend.answer(true, "Products", backend.table("products"));
        answer.put("sponser", Backend.text(user, "sponsor").isEmpty());
        return answer;
    }

    /** Buys the package of that amount from the package wallet (MyFund) and activates it. */
    private static Object topup(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        double amount = Backend.positive(r.param("amount"));
        JsonObject product = null;
        for (JsonElement row : backend.table("products")) {
            if (Backend.amount(row.getAsJsonObject(), "amount") == amount) product = row.getAsJsonObject();
        }
        if (product == null) return Backend.refuse("Invalid booking amount");
        String sponsor = r.param("sponserid").trim();
        if (Backend.text(user, "sponsor").isEmpty() && sponsor.isEmpty()) return Backend.refuse("Please enter the sponsor id");
        if (!sponsor.isEmpty() && (backend.user(sponsor) == null || sponsor.equalsIgnoreCase(Backend.text(user, "trackid")))) {
            return Backend.refuse("Invalid sponsor id");
        }
        if (Backend.amount(user, "MyFund") < amount) return Backend.refuse("Insufficient package balance");
        Backend.credit(user, "MyFund", -amount);
        if (!sponsor.isEmpty() && Backend.text(user, "sponsor").isEmpty()) user.addProperty("sponsor", backend.user(sponsor).get("trackid").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("trackid", Backend.text(user, "trackid"));
        row.addProperty("date", Backend.now());
        row.addProperty("amount", Backend.money(amount));
        row.addProperty("days", Backend.text(product, "days"));
        row.addProperty("growth", Backend.text(product, "growth"));
        backend.table("topups").add(row);
        activateUser(user, product);
        return Backend.answer(true, "Top-up of " + Backend.money(amount) + " done, " + Backend.text(product, "ProductName") + " package active");
    }

    /** The user's top-ups with the deposit total and the profit each earns per day (growth % of the amount). */
    private static Object topupReport(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        double deposit = 0, today = 0, total = 0;
        List<JsonObject> rows = backend.rowsOf("topups", r.param("trackid"));
        for (JsonObject row : rows) {
            double daily = Backend.amount(row, "amount") * Backend.amount(row, "growth") / 100;
            long days = (long) Backend.amount(row, "days");
            long elapsed = ChronoUnit.DAYS.between(LocalDate.parse(Backend.text(row, "date").substring(0, 10)), LocalDate.now());
            deposit += Backend.amount(row, "amount");
            if (elapsed < days) today += daily;
            total += daily * Math.min(elapsed, days);
        }
        Map<String, Object> answer = Backend.answer(true, rows.isEmpty() ? "No top-up yet" : "Top-ups", rows);
        answer.put("TotalDeposit", Backend.money(deposit));
        answer.put("TodayProfit", Backend.money(today));
        answer.put("TotalProfit", Backend.money(total));
        return answer;
    }

    private static Object pinAmount(Backend backend, Backend.Request r) {
        JsonObject product = productWithId(backend, r.param("ProductId"));
        if (product == null) return Backend.refuse("Please select the product");
        int pins = count(r.param("noofpin"));
        if (pins <= 0) return Backend.refuse("Please enter a valid number of pins");
        return Backend.answer(true, "Amount", Backend.money(Backend.amount(product, "Investment") * pins));
    }

    /** Pays for that many activation numbers of a product from the main wallet and issues them. */
    private static Object pinRequest(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        JsonObject product = productWithId(backend, r.param("ProductId"));
        if (product == null) return Backend.refuse("Please select the product");
        int pins = count(r.param("NoOfPins"));
        if (pins <= 0) return Backend.refuse("Please enter a valid number of pins");
        double price = Backend.amount(product, "Investment") * pins;
        double amount = Backend.positive(r.param("amount"));
        if (!(Math.abs(amount - price) < 0.005)) return Backend.refuse("Amount does not match " + pins + " x " + Backend.text(product, "ProductName"));
        if (Backend.amount(user, "CurrentBalance") < price) return Backend.refuse("Insufficient balance");
        Backend.credit(user, "CurrentBalance", -price);
        for (int i = 0; i < pins; i++) {
            JsonObject pin = new JsonObject();
            pin.addProperty("trackid", Backend.text(user, "trackid"));
            pin.addProperty("PinNumber", backend.reference("PIN"));
            pin.addProperty("IssuedTo", Backend.text(user, "trackid"));
            pin.addProperty("IssuedDate", Backend.now());
            pin.addProperty("RequestDate", Backend.now());
            pin.addProperty("IsIssued", "Yes");
            pin.addProperty("IsUsed", "No");
            pin.addProperty("product", Backend.text(product, "ProductName"));
            pin.addProperty("ProductID", Backend.text(product, "ProductID"));
            pin.addProperty("detail", r.param("Remarks"));
            pin.addProperty("usedby", "");
            backend.table("pins").add(pin);
        }
        return Backend.answer(true, pins + " activation number" + (pins == 1 ? "" : "s") + " issued for " + Backend.money(price));
    }

    /** The user's unused activation numbers of that product, as spinner items. */
    private static Object activationNumbers(Backend backend, Backend.Request r) {
        if (backend.user(r) == null) return Backend.refuse("Invalid user");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject pin : backend.rowsOf("pins", r.param("trackid"))) {
            if (Backend.text(pin, "ProductID").equals(r.param("ProductId")) && Backend.text(pin, "IsUsed").equals("No")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Text", Backend.text(pin, "PinNumber"));
                row.put("Value", Backend.text(pin, "PinNumber"));
                row.put("Disabled", "false");
                row.put("Selected", "false");
                rows.add(row);
            }
        }
        return rows.isEmpty() ? Backend.refuse("No unused activation number for this product")
                : Backend.answer(true, "Activation numbers", rows);
    }

    /** Uses one of the user's activation numbers, once, to activate a member on its product. */
    private static Object activate(Backend backend, Backend.Request r) {
        if (backend.user(r) == null) return Backend.refuse("Invalid user");
        JsonObject pin = null;
        for (JsonObject row : backend.rowsOf("pins", r.param("trackid"))) {
            if (Backend.text(row, "PinNumber").equalsIgnoreCase(r.param("PinNumber").trim())) pin = row;
        }
        if (pin == null || !Backend.text(pin, "ProductID").equals(r.param("ProductId"))) return Backend.refuse("Invalid activation number");
        if (!Backend.text(pin, "IsUsed").equals("No")) return Backend.refuse("Activation number already used");
        JsonObject member = backend.user(r.param("memberId"));
        if (member == null) return Backend.refuse("Invalid member id");
        if (active(member)) return Backend.refuse("Member " + Backend.text(member, "trackid") + " is already active");
        pin.addProperty("IsUsed", "Yes");
        pin.addProperty("usedby", Backend.text(member, "trackid"));
        pin.addProperty("TransferTo", Backend.text(member, "trackid"));
        pin.addProperty("TransferDate", Backend.now());
        JsonObject product = productWithId(backend, r.param("ProductId"));
        activateUser(member, product);
        return Backend.answer(true, Backend.text(member, "trackid") + " activated with " + Backend.text(product, "ProductName"));
    }

    private static void activateUser(JsonObject user, JsonObject product) {
        if (!active(user)) user.addProperty("activedate", Backend.now().substring(0, 10));
        user.addProperty("active", true);
        user.addProperty("package", Backend.text(product, "ProductName"));
    }

    private static List<JsonObject> sponsoredBy(Backend backend, JsonObject sponsor) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement user : backend.table("users")) {
            if (Backend.text(user.getAsJsonObject(), "sponsor").equalsIgnoreCase(Backend.text(sponsor, "trackid"))) {
                users.add(user.getAsJsonObject());
            }
        }
        return users;
    }

    private static boolean active(JsonObject user) {
        return user.has("active") && user.get("active").getAsBoolean();
    }

    private static JsonObject productWithId(Backend backend, String id) {
        for (JsonElement product : backend.table("products")) {
            if (Backend.text(product.getAsJsonObject(), "ProductID").equals(id.trim())) return product.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject productNamed(Backend backend, String name) {
        for (JsonElement product : backend.table("products")) {
            if (Backend.text(product.getAsJsonObject(), "ProductName").equalsIgnoreCase(name)) return product.getAsJsonObject();
        }
        return null;
    }

    private static String value(JsonObject product, String key) {
        return product == null ? "0" : Backend.money(Backend.amount(product, key));
    }

    private static int count(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
