package unnamed;

import com.selvirel.sla.network.RequestHelper;

import org.json.JSONObject;

/**
 * The server's reply envelope {code, msg, data}. parse reads code and msg; callers put the model
 * parsed from "data" into data and may use extra for a value of their own. code stays -1 until a
 * reply is parsed, so an unparsed result is never a success.
 */
public class ApiResult {
    public static final int CODE_SUCCESS = 0;

    public int code = -1;
    public String message;
    public Object data;
    public Object extra;
    public boolean refresh;
    /** Page index of a paged request, set by the module that made it. */
    public int page;

    public void parse(JSONObject json) {
        if (json.has(RequestHelper.KEY_CODE)) {
            code = json.optInt(RequestHelper.KEY_CODE, code);
        }
        if (json.has(RequestHelper.KEY_MSG)) {
            message = json.optString(RequestHelper.KEY_MSG);
        }
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /** Shows the server's message in a short toast. */
    public void showError() {
        com.selvirel.sla.utils.ToastUtils.showShort(com.selvirel.sla.MainApplication.getInstance(), message);
    }
}
