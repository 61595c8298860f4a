package unnamed;

/**
 * Answer of the liveness service as JsonUtils.parseResponse reads it; data stays raw JSON text.
 */
public class BaseResponse {
    public boolean success;
    public String code;
    public String extra;
    public String message;
    public String transactionId;
    public String pricingStrategy;
    public String data;
}
