// Stand-in for Facebook SDK CustomEventField, under the name the code uses.
package capi;

public enum CustomEventField {
    EVENT_TIME("_logTime"), EVENT_NAME("_eventName"), VALUE_TO_SUM("_valueToSum"), CONTENT_IDS("fb_content_id"),
    CONTENTS("fb_content"), CONTENT_TYPE("fb_content_type"), DESCRIPTION("fb_description"), LEVEL("fb_level"),
    MAX_RATING_VALUE("fb_max_rating_value"), NUM_ITEMS("fb_num_items"),
    PAYMENT_INFO_AVAILABLE("fb_payment_info_available"), REGISTRATION_METHOD("fb_registration_method"),
    SEARCH_STRING("fb_search_string"), SUCCESS("fb_success"), ORDER_ID("fb_order_id"), AD_TYPE("ad_type"),
    CURRENCY("fb_currency");

    public final String rawKey;

    CustomEventField(String rawKey) {
        this.rawKey = rawKey;
    }
}
