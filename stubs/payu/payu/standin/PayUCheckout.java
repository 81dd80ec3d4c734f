/*
 * Stand-in for the PayU checkout, the payment gateway (a billing service) that PayMentGateWay_Old hands an
 * order to and that can't be had here. It takes no money: every order answers unpaid, unless a test's own
 * call to setPaid(orderId) says the payer paid that order. That answer is given once.
 */
package payu.standin;

import java.util.HashSet;
import java.util.Set;

public final class PayUCheckout {

    private static final Set<String> paid = new HashSet<>();

    private PayUCheckout() {
    }

    /** Asks the payer to pay the order; true only when the order was paid. */
    public static synchronized boolean pay(String orderId, String amount, String name, String phone, String email,
                                           String address) {
        return paid.remove(orderId);
    }

    /** For tests only: the payer pays the order with that id. */
    public static synchronized void setPaid(String orderId) {
        paid.add(orderId);
    }
}
