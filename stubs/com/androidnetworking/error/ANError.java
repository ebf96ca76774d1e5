// Stand-in for Fast Android Networking (not served): the error a failed request hands its listener.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String detail) {
        super(detail);
    }

    /** What went wrong: the HTTP status, the parse failure or the connection failure. */
    public String getErrorDetail() {
        return getMessage();
    }
}
