/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 4's screens call.
 */
package com.bratanex.stub;

class WalletApi {

    static void register(Backend backend) {
    }
}
