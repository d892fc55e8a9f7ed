package com.google.firebase.analytics.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Bundle;

import c.a.c.c_2;
import c.a.c.e.b;
import c.a.c.e.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorTest {
    // The host's subscriber: it keeps the handlers so that the test can publish an event.
    private b<Object> dataCollectionHandler;

    /**
     * Keeps only the last handler and ignores the type and the executor, so publishing later runs
     * the handler at once on the test thread.
     */
    private final d subscriber = new d() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> void a(Class<T> type, Executor executor, b<? super T> handler) {
            dataCollectionHandler = (b<Object>) handler;
        }
    };

    private List<String> measured() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppMeasurement")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * For example, params(3, "p") gives p0=0, p1=1 and p2=2.
     */
    private static Bundle params(int count, String name) {
        Bundle params = new Bundle();
        for (int n = 0; n < count; n++) {
            params.putInt(name + n, n);
        }
        return params;
    }

    @Test
    public void oneInstanceChecksNamesAndForwardsDataCollection() {
        Context context = RuntimeEnvironment.getApplication();
        a_2 connector = b_2.a(new c_2(true, false), context, subscriber);
        // Expects the same instance back and only one options line; its false comes from the first
        // app, c_2(true, false).
        assertSame(connector, b_2.a(new c_2(false, true), context, subscriber));
        assertEquals("options Bundle[{dataCollectionDefaultEnabled=false}]", measured().get(0));

        // Only the first three calls are expected in the log. Each later call differs from one of
        // them in a single way: an empty origin, a leading digit, a firebase_, ga_ or google_
        // prefix, 26 params, a hyphen, or a 26-character property name.
        connector.b("app", "play_surah", params(25, "p"));
        connector.a("app", "reciter", "maher");
        connector.b("app", "opened", null);
        connector.b("", "play_surah", null);
        connector.b("app", "1play", null);
        connector.b("app", "firebase_open", null);
        connector.b("app", "play_surah", params(26, "p"));
        connector.b("app", "play_surah", params(1, "ga_p"));
        connector.b("app", "play_surah", params(1, "bad-name"));
        connector.a("app", "google_reciter", "maher");
        connector.a("app", "a_user_property_name_of_25", "maher");
        dataCollectionHandler.a(new c.a.c.e.a<Object>(new c.a.c.a_2(true)));

        List<String> measured = measured();
        assertEquals(5, measured.size());
        assertEquals("event app play_surah " + params(25, "p"), measured.get(1));
        assertEquals("user property app reciter=maher", measured.get(2));
        // Null params are expected to show as an empty bundle.
        assertEquals("event app opened Bundle[{}]", measured.get(3));
        assertEquals("measurement enabled true", measured.get(4));
    }
}
