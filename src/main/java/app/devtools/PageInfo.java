/*
 * Holds a page's url, port and title. flags is set to 0 by both constructors and has no setter,
 * and title stays null when the two-argument constructor is used.
 */
package app.devtools;

public class PageInfo {
    private String url;
    private int flags;
    private int port;
    private String title;

    public PageInfo(String url, int port) {
        this.url = url;
        this.flags = 0;
        this.port = port;
    }

    public String getUrl() {
        return url;
    }
    public int getFlags() {
        return flags;
    }
    public String getTitle() {
        return title;
    }
    public int getPort() {
        return port;
    }

    public PageInfo(String url, int port, String title) {
        this.url = url;
        this.flags = 0;
        this.port = port;
        this.title = title;
    }
}
