/*
 * Holds the base API address, the endpoint name strings, and a few app-wide settings and flags,
 * all as static fields. The final strings are fixed names, while the non-final fields can be
 * changed from anywhere at runtime. A shared two-decimal formatter is kept here as well.
 */
package com.alnoro.labh.util;

import java.text.DecimalFormat;

public class WsConstants {
    public static String BASE_URL = "https://api.example/admin/api/";
    /**
     * Like IS_HOME, COUNTRY_CODE and DEVICE_TYPE, this is mutable. Changes are visible app-wide
     * but are held only in memory, so these initial values return when the process restarts.
     */
    public static Integer PAYMENT_GATEWAY = 1;
    public static boolean IS_HOME = false;
    public static final String METHOD_GET_SOCIATY_LIST = "SocietyListing";

    /**
     * The two OTP names differ only in the case of their first letter, so they are distinct
     * strings, and swapping one for the other changes the request path.
     */
    public static final String METHOD_OTP_VERIFAI = "verifyOTP";
    public static final String METHOD_OTP_VERIFAI_NEW = "VerifyOTP";

    public static final String METHOD_SEARCH = "SearchListing";

    public static final String METHOD_GET_CITYLIST = "CityListing";

    /**
     * Same value as slider_category_api below, so either constant yields the same endpoint name.
     */
    public static final String METHOD_GET_CATEGORY = "slider_category_api";
    public static final String METHOD_GET_SUB_CATEGORY = "subcategroy";

    public static final String METHOD_GET_PRODUCTLIST = "product_api";

    /**
     * Shares product_api with METHOD_GET_PRODUCTLIST, so both build an identical path, and
     * anything that tells the two lists apart must come from the request parameters.
     */
    public static final String METHOD_GET_WHATSNEW_PRODUCTLIST = "product_api";

    public static final String METHOD_GET_POPULER_PRODUCTLIST = "toppopular_api";

    public static final String METHOD_GET_SEARCH_PRODUCTLIST = "search_api";

    public static final String METHOD_GET_PRODUCTDETAILS = "ProductDetails";

    public static final String METHOD_REGISTER = "signup";

    public static final String METHOD_LOGIN = "login_api";

    public static final String METHOD_SOCIAL_LOGIN = "social_login";


    public static final String METHOD_GET_SLOTE = "SlotDateTime";

    public static final String METHOD_GET_CARTLIST = "cartview_api";

    public static final String METHOD_GET_WISHLIST = "wishlistview_api";

    public static final String METHOD_GET_ADDRESS_LIST = "addressview_api";

    public static final String METHOD_ADD_TO_WISHLIST = "wishlist_api";

    public static final String METHOD_ADD_TO_CART = "cart_api";

    public static final String METHOD_FORGOT_PSW = "forgotpassword_api";
    public static final String METHOD_CHANGE_PSW = "changepassword_api";
    public static final String METHOD_UPDATE_PROFILE = "profile_api";

    public static final String METHOD_CHECK_PROMOCODE = "ApplyCoupon";

    /**
     * ORDER_LIST and ORDER_DETAILS further down hold different endpoint names from these two,
     * despite the similar constant names.
     */
    public static final String METHOD_ORDER_LIST = "ordersview_api";

    public static final String METHOD_ORDER_DETAILS = "Order_Details";

    public static final String METHOD_CHECKOUT = "orders_api";

    public static final String METHOD_GET_NOTIFICATION_LIST = "notification_api";

    public static final String METHOD_ADD_ADDRESS = "Addaddress_api";

    public static final String METHOD_DELETE_ADDRESS = "addressdelete_api";

    public static final String METHOD_DELETE_CART = "cartdelete_api";

    public static final String METHOD_DELETE_WISHLIST = "wishlistdelete_api";

    public static final String METHOD_FEEDBACK = "feedback_api";

    public static final String METHOD_UPDATE_ADDRESS = "Updateaddress_api";
    public static final String GET_CART_AMOUNT = "get_cart_amount";
    public static final String CREATE_ORDER = "create_order";

    public static final String METHOD_CANCEL_ORDER = "orderscancle_api";

    public static final String METHOD_PRODUCT_SLIDER = "productSlider_api";

    public static final String METHOD_CREATE_TRANSACTION = "create_transaction";
    public static final String USER_LOGIN = "UserLogin";
    public static final String REFERAL_ID = "get_referral_code";
    public static final String get_wallet_amount = "get_wallet_amount";
    public static final String Mobile_Number = "whatsapp";
    public static final String EMAIL_ADDRESS = "email";
    public static final String get_wallet_details = "get_wallet_details";
    public static final String minimum_order_amount = "minimum_order_amount";
    public static final String Menu_List = "page_api";
    public static final String Delivery_slot_date = "Delivery_slot_date";
    public static final String slider_category_api = "slider_category_api";
    public static final String get_transaction_details = "get_transaction_details";
    /**
     * Includes the leading plus sign, so a local number can be prefixed with it directly.
     */
    public static String COUNTRY_CODE = "+91";
    public static final String METHOD_GET_COUNTRY_LIST = "get_country";
    public static final String METHOD_GET_STATE_LIST = "get_state";
    public static final String ORDER_LIST = "ordersList_api";
    public static final String ORDER_DETAILS = "orders_product_details_api";
    public static final String UPDATE_DEVICE_TOKEN = "update_device_token";
    public static String DEVICE_TYPE = "0";
    public static final String add_wallet_amount = "add_wallet_amount";
    public static final String update_wallet = "update_wallet";
    /**
     * Always prints two decimals and at least one integer digit, with half-even rounding and no
     * grouping: 5 gives 5.00, 0.125 gives 0.12, 1234.5 gives 1234.50.
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * These flags live only in memory, so they start false on every launch and reset when the
     * process restarts.
     */
    public static boolean is_product_refress =false;
    public static boolean is_address_refress = false;

}
