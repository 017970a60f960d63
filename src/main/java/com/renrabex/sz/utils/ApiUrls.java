/*
 * Holds the client's server addresses as public static strings. serverUrl is read once from a
 * system property, with a built-in fallback. Every full URL field is built from it by string
 * concatenation during class initialization, so each one keeps the value serverUrl had at that
 * moment. The ...Path fields are relative paths that begin with a slash and carry no host.
 * getDefaultApiUrl and getDefaultServiceAttentionUrl return the /cn variants unless reassigned. No
 * field is final, so any caller may change any of them at run time.
 */
package com.renrabex.sz.utils;

import android.net.Uri;

/**
 * API URL
 */
public class ApiUrls {
    /**
     * Server root, a setting (system property "renrabex.server"); the default is a server on this machine
     */
    public static String serverUrl = System.getProperty("renrabex.server", "http://localhost:8080/O2OBeauty");

    /**
     * 美丽图片路径
     */
    public static String imageBaseUrl = serverUrl + "/assets/scale_images/s/";
    /**
     * 中文版本的API地址
     */
    public static String cnApiUrl = serverUrl + "/cn/api";

    /**
     * 繁体版本的API地址
     */
    public static String hkApiUrl = serverUrl + "/hk/api";

    /**
     * Base without a language segment, serverUrl plus "/api". smsCodeUrl and captchaUrl below
     * repeat this prefix inline instead of reading this field, so reassigning apiUrl does not move
     * them.
     */
    public static String apiUrl = serverUrl + "/api";

    /**
     * 中文服务协议地址
     */
    public static String cnServiceAttentionUrl = serverUrl + "/cn/service_attention";
    /**
     * 繁体服务协议地址
     */
    public static String hkServiceAttentionUrl = serverUrl + "/hk/service_attention";

    /**
     * Copies the value cnApiUrl had at initialization rather than tracking the field. Assigning
     * cnApiUrl later leaves this unchanged, so switching to the /hk variants means assigning
     * defaultApiUrl and defaultServiceAttentionUrl themselves.
     */
    public static String defaultApiUrl = cnApiUrl;
    public static String defaultServiceAttentionUrl = cnServiceAttentionUrl;

    /**
     * Reads the field at call time, so a reassignment of defaultServiceAttentionUrl is seen by
     * every later caller.
     */
    public static String getDefaultServiceAttentionUrl() {
        return defaultServiceAttentionUrl;
    }

    /**
     * With no reassignment this returns serverUrl plus "/cn/api".
     */
    public static String getDefaultApiUrl() {
        return defaultApiUrl;
    }

    /**
     * Parsed once when the class initializes; the resulting Uri carries the tel scheme.
     */
    public static Uri phoneUri = Uri.parse("tel: 4000000000");

    /**
     * enabled and apiVersion are plain mutable statics; nothing in this class reads them.
     */
    public static boolean enabled = true;

    public static int apiVersion = 1;


    /**
     * 化妆师通过选中化妆项目获取化妆师列表
     */
    public static String beauticianByItemPath = "/beauticians/get_by_item_id/id/";

    /**
     * 化妆师列表
     */
    public static String beauticianListPath = "/beauticians/list/id/";

    /**
     * 周边的美容师列表
     */
    public static String beauticianNearbyPath = "/beauticians/get_by_dist?";

    /**
     * 美容师信息
     */
    public static String beauticianItemPath = "/beauticians/get_beautician_item/beautician_id/";

    /**
     * 主目录
     */
    public static String categoryListPath = "/Category/list/id/";

    /**
     * 获取主类别
     */
    public static String mainCategoryPath = "/Category/get_main_category";

    /**
     * beauty category item by category id
     */
    public static String categoryItemByCategoryPath = "/Beauty_category_item/list/category_id/";

    /**
     * compound search for beauty category item
     */
    public static String categoryItemSearchPath = "/Beauty_category_item/list?name=";

    /**
     * beauty category item details by item id
     */
    public static String categoryItemByIdPath = "/Beauty_category_item/list/id/";

    /**
     * Same path as categoryItemByIdPath except for the letter case of its first segment. The two
     * are separate strings, so the one chosen decides the exact request path.
     */
    public static String categoryItemByIdLowerPath = "/beauty_category_item/list/id/";

