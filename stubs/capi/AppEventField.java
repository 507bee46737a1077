// Stand-in for Facebook SDK AppEventUserAndAppDataField, under the name the code uses.
package capi;

public enum AppEventField {
    ANON_ID("anon_id"), APP_USER_ID("app_user_id"), ADVERTISER_ID("advertiser_id"), PAGE_ID("page_id"),
    PAGE_SCOPED_USER_ID("page_scoped_user_id"), USER_DATA("ud"), ADV_TE("advertiser_tracking_enabled"),
    APP_TE("application_tracking_enabled"), CONSIDER_VIEWS("consider_views"), DEVICE_TOKEN("device_token"),
    EXT_INFO("extInfo"), INCLUDE_DWELL_DATA("include_dwell_data"), INCLUDE_VIDEO_DATA("include_video_data"),
    INSTALL_REFERRER("install_referrer"), INSTALLER_PACKAGE("installer_package"), RECEIPT_DATA("receipt_data"),
    URL_SCHEMES("url_schemes");

    public final String rawKey;

    AppEventField(String rawKey) {
        this.rawKey = rawKey;
    }
}
