// Stand-in for gms ApiExceptionUtil, under the name the code uses.
package statuses;

import com.google.android.gms.common.api.Status;

public final class StatusUtils {
    public static Exception toException(Status s) {
        // Never a ResolvableApiException here, unlike gms for resolvable statuses.
        return new ApiException(s);
    }

    /** Stand-in for gms ApiException. */
    public static class ApiException extends Exception {
        public final Status status;

        public ApiException(Status status) {
            super(status.statusCode + ": ");
            this.status = status;
        }
    }
}
