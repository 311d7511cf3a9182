package app.function;

import io.reactivex.functions.Function;

/** RxJava's Function under the name the scheduler hooks use. */
public interface ThrowingFunction<T, R> extends Function<T, R> {
}
