/*
 * Thread-safe lazy holder: getValue runs the initializer at most once to success under a lock,
 * caches the result in a volatile field and afterwards returns it without locking. The
 * UNINITIALIZED_VALUE sentinel marks the empty state, so a null result is cached like any other.
 */
package util.result;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

public final class Lazy<T> implements Serializable {
    public Function0<? extends T> initializer;
    public volatile Object value;
    /**
     * The lock is the instance itself, so outside code that synchronizes on this Lazy contends
     * with initialization.
     */
    public final Object lock;
    
    @Override
    public final String toString() {
        // Only reads value, so printing never triggers the initializer.
        return (this.value != UNINITIALIZED_VALUE.INSTANCE) ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
    
    public Lazy(final Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }
    
    public final T getValue() {
        final Object current = this.value;
        final UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (current != uninitialized) {
            return (T)current;
        }
        Object invoke;
        // Double-checked: only the first caller runs the initializer.
        synchronized (this.lock) {
            invoke = this.value;
            if (invoke == uninitialized) {
                final Function0<? extends T> producer = this.initializer;
                // If invoke throws, value stays uninitialized and the next call runs the
                // initializer again.
                invoke = producer.invoke();
                this.value = invoke;
                // Cleared after success so the initializer and whatever it captures can be
                // collected.
                this.initializer = null;
            }
        }
        return (T)invoke;
    }
}
