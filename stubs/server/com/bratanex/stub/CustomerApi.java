/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 6's screens call.
 */
package com.bratanex.stub;

class CustomerApi {

    static void register(Backend backend) {
    }
}
