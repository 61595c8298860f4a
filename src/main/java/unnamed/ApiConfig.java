/*
 * Holds the API base address in a static field, which setUrl can replace at runtime.
 */
package unnamed;

public class ApiConfig {

    /**
     * api 域名地址
     */
    public static String url =  "https://api.service.example/";

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        ApiConfig.url = url;
    }


}
