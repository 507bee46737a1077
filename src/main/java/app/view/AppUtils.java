/*
 * Static helpers for several unrelated jobs, plus one instance method whose behavior the
 * constructor's kind picks. Durations are packed into a long whose lowest bit tells nanoseconds
 * (0) from milliseconds (1), and out-of-range values are saturated. Other helpers build
 * index-check messages, map credential error type strings to exceptions, convert between bytes and
 * hex, pick a channel implementation from capacity and overflow policy, and register Flutter
 * message channels for SSL certificate queries. findViews walks the visible view tree recursively,
 * matching one path segment per level through getVisibleChildren. The static
 * sharedSessionRepository is filled lazily by loadSharedSession and reused on later calls.
 */
package app.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.GetCredentialInterruptedException;
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException;
import androidx.credentials.exceptions.GetCredentialUnsupportedException;
import androidx.credentials.exceptions.NoCredentialException;
import androidx.credentials.internal.FrameworkClassParsingException;

import com.google.android.gms.common.api.Status;
import com.google.common.base.Strings;

import app.view.TransitionBase;
import certificates.CertificateHandler;
import channels.BufferDefaults;
import channels.BufferOverflow;
import channels.ChannelBuffer;
import channels.OverflowChannel;
import checks.Failures;
import credentials.UnknownCredentialException;
import dom.DomExceptionParser;
import hashing.HashUtils;
import hierarchy.ViewPathSegment;
import hierarchy.ViewUtils;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import matching.ViewPathNode;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import registry.ServiceRegistry;
import results.ActivityResultWrapper;
import sessions.SessionHolder;
import sessions.SessionRepositoryKey;
import sessions.SharedSessionRepository;
import statuses.StatusUtils;
import store.Collectable;
import kotlin.text.StringsKt;
import support.Diagnostics;
import support.FallbackCodec;
import tasks.TaskCompletionSource;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import io.flutter.plugin.common.BasicMessageChannel;
import webkit.CertificateSource;
import wrappers.CollectorWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AppUtils {
    /**
     * Cached across calls; loadSharedSession asks the service registry for it only while this is
     * null.
     */
    public static SharedSessionRepository sharedSessionRepository;
    /**
     * Chooses what parseActivityResult returns: 1 parses a permission request result, and any
     * other value wraps the raw intent and code.
     */
    public final int kind;

    public AppUtils(int kind) {
        this.kind = kind;
    }

    // Packs the value with its lowest bit set.
    public static final long nanosToDuration(long value) {
        // Example: 5 becomes 11 (binary 1011). The durations below leave the low bit 0 when the
        // rest holds nanoseconds, so a set bit marks a millisecond count.
        return (value << 1) + 1L;
    }

    public static final long durationOfInt(int value, DurationUnit unit) {
        // Units up to SECONDS can take this shortcut. Even 2147483647 seconds is about 2.15e18 ns,
        // inside ±(2^62-1), so the shift cannot overflow. Coarser units go through the range check
        // in durationOfLong.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            return TimeUnit.NANOSECONDS.convert(value, DurationUnitKt.toTimeUnit(unit)) << 1;
        }
        return durationOfLong(value, unit);
    }

    public static final long durationOfLong(long value, DurationUnit unit) {
        TimeUnit timeUnit = DurationUnitKt.toTimeUnit(unit);
        TimeUnit targetUnit = TimeUnit.NANOSECONDS;
        // Converts the nanosecond limit into the caller's unit, truncating, so values within ±this
        // bound convert to nanoseconds without overflow. For SECONDS the bound is 4611686018; 10
        // seconds stays in range and returns 10000000000 << 1 = 20000000000.
        long nanos = timeUnit.convert(4611686018426999999L, targetUnit);
        long saturatedValue = -nanos;
        if (saturatedValue <= value && value <= nanos) {
            return targetUnit.convert(value, timeUnit) << 1;
        }
        // This is 2^62-1, the largest magnitude a millisecond result may hold. It stays as the
        // saturated answer when the product below exceeds it.
        long millis = 4611686018427387903L;
        // MILLISECONDS and coarser units are multiplied to milliseconds by hand so that overflow
        // can be detected. Finer units fall through to the division at the end.
        if (unit.compareTo(DurationUnit.MILLISECONDS) >= 0) {
            long sign = Long.signum(value);
            long clamped = value;
            // Math.abs(Long.MIN_VALUE) would stay negative, so the minimum is clamped first. The
            // sign was taken before this, so a negative input still gives a negative result.
            if (clamped < -9223372036854775807L) {
                clamped = -9223372036854775807L;
            }
            long magnitude = Math.abs(clamped);

            long multiplier;
            // Ordinals follow DurationUnit's order starting from NANOSECONDS. Since only units
            // from MILLISECONDS up reach here, 2 to 6 cover MILLISECONDS to DAYS, and each
            // multiplier is that unit in milliseconds.
            switch (unit.ordinal()) {
                case 2:
                    multiplier = 1L;
                    break;
                case 3:
                    multiplier = 1000L;
                    break;
                case 4:
                    multiplier = 60000L;
                    break;
                case 5:
                    multiplier = 3600000L;
                    break;
                case 6:
                    multiplier = 86400000L;
                    break;
                default:
                    // Any other ordinal is reported; if reporting returns, the result encodes zero
                    // milliseconds.
                    Diagnostics.reportValue(unit, "Wrong unit for millisMultiplier: ");
                    millis = 0L;
                    return nanosToDuration(millis * sign);
            }
            // Multiplies magnitude by multiplier, keeping the maximum when the product gets too large.
            if (magnitude != 0L) {
                // With a magnitude of 1 the product is the multiplier itself, and the largest
                // multiplier, 86400000, is far below the limit.
                if (magnitude == 1L) {
                    if (multiplier <= 4611686018427387903L) {
                        millis = multiplier;
                    }
                } else if (multiplier == 1L) {
                    // Only MILLISECONDS has multiplier 1. A magnitude above the limit keeps the
                    // saturated value.
                    if (magnitude <= 4611686018427387903L) {
                        millis = magnitude;
                    }
                } else {
                    // Sum of the two bit lengths: an a-bit number times a b-bit number is at least
                    // 2^(a+b-2) and below 2^(a+b). Under 63 the product fits outright; at exactly
                    // 63 it fits in a long and is compared to the limit; above 63 it is at least
                    // 2^62, so the saturated value stays. Example: 100000000 minutes is past the
                    // nanosecond bound of 76861433 minutes, gives 27 + 16 = 43 bits, and becomes
                    // 6000000000000 ms.
                    int bitLength = 128 - Long.numberOfLeadingZeros(magnitude) - Long.numberOfLeadingZeros(multiplier);
                    if (bitLength < 63) {
                        millis = magnitude * multiplier;
                    } else if (bitLength <= 63) {
                        magnitude *= multiplier;
                        if (magnitude <= 4611686018427387903L) {
                            millis = magnitude;
                        }
                    }
                }
            } else {
                millis = 0L;
            }
            // The sign is restored after the unsigned multiply, and the result carries the
            // millisecond marker bit.
            return nanosToDuration(millis * sign);
        }
        // Only NANOSECONDS and MICROSECONDS get here. Converting to the coarser millisecond unit
        // divides and truncates toward zero, so 5000000000000000000 ns becomes 5000000000000 ms,
        // which is then clamped to ±(2^62-1).
        long convert = TimeUnit.MILLISECONDS.convert(value, timeUnit);
        if (convert < -4611686018427387903L) {
            millis = -4611686018427387903L;
        } else if (convert <= 4611686018427387903L) {
            millis = convert;
        }
        return nanosToDuration(millis);
    }

    /**
     * Exact type strings map to their matching exception classes. A null type throws
     * NullPointerException from the string switch.
     */
    public static final GetCredentialException createCredentialException(CharSequence message, String type) {
        switch (type) {
            case "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL": return new NoCredentialException(message);
            case "android.credentials.GetCredentialException.TYPE_INTERRUPTED": return new GetCredentialInterruptedException(message);
            case "android.credentials.GetCredentialException.TYPE_USER_CANCELED": return new GetCredentialCancellationException(message);
            case "android.credentials.GetCredentialException.TYPE_UNKNOWN": return new UnknownCredentialException(message);
            case "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION": return new GetCredentialProviderConfigurationException(message);
            case "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION": return new GetCredentialUnsupportedException(message);
            default:
                // Types with this prefix go to DomExceptionParser, with the message converted to a
                // String (null stays null). If the parser throws FrameworkClassParsingException,
                // the result is an UnknownCredentialException that keeps both the message and the
                // type.
                if (type.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                    String messageText = message != null ? message.toString() : null;
                    try {
                        if (type.startsWith("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                            return DomExceptionParser.parse(type, messageText);
                        }
                        throw new FrameworkClassParsingException();
                    } catch (FrameworkClassParsingException e) {
                        return new UnknownCredentialException(messageText, type);
                    }
                }
                // Any other type still yields an exception instead of failing, keeping the
                // unrecognized type string alongside the message.
                return new UnknownCredentialException(message, type);
        }
    }

    /**
     * Checks run in order, so a negative index is reported before a negative size. Example: index
     * 7, desc "end index", size 5 gives "end index (7) must not be greater than size (5)".
     */
    public static String outOfBoundsMessage(int index, String desc, int size) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            // A negative size goes to Failures.fail instead of forming a message; null is returned
            // only if that call comes back.
            Failures.fail(String.valueOf(size).length() + 15, size);
            return null;
        } else {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    public static void checkIndex(int index, int size) {
        String message;
        // An index is valid when 0 <= index < size. Index 5 with size 5 fails with "index (5) must
        // be less than size (5)". A negative index is reported before size is looked at.
        if (index >= 0 && index < size) return;
        if (index >= 0) {
            if (size >= 0) {
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                // A negative size with a non-negative index is handed to Failures.fail; if that
                // call returns, this method returns without throwing.
                Failures.fail(String.valueOf(size).length() + 15, size);
                return;
            }
        } else {
            message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    public static void checkRangeBounds(int fromIndex, int toIndex, int size) {
        // The range is valid when 0 <= fromIndex <= toIndex <= size. The message blames the start
        // first, then the end, then the order: from 3, to 2, size 5 gives "end index (2) must not
        // be less than start index (3)".
        if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) {
            String message = (fromIndex < 0 || fromIndex > size)
                ? outOfBoundsMessage(fromIndex, "start index", size)
                : (toIndex < 0 || toIndex > size)
                    ? outOfBoundsMessage(toIndex, "end index", size)
                    : Strings.lenientFormat("end index (%s) must not be less than start index (%s)", Integer.valueOf(toIndex), Integer.valueOf(fromIndex));
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static void resolveTask(Status status, Object result, TaskCompletionSource taskCompletionSource) {
        // Completes the task with the result on a successful status, and otherwise with the
        // exception StatusUtils builds from the status.
        if (status.isSuccess()) {
            taskCompletionSource.setResult(result);
        } else {
            taskCompletionSource.setException(StatusUtils.toException(status));
        }
    }

    public static final void loadSharedSession() {
        // Any exception from the lookup, the cast or the release is swallowed, so callers get no
        // signal of failure.
        try {
            // The registry is consulted only while the cached field is null. The cast requires the
            // registered service to be a SessionHolder.
            if (sharedSessionRepository == null) {
                sharedSessionRepository = ((SessionHolder) ServiceRegistry.getInstance().getService(SessionRepositoryKey.class)).repositoryProvider.get();
            }
            SharedSessionRepository repository = sharedSessionRepository;
            // The provider may return null. The uninitialized-property exception thrown here is a
            // RuntimeException caught below, so the call just ends.
            if (repository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedSessionRepository");
                throw null;
            }
            // Only an initialized repository is released; an uninitialized one is left as is and
            // stays cached.
            if (repository.initialized) {
                if (repository == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedSessionRepository");
                    throw null;
                }
                repository.release();
                return;
            }
        } catch (Exception ignored) {
        }
    }

    public static byte[] hexToBytes(String hex) {
        // An odd length can't form whole bytes, so it is reported, and null is returned if
        // reporting comes back. An empty string gives an empty array.
        if (hex.length() % 2 != 0) {
            Diagnostics.report("Expected a string of even length");
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        int charIndex = 0;
        for (int byteIndex = 0; byteIndex < bytes.length; byteIndex++) {
            // Both digit positions are taken before charIndex moves on by two, so byte n reads
            // characters 2n and 2n+1.
            int nextIndex = charIndex + 1;
            // Character.digit accepts both upper and lower case and gives -1 for anything that
            // isn't a hex digit.
            int highDigit = Character.digit(hex.charAt(charIndex), 16);
            charIndex += 2;
            int lowDigit = Character.digit(hex.charAt(nextIndex), 16);
            if (highDigit == -1 || lowDigit == -1) {
                Diagnostics.report("input is not hexadecimal");
                return null;
            }
            // The high digit times 16 plus the low digit: "ff" gives 255, stored as byte -1, and
            // "0a" gives 10.
            bytes[byteIndex] = (byte) ((highDigit * 16) + lowDigit);
        }
        return bytes;
    }

    public static final Object collectWith(Collectable collectable, Function2 block, Continuation continuation) {
        // Wraps block in a CollectorWrapper and returns collect's result unchanged, passing the
        // caller's continuation through.
        return collectable.collect(new CollectorWrapper(block, null, 1), continuation);
    }

    public static ChannelBuffer createChannel(int capacity, BufferOverflow onBufferOverflow, int mask) {
        // Bit 2 of mask makes the onBufferOverflow argument ignored, and SUSPEND is used instead.
        BufferOverflow bufferOverflow = (mask & 2) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow;
        switch (capacity) {
            // Under SUSPEND, -2 gets a buffer of BufferDefaults.capacity; with any other policy it
            // becomes a one-slot overflow channel.
            case -2:
                if (bufferOverflow != BufferOverflow.SUSPEND) {
                    return new OverflowChannel(1, bufferOverflow);
                }
                return new ChannelBuffer(BufferDefaults.capacity);
            case -1:
                // -1, named CONFLATED in the message below, works only with SUSPEND and is built
                // as a one-slot channel that drops the oldest item.
                if (bufferOverflow == BufferOverflow.SUSPEND) {
                    return new OverflowChannel(1, BufferOverflow.DROP_OLDEST);
                }
                Diagnostics.report("CONFLATED capacity cannot be used with non-default onBufferOverflow");
                return null;
            case 0:
                // Under SUSPEND, 0 gives a zero-capacity buffer; any other policy gets a one-slot
                // overflow channel, as for -2.
                if (bufferOverflow != BufferOverflow.SUSPEND) {
                    return new OverflowChannel(1, bufferOverflow);
                }
                return new ChannelBuffer(0);
            default:
                // Integer.MAX_VALUE always gives ChannelBuffer(Integer.MAX_VALUE), whatever the
                // policy. Other capacities keep their size, so 8 with DROP_OLDEST gives
                // OverflowChannel(8, DROP_OLDEST).
                if (capacity != Integer.MAX_VALUE) {
                    if (bufferOverflow == BufferOverflow.SUSPEND) {
                        return new ChannelBuffer(capacity);
                    }
                    return new OverflowChannel(capacity, bufferOverflow);
                }
                return new ChannelBuffer(Integer.MAX_VALUE);
        }
    }

    public static void setupCertificateChannels(BinaryMessenger binaryMessenger, TransitionBase certificateApi) {
        MessageCodec messageCodec;
        CertificateSource certificateSource;
        CertificateHandler messageHandler = null;
        // The codec comes from certificateApi's state, which must then be a CertificateSource or
        // the cast throws ClassCastException. A null api or a null state falls back to
        // FallbackCodec(4). All five channels share this codec.
        if (certificateApi != null && (certificateSource = (CertificateSource) certificateApi.state) != null) {
            messageCodec = certificateSource.getMessageCodec();
        } else {
            messageCodec = new FallbackCodec(4);
        }
        // Each channel name pairs with a CertificateHandler index in order: 0 issued-by, 1
        // issued-to, 2 not-after, 3 not-before, 4 X.509 certificate. With a null api every handler
        // is null, which in Flutter's BasicMessageChannel clears any handler registered under that
        // name.
        BasicMessageChannel basicMessageChannel = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedBy", messageCodec, null);
        CertificateHandler certificateHandler = null;
        if (certificateApi != null) {
            messageHandler = new CertificateHandler(certificateApi, 0);
        }
        basicMessageChannel.setMessageHandler(messageHandler);
        BasicMessageChannel basicMessageChannel2 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getIssuedTo", messageCodec, null);
        basicMessageChannel2.setMessageHandler(certificateApi != null ? new CertificateHandler(certificateApi, 1) : null);
        BasicMessageChannel basicMessageChannel3 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotAfterMsSinceEpoch", messageCodec, null);
        basicMessageChannel3.setMessageHandler(certificateApi != null ? new CertificateHandler(certificateApi, 2) : null);
        BasicMessageChannel basicMessageChannel4 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getValidNotBeforeMsSinceEpoch", messageCodec, null);
        basicMessageChannel4.setMessageHandler(certificateApi != null ? new CertificateHandler(certificateApi, 3) : null);
        BasicMessageChannel basicMessageChannel5 = new BasicMessageChannel(binaryMessenger, "dev.flutter.pigeon.webview_flutter_android.SslCertificate.getX509Certificate", messageCodec, null);
        if (certificateApi != null) {
            certificateHandler = new CertificateHandler(certificateApi, 4);
        }
        basicMessageChannel5.setMessageHandler(certificateHandler);
    }

    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes two characters, so the builder is sized up front.
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 255 reads the byte as unsigned, so -1 becomes 255 and prints "ff",
            // while 10 prints "0a", high digit first. The output is lowercase, and hexToBytes
            // reads it back.
            int value = b & 255;
            builder.append("0123456789abcdef".charAt(value / 16));
            builder.append("0123456789abcdef".charAt(value % 16));
        }
        return builder.toString();
    }

    /**
     * Keeps only VISIBLE children, dropping INVISIBLE and GONE. The returned order fixes the
     * index used in view paths.
     */
    public static ArrayList getVisibleChildren(ViewGroup group) {
        ArrayList children = new ArrayList();
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = group.getChildAt(i);
            // Alpha is not checked, so a VISIBLE child with alpha 0 is still kept.
            if (childAt.getVisibility() == View.VISIBLE) {
                children.add(childAt);
            }
        }
        return children;
    }

    public static ArrayList findViews(View view, List segments, int segmentIndex, int index, String currentPath) {
        // Each level appends its position among the parent's visible children. currentPath "root"
        // with index 0 gives "root.0", and that view's third visible child then gives "root.0.2".
        String path = currentPath + "." + index;
        ArrayList matches = new ArrayList();
        // A null view yields an empty list.
        if (view != null) {
            // Once all segments are used up, the view matches as is, and the loop at the end adds
            // its visible descendants the same way.
            if (segmentIndex >= segments.size()) {
                matches.add(new ViewPathNode(view, path));
            } else {
                ViewPathSegment viewPathSegment = (ViewPathSegment) segments.get(segmentIndex);
                String className = viewPathSegment.className;
                // ".." moves to the parent and tries each of its visible children (the view itself
                // included, when visible) against the next segment, indexed by position among
                // them. The view's own children are not searched.
                if (Intrinsics.areEqual(className, "..")) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof ViewGroup) {
                        ArrayList visibleChildren = getVisibleChildren((ViewGroup) parent);
                        int size = visibleChildren.size();
                        for (int i = 0; i < size; i++) {
                            matches.addAll(findViews((View) visibleChildren.get(i), segments, segmentIndex + 1, i, path));
                        }
                    }
                    return matches;
                }
                // "." accepts the current view and stops, whatever segments follow, without
                // searching its children.
                if (Intrinsics.areEqual(className, ".")) {
                    matches.add(new ViewPathNode(view, path));
                    return matches;
                }
                int expectedIndex = viewPathSegment.index;
                // Bits: 1 id, 2 text, 4 tag, 8 content description, 16 hint.
                int flags = viewPathSegment.flags;
                // An index of -1 accepts any position; otherwise the view's position among its
                // visible siblings must equal it. Any failed check returns early, which prunes the
                // whole subtree.
                if (expectedIndex != -1 && index != expectedIndex) {
                    return matches;
                }
                // Class names must match exactly, except names containing "android.", which also
                // match on their last dot-separated part. For example, segment
                // "android.widget.Button" matches a view whose class has the simple name Button in
                // another package.
                if (!Intrinsics.areEqual(view.getClass().getCanonicalName(), className)) {
                    Pattern compile = Pattern.compile(".*android\\..*");
                    if (!compile.matcher(className).matches()) {
                        return matches;
                    }
                    List split = StringsKt.split(viewPathSegment.className, new String[]{"."}, false, 0);
                    if (split.isEmpty()) {
                        return matches;
                    }
                    String simpleName = (String) split.get(split.size() - 1);
                    if (!view.getClass().getSimpleName().equals(simpleName)) {
                        return matches;
                    }
                }
                // Each flagged property must match in turn: the id exactly, then text, content
                // description, hint and tag. Each of those may equal either the raw string or the
                // hex digest HashUtils computes from it, so segments may store hashed values.
                if ((flags & 1) > 0 && viewPathSegment.id != view.getId()) {
                    return matches;
                }
                if ((flags & 2) > 0) {
                    String expectedText = viewPathSegment.text;
                    String text = ViewUtils.getText(view);
                    String digestHex = HashUtils.digestHex(HashUtils.digest(text));
                    if (!Intrinsics.areEqual(expectedText, text) && !Intrinsics.areEqual(expectedText, digestHex)) {
                        return matches;
                    }
                }
                String tag = "";
                if ((flags & 8) > 0) {
                    String expectedDescription = viewPathSegment.contentDescription;
                    String description;
                    // A missing content description compares as the empty string, and so does a
                    // missing tag below.
                    if (view.getContentDescription() == null) {
                        description = "";
                    } else {
                        description = view.getContentDescription().toString();
                    }
                    String descriptionHex = HashUtils.digestHex(HashUtils.digest(description));
                    if (!Intrinsics.areEqual(expectedDescription, description) && !Intrinsics.areEqual(expectedDescription, descriptionHex)) {
                        return matches;
                    }
                }
                if ((flags & 0x10) > 0) {
                    String expectedHint = viewPathSegment.hint;
                    String hint = ViewUtils.getHint(view);
                    String hintHex = HashUtils.digestHex(HashUtils.digest(hint));
                    if (!Intrinsics.areEqual(expectedHint, hint) && !Intrinsics.areEqual(expectedHint, hintHex)) {
                        return matches;
                    }
                }
                if ((flags & 4) > 0) {
                    String expectedTag = viewPathSegment.tag;
                    if (view.getTag() != null) {
                        tag = view.getTag().toString();
                    }
                    String tagHex = HashUtils.digestHex(HashUtils.digest(tag));
                    if (!Intrinsics.areEqual(expectedTag, tag) && !Intrinsics.areEqual(expectedTag, tagHex)) {
                        return matches;
                    }
                }
                // The view itself is a match only at the last segment; matching an earlier segment
                // just lets its children try the next one.
                if (segmentIndex == segments.size() - 1) {
                    matches.add(new ViewPathNode(view, path));
                }
            }
            // Children are tried against the next segment, each with its position among the
            // visible siblings. After the last segment this adds every visible descendant, since
            // the first branch accepts any view once the segments run out.
            if (view instanceof ViewGroup) {
                ArrayList visibleChildren = getVisibleChildren((ViewGroup) view);
                int size = visibleChildren.size();
                for (int i = 0; i < size; i++) {
                    matches.addAll(findViews((View) visibleChildren.get(i), segments, segmentIndex + 1, i, path));
                }
            }
        }
        return matches;
    }

    public static Long toLongOrNull(Object obj) {
        // Only Integer and Long convert: an Integer widens, a Long returns as is, and any other
        // type or null gives null.
        if (obj instanceof Integer) {
            return Long.valueOf(((Number) obj).longValue());
        }
        if (obj instanceof Long) {
            return (Long) obj;
        }
        return null;
    }

    public final Object parseActivityResult(Intent intent, int resultCode) {
        // Kinds other than 1 wrap the raw intent and result code unchanged.
        switch (this.kind) {
            case 0:
                return new ActivityResultWrapper(intent, resultCode);
            case 1:
                // Needs RESULT_OK and both extras; otherwise an empty map is returned.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                    int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                    if (grantResults != null && permissions != null) {
                        ArrayList grantStates = new ArrayList(grantResults.length);
                        for (int grantResult : grantResults) {
                            // Android's PERMISSION_GRANTED marks a grant; any other code, such as
                            // PERMISSION_DENIED, becomes false.
                            grantStates.add(Boolean.valueOf(grantResult == PackageManager.PERMISSION_GRANTED));
                        }
                        ArrayList grantedPermissions = new ArrayList();
                        for (String permission : permissions) {
                            // Null permission names are left out of the pairing list.
                            if (permission != null) {
                                grantedPermissions.add(permission);
                            }
                        }
                        // Pairs each permission with its grant state.
                        Iterator permissionIterator = grantedPermissions.iterator();
                        Iterator grantIterator = grantStates.iterator();
                        // Pairing stops at the shorter of the two lists, and the capacity is their
                        // smaller size.
                        ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(grantedPermissions, 10), CollectionsKt.collectionSizeOrDefault(grantStates, 10)));
                        while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                            Object permission = permissionIterator.next();
                            Object granted = grantIterator.next();
                            pairs.add(new Pair(permission, granted));
                        }
                        // A repeated permission keeps its last grant state in the map. Example:
                        // [CAMERA, RECORD_AUDIO] with [0, -1] gives {CAMERA=true,
                        // RECORD_AUDIO=false}.
                        return MapsKt.toMap(pairs);
                    }
                }
                return MapsKt.emptyMap();
            default:
                return new ActivityResultWrapper(intent, resultCode);
        }
    }
}
