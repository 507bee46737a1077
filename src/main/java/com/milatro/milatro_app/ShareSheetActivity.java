/*
 * Starts the share intent that MatchNotifications.buildShareIntent builds from the title, body and
 * match id extras, then finishes at once without showing a screen of its own.
 */
package com.milatro.milatro_app;

import android.app.Activity;
import android.os.Bundle;

import app.notify.MatchNotifications;

public final class ShareSheetActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        String safeTitle = title != null ? title : "";
        String body = getIntent().getStringExtra("body");
        String safeBody = body != null ? body : "";
        int matchId = getIntent().getIntExtra("match_id", 0);
        try {
            startActivity(MatchNotifications.buildShareIntent(this, safeTitle, safeBody, matchId));
        } catch (Exception ignored) {}
        // finish runs even when starting the share intent throws.
        finish();
    }
}
