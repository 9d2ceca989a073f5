package com.evtabex.baselibrary;

import e.a.b0;
import e.a.c0;
import e.a.d0.c.a_2;
import e.a.o;
import e.a.t;
import e.a.u;
import e.a.x;

public class BaseObservable {

    /**
     * Shared so every stream gets the same subscribe and observe schedulers. observeOn comes last,
     * so downstream callbacks run on its scheduler.
     */
    public <T> u<T, T> applyCommonSchedulers() {
        return new u<T, T>() {
            @Override
            public t<T> apply(o<T> upstream) {
                return upstream
                        .subscribeOn(e.a.l0.a_2.b())
                        .observeOn(a_2.a());
            }
        };
    }

    public <T> c0<T,T> applyCommonSchedulersSingle() {
        return new c0<T,T>() {
            @Override
            public b0<T> apply(x<T> upstream) {
                return upstream.A(e.a.l0.a_2.b())
                        .s(a_2.a());
            }
        };
    }
}
