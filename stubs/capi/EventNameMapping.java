// Stand-in for Facebook SDK ConversionsAPIEventName (a few of its constants), under the name the code uses.
package capi;

public enum EventNameMapping {
    ACTIVATED_APP("ActivateApp"), ADDED_TO_CART("AddToCart"), COMPLETED_REGISTRATION("CompleteRegistration"),
    PURCHASED("Purchase"), SEARCHED("Search"), VIEWED_CONTENT("ViewContent");

    public final String capiName;

    EventNameMapping(String capiName) {
        this.capiName = capiName;
    }
}
