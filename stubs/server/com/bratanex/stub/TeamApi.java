/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 7's screens call.
 */
package com.bratanex.stub;

class TeamApi {

    static void register(Backend backend) {
    }
}
