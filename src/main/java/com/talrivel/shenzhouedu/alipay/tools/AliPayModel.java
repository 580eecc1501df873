package com.talrivel.shenzhouedu.alipay.tools;

/**
 * 支付宝订单参数 (plain text values from the server, signed on the device by the 6-argument
 * AliPayTools.aliPay).
 */
public class AliPayModel {
    private String out_trade_no;
    private String name;
    private String money;
    private String detail;

    public AliPayModel(String out_trade_no, String name, String money, String detail) {
        this.out_trade_no = out_trade_no;
        this.name = name;
        this.money = money;
        this.detail = detail;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getDetail() {
        return detail;
    }
}
