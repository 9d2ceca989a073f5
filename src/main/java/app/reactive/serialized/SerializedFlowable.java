package app.reactive.serialized;

import io.reactivex.f_2;
import io.reactivex.i_2;

public abstract class SerializedFlowable<T> extends f_2<T> implements Ra.b_2<T>, Ra.a_2, i_2<T>
{
    /**
     * Returns a wrapper that serializes the subscriber calls, or this instance if it already does.
     */
    public final SerializedFlowable<T> serialize()
    {
        // Returning the same wrapper keeps repeated calls from stacking serializing layers.
        if(this instanceof SerializedFlowableSubscriber)
            return this;

        return new SerializedFlowableSubscriber<T>(this);
    }
}
