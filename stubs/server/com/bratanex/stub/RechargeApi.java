/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 3's screens call.
 */
package com.bratanex.stub;

class RechargeApi {

    static void register(Backend backend) {
    }
}
