package rx

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * Retry rule for `Single.retryWhen`: after an error the source is subscribed again, up to
 * [maxRetries] times; the error after that is passed on.
 */
class RxOperator(private val maxRetries: Int) : Function<Flowable<Throwable>, Publisher<*>> {
    override fun apply(errors: Flowable<Throwable>): Publisher<*> {
        var retries = 0
        return errors.flatMap { error ->
            if (++retries <= maxRetries) Flowable.just(retries) else Flowable.error<Int>(error)
        }
    }
}
