package util.result;

import androidx.lifecycle.a0_2$a;

import java.io.Serializable;

import functions.Producer;
import runtime.UninitializedValue;

public final class Lazy<T> implements Serializable {
    public Producer<? extends T> initializer;
    /**
     * Volatile so the unlocked read in getValue sees a fully published value.
     */
    public volatile Object value;
    public final Object lock;
    
    @Override
    public final String toString() {
        // Reads value directly, so toString never runs the initializer.
        return (this.value != UninitializedValue.INSTANCE) ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
    
    public Lazy(final a0_2$a initializer) {
        this.initializer = (Producer<? extends T>)initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }
    
    public final T getValue() {
        final Object current = this.value;
        final UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return (T)current;
        }
        Object invoke;
        // Double-checked: only the first caller runs the initializer.
        synchronized (this.lock) {
            invoke = this.value;
            if (invoke == uninitialized) {
                final Producer<? extends T> producer = this.initializer;
                // If produce throws, value stays uninitialized and the next call runs the
                // initializer again.
                invoke = producer.produce();
                this.value = invoke;
                // Cleared once it has run so what it references can be collected.
                this.initializer = null;
            }
        }
        return (T)invoke;
    }
}
