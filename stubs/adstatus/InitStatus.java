package adstatus;

/**
 * Stand-in for the Google Mobile Ads start-up status; the stand-in has no ad networks to report.
 */
public interface InitStatus {
}
