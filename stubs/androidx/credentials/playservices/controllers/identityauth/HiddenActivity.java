// Stand-in for androidx.credentials play-services HiddenActivity.
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;

/**
 * Empty here, unlike the library's HiddenActivity, which starts the requested flow in onCreate and
 * answers through the result receiver.
 */
public class HiddenActivity extends Activity {
}
