/*
 * Part of the backend stand-in (see Backend.java): the endpoints that the profile, password, passcode and PIN
 * screens call.
 * The profile updates write into the user's fields that Profile (in Backend.java) returns; password,
 * passcode and PIN changes write the user's password, passcode and pin (login checks the password).
 */
package com.bratanex.stub;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class ProfileApi {

    static void register(Backend backend) {
        backend.serve("Getcountry", r -> Backend.answer(true, "Country list", backend.table("countries")));

        backend.serve("updatePersonaldetails", r -> {
            JsonObject user = backend.user(r);
            if (user == null) return Backend.refuse("Invalid user");
            String dob = serverDate(r.param("dob"));
            if (dob == null) return Backend.refuse("Invalid date of birth");
            if (!r.param("gender").equals("Male") && !r.param("gender").equals("Female")) {
                return Backend.refuse("Please select gender");
            }
            user.addProperty("dob", dob);
            user.addProperty("gender", r.param("gender"));
            user.addProperty("father", r.param("father"));
            user.addProperty("mother", r.param("mother"));
            return Backend.answer(true, "Personal details updated successfully");
        });

        backend.serve("updatecontact", r -> {
            JsonObject user = backend.user(r);
            if (user == null) return Backend.refuse("Invalid user");
            if (!knownCountry(backend, r.param("country"))) return Backend.refuse("Please select the country");
            user.addProperty("phoneresi", r.param("homemobile"));
            user.addProperty("area", r.param("address"));
            user.addProperty("city", r.param("city"));
            user.addProperty("district", r.param("district"));
            user.addProperty("state", r.param("state"));
            user.addProperty("country", r.param("country"));
            user.addProperty("pincode", r.param("pincode"));
            return Backend.answer(true, "Contact details updated successfully");
        });

        backend.serve("updateBankdetails", r -> {
            JsonObject user = backend.user(r);
            if (user == null) return Backend.refuse("Invalid user");
            if (r.param("AccountNo").trim().isEmpty() || r.param("ifsc").trim().isEmpty()) {
                return Backend.refuse("Account no and IFSC are required");
            }
            user.addProperty("accountName", r.param("AccountName"));
            user.addProperty("bankAccountNo", r.param("AccountNo").trim());
            user.addProperty("bankName", r.param("BankName"));
            user.addProperty("IFSC", r.param("ifsc").trim().toUpperCase(Locale.US));
            user.addProperty("accountType", r.param("type"));
            return Backend.answer(true, "Bank details updated successfully");
        });

        backend.serve("changepassword", r -> change(backend, r, "password", "Password"));
        backend.serve("changepasscode", r -> change(backend, r, "passcode", "Passcode"));

        backend.serve("setpin", r -> {
            JsonObject user = backend.user(r);
            if (user == null || !Backend.text(user, "uid").equals(r.param("uid"))) return Backend.refuse("Invalid user");
            if (!r.param("pin").matches("\\d{4}")) return Backend.refuse("PIN must be 4 digits");
            user.addProperty("pin", r.param("pin"));
            return Backend.answer(true, "PIN set successfully");
        });
    }

    /** Replaces the user's password or passcode when the old value sent is the stored one. */
    private static Object change(Backend backend, Backend.Request r, String field, String what) {
        JsonObject user = backend.user(r);
        if (user == null || !Backend.text(user, "uid").equals(r.param("uid"))) return Backend.refuse("Invalid user");
        if (!Backend.text(user, field).equals(r.param("oldpassword"))) return Backend.refuse("Old " + what.toLowerCase(Locale.US) + " is incorrect");
        if (r.param("newpassword").isEmpty()) return Backend.refuse("New " + what.toLowerCase(Locale.US) + " is required");
        user.addProperty(field, r.param("newpassword"));
        return Backend.answer(true, what + " changed successfully");
    }

    /** The app sends the date as shown, month first ("3/7/2024", "03 / 07 / 2024 "); Profile returns "yyyy-MM-dd". */
    private static String serverDate(String shown) {
        SimpleDateFormat app = new SimpleDateFormat("M/d/yyyy", Locale.US);
        app.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(app.parse(shown.replace(" ", "")));
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean knownCountry(Backend backend, String country) {
        for (com.google.gson.JsonElement row : backend.table("countries")) {
            if (Backend.text(row.getAsJsonObject(), "country").equals(country)) return true;
        }
        return false;
    }
}
