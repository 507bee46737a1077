// Stand-in for Firebase FirebaseMessaging.AutoInit's DataCollectionDefaultChange handler, under the name the code uses.
package messaging;

import toggles.AutoInitToggle;

public class MessagingEntry {
    public final AutoInitToggle autoInit;

    public MessagingEntry(AutoInitToggle autoInit) {
        this.autoInit = autoInit;
    }
}
