// Stand-in for the payment SDK: a payment request (the server's prepay token and the trade type).
package com.minevio.pay.bean;

public class RequestMsg {
    private String tokenId, serverType, appId;
    private int tradeType;

    public String getTokenId() { return tokenId; }
    public void setTokenId(String tokenId) { this.tokenId = tokenId; }
    public String getServerType() { return serverType; }
    public void setServerType(String serverType) { this.serverType = serverType; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public int getTradeType() { return tradeType; }
    public void setTradeType(int tradeType) { this.tradeType = tradeType; }
}
