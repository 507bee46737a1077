/*
 * Packs many unrelated background jobs into one Runnable. The constructor stores an int kind and a
 * target object, and run switches on kind, casts target to the type that job needs, and either
 * calls one method on it or does the work inline. The largest inline job, sendCapiEvents, turns an
 * app event request into CAPI event maps, appends them to the static queue in capi.CapiGateway,
 * trims that queue and posts one batch, passing the outcome on to a StatusTask. Some jobs continue
 * themselves: job 2 submits a new JobRunnable while its queue is not empty, and job 24 reposts its
 * cleanup task until the registry is closed. A target of the wrong type for its kind makes run
 * throw ClassCastException.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import screens.ComponentManager;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.Reference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ExceptionsKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;

import listeners.TaskHandle;

/**
 * One Runnable type for many small jobs. kind selects the job in run() and target is the object it
 * works on, cast to the type that the job expects.
 */
public final class JobRunnable implements Runnable {
    // Selects the task that run() performs.
    public final int kind;
    // The object the selected task works on.
    public final Object target;

    /**
     * Always selects job 9, which reads the key of this entry.
     */
    public JobRunnable(Map.Entry entry, entries.EntryMarker marker) {
        this.kind = 9;
        this.target = entry;
    }

    /**
     * Turns one app event request into CAPI events, adds them to the shared queue, trims the queue
     * to the newest 1000, then posts up to 10 queued events in one request. Any early return means
     * nothing is queued or sent for this request.
     */
    private final void sendCapiEvents() {
        try {
            // The target must be an sdk.ApiRequest. Any other type throws ClassCastException,
            // which the outer catch rethrows unchanged.
            sdk.ApiRequest request = (sdk.ApiRequest) this.target;
            // One shared empty list, used as the kept part or the batch when there is nothing to
            // keep.
            List emptyList = EmptyList.INSTANCE;
            sdk.LogCategory appEvents = sdk.LogCategory.APP_EVENTS;
            sdk.LogCategory developerErrors = sdk.LogCategory.DEVELOPER_ERRORS;
            String graphPath = request.graphPath;
            List pathParts;
            if (graphPath != null) {
                // No limit on the number of parts. "123/activities" gives two parts and goes on.
                // "activities" gives one part and "/123/activities" gives three, with an empty
                // first part, so both are dropped below.
                pathParts = StringsKt.split(graphPath, new String[]{"/"}, false, 0);
            } else {
                pathParts = null;
            }
            // The graph path must split into exactly two parts. Otherwise the request is logged as
            // a developer error and dropped.
            if (pathParts == null || pathParts.size() != 2) {
                logging.LogWriter.log(developerErrors, "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s", request);
                return;
            }

            String url;
            try {
                capi.CapiCredentials credentials = capi.CapiGateway.credentials;
                // The uninitialized-credentials exception is caught just below, so a missing
                // configuration drops the request instead of throwing.
                if (credentials == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("credentials");
                }
                // Gives "<cloudUrl>/capi/<datasetId>/events".
                url = credentials.cloudUrl + "/capi/" + credentials.datasetId + "/events";
            } catch (UninitializedPropertyAccessException e) {
                logging.LogWriter.log(developerErrors, "CAPITransformerWebRequests",
                        "\n Credentials not initialized Error when logging: \n%s", e);
                return;
            }

            // Transform the app event parameters into CAPI events.
            JSONObject parameters = request.parameters;
            List transformedEvents;
            // Without parameters there is nothing to transform, and the request ends at the null
            // check further down.
            if (parameters != null) {
                // Copying into a LinkedHashMap keeps the parameter order. Adding custom_events
                // makes the loop below treat it like any other field.
                LinkedHashMap fields = new LinkedHashMap<>(internal.Utils.toMap(parameters));
                fields.put("custom_events", request.customEvents);
                StringBuilder builder = new StringBuilder();
                for (String fieldKey : (Set<String>) fields.keySet()) {
                    builder.append(fieldKey);
                    builder.append(" : ");
                    builder.append(fields.get(fieldKey));
                    builder.append(System.getProperty("line.separator"));
                }
                synchronized (sdk.SdkState.lock) {}
                // Four accumulators filled by the field loop, all keeping insertion order:
                // user_data, app_data, the converted custom events, and the processing options.
                Map userData = new LinkedHashMap<>();
                Map appData = new LinkedHashMap<>();
                ArrayList customEventList = new ArrayList<>();
                Map processingOptions = new LinkedHashMap<>();
                // kind 1 is an install event and 2 is custom app events. Any other event name
                // gives 3, for which nothing is built or sent.
                String eventType = (String) fields.get("event");
                int kind;
                if (eventType.equals("MOBILE_APP_INSTALL")) {
                    kind = 1;
                } else if (eventType.equals("CUSTOM_APP_EVENTS")) {
                    kind = 2;
                } else {
                    kind = 3;
                }
                if (kind != 3) {
                    // Every field is visited, including event and custom_events. Each field ends
                    // in exactly one of three branches: a mapped field, the processing options, or
                    // the custom events list.
                    for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        capi.AppEventField field = null;
                        // Linear match on the raw key. A key with no field goes to the
                        // processing-options or custom-events branch instead.
                        for (capi.AppEventField candidate : capi.AppEventField.values()) {
                            if (candidate.rawKey.equals(key)) {
                                field = candidate;
                                break;
                            }
                        }
                        if (field != null) {
                            // A field with no entry in appEventTargets, or with section 0, adds
                            // nothing.
                            Map targets = capi.FieldMappings.appEventTargets;
                            capi.AppEventTarget target = (capi.AppEventTarget) targets.get(field);
                            if (target != null) {
                                int section = target.section;
                                if (section != 0) {
                                    // Section index 0 writes into user_data and 1 into app_data.
                                    // Any other index drops the field.
                                    int sectionIndex = enums.EnumOrdinals.ordinal(section);
                                    if (sectionIndex == 0) {
                                        if (field == capi.AppEventField.USER_DATA) {
                                            try {
                                                // The USER_DATA value is a JSON object string whose
                                                // entries are merged flat into user_data. If it does
                                                // not parse, the whole value is dropped and nothing
                                                // is logged.
                                                userData.putAll(internal.Utils.toMap(new JSONObject((String) value)));
                                            } catch (JSONException e) {
                                                synchronized (sdk.SdkState.lock) {}
                                            }
                                        } else {
                                            // The target is looked up again for the field. A
                                            // targetKey of 0 drops the field; otherwise
                                            // KeyNames.targetName gives its key in user_data.
                                            capi.AppEventTarget userTarget = (capi.AppEventTarget) targets.get(field);
                                            if (userTarget != null) {
                                                int targetKey = userTarget.targetKey;
                                                if (targetKey != 0) {
                                                    userData.put(keys.KeyNames.targetName(targetKey), value);
                                                }
                                            }
                                        }
                                    } else if (sectionIndex == 1) {
                                        // Same lookup as for user_data, but the value is written
                                        // into app_data under the target name.
                                        capi.AppEventTarget appTarget = (capi.AppEventTarget) targets.get(field);
                                        if (appTarget != null) {
                                            int targetKey = appTarget.targetKey;
                                            if (targetKey != 0) {
                                                appData.put(keys.KeyNames.targetName(targetKey), value);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (kind != 2 || !key.equals("custom_events") || !(value instanceof String)) {
                            // Keep the data processing options as they are.
                            int[] options = enums.EnumOrdinals.values(3);
                            int matched = 0;
                            for (int option : options) {
                                String optionKey;
                                if (option == 1) {
                                    optionKey = "data_processing_options";
                                } else if (option == 2) {
                                    optionKey = "data_processing_options_country";
                                } else if (option == 3) {
                                    optionKey = "data_processing_options_state";
                                } else {
                                    throw null;
                                }
                                if (optionKey.equals(key)) {
                                    matched = option;
                                    break;
                                }
                            }
                            // Only the three data_processing_options keys are kept, unchanged.
                            // Every other unmapped key is dropped.
                            if (matched != 0) {
                                processingOptions.put(key, value);
                            }
                        } else {
                            // custom_events is a JSON array whose items are JSON object strings.
                            // If any item fails to parse, the whole array is discarded, not just
                            // that item.
                            ArrayList eventMaps = new ArrayList<>();
                            boolean parsed = true;
                            try {
                                // The value is parsed as a JSON array whose items are cast to
                                // String. An item of another type throws ClassCastException, which
                                // this catch does not cover, so it reaches the outer catch.
                                ArrayList rawEvents = internal.Utils.toList(new JSONArray((String) value));
                                int size = rawEvents.size();
                                for (int index = 0; index < size; index++) {
                                    eventMaps.add(internal.Utils.toMap(new JSONObject((String) rawEvents.get(index))));
                                }
                            } catch (JSONException e) {
                                synchronized (sdk.SdkState.lock) {}
                                parsed = false;
                            }
                            ArrayList convertedEvents = null;
                            // An empty array adds no events. For a custom request this leaves the
                            // list empty, and nothing is sent.
                            if (parsed && !eventMaps.isEmpty()) {
                                convertedEvents = new ArrayList<>();
                                int size = eventMaps.size();
                                for (int index = 0; index < size; index++) {
                                    // Each event object becomes one eventData map, built from its
                                    // known keys only.
                                    Map event = (Map) eventMaps.get(index);
                                    Map customData = new LinkedHashMap<>();
                                    Map eventData = new LinkedHashMap<>();
                                    for (String eventKey : (Set<String>) event.keySet()) {
                                        capi.CustomEventField eventField = null;
                                        for (capi.CustomEventField candidate : capi.CustomEventField.values()) {
                                            if (candidate.rawKey.equals(eventKey)) {
                                                eventField = candidate;
                                                break;
                                            }
                                        }
                                        capi.CustomEventTarget eventTarget =
                                                capi.FieldMappings.customEventTargets.get(eventField);
                                        // Event keys without a field or a target are left out of
                                        // the event.
                                        if (eventField == null || eventTarget == null) {
                                            continue;
                                        }
                                        int targetKey = eventTarget.targetKey;
                                        int section = eventTarget.section;
                                        // Section 3 goes into custom_data with a converted value,
                                        // other nonzero sections are dropped, and section 0 goes
                                        // to the top level of the event.
                                        if (section != 0) {
                                            if (section == 3) {
                                                // The value goes through convertValue together with
                                                // its raw key, and is stored under the custom target
                                                // name.
                                                customData.put(keys.KeyNames.customTargetName(targetKey),
                                                        capi.FieldMappings.convertValue(event.get(eventKey), eventKey));
                                            }
                                        } else {
                                            // At the top level only EVENT_NAME and EVENT_TIME are
                                            // written. Any other field whose target section is 0
                                            // is skipped.
                                            try {
                                                String targetName = keys.KeyNames.customTargetName(targetKey);
                                                // A non-String event name throws ClassCastException
                                                // at this cast, which is caught below, so the event
                                                // keeps no name.
                                                if (eventField == capi.CustomEventField.EVENT_NAME
                                                        && (String) event.get(eventKey) != null) {
                                                    String eventName = (String) event.get(eventKey);
                                                    Map eventNames = capi.FieldMappings.eventNameMappings;
                                                    // A mapped event name is replaced by its CAPI name,
                                                    // and a null mapping gives "". Names with no mapping
                                                    // entry pass through unchanged.
                                                    if (eventNames.containsKey(eventName)) {
                                                        capi.EventNameMapping mapping = (capi.EventNameMapping) eventNames.get(eventName);
                                                        if (mapping != null) {
                                                            eventName = mapping.capiName;
                                                        } else {
                                                            eventName = "";
                                                        }
                                                    }
                                                    eventData.put(targetName, eventName);
                                                    continue;
                                                }
                                                // EVENT_TIME must be an Integer. Any other type
                                                // throws ClassCastException below, which drops only
                                                // this field.
                                                if (eventField == capi.CustomEventField.EVENT_TIME
                                                        && (Integer) event.get(eventKey) != null) {
                                                    eventData.put(targetName,
                                                            capi.FieldMappings.convertValue(event.get(eventKey), eventKey));
                                                }
                                            } catch (ClassCastException e) {
                                                ExceptionsKt.stackTraceToString(e);
                                                synchronized (sdk.SdkState.lock) {}
                                            }
                                        }
                                    }
                                    // custom_data is added only when at least one field landed in
                                    // it.
                                    if (!customData.isEmpty()) {
                                        eventData.put("custom_data", customData);
                                    }
                                    // An event whose keys were all dropped still adds an empty
                                    // map, so the list holds one entry per parsed item.
                                    convertedEvents.add(eventData);
                                }
                            }
                            if (convertedEvents != null) {
                                customEventList.addAll(convertedEvents);
                            }
                        }
                    }
                }
                if (kind != 3) {
                    // Used only for an install event. Without it, an install request sends
                    // nothing.
                    Object installTimestamp = fields.get("install_timestamp");
                    Map common = new LinkedHashMap<>();
                    // Every event, install or custom, carries action_source "app" and the
                    // user_data and app_data maps built above. The same map objects are put into
                    // each event.
                    common.put("action_source", "app");
                    common.put("user_data", userData);
                    common.put("app_data", appData);
                    // Processing options sit at the top level of every event, beside user_data and
                    // app_data.
                    common.putAll(processingOptions);
                    int kindIndex = enums.EnumOrdinals.ordinal(kind);
                    // kindIndex 0 builds the single install event and 1 the custom events. Every
                    // other case sends nothing.
                    if (kindIndex != 0) {
                        if (kindIndex == 1 && !customEventList.isEmpty()) {
                            // Example: two custom events give two maps. Each starts from the
                            // common fields and then takes that event's own fields, such as its
                            // name or custom_data.
                            ArrayList merged = new ArrayList<>();
                            int size = customEventList.size();
                            for (int index = 0; index < size; index++) {
                                Map customEvent = (Map) customEventList.get(index);
                                Map combined = new LinkedHashMap<>();
                                combined.putAll(common);
                                // Fields of the custom event overwrite common fields with the same
                                // name.
                                combined.putAll(customEvent);
                                merged.add(combined);
                            }
                            transformedEvents = merged;
                        } else {
                            transformedEvents = null;
                        }
                    } else if (installTimestamp != null) {
                        // The install request becomes one event: the common fields, event_name
                        // MobileAppInstall, and event_time set to install_timestamp unchanged.
                        Map installEvent = new LinkedHashMap<>();
                        installEvent.putAll(common);
                        installEvent.put("event_name", "MobileAppInstall");
                        installEvent.put("event_time", installTimestamp);
                        transformedEvents = CollectionsKt.listOf(installEvent);
                    } else {
                        transformedEvents = null;
                    }
                } else {
                    transformedEvents = null;
                }
            } else {
                transformedEvents = null;
            }
            // Every drop case above ends here, before the shared queue is touched.
            if (transformedEvents == null) {
                return;
            }

            // Queue the events and keep at most 1000 of them.
            capi.CapiGateway.events().addAll(transformedEvents);
            // With 1005 queued, overflow is 5: the 5 oldest (front) entries are dropped and the
            // newest 1000 kept. With 1000 or fewer, overflow is 0 and the queue is left alone.
            int overflow = Math.max(0, capi.CapiGateway.events().size() - 1000);
            if (overflow > 0) {
                List queued = capi.CapiGateway.events();
                if (overflow < 0) {
                    webview.ArgumentChecks.fail("Requested element count " + overflow + " is less than zero.");
                    return;
                }
                List remaining;
                if (overflow == 0) {
                    remaining = CollectionsKt.toList(queued);
                } else {
                    // Here overflow is above zero, so keepCount is size - overflow, which is 1000
                    // after the line above.
                    int keepCount = queued.size() - overflow;
                    if (keepCount <= 0) {
                        remaining = emptyList;
                    } else if (keepCount == 1) {
                        remaining = CollectionsKt.listOf(CollectionsKt.last(queued));
                    } else {
                        ArrayList kept = new ArrayList<>(keepCount);
                        // Both branches copy from index overflow to the end, in order.
                        // RandomAccess lists use indexed get and other lists use an iterator
                        // started at overflow. With 1005 queued, indices 5 to 1004 are kept.
                        if (queued instanceof RandomAccess) {
                            int size = queued.size();
                            for (int index = overflow; index < size; index++) {
                                kept.add(queued.get(index));
                            }
                        } else {
                            Iterator iterator = queued.listIterator(overflow);
                            while (iterator.hasNext()) {
                                kept.add(iterator.next());
                            }
                        }
                        remaining = kept;
                    }
                }
                // The trimmed copy replaces the queue, so later reads of events() see only the
                // newest 1000.
                capi.CapiGateway.eventQueue = remaining;
            }

            // Send the first ten queued events.
            int batchSize = Math.min(capi.CapiGateway.events().size(), 10);
            // Example: with 25 queued, batchSize is 10, so the first 10 are copied and cleared and
            // 15 wait for a later request. With 3 queued, all 3 go.
            List pending = capi.CapiGateway.events();
            // With batchSize 0 the range is 0..-1, which is empty, so an empty batch is sent.
            IntProgression range = new IntProgression(0, batchSize - 1, 1);
            List batch;
            if (range.isEmpty()) {
                batch = emptyList;
            } else {
                // The batch must be copied before the next line clears the same range, because
                // subList is only a view of the queue.
                batch = CollectionsKt.toList(pending.subList(0, range.getLast() + 1));
            }
            // The batch leaves the queue before the POST. After this point the batch reaches
            // StatusTask only through the response code or the 503 path below. Any other
            // IOException only logs it, and the batch is not put back here.
            capi.CapiGateway.events().subList(0, batchSize).clear();
            // The batch maps become the JSON data array, and the access key sits beside that array
            // in the posted body.
            JSONArray data = new JSONArray(batch);
            Map body = new LinkedHashMap<>();
            body.put("data", data);
            capi.CapiCredentials credentials = capi.CapiGateway.credentials;
            if (credentials == null) {
                Intrinsics.throwUninitializedPropertyAccessException("credentials");
            }
            body.put("accessKey", credentials.accessKey);
            JSONObject json = new JSONObject(body);
            // The access key stays out of the log output.
            Map loggedBody = new LinkedHashMap<>(body);
            loggedBody.remove("accessKey");
            logging.LogWriter.log(appEvents, "CAPITransformerWebRequests",
                    "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                    url, request, new JSONObject(loggedBody).toString(2));
            // The posted payload still holds the access key, unlike the logged copy.
            String payload = json.toString();
            Map headers = Collections.singletonMap("Content-Type", "application/json");
            HttpURLConnection connection = null;
            try {
                // A new connection is opened for every batch, to the URL built from the
                // credentials at the start.
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                Iterable headerNames = headers.keySet();
                if (headerNames != null) {
                    for (String headerName : (Iterable<String>) headerNames) {
                        connection.setRequestProperty(headerName, (String) headers.get(headerName));
                    }
                }
                boolean doOutput = false;
                // The method was set to POST just above, so output is always enabled here.
                if (connection.getRequestMethod().equals("POST")
                        || connection.getRequestMethod().equals("PUT")) {
                    doOutput = true;
                }
                connection.setDoOutput(doOutput);
                // Connect timeout of 60 seconds. No read timeout is set.
                connection.setConnectTimeout(60000);
                // getOutputStream starts the request. The body is written as UTF-8 and flushed
                // before the writer is closed.
                OutputStream stream = new BufferedOutputStream(connection.getOutputStream());
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, "UTF-8"));
                try {
                    writer.write(payload);
                    writer.flush();
                } catch (Throwable thrown) {
                    // On a write failure the writer is closed with that failure kept as the
                    // primary one, and the failure is rethrown. An IOException then reaches the
                    // handlers below.
                    CloseableKt.closeFinally(writer, thrown);
                    throw thrown;
                }
                writer.close();
                stream.close();
                StringBuilder response = new StringBuilder();
                // The response body is read only for accepted status codes. For other codes an
                // empty response is logged together with the code.
                if (capi.CapiGateway.acceptedStatusCodes.contains(connection.getResponseCode())) {
                    // Lines are joined without separators, so a multi-line body is logged as one
                    // line.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    try {
                        while (true) {
                            String line = reader.readLine();
                            if (line == null) {
                                break;
                            }
                            response.append(line);
                        }
                    } catch (Throwable thrown) {
                        // Closes the reader without hiding the original failure, which is then
                        // rethrown.
                        CloseableKt.closeFinally(reader, thrown);
                        throw thrown;
                    }
                    reader.close();
                }
                // The body and the status code are logged whether or not the body was read.
                logging.LogWriter.log(appEvents, "CAPITransformerWebRequests", "\nResponse Received: \n%s\n%s",
                        response.toString(), connection.getResponseCode());
                // The status code and the sent batch go to task 18 of StatusTask, which decides
                // what happens to the batch next.
                internal.Utils.runAsync(new views.StatusTask(18, connection.getResponseCode(), batch));
            } catch (UnknownHostException e) {
                logging.LogWriter.log(appEvents, "CAPITransformerWebRequests", "Connection failed, retrying: \n%s",
                        e.toString());
                // An unresolvable host is reported as 503, so the batch is handled the same way as
                // a server-side failure.
                internal.Utils.runAsync(new views.StatusTask(18, 503, batch));
            } catch (IOException e) {
                logging.LogWriter.log(developerErrors, "CAPITransformerWebRequests", "Send to server failed: \n%s",
                        e.toString());
                // The connection is released when the body cannot be sent or the answer read.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones, without wrapping it.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void run() {
        // Values 0 to 24 select a job. Every other value, negative ones included, runs the default
        // job.
        switch (this.kind) {
            case 0: {
                ProcessLifecycleOwner state = (ProcessLifecycleOwner) this.target;
                LifecycleRegistry registry = state.registry;
                // ON_PAUSE is dispatched only when resumedCounter is zero. ON_STOP follows only
                // when startedCounter is zero and a pause has been recorded, so stop is never
                // dispatched before pause.
                if (state.resumedCounter == 0) {
                    state.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // Example: with resumedCounter 0 and startedCounter 0, one run dispatches ON_PAUSE
                // and then ON_STOP. With resumedCounter 1 no pause is sent, but ON_STOP still
                // follows if startedCounter is 0 and an earlier pause was recorded.
                if (state.startedCounter == 0 && state.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    state.stopSent = true;
                }
                return;
            }
            case 1: {
                views.ViewScanTask scanTask = (views.ViewScanTask) this.target;
                // Skipped entirely while ViewScanTask is disabled in CrashShield.
                boolean disabled = safety.CrashShield.disabled.contains(views.ViewScanTask.class);
                if (!disabled) {
                    try {
                        // If the Reference has been cleared, activity is null and no view is
                        // indexed.
                        Reference activityRef = scanTask.activityRef;
                        View rootView = ui.ViewUtils.rootView((Activity) activityRef.get());
                        Activity activity = (Activity) activityRef.get();
                        if (rootView != null && activity != null) {
                            Iterator it = views.ViewTree.childViews(rootView).iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                View view = (View) it.next();
                                // Sensitive views are never read or indexed.
                                boolean sensitive = privacy.SensitiveViews.isSensitive(view);
                                if (!sensitive) {
                                    String text = views.ViewTree.textOf(view);
                                    // Only views whose text is 1 to 300 characters long are
                                    // indexed.
                                    if (text.length() > 0 && text.length() <= 300) {
                                        // Each indexed view is passed together with the root view
                                        // and the activity's local class name.
                                        views.ViewIndexer.index(view, rootView, activity.getLocalClassName());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    } catch (Throwable throwable) {
                        // Exceptions end the scan without any report. Other throwables, such as
                        // errors, come here and go to CrashShield.
                        safety.CrashShield.handle(throwable, views.ViewScanTask.class);
                    }
                }
                return;
            }
            case 2: {
                executors.OrderedExecutor serialExecutor = (executors.OrderedExecutor) this.target;
                Executor executor = serialExecutor.delegate;
                ConcurrentLinkedQueue tasks = serialExecutor.tasks;
                AtomicBoolean isRunning = serialExecutor.running;
                // Only one drain runs at a time. A second call that finds the flag set returns at
                // once.
                if (!isRunning.compareAndSet(false, true)) {
                    return;
                }
                Runnable pendingTask;
                try {
                    // Runs at most one task per call. Any remaining tasks are handed back to the
                    // executor one at a time.
                    pendingTask = (Runnable) tasks.poll();
                    if (pendingTask != null) {
                        pendingTask.run();
                    }
                } finally {
                    // Cleared in finally, so a task that throws does not block the queue. The flag
                    // is cleared before the queue check so that the rescheduled run can claim it.
                    isRunning.set(false);
                    if (!tasks.isEmpty()) {
                        // The follow-up is a new JobRunnable with kind 2 on the same executor, so
                        // the next task runs in a separate call through the delegate.
                        executor.execute(new JobRunnable(2, serialExecutor));
                    }
                }
                return;
            }
            case 3: {
                host.DeferredRunner runner = (host.DeferredRunner) this.target;

                Runnable runnable = runner.pending;

                // pending is cleared only after it runs. If it throws, it stays set.
                if (runnable != null) {
                    runnable.run();
                    runner.pending = null;
                }
                return;
            }
            case 4: {
                host.Component component = (host.Component) this.target;
                // Delegates to the static update method for the target component.
                host.Component.update(component);
                return;
            }
            case 5: {
                screens.ScreenComponent screen = (screens.ScreenComponent) this.target;
                ComponentManager manager = screen.childManager;
                // The saved state is restored once and then cleared, so a later run restores
                // nothing.
                manager.restorer.restore((Bundle) screen.savedState);
                screen.savedState = null;
                return;
            }
            case 6: {
                internal.DeferredTask deferred = (internal.DeferredTask) this.target;
                // Delegates to DeferredTask.runPending for the target.
                internal.DeferredTask.runPending(deferred);
                return;
            }
            case 7: {
                internal.LoadRequest task = (internal.LoadRequest) this.target;
                // Loads by key on the current thread and passes the result straight to the
                // request's callback.
                task.callback.onLoaded(internal.Loader.load(task.key));
                return;
            }
            case 8: {
                engine.EngineHolder prefetch = (engine.EngineHolder) this.target;
                // Asks the Flutter JNI of the loader to prefetch the default font manager.
                prefetch.loader.flutterJNI.prefetchDefaultFontManager();
                return;
            }
            case 9: {
                // The target is the Map.Entry passed to the first constructor, and its key must be
                // a MessagingEntry.
                toggles.AutoInitToggle autoInit = ((messaging.MessagingEntry) ((Map.Entry) this.target).getKey()).autoInit;
                // startSyncIfNecessary() is called on the messaging owner only while auto-init is enabled.
                if (autoInit.isEnabled()) {
                    ((FirebaseMessaging) autoInit.owner).startSyncIfNecessary();
                }
                return;
            }
            case 10: {
                io.flutter.plugin.platform.PlatformViewsController platformViewsController = (io.flutter.plugin.platform.PlatformViewsController) this.target;
                // Finishes the current platform views frame, passing false.
                platformViewsController.finishFrame(false);
                return;
            }
            case 11: {
                sdk.SdkTask task = (sdk.SdkTask) this.target;
                task.execute();
                return;
            }
            case 12: {
                workers.Routine task = (workers.Routine) this.target;
                task.perform();
                return;
            }
            case 13: {
                messaging.TopicStore task = (messaging.TopicStore) this.target;
                // Locks the deque while iterating it, so a concurrent change cannot break the
                // iteration.
                synchronized (task.topics) {
                    // Save the topics to the shared preferences as one flattened string.
                    StringBuilder topicsFlat = new StringBuilder();
                    Iterator iterator = task.topics.iterator();
                    while (iterator.hasNext()) {
                        // Every topic is followed by the separator, the last one included: topics
                        // "a" and "b" with "," give "a,b,".
                        topicsFlat.append((String) iterator.next()).append(task.separator);
                    }
                    // apply stores the string under storageKey and writes it to disk
                    // asynchronously. An empty deque stores an empty string.
                    task.preferences.edit().putString(task.storageKey, topicsFlat.toString()).apply();
                }
                return;
            }
            case 14: {
                messaging.IntentWork work = (messaging.IntentWork) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + work.intent.getAction() + " finishing.");
                // Completes with null after the warning, so the work is not left pending.
                work.completion.complete(null);
                return;
            }
            case 15:
                sendCapiEvents();
                return;
            case 16: {
                app.signin.SignInSession session = (app.signin.SignInSession) this.target;
                // Reports to the session's callback, with a fixed message, that the selector UI
                // could not be launched.
                session.callback().onError(new selector.CredentialLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            }
            case 17: {
                events.EventTask eventTask = (events.EventTask) this.target;
                // Works like job 1: it is skipped while EventTask is disabled in CrashShield, and
                // any throwable from process goes to CrashShield instead of leaving run.
                if (!safety.CrashShield.disabled.contains(events.EventTask.class)) {
                    try {
                        eventTask.process();
                    }
                    catch (Throwable throwable) {
                        safety.CrashShield.handle(throwable, events.EventTask.class);
                    }
                    return;
                }
                return;
            }
            case 18: {
                metadata.MetadataHolder holder = (metadata.MetadataHolder) this.target;
                boolean changed;
                // Stays null unless a marked id is taken below.
                String nameHashed = null;

                // A set mark means a new user id is waiting. Reading it and clearing the mark
                // under the same lock lets only one run take that change.
                synchronized (holder.userId) {
                    if (holder.userId.isMarked()) {
                        nameHashed = holder.userId.getReference();
                        holder.userId.set(nameHashed, false);
                        changed = true;
                    }
                    else {
                        changed = false;
                    }
                }
                // The write happens outside the lock, and only when this run took the change.
                if (changed) {
                    holder.store.writeUserId(holder.sessionId, nameHashed);
                }

                return;
            }
            case 19: {
                sync.PendingSync pendingSync = (sync.PendingSync) this.target;
                pendingSync.scheduledTask.set(null);
                Map map = null;
                synchronized (pendingSync) {
                    // Copy the values only if there are pending changes
                    if (pendingSync.valuesRef.isMarked()) {
                        // Get and create a copy of all the synced values
                        persistence.KeyValues keyValues = pendingSync.valuesRef.getReference();
                        synchronized (keyValues) {
                            map = Collections.unmodifiableMap(new HashMap<>(keyValues.values));
                        }
                        // Unmark now that the values have been copied
                        pendingSync.valuesRef.set(pendingSync.valuesRef.getReference(), false);
                    }
                }
                // The write runs outside both locks, on an unmodifiable snapshot, and is skipped
                // when nothing was marked.
                if (map != null) {
                    metadata.MetadataHolder owner = pendingSync.owner;
                    owner.store.writeKeyData(owner.sessionId, map, pendingSync.isInternal);
                }
                return;
            }
            case 20: {
                app.task.IntentSession session = (app.task.IntentSession) this.target;
                // The same error as job 16, reported to an IntentSession's callback.
                session.callback().onError(new selector.CredentialLaunchException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."));
                return;
            }
            case 21:
                ((channels.ChannelTask) this.target).flush();
                return;
            case 22:
                ((app.notify.NotifyPostTask) this.target).invoke();
                return;
            case 23: {
                queues.TaskQueue taskExecutor = (queues.TaskQueue) this.target;
                ArrayList queue = taskExecutor.pending;
                // Runs tasks in order from the head and stops as soon as a failure is recorded. A
                // task is removed only after it returns, so one that throws stays at the head.
                while (!queue.isEmpty() && (taskExecutor.failure == null)) {
                    // The head task is read and removed only after it runs, so tasks appended to
                    // the list while the loop runs are also run in this call.
                    futures.QueuedTask taskFuture = (futures.QueuedTask) queue.get(0);
                    taskFuture.runnable.run();
                    queue.remove(0);
                }
                return;
            }
            case 24: {
                webview.InstanceRegistry clearReferencesTask = (webview.InstanceRegistry) this.target;
                // Once closed, the queue is not drained and the cleanup is not scheduled again.
                if (!clearReferencesTask.closed) {
                    while (true) {
                        webview.TrackedReference ref = (webview.TrackedReference) clearReferencesTask.referenceQueue.poll();
                        if (ref == null) break;

                        HashMap weakReferenceIds = clearReferencesTask.weakReferenceIds;
                        // References with no recorded id are dropped without any further action.
                        Long identifier = (Long) weakReferenceIds.remove(ref);
                        if (identifier != null) {
                            clearReferencesTask.weakInstances.remove(identifier);
                            clearReferencesTask.strongInstances.remove(identifier);
                            // Tell the Dart side to drop its strong reference to the instance.
                            TaskHandle handle = clearReferencesTask.handle;
                            // The reply to the message below goes to a ReplyHandler that wraps an
                            // IdCallback built from this id.
                            long id = identifier;
                            webview.ApiRegistrar api = (webview.ApiRegistrar) handle.api;
                            logging.IdCallback callback = new logging.IdCallback(id, 1);
                            // The message is a one-element list holding the identifier, encoded
                            // with the registrar's codec and sent over the registrar's messenger.
                            new io.flutter.plugin.common.BasicMessageChannel(api.messenger,
                                    "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                    webview.ApiRegistrar.codec.getValue(), null)
                                    .send(CollectionsKt.listOf(identifier), new replies.ReplyHandler(26, callback));
                        }
                    }
                    // Reschedules the same cleanup after cleanupInterval, so it keeps repeating
                    // until closed is set.
                    clearReferencesTask.handler.postDelayed(clearReferencesTask.cleanupTask, clearReferencesTask.cleanupInterval);
                }
                return;
            }
            default: {
                // Hands the channel to its dispatcher as a ResultTask instead of running it on
                // this thread.
                io.flutter.plugin.common.BasicMessageChannel task = (io.flutter.plugin.common.BasicMessageChannel) this.target;
                ((dispatch.Dispatcher) task.target).submit(new results.ResultTask(3, task));
                return;
            }
        }
    }

    /**
     * kind selects the job in run(), and target must match the type that job casts it to.
     */
    public JobRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The unchecked cast is erased, so the throwable leaves as it is. The method never returns;
     * the RuntimeException return type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
