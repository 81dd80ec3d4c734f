/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 5's screens call.
 */
package com.bratanex.stub;

class ProfileApi {

    static void register(Backend backend) {
    }
}
