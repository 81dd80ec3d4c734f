/*
 * Part of the backend stand-in (see Backend.java): the endpoints that the customer, beneficiary and withdrawal
 * screens call.
 * Money-transfer customers (added unverified with an OTP, which a real server would text to the customer's
 * mobile; this one logs it), their beneficiaries, and the user's withdrawals.
 */
package com.bratanex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class CustomerApi {

    static void register(Backend backend) {
        backend.serve("addcustomer", r -> addCustomer(backend, r));
        backend.serve("verifyotp", r -> verifyOtp(backend, r));
        backend.serve("ResendOTP", r -> resendOtp(backend, r));
        backend.serve("CustomerReport", r -> backend.user(r) == null ? Backend.refuse("Invalid user")
                : Backend.answer(true, "Customers", pick(verified(backend, r), "fname", "mobile", "c_date")));
        backend.serve("banklist", r -> Backend.answer(true, "Banks", backend.table("banks")));
        backend.serve("AddBeneficiary", r -> addBeneficiary(backend, r));
        backend.serve("BeneficiaryReport", r -> backend.user(r) == null ? Backend.refuse("Invalid user")
                : Backend.answer(true, "Beneficiaries", pick(backend.rowsOf("beneficiaries", backend.user(r).get("trackid").getAsString()),
                "id", "name", "mobile", "bankAcc", "ifsc")));
        backend.serve("withdrawal", r -> withdrawal(backend, r));
        backend.serve("withdrawalMT", r -> withdrawalMT(backend, r));
        backend.serve("withdrawalreport", r -> backend.user(r) == null ? Backend.refuse("Invalid user")
                : Backend.answer(true, "Withdrawals", backend.rowsOf("withdrawals", backend.user(r).get("trackid").getAsString())));
    }

    /** The user's customer with that mobile, or null. */
    private static JsonObject customer(Backend backend, Backend.Request r, String mobile) {
        for (JsonObject row : backend.rowsOf("customers", r.param("trackid"))) {
            if (Backend.text(row, "mobile").equals(mobile.trim())) return row;
        }
        return null;
    }

    private static List<JsonObject> verified(Backend backend, Backend.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : backend.rowsOf("customers", r.param("trackid"))) {
            if (row.get("verified").getAsBoolean()) rows.add(row);
        }
        return rows;
    }

    /** Only the named keys of each row (the model's fields), leaving the owner and the OTP out. */
    private static List<Map<String, String>> pick(List<JsonObject> rows, String... keys) {
        List<Map<String, String>> picked = new ArrayList<>();
        for (JsonObject row : rows) {
            Map<String, String> one = new LinkedHashMap<>();
            for (String key : keys) one.put(key, Backend.text(row, key));
            picked.add(one);
        }
        return picked;
    }

    /**
     * Gives the customer a fresh OTP and logs it where a real server would text it. The OTPs follow from the
     * state's counter, so the same steps from the start give the same OTPs.
     */
    private static void sendOtp(Backend backend, JsonObject customer) {
        String otp = String.valueOf(100000 + new Random(Long.parseLong(backend.reference(""))).nextInt(900000));
        customer.addProperty("otp", otp);
        System.out.println("backend: OTP for customer " + Backend.text(customer, "mobile") + " is " + otp);
    }

    private static Object addCustomer(Backend backend, Backend.Request r) {
        if (backend.user(r) == null) return Backend.refuse("Invalid user");
        String name = r.param("name").trim();
        String mobile = r.param("mobile").trim();
        if (name.isEmpty() || mobile.isEmpty()) return Backend.refuse("Name and mobile are required");
        JsonObject customer = customer(backend, r, mobile);
        if (customer != null && customer.get("verified").getAsBoolean()) {
            return Backend.refuse("Customer with mobile " + mobile + " is already registered");
        }
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("trackid", backend.user(r).get("trackid").getAsString());
            customer.addProperty("mobile", mobile);
            backend.table("customers").add(customer);
        }
        customer.addProperty("fname", name);
        customer.addProperty("c_date", Backend.now());
        customer.addProperty("verified", false);
        sendOtp(backend, customer);
        Map<String, Object> answer = Backend.answer(true, "OTP sent to " + mobile);
        answer.put("process", "otp");
        return answer;
    }

    private static Object verifyOtp(Backend backend, Backend.Request r) {
        if (backend.user(r) == null) return Backend.refuse("Invalid user");
        JsonObject customer = customer(backend, r, r.param("mobile"));
        if (customer == null) return Backend.refuse("Unknown customer");
        if (customer.get("verified").getAsBoolean()) return Backend.refuse("Customer is already verified");
        if (!Backend.text(customer, "otp").equals(r.param("otp").trim())) return Backend.refuse("Invalid OTP");
        customer.addProperty("verified", true);
        customer.remove("otp");
        return Backend.answer(true, "Customer verified successfully");
    }

    private static Object resendOtp(Backend backend, Backend.Request r) {
        if (backend.user(r) == null) return Backend.refuse("Invalid user");
        JsonObject customer = customer(backend, r, r.param("mobile"));
        if (customer == null) return Backend.refuse("Unknown customer");
        if (customer.get("verified").getAsBoolean()) return Backend.refuse("Customer is already verified");
        sendOtp(backend, customer);
        return Backend.answer(true, "OTP resent to " + Backend.text(customer, "mobile"));
    }

    private static Object addBeneficiary(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        JsonObject customer = customer(backend, r, r.param("customerid"));
        if (customer == null || !customer.get("verified").getAsBoolean()) return Backend.refuse("Unknown customer");
        String bank = null;
        for (JsonElement row : backend.table("banks")) {
            if (Backend.text(row.getAsJsonObject(), "BankId").equals(r.param("bankid"))) {
                bank = Backend.text(row.getAsJsonObject(), "bankname");
            }
        }
        if (bank == null) return Backend.refuse("Unknown bank");
        for (String key : new String[]{"name", "mobile", "accountno", "ifsc"}) {
            if (r.param(key).trim().isEmpty()) return Backend.refuse("Beneficiary " + key + " is required");
        }
        JsonObject beneficiary = new JsonObject();
        beneficiary.addProperty("trackid", user.get("trackid").getAsString());
        beneficiary.addProperty("id", backend.reference("BEN"));
        beneficiary.addProperty("customer", Backend.text(customer, "mobile"));
        beneficiary.addProperty("name", r.param("name").trim());
        beneficiary.addProperty("mobile", r.param("mobile").trim());
        beneficiary.addProperty("bankAcc", r.param("accountno").trim());
        beneficiary.addProperty("ifsc", r.param("ifsc").trim());
        beneficiary.addProperty("bankid", r.param("bankid"));
        beneficiary.addProperty("bank", bank);
        backend.table("beneficiaries").add(beneficiary);
        return Backend.answer(true, "Beneficiary added successfully");
    }

    /** Records a withdrawal row for the user. */
    private static JsonObject record(Backend backend, JsonObject user, double amount, Backend.Request r) {
        JsonObject row = new JsonObject();
        row.addProperty("id", backend.table("withdrawals").size() + 1);
        row.addProperty("trackid", user.get("trackid").getAsString());
        row.addProperty("amount", Backend.money(amount));
        row.addProperty("rqst_date", Backend.now());
        row.addProperty("remarks", r.param("comment"));
        row.addProperty("comment", r.param("comment"));
        backend.table("withdrawals").add(row);
        return row;
    }

    /** A withdrawal request: the passcode and the current balance are checked; the amount waits as pending. */
    private static Object withdrawal(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        if (!Backend.text(user, "passcode").equals(r.param("passcode"))) return Backend.refuse("Invalid passcode");
        double amount = Backend.positive(r.param("amount"));
        if (Double.isNaN(amount)) return Backend.refuse("Invalid amount");
        if (amount > Backend.amount(user, "CurrentBalance")) return Backend.refuse("Insufficient balance");
        Backend.credit(user, "CurrentBalance", -amount);
        Backend.credit(user, "PendingW", amount);
        JsonObject row = record(backend, user, amount, r);
        row.addProperty("type", "Wallet");
        row.addProperty("type_payment", "Pending");
        row.addProperty("paid_status", "Pending");
        return Backend.answer(true, "Withdrawal request of " + Backend.money(amount) + " submitted");
    }

    /** An instant withdrawal from the working wallet, paid at once to the given bank account. */
    private static Object withdrawalMT(Backend backend, Backend.Request r) {
        JsonObject user = backend.user(r);
        if (user == null) return Backend.refuse("Invalid user");
        if (!Backend.text(user, "passcode").equals(r.param("passcode"))) return Backend.refuse("Invalid passcode");
        double amount = Backend.positive(r.param("amount"));
        if (Double.isNaN(amount)) return Backend.refuse("Invalid amount");
        if (amount > Backend.amount(user, "WorkingWallet")) return Backend.refuse("Insufficient balance");
        Backend.credit(user, "WorkingWallet", -amount);
        JsonObject row = record(backend, user, amount, r);
        row.addProperty("type", r.param("accno").isEmpty() ? "Bank" : "Bank A/c " + r.param("accno"));
        row.addProperty("btc", r.param("accno"));
        row.addProperty("type_payment", "Paid");
        row.addProperty("paid_status", "Paid");
        row.addProperty("paid_date", Backend.now());
        return Backend.answer(true, "Instant withdrawal of " + Backend.money(amount) + " paid");
    }
}
