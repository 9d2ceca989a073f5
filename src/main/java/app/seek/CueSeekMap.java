package app.seek;

import S0.h_2;

import f1.O_2;

import java.util.Collections;
import java.util.List;

/**
 * Pairs each cue with the event time at the same index, so cues must be at least as long as
 * timesUs.
 */
final class CueSeekMap implements h_2 {

    private final S0.b_2[] cues;
    private final long[] timesUs;

    public CueSeekMap(S0.b_2[] cues, long[] timesUs) {
        // Both arrays are kept as passed, not copied, so later changes by the caller show through
        // here.
        this.cues = cues;
        this.timesUs = timesUs;
    }

    /**
     * Returns the index found for the given time among the event times.
     *
     * @param timeUs A time in microseconds.
     * @return The index found, or -1 if it lies past the last event time.
     */
    @Override
    public int e(long timeUs) {
        int index =
                O_2.e(
                        timesUs, timeUs, false, false);
        // An index at or past the end of timesUs is reported as -1.
        return index < timesUs.length ? index : -1;
    }

    /**
     * Returns the cue shown at the given time.
     *
     * @param timeUs A time in microseconds.
     * @return A list holding the cue at the given time, or an empty list if there is none or it
     *     is the empty cue.
     */
    @Override
    public List<S0.b_2> g(long timeUs) {
        int index =
                O_2.i(
                        timesUs, timeUs, true, false);
        // The -1 check must come first, since cues[-1] would throw. E is compared by reference.
        if (index != -1 && cues[index] != S0.b_2.E) {
            return Collections.singletonList(cues[index]);
        } else {
            // No cue at this time, or the cue there is the empty one.
            return Collections.emptyList();
        }
    }

    /**
     * Returns the time of the event at a given index.
     *
     * @param index The index to get the time of.
     * @return The time of the event.
     */
    @Override
    public long h(int index) {
        // Valid indices run from 0 to timesUs.length - 1.
        f1.a_2.a(index >= 0);
        f1.a_2.a(index < timesUs.length);
        return timesUs[index];
    }

    /**
     * Returns the number of event times.
     *
     * @return The number of event times.
     */
    @Override
    public int i() {
        return timesUs.length;
    }
}
