// Stand-in for Facebook SDK AppEventsConversionsAPITransformer, under the name the code uses.
package capi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public final class FieldMappings {
    // {section, targetKey} per AppEventField / CustomEventField, in declaration order.
    private static final int[][] APP = {{1, 1}, {1, 2}, {1, 3}, {1, 4}, {1, 5}, {1, 0}, {2, 7}, {2, 8}, {2, 9},
            {2, 10}, {2, 11}, {2, 12}, {2, 13}, {2, 14}, {2, 15}, {2, 16}, {2, 17}};
    private static final int[][] CUSTOM = {{0, 2}, {0, 3}, {3, 1}, {3, 4}, {3, 5}, {3, 6}, {3, 7}, {3, 8}, {3, 9},
            {3, 10}, {3, 11}, {3, 12}, {3, 13}, {3, 14}, {3, 15}, {3, 16}, {3, 17}};
    private static final List<String> ARRAY = List.of("extInfo", "url_schemes", "fb_content_id", "fb_content",
            "data_processing_options");
    private static final List<String> BOOL = List.of("advertiser_tracking_enabled", "application_tracking_enabled");

    public static final Map<AppEventField, AppEventTarget> appEventTargets;
    public static final Map<CustomEventField, CustomEventTarget> customEventTargets;
    /**
     * Only six app event names map here, while the SDK's table covers more event names, and those
     * find no entry in this stub.
     */
    public static final Map<String, EventNameMapping> eventNameMappings = Map.of(
            "fb_mobile_activate_app", EventNameMapping.ACTIVATED_APP,
            "fb_mobile_add_to_cart", EventNameMapping.ADDED_TO_CART,
            "fb_mobile_complete_registration", EventNameMapping.COMPLETED_REGISTRATION,
            "fb_mobile_purchase", EventNameMapping.PURCHASED,
            "fb_mobile_search", EventNameMapping.SEARCHED,
            "fb_mobile_content_view", EventNameMapping.VIEWED_CONTENT);

    static {
        Map<AppEventField, AppEventTarget> app = new HashMap<>();
        for (AppEventField f : AppEventField.values()) app.put(f, new AppEventTarget(APP[f.ordinal()][0], APP[f.ordinal()][1]));
        appEventTargets = Collections.unmodifiableMap(app);
        Map<CustomEventField, CustomEventTarget> custom = new HashMap<>();
        for (CustomEventField f : CustomEventField.values()) custom.put(f, new CustomEventTarget(CUSTOM[f.ordinal()][0], CUSTOM[f.ordinal()][1]));
        customEventTargets = Collections.unmodifiableMap(custom);
    }

    /** transformValue: JSON-array strings become lists, tracking flags booleans, _logTime an int; a bad value gives null. */
    public static Object convertValue(Object value, String key) {
        if (!(value instanceof String)) return value;
        String s = (String) value;
        try {
            if (ARRAY.contains(key)) return internal.Utils.toList(new JSONArray(s));
            if (BOOL.contains(key)) return Integer.parseInt(s) != 0;
            if (key.equals("_logTime")) return Integer.parseInt(s);
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
        return value;
    }
}
