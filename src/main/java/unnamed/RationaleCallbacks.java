package unnamed;

/**
 * Hears whether the user accepted or denied a permission rationale.
 */
public interface RationaleCallbacks {
    void onRationaleAccepted(int requestCode);

    void onRationaleDenied(int requestCode);
}
