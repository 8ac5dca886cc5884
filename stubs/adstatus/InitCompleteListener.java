package adstatus;

/**
 * Stand-in for the Google Mobile Ads listener told when the SDK has started.
 */
public interface InitCompleteListener {
    void onInitComplete(InitStatus initializationStatus);
}
