/*
 * Holds Failure, a wrapper for a thrown exception, and exceptionOrNull, which pulls that exception
 * out of a value that may be a Failure.
 */
package util.result;

import java.io.Serializable;
import java.util.Objects;

public final class Result<T> implements Serializable {
    public static final Throwable exceptionOrNull(final Object value) {
        // Any object other than a Failure, including a plain success value or null, yields null.
        return value instanceof Result.Failure ? ((Result.Failure)value).exception : null;
    }
    
    public static final class Failure implements Serializable {
        public final Throwable exception;
        
        public Failure(final Throwable exception) {
            this.exception = exception;
        }
        
        @Override
        public final String toString() {
            return new StringBuilder("Failure(").append(this.exception).append(')').toString();
        }
        
        @Override
        public final boolean equals(final Object other) {
            // Unless an exception class overrides equals, two Failures are equal only when they
            // wrap the same instance.
            return other instanceof Failure && Objects.equals(this.exception, ((Failure)other).exception);
        }
        
        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }
    }
}
