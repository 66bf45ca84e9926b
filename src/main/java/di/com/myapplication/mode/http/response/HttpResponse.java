package di.com.myapplication.mode.http.response;

import com.google.gson.JsonElement;

/** The server's envelope {"code":"0","msg":"","data":...}; data stays a JSON tree for HttpHelper. */
public class HttpResponse {
    private String code;
    private String msg;
    private JsonElement data;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public JsonElement getData() { return data; }
}
