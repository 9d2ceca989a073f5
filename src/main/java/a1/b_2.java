package a1;

import S0.h_2;

import java.util.Collections;
import java.util.List;

final class b_2 implements h_2 {
    private final List<S0.b_2> items;

    @Override // S0.h_2
    public int i() {
        return 1;
    }

    /**
     * Shared instance with no items; g returns an empty list for every time.
     */
    public static final b_2 EMPTY = new b_2();

    public b_2(S0.b_2 item) {
        this.items = Collections.singletonList(item);
    }

    // The single event sits at time 0; earlier times point to it, later ones have no next event.
    @Override // S0.h_2
    public int e(long time) {
        return time < 0 ? 0 : -1;
    }

    @Override // S0.h_2
    public List<S0.b_2> g(long time) {
        // Items apply from time 0 onward; earlier times get none.
        return time >= 0 ? this.items : Collections.emptyList();
    }

    @Override // S0.h_2
    public long h(int i) {
        f1.a_2.a(i == 0);
        return 0L;
    }

    private b_2() {
        this.items = Collections.emptyList();
    }
}