    /**
     * insurance info
     */
    public static String insuranceUrl = serverUrl + "/insurance";

    /**
     * order timetable
     */
    public static String orderTimetablePath = "/order/timetable";

    /**
     * get towns
     */
    public static String townPath = "/Setting/town";

    /**
     * Like the other paths ending in a slash, an identifier appended directly becomes the last
     * segment: a parent id of 12 gives /Category/list/parent_id/12. Paths ending in "?" or
     * "?name=" instead take a query string appended after them.
     */
    public static String categoryByParentPath = "/Category/list/parent_id/";


    /**
     * get order list
     */
    public static String orderListPath = "/order/list";

    /**
     * get order details
     */
    public static String orderDetailPath = "/order/detail/";

    /**
     * cancel order
     */
    public static String cancelOrderPath = "/order/cancel_order";

    /**
     * delete order
     */
    public static String deleteOrderPath = "/order/delete_order";

    /**
     * create comment
     */
    public static String createCommentPath = "/comment/create";

    /**
     * add bookmark
     */
    public static String addBookmarkPath = "/Customer/add_bookmark";

    /**
     * delete bookmark
     */
    public static String deleteBookmarkPath = "/Customer/delete_bookmark";

    /**
     * Get banner
     */
    public static String bannerPath = "/Setting/banner";

    /**
     * Get comment list by beautician ID
     */
    public static String commentListPath = "/comment/list/beautician_id/";

    /**
     * Pay by paypal
     */
    public static String paypalPaymentPath = "/payment/paypal";

    public static String createOrderPath = "/order/create";

    public static String submitPaymentPath = "/payment/submit";

    public static String isPaidPath = "/payment/ispaid";

    public static String customerSummaryPath = "/Customer/summary";

    /**
     * User protocol
     */
    public static String protocolPath = "/Customer/Protocol";

    /**
     * Register
     */
    public static String registerPath = "/Customer/register";

    /**
     * Login
     */
    public static String loginPath = "/Customer/login";

    /**
     * Log out
     */
    public static String logoutPath = "/Customer/logout";

    /**
     * Upload profile picture
     */
    public static String uploadPicturePath = "/Customer/upload_picture";

    /**
     * Update user name
     */
    public static String updateUserNamePath = "/Customer/update_user_name";

    /**
     * Reset password
     */
    public static String resetPasswordPath = "/Customer/pw_reset";

    /**
     * Get coupons
     */
    public static String couponPath = "/Customer/coupon";

    /**
     * Assign coupons
     */
    public static String assignCouponPath = "/Customer/assign_coupon";

    /**
     * Get bookmarks
     */
    public static String bookmarkListPath = "/Customer/bookmark_list";

    /**
     * Add address
     */
    public static String addAddressPath = "/Customer/add_address";

    /**
     * Get address books
     */
    public static String addressListPath = "/Customer/address";

    /**
     * Set default address
     */
    public static String setDefaultAddressPath = "/Customer/set_default_address";

    /**
     * Edit an address
     */
    public static String editAddressPath = "/Customer/edit_address";

    /**
     * Delete Address
     */
    public static String deleteAddressPath = "/Customer/delete_address";

    /**
     * register agreement
     */
    public static String settingRegisterPath = "/Setting/register";

    /**
     * service_location agreement
     */
    public static String serviceLocationPath = "/Setting/Service_location";

    /**
     * give feedback
     */
    public static String feedbackPath = "/Customer/feedback";

    /**
     * about us agreement
     */
    public static String aboutUsPath = "/Setting/About_us";

    /**
     * Get sms verification code
     */
    public static String smsCodeUrl = serverUrl + "/api/Customer/get_sms_code";

    /**
     * Like smsCodeUrl, a full URL rather than a path: serverUrl plus the fixed /api prefix, built
     * at class initialization.
     */
    public static String captchaUrl = serverUrl + "/api/Customer/get_captcha";

    /**
     * sendSmsPath and checkCodePath, unlike the two URLs above, are relative paths with no host.
     */
    public static String sendSmsPath = "/Customer/send_sms_sz";

    public static String checkCodePath = "/Customer/check_code";

}
