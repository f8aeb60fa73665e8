package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's order result: the values the order logs read. */
public class OrderResultInfo {
    private final int resultCode;
    private final String agreementNo, cpAgreementNo, cpOrderNumber, orderStatus, productPrice, transNo;

    public OrderResultInfo(int resultCode, String agreementNo, String cpAgreementNo, String cpOrderNumber,
                           String orderStatus, String productPrice, String transNo) {
        this.resultCode = resultCode;
        this.agreementNo = agreementNo;
        this.cpAgreementNo = cpAgreementNo;
        this.cpOrderNumber = cpOrderNumber;
        this.orderStatus = orderStatus;
        this.productPrice = productPrice;
        this.transNo = transNo;
    }

    public int getResultCode() { return resultCode; }

    public String getAgreementNo() { return agreementNo; }

    public String getCpAgreementNo() { return cpAgreementNo; }

    public String getCpOrderNumber() { return cpOrderNumber; }

    public String getOrderStatus() { return orderStatus; }

    public String getProductPrice() { return productPrice; }

    public String getTransNo() { return transNo; }
}
