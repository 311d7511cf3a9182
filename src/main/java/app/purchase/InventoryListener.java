package app.purchase;

/**
 * Observer for billing manager
 */
public interface InventoryListener {

    void onSuccess();
    void onFailure(Exception exception);

}
