package ads;

/**
 * Hears a failure of an ad network's set-up or of a purchase flow.
 */
public interface AdDisplayOptions {
    void onFailed(String error);
}
