// Stand-in for Facebook SDK FacebookSdk (its loggingBehaviors lock), under the name the code uses.
package sdk;

public final class SdkState {
    public static final Object lock = new Object();
}
