/*
 * Part of the backend stand-in (see Backend.java): the endpoints that the wallet screens call.
 */
package com.bratanex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Wallets: CurrentBalance is the main wallet (home, send money, main → package), MyFund the fund wallet (add
 * money, deposit, fund transfer), WorkingWallet the package wallet. Tables: "gatewayOrders" (order ids issued,
 * then pending, then paid), "deposits" (deposit requests), "walletRows" (money moved, one row per side), "packageRows"
 * (main → package wallet). The send-money and fund-transfer screens look a receiver's name up only for ids
 * longer than 7 and 8 characters: the seed's BX10010007 is such a receiver.
 */
class WalletApi {

    static void register(Backend backend) {
        backend.serve("GetOrderid", r -> {
            JsonObject order = new JsonObject();
            order.addProperty("orderid", backend.reference("ORD"));
            order.addProperty("status", "Issued");
            backend.table("gatewayOrders").add(order);
            return Backend.answer(true, "Order id", Backend.text(order, "orderid"));
        });
        backend.serve("AddFundByGateway", r -> addFundByGateway(backend, r));
        backend.serve("UpdateGatewayResponse", r -> updateGatewayResponse(backend, r));
        backend.serve("getBankdetail", r -> bankDetail(backend));
        backend.serve("addfund", r -> addFund(backend, r));
        backend.serve("validSponser", r -> {
            JsonObject member = backend.user(r.param("sponserid"));
            return member == null ? Backend.refuse("Invalid user id") : Backend.answer(true, "Valid user id", Backend.text(member, "name"));
        });
        backend.serve("SendMoney", r -> move(backend, r, r.param("transferto"), "CurrentBalance", "Send Money"));
        backend.serve("fundtransfer", r -> move(backend, r, r.param("trackidto"), "MyFund", "Fund Transfer"));
        backend.serve("FundtransferToMain", r -> mainToPackage(backend, r));
        backend.serve("transactionReport", r -> report(backend, r, "walletRows"));
        backend.serve("GetFundTransferHistory", r -> report(backend, r, "packageRows"));
        backend.serve("FundRepoort", r -> passbook(backend, r));
    }

    private static JsonObject order(Backend backend, String orderid) {
        for (JsonElement order : backend.table("gatewayOrders")) {
            if (Backend.text(order.getAsJsonObject(), "orderid").equals(orderid)) return order.getAsJsonObject();
        }
        return null;
    }

    private static Object addFundByGateway(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        double amount = Backend.positive(r.param("amount"));
        if (user == null) return Backend.refuse("Invalid user");
        if (Double.isNaN(amount)) return Backend.refuse("Enter a valid amount");
        JsonObject order = order(backend, r.param("orderid"));
        if (order == null || !Backend.text(order, "status").equals("Issued")) return Backend.refuse("Invalid order id");
        order.addProperty("trackid", Backend.text(user, "trackid"));
        order.addProperty("amount", Backend.money(amount));
        order.addProperty("status", "Pending");
        order.addProperty("date", Backend.now());
        return Backend.answer(true, "Order " + r.param("orderid") + " created, complete the payment");
    }

    /** Credits a pending order once, for its own user and amount. */
    private static Object updateGatewayResponse(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        JsonObject order = order(backend, r.param("orderid"));
        if (user == null) return Backend.refuse("Invalid user");
        if (order == null || !Backend.text(order, "trackid").equals(Backend.text(user, "trackid"))) return Backend.refuse("Unknown order");
        if (!Backend.text(order, "status").equals("Pending")) return Backend.refuse("Order " + r.param("orderid") + " was already credited");
        double amount = Backend.amount(order, "amount");
        if (Backend.positive(r.param("amount")) != amount) return Backend.refuse("The amount does not match the order");
        order.addProperty("status", "Paid");
        Backend.credit(user, "MyFund", amount);
        backend.table("walletRows").add(row(user, amount, "Add Money", "Added by payment gateway, order " + r.param("orderid"), "Credit"));
        return Backend.answer(true, "\u20b9 " + Backend.money(amount) + " added to your wallet");
    }

    private static Object bankDetail(Backend backend) {
        Map<String, Object> answer = Backend.answer(true, "Bank details", backend.table("companyBanks"));
        answer.put("otherPaymentMode", backend.data.get("otherPaymentMode"));
        return answer;
    }

