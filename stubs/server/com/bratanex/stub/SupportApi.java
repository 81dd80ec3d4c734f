/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 8's screens call.
 */
package com.bratanex.stub;

class SupportApi {

    static void register(Backend backend) {
    }
}
