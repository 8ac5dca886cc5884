package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's Task. The stand-in services answer at once, so every task is already
 * complete, with a result or an exception, and a listener is called when it is added.
 */
public class Task<ResultT> {

    public interface OnSuccessListener<ResultT> {
        void onSuccess(ResultT result);
    }

    public interface OnCompleteListener<ResultT> {
        void onComplete(Task<ResultT> task);
    }

    private final ResultT result;
    private final Exception exception;

    private Task(ResultT result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result, null);
    }

    public static <ResultT> Task<ResultT> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public ResultT getResult() {
        // A failure throws IllegalStateException here; Play Core's Task throws
        // RuntimeExecutionException for a failure, and IllegalStateException only while
        // incomplete.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        if (isSuccessful()) listener.onSuccess(result);
        return this;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }
}
