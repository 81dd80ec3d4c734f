/*
 * Drives the support screen from the user's side: tickets are raised through the form, listed in
 * the ticket report, and opened in the chat screen to send a reply, and a ticket with an empty
 * subject is refused. Each test signs in and opens the Support menu first. The expected ticket
 * numbers TKT1001 and TKT1002 depend on the order in which each test raises its tickets.
 */
package com.bratanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanex.Activity.HomeActivity;
import com.bratanex.Activity.TicketChatActivity;

import org.junit.Test;

public class SupportTest extends AppTest {

    /**
     * Fills both fields and presses submit without waiting or checking anything, so the caller
     * reads the toast or the screen afterwards.
     */
    private void raise(String subject, String message) {
        app.type("edt_supportFragment_subject", subject);
        app.type("edt_supportFragment_message", message);
        app.click("btn_supportFragment_submit");
    }

    @Test
    public void raisedTicketsShowInTheReport() {
        signIn();
        app.menu("Support");
        raise("Wallet not updated", "My top-up of 500 is missing");
        assertEquals("Ticket TKT1001 raised successfully", app.toast());
        raise("Recharge failed", "Mobile recharge failed but money was debited");
        assertEquals("Ticket TKT1002 raised successfully", app.toast());
        assertTrue(app.screenText().contains("[Subject]"));
        app.click("Ticket Report");
        String screen = app.screenText();
        // A report row reads as its id line followed by its subject line. The trailing newline
        // stops a longer subject that starts the same way from matching.
        assertTrue(screen, screen.contains("TKT1001\nWallet not updated\n"));
        assertTrue(screen, screen.contains("TKT1002\nRecharge failed\n"));
    }

    @Test
    public void openedTicketShowsItsMessageAndTheReplyUnderIt() {
        signIn();
        app.menu("Support");
        raise("Wallet not updated", "My top-up of 500 is missing");
        raise("Recharge failed", "Mobile recharge failed but money was debited");
        app.click("Ticket Report");
        // Expects the first-raised ticket to open. The second ticket's message must not appear in
        // its chat.
        app.click("View");
        assertTrue(app.top() instanceof TicketChatActivity);
        String screen = app.screenText();
        assertTrue(screen, screen.contains("Wallet not updated"));
        assertTrue(screen, screen.contains("My top-up of 500 is missing"));
        assertTrue(screen, !screen.contains("money was debited"));

        app.type("edt_ticketChat_message", "It was paid by card on Monday");
        app.click("btn_ticketChat_send");
        screen = app.screenText();
        // The reply must sit below the original message. If the reply were missing, indexOf would
        // give -1 and the check would fail.
        assertTrue(screen, screen.indexOf("My top-up of 500 is missing") < screen.indexOf("It was paid by card on Monday"));
        assertTrue(screen, screen.contains("[Type a reply]"));
        app.back();
        assertTrue(app.top() instanceof HomeActivity);
    }

    @Test
    public void emptySubjectIsNotSent() {
        signIn();
        app.menu("Support");
        raise("", "My top-up of 500 is missing");
        assertTrue(app.screenText(), app.screenText().contains("(error: Please enter the subject)"));
        // Backend.table creates the table empty if it is absent, so a size of 0 holds whether or
        // not the seed has a tickets table.
        assertTrue(backend.table("tickets").size() == 0);
    }
}
