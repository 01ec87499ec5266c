package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * The charge the server made for an order: the parameters the payment SDK takes.
 */
public class ChargeResult extends BaseResponse {
    @SerializedName("payparams")
    private JsonObject payParams;

    public JsonObject getPayParams() {
        return payParams;
    }
}
