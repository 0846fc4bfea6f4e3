/*
 * Holds the confirmation data for one order: business type, pad and package, prices and fees,
 * coupon and discount info, wallet balance, renewal and share settings, and status. All values
 * come in through a single twenty-argument constructor and can be changed by plain setters. No
 * field is derived from another. The string constants are the codes for orderBizType.
 */
package com.brivitor.basic.bean;

import java.io.Serializable;

/**
 * 获取订单信息
 */

public class OrderConfirm implements Serializable {
    private int autoRenewal;//自动续费开关状态
    /**
     * The amounts are plain ints, and nothing here checks that realFee relates to price or
     * favourableFee.
     */
    private int realFee;
    private int renewalPrice;//自动续费的金额
    /**
     * shareStatus and shareCode are stored as given, and no method ties the code to the status.
     */
    private int shareStatus;
    private String shareCode;
    /**
     * The numeric status and its display string arrive separately, and no setter keeps them in
     * step.
     */
    private int orderStatus;
    private String orderStatusStr;
    private String orderId;//订单ID
    private String padCode;
    private String packageName;//应用包名
    private int price;
    private String createTime;//订单创建时间
    private int goodId;//商品id
    /**
     * couponNum counts coupons while defaultCouponCode names one. They are set independently, so a
     * code can be present with couponNum 0.
     */
    private int couponNum;//优惠券数量
    private String defaultCouponCode;
    private String favourableType;//优惠类型
    private int favourableFee;
    private String orderBizType;       //订单业务类型（0:购买应用光币、1:光币充值、2:充值红包）
    private int expiredTime;//未支付订单超时时间
    /**
     * Stored as an int like the prices, and nothing here compares it with realFee.
     */
    private int walletAmount;//钱包余额
    /**
     * The codes are strings, so compare them with equals against orderBizType. The set defined
     * here is 0, 1, 2, 3 and 5.
     */
    public static final String BUY = "0";               //购买应用光币、
    public static final String RECHARGE = "1";          //光币充值、
    public static final String WALLET_RECHARGE = "2";   //充值红包;
    public static final String UP_GRADE_PAD = "3";      //升级设备;
    public static final String RED_COIN_RECHARGE = "5"; //红币全勤充值;

    /**
     * Arguments are positional and many share a type, so order matters. couponNum comes before
     * goodId and favourableFee before favourableType, unlike the field order above. Swapping two
     * ints or two strings still compiles but stores them in the wrong fields.
     */
    public OrderConfirm(String orderBizType, String padCode, String packageName, int price, String orderId, String createTime,
                        int couponNum, int goodId, String defaultCouponCode, int favourableFee, String favourableType, int expiredTime,
                        int walletAmount, int realFee, int autoRenewal, int renewalPrice, int shareStatus, String shareCode,
                        int orderStatus, String orderStatusStr) {
        // Each argument is stored as given, including null for any string field.
        this.orderBizType = orderBizType;
        this.padCode = padCode;
        this.packageName = packageName;
        this.price = price;
        this.orderId = orderId;
        this.createTime = createTime;
        this.defaultCouponCode = defaultCouponCode;
        this.couponNum = couponNum;
        this.favourableType = favourableType;
        this.goodId = goodId;
        this.favourableFee = favourableFee;
        this.expiredTime = expiredTime;
        this.walletAmount = walletAmount;
        this.realFee = realFee;
        this.autoRenewal = autoRenewal;
        this.renewalPrice = renewalPrice;
        this.shareStatus = shareStatus;
        this.shareCode = shareCode;
        this.orderStatus = orderStatus;
        this.orderStatusStr = orderStatusStr;
    }

    public int getRealFee() {
        return realFee;
    }

    public void setRealFee(int realFee) {
        this.realFee = realFee;
    }

    public int getAutoRenewal() {
        return autoRenewal;
    }

    public void setAutoRenewal(int autoRenewal) {
        this.autoRenewal = autoRenewal;
    }

    public int getRenewalPrice() {
        return renewalPrice;
    }

    public void setRenewalPrice(int renewalPrice) {
        this.renewalPrice = renewalPrice;
    }

    public String getDefaultCouponCode() {
        return defaultCouponCode;
    }

    public void setDefaultCouponCode(String defaultCouponCode) {
        this.defaultCouponCode = defaultCouponCode;
    }

    public String getFavourableType() {
        return favourableType;
    }

    public void setFavourableType(String favourableType) {
        this.favourableType = favourableType;
    }

    public int getWalletAmount() {
        return walletAmount;
    }

    public void setWalletAmount(int walletAmount) {
        this.walletAmount = walletAmount;
    }

    public String getOrderBizType() {
        return orderBizType;
    }

    /**
     * Any string is accepted here, not only the constants above.
     */
    public void setOrderBizType(String orderBizType) {
        this.orderBizType = orderBizType;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    /**
     * Stored without range checks, as with every setter in this class.
     */
    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public int getFavourableFee() {
        return favourableFee;
    }

    public void setFavourableFee(int favourableFee) {
        this.favourableFee = favourableFee;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }
}
