/*
 * Holds a list of products plus cash-back, present, coupon, bean and charge texts, a guest-mode
 * flag and a login status. Only toString has logic; it prints every field under labels with an m
 * prefix, and loginStatus appears as mIsLogin.
 */
package model;

import java.util.ArrayList;

public class BeanInfo {
    /**
     * Starts empty rather than null, so toString prints [] before any product is added.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public int cashBack;
    public String present;
    public String coupons;
    public String rechargeBeans;
    public String shortBeans;
    public String shortBeansText;
    public String chargeText;
    public String ext;
    public boolean guestMode;
    public int loginStatus;

    @Override
    public String toString() {
        return "BeanProduct{" +
                "mProducts=" + products +
                ", mCashBack=" + cashBack +
                ", mPresent='" + present + '\'' +
                ", mCoupons='" + coupons + '\'' +
                ", mRechargeBeans='" + rechargeBeans + '\'' +
                ", mShortBeans='" + shortBeans + '\'' +
                ", mShortBeansText='" + shortBeansText + '\'' +
                ", mChargeText='" + chargeText + '\'' +
                ", mExt='" + ext + '\'' +
                ", mGuestMode=" + guestMode +
                ", mIsLogin=" + loginStatus +
                '}';
    }
}
