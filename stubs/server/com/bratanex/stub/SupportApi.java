/*
 * Part of the backend stand-in (see Backend.java): the endpoints that the support ticket and ticket chat screens
 * call.
 * Support tickets: raising one, replying on one, the user's ticket list and a ticket's messages.
 */
package com.bratanex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SupportApi {

    static void register(Backend backend) {
        // One endpoint for both AddTicket (no ticketno: a new ticket with its first message) and
        // addTicketChat (ticketno: a reply on that ticket).
        backend.serve("Addticket", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return Backend.refuse("Invalid user");
            String title = request.param("title").trim();
            String message = request.param("message").trim();
            String ticketNo = request.param("ticketno").trim();
            if (message.isEmpty()) return Backend.refuse("Please enter the message");
            JsonObject ticket;
            if (ticketNo.isEmpty()) {
                if (title.isEmpty()) return Backend.refuse("Please enter the subject");
                ticket = new JsonObject();
                ticket.addProperty("trackid", Backend.text(user, "trackid"));
                ticket.addProperty("ticketNo", backend.reference("TKT"));
                ticket.addProperty("title", title);
                ticket.addProperty("createddate", Backend.now());
                ticket.add("messages", new JsonArray());
                backend.table("tickets").add(ticket);
            } else {
                ticket = ticket(backend, Backend.text(user, "trackid"), ticketNo);
                if (ticket == null) return Backend.refuse("Invalid ticket no");
            }
            // The user's own messages have the type "receive" (received by support), which
            // TicketChatAdapter shows on the user's side; support's answers would be "send".
            JsonObject row = new JsonObject();
            row.addProperty("message", message);
            row.addProperty("createddate", Backend.now());
            row.addProperty("type", "receive");
            ticket.getAsJsonArray("messages").add(row);
            return ticketNo.isEmpty()
                    ? Backend.answer(true, "Ticket " + Backend.text(ticket, "ticketNo") + " raised successfully", Backend.text(ticket, "ticketNo"))
                    : Backend.answer(true, "Message sent", Backend.text(ticket, "ticketNo"));
        });

        backend.serve("ticketreport", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return Backend.refuse("Invalid user");
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (JsonObject ticket : backend.rowsOf("tickets", Backend.text(user, "trackid"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"ticketNo", "title", "createddate"}) {
                    row.put(key, Backend.text(ticket, key));
                }
                tickets.add(row);
            }
            return Backend.answer(true, tickets.isEmpty() ? "No tickets" : "Tickets", tickets);
        });

        backend.serve("ticketdetails", request -> {
            JsonObject user = backend.user(request);
            if (user == null) return Backend.refuse("Invalid user");
            JsonObject ticket = ticket(backend, Backend.text(user, "trackid"), request.param("ticketNo"));
            if (ticket == null) return Backend.refuse("Invalid ticket no");
            return Backend.answer(true, "Ticket details", ticket.getAsJsonArray("messages"));
        });
    }

    /** The user's ticket with that number, or null. */
    private static JsonObject ticket(Backend backend, String trackid, String ticketNo) {
        for (JsonObject ticket : backend.rowsOf("tickets", trackid)) {
            if (Backend.text(ticket, "ticketNo").equalsIgnoreCase(ticketNo.trim())) return ticket;
        }
        return null;
    }
}
