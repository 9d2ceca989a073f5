package queue;

public interface FlowableSource<T> {
    io.reactivex.f_2<T> toFlowable();
}
