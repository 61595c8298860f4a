package unnamed;

/**
 * The request that a rationale dialog stands for: its code and the permissions asked.
 */
public class RationaleDialogHelper {
    public final int requestCode;
    public final String[] permissions;

    public RationaleDialogHelper(int requestCode, String[] permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }
}
