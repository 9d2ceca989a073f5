/*
 * Declares subscribing to events by their class; one form also takes an Executor.
 */
package app.events;

import java.util.concurrent.Executor;

public interface EventBus
{
	<T> void subscribe(
			final Class<T> eventClass,
			final Subscriber<? super T> subscriber);

	<T> void subscribe(
			final Class<T> eventClass,
			final Executor executor,
			final Subscriber<? super T> subscriber);
}
