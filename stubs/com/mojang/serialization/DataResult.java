// Stand-in for DataFixerUpper's DataResult: only what this project calls.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() { return messageSupplier.get(); }
    }

    private final boolean hasValue;
    private final R value;
    private final Supplier<String> error;

    private DataResult(boolean hasValue, R value, Supplier<String> error) {
        this.hasValue = hasValue;
        this.value = value;
        this.error = error;
    }
    public static <R> DataResult<R> success(R result) { return new DataResult<>(true, result, null); }
    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(false, null, message); }
    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(true, partial, message); }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }
    public boolean hasResultOrPartial() { return hasValue; }
    public R getPartialOrThrow() {
        if (!hasValue) throw new IllegalStateException(error.get());
        return value;
    }
    public Optional<R> result() { return isSuccess() ? Optional.of(value) : Optional.empty(); }
    public Optional<Error<R>> error() { return Optional.ofNullable(error).map(Error::new); }
    public <U> DataResult<U> map(Function<? super R, ? extends U> function) {
        return hasValue ? new DataResult<>(true, function.apply(value), error) : error(error);
    }
    /** A partial value is passed on too; the first error is kept. */
    public <U> DataResult<U> flatMap(Function<? super R, DataResult<U>> function) {
        if (!hasValue) return error(error);
        DataResult<U> next = function.apply(value);
        // If both fail, DataFixerUpper joins the two messages; here the next result's message is
        // dropped.
        return error == null ? next : new DataResult<>(next.hasValue, next.value, error);
    }
}
