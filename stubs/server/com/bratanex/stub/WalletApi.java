/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 4's screens call.
 */
package com.bratanex.stub;

class WalletApi {

    static void register(Backend backend) {
        // Served here for issue 7's referral commission screen, which reads this report; issue 4 owns it.
        backend.serve("transactionReport", r -> backend.user(r) == null ? Backend.refuse("Invalid user")
                : Backend.answer(true, "Transactions", backend.rowsOf("walletRows", r.param("trackid"))));
    }
}
