/*
 * Part of the backend stand-in (see Backend.java): the endpoints that issue 9's screens call.
 */
package com.bratanex.stub;

class ShopApi {

    static void register(Backend backend) {
    }
}