    private static Object addFund(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        double amount = Backend.positive(r.param("amount"));
        String mode = r.param("paymentMode");
        if (user == null) return Backend.refuse("Invalid user");
        if (Double.isNaN(amount)) return Backend.refuse("Enter a valid amount");
        if (!mode.equals("Bank") && !mode.equals("Paytm") && !mode.equals("PhonePe")) return Backend.refuse("Choose a payment mode");
        JsonObject bank = null;
        for (JsonElement each : backend.table("companyBanks")) {
            if (Backend.text(each.getAsJsonObject(), "bankID").equals(r.param("bankId"))) bank = each.getAsJsonObject();
        }
        if (mode.equals("Bank") && bank == null) return Backend.refuse("Choose one of the company's bank accounts");
        JsonObject deposit = row(user, amount, "Deposit", "Deposit by " + mode
                + (bank == null ? "" : " to " + Backend.text(bank, "BankName") + " " + Backend.text(bank, "AccountNo")), "Pending");
        deposit.addProperty("paymentMode", mode);
        deposit.addProperty("bankId", r.param("bankId"));
        backend.table("deposits").add(deposit);
        return Backend.answer(true, "Your deposit request of \u20b9 " + Backend.money(amount) + " by " + mode
                + " is recorded; it is added to your wallet once verified");
    }

    /** Moves the amount from the user's wallet to the same wallet of the receiver, with a row on both sides. */
    private static Object move(Backend backend, Backend.Request r, String to, String wallet, String type) {
        JsonObject user = backend.user(r);
        JsonObject receiver = backend.user(to);
        double amount = Backend.positive(r.param("amount"));
        if (user == null) return Backend.refuse("Invalid user");
        if (receiver == null) return Backend.refuse("Invalid user id " + to);
        if (receiver == user) return Backend.refuse("You can't send money to yourself");
        if (Double.isNaN(amount)) return Backend.refuse("Enter a valid amount");
        if (Backend.amount(user, wallet) < amount) return Backend.refuse("Insufficient balance");
        Backend.credit(user, wallet, -amount);
        Backend.credit(receiver, wallet, amount);
        backend.table("walletRows").add(row(user, amount, type, "Sent to " + Backend.text(receiver, "trackid")
                + " (" + Backend.text(receiver, "name") + ")", "Debit"));
        backend.table("walletRows").add(row(receiver, amount, type, "Received from " + Backend.text(user, "trackid")
                + " (" + Backend.text(user, "name") + ")", "Credit"));
        return Backend.answer(true, "\u20b9 " + Backend.money(amount) + " sent to " + Backend.text(receiver, "name"));
    }

    private static Object mainToPackage(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        double amount = Backend.positive(r.param("amount"));
        if (user == null) return Backend.refuse("Invalid user");
        if (Double.isNaN(amount)) return Backend.refuse("Enter a valid amount");
        if (Backend.amount(user, "CurrentBalance") < amount) return Backend.refuse("Insufficient balance in the main wallet");
        Backend.credit(user, "CurrentBalance", -amount);
        Backend.credit(user, "WorkingWallet", amount);
        backend.table("packageRows").add(row(user, amount, "Package Wallet", "Main wallet to package wallet", "Credit"));
        return Backend.answer(true, "\u20b9 " + Backend.money(amount) + " moved to your package wallet");
    }

    private static Object report(Backend backend, Backend.Request r, String table) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        List<JsonObject> rows = backend.rowsOf(table, Backend.text(user, "trackid"));
        Collections.reverse(rows);
        return Backend.answer(true, "Report", rows);
    }

    /** The passbook: the money moved and the deposit requests, in order. */
    private static Object passbook(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        List<JsonObject> rows = new ArrayList<>(backend.rowsOf("walletRows", Backend.text(user, "trackid")));
        rows.addAll(backend.rowsOf("deposits", Backend.text(user, "trackid")));
        rows.sort((a, b) -> Backend.text(a, "date").compareTo(Backend.text(b, "date")));
        return Backend.answer(true, "Passbook", rows);
    }

    /** A row with the keys of FundTransferReportDataModel and TransactionReportData. */
    private static JsonObject row(JsonObject user, double amount, String type, String description, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("trackid", Backend.text(user, "trackid"));
        row.addProperty("amountUSD", amount);
        row.addProperty("amount", amount);
        row.addProperty("date", Backend.now());
        row.addProperty("processedDate", Backend.now());
        row.addProperty("type", type);
        row.addProperty("description", description);
        row.addProperty("statusValue", status);
        return row;
    }
}
