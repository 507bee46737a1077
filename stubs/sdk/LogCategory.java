// Stand-in for Facebook SDK LoggingBehavior, under the name the code uses.
package sdk;

public enum LogCategory {
    APP_EVENTS, DEVELOPER_ERRORS
}
