// Stand-in for the five PigeonApiSslCertificate.setUpMessageHandlers lambdas (kinds 0..4), under the name the code uses.
package certificates;

import android.net.http.SslCertificate;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

import app.view.TransitionBase;
import io.flutter.plugin.common.BasicMessageChannel;

public class CertificateHandler implements BasicMessageChannel.MessageHandler {
    public final TransitionBase api;
    public final int kind;

    public CertificateHandler(TransitionBase api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    /** Replies [result], or pigeon's wrapped error [class, message, stack trace]. */
    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        SslCertificate cert = (SslCertificate) ((List) message).get(0);
        List<Object> wrapped;
        try {
            Object result = kind == 0 ? cert.getIssuedBy() : kind == 1 ? cert.getIssuedTo()
                    : kind == 2 ? (Object) cert.getValidNotAfterDate().getTime()
                    : kind == 3 ? (Object) cert.getValidNotBeforeDate().getTime() : api.convertCertificate(cert);
            wrapped = Arrays.asList(result);
        } catch (Throwable t) {
            // Pigeon's wrapError prefixes the trace with the cause and gives its own error class's
            // code, message and details; this stub does neither.
            wrapped = Arrays.asList(t.getClass().getSimpleName(), t.toString(), Log.getStackTraceString(t));
        }
        reply.reply(wrapped);
    }
}
