/*
 * Converts a performance trace into an m_2 message by filling its builder with values read from
 * the trace and with a name and value entry per counter snapshot. Each child trace is converted by
 * a new TraceMetricBuilder and nested. The trace's attributes are copied over, and the non-null
 * sessions are converted to k_2 entries.
 */
package app.perf;

import ae.k_2;
import ae.m_2;

import com.google.firebase.perf.metrics.Trace;

import he.m0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TraceMetricBuilder {
    public final Trace trace;

    public TraceMetricBuilder(Trace trace) {
        this.trace = trace;
    }

    public final m_2 buildProto() {
        m_2.b_2 builder = m_2.c0();
        builder.C(this.trace.u);
        builder.A(this.trace.B.r);
        Trace trace = this.trace;
        builder.B(trace.B.b(trace.C));
        // Each counter's value is read once, at the moment it is added.
        for (CounterSnapshot counterSnapshot : this.trace.v.values()) {
            builder.z(counterSnapshot.name, counterSnapshot.getCount());
        }
        ArrayList arrayList = this.trace.y;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // Each child gets its own builder, so nesting of any depth is handled by
                // recursion; an empty child list skips this step.
                m_2 buildProto = new TraceMetricBuilder((Trace) it.next()).buildProto();
                builder.w();
                m_2.L(builder.s, buildProto);
            }
        }
        Map<String, String> attributes = this.trace.getAttributes();
        builder.w();
        ((m0) m_2.N(builder.s)).putAll(attributes);
        Trace trace2 = this.trace;
        List emptyList;
        // copy the non-null sessions while holding the trace's lock
        synchronized (trace2.x) {
            ArrayList arrayList2 = new ArrayList();
            for (wd.a_2 session : trace2.x) {
                if (session != null) {
                    arrayList2.add(session);
                }
            }
            emptyList = Collections.unmodifiableList(arrayList2);
        }
        // When the conversion returns null, no session entries are added.
        k_2[] sessionProtos = wd.a_2.b(emptyList);
        if (sessionProtos != null) {
            List asList = Arrays.asList(sessionProtos);
            builder.w();
            m_2.P(builder.s, asList);
        }
        return builder.u();
    }
}
