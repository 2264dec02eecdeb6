package unnamed;

/**
 * Result callback of the network layer: onSuccess gets the reply (a body String or an ApiResult),
 * onFailure the failure (a body String, an ApiResult or an error code).
 */
public abstract class FileCallback {
    public abstract void onSuccess(Object data);

    public abstract void onFailure(Object error);
}
