package queue;

import io.reactivex.o_2;

public interface SingleSource<T> {
    o_2<T> toSingle();
}
