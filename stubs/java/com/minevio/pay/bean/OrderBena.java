// Stand-in for the payment SDK: a trade as the gateway reports it; status "" means paid.
package com.minevio.pay.bean;

public class OrderBena {
    private final String status;

    public OrderBena(String status) { this.status = status; }

    public String getStatus() { return status; }
}
