// Stand-in for the Facebook CAPI transformer's rawValue outlines (ConversionsAPIUserAndAppDataField / CustomEventField).
package keys;

public final class KeyNames {
    private static final String[] TARGETS = {"anon_id", "fb_login_id", "madid", "page_id", "page_scoped_user_id",
            "ud", "advertiser_tracking_enabled", "application_tracking_enabled", "consider_views", "device_token",
            "extInfo", "include_dwell_data", "include_video_data", "install_referrer", "installer_package",
            "receipt_data", "url_schemes"};
    private static final String[] CUSTOM = {"value", "event_time", "event_name", "content_ids", "contents",
            "content_type", "description", "level", "max_rating_value", "num_items", "payment_info_available",
            "registration_method", "search_string", "success", "order_id", "ad_type", "currency"};

    /** n is the unboxed enum: ordinal + 1. */
    public static String targetName(int n) {
        return TARGETS[n - 1];
    }

    public static String customTargetName(int n) {
        return CUSTOM[n - 1];
    }
}
