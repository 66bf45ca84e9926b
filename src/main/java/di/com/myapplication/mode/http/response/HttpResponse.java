package di.com.myapplication.mode.http.response;

import com.google.gson.JsonElement;

/**
 * The server's envelope {"code":"0","msg":"","data":...}. The code arrives as a string or a
 * number (Gson reads both into the String); data stays a JSON tree until HttpHelper converts it
 * into the class the caller asks for.
 */
public class HttpResponse {

    private String code;
    private String msg;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
